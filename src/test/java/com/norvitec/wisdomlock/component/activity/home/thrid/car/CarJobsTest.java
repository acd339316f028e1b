/*
 * Exercises the car services of the home grid. Key type 2 covers company car requests, manager
 * dispatch or refusal and the end of a trip. Key type 4 covers insurance, violation, annual
 * inspection with payment, repair, alerts, navigation and the external wash button. homeWith signs
 * in, stores a key and opens the home page, and records the user id in me so keyId and inserted
 * rows can point at that user. Rows inserted straight into the backend act as earlier requests,
 * quotes or alerts, and assertions read the collections the screens wrote. submitCarForm and
 * listedThenRemoved share one phone number and vehicle type, so the listed entry can be
 * recognised.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import static com.norvitec.wisdomlock.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The car services of the home service grid, on the backend stand-in. */
public class CarJobsTest extends AppTest {

    /**
     * Set by homeWith; keyId and tests that insert rows owned by this user read it, so homeWith
     * must run first.
     */
    private Object me;

    /** The home page of a signed-in user holding one key of this type (with these extra fields); returns the main screen. */
    private MainActivity homeWith(int keyType, String name, Map<String, Object> keyFields) {
        me = signIn("13800000001", "张三");
        // Without extra fields the key helper is called with the user directly; otherwise the key
        // row is completed here and inserted by hand.
        if (keyFields == null) {
            key(me, keyType, name, true);
        } else {
            // a key row as the backend keeps it, with fields that key() does not set
            Map<String, Object> key = key("0", keyType, name, true);
            key.putAll(keyFields);
            // userId is set after putAll, so keyFields can never override the key's owner.
            key.put("userId", me);
            StubBackend.insert("keys", key);
        }
        MainActivity main = home();
        // Seeing the key name shows the home page has loaded this key before any grid button is
        // looked up.
        await(() -> shows(main, name));
        return main;
    }

    /** Opens the grid button with this name, as the home page does. */
    private static <T extends Activity> T open(MainActivity main, String button, Class<T> type) {
        await(() -> shows(main, button));
        tap(main, button);
        return next(main, type);
    }

    private static Map<String, Object> row(String collection, int index) {
        return StubBackend.rows(collection).get(index);
    }

    /**
     * Pairs alternating arguments into a map, e.g. fields("carType", 1) gives {carType=1}; an odd
     * count throws ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> fields(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The id of the signed-in user's key. */
    private Object keyId() {
        // Returns the id of the first key row owned by me, comparing ids as text since they may be
        // stored as numbers or strings; with no match the test fails with "no key".
        for (Map<String, Object> key : StubBackend.rows("keys")) {
            if (String.valueOf(me).equals(String.valueOf(key.get("userId")))) {
                return key.get("id");
            }
        }
        throw new AssertionError("no key");
    }

    /** A picture taken through the screen's photo button, as the photo selector answers it. */
    private static void pickPhoto(Activity screen) throws Exception {
        // Permissions come first so the tap on pic_iv reaches the picker that answerPicker then
        // answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen, R.id.pic_iv);
        answerPicker(screen);
    }

    /** Fills and submits the phone / vehicle type / time slot / photo form of a car service screen. */
    private static void submitCarForm(Activity screen) throws Exception {
        type(screen, R.id.phone_et, "13900000009");
        click(screen, R.id.type_tv);
        await(() -> dialogWith("小型汽车") != null);
        choose("小型汽车");
        click(screen, R.id.date_tv);
        await(() -> dialogWith("上午 9:00-12:00") != null);
        choose("上午 9:00-12:00");
        pickPhoto(screen);
        SimpleDraweeView photo = screen.findViewById(R.id.pic_iv);
        // The SimpleDraweeView gets a controller only once the upload reply reaches the screen, so
        // waiting here makes the later submit carry the picture.
        await(() -> photo.getController() != null);
    }

    /** The request shows in the screen's list and is removed from there. */
    private static void listedThenRemoved(Activity screen, String collection) {
        // The entry is recognised by the phone and vehicle type that submitCarForm entered, so
        // this helper only fits after that form.
        await(() -> shows(screen, "联系电话：13900000009") && shows(screen, "车辆类型：小型汽车"));
        tap(screen, "删除");
        choose("确定");
        // Removal is checked on both sides: the collection empties and the phone label leaves the
        // screen.
        await(() -> StubBackend.rows(collection).isEmpty() && !shows(screen, "联系电话：13900000009"));
    }

