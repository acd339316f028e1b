/*
 * Registration screen: it takes a phone number of exactly 11 characters, an SMS code and a
 * password, asks for the code with a GET request, and posts all three values to v1/register. On
 * success it moves to the password login screen. The register button starts disabled, and only
 * checkAgree enables it, so submit can run only while checked_iv is selected. getPhoneCode makes
 * the code button unclickable before sending its request. A failed request makes the button
 * clickable again; a successful one starts TimeTask, which controls the button's text and
 * clickability until the countdown ends. agree and agree1 open the two policy pages in
 * WebviewActivity.
 */
package com.norvitec.wisdomlock.component.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.activity.WebviewActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {

    private EditText mobileNumber;
    private EditText mobileCode;
    private TextView mobileCodeBtn;
    private EditText passwordEt;
    private Button registerBtn;
    /**
     * Holds the countdown started after a successful code request. A new task is created for each
     * request because an AsyncTask instance can execute only once.
     */
    private TimeTask timeTask;
    private ImageView checked_iv;

    /**
     * Starts the screen without any extras; the calling activity stays on the back stack.
     */
    public static void startAction(Activity from){
        from.startActivity(new Intent(from, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    private void initView() {
        mobileNumber = findViewById(R.id.mobileNumber);
        mobileCode = findViewById(R.id.mobileCode);
        mobileCodeBtn = (TextView) findViewById(R.id.mobileCodeBtn);
        passwordEt = (EditText) findViewById(R.id.password_et);
        registerBtn = findViewById(R.id.register_btn);
        checked_iv = findViewById(R.id.checked_iv);

        // Stays disabled until checkAgree selects checked_iv, so the submit listener below cannot
        // fire before the agreement is accepted.
        registerBtn.setEnabled(false);   //设置按钮不可点击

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
     * Checks run in order, and the first failure shows one warning and returns. The phone must be
     * non-empty with exactly 11 characters after trimming, the code non-empty, and the password
     * non-empty and accepted by ToolUtil.isLetterDigit. On failure the server's message is shown
     * and the form keeps what was typed.
     */
    private void submit() {
        // validate
        String Number = mobileNumber.getText().toString().trim();
        if (TextUtils.isEmpty(Number)) {
            ToastUtil.ToastMessage(this,"请输入手机号", ToastUtil.WARN);
            return;
        }
        // Only the length is checked, so any 11 characters pass. Inner spaces count because trim
        // removes only the ends: " 138 0000 000" trims to 12 characters and is rejected.
        if(Number.length()!=11){
            ToastUtil.ToastMessage(this,"请输入正确的手机号", ToastUtil.WARN);
            return;
        }

        String Code = mobileCode.getText().toString().trim();
        if (TextUtils.isEmpty(Code)) {
            ToastUtil.ToastMessage(this,"请输入验证码", ToastUtil.WARN);
            return;
        }
        String password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.ToastMessage(this,"请输入密码", ToastUtil.WARN);
            return;
        }
        if (!ToolUtil.isLetterDigit(password)) {
            ToastUtil.ToastMessage(this,"密码格式不正确", ToastUtil.WARN);
            return;
        }

        //发送注册请求
        Map<String, Object> params = new HashMap<>();
        // These are the field names the request sends; the password goes under passwd.
        params.put("smsCode", Code);
        params.put("passwd", password);
        params.put("phone", Number);
        RequestUtil.getInstance().requestPOST(this, "v1/register", params, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage(RegisterActivity.this,"注册成功");
                toLogin();
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                ToastUtil.ToastMessage(RegisterActivity.this, errMsg, ToastUtil.WRONG);
            }
        });
    }

    /**
     * Calling finish removes this screen, so Back from the login screen does not return to the
     * filled-in form.
     */
    private void toLogin() {
        LoginByPWActivity.startAction(this);
        finish();
    }

    /*
    获取短信验证码
     */
    private void getPhoneCode() {
        // validate
        String Number = mobileNumber.getText().toString().trim();
        // Repeats submit's phone checks, so no code is requested for an empty number or one of the
        // wrong length.
        if (TextUtils.isEmpty(Number)) {
            ToastUtil.ToastMessage(this,"请输入手机号", ToastUtil.WARN);
            return;
        }

        if(Number.length()!=11){
            ToastUtil.ToastMessage(this,"请输入正确的手机号", ToastUtil.WARN);
            return;
        }

        //点击成功增加按钮不可点击，防止重复点击按钮
        mobileCodeBtn.setClickable(false);

        //发送获取验证码请求
        Map<String, Object> params = new HashMap<>();
        params.put("phone", ToolUtil.changeString(mobileNumber.getText()));
        // The callbacks update views directly, so they depend on RequestUtil delivering them on
        // the main thread.
        RequestUtil.getInstance().requestGET(this, "v1/getSms", params, false, true, new RequestUtil.WebCallBack<Object>() {

            @Override
            public void onWebSuccess(JSONObject result) {
                Log.d("Register",result.toString());
                ToastUtil.ToastMessage(RegisterActivity.this,"发送验证码成功");

                //发送成功倒计时
                timeTask = new TimeTask();
                timeTask.execute();
            }

            @Override
            public void onWebFailed(String errCode, String errMsg) {
                Log.d("Register",errMsg);
                ToastUtil.ToastMessage(RegisterActivity.this,"发送验证码失败", ToastUtil.WRONG);

                //点击失败可继续点击按钮
                mobileCodeBtn.setClickable(true);
            }
        });
    }

    /**
     * 点击checked_iv
     * 切换同意状态，并据此启用或禁用注册按钮
     */
    public void checkAgree(View view){
        // The image's selected state is the only record of agreement. Each call flips it and
        // copies the new state onto registerBtn.
        if(checked_iv.isSelected()){
            checked_iv.setSelected(false);
            registerBtn.setEnabled(false);
        }else{
            checked_iv.setSelected(true);
            registerBtn.setEnabled(true);
        }
    }

    /**
     * Opens the registration agreement in WebviewActivity, passing the page and its title as the
     * url and title extras.
     */
    public void agree(View view){
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("url",
                "http://agreements.example/protocol/register.html");
        intent.putExtra("title", "注册协议");
        startActivity(intent);
    }

    /**
     * Same pattern as agree, but for the privacy policy page.
     */
    public void agree1(View view){
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("url",
                "http://agreements.example/protocol/yinsi.html");
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }


    /**
     * 验证码倒计时
     *
     */
    class TimeTask extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Seconds left. doInBackground decrements it on the worker thread. The end callbacks reset
         * it to 60, though each countdown uses a new task.
         */
        int time = 60;

        /**
         * Runs on the main thread before the worker starts, so the full 60 seconds shows at once
         * instead of after the first one-second sleep.
         */
        @Override
        protected void onPreExecute() {
            // 更新时间
            mobileCodeBtn.setText("(" + 60 + "s)");
            mobileCodeBtn.setClickable(false);
        }

        /**
         * Runs on the main thread whether doInBackground returned true or false. The result is
         * ignored, so the button is restored either way.
         */
        @Override
        protected void onPostExecute(Boolean s) {
            mobileCodeBtn.setText("获取验证码");
            time = 60;
            // This colour comes from another package's R class, while onCancelled uses this app's
            // bg_header.
            mobileCodeBtn.setBackgroundResource((com.baidu.ocr.ui.R.color.colorPrimary));
            mobileCodeBtn.setClickable(true);
        }

        /**
         * Receives each value from publishProgress on the main thread. Since time starts at 60,
         * the first update shows 59.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            // 更新时间
            mobileCodeBtn.setText("(" + values[0] + "s)");
        }

        /**
         * Each pass sleeps one second, decrements and publishes, and the loop returns true once
         * time drops below zero. Starting from 60 that takes 61 passes, about 61 seconds. An
         * interrupt stops the loop and returns false.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            boolean running = true;
            while (running) {
                try {
                    Thread.sleep(1000);
                    time--;
                    publishProgress(time);

                    if (time < 0) {
                        return true;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    running = false;
                }
            }
            return false;
        }

        /**
         * Runs instead of onPostExecute only when the task is cancelled. It restores the button
         * the same way but with a different background.
         */
        @Override
        protected void onCancelled() {
            mobileCodeBtn.setText("获取验证码");
            time = 60;
            mobileCodeBtn.setBackgroundResource(R.color.bg_header);
            mobileCodeBtn.setClickable(true);
        }
    }
}
