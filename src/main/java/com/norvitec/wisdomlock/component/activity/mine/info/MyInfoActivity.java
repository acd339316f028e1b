/*
 * Shows the signed-in user's ID number and phone, with one row that opens the emergency-contact
 * screen and another that logs out after a confirmation dialog. Each time the screen starts, it
 * fetches user info from the server, stores the returned data through LoginInfo, and then fills
 * the two text views from that stored copy. The views therefore show whatever LoginInfo holds
 * after the latest successful fetch.
 */
package com.norvitec.wisdomlock.component.activity.mine.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.mine.safe.EmergencyContactActivity;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;

import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity {

    private RelativeLayout rlMainTitle;
    private TextView idNumTv;
    private TextView phoneTv;
    private LinearLayout yingjiLlt;
    private LinearLayout exitLlt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        initView();
        setTitle("个人信息");
    }


    /**
     * Looks up the views from activity_mine_info and wires the two clickable rows. It must run
     * after setContentView, because before that the lookups find nothing.
     */
    private void initView() {
        rlMainTitle = (RelativeLayout) findViewById(R.id.rl_main_title);
        idNumTv = (TextView) findViewById(R.id.id_num_tv);
        phoneTv = (TextView) findViewById(R.id.phone_tv);
        yingjiLlt = (LinearLayout) findViewById(R.id.yingji_llt);
        exitLlt = (LinearLayout) findViewById(R.id.exit_llt);

        yingjiLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyInfoActivity.this,EmergencyContactActivity.class));
            }
        });
        exitLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // logout() is passed only as the confirm callback, so it runs only once the user
                // accepts the dialog.
                AlertUtil.AskDialog(MyInfoActivity.this, "是否要退出登录？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        logout();
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in onCreate re-reads the profile whenever the screen becomes
        // visible again, such as on return from the emergency-contact screen.
        requestUserInfo();

    }

    void requestUserInfo() {

        RequestUtil.getInstance().requestGET(this, "user/getUserInfo", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // optString yields an empty string when the response has no data key, and that
                // value is stored as it is before the views are refreshed.
                LoginInfo.setLoginInfo(object.optString("data"));
                refreshInfo();
            }

            @Override
            public void onWebFailed(String code, String message) {

            }
        });

    }

    /**
     * Reads from the LoginInfo singleton rather than the response, so it depends on setLoginInfo
     * having run first.
     */
    private void refreshInfo() {
        idNumTv.setText(LoginInfo.getInstance().getLoginInfo().getIdCard());
        phoneTv.setText(LoginInfo.getInstance().getLoginInfo().getPhone());
    }
}
