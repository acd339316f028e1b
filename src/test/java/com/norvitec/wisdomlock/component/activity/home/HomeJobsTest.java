/*
 * Exercises the home tab against the stub backend. Each test signs a user in, seeds keys and other
 * rows, and opens the main screen through the login activity. It then taps, long-presses or drags
 * as a person would, and checks toasts, dialogs, started intents and the backend's stored rows and
 * recorded calls. homeWith bundles the common start with one home key, and renamedTo holds the
 * rename flow shared by two tests. drag calls the key strip's reorder callback directly.
 */
package com.norvitec.wisdomlock.component.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.norvitec.wisdomlock.Screens.*;


import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.login.LoginByPWActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The home tab ("管家") and its service grid on the backend stand-in. */
public class HomeJobsTest extends AppTest {

    @Test
    public void dashboardOfSelectedKey() {
        Object me = signIn("13800000001", "张三");
        // home = true sets commonlyKey to "1", which puts the key on the home strip the test looks
        // for.
        Object keyId = key(me, 1, "阳光小区1幢101", true).get("id");
        // a notice in the user's inbox for this key, unread
        StubBackend.insert("messages", new HashMap<>(Map.of("messageUserId", me, "type", 1, "keyId", keyId,
                "ikTitle", "12月15日停水通知", "content", "因管道检修停水", "createDate", "2026-12-10 08:00:00", "flag", "0")));
        MainActivity main = home();
        // key strip with the add entries, gates, service grid, news and notice sections
        await(() -> shows(main, "阳光小区1幢101") && shows(main, "+校园管家") && shows(main, "东门") && shows(main, "西门")
                && shows(main, "物业电话") && shows(main, "社区新闻") && shows(main, "社区开展垃圾分类宣传活动")
                && shows(main, "社区公告") && shows(main, "12月15日停水通知"));
        // The notice section's header is the parent of the 社区公告 text, and its red count mark must
        // show because the seeded message's flag is "0".
        android.view.View header = (android.view.View) find(main.getWindow().getDecorView(), "社区公告").getParent();
        assertEquals(android.view.View.VISIBLE, header.findViewById(R.id.count_red_tv).getVisibility());
        tap(main, "12月15日停水通知");
        next(main, com.norvitec.wisdomlock.component.activity.mine.notice.NoticeDetailActivity.class);
        // Opening the notice should mark it read, so the message's flag in the backend becomes
        // "1".
        await(() -> "1".equals(String.valueOf(StubBackend.rows("messages").get(0).get("flag"))));
    }

    private static MainActivity homeWith(int keyType, String name) {
        Object me = signIn("13800000001", "张三");
        key(me, keyType, name, true);
        MainActivity main = home();
        await(() -> shows(main, name));
        return main;
    }

    @Test
    public void openGateAfterConfirming() {
        MainActivity main = homeWith(1, "阳光小区1幢101");
        await(() -> shows(main, "东门"));
        tap(main, "东门");
        // A gate tap asks for confirmation first. 确定 sends the open command, which the backend
        // records in gateCommands with the gate's id.
        choose("确定");
        awaitToast("已开门");
        Map<String, Object> command = StubBackend.rows("gateCommands").get(0);
        assertEquals("1", String.valueOf(command.get("gateId")));
    }

