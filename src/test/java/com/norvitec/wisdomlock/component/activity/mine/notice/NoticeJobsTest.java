/*
 * Runs the notice screens end to end under Robolectric against the stub backend. Each test seeds
 * users, keys and message rows straight into StubBackend, signs in, and walks the UI from the home
 * grid. It then checks both what the screens show and which rows the stub holds afterwards. Tests
 * switch the signed-in account with signInAs while keeping earlier activity instances, so one list
 * or detail screen is reused after the other side acts. badge reads the unread count from the
 * newest badge broadcast.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import static com.norvitec.wisdomlock.Screens.choose;
import static com.norvitec.wisdomlock.Screens.press;
import static com.norvitec.wisdomlock.Screens.shows;
import static com.norvitec.wisdomlock.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Notices read from the home grid's "通知公告", and published by a key's manager, on the backend stand-in. */
public class NoticeJobsTest extends AppTest {

    /** Another account (registered, not signed in on the app); returns its id. */
    private static Object account(String phone, String realName) {
        // The password is fixed and the account is only stored, not signed in; the id is read from
        // the row map that insert returns.
        return StubBackend.insert("users", new HashMap<>(Map.of("phone", phone, "passwd", "abc123", "realName", realName))).get("id");
    }

    /** A community key of the manager (permissionType 1) that the other account holds too. */
    private static void sharedKey(Object manager, Object other) {
        // The manager's key reuses the fields built for the other account's key, so both rows name
        // the same house; it is copied into a HashMap so userId and permissionType can be
        // overwritten.
        Map<String, Object> key = new HashMap<>(key(other, 1, "阳光小区1幢101", true));
        key.put("userId", manager);
        key.put("permissionType", 1);
        StubBackend.insert("keys", key);
    }

    /** The notice list, opened from the home grid's "通知公告". */
    private static NoticeListActivity notices() {
        MainActivity main = home();
        // The home grid fills in asynchronously, so tapping before the entry shows would miss it.
        await(() -> shows(main, "通知公告"));
        tap(main, "通知公告");
        return next(main, NoticeListActivity.class);
    }

    private static Map<String, Object> message(Object userId, Object keyId, String title) {
        // status "10B" is the online state that the publish test toggles with "10A", and flag "0"
        // is unread: opening the detail is expected to turn it into "1".
        return StubBackend.insert("messages", new HashMap<>(Map.of("messageUserId", userId, "type", 1, "keyId", keyId, "zkaId", keyId,
                "ikTitle", title, "content", title + "的内容", "createDate", "2026-12-11 08:00:00", "status", "10B", "flag", "0")));
    }

