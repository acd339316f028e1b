/*
 * Drives the friends tab through several accounts stored in the stub backend. Each test seeds
 * users, friend rows or friend applications, then opens the main screen from the login activity's
 * saved session. It acts on the screen and checks both what it shows and the backend's tables.
 * Private helpers locate the friends fragment's own views, read the list's rows as first texts,
 * find a request's row and emulate side-bar touches. signIn leaves the last signed-in user active,
 * so tests sign in the acting user last or call signInAs before opening the tab.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import static com.norvitec.wisdomlock.Screens.choose;
import static com.norvitec.wisdomlock.Screens.dialogWith;
import static com.norvitec.wisdomlock.Screens.find;
import static com.norvitec.wisdomlock.Screens.press;
import static com.norvitec.wisdomlock.Screens.shows;
import static com.norvitec.wisdomlock.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.home.ChangeFriendNameActivity;
import com.norvitec.wisdomlock.component.activity.login.LoginByPWActivity;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;
import com.norvitec.wisdomlock.component.widget.other.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The friends tab ("亲友") between accounts on the backend stand-in. */
public class FriendJobsTest extends AppTest {

    /** a and b on each other's friend list. */
    private static void befriend(Object a, Object b) {
        // Inserts two rows, one per direction. Each row belongs to pair[0] and copies pair[1]'s
        // id, name and phone, so befriend(li, zhang) gives li a row for 张三 and zhang a row for 李四.
        for (Object[] pair : new Object[][]{{a, b}, {b, a}}) {
            Map<String, Object> other = StubBackend.rows("users").stream().filter(u -> u.get("id").equals(pair[1])).findFirst().get();
            Map<String, Object> row = new HashMap<>();
            row.put("userId", pair[0]);
            row.put("id", pair[1]);
            row.put("realName", other.get("realName"));
            row.put("phone", other.get("phone"));
            StubBackend.insert("friends", row);
        }
    }

    /** The main screen, from the launcher with the saved login, on its 亲友 tab. */
    private static ActivityController<MainActivity> friendsTab() {
        LoginByPWActivity login = launch(LoginByPWActivity.class);
        // MainActivity is built from the intent the login screen started, and the controller is
        // returned so tests can pause and resume the screen to make it load again.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        click(main.get(), R.id.tab_friend);
        return main;
    }

