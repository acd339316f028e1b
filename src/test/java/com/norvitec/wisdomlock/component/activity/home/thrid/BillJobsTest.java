/*
 * Pays property, water and electricity fees through their screens from the home service grid, then
 * checks the stored order, the result shown to the user and the record lists. fromGrid and
 * meterFee reach a fee screen. agreeAndSubmit ticks the terms and waits for the order row in
 * StubBackend's payOrders, and StubBackend.settle is then called with that row's id. The screen
 * learns the result on resume after the Alipay hand-off, or through a WeChat callback activity
 * launched with an intent from fromWeChat. An order must exist before it is settled, and settling
 * comes before the resume or callback that reports it.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import static com.norvitec.wisdomlock.Screens.shows;
import static com.norvitec.wisdomlock.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.belrolor.bluetoothapp.wxapi.WXEntryActivity;
import com.belrolor.bluetoothapp.wxapi.WXPayEntryActivity;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.home.thrid.pay.ElectricityFeeActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.pay.ElectricityFeeRecordActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.pay.ElectricityListActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.pay.PropertyFeeRecordActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.pay.WaterFeeActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.pay.WaterFeeRecordActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.pay.WaterListActivity;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** Property, water and electricity fees paid from the home service grid; WeChat's pay and mini-program results. */
public class BillJobsTest extends AppTest {

    /** The screen behind a grid button of a community key, started with the intent the grid made. */
    private static <T extends Activity> ActivityController<T> fromGrid(String button, Class<T> type) {
        // Every fee test starts as the same signed-in user holding a community key, since the grid
        // buttons belong to that key.
        Object me = signIn("13800000001", "张三");
        key(me, 1, "阳光小区1幢101", true);
        MainActivity main = home();
        await(() -> shows(main, button));
        tap(main, button);
        // The grid's intent is taken and checked to name the expected class. The screen is then
        // built from that same intent, so it gets the extras the app passed.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume; the controller is returned so
        // tests can pause and resume it later.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The fee screen of a meter: its grid service, then the meter's row in the service's list. */
    private static <T extends Activity> T meterFee(String service, Class<? extends Activity> list, String meter, Class<T> fee) {
        Activity meters = fromGrid(service, list).get();
        // The meter row's text includes the meter's balance, so callers pass the whole row text.
        await(() -> shows(meters, meter));
        tap(meters, meter);
        return next(meters, fee);
    }

    /** The last order the screens submitted. */
    private static Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = StubBackend.rows("payOrders");
        // Takes the newest row; with no orders this throws IndexOutOfBoundsException, so call it
        // only after a submit.
        return orders.get(orders.size() - 1);
    }

    /** Agrees to the payment terms and submits; returns the stored order once it exists. */
    private static Map<String, Object> agreeAndSubmit(Activity screen) {
        // The tick box and the confirm button are clicked only once the agreement section is
        // shown.
        await(() -> screen.findViewById(R.id.agreement_ll).isShown());
        click(screen, R.id.checked_iv);
        click(screen, R.id.confirm_tv);
        // The order is read only once payOrders holds a row.
        await(() -> !StubBackend.rows("payOrders").isEmpty());
        return lastOrder();
    }