    /** A drag in the key strip as the RecyclerView's ItemTouchHelper reports it: moved, then released. */
    private static void drag(RecyclerView strip, int from, int to) throws ReflectiveOperationException {
        // Finds the ItemTouchHelper among the strip's item decorations; if several match, the last
        // one wins.
        ItemTouchHelper helper = null;
        for (int i = 0; i < strip.getItemDecorationCount(); i++) {
            if (strip.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) strip.getItemDecorationAt(i);
            }
        }
        // The helper keeps its callback in a private field, so it is read by reflection to call
        // onMove and clearView directly instead of synthesising touch events.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder moved = strip.findViewHolderForAdapterPosition(from);
        // onMove moves position 0 onto position 1. clearView marks the release, after which the
        // test expects the keys/userKeySort request.
        callback.onMove(strip, moved, strip.findViewHolderForAdapterPosition(to));
        callback.clearView(strip, moved);
    }

    @Test
    public void reorderKeys() throws Exception {
        Object me = signIn("13800000001", "张三");
        key(me, 1, "阳光小区1幢101", true);
        Object second = key(me, 2, "科技园A座", true).get("id");
        MainActivity main = home();
        await(() -> shows(main, "科技园A座"));
        drag(main.findViewById(R.id.always_rv), 0, 1);
        // The second-inserted key, 科技园A座, must then hold a keySort starting with "0", meaning it
        // moved to the front.
        await(() -> !StubBackend.calls("keys/userKeySort").isEmpty());
        await(() -> String.valueOf(StubBackend.rows("keys").get(1).get("keySort")).startsWith("0"));
        assertEquals(second, StubBackend.rows("keys").get(1).get("id"));
    }

    @Test
    public void renameKey() {
        assertEquals("我家", renamedTo("我家"));
    }

    /**
     * An ampersand in the name must reach the backend unchanged, neither cut off nor escaped.
     */
    @Test
    public void renameKeepsAnAmpersand() {
        assertEquals("张&李的家", renamedTo("张&李的家"));
    }

    /** Renames the home key through its long-press menu and returns the name the backend stored. */
    private static Object renamedTo(String name) {
        MainActivity main = homeWith(1, "阳光小区1幢101");
        press(main, "阳光小区1幢101");
        choose("重命名");
        ChangeHouseNameActivity rename = next(main, ChangeHouseNameActivity.class);
        type(rename, R.id.name_et, name);
        click(rename, R.id.btnRight);
        awaitToast("修改成功");
        // The key is the only row in keys, so index 0 is the renamed one.
        return StubBackend.rows("keys").get(0).get("sonName");
    }

    @Test
    public void deleteKey() {
        MainActivity main = homeWith(1, "阳光小区1幢101");
        press(main, "阳光小区1幢101");
        // Menu, then confirmation. The key must vanish from the backend and from the always_rv
        // strip.
        choose("删除");
        choose("确定");
        await(() -> StubBackend.rows("keys").isEmpty() && find(main.findViewById(R.id.always_rv), "阳光小区1幢101") == null);
    }

    @Test
    public void gridButtonOpensTheClassItsDataNames() {
        MainActivity main = homeWith(1, "阳光小区1幢101");
        await(() -> shows(main, "通知公告"));
        tap(main, "通知公告");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeListActivity.class.getName(), opened.getComponent().getClassName());
        // The grid button passes the selected key as the serializable extra mainKey.
        assertEquals("阳光小区1幢101", ((KeyUsedEntity) opened.getSerializableExtra("mainKey")).getSonName());
    }

    @Test
    public void updateCheckAtHomeCreation() {
        homeWith(1, "阳光小区1幢101");
        await(() -> !StubBackend.calls("v1/appVersion").isEmpty());
        // With no newer version seeded, the version check runs but no update dialog appears.
        assertTrue(dialogWith("是否更新") == null);
    }

    @Test
    public void newerVersionOffersUpdate() {
        Map<String, Object> version = new HashMap<>();
        // A seeded version row with versionNo "2", plus the storage permissions granted below,
        // should make the home screen offer an update.
        version.put("versionNo", "2");
        version.put("versionDesc", "修复问题");
        version.put("upgrade", "0");
        StubBackend.seed("appVersion", version);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = homeWith(1, "阳光小区1幢101");
        await(() -> dialogWith("是否更新") != null);
    }

    @Test
    public void schoolKeyRefusesRemoteOpening() {
        MainActivity main = homeWith(5, "实验小学三年级");
        await(() -> shows(main, "校门"));
        tap(main, "校门");
        // For this key, tapping 校门 shows a toast, and no openCommunityGate request reaches the
        // backend.
        awaitToast("禁止使用远程打开");
        assertTrue(StubBackend.calls("community/openCommunityGate").isEmpty());
    }

    @Test
    public void unknownTokenSendsUserBackToLogin() {
        MainActivity main = homeWith(1, "阳光小区1幢101");
        // With a token the backend does not recognise, the delete request should send the user to
        // login, sign them out and leave the key stored.
        CommonShared.setString("loginToken", "expired");
        // Clears earlier started intents, so the check below sees only intents started after the
        // failed request.
        shadowOf(main).clearNextStartedActivities();
        press(main, "阳光小区1幢101");
        choose("删除");
        choose("确定");
        await(() -> {
            Intent intent = shadowOf(main).peekNextStartedActivity();
            return intent != null && LoginByPWActivity.class.getName().equals(intent.getComponent().getClassName());
        });
        assertFalse(LoginInfo.isLogin);
        assertEquals(1, StubBackend.rows("keys").size());
    }
}
