/*
 * Confirmation screen for closing the user's account. On creation it asks the server whether a
 * closing request already exists. If the status is "1", it relabels btn2 to the withdraw text,
 * hides btn1 and remembers the request id. Pressing btn2 then either submits a new closing request
 * or withdraws the existing one, chosen by btn2's current label, and either success ends the
 * screen. btn1 just closes it.
 */
package com.norvitec.wisdomlock.component.activity.mine.safe;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CancelActivity extends BaseActivity {
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel);
        ButterKnife.bind(this);
        setTitle("注销账户确认");
        loadCancel();

        // The image width in pixels is the screen width minus 30dp of margin, and the height keeps
        // an 816:691 ratio. Example: a 1080px screen at 3 pixels per dp gives w = 1080 - 90 = 990
        // and a height of 816*990/691 = 1169 after integer division. Multiplying first keeps that
        // precision.
        int w = DeviceUtil.getWidth(this) - DensityUtil.dp2px(30);
        iv.getLayoutParams().height = 816 * w/691;
    }

    @OnClick({R.id.btn1, R.id.btn2})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                finish();
                break;
            case R.id.btn2:
                // btn2's label is the only record of state. It reads the withdraw text only after
                // loadCancel saw status "1", so until that response arrives a tap submits a new
                // request.
                if ("取消注销".equals(btn2.getText().toString())) {
                    cancel1();
                } else {
                    cancel();
                }

                break;
        }
    }

    /**
     * 注销
     */
    private void cancel() {
        Map<String, Object> map = new HashMap<>();
        RequestUtil.getInstance().requestPOST(CancelActivity.this, "cancelAccount/addCancelAccount", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                ToastUtil.ToastMessage("注销审核提交成功");
                finish();
            }

            @Override
            public void onWebFailed(String code, String errorInfo) {
                ToastUtil.ToastMessage(errorInfo, ToastUtil.WARN);
            }
        });
    }

    private void cancel1() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestUtil.getInstance().requestWWWPOST(CancelActivity.this, "cancelAccount/delCancelAccount", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                ToastUtil.ToastMessage("已取消注销");
                finish();
            }

            @Override
            public void onWebFailed(String code, String errorInfo) {
                ToastUtil.ToastMessage(errorInfo, ToastUtil.WARN);
            }
        });
    }

    /**
     * The request id from loadCancel, sent by cancel1. It stays 0 until that response arrives, or
     * when data has no id.
     */
    private int id;
    /**
     * 查询注销申请状态
     */
    private void loadCancel() {
        Map<String, Object> map = new HashMap<>();
        RequestUtil.getInstance().requestPOST(CancelActivity.this, "cancelAccount/getCancelAccountCount", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                // If data is missing, optJSONObject returns null and the call throws. The empty
                // catch then leaves both buttons as they are.
                try {
                    String status = json.optJSONObject("data").optString("status");
                    id = json.optJSONObject("data").optInt("id");
                    if ("1".equals(status)) {
                        btn2.setText("取消注销");
                        btn1.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onWebFailed(String code, String errorInfo) {
                ToastUtil.ToastMessage(errorInfo, ToastUtil.WARN);
            }
        });
    }
}