    /** The Alipay app would open with the order's QR code. */
    private static void awaitAlipay(Activity screen) {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The started activity's data URI must use the Alipay scheme and carry the order's QR code
        // address.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString()
                .startsWith("alipays://platformapi/startapp?saId=10000007&qrcode=https://qr.example/pay/"));
    }

    @Test
    public void propertyFeePaidByAlipayShowsInRecords() {
        ActivityController<PropertyPaymentActivity> controller = fromGrid("物业缴费", PropertyPaymentActivity.class);
        PropertyPaymentActivity pay = controller.get();
        await(() -> shows(pay, "250.00") && shows(pay, "阳光物业服务有限公司"));
        // tab2 picks a longer period: 1500.00 against the 250.00 monthly fee is 6 months, the
        // count the order stores.
        click(pay, R.id.tab2);
        assertTrue(shows(pay, "1500.00"));
        Map<String, Object> order = agreeAndSubmit(pay);
        assertEquals("I", order.get("status"));
        assertEquals("1500.00", order.get("totalAmt"));
        // numberOfMonths comes back as a long, so the assert compares it with 6L.
        assertEquals(6L, order.get("numberOfMonths"));
        awaitAlipay(pay);
        StubBackend.settle(order.get("id"));
        // Pausing and resuming, as on return from Alipay, makes the screen check the order;
        // settled, it reports success.
        controller.pause().resume();
        awaitToast("支付成功");
        // The paid-until date stored in the order is now shown on the screen.
        await(() -> shows(pay, order.get("payEndDate").toString()));
        // Paying also sets the user's protocolProperty flag to 1.
        assertEquals("1", StubBackend.rows("users").get(0).get("protocolProperty"));
        click(pay, R.id.record_tv);
        PropertyFeeRecordActivity records = next(pay, PropertyFeeRecordActivity.class);
        await(() -> shows(records, "¥ 1500.00") && shows(records, "阳光小区1幢101"));
    }

    @Test
    public void waterFeePaidByWeChatShowsInRecords() {
        WaterFeeActivity fee = meterFee("水费充值", WaterListActivity.class, "1号水表 | 35.50", WaterFeeActivity.class);
        await(() -> shows(fee, "35.50元") && shows(fee, "SB20260001"));
        // tab2 selects the preset that stores totalAmt 100 and payType 2.
        click(fee, R.id.tab2);
        Map<String, Object> order = agreeAndSubmit(fee);
        assertEquals("water", order.get("kind"));
        assertEquals("100", order.get("totalAmt"));
        assertEquals("2", order.get("payType"));
        StubBackend.settle(order.get("id"));
        // A second instance, launched from a copy of the screen's intent, loads the balance again:
        // 35.50 + 100 = 135.50.
        WaterFeeActivity again = launch(WaterFeeActivity.class, new Intent(fee.getIntent()));
        await(() -> shows(again, "135.50元"));
        // The records are opened from the first instance, which is still alive.
        click(fee, R.id.record_tv);
        WaterFeeRecordActivity records = next(fee, WaterFeeRecordActivity.class);
        await(() -> shows(records, "¥ 100.00") && shows(records, "水费"));
    }

    @Test
    public void electricityFeePaidByAlipayShowsInRecords() {
        ElectricityFeeActivity fee = meterFee("电费充值", ElectricityListActivity.class, "1号电表 | 62.00", ElectricityFeeActivity.class);
        await(() -> shows(fee, "62.00元") && shows(fee, "DB20260001"));
        // tab1 together with the Alipay row gives payType 1, and the records later show 50.00 as
        // the paid amount.
        click(fee, R.id.tab1);
        click(fee, R.id.ali_ll);
        Map<String, Object> order = agreeAndSubmit(fee);
        assertEquals("electricity", order.get("kind"));
        assertEquals("1", order.get("payType"));
        awaitAlipay(fee);
        StubBackend.settle(order.get("id"));
        click(fee, R.id.record_tv);
        ElectricityFeeRecordActivity records = next(fee, ElectricityFeeRecordActivity.class);
        await(() -> shows(records, "¥ 50.00"));
    }

    /** The intent WeChat starts a callback screen with to hand back this response. */
    private static Intent fromWeChat(BaseResp resp, int command) {
        Bundle extras = new Bundle();
        // The response's fields go into the extras first, then the values the callback screen is
        // handed: token key, message content, SDK version, package, a checksum, and the command
        // type it dispatches on.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = 0x27000D00;
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", command);
    }

    /** The intent WeChat starts the pay callback with after a payment with this result code. */
    private static Intent fromWeChat(int errCode) {
        PayResp resp = new PayResp();
        // Only errCode is set: ERR_OK reports success and ERR_USER_CANCEL a cancellation.
        resp.errCode = errCode;
        return fromWeChat(resp, ConstantsAPI.COMMAND_PAY_BY_WX);
    }

    @Test
    public void weChatPayResultReachesTheFeeScreen() {
        WaterFeeActivity fee = meterFee("水费充值", WaterListActivity.class, "1号水表 | 35.50", WaterFeeActivity.class);
        await(() -> shows(fee, "35.50元"));
        type(fee, R.id.money_et, "20");
        // The order is submitted and settled before the pay callback is launched.
        StubBackend.settle(agreeAndSubmit(fee).get("id"));
        WXPayEntryActivity callback = launch(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK));
        awaitToast("支付成功");
        assertTrue(callback.isFinishing());
        // On success the callback screen finishes, and the fee screen clears its amount field.
        assertEquals("", ((android.widget.EditText) fee.findViewById(R.id.money_et)).getText().toString());
    }

    @Test
    public void miniProgramPayResultReachesTheFeeScreen() {
        ElectricityFeeActivity fee = meterFee("电费充值", ElectricityListActivity.class, "1号电表 | 62.00", ElectricityFeeActivity.class);
        await(() -> shows(fee, "62.00元"));
        // tab3 pays through the mini program, whose reply carries its result as JSON in extMsg.
        click(fee, R.id.tab3);
        StubBackend.settle(agreeAndSubmit(fee).get("id"));
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // The callback takes the result field of this JSON as the outcome.
        resp.extMsg = "{\"result\":\"success\"}";
        WXEntryActivity callback = launch(WXEntryActivity.class, fromWeChat(resp, ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM));
        awaitToast("支付成功");
        assertTrue(callback.isFinishing());
        assertEquals("", ((android.widget.EditText) fee.findViewById(R.id.money_et)).getText().toString());
    }

    @Test
    public void weChatCancelLeavesTheAmount() {
        WaterFeeActivity fee = meterFee("水费充值", WaterListActivity.class, "1号水表 | 35.50", WaterFeeActivity.class);
        await(() -> shows(fee, "35.50元"));
        type(fee, R.id.money_et, "20");
        agreeAndSubmit(fee);
        // There is no settlement here; a cancel shows its toast and leaves the typed 20 in the
        // field.
        launch(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL));
        awaitToast("支付取消");
        assertEquals("20", ((android.widget.EditText) fee.findViewById(R.id.money_et)).getText().toString());
    }

    @Test
    public void unpaidOrderIsReportedCancelledAndStaysOutOfTheRecords() {
        ActivityController<PropertyPaymentActivity> controller = fromGrid("物业缴费", PropertyPaymentActivity.class);
        PropertyPaymentActivity pay = controller.get();
        await(() -> shows(pay, "250.00"));
        agreeAndSubmit(pay);
        awaitAlipay(pay);
        // Without settle, resuming after the Alipay hand-off reports the payment as cancelled, and
        // the order keeps status I.
        controller.pause().resume();
        awaitToast("取消支付");
        assertEquals("I", lastOrder().get("status"));
        click(pay, R.id.record_tv);
        PropertyFeeRecordActivity records = next(pay, PropertyFeeRecordActivity.class);
        // The records screen shows its empty layout, since the only order was never paid.
        await(() -> records.findViewById(R.id.empty_llayout).isShown());
        assertFalse(shows(records, "阳光小区1幢101"));
    }
}
