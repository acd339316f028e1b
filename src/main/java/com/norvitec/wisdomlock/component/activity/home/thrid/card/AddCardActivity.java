/*
 * Collects a bank card's holder name, number and bank from three text fields, plus front and back
 * photos, and posts them to the server. Tapping either image records which slot (1 or 2) is being
 * filled and opens the picture picker once camera and storage permissions are held. The picked
 * file's compressed path arrives in onActivityResult and is uploaded. The returned URL is shown in
 * that slot's image and kept in mUrl or mUrl1. Confirm validates all five values in order, sends
 * them to userCard/add and finishes on success; failures show the server message as a warning
 * toast.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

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

/**
 * 添加银行卡
 */
public class AddCardActivity extends BaseActivity {

    /**
     * Request code for the camera and storage permission request made in goCapture.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;

    View status_bar_layout;

    View base_title_rl;

    EditText et1;

    EditText et2;

    EditText et3;

    SimpleDraweeView iv1;

    SimpleDraweeView iv2;

    private String path;

    /**
     * Photo slot the next picked image belongs to: 1 for the front (iv1, mUrl), 2 for the back
     * (iv2, mUrl1). It is set in click before the picker opens.
     */
    private int type;

    /**
     * Server URL of the uploaded front photo; confirm requires it to be non-empty, so the form
     * cannot be sent until a front upload succeeds.
     */
    private String mUrl;

    private String mUrl1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);

        // Binding must follow setContentView so the ids can be found, and must precede initUi,
        // which uses status_bar_layout and base_title_rl.
        ButterKnife.bind(this);

        initUi();
    }

    protected void initUi() {
        setTitle("添加银行卡");
        fullScreen(status_bar_layout, R.color.card_bg);
        cardTitle(status_bar_layout, base_title_rl, R.color.card_bg);
    }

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
        }
    }

    private void goCapture() {
        String[] perms = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            ImageUtil.loadLocalPic(this, 1, false);
        } else {
            // When a permission is missing, only the request is made and no picker is opened on
            // this path, so the image must be tapped again after granting.
            EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, and it is its compressed path, not the
            // original file, that gets uploaded.
            path = selectList.get(0).getCompressPath();
            uploadFile(new File(path));
        }
    }

    /**
     * Reads type when the upload starts, so tapping the other image before a reply arrives still
     * sends the result to the slot that was picked.
     */
    private void uploadFile(File file) {
        final int slot = type;
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                // Any slot other than 1 goes to the back image; for example, a tap on iv2 sets
                // type 2, so slot is 2 and the else branch fills mUrl1 and iv2.
                if (slot == 1) {
                    mUrl = json.optJSONObject("data").optString("url");
                    iv1.setImageURI(mUrl);
                } else {
                    mUrl1 = json.optJSONObject("data").optString("url");
                    iv2.setImageURI(mUrl1);
                }
            }

            @Override
            public void onWebFailed(String failcode, String m) {
                ToastUtil.ToastMessage(m, ToastUtil.WARN);
            }
        });
    }

    private void confirm() {
        String s1 = et1.getText().toString();
        String s2 = et2.getText().toString();
        String s3 = et3.getText().toString();

        // The checks run in field order and return at the first missing value, so each tap shows
        // at most one warning.
        if (!StringUtil.isNotEmpty(s1)) {
            ToastUtil.ToastMessage("请输入持卡人", ToastUtil.WARN);
            return;
        }

        if (!StringUtil.isNotEmpty(s2)) {
            ToastUtil.ToastMessage("请输入证号", ToastUtil.WARN);
            return;
        }

        if (!StringUtil.isNotEmpty(s3)) {
            ToastUtil.ToastMessage("请输入开户行", ToastUtil.WARN);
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


        // Photos are sent as a list of type and picUrl maps, with type "1" for the front and "2"
        // for the back, matching the slot numbers used in click.
        List<Map<String, String>> pics = new ArrayList<>();
        Map<String, String> m1 = new HashMap<>();
        m1.put("type", "1");
        m1.put("picUrl", mUrl);
        Map<String, String> m2 = new HashMap<>();
        m2.put("type", "2");
        m2.put("picUrl", mUrl1);
        pics.add(m1);
        pics.add(m2);


        Map<String, Object> map = new HashMap<>();
        map.put("cardType", "1");
        map.put("cardTypeName", "银行卡");
        map.put("cardName", s1);
        map.put("cardNumber", s2);
        map.put("bank", s3);
        map.put("pics", pics);


        RequestUtil.getInstance().requestPOST(this, "userCard/add", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                // The activity closes only on success, so after a failure the entered text and
                // uploaded URLs stay in place for a retry.
                ToastUtil.ToastMessage("添加成功");
                finish();
            }

            @Override
            public void onWebFailed(String failcode, String m) {
                ToastUtil.ToastMessage(m, ToastUtil.WARN);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
