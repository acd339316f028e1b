/*
 * Car key form with an add mode and an edit mode, picked by whether the int "id" extra is
 * non-zero. Both modes prefill the owner's name and phone from the signed-in user. Edit mode also
 * fetches the key, fills in the plate and may overwrite the name with the key's recorded owner.
 * The confirm button runs filter first and, only if it passes, sends either the add request
 * (plate, key type, name, phone) or the update request (id, plate, fixed car key type).
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.vehicleedittext.VehicleKeyboardHelper;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.MenjinBean;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.model.info.login.LoginUser;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加/编辑车辆管家. Extras: "keyType" (String, "4") and, to edit an existing car key, "id" (int,
 * the key's id; 0 or missing means add). The key lists reload on resume, so the screen just closes
 * after a successful save.
 */
public class AddCarActivity extends BaseActivity {

    /** Key type of a car key, used when the extra is missing. */
    private static final String CAR_KEY_TYPE = "4";

    private EditText platEt;
    private EditText nameEt;
    private EditText phoneEt;
    private Button confirmBtn;

    /**
     * Taken from the "keyType" extra, or CAR_KEY_TYPE when that is blank or missing; only the add
     * request sends it.
     */
    private String keyType;
    /**
     * 0 means add mode; any other value is the id of the key being edited.
     */
    private int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_key_add);
        keyType = getIntent().getStringExtra("keyType");
        if (!StringUtil.isNotEmpty(keyType)) {
            keyType = CAR_KEY_TYPE;
        }
        mId = getIntent().getIntExtra("id", 0);

        platEt = findViewById(R.id.plat_et);
        nameEt = findViewById(R.id.name_et);
        phoneEt = findViewById(R.id.phone_et);
        confirmBtn = findViewById(R.id.confirm_btn);
        VehicleKeyboardHelper.bind(platEt);

        // The owner is the signed-in user; the phone is the account's and cannot be changed here.
        LoginUser user = LoginInfo.getInstance().getLoginInfo();
        if (user != null) {
            nameEt.setText(user.getRealName());
            phoneEt.setText(user.getPhone());
        }
        // The phone field is read-only in both modes; in add mode its text is what goes out as
        // uPhone.
        phoneEt.setEnabled(false);

        if (mId != 0) {
            setTitle("编辑车辆管家");
            // The name is also locked in edit mode, since update sends only the id, the plate and
            // the type.
            nameEt.setEnabled(false);
            // The request is asynchronous, so until it answers the fields show only what the
            // signed-in user's data prefilled.
            loadDetail();
        } else {
            setTitle("添加车辆管家");
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filter()) {
                    if (mId == 0) {
                        confirm();
                    } else {
                        update();
                    }
                }
            }
        });
    }

    /** Edit mode: the plate (keyName) and owner name of the key being edited. */
    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", mId);
        RequestUtil.getInstance().requestGET(this, "keys/toUpdateKeyInfo", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                MenjinBean bean = JsonUtil.parseJsonToBean(result.optString("data"), MenjinBean.class);
                if (bean == null) {
                    return;
                }
                // keyName is preferred, and licensePlateNumber is the fallback when keyName is
                // empty.
                String plate = StringUtil.isNotEmpty(bean.getKeyName()) ? bean.getKeyName() : bean.getLicensePlateNumber();
                if (StringUtil.isNotEmpty(plate)) {
                    platEt.setText(plate);
                    // Puts the cursor at the end of the loaded plate.
                    platEt.setSelection(plate.length());
                }
                // The prefilled signed-in name is replaced only when the key carries a non-empty
                // owner name.
                if (bean.getUser() != null && StringUtil.isNotEmpty(bean.getUser().getRealName())) {
                    nameEt.setText(bean.getUser().getRealName());
                }
            }

            @Override
            public void onWebFailed(String body, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void confirm() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyName", plate());
        // Add sends the keyType from the intent, while update below always sends CAR_KEY_TYPE.
        params.put("keyType", keyType);
        params.put("uName", nameEt.getText().toString().trim());
        params.put("uPhone", phoneEt.getText().toString().trim());
        RequestUtil.getInstance().requestPOST(this, "carKeys/addCarKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage(AddCarActivity.this, "添加成功");
                finish();
            }

            @Override
            public void onWebFailed(String body, String msg) {
                ToastUtil.ToastMessage(AddCarActivity.this, msg, ToastUtil.WARN);
            }
        });
    }

    /** Same request as KeyCarDetailActivity's save: only the plate changes. */
    private void update() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        params.put("keyName", plate());
        params.put("keyType", CAR_KEY_TYPE);
        RequestUtil.getInstance().requestPOST(this, "carKeys/updateCarKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage(AddCarActivity.this, "修改成功");
                finish();
            }

            @Override
            public void onWebFailed(String body, String msg) {
                ToastUtil.ToastMessage(AddCarActivity.this, msg, ToastUtil.WARN);
            }
        });
    }

    private String plate() {
        // Trimmed and upper-cased, so " 京a12345 " becomes "京A12345"; add, update and filter all
        // see the same form.
        return platEt.getText().toString().trim().toUpperCase();
    }

    /**
     * Returns true only when the plate is non-empty, passes StringUtil.isCarNo and the owner name
     * is non-blank. The checks run in that order and stop at the first failure, each with its own
     * warning toast.
     */
    private boolean filter() {
        String plate = plate();
        if (!StringUtil.isNotEmpty(plate)) {
            ToastUtil.ToastMessage(this, "请输入车牌号", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isCarNo(plate)) {
            ToastUtil.ToastMessage(this, "请输入正确的车牌号", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(nameEt.getText().toString().trim())) {
            ToastUtil.ToastMessage(this, "请输入车主姓名", ToastUtil.WARN);
            return false;
        }
        return true;
    }
}
