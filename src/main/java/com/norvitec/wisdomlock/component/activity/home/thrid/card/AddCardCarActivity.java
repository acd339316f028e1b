/*
 * Screen that adds a card of type 3 from two photos plus a holder name and number. A tap on iv1 or
 * iv2 records the slot in type, checks camera and storage permission, and opens the local picker.
 * The picked image returns through onActivityResult, and its compressed file is uploaded. The URL
 * in the response is stored in mUrl or mUrl1 and shown in that slot. confirm posts to userCard/add
 * only when both text fields and both URLs are non-empty, and closes the screen on success.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddCardCarActivity extends BaseActivity {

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
     * Slot of the last tapped image: 1 for iv1, 2 for iv2. uploadFile reads it when the response
     * arrives, not when the upload starts, so the result lands in whichever slot was tapped most
     * recently.
     */
    private int type;
    /**
     * URLs returned by the upload for the first and second image. confirm refuses to submit while
     * either is empty.
     */
    private String mUrl, mUrl1;
    /**
     * Shared by the permission request in goCapture and the check in onRequestPermissionsResult,
     * so both must use the same value.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card_car);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initUi passes the bound status_bar_layout and
        // base_title_rl to the base class.
        initUi();
    }

    protected void initUi() {
        setTitle("添加驾驶证");
        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.confrim_btn})
    public void click(View view) {
        // The three bound views share this handler, and the view id picks the action. The two
        // image taps differ only in the slot number they record before capturing.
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
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // The picker opens only when requestPermissions returns true. On a false return nothing
        // more happens here, and a grant reported to onRequestPermissionsResult calls goCapture
        // again.
        if (CheckPermission.requestPermissions(this, permissions, LOCATION_CONTACTS_REQUESTCODE)) {
            ImageUtil.loadLocalPic(this, 1, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector result
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> paths = PictureSelector.obtainMultipleResult(data);
            path = paths.get(0).getCompressPath();//压缩后路径
            // The slot is not passed along with the file; uploadFile decides it from type when the
            // response comes back.
            uploadFile(new File(path));
        }
    }

    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(AddCardCarActivity.this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Any value other than 1 fills the second slot.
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
                // On failure only the server message is shown, and the slot keeps its earlier URL
                // and image.
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void confirm() {
        String username = et1.getText().toString();
        String idNumber = et2.getText().toString();
        // Checks run in order: name, number, first image, second image. They stop at the first
        // empty value, so only one warning appears per tap.
        if (!StringUtil.isNotEmpty(username)) {
            ToastUtil.ToastMessage("请输入持卡人", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(idNumber)) {
            ToastUtil.ToastMessage("请输入证号", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(mUrl)) {
            ToastUtil.ToastMessage("请选择主页", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(mUrl1)) {
            ToastUtil.ToastMessage("请选择副页", ToastUtil.WARN);
            return;
        }
        // One entry per image, each holding its side code and URL, with the first image listed
        // first.
        List<Map> pics = new ArrayList<>();
        Map map1 = new HashMap();
        map1.put("type", "1");//1为主页   2为副页
        map1.put("picUrl", mUrl);
        Map map2 = new HashMap();
        map2.put("type", "2");//1为主页   2为副页
        map2.put("picUrl", mUrl1);
        pics.add(map1);
        pics.add(map2);
        // Example body: {cardType:"3", cardTypeName, cardName: name text, cardNumber: number text,
        // pics: [{type:"1", picUrl: mUrl}, {type:"2", picUrl: mUrl1}]}.
        Map<String, Object> map = new HashMap<>();
        map.put("cardType", "3");
        map.put("cardTypeName", "行驶证");
        map.put("cardName", username);
        map.put("cardNumber", idNumber);
        map.put("pics", pics);
        // On success the screen finishes; on failure it stays open with every input and URL kept,
        // so the user can retry.
        RequestUtil.getInstance().requestPOST(AddCardCarActivity.this, "userCard/add", map, true, true, new RequestUtil.WebCallBack() {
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == LOCATION_CONTACTS_REQUESTCODE) {
            // Only the first entry of grantResults is checked. If it is granted, goCapture runs
            // again; otherwise a dialog names the camera and storage permissions.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goCapture();
            } else {
                CheckPermission.showMissingPermissionDialog(this, "相机,存储");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
