/*
 * Drives the repair, equipment-request, unit-repair and feedback screens end to end. Each test
 * signs a user in with one key, taps a home-grid button and fills the form. It then attaches a
 * photo through the picker, submits, checks the stored backend row and deletes the entry from the
 * list the screen then shows. fromGrid sets up the user, the key and the camera and storage
 * permissions before the home screen opens, so every test starts with it. A last test checks that
 * an empty equipment form is refused and stores nothing.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import static com.norvitec.wisdomlock.Screens.choose;
import static com.norvitec.wisdomlock.Screens.press;
import static com.norvitec.wisdomlock.Screens.shows;
import static com.norvitec.wisdomlock.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.Screens;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Repairs, equipment requests and feedback sent from the home service grid, with a photo, listed and deleted. */
public class RepairJobsTest extends AppTest {

    /** The screen behind a grid button of the user's key of that type, started with the intent the grid made. */
    private static <T extends Activity> T fromGrid(int keyType, String keyName, String button, Class<T> type) {
        // User and key exist before home() builds the grid; the tests show key type 1 offering
        // 在线报修 and 投诉建议, and type 2 offering 设备申请 and 单位报修.
        Object me = signIn("13800000001", "张三");
        key(me, keyType, keyName, true);
        // Permissions are granted up front so a tap on a photo slot does not stop on a runtime
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = home();
        // The button appears only after the home page has loaded its grid, so tapping earlier
        // would find no view.
        await(() -> shows(main, button));
        tap(main, button);
        // Returns the screen the tap started, typed as the caller asks.
        return next(main, type);
    }

    /** The picture selector the screen opened gives back one photo; the screen uploads it. Returns its stored URL. */
    private static String pickPhoto(Activity screen) {
        answerPicker(screen);
        // The upload runs asynchronously, so the first files row is awaited before its URL is
        // read.
        await(() -> !StubBackend.rows("files").isEmpty());
        // get(0) relies on this being the only upload of the test; String.valueOf keeps the later
        // comparison text-based.
        return String.valueOf(StubBackend.rows("files").get(0).get("url"));
    }

