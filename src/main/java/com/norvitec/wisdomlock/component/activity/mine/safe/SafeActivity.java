/*
 * Shows the account-security menu and routes each row. Password reset opens FindPwdActivity with a
 * title, the cancel row opens CancelActivity, and two rows open WebviewActivity with a page
 * address and title. Logout and account switch each ask for confirmation first: confirmed logout
 * posts a TokenFailEvent on the default EventBus, and confirmed switching calls the inherited
 * logout. Each time the screen starts it fetches the user info and stores the returned data string
 * through LoginInfo.
 */
package com.norvitec.wisdomlock.component.activity.mine.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.WebviewActivity;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.event.TokenFailEvent;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SafeActivity extends BaseActivity{

    /**
     * layout1 is password reset and layout2 account switching; exit_llt1 and exit_llt2 open the
     * two web pages rather than exiting.
     */
    private LinearLayout layout1, layout2, exit_llt1, exit_llt2;
    private LinearLayout exitLlt;
    private LinearLayout cancel_llt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        initView();
        setTitle("账户安全");
    }

    private void initView() {
        exitLlt = (LinearLayout) findViewById(R.id.exit_llt);
        cancel_llt = (LinearLayout) findViewById(R.id.cancel_llt);
        exitLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertUtil.AskDialog(SafeActivity.this, "确认要退出登录吗？", new MyDialog.SureListener() {
                    @Override public void onSureListener() {
                        // Nothing else happens here after confirmation; the logout itself is up to
                        // whatever subscribes to TokenFailEvent.
                        EventBus.getDefault().post(new TokenFailEvent());
                    }
                });
            }
        });
        cancel_llt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(SafeActivity.this, CancelActivity.class);
                startActivity(intent);
            }
        });
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        exit_llt1 = (LinearLayout) findViewById(R.id.exit_llt1);
        exit_llt2 = (LinearLayout) findViewById(R.id.exit_llt2);
        exit_llt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SafeActivity.this, WebviewActivity.class);
                // Both web rows pass the page address under "url" and the header text under
                // "title".
                intent.putExtra("url", "http://app.example/protocol/yinsi.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });

        exit_llt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SafeActivity.this, WebviewActivity.class);
                intent.putExtra("url", "http://app.example/protocol/fuwuxieyi.html");
                intent.putExtra("title", "服务协议");
                startActivity(intent);
            }
        });

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SafeActivity.this, FindPwdActivity.class);
                // FindPwdActivity reads this "title" extra in onCreate and sets it as its header.
                intent.putExtra("title", "找回密码");
                startActivity(intent);
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertUtil.AskDialog(SafeActivity.this, "你确定要更换账户吗？", new MyDialog.SureListener() {
                    @Override public void onSureListener() {
                        // logout comes from the base class and runs only after the dialog is
                        // confirmed.
                        logout();
                    }
                });
            }
        });
    }

    /**
     * Runs on every start, including returns from the screens opened here, so stored login info is
     * refetched each time.
     */
    @Override protected void onStart() {
        super.onStart();
        requestUserInfo();
    }

    void requestUserInfo() {
        // No query map is sent. On success the reply's "data" field, read as a string, replaces
        // the stored login info. Failures are ignored, leaving the stored info unchanged.
        RequestUtil.getInstance().requestGET(this, "user/getUserInfo", null, true, true, new RequestUtil.WebCallBack() {
            @Override public void onWebSuccess(JSONObject data) {
                LoginInfo.setLoginInfo(data.optString("data"));
                refreshInfo();
            }

            @Override public void onWebFailed(String code, String errorMsg) {
            }
        });
    }

    private void refreshInfo() {

    }
}
