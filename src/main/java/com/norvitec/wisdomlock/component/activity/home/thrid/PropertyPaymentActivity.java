/*
 * Runs the property-fee payment screen for the key passed in the intent. onCreate shows the key's
 * address and asks the server whether the payment agreement was already accepted. Each onResume
 * reloads the bill details from the server and then checks any pending ali payment. Tabs for 1, 6
 * or 12 months recompute the total from price and house size. confirm submits the chosen period;
 * the ali branch opens a URI and saves reqSeqId/zpId so the next onResume can query the result,
 * while the wx branch hands off to WxPay and learns the outcome through a WxEvent.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.WebviewActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.pay.PropertyFeeRecordActivity;
import com.norvitec.wisdomlock.component.event.WxEvent;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.PayDetailBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.DateFormatUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;
import com.norvitec.wisdomlock.utils.thrid.WxPay;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * @描述: 物业费缴纳
 */
public class PropertyPaymentActivity extends BaseActivity {

    /**
     * These fields are filled by the generated view binder during ButterKnife.bind and cleared on
     * unbind.
     */
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.all_money_tv)
    TextView allMoneyTv;
    @BindView(R.id.ali_tv)
    TextView aliTv;
    @BindView(R.id.wx_tv)
    TextView wxTv;
    @BindView(R.id.ali_ll)
    LinearLayout aliLl;
    @BindView(R.id.wx_ll)
    LinearLayout wxLl;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.checked_iv)
    ImageView checked_iv;
    @BindView(R.id.agreement_ll)
    View agreement_ll;

    /**
     * keyUsedEntity comes from the intent extra "bean"; bean is null until the first
     * getPaymentDetails response arrives.
     */
    KeyUsedEntity keyUsedEntity;
    PayDetailBean bean;
    /**
     * Both stay empty except between an ali submit and the status query that follows it.
     */
    private String reqSeqId, zpId;//针对支付宝扫码支付时保存数据，用于刷新支付状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_payment);
        // Views must be bound before setData, because setData writes into addressTv, aliTv and
        // wxTv.
        ButterKnife.bind(this);
        setData();
        requestUserInfo();
    }

    private void setData() {
        // Assumes the caller put a KeyUsedEntity under "bean"; its getId is later sent as keyId.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle("物业费缴纳");
        addressTv.setText(keyUsedEntity.getSonName());
        // The ali option is selected by default; confirm reads this selection state to pick
        // payType and the request path.
        aliTv.setSelected(true);
        wxTv.setSelected(false);
    }

    /**
     * 获取用户信息
     */
    void requestUserInfo() {
        // The response's data string replaces the cached LoginInfo before its protocol flag is
        // read.
        RequestUtil.getInstance().requestGET(this, "user/getUserInfo", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject response) {
                LoginInfo.setLoginInfo(response.optString("data"));
                // A flag of "1" means the agreement is already accepted, so the checkbox is
                // pre-ticked; any other value shows agreement_ll so the user can tick it.
                if (!"1".equals(LoginInfo.getInstance().getLoginInfo().getProtocolProperty()))
                    agreement_ll.setVisibility(View.VISIBLE);
                else
                    checked_iv.setSelected(true);
            }

            @Override
            public void onWebFailed(String errorCode, String message) {
                // On failure the checkbox is ticked, so confirm is not blocked by the agreement
                // check.
                checked_iv.setSelected(true);
            }
        });
    }

    /**
     * Shared handler for every listener the binder attaches; ali_ll and wx_ll keep aliTv and wxTv
     * mutually exclusive.
     */
    public void click(View v) {
        switch (v.getId()) {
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
                // Reuses the incoming intent so its extras, including the key bean, carry over to
                // the record screen.
                Intent intent = getIntent();
                intent.setClass(this, PropertyFeeRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tab1:
                chooseTab(0);
                break;
            case R.id.tab2:
                chooseTab(1);
                break;
            case R.id.tab3:
                chooseTab(2);
                break;
        }
    }

    /**
     * Exactly one tab ends up selected for positions 0 to 2; any other position leaves all three
     * cleared and month at 1.
     */
    private void chooseTab(int position) {
        tab1.setSelected(false);
        tab2.setSelected(false);
        tab3.setSelected(false);
        int month = 1;
        switch (position) {
            case 0:
                month = 1;
                tab1.setSelected(true);
                break;
            case 1:
                month = 6;
                tab2.setSelected(true);
                break;
            case 2:
                month = 12;
                tab3.setSelected(true);
                break;
        }

        // Total is months × price × house size, e.g. 6 months at price 2.5 on 80 m² gives 1200,
        // which getDown2String then formats for display.
        try {
            BigDecimal decimal3 = new BigDecimal(month);
            BigDecimal decimal1 = new BigDecimal(bean.getPrice());
            BigDecimal decimal2 = new BigDecimal(bean.getHouseSize());
            String money = ToolUtil.getDown2String(decimal3.multiply(decimal1).multiply(decimal2));
            allMoneyTv.setText(money);
        } catch (Exception e) {
            allMoneyTv.setText("");
        }

    }

    /**
     * 是否同意选中
     */
    public void checkAgree(View view) {
        // Flips the selection state that confirm checks before allowing a submit.
        if (checked_iv.isSelected()) checked_iv.setSelected(false);//选中置为不选中
        else checked_iv.setSelected(true);
    }

    /**
     * Opens the payment agreement page under RequestUtil.BaseUrl in the app's web view.
     */
    public void agree(View view) {
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("url", RequestUtil.BaseUrl + "protocol/payment.html");
        intent.putExtra("title", "智慧万家支付缴费服务协议");
        startActivity(intent);
    }

    /**
     * 数据回显
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Details are fetched per key, so the same screen serves whichever key was passed in.
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "propertyPayment/getPaymentDetails",
                map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                        // bean is set before chooseTab(0) below, which needs its price and house
                        // size.
                        bean = JsonUtil.parseJsonToBean(response.optString("data"), PayDetailBean.class);
                        areaTv.setText(bean.getHouseSize() + "m²");
                        dateTv.setText(bean.getPayStartDate());//缴费期开始
                        companyTv.setText(bean.getZpeName());
                        // A positive totalAmt marks the bill as overdue in state_tv; zero or less
                        // clears the label.
                        if (bean.getTotalAmt().doubleValue() > 0.0) state_tv.setText("（已逾期）");
                        else state_tv.setText("");
                        // Resets to the one-month tab and recomputes the total from the freshly
                        // loaded price and size.
                        chooseTab(0);
                    }

                    @Override
                    public void onWebFailed(String errorCode, String message) {
                        ToastUtil.ToastMessage(message, ToastUtil.WARN);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, including when the user comes back
        // from the external payment app.
        loadData();
        apiStatus();
    }


    /**
     * 刷新支付状态
     */
    private void apiStatus() {
        // Only an ali submit sets reqSeqId, so without a pending ali payment no query is sent.
        if (!StringUtil.isNotEmpty(reqSeqId))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("reqSeqId", reqSeqId);
        map.put("zpId", zpId);

        RequestUtil.getInstance().requestWWWPOST(this, "pay/executeQuery",
                map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                        String status = response.optString("data");
                        // Cleared before the status is checked, so each submission is queried at
                        // most once, even when data is empty and no message is shown.
                        reqSeqId = "";
                        zpId = "";
                        if (StringUtil.isNotEmpty(status)) {
                            switch (status) {
                                case "I":
                                    ToastUtil.ToastMessage("取消支付", ToastUtil.WARN);
                                    break;
                                case "P":
                                    ToastUtil.ToastMessage("取消支付", ToastUtil.WARN);
                                    break;
                                //支付成功
                                case "S":
                                    // Only "S" counts as success: the total is cleared and then
                                    // recomputed for one month; "I", "P", "F" and any other value
                                    // all show the same warning.
                                    allMoneyTv.setText("");
                                    chooseTab(0);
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
                    public void onWebFailed(String errorCode, String message) {
                        ToastUtil.ToastMessage(message, ToastUtil.WARN);
                    }
                });

    }

    private void confirm() {
        // The selected tab sets the period length; the else branch covers tab3 and also the case
        // where no tab is selected, giving 12 months.
        String endDate = null;
        if (tab1.isSelected()) {//缴纳一个月
            endDate = DateFormatUtil.getMonthDelay(dateTv.getText().toString(), 1);
        } else if (tab2.isSelected()) {//缴纳六个月
            endDate = DateFormatUtil.getMonthDelay(dateTv.getText().toString(), 6);
        } else {//缴纳 12 个月
            endDate = DateFormatUtil.getMonthDelay(dateTv.getText().toString(), 12);
        }

        // An empty result, for example from an empty or unparsed start date in dateTv, stops the
        // submit with a warning.
        if (!StringUtil.isNotEmpty(endDate)) {
            ToastUtil.ToastMessage("请选择缴费账期", ToastUtil.WARN);
            return;
        }

        // Blocks the submit until the agreement checkbox is ticked.
        if (!checked_iv.isSelected()) {
            ToastUtil.ToastMessage("请同意协议", ToastUtil.WARN);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("houseSize", bean.getHouseSize());//房屋大小（单位平方米）
        map.put("houseType", bean.getHouseType());//房屋用途
        map.put("keyId", keyUsedEntity.getId());//钥匙id
        // The month count is recomputed from the start and end dates rather than taken from the
        // tab.
        map.put("numberOfMonths", DateFormatUtil.getMonthDif(dateTv.getText().toString(), endDate));//缴费月数
        map.put("payEndDate", endDate);//缴费期结束日期
        map.put("payStartDate", dateTv.getText().toString());//缴费期开始日期
        if (aliTv.isSelected()) map.put("payType", 1);//微信或则支付宝 1:ali  2:wx
        else map.put("payType", 2);
        map.put("price", bean.getPrice());//物业费每平米每月金额
        // The amount sent is whatever allMoneyTv shows, so it is blank if chooseTab could not
        // compute a total.
        map.put("totalAmt", allMoneyTv.getText().toString());//支付总额 保留两位小数
        map.put("token", CommonShared.getString("loginToken", ""));//票据
        map.put("type", "1");// 1:物业费

        // Both branches post the same map to the same endpoint; they differ only in how the
        // response starts the payment.
        if (aliTv.isSelected()) {
            RequestUtil.getInstance().requestPOST(this, "propertyPayment/submit",
                    map, true, true, new RequestUtil.WebCallBack() {
                        @Override
                        public void onWebSuccess(JSONObject response) {
                            String qrCode = response.optJSONObject("data").optString("qrCode");
                            // Saved so that apiStatus, run on the next onResume, can ask the
                            // server for this payment's result.
                            reqSeqId = response.optJSONObject("data").optString("reqSeqId");
                            zpId = response.optJSONObject("data").optString("zpId");

                            // startActivity throws when no installed app handles the URI; the
                            // catch turns that into a warning toast.
                            try {
                                String str = "alipays://platformapi/startapp?saId=10000007&qrcode=" + qrCode;
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(str));
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.ToastMessage("请先安装支付宝", ToastUtil.WARN);
                            }
                        }

                        @Override
                        public void onWebFailed(String errorCode, String message) {
                            ToastUtil.ToastMessage(message, ToastUtil.WARN);
                        }
                    });
        } else {
            RequestUtil.getInstance().requestPOST(this, "propertyPayment/submit",
                    map, true, true, new RequestUtil.WebCallBack() {
                        @Override
                        public void onWebSuccess(JSONObject response) {
                            //提交成功后 直接开始微信支付
                            if ("2".equals(response.optJSONObject("data").optString("payChannel")))
                                WxPay.goWxPay(PropertyPaymentActivity.this, response.optJSONObject("data").optString("qrCode"));
                            else
                                WxPay.goWx(PropertyPaymentActivity.this, map);
                        }

                        @Override
                        public void onWebFailed(String errorCode, String message) {
                            ToastUtil.ToastMessage(message, ToastUtil.WARN);
                        }
                    });
        }

        // Called right after the submit call, not from its callbacks, so the agreement is reported
        // whatever the submit returns.
        hasAgree();
    }

    /**
     * 提交同意支付协议
     */
    private void hasAgree() {
        // The type value 1 matches the "type" sent with the fee submit, and both callbacks ignore
        // the server's answer.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        RequestUtil.getInstance().requestWWWPOST(this, "v1/agreeToPaymentAgreement",
                map, true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {

                    }

                    @Override
                    public void onWebFailed(String errorCode, String message) {

                    }
                });
    }

    /**
     * Receives WxEvent posts through EventBus; on success it clears and recomputes the total just
     * as apiStatus does for "S", otherwise it shows the event's message.
     */
    @Subscribe
    public void onEventMainThread(WxEvent event) {
        if (event.isSuccess()) {//支付成功回调
            allMoneyTv.setText("");
            chooseTab(0);
            ToastUtil.ToastMessage("支付成功");
        } else {
            ToastUtil.ToastMessage(event.getMsg(), ToastUtil.WARN);
        }
    }

}