    /** Taps the add slot of the photo grid and picks a photo; waits until the grid shows it beside a new add slot. */
    private static String addPhoto(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.pic_rv);
        // Position 0 is the add slot only while the grid holds no photo, so this helper adds the
        // first photo of a form.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_iv).performClick();
        String url = pickPhoto(screen);
        // Two items mean one photo plus a new add slot: the count goes from 1 (add slot only) to
        // 2.
        await(() -> grid.getAdapter().getItemCount() == 2);
        return url;
    }

    /**
     * Reads the current text of a TextView by id; another view kind under that id throws
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void communityRepairWithPhotoListedAndDeleted() {
        // Key type 1 leads to a list screen first, which must show its empty placeholder before
        // anything is added.
        OnlineRepairListActivity list = fromGrid(1, "阳光小区1幢101", "在线报修", OnlineRepairListActivity.class);
        await(() -> list.findViewById(R.id.empty_llayout).isShown());
        click(list, R.id.add_btn);
        OnlineRepairActivity form = next(list, OnlineRepairActivity.class);
        assertEquals("在线报修", text(form, R.id.txtTitle));
        type(form, R.id.phone_et, "13800000001");
        click(form, R.id.type_tv);
        // The type picker is a dialog that shows asynchronously; choose would find nothing if
        // called before it appears.
        await(() -> Screens.dialogWith("门窗维修") != null);
        choose("门窗维修");
        click(form, R.id.date_tv);
        await(() -> Screens.dialogWith("下午 14:00-18:00") != null);
        choose("下午 14:00-18:00");
        type(form, R.id.comment_et, "厨房水管漏水");
        String url = addPhoto(form);
        awaitListIdle(form);
        click(form, R.id.confirm_btn);
        awaitToast("上报成功");
        Map<String, Object> repair = StubBackend.rows("repairs").get(0);
        assertEquals(url, repair.get("picture"));
        // The community repair is sent with type 2; it is compared as text because the recorded
        // param may be a number or a string.
        assertEquals("2", String.valueOf(StubBackend.lastCall("repairs/addRepairs").params.get("type")));
        // After reporting, the form itself shows the new entry with its content, type and time
        // labels, so the list is checked on form.
        await(() -> shows(form, "报修内容：厨房水管漏水") && shows(form, "报修类型：门窗维修") && shows(form, "报修时间：下午 14:00-18:00"));
        tap(form, "删除");
        choose("确定");
        // Deletion is checked in both places: the repairs collection empties and the empty
        // placeholder shows again.
        await(() -> StubBackend.rows("repairs").isEmpty() && form.findViewById(R.id.empty_llayout).isShown());
    }

    @Test
    public void unitEquipmentRequestListedAndDeleted() {
        // Key type 2 opens the equipment form directly, with no list screen in between.
        OnlineRepairActivity form = fromGrid(2, "云栖科技公司A座", "设备申请", OnlineRepairActivity.class);
        assertEquals("设备申请", text(form, R.id.txtTitle));
        // In this mode top_view is hidden and the content field is labelled 申请内容, so only content
        // and photo are filled.
        assertTrue(!form.findViewById(R.id.top_view).isShown() && shows(form, "申请内容"));
        type(form, R.id.comment_et, "申请一台打印机");
        String url = addPhoto(form);
        awaitListIdle(form);
        click(form, R.id.confirm_btn);
        awaitToast("上报成功");
        // Although the screen class is the same as for repairs, equipment requests land in the
        // equipment collection.
        assertEquals(url, StubBackend.rows("equipment").get(0).get("picture"));
        await(() -> shows(form, "申请内容：申请一台打印机"));
        tap(form, "删除");
        choose("确定");
        await(() -> StubBackend.rows("equipment").isEmpty() && form.findViewById(R.id.empty_llayout).isShown());
    }

    @Test
    public void unitRepairListedAndDeleted() {
        // Unit repairs use their own screen class and store into repairsUnit.
        OnlineRepairCompanyActivity form = fromGrid(2, "云栖科技公司A座", "单位报修", OnlineRepairCompanyActivity.class);
        type(form, R.id.phone_et, "13800000001");
        click(form, R.id.type_tv);
        await(() -> Screens.dialogWith("办公设备") != null);
        choose("办公设备");
        click(form, R.id.date_tv);
        await(() -> Screens.dialogWith("上午 9:00-12:00") != null);
        choose("上午 9:00-12:00");
        type(form, R.id.comment_et, "会议室投影仪不亮");
        String url = addPhoto(form);
        awaitListIdle(form);
        click(form, R.id.confirm_btn);
        awaitToast("上报成功");
        assertEquals(url, StubBackend.rows("repairsUnit").get(0).get("picture"));
        await(() -> shows(form, "报修内容：会议室投影仪不亮") && shows(form, "报修类型：办公设备"));
        tap(form, "删除");
        choose("确定");
        await(() -> StubBackend.rows("repairsUnit").isEmpty() && form.findViewById(R.id.empty_llayout).isShown());
    }

    @Test
    public void feedbackWithPhotoListedAndDeleted() {
        // Feedback, like the community repair, opens a list first and adds through its add_btn.
        FeedbackListActivity list = fromGrid(1, "阳光小区1幢101", "投诉建议", FeedbackListActivity.class);
        click(list, R.id.add_btn);
        FeedbackActivity form = next(list, FeedbackActivity.class);
        assertEquals("投诉建议", text(form, R.id.txtTitle));
        type(form, R.id.phone_et, "13900000002");
        type(form, R.id.comment_et, "楼道灯坏了");
        // The feedback form has a single photo view rather than a photo grid, so pickPhoto is used
        // instead of addPhoto.
        click(form, R.id.pic_iv);
        String url = pickPhoto(form);
        // the upload's reply reaches the screen after the file is stored: wait until the picture shows
        await(() -> ((com.facebook.drawee.view.SimpleDraweeView) form.findViewById(R.id.pic_iv)).getController() != null);
        awaitListIdle(form);
        click(form, R.id.confirm_btn);
        awaitToast("提交成功");
        Map<String, Object> feedback = StubBackend.rows("feedback").get(0);
        assertEquals(url, feedback.get("picture"));
        // The padding spaces are part of the shown label and must match exactly.
        String content = "内        容：楼道灯坏了";
        await(() -> shows(form, content) && shows(form, "联系电话：13900000002"));
        // Feedback entries are removed through press on the content text plus the 确定 confirmation,
        // rather than a 删除 button.
        press(form, content);
        choose("确定");
        await(() -> StubBackend.rows("feedback").isEmpty() && form.findViewById(R.id.empty_llayout).isShown());
    }

    @Test
    public void repairFormRefusesMissingFields() {
        OnlineRepairActivity form = fromGrid(2, "云栖科技公司A座", "设备申请", OnlineRepairActivity.class);
        // Submitting with nothing filled in must stop at the 请输入申请描述 prompt and write no equipment
        // row.
        click(form, R.id.confirm_btn);
        awaitToast("请输入申请描述");
        assertTrue(StubBackend.rows("equipment").isEmpty());
    }
}
