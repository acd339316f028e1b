/*
 * Renames a key. onCreate binds the views, reads the KeyUsedEntity passed as the "bean" extra, and
 * puts its current getSonName value in the edit field. The blue save button posts keyId and the
 * new text to keys/renameKey, finishing the activity on success and showing the server message on
 * failure. The delete icon only clears the field.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改钥匙名称
 */

public class ChangeHouseNameActivity extends BaseActivity{


    EditText nameEt;
    ImageView deleteIv;

   /**
    * Must arrive through the intent extra, because initData and save both read it without a null
    * check.
    */
   KeyUsedEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_house_name);
        ButterKnife.bind(this);
        bean= (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initData();
    }

    private void initData() {

        // The field is prefilled with getSonName(), so pressing save without editing sends that
        // same value as renameName.
        nameEt.setText(bean.getSonName());
        setRightBtn("保存", R.color.blue,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only non-empty text triggers save; an empty field shows a warning toast
                        // instead.
                        if(StringUtil.isNotEmpty(nameEt.getText().toString())){
                            save();
                        }else {
                            ToastUtil.ToastMessage("请输入名字", ToastUtil.WARN);
                        }
                    }
                });
        setTitle("重命名");


        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, the next save press shows the empty-text warning instead of
                // sending a request.
                nameEt.setText("");
            }
        });
    }

    private void save() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", bean.getId());
        map.put("renameName", nameEt.getText().toString());
        RequestUtil.getInstance().requestWWWPOST(this, "keys/renameKey", map, true, true, new RequestUtil.WebCallBack() {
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
