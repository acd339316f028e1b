/*
 * Signs a user in with a phone number and an SMS code. Tapping the code button, or the login
 * button before any code has been sent, asks the server to send a code. When that request
 * succeeds, the login button switches to submitting phone plus code, and a background countdown
 * locks the code button for about a minute. A successful login stores the user JSON, token and
 * phone, opens the main screen and closes this one. The isMobileCode flag is the state that links
 * the code-request callback to the login button.
 */
package com.norvitec.wisdomlock.component.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Class name of the launching activity, put into the "index" extra by startAction and read
     * back at the end of initView.
     */
    private String index;

    private TextView mobileCodeBtn;
    private TextView codeLoginBtn;
    private EditText mobileNumber, mobileCode;
    private Button loginBtn;
    private TextView registerBtn;
    private TextView registerTv;
    /**
     * Only the success callback of getPhoneCode sets this, to false, so a failed code request
     * leaves the login button still requesting codes.
     */
    private boolean isMobileCode = true;
    private TimeTask timeTask;

    public void backView(View view) {
        finish();
    }

    /**
     * initView reads the extras without a null check, so this activity needs to be started with at
     * least one extra, as this method does.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("index", activity.getClass().getName());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        registerTv = findViewById(R.id.register_tv);
        mobileNumber = findViewById(R.id.mobileNumber);
        mobileCode = findViewById(R.id.mobileCode);
        mobileCodeBtn = findViewById(R.id.mobileCodeBtn);
        codeLoginBtn = findViewById(R.id.code_login_btn);
        loginBtn = findViewById(R.id.login_btn);
        setStatusBar(R.color.white);
        registerTv.setText(Html.fromHtml("还没有账号，立即<font color='#6985F8'>注册</font>"));
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.startAction(LoginActivity.this);
            }
        });
        mobileCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhoneCode();
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First press requests an SMS code, later presses log in with it
                if (isMobileCode) {
                    getPhoneCode();
                } else {
                    submit();
                }
            }
        });
        // Finishing returns to the activity below on the back stack, such as LoginByPWActivity
        // when it launched this screen.
        codeLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        index = getIntent().getExtras().getString("index");
    }

    /**
     * Both fields are trimmed first, and either one empty shows a warning toast and sends nothing.
     * Otherwise smsCode and phone are posted to v1/login, success goes to toMain, and failure
     * toasts the server's message.
     */
    private void submit() {
        String phone = mobileNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.ToastMessage(this, "请输入手机号", ToastUtil.WARN);
            return;
        }
        String code = mobileCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.ToastMessage(this, "请输入验证码", ToastUtil.WARN);
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("smsCode", code);
        param.put("phone", phone);
        RequestUtil.getInstance().requestPOST(this, "v1/login", param, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                toMain(response);
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });

    }

    /**
     * Takes data.user as a JSON string for LoginInfo and data.token as the stored token. The phone
     * saved is re-read from the field when the response arrives, and LoginByPWActivity reads the
     * same "loginPhone" key back.
     */
    private void toMain(JSONObject response) {
        LoginInfo.setLoginInfo(response.optJSONObject("data").optJSONObject("user").toString());
        CommonShared.setString("loginToken", response.optJSONObject("data").optString("token"));
        CommonShared.setString("loginPhone", mobileNumber.getText().toString().trim());
        toMainActivity();
    }

    private void toMainActivity() {
        MainActivity.startAction(this);
        finish();
    }


    /**
     * The code button is disabled before the request goes out, so taps while it is pending cannot
     * send a second request. A failure re-enables it, while success hands it to the countdown,
     * which re-enables it when done or cancelled.
     */
    private void getPhoneCode() {
        if (TextUtils.isEmpty(mobileNumber.getText().toString().trim())) {
            ToastUtil.ToastMessage(this, "请输入手机号", ToastUtil.WARN);
            return;
        }
        mobileCodeBtn.setClickable(false);
        Map<String, Object> param = new HashMap<>();
        param.put("phone", ToolUtil.changeString(mobileNumber.getText()));
        RequestUtil.getInstance().requestGET(this, "v1/getSms", param, false, true, new RequestUtil.WebCallBack<Object>() {
            @Override
            public void onWebSuccess(JSONObject response) {
                Log.d("Register", response.toString());
                ToastUtil.ToastMessage(LoginActivity.this, "发送验证码成功");
                isMobileCode = false;

                // A fresh task is created each time because an AsyncTask instance can be executed
                // only once.
                timeTask = new TimeTask();
                timeTask.execute();
            }

            @Override
            public void onWebFailed(String code, String message) {
                Log.d("Register", message);
                ToastUtil.ToastMessage(LoginActivity.this, "发送验证码失败", ToastUtil.WRONG);
                mobileCodeBtn.setClickable(true);
            }
        });
    }


    // Counts down the resend button once per second
    class TimeTask extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Seconds left, decremented on the background thread and reset to 60 when the task ends or
         * is cancelled.
         */
        int time = 60;

        @Override
        protected void onPreExecute() {
            mobileCodeBtn.setText("60S");
            mobileCodeBtn.setClickable(false);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            mobileCodeBtn.setText("获取验证码");
            time = 60;
            mobileCodeBtn.setClickable(true);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Receives each value passed to publishProgress, for example 59 after the first
            // one-second sleep.
            mobileCodeBtn.setText(values[0] + "S");
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            while (true) {
                try {
                    if (time < 0) {
                        break;
                    }
                    Thread.sleep(1000L);
                    time--;
                    publishProgress(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }

        @Override
        protected void onCancelled() {
            mobileCodeBtn.setText("获取验证码");
            time = 60;
            mobileCodeBtn.setClickable(true);

        }
    }
}
