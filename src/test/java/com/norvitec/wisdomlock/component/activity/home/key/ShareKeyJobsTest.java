/*
 * Exercises key sharing from a house key's detail screen: allotting to a friend, taking back and
 * returning a grant, the face capture path, editing a car plate, approving a take-over, and the
 * service grid's key lists. Set-up runs through KeyTest's HTTP helpers as any user. The UI is
 * driven as the signed-in user. Results are checked in StubBackend's tables or through the API as
 * the other party. The static helpers date, data, grant and allot are shared with KeyRulesTest,
 * which imports them.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.activity.friend.FriendChooseActivity;
import com.norvitec.wisdomlock.component.activity.home.KeyDetailActivity;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Sharing a key, taking it back, face photos and reviewing requests, from the key's detail. */
@SuppressWarnings("unchecked")
public class ShareKeyJobsTest extends KeyTest {

    /**
     * The name house() gives to the first room of community 1; tests open that key's detail by
     * tapping this text in the key manager's list.
     */
    static final String HOUSE = "阳光小区1幢1单元101室";

    /** Picks today + days in the date picker that the view opens. */
    static void date(Activity a, int id, int days) {
        click(a, id);
        // The clicked view must open a DatePickerDialog; the latest dialog is cast, so any other
        // kind of dialog fails the cast.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls month and year over, so 7 days from the 28th of a 31-day
        // month gives the 4th of the next month.
        c.add(Calendar.DAY_OF_MONTH, days);
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the picker's callback before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object data(Object userId, String path, Map<String, Object> params) {
        // Keeps only the data part of the reply; code and message are dropped, so callers that
        // need the code use call.
        return call(userId, path, params).get("data");
    }

    static void grant(Object owner, Object keyId, Object to) {
        // assignType 1 shows up as an allotment (配发) and 2 as a rental (出租), as
        // keyAdminListsFromTheServiceGrid checks; the code must be 200, which Gson reads as 200.0.
        assertEquals(200.0, call(owner, "keys/assignKey", Map.of("keyId", keyId, "assignType", "1", "assignUserId", "" + to,
                "startTime", "2026-12-01", "endTime", "2026-12-31")).get("code"));
    }

