/*
 * Edits a friend's remark name. onCreate binds the views, reads the FriendEntity passed as the
 * "data" intent extra, and fills in the portrait, real name, phone and current remarks. The save
 * button posts the new remark to user/renameFriend, then closes the screen on success or shows the
 * server's error message on failure.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改备注名
 */

public class ChangeFriendNameActivity extends BaseActivity{


    EditText nameEt;
    SimpleDraweeView itemIv;
    TextView nameTv;
    TextView phoneTv;

   /**
    * Set once in onCreate from the intent, and must be non-null before initData runs, since every
    * line there reads from it.
    */
   FriendEntity data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_friend_name);
        // Binding must come before initData, which writes into the bound views.
        ButterKnife.bind(this);
        data= (FriendEntity) getIntent().getSerializableExtra("data");
        initData();
    }

    private void initData() {
        // The portrait is only set when its URL is non-empty; otherwise the view keeps its default
        // image.
        if (StringUtil.isNotEmpty(data.getPortrait())) {
            itemIv.setImageURI(data.getPortrait());
        }
        nameTv.setText(data.getRealName());
        phoneTv.setText(data.getPhone());
        nameEt.setText(data.getRemarks());
        setRightBtn("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty remark is rejected with a warning toast, and no request is sent.
                if(StringUtil.isNotEmpty(nameEt.getText().toString())){
                    save1();
                }else{
                    ToastUtil.ToastMessage("请输入昵称", ToastUtil.WARN);
                }
            }
        });
        setTitle("重命名");
    }

    private void save1() {
        Map<String, Object> map = new HashMap<>();
        map.put("friendId", data.getId());
        map.put("remarks", nameEt.getText().toString());
        RequestUtil.getInstance().requestWWWPOST(this, "user/renameFriend", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject responseBody) {
                ToastUtil.ToastMessage("修改成功");
                finish();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }
}