    @Test
    public void requestCompanyCar() {
        MainActivity main = homeWith(2, "科技园A座", null);
        ApplyForCarActivity apply = open(main, "公务用车", ApplyForCarActivity.class);
        click(apply, R.id.date_tv);
        // The date dialog takes the first date row, then the afternoon half, then confirm; the
        // stored remark therefore ends with 下午.
        click(apply, R.id.choose_date_rl1);
        click(apply, R.id.afternoon_tv);
        click(apply, R.id.confirm_tv);
        type(apply, R.id.reason_tv, "拜访客户");
        awaitListIdle(apply);
        click(apply, R.id.confirm_btn);
        awaitToast("提交成功");
        Map<String, Object> request = row("carApplications", 0);
        assertEquals("拜访客户", request.get("content"));
        // Only the half-day suffix is asserted; the date part is left unchecked.
        assertTrue(String.valueOf(request.get("remark")).endsWith("下午"));
        // remarks carries the real name given at sign-in.
        assertEquals("张三", request.get("remarks"));
        assertEquals(String.valueOf(keyId()), String.valueOf(request.get("keyId")));
        await(() -> shows(apply, "用车事由：拜访客户") && shows(apply, "待审核") && shows(apply, "手机号：13800000001"));
    }

    @Test
    public void managerDispatchesACar() {
        // With carType 1 on the key, 公务用车 opens the review list instead of the request form, as
        // this test and managerRefusesARequest show.
        MainActivity main = homeWith(2, "科技园A座", fields("carType", 1));
        // A pending request from another user (id 99) on the same key: isHandled 1, returnType 0
        // and the label 待审核.
        StubBackend.insert("carApplications", fields("userId", 99, "keyId", keyId(), "remark", "2026年12月20日 上午",
                "content", "拜访客户", "remarks", "李四", "isHandled", 1, "returnType", 0, "isHandledName", "待审核"));
        ExamineCarListActivity requests = open(main, "公务用车", ExamineCarListActivity.class);
        await(() -> shows(requests, "申请人：李四"));
        tap(requests, "同意");
        ChooseCarListActivity cars = next(requests, ChooseCarListActivity.class);
        // Plate 浙A12345 is the car whose vehicleId is read back as 1 after dispatch.
        await(() -> shows(cars, "车牌号：浙A12345"));
        tap(cars, "派车");
        awaitToast("派发成功");
        // Dispatch moves isHandled from 1 to 2 and records the chosen vehicle.
        assertEquals("2", String.valueOf(row("carApplications", 0).get("isHandled")));
        assertEquals("1", String.valueOf(row("carApplications", 0).get("vehicleId")));
    }

    @Test
    public void tripOnTheDispatchedCarEnds() {
        MainActivity main = homeWith(2, "科技园A座", null);
        // An already dispatched request of this user: isHandled 2, returnType 2, vehicleId 1, so
        // it appears in their own list as 已派车.
        StubBackend.insert("carApplications", fields("userId", me, "keyId", keyId(), "remark", "2026年12月20日 上午",
                "content", "拜访客户", "isHandled", 2, "returnType", 2, "isHandledName", "已派车", "vehicleId", 1));
        ApplyForCarActivity apply = open(main, "公务用车", ApplyForCarActivity.class);
        await(() -> shows(apply, "已派车"));
        tap(apply, "已派车");
        ApplyDetailActivity trip = next(apply, ApplyDetailActivity.class);
        await(() -> shows(trip, "浙A12345") && shows(trip, "用车事由：拜访客户"));
        // After confirmation, open_ll stores one carCommands row, whose type is asserted as 2.
        click(trip, R.id.open_ll);
        choose("确定");
        awaitToast("指令已发送");
        assertEquals("2", String.valueOf(row("carCommands", 0).get("type")));
        click(trip, R.id.over_tv);
        choose("确定");
        awaitToast("用车结束");
        // Ending the trip moves returnType from 2 to 1.
        assertEquals("1", String.valueOf(row("carApplications", 0).get("returnType")));
    }

    @Test
    public void carInsuranceRequest() throws Exception {
        // Key type 4, named by a plate, brings up the personal car services.
        MainActivity main = homeWith(4, "浙A88888", null);
        CarBuySafeActivity safe = open(main, "车辆保险", CarBuySafeActivity.class);
        submitCarForm(safe);
        awaitListIdle(safe);
        click(safe, R.id.confirm_btn);
        awaitToast("上报成功");
        Map<String, Object> request = row("carInsurances", 0);
        assertEquals("13900000009", request.get("phone"));
        // The stored picture is the uploaded file's URL, recognised by its /files/ path.
        assertTrue(String.valueOf(request.get("picture")).contains("/files/"));
        // Submitting also sets protocolCarInsurance on the first user row, compared as the string
        // "1".
        await(() -> "1".equals(row("users", 0).get("protocolCarInsurance")));
        listedThenRemoved(safe, "carInsurances");
    }

