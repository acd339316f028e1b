/*
 * Screen that adds an identity card, sent as cardType 2, from a front photo, a back photo, a
 * holder name and a number. Tapping iv1 or iv2 stores the slot in type, then opens the local
 * picker if camera and storage access are held. The chosen image comes back through
 * onActivityResult, and its compressed file is uploaded. The returned URL fills mUrl or mUrl1 and
 * the matching image view. confirm validates all four values, posts them to userCard/add, and
 * finishes on success.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class AddCardIdActivity extends BaseActivity {

    @BindView(R.id.status_bar_layout)
    View status_bar_layout;
    @BindView(R.id.base_title_rl)
    View base_title_rl;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.iv1)
    SimpleDraweeView iv1;
    @BindView(R.id.iv2)
    SimpleDraweeView iv2;

    private String path;
    /**
     * 1 for the front slot, 2 for the back. It is read in the upload callback, so a second tap
     * before the first response arrives changes where that response goes.
     */
    private int type;
    /**
     * Front and back image URLs from the upload response. Both must be non-empty before confirm
     * will submit.
     */
    private String mUrl, mUrl1;
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card_id);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because initUi hands the bound title views to the base
        // class.
        initUi();
    }

    protected void initUi() {
        setTitle("添加身份证");
        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.confrim_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                type = 1;
                goCapture();
                break;
            case R.id.iv2:
                type = 2;
                goCapture();
                break;
            case R.id.confrim_btn:
                confirm();
                break;
            default:
                break;
        }
    }

    private void goCapture() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The picker opens only if all three permissions are already held. Otherwise
        // EasyPermissions asks with the rationale text, and this call returns without opening the
        // picker.
        if (EasyPermissions.hasPermissions(this, perms)) {
            ImageUtil.loadLocalPic(this, 1, false);
        } else {
            EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector result
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> paths = PictureSelector.obtainMultipleResult(data);
            path = paths.get(0).getCompressPath();//压缩后路径
            // The upload carries no slot; the callback picks the slot from type.
            uploadFile(new File(path));
        }
    }

    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(AddCardIdActivity.this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Any value other than 1 is treated as the back side.
                if (type == 1) {
                    mUrl = jsonObject.optJSONObject("data").optString("url");
                    iv1.setImageURI(mUrl);
                } else {
                    mUrl1 = jsonObject.optJSONObject("data").optString("url");
                    iv2.setImageURI(mUrl1);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // A failed upload only shows the message; any earlier URL for the slot is kept.
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void confirm() {
        String username = et1.getText().toString();
        String idNumber = et2.getText().toString();
        // Validation stops at the first empty value, in order: name, number, front, back. The user
        // therefore sees one warning per tap.
        if (!StringUtil.isNotEmpty(username)) {
            ToastUtil.ToastMessage("请输入持卡人", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(idNumber)) {
            ToastUtil.ToastMessage("请输入证号", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(mUrl)) {
            ToastUtil.ToastMessage("请选择正面", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(mUrl1)) {
            ToastUtil.ToastMessage("请选择反面", ToastUtil.WARN);
            return;
        }
        // The pics list pairs side code 1 with mUrl and side code 2 with mUrl1, front first.
        List<Map> pics = new ArrayList<>();
        Map map1 = new HashMap();
        map1.put("type", "1");//1为正面   2为反面
        map1.put("picUrl", mUrl);
        Map map2 = new HashMap();
        map2.put("type", "2");//1为正面   2为反面
        map2.put("picUrl", mUrl1);
        pics.add(map1);
        pics.add(map2);
        // Example body: {cardType:"2", cardTypeName, cardName: et1 text, cardNumber: et2 text,
        // pics: [{type:"1", picUrl: mUrl}, {type:"2", picUrl: mUrl1}]}.
        Map<String, Object> map = new HashMap<>();
        map.put("cardType", "2");
        map.put("cardTypeName", "身份证");
        map.put("cardName", username);
        map.put("cardNumber", idNumber);
        map.put("pics", pics);
        // Success shows a toast and closes the screen. Failure shows the server message and leaves
        // the inputs as they were.
        RequestUtil.getInstance().requestPOST(AddCardIdActivity.this, "userCard/add", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("添加成功");
                finish();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
