/*
 * Signs a user in with a phone number and password. Creation wires links to registration, password
 * recovery and the SMS-code screen. It also fills both fields when an earlier successful login
 * here saved a phone and a password. Submitting posts to the same v1/login endpoint as the SMS
 * screen. On success it saves user info, token, phone and password, then opens the main screen and
 * finishes. Each onStart also forwards straight to the main screen when LoginInfo.isLogin is
 * already true.
 */
package com.norvitec.wisdomlock.component.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;
import com.norvitec.wisdomlock.component.activity.mine.safe.FindPwdActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.FastDoubleClickUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginByPWActivity extends BaseActivity {

    private TextView codeLoginBtn;
    private TextView forgetPasswordBtn;
    private ImageView ivBack;

    private EditText mobileNumber, passwordEt;
    private Button loginBtn;
    private TextView registerTv;

    /**
     * True from onStart until onPause. Being static, it can be read without a reference to the
     * activity.
     */
    public static boolean isFront;

    public void backView(View view) {
        finish();
    }

    /**
     * Returns without starting anything when FastDoubleClickUtil reports a rapid repeat call.
     */
    public static void startAction(Context context) {
        if (!FastDoubleClickUtil.isFastDoubleClick()) {
            Intent intent = new Intent(context, LoginByPWActivity.class);
            LogUtil.showD(context.getClass().getName());
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_pw);
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        registerTv = findViewById(R.id.register_tv);
        mobileNumber = findViewById(R.id.mobileNumber);
        passwordEt = findViewById(R.id.password_et);

        codeLoginBtn = findViewById(R.id.code_login_btn);
        forgetPasswordBtn = findViewById(R.id.forget_password_btn);
        loginBtn = findViewById(R.id.login_btn);
        setStatusBar(R.color.white);
        registerTv.setText(Html.fromHtml("还没有账号，立即<font color='#6985F8'>注册</font>"));
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.startAction(LoginByPWActivity.this);
            }
        });

        mobileNumber = findViewById(R.id.mobileNumber);
        mobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        passwordEt = findViewById(R.id.password_et);
        passwordEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        loginBtn = findViewById(R.id.login_btn);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        forgetPasswordBtn = findViewById(R.id.forget_password_btn);
        forgetPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "title" extra carries the heading text for the password recovery screen.
                Intent intent = new Intent(LoginByPWActivity.this, FindPwdActivity.class);
                intent.putExtra("title", "忘记密码");
                startActivity(intent);
            }
        });
        codeLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginActivity records this class name as its "index" extra, and its own
                // code-login button finishes back to this screen.
                LoginActivity.startAction(LoginByPWActivity.this);
            }
        });

        // Prefill the last saved credentials
        String phone = CommonShared.getString("loginPhone", "");
        String pwd = CommonShared.getString("loginPassword", "");
        // Prefill happens only when both values are non-null and non-empty. If either is missing,
        // neither field is touched.
        if (phone == null || phone.isEmpty() || pwd == null || pwd.isEmpty()){
            return;
        }
        mobileNumber.setText(phone);
        passwordEt.setText(pwd);
    }


    /**
     * Follows the same validation as LoginActivity.submit, but sends the trimmed password under
     * "passwd" in place of an SMS code.
     */
    private void submit() {
        String phone = mobileNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.ToastMessage(this, "请输入手机号", ToastUtil.WARN);
            return;
        }
        String password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.ToastMessage(this, "请输入密码", ToastUtil.WARN);
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("passwd", password);
        param.put("phone", phone);
        RequestUtil.getInstance().requestPOST(this, "v1/login", param, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                toMaiin(response);
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(LoginByPWActivity.this, message, ToastUtil.WARN);
            }
        });
    }

    /**
     * Stores the same data as LoginActivity.toMain, plus the trimmed password under
     * "loginPassword", which initView reads back to fill the field on the next visit.
     */
    private void toMaiin(JSONObject response) {
        LoginInfo.setLoginInfo(response.optJSONObject("data").optJSONObject("user").toString());
        CommonShared.setString("loginToken", response.optJSONObject("data").optString("token"));
        CommonShared.setString("loginPhone", mobileNumber.getText().toString().trim());
        CommonShared.setString("loginPassword", passwordEt.getText().toString().trim());
        toMainActivity();
    }

    private void toMainActivity() {
        MainActivity.startAction(this);
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        isFront = true;
        if (LoginInfo.isLogin){
            toMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }
}