    /** From the key's detail: 配发, the friend ticked in FriendChooseActivity, today to a week on, submitted. */
    static void allot(KeyDetailActivity detail, String friend) {
        click(detail, R.id.peifa_tv);
        AllotmentActivity allot = awaitNext(detail, AllotmentActivity.class);
        click(allot, R.id.phone_iv);
        // The request intent is peeked before next consumes it, so the chooser's result can be
        // matched to it below.
        Intent ask = shadowOf(allot).peekNextStartedActivity();
        FriendChooseActivity chooser = next(allot, FriendChooseActivity.class);
        tap(friend);
        tap("确定");
        // The chooser's result intent is handed to the allotment screen by hand, against the
        // request peeked above.
        shadowOf(allot).receiveResult(ask, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // The start date is today and the end date seven days on.
        date(allot, R.id.start_date_iv, 0);
        date(allot, R.id.end_date_iv, 7);
        click(allot, R.id.submit_btn);
    }

    @Test
    public void allotKeyToFriendFromDetail() {
        Object me = signIn("13800000001", "张三");
        Object li = user("13800000002", "李四");
        friend(me, li, "李四", "13800000002");
        house(me, 1, 1);
        KeyDetailActivity detail = detail(HOUSE, KeyDetailActivity.class);
        allot(detail, "李四");
        // the success dialog, once the backend holds the grant
        await(() -> StubBackend.rows("grants").size() == 1 && byId(R.id.my_dialog_sure_tv) != null);
        // Relaunching the detail with its own intent loads the key again, so its list shows the
        // new allotment.
        launch(KeyDetailActivity.class, detail.getIntent());
        await(() -> showsPart("配发给李四"));
        // The friend now sees the house among his keys in use.
        assertEquals(HOUSE, ((List<Map<String, Object>>) data(li, "keys/getUsedKey", Map.of())).get(0).get("sonName"));
    }

    @Test
    public void holderTakesBackAnAllottedKey() {
        Object me = signIn("13800000001", "张三");
        Object li = user("13800000002", "李四");
        grant(me, house(me, 1, 1), li);
        detail(HOUSE, KeyDetailActivity.class);
        tap("收回");
        tapId(R.id.my_dialog_sure_tv);
        // Taking back deletes the only grant row.
        await(() -> StubBackend.rows("grants").isEmpty());
        assertEquals(List.of(), data(li, "keys/getUserKeys", Map.of("dictValue", "1")));
    }

    @Test
    public void friendReturnsTheKey() {
        Object li = user("13800000002", "李四");
        Object id = house(li, 1, 1);
        // The other user owns the key and grants it to the signed-in user, so the detail opened
        // here is that of a granted key, which the test returns.
        grant(li, id, signIn("13800000001", "张三"));
        KeyDetailActivity detail = detail(HOUSE, KeyDetailActivity.class);
        tap("返还");
        tapId(R.id.my_dialog_sure_tv);
        awaitToast("返还成功");
        // A successful return closes the detail screen.
        assertTrue(detail.isFinishing());
        assertEquals(List.of(), data(li, "keys/getAllotmentByKeyId", Map.of("keyId", id)));
    }

    @Test
    public void faceCaptureStopsAtTheRefusedLicence() {
        house(signIn("13800000001", "张三"), 1, 1);
        KeyDetailActivity detail = detail(HOUSE, KeyDetailActivity.class);
        // Confirm and the face icon are pressed only once the collection section is shown.
        await(() -> detail.findViewById(R.id.collection_ll).isShown());
        click(detail, R.id.confirm_btn);
        click(detail, R.id.face_iv);
        // Initialisation failure ends in a toast, and no capture screen is started.
        awaitToast("初始化失败");
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void carPlateChangedThroughEdit() {
        Object me = signIn("13800000001", "张三");
        // The car key is created through the API with keyType 4 and is then found under the
        // manager's 车辆 tab.
        call(me, "carKeys/addCarKey", Map.of("keyName", "浙A12345", "keyType", "4", "uName", "张三", "uPhone", "13800000001"));
        KeyManagerActivity manager = manager();
        tap("车辆");
        press("浙A12345");
        tap("编辑");
        AddCarActivity car = next(manager, AddCarActivity.class);
        // Waits for the editor to show the current plate before typing, so the new plate is not
        // overwritten when the old one loads.
        await(() -> "浙A12345".equals(((TextView) car.findViewById(R.id.plat_et)).getText().toString()));
        type(car, R.id.plat_et, "浙B54321");
        click(car, R.id.confirm_btn);
        awaitToast("修改成功");
        Map<String, Object> key = StubBackend.rows("keys").get(0);
        // Editing the plate changes both keyName and sonName of the only key row.
        assertEquals(List.of("浙B54321", "浙B54321"), List.of(key.get("keyName"), key.get("sonName")));
    }

    @Test
    public void holderApprovesATakeOverAndEarlierGrantsEnd() {
        Object me = signIn("13800000001", "张三");
        Object id = house(me, 1, 1);
        Object li = user("13800000002", "李四"), wang = user("13800000003", "王五");
        grant(me, id, wang);
        // The take-over request carries the applicant's own room and relative, which approval
        // copies into his key.
        call(li, "keys/addTransferRecord", Map.of("keyId", id, "communityId", 1, "floorId", "11", "unitId", "111", "houseId", "1111",
                "uName", "李四", "uPhone", "13800000002", "relatives1Name", "李小四", "keyType", "1"));
        KeyDetailActivity detail = detail(HOUSE, KeyDetailActivity.class);
        // The red count appears once the pending request has been loaded.
        await(() -> detail.findViewById(R.id.red_count).isShown());
        click(detail, R.id.shenhe_tv);
        next(detail, ExamineListActivity.class);
        tap("同意");
        tapId(R.id.my_dialog_sure_tv);
        awaitToast("处理成功");
        // After approval the former holder and the earlier grantee both lose the key, and the
        // applicant holds it with his relative and a transfer count of 0.
        assertEquals(List.of(), data(me, "keys/getUserKeys", Map.of("dictValue", "1")));
        assertEquals(List.of(), data(wang, "keys/getUserKeys", Map.of("dictValue", "1")));
        Map<String, Object> key = ((List<Map<String, Object>>) data(li, "keys/getUserKeys", Map.of("dictValue", "1"))).get(0);
        assertEquals(List.of(HOUSE, "李小四", 0.0), List.of(key.get("sonName"),
                ((List<Map<String, Object>>) key.get("relatives")).get(0).get("zkr_name"), key.get("transferCount")));
    }

    @Test
    public void keyAdminListsFromTheServiceGrid() {
        Object me = signIn("13800000001", "张三");
        Object id = house(me, 1, 1);
        grant(me, id, user("13800000002", "李四"));
        // A second assignment, of type 2, rents the same key to a third user.
        assertEquals(200.0, call(me, "keys/assignKey", Map.of("keyId", id, "assignType", "2", "assignUserId", "" + user("13800000003", "王五"),
                "startTime", "2026-12-01", "endTime", "2026-12-31")).get("code"));
        MainActivity main = home();
        gridPageWith(main, "托管出租");
        tap("托管出租");
        next(main, TrustListActivity.class);
        await(() -> showsPart("出租给王五"));
        // The rental list holds rentals only, not the allotment.
        assertTrue(!showsPart("配发给李四"));
        gridPageWith(main, "管家管理");
        tap(main, "管家管理");
        next(main, KeySubletListActivity.class);
        // The key management list shows both the rental and the allotment.
        await(() -> showsPart("出租给王五") && showsPart("配发给李四"));
        gridPageWith(main, "授权配发");
        tap(main, "授权配发");
        next(main, AuthListActivity.class);
        tap("收回");
        tapId(R.id.my_dialog_sure_tv);
        // Taking back from the authorisation list leaves one of the two rows in grants.
        await(() -> StubBackend.rows("grants").size() == 1);
    }
}
