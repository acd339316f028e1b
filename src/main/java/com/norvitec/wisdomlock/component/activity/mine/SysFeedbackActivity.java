/*
 * Feedback form where the user enters a contact phone and a description, may attach one picture,
 * and submits. Attaching first checks camera and storage permissions, then opens the picker.
 * onActivityResult uploads the compressed path of the first chosen item right away, stores the
 * returned url in mUrl and shows it in picIv. confirm sends content, phone and mUrl, so the
 * picture is included only if its upload finished before submitting; otherwise mUrl is still null.
 * Only the description is required.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * description 反馈界面
 */

public class SysFeedbackActivity extends BaseActivity {

    /**
     * Request code passed to EasyPermissions when asking for the picker's permissions.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    EditText phoneEt;
    TextView addressTv;
    EditText commentEt;
    SimpleDraweeView picIv;
    private String phone;
    private String content;
    private String path;
    /**
     * Server url of the uploaded picture. uploadFile's success callback sets it and confirm reads
     * it.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_sys);
        ButterKnife.bind(this);
        setTitle("意见反馈");
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.pic_iv:
                goCapture();
                break;
            case R.id.confirm_btn:
                // filter both validates and copies phone and content into the fields confirm
                // reads, so it must run first.
                if (filter()) {
                    confirm();
                }
                break;
        }
    }

    private void confirm() {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("phone", phone);
        params.put("picture", mUrl);
/*
    /feedback/addFeedbackApp
    参数：
    content      反馈内容
    phone        反馈人联系方式
    picture      图片
 */
        RequestUtil.getInstance().requestPOST(
                this, "feedback/addFeedbackApp", params, true, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        ToastUtil.ToastMessage("提交成功");
                        // Hides the keyboard tied to commentEt before the screen closes.
                        hideInput(commentEt);
                        finish();
                    }

                    @Override
                    public void onWebFailed(String errCode, String errMsg) {
                        ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
                    }
                });
    }

    /**
     * All three permissions must be granted. If any is missing, the picker is not opened and a
     * request is made instead.
     */
    private void goCapture() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {//运行时权限
            // Opens the picker through ImageUtil. The chosen item comes back through
            // onActivityResult under PictureConfig.CHOOSE_REQUEST.
            ImageUtil.loadLocalPic(this, 1, false);
        } else {
            //请求权限
            EasyPermissions.requestPermissions(this, "该功能需获取相机," +
                            "存储权限", LOCATION_CONTACTS_REQUESTCODE,
                    perms);
        }
    }

    /**
     * The phone is read as typed, without trimming or checks, and may be empty. Only content must
     * pass StringUtil.isNotEmpty.
     */
    private boolean filter() {
        phone = phoneEt.getText().toString();
        content = commentEt.getText().toString();
        if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入描述");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, leaving any earlier path and mUrl in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://        相册
                    List<LocalMedia> obtainMultipleResult =
                            PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, and its compressed copy is uploaded
                    // rather than the original file.
                    LocalMedia localMedia = obtainMultipleResult.get(0);
                    path = localMedia.getCompressPath();
                    uploadFile(new File(path));
                    break;
            }
        }
    }

    /**
     * On success it reads data.url from the response, keeps it for confirm, and shows it. On
     * failure it shows the server message and leaves mUrl as it was.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                mUrl = data.optString("url");
                // Loads the remote url rather than the local file, so the image shows the uploaded
                // copy.
                picIv.setImageURI(mUrl);
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }
}