    @Test
    public void violationRequest() throws Exception {
        MainActivity main = homeWith(4, "浙A88888", null);
        CarViolationActivity violation = open(main, "违章处理", CarViolationActivity.class);
        submitCarForm(violation);
        awaitListIdle(violation);
        click(violation, R.id.confirm_btn);
        // No success toast is asserted here; the stored row is awaited instead.
        await(() -> !StubBackend.rows("carViolations").isEmpty());
        assertEquals(String.valueOf(keyId()), String.valueOf(row("carViolations", 0).get("keyId")));
        listedThenRemoved(violation, "carViolations");
    }

    @Test
    public void annualInspectionRequest() throws Exception {
        MainActivity main = homeWith(4, "浙A88888", null);
        CarYearCheckActivity check = open(main, "车辆年检", CarYearCheckActivity.class);
        submitCarForm(check);
        // The annual inspection adds an agency choice after the shared form; the chosen station is
        // stored as companyId 1.
        click(check, R.id.company_tv);
        await(() -> dialogWith("西湖机动车检测站") != null);
        choose("西湖机动车检测站");
        awaitListIdle(check);
        click(check, R.id.confirm_btn);
        await(() -> !StubBackend.rows("carAnnualReviews").isEmpty());
        assertEquals("1", String.valueOf(row("carAnnualReviews", 0).get("companyId")));
        listedThenRemoved(check, "carAnnualReviews");
    }

    @Test
    public void quotedInspectionIsPaidThroughAlipayAndStaysUnpaid() {
        MainActivity main = homeWith(4, "浙A88888", null);
        // the agency's quote on the request
        StubBackend.insert("carAnnualReviews", fields("userId", me, "keyId", keyId(), "phone", "13900000009",
                "typeStr", "小型汽车", "timeStr", "上午 9:00-12:00", "status", "2", "statusStr", "待支付", "totalAmt", "150"));
        CarYearCheckActivity check = open(main, "车辆年检", CarYearCheckActivity.class);
        await(() -> shows(check, "待支付"));
        tap(check, "去支付");
        // The payment panel shows the quoted totalAmt of 150 from the inserted row.
        await(() -> shows(check, "需支付：150"));
        // ali_ll selects the payment method that is stored as payType 1 when pay_btn creates the
        // order.
        click(check, R.id.ali_ll);
        click(check, R.id.pay_btn);
        await(() -> !StubBackend.rows("payOrders").isEmpty());
        Map<String, Object> order = row("payOrders", 0);
        assertEquals("150", String.valueOf(order.get("totalAmt")));
        assertEquals("1", String.valueOf(order.get("payType")));
        // The order is created with status "I"; the test never completes the payment, so the
        // review stays at status "2" below.
        assertEquals("I", order.get("status"));
        // The launched intent uses the alipays scheme and ends with a QR URL carrying the order's
        // reqSeqId, so it is checked only after the order row exists.
        await(() -> {
            Intent alipay = shadowOf(check).peekNextStartedActivity();
            return alipay != null && alipay.getDataString().startsWith("alipays://")
                    && alipay.getDataString().endsWith("&qrcode=https://qr.example/pay/" + order.get("reqSeqId"));
        });
        assertEquals("2", row("carAnnualReviews", 0).get("status"));
    }

    @Test
    public void carRepairAtThePlacePicked() {
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions and a simulated GPS fix are set before the home page opens; the
        // stored latitude 30.28 comes from this fix, not from the typed address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.28);
        fix.setLongitude(120.12);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        MainActivity main = homeWith(4, "浙A88888", null);
        CarRepairActivity repair = open(main, "车辆维修", CarRepairActivity.class);
        type(repair, R.id.phone_et, "13900000009");
        click(repair, R.id.type_tv);
        await(() -> dialogWith("轮胎") != null);
        choose("轮胎");
        click(repair, R.id.date_tv);
        await(() -> dialogWith("下午 14:00-18:00") != null);
        choose("下午 14:00-18:00");
        type(repair, R.id.comment_et, "左前轮漏气");
        click(repair, R.id.address_tv1);
        // address_tv1 opens a place search; the typed address, once confirmed, comes back to the
        // repair form.
        PoiCitySearchActivity place = next(repair, PoiCitySearchActivity.class);
        type(place, R.id.search_et, "文一西路100号");
        click(place, R.id.confirm_tv);
        await(() -> shows(repair, "文一西路100号"));
        awaitListIdle(repair);
        click(repair, R.id.confirm_btn);
        await(() -> !StubBackend.rows("carRepairs").isEmpty());
        Map<String, Object> request = row("carRepairs", 0);
        assertEquals("文一西路100号", request.get("address"));
        assertEquals("30.28", String.valueOf(request.get("latitude")));
        await(() -> shows(repair, "车辆类型：轮胎") && shows(repair, "位置描述：文一西路100号"));
        tap(repair, "删除");
        choose("确定");
        await(() -> StubBackend.rows("carRepairs").isEmpty());
    }