    /** The unread count of the last badge update. */
    private static int badge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Walks backwards so the newest update wins: broadcasts with counts 2 then 1 give 1.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        // -1 means no badge broadcast yet; no real count equals it, so an await on a count keeps
        // polling.
        return -1;
    }

    /** The manager's "我的发布", reached from the notice list; publishes a notice there (right button: online). */
    private static MyNoticeActivity publish(String title, String text) {
        NoticeListActivity list = notices();
        tap(list, "我的发布");
        MyNoticeActivity mine = next(list, MyNoticeActivity.class);
        // the list refreshes after publishing only if its first load is over (a refresh in progress ignores another)
        awaitListIdle(mine);
        type(mine, R.id.title_et, title);
        type(mine, R.id.content_et, text);
        click(mine, R.id.right_tv);
        awaitToast("提交成功");
        // Seeing the title on the list confirms that the refresh after publishing came back.
        await(() -> shows(mine, title));
        return mine;
    }

    @Test
    public void searchReadAndDeleteNotices() {
        Object me = signIn("13800000001", "张三");
        Object keyId = key(me, 1, "阳光小区1幢101", true).get("id");
        Object read = message(me, keyId, "电梯检修通知").get("id");
        message(me, keyId, "消防演练通知");
        NoticeListActivity list = notices();
        await(() -> shows(list, "电梯检修通知") && shows(list, "消防演练通知"));

        type(list, R.id.search_et, "电梯");
        click(list, R.id.search_tv);
        await(() -> !shows(list, "消防演练通知"));
        assertTrue(shows(list, "电梯检修通知"));

        tap(list, "电梯检修通知");
        NoticeDetailActivity detail = next(list, NoticeDetailActivity.class);
        // Two unread notices and one opened gives a count of 1; get(0) is the first message
        // inserted, the one just read.
        await(() -> badge() == 1);
        assertTrue(shows(detail, "电梯检修通知的内容"));
        assertEquals("1", StubBackend.rows("messages").get(0).get("flag"));

        // The list activity is still alive behind the detail, so its row can be long-pressed and
        // deleted through the confirm dialog.
        press(list, "电梯检修通知");
        choose("确定");
        await(() -> !shows(list, "电梯检修通知"));
        assertEquals(1, StubBackend.rows("messages").size());
        assertTrue(StubBackend.rows("messages").stream().noneMatch(m -> m.get("id").equals(read)));
    }

    @Test
    public void publishedNoticeReachesTheOtherHolderWhileOnline() {
        Object other = account("13800000002", "李四");
        Object me = signIn("13800000001", "张三");
        sharedKey(me, other);
        MyNoticeActivity mine = publish("电梯检修通知", "周三停用电梯");
        // keyType "1" matches the permissionType 1 given to the shared key.
        assertEquals("1", StubBackend.lastCall("message/selectReleaseNotice").params.get("keyType"));

        signInAs(other);
        NoticeListActivity theirs = notices();
        await(() -> shows(theirs, "电梯检修通知"));

        signInAs(me);
        tap(mine, "电梯检修通知");
        NoticeDetailActivity detail = next(mine, NoticeDetailActivity.class);
        tap(detail, "下线");
        // Going offline is checked on the stored notice row, where "10A" replaces "10B".
        await(() -> "10A".equals(StubBackend.rows("notices").get(0).get("status")));

        signInAs(other);
        // With the search box empty, the search button simply reloads the other holder's list,
        // which should now leave out the offline notice.
        click(theirs, R.id.search_tv);
        await(() -> !shows(theirs, "电梯检修通知"));

        // the button now offers the way back online
        signInAs(me);
        await(() -> shows(detail, "上线"));
        tap(detail, "上线");
        await(() -> "10B".equals(StubBackend.rows("notices").get(0).get("status")));
    }

    @Test
    public void editAndDeleteOwnNotice() {
        Object other = account("13800000002", "李四");
        Object me = signIn("13800000001", "张三");
        sharedKey(me, other);
        MyNoticeActivity mine = publish("电梯检修通知", "周三停用电梯");

        tap(mine, "电梯检修通知");
        NoticeDetailActivity detail = next(mine, NoticeDetailActivity.class);
        tap(detail, "编辑");
        type(detail, R.id.title_et, "电梯检修延期通知");
        click(detail, R.id.confirm_tv);
        // The edit must reach both the notice row and the messages row that carries the same title
        // to holders.
        await(() -> "电梯检修延期通知".equals(StubBackend.rows("notices").get(0).get("ikTitle")));
        assertEquals("电梯检修延期通知", StubBackend.rows("messages").get(0).get("ikTitle"));

        press(mine, "电梯检修通知");
        choose("确定");
        await(() -> !shows(mine, "电梯检修通知"));
        // Deleting one's own notice removes its notice row and its messages copy together.
        assertTrue(StubBackend.rows("notices").isEmpty());
        assertTrue(StubBackend.rows("messages").isEmpty());
    }

    @Test
    public void noticeWithoutTitleOrTextIsNotSent() {
        Object other = account("13800000002", "李四");
        Object me = signIn("13800000001", "张三");
        sharedKey(me, other);
        NoticeListActivity list = notices();
        tap(list, "我的发布");
        MyNoticeActivity mine = next(list, MyNoticeActivity.class);
        type(mine, R.id.content_et, "周三停用电梯");
        // Each button checks the title before the content; the right button with no title gives
        // 请输入标题.
        click(mine, R.id.right_tv);
        awaitToast("请输入标题");
        type(mine, R.id.title_et, "电梯检修通知");
        type(mine, R.id.content_et, "");
        // The left button with empty content gives 请输入内容.
        click(mine, R.id.left_tv);
        awaitToast("请输入内容");
        // Neither rejected tap may have reached the release endpoint.
        assertTrue(StubBackend.calls("message/releaseNotice").isEmpty());
    }
}