    /** The view of the 亲友 tab (the home tab has views with the same ids). */
    private static View tab(Activity main) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFriendFragment) {
                return f.getView();
            }
        }
        // Fails fast when no MainFriendFragment is attached, rather than letting a test read the
        // home tab's views.
        throw new AssertionError("no 亲友 tab");
    }

    /** The first text of each row of the friend list: group letters and names, top to bottom. */
    private static List<String> rows(Activity main) {
        RecyclerView list = tab(main).findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Only the RecyclerView's attached children are read, so rows scrolled out of view are
        // missing; the A-to-Z test uses a taller screen for this reason.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(firstText(list.getChildAt(i)));
        }
        return out;
    }

    /**
     * Depth-first search for the first TextView. It returns that view's text even when empty, and
     * returns null only when the subtree holds no TextView.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void searchAndAddFriend() {
        // 李四 is signed in first so that 张三, signed in second, is the acting user whose application
        // is checked at the end.
        Object li = signIn("13800000002", "李四");
        Object zhang = signIn("13800000001", "张三");
        MainActivity main = friendsTab().get();
        tap(main, "搜索手机号添加亲友");
        FriendAddActivity add = next(main, FriendAddActivity.class);

        // Three searches in order: an empty field, a number no user has, and then 李四's number,
        // which opens the detail screen.
        click(add, R.id.search_tv);
        awaitToast("请输入手机号");
        type(add, R.id.search_et, "13800000009");
        click(add, R.id.search_tv);
        awaitToast("不存在该用户");

        type(add, R.id.search_et, "13800000002");
        click(add, R.id.search_tv);
        // The detail screen starts only after the backend's reply is handled, so the test waits
        // for the started intent before next() reads it.
        await(() -> shadowOf(add).peekNextStartedActivity() != null);
        FriendDetailActivity detail = next(add, FriendDetailActivity.class);
        assertTrue(shows(detail, "李四"));
        click(detail, R.id.add_btn);
        await(() -> dialogWith("申请已提交") != null);
        choose("确定");
        assertTrue(detail.isFinishing());

        // The application row stores the requester as userId and the requested friend as friendId.
        Map<String, Object> apply = StubBackend.rows("friendApplies").get(0);
        assertEquals(zhang, apply.get("userId"));
        assertEquals(li, apply.get("friendId"));
    }

    /** The row of the new-friend list that shows this name. */
    private static View requestRow(Activity screen, String name) {
        // Climbs from the name's text view to the RecyclerView's direct child, so the 接受 or 忽略
        // button found next belongs to that same request.
        View view = find(screen.getWindow().getDecorView(), name);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void acceptOrIgnoreRequests() {
        Object zhang = signIn("13800000001", "张三");
        Object wang = signIn("13800000003", "王五");
        Object li = signIn("13800000002", "李四");
        // Two pending applications (status "0") to 李四, who is signed in last and is the acting
        // user; the tab's badge should count both.
        for (Object from : new Object[]{zhang, wang}) {
            Map<String, Object> apply = new HashMap<>();
            apply.put("userId", from);
            apply.put("friendId", li);
            apply.put("status", "0");
            StubBackend.insert("friendApplies", apply);
        }
        ActivityController<MainActivity> screen = friendsTab();
        MainActivity main = screen.get();
        TextView badge = tab(main).findViewById(R.id.count_tv);
        await(() -> badge.isShown() && "2".contentEquals(badge.getText()));

        tap(main, "新的好友");
        NewFriendActivity requests = next(main, NewFriendActivity.class);
        await(() -> shows(requests, "张三") && shows(requests, "王五"));
        find(requestRow(requests, "张三"), "接受").performClick();
        await(() -> !shows(requests, "张三") && shows(requests, "王五"));
        find(requestRow(requests, "王五"), "忽略").performClick();
        await(() -> !shows(requests, "王五"));

        // Pausing and resuming the main screen makes the tab reload its list, which should now
        // hold the accepted 张三 but not the ignored 王五.
        screen.pause().resume();
        await(() -> shows(main, "张三"));
        assertFalse(shows(main, "王五"));
        // Accepting should make the friendship mutual, so 张三's own list shows 李四.
        signInAs(zhang);
        MainActivity zhangs = friendsTab().get();
        await(() -> shows(zhangs, "李四"));
    }

    /**
     * The 900 dp tall screen lets all eight rows lay out at once, because rows() reads only
     * attached children.
     */
    @Test
    @Config(qualifiers = "h900dp")
    public void friendListFromAToZAndCall() {
        Object zhang = signIn("13800000001", "张三");
        Object li = signIn("13800000002", "李四");
        befriend(li, zhang);
        befriend(li, signIn("13800000003", "王五"));
        befriend(li, signIn("13800000004", "8号"));
        befriend(li, signIn("13800000005", "Anna"));
        signInAs(li);
        MainActivity main = friendsTab().get();
        // Four friends plus four group headers. The expected order puts Latin names under their
        // first letter and Chinese names under their pinyin initial. A name starting with a digit
        // goes into the # group, placed last.
        await(() -> rows(main).size() == 8);
        assertEquals(List.of("A", "Anna", "W", "王五", "Z", "张三", "#", "8号"), rows(main));

        // Tapping a friend opens the dialer with that friend's number through ACTION_DIAL rather
        // than placing a call.
        tap(main, "张三");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        // 张三's only friend row is the reverse row for 李四, so his list has one group.
        signInAs(zhang);
        MainActivity other = friendsTab().get();
        await(() -> rows(other).size() == 2);
        assertEquals(List.of("L", "李四"), rows(other));
    }

    /** Touches the side bar on a letter, as a finger would. */
    private static void touchLetter(SideBar bar, String letter) {
        // Aims at the middle of the letter's band, since the bar's height is split evenly over
        // allLetters. For example, a 540-pixel bar over 27 letters puts index 1 at 540 × 1.5 / 27
        // = 30.
        float y = bar.getHeight() * (SideBar.allLetters.indexOf(letter) + 0.5f) / SideBar.allLetters.size();
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // An always-true condition makes await idle the main looper once, so the scroll the touch
        // asked for is applied before the rows are read.
        await(() -> true);
    }

    @Test
    public void sideBarLetterScrollsToItsGroup() {
        Object li = signIn("13800000002", "李四");
        for (String[] friend : new String[][]{{"13800000001", "张三"}, {"13800000003", "王五"},
                {"13800000004", "8号"}, {"13800000005", "Anna"}}) {
            befriend(li, signIn(friend[0], friend[1]));
        }
        signInAs(li);
        MainActivity main = friendsTab().get();
        await(() -> shows(main, "Anna"));
        SideBar bar = tab(main).findViewById(R.id.sidrbar);

        // No friend's group is B, and the list must still begin with the A group; touching W must
        // bring the W header and 王五 to the top.
        touchLetter(bar, "B");
        assertEquals("A", rows(main).get(0));
        touchLetter(bar, "W");
        assertEquals(List.of("W", "王五"), rows(main).subList(0, 2));
    }

    @Test
    public void renameFriend() {
        Object li = signIn("13800000002", "李四");
        Object zhang = signIn("13800000001", "张三");
        befriend(zhang, li);
        ActivityController<MainActivity> screen = friendsTab();
        MainActivity main = screen.get();
        await(() -> shows(main, "李四"));
        // A long press on the friend opens a menu dialog whose 重命名 entry starts the rename screen.
        press(main, "李四");
        choose("重命名");
        ChangeFriendNameActivity rename = next(main, ChangeFriendNameActivity.class);
        assertTrue(shows(rename, "13800000002"));

        // Saving with an empty nickname shows a toast first. A real nickname is then saved, and
        // the screen finishes.
        click(rename, R.id.btnRight);
        awaitToast("请输入昵称");
        type(rename, R.id.name_et, "老李");
        click(rename, R.id.btnRight);
        awaitToast("修改成功");
        assertTrue(rename.isFinishing());

        // After the reload, the list shows the nickname in place of the friend's real name.
        screen.pause().resume();
        await(() -> shows(main, "老李"));
        assertFalse(shows(main, "李四"));
    }

    @Test
    public void deleteFriend() {
        Object li = signIn("13800000002", "李四");
        Object zhang = signIn("13800000001", "张三");
        befriend(zhang, li);
        befriend(li, signIn("13800000003", "王五"));
        signInAs(zhang);
        MainActivity main = friendsTab().get();
        await(() -> shows(main, "李四"));
        // Two dialogs in a row: the long-press menu, then a confirmation whose 删除 button sends the
        // request.
        press(main, "李四");
        choose("删除好友");
        choose("删除");
        awaitToast("删除成功");
        await(() -> !shows(main, "李四"));

        // Deletion removes the friendship on both sides, so 李四's list keeps 王五 but no longer shows
        // 张三.
        signInAs(li);
        MainActivity lis = friendsTab().get();
        await(() -> shows(lis, "王五"));
        assertFalse(shows(lis, "张三"));
    }
}
