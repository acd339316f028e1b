/*
 * Shows a water fee balance and takes a top-up payment through one of two channels. onCreate reads
 * the key and list entries from the intent, sets up the amount field and requests the user info
 * that decides whether the agreement row appears. onResume reloads the balance and, if a payment
 * request id is pending, queries that payment's result. Taps reach click from the bound views;
 * confirm checks the amount and the agreement, posts the order, then hands off to the Alipay app
 * or to WxPay. Payment results come back through the status query on resume or through the WxEvent
 * subscriber.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.WebviewActivity;
import com.norvitec.wisdomlock.component.event.WxEvent;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.WaterDetailBean;
import com.norvitec.wisdomlock.model.bean.WaterListBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CashierInputFilter;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;
import com.norvitec.wisdomlock.utils.thrid.WxPay;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class WaterFeeActivity extends BaseActivity {

    TextView moneyTv;
    TextView areaTv;
    TextView codeTv;
    TextView companyTv;
    EditText moneyEt;
    TextView tab1;
    TextView tab2;
    TextView tab3;
    TextView aliTv;
    LinearLayout aliLl;
    TextView wxTv;
    LinearLayout wxLl;
    LinearLayout payLl;
    TextView confirmTv;
    TextView recordTv;
    ImageView checked_iv;
    View agreement_ll;

    /**
     * Read from the "bean" extra; loadData and confirm send its id as keyId without a null check,
     * so the extra must be present.
     */
    KeyUsedEntity keyUsedEntity;

    /**
     * Read from the "item" extra and may be null; when present, its id narrows the balance query
     * and is added to the payment order.
     */
    WaterListBean waterListBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_fee);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        waterListBean = (WaterListBean) getIntent().getSerializableExtra("item");
        initData();
        requestUserInfo();
    }

    private void initData() {
        moneyEt.setFilters(new InputFilter[]{new CashierInputFilter()});
        // The wx option starts selected, so confirm takes the non-Alipay branch until ali_ll is
        // tapped.
        aliTv.setSelected(false);
        wxTv.setSelected(true);
        setTitle("水费充值");
    }

    /**
     * Handles every view bound with a click listener, chosen by id; any id not listed does
     * nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                // A preset replaces the field text, and setSelection with the text length puts the
                // cursor at the end, e.g. position 2 after "50".
                moneyEt.setText("50");
                moneyEt.setSelection(moneyEt.getText().toString().length());
                break;
            case R.id.tab2:
                moneyEt.setText("100");
                moneyEt.setSelection(moneyEt.getText().toString().length());
                break;
            case R.id.tab3:
                moneyEt.setText("150");
                moneyEt.setSelection(moneyEt.getText().toString().length());
                break;
            // The ali and wx selections are kept exclusive here, because confirm reads
            // aliTv.isSelected to pick the channel.
            case R.id.ali_ll:
                aliTv.setSelected(true);
                wxTv.setSelected(false);
                break;
            case R.id.wx_ll:
                aliTv.setSelected(false);
                wxTv.setSelected(true);
                break;
            case R.id.confirm_tv:
                confirm();
                break;
            case R.id.record_tv:
                // Reuses the incoming intent, so the record screen receives the same "bean" and
                // "item" extras.
                Intent intent = getIntent();
                intent.setClass(this, WaterFeeRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches the user profile and stores it in LoginInfo. When the water protocol flag is not
     * "1", the agreement row is shown and the checkbox is left for the user to tick; otherwise the
     * checkbox is ticked in advance.
     */
    void requestUserInfo() {
        RequestUtil.getInstance().requestGET(this, "user/getUserInfo", null, true, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                        LoginInfo.setLoginInfo(response.optString("data"));
                        if (!"1".equals(LoginInfo.getInstance().getLoginInfo().getProtocolWater())) {
                            agreement_ll.setVisibility(View.VISIBLE);
                        } else {
                            checked_iv.setSelected(true);
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        // On failure the checkbox is ticked anyway, so confirm is not blocked by
                        // the agreement check.
                        checked_iv.setSelected(true);
                    }
                });
    }


    /**
     * Requests the entry for this key, plus the list item when one is given, and fills the area,
     * company, balance and number views from the reply.
     */
    private void loadData() {//水费余额
        Map<String, String> params = new HashMap<>();
        params.put("keyId", "" + keyUsedEntity.getId());
        if (waterListBean != null)
            params.put("id", "" + waterListBean.getId());
        RequestUtil.getInstance().requestGET(this, "waterPayment/getWatersInfoById", params, true, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                        WaterDetailBean bean = JsonUtil.parseJsonToBean(response.optString("data"), WaterDetailBean.class);
                        // A reply that parses to null leaves all four views unchanged.
                        if (bean != null) {
                            Log.e("bean->", bean.toString());
                            areaTv.setText(bean.getSonName());
                            companyTv.setText(bean.getName());
                            moneyTv.setText(ToolUtil.getDown2String(bean.getWaterBalance()) + "元");
                            // The number view keeps its earlier text when the reply has no number.
                            if (bean.getWaterNumber() != null) {
                                codeTv.setText(bean.getWaterNumber());
                            }
                        } else {
                            Log.e("bean->", "bean");
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(msg);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the payment app closes, so the
        // balance and any pending status are refreshed.
        loadData();
        apiStatus();
    }

    /**
     * Set only by the Alipay branch of confirm and cleared once a status query succeeds; a
     * non-empty reqSeqId means a result still needs checking.
     */
    private String reqSeqId;
    private String zpId;

    private void apiStatus() {
        // Without a pending request id there is nothing to query.
        if (!StringUtil.isNotEmpty(reqSeqId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("reqSeqId", reqSeqId);
        map.put("zpId", zpId);

        RequestUtil.getInstance().requestWWWPOST(this, "pay/executeQuery",
                map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                        String status = response.optString("data");
                        // Cleared before the status is read so that the next resume does not query
                        // the same order again; after a failed query both ids stay set and the
                        // query repeats on the next resume.
                        reqSeqId = "";
                        zpId = "";
                        // Only "S" counts as success and empties the amount; every other status,
                        // listed or not, shows the same cancel warning, and an empty status shows
                        // nothing.
                        if (StringUtil.isNotEmpty(status)) {
                            switch (status) {
                                // S-支付成功，其余状态均提示取消支付
                                case "I":
                                    ToastUtil.ToastMessage("取消支付", ToastUtil.WARN);
                                    break;
                                case "P":
                                    ToastUtil.ToastMessage("取消支付", ToastUtil.WARN);
                                    break;
                                case "S":
                                    moneyEt.setText("");
                                    ToastUtil.ToastMessage("支付成功");
                                    break;
                                case "F":
                                    ToastUtil.ToastMessage("取消支付", ToastUtil.WARN);
                                    break;
                                default:
                                    ToastUtil.ToastMessage("取消支付", ToastUtil.WARN);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    /**
     * Validates the input, builds one order map and submits it, choosing the channel from aliTv's
     * selection.
     */
    private void confirm() {//充值
        String money = moneyEt.getText().toString();
        if (!StringUtil.isNotEmpty(money)) {
            ToastUtil.ToastMessage("请输入充值金额");
            return;
        }
        if (!checked_iv.isSelected()) {
            ToastUtil.ToastMessage("请同意协议", ToastUtil.WARN);
            return;
        }
        // Declared final so the wx callback below can hand the same map to WxPay.goWx.
        final Map map = new HashMap<>();
        map.put("keyId", "" + keyUsedEntity.getId());
        // payType is "1" for the ali option and "2" otherwise; this matches the branch taken
        // further down.
        if (aliTv.isSelected()) {
            map.put("payType", "1");
        } else {
            map.put("payType", "2");
        }
        map.put("totalAmt", money);
        // The login token comes from shared storage, with an empty string when none is stored.
        map.put("token", CommonShared.getString("loginToken", ""));
        map.put("type", "3");
        if (waterListBean != null)
            map.put("waterId", waterListBean.getId());
        if (aliTv.isSelected()) {
            RequestUtil.getInstance().requestPOST(this, "waterPayment/waterSubmit",
                    map, true, true, new RequestUtil.WebCallBack() {
                        @Override
                        public void onWebSuccess(JSONObject response) {
                            // The returned qrCode is placed into an alipays URI, and reqSeqId and
                            // zpId are stored so apiStatus can check the result when this activity
                            // resumes.
                            String url = response.optJSONObject("data").optString("qrCode");
                            reqSeqId = response.optJSONObject("data").optString("reqSeqId");
                            zpId = response.optJSONObject("data").optString("zpId");
                            // startActivity throws when no installed app handles the URI, and the
                            // catch then asks the user to install Alipay.
                            try {
                                url = "alipays://platformapi/startapp?saId=10000007&qrcode=" + url;
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.ToastMessage("请先安装支付宝", ToastUtil.WARN);
                            }
                        }

                        @Override
                        public void onWebFailed(String code, String msg) {
                            ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                        }
                    });
        } else {
            RequestUtil.getInstance().requestPOST(this, "waterPayment/waterSubmit",
                    map, true, true, new RequestUtil.WebCallBack() {
                        @Override
                        public void onWebSuccess(JSONObject response) {
                            // A payChannel of "2" sends the returned qrCode to WxPay.goWxPay; any
                            // other value passes the original order map to WxPay.goWx.
                            if ("2".equals(response.optJSONObject("data").optString("payChannel"))) {
                                WxPay.goWxPay(WaterFeeActivity.this, response.optJSONObject("data").optString("qrCode"));
                            } else {
                                WxPay.goWx(WaterFeeActivity.this, map);
                            }

                        }

                        @Override
                        public void onWebFailed(String code, String msg) {
                            ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                        }
                    });
        }
        // Issued right after the submit request, not from its callbacks, and with type 3, matching
        // the order's type field.
        hasAgree();
    }

    /**
     * Posts the user's acceptance of the payment agreement; both callbacks are empty, so its
     * result is ignored.
     */
    private void hasAgree() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 3);
        RequestUtil.getInstance().requestWWWPOST(this, "v1/agreeToPaymentAgreement",
                params, true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                    }
                });
    }

    /**
     * Toggles the agreement checkbox that confirm requires to be selected before it submits.
     */
    public void checkAgree(View view) {
        if (checked_iv.isSelected()) {
            checked_iv.setSelected(false);
        } else {
            checked_iv.setSelected(true);
        }
    }

    /**
     * Opens the payment agreement page under RequestUtil.BaseUrl in WebviewActivity, with its
     * title passed as an extra.
     */
    public void agree(View view) {
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("url", RequestUtil.BaseUrl + "protocol/payment.html");
        intent.putExtra("title", "智慧万家支付缴费服务协议");
        startActivity(intent);
    }

    /**
     * Handles the WxEvent that reports the wx payment result; on success it empties the amount, as
     * the "S" status does in apiStatus.
     */
    @Subscribe
    public void onEventMainThread(WxEvent event) {
        if (event.isSuccess()) {
            moneyEt.setText("");
            ToastUtil.ToastMessage("支付成功");
        } else {
            ToastUtil.ToastMessage(event.getMsg(), ToastUtil.WARN);
        }
    }
}