    @Test
    public void carAlarmMessages() {
        MainActivity main = homeWith(4, "浙A88888", null);
        // an alert that the car controller sent about this car
        StubBackend.insert("messages", fields("messageUserId", me, "keyId", keyId(), "type", "carAlert", "title", "车辆震动告警",
                "ikTitle", "车辆震动告警", "content", "车辆于停车场发生震动", "createDate", "2026-12-12 22:10:00", "flag", "0", "status", "10B"));
        // This alert belongs to key 999, not the user's key, so the list must leave it out.
        StubBackend.insert("messages", fields("messageUserId", me, "keyId", 999, "type", "carAlert", "title", "另一辆车的告警",
                "ikTitle", "另一辆车的告警", "content", "", "createDate", "2026-12-12 22:00:00", "flag", "0", "status", "10B"));
        WarningListActivity alerts = open(main, "告警信息", WarningListActivity.class);
        await(() -> shows(alerts, "车辆震动告警"));
        assertTrue(!shows(alerts, "另一辆车的告警"));
        tap(alerts, "车辆震动告警");
        WarningDetailActivity detail = next(alerts, WarningDetailActivity.class);
        await(() -> shows(detail, "车辆于停车场发生震动"));
        // Opening the detail marks the first message read: flag goes from "0" to "1".
        await(() -> "1".equals(String.valueOf(row("messages", 0).get("flag"))));
    }

    @Test
    public void findMyCarNavigates() {
        MainActivity main = homeWith(4, "浙A88888", null);
        await(() -> shows(main, "一键寻车"));
        tap(main, "一键寻车");
        await(() -> dialogWith("高德") != null);
        choose("高德");
        // Choosing the map entry starts a navigation intent aimed at the com.autonavi.minimap
        // package, with dlat=30.2741 in its data.
        Intent navigation = shadowOf(main).getNextStartedActivity();
        assertTrue(navigation.getDataString().contains("dlat=30.2741"));
        assertEquals("com.autonavi.minimap", navigation.getPackage());
    }

    @Test
    public void miniProgramButtonOpensWeChat() {
        MainActivity main = homeWith(4, "浙A88888", null);
        await(() -> shows(main, "洗车服务"));
        tap(main, "洗车服务");
        // This grid button starts an activity of the com.tencent.mm package rather than an in-app
        // screen.
        Intent wechat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }

    @Test
    public void managerRefusesARequest() {
        MainActivity main = homeWith(2, "科技园A座", fields("carType", 1));
        StubBackend.insert("carApplications", fields("userId", 99, "keyId", keyId(), "remark", "2026年12月20日 上午",
                "content", "拜访客户", "remarks", "李四", "isHandled", 1, "returnType", 0, "isHandledName", "待审核"));
        ExamineCarListActivity requests = open(main, "公务用车", ExamineCarListActivity.class);
        await(() -> shows(requests, "申请人：李四"));
        tap(requests, "驳回");
        // Refusal shows 已驳回, removes the 同意 button and sets isHandled to 3.
        await(() -> shows(requests, "已驳回") && !shows(requests, "同意"));
        assertEquals("3", String.valueOf(row("carApplications", 0).get("isHandled")));
    }

    @Test
    public void carServiceRequestNeedsAPhoto() {
        MainActivity main = homeWith(4, "浙A88888", null);
        CarBuySafeActivity safe = open(main, "车辆保险", CarBuySafeActivity.class);
        type(safe, R.id.phone_et, "13900000009");
        click(safe, R.id.type_tv);
        await(() -> dialogWith("小型汽车") != null);
        choose("小型汽车");
        click(safe, R.id.date_tv);
        await(() -> dialogWith("上午 9:00-12:00") != null);
        choose("上午 9:00-12:00");
        // Every field except the photo is filled, so the refusal comes from the missing photo, and
        // carInsurance/add is never called.
        click(safe, R.id.confirm_btn);
        awaitToast("请上传图片凭证");
        assertTrue(StubBackend.calls("carInsurance/add").isEmpty());
    }
}
