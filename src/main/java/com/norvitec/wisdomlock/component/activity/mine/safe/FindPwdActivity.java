/*
 * Lets a user reset the account password by phone: the code button validates the number and
 * requests an SMS code, and the submit button checks the number, code and both password fields
 * before posting them to the server. While a code request is pending the code button is
 * unclickable. Success starts a 60-second countdown task that keeps it disabled and shows the
 * remaining seconds, while failure re-enables it at once. A successful reset opens the password
 * login screen and finishes this one.
 */
package com.norvitec.wisdomlock.component.activity.mine.safe;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.login.LoginByPWActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//找回密码
public class FindPwdActivity extends BaseActivity {
    private EditText mobileNumber;
    private EditText mobileCode;
    /**
     * A TextView used as a button; its text and clickability are driven by getPhoneCode and
     * TimeTask.
     */
    private TextView mobileCodeBtn;
    private EditText password_et1;//确认密码
    private EditText passwordEt;//密码
    private Button registerBtn;
    /**
     * Set only when a code request succeeds.
     */
    private TimeTask timeTask;
    private String title;

    /**
     * Starts the screen without any extras, so onCreate reads a null title. Callers that want a
     * header, as SafeActivity does, build their own intent with a "title" extra.
     */
    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, FindPwdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        initView();
        title = getIntent().getStringExtra("title");
        setTitle(title);
    }

    private void initView() {
        mobileNumber = (EditText) findViewById(R.id.mobileNumber);
        mobileCode = (EditText) findViewById(R.id.mobileCode);
        mobileCodeBtn = (TextView) findViewById(R.id.mobileCodeBtn);
        password_et1 = (EditText) findViewById(R.id.password_et1);
        passwordEt = (EditText) findViewById(R.id.password_et);
        registerBtn = (Button) findViewById(R.id.register_btn);
        mobileCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhoneCode();
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks fields in a fixed order (number, code, password, password format, confirmation,
     * match) and stops at the first failure with a warning toast, so only one problem is reported
     * per tap. Number, code and password are trimmed, so a field of only spaces counts as empty.
     */
    private void submit() {
        // validate
        String number = mobileNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.ToastMessage(this, "请输入手机号", ToastUtil.WARN);
            return;
        }
        String code = mobileCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.ToastMessage(this, "请输入验证码", ToastUtil.WARN);
            return;
        }
        String pw = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(pw)) {
            ToastUtil.ToastMessage(this, "请输入密码", ToastUtil.WARN);
            return;
        }
        // The accepted format is whatever ToolUtil.isLetterDigit allows, applied to the trimmed
        // password.
        if (!ToolUtil.isLetterDigit(pw)) {
            ToastUtil.ToastMessage(this, "密码格式不正确", ToastUtil.WARN);
            return;
        }
        String pw1 = password_et1.getText().toString();
        if (TextUtils.isEmpty(pw1)) {
            ToastUtil.ToastMessage(this, "请输入确认密码", ToastUtil.WARN);
            return;
        }
        if (!pw.equals(pw1)) {
            ToastUtil.ToastMessage(this, "两次密码输入不一致", ToastUtil.WARN);
            return;
        }

        // Only the first password is sent; the confirmation field serves the local match check
        // alone.
        Map<String, Object> map = new HashMap<>();
        map.put("smsCode", code);
        map.put("passwd", pw);
        map.put("phone", number);
        RequestUtil.getInstance().requestPOST(this, "v1/updatePassWord", map, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                ToastUtil.ToastMessage(FindPwdActivity.this, "修改成功");
                toLogin();
            }

            @Override
            public void onWebFailed(String code, String errorMsg) {
                // The server's error text is shown as given, and the fields keep their contents
                // for a retry.
                ToastUtil.ToastMessage(FindPwdActivity.this, errorMsg, ToastUtil.WRONG);
            }
        });
    }

    private void toLogin() {
        //密码修改成功后直接返回到登录界面
        LoginByPWActivity.startAction(FindPwdActivity.this);
        finish();
    }

    private void getPhoneCode() {
        //请求网络获取输入手机号成功后的验证码
        if (TextUtils.isEmpty(mobileNumber.getText().toString().trim())) {
            ToastUtil.ToastMessage(this, "请输入手机号", ToastUtil.WARN);
            return;
        } else {
            // Disabled before the request so repeated taps cannot ask for several codes while one
            // is pending; only the failure callback or the countdown's end makes it clickable
            // again.
            mobileCodeBtn.setClickable(false);
            Map<String, Object> map = new HashMap<>();
            map.put("phone", ToolUtil.changeString(mobileNumber.getText()));
            RequestUtil.getInstance().requestGET(FindPwdActivity.this, "v1/getSms", map, false, true, new RequestUtil.WebCallBack<Object>() {
                @Override
                public void onWebSuccess(JSONObject data) {
                    Log.d("Register", data.toString());
                    ToastUtil.ToastMessage(FindPwdActivity.this, "发送验证码成功");
                    // A new task is built per success, as an AsyncTask instance can be executed
                    // only once.
                    timeTask = new TimeTask();
                    timeTask.execute();
                }

                @Override
                public void onWebFailed(String code, String errorMsg) {
                    Log.d("Register", errorMsg);
                    ToastUtil.ToastMessage(FindPwdActivity.this, "发送验证码失败", ToastUtil.WRONG);
                    mobileCodeBtn.setClickable(true);
                }
            });
        }
    }

    /**
     * Counts the code button down once per second: doInBackground sleeps on a worker thread and
     * publishes each new value, while the other callbacks run on the UI thread and update the
     * button. Starting from 60, updates show 59, 58 and so on until time drops below 0 and
     * onPostExecute restores the label and clickability.
     */
    class TimeTask extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Remaining seconds, written by the background loop and set back to 60 when the task ends
         * or is cancelled.
         */
        int time = 60;

        @Override
        protected void onPreExecute() {
            // Shown before the first tick so the label matches the start value of time.
            mobileCodeBtn.setText("(60s)");
            mobileCodeBtn.setClickable(false);
        }

        @Override
        protected void onPostExecute(Boolean b) {
            mobileCodeBtn.setText("发送验证码");
            time = 60;
            mobileCodeBtn.setClickable(true);
        }

        @Override
        protected void onProgressUpdate(Integer... p) {//刷新UI
            mobileCodeBtn.setText("(" + p[0] + "s)");
        }

        @Override
        protected Boolean doInBackground(Void... p) {//后台任务
            while (time >= 0) {
                try {
                    Thread.sleep(1000);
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
            mobileCodeBtn.setText("发送验证码");
            time = 60;
            mobileCodeBtn.setClickable(true);
        }
    }

    /**
     * Back handler inherited from the base class; it only closes the screen.
     */
    @Override public void back(View view) {
        finish();
    }
}
