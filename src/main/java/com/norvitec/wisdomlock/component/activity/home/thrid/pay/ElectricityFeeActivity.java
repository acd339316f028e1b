/*
 * Lets the user top up an electricity meter tied to a key and pay through one of two external
 * payment flows. onCreate binds the views, reads the key ("bean") and meter ("item") extras and
 * presets the form. It also asks the server for the user's profile to decide whether the payment
 * agreement must still be accepted. Each onResume reloads the meter balance and, if confirm left
 * request ids in reqSeqId and zpId, queries that payment's result and clears the ids. A WxEvent
 * delivered through EventBus reports a payment result as well.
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
import com.norvitec.wisdomlock.model.bean.ElecListBean;
import com.norvitec.wisdomlock.model.bean.ElectricDetailBean;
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

public class ElectricityFeeActivity extends BaseActivity {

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
     * keyUsedEntity supplies keyId for every meter and payment request. elecListBean is the chosen
     * meter, and its id goes into both the info query and the submit.
     */
    KeyUsedEntity keyUsedEntity;
    ElecListBean elecListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_fee);
        ButterKnife.bind(this);
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        elecListBean = (ElecListBean) getIntent().getSerializableExtra("item");
        initData();
        requestUserInfo();
    }

    void requestUserInfo() {
        RequestUtil.getInstance().requestGET(this, "user/getUserInfo", null
                , true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                        LoginInfo.setLoginInfo(response.optString("data"));
                        // Any value other than "1", null included, shows the agreement row and
                        // leaves the box unticked, so confirm refuses until the user ticks it. "1"
                        // pre-ticks the box.
                        if (!"1".equals(LoginInfo.getInstance().getLoginInfo().getProtocolElectricity())) {
                            agreement_ll.setVisibility(View.VISIBLE);
                        } else {
                            checked_iv.setSelected(true);
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        // If the profile cannot be fetched, the agreement counts as accepted.
                        checked_iv.setSelected(true);
                    }
                });

    }

    private void initData() {
        moneyEt.setFilters(new InputFilter[]{new CashierInputFilter()});
        // aliTv and wxTv form a two-way choice through their selected state, with the second one
        // as the default; confirm reads aliTv.isSelected to pick payType.
        aliTv.setSelected(false);
        wxTv.setSelected(true);
        setTitle("电费充值");
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.ali_ll:
                aliTv.setSelected(true);
                wxTv.setSelected(false);
                break;
            case R.id.confirm_tv:
                confirm();
                break;
            case R.id.record_tv:
                // Reuses the incoming intent, so the record screen receives the same bean and item
                // extras.
                Intent intent = getIntent();
                intent.setClass(ElectricityFeeActivity.this, ElectricityFeeRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tab1:
                // Each preset tab fills in a fixed amount and moves the cursor to its end. For
                // example, after tab2 the text is 100 and the cursor sits at index 3.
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
            case R.id.wx_ll:
                aliTv.setSelected(false);
                wxTv.setSelected(true);
                break;
        }
    }

    private void loadData() {
        Map map = new HashMap<>();
        // keyId is always sent; the meter id is added only when a meter was passed in.
        map.put("keyId", "" + keyUsedEntity.getId());
        if (elecListBean != null) {
            map.put("id", "" + elecListBean.getId());
        }

        RequestUtil.getInstance().requestGET(this, "device/getMetersInfoById", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                ElectricDetailBean bean = JsonUtil.parseJsonToBean(response.optString("data"), ElectricDetailBean.class);
                if (bean != null) {
                    Log.e("bean->", bean.toString());
                    areaTv.setText(bean.getSonName());
                    companyTv.setText(bean.getName());
                    // The balance is formatted by ToolUtil.getDown2String and suffixed with the
                    // yuan sign.
                    moneyTv.setText(ToolUtil.getDown2String(bean.getMeterBalance()) + "元");
                    codeTv.setText(bean.getMeterNumber());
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
        // Runs on first show and again on return from a payment app, so the balance refreshes
        // after paying.
        loadData();
        apiStatus();
    }

    private String reqSeqId, zpId;

    private void apiStatus() {
        // There is nothing to check unless confirm stored a request id, so the first resume makes
        // no status call.
        if (!StringUtil.isNotEmpty(reqSeqId)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("reqSeqId", reqSeqId);
        map.put("zpId", zpId);

        RequestUtil.getInstance().requestWWWPOST(this, "pay/executeQuery", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                String status = response.optString("data");
                // The ids are cleared before the status is read, so the same payment is queried
                // only once even if this screen resumes again.
                reqSeqId = "";
                zpId = "";

                if (StringUtil.isNotEmpty(status)) {
                    switch (status) {
                        // Only "S" counts as paid and clears the amount. Any other non-empty
                        // status shows a warning toast, and an empty one shows nothing.
                        case "S":
                            moneyEt.setText("");
                            ToastUtil.ToastMessage("支付成功");
                            break;

                        default:
                            ToastUtil.ToastMessage("取消支付", ToastUtil.WARN);
                            break;
                    }
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // On a failed query the ids stay set, so the next onResume asks again.
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void confirm() {
        String amount = moneyEt.getText().toString();

        // The checks run in order: an empty amount is rejected first, then an unticked agreement
        // box.
        if (!StringUtil.isNotEmpty(amount)) {
            ToastUtil.ToastMessage("请输入充值金额");
            return;
        }

        if (!checked_iv.isSelected()) {
            ToastUtil.ToastMessage("请同意协议", ToastUtil.WARN);
            return;
        }


        Map map = new HashMap<>();
        map.put("keyId", "" + keyUsedEntity.getId());
        // payType is "1" when aliTv is selected and "2" otherwise, while type is "2" on every
        // submit.
        if (aliTv.isSelected()) {
            map.put("payType", "1");
        } else {
            map.put("payType", "2");
        }
        map.put("totalAmt", amount);
        // The token comes from shared preferences under loginToken and is empty when absent.
        map.put("token", CommonShared.getString("loginToken", ""));
        map.put("type", "2");
        map.put("meterId", elecListBean.getId());

        if (aliTv.isSelected()) {
            RequestUtil.getInstance().requestPOST(this, "electricityPayment/submit", map, true, true, new RequestUtil.WebCallBack() {
                @Override
                public void onWebSuccess(JSONObject response) {
                    // The response's data object carries the code handed to the payment app, plus
                    // the two ids that apiStatus later sends back.
                    String qrCode = response.optJSONObject("data").optString("qrCode");

                    // Storing these ids is what makes the next onResume call the status query.
                    reqSeqId = response.optJSONObject("data").optString("reqSeqId");
                    zpId = response.optJSONObject("data").optString("zpId");

                    // startActivity throws when no installed app handles the alipays: URI. That is
                    // caught here and shown as an install prompt.
                    try {
                        String url = "alipays://platformapi/startapp?saId=10000007&qrcode=" + qrCode;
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

            RequestUtil.getInstance().requestPOST(this, "electricityPayment/submit", map, true, true, new RequestUtil.WebCallBack() {
                @Override
                public void onWebSuccess(JSONObject response) {

                    // A payChannel of "2" from the server sends the returned code to goWxPay; any
                    // other value hands the original request map to goWx.
                    if ("2".equals(response.optJSONObject("data").optString("payChannel"))) {//微信
                        WxPay.goWxPay(ElectricityFeeActivity.this, response.optJSONObject("data").optString("qrCode"));
                    } else {
                        WxPay.goWx(ElectricityFeeActivity.this, map);
                    }

                }

                @Override
                public void onWebFailed(String code, String msg) {
                    ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                }
            });

        }

        // Posts type 2 to the agreement endpoint as soon as the submit is dispatched, without
        // waiting for its reply. The response is ignored either way.
        hasAgree();
    }

    private void hasAgree() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);
        RequestUtil.getInstance().requestWWWPOST(this, "v1/agreeToPaymentAgreement", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    public void checkAgree(View view) {
        // Toggles the tick that confirm requires before it will submit.
        if (checked_iv.isSelected()) {
            checked_iv.setSelected(false);
        } else {
            checked_iv.setSelected(true);
        }

    }

    public void agree(View view) {
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        // The agreement page is loaded in WebviewActivity from a path under the server's base URL.
        intent.putExtra("url", RequestUtil.BaseUrl + "protocol/payment.html");
        intent.putExtra("title", "智慧万家支付缴费服务协议");
        startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(WxEvent msg) {
        // Success clears the amount, as an "S" status does in apiStatus; a failure shows the
        // event's own message.
        if (msg.isSuccess()) {
            moneyEt.setText("");
            ToastUtil.ToastMessage("支付成功");
        } else {
            ToastUtil.ToastMessage(msg.getMsg(), ToastUtil.WARN);
        }
    }
}
