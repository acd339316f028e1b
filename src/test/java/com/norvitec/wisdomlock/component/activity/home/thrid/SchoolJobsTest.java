/*
 * Runs the school and work services reached from the home grid and home buttons, against
 * StubBackend. Keys are made with key() for a signed-in user. grantee copies a key row to a second
 * user so several roles share one key. signInAs switches users, and fromGrid reopens the home page
 * and opens a service from its grid. Each test acts through the screens, then checks the shown
 * text, toasts and the stored rows. Many tests depend on switching users in order, such as one
 * person submitting and the key holder approving.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import static com.norvitec.wisdomlock.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.friend.FriendChartChooseActivity;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The school and work services of the home service grid, on the backend stand-in. */
public class SchoolJobsTest extends AppTest {

    /** A second user who holds a copy of the key, as keys/assignKey leaves it (authorizationType 1). */
    private static Object grantee(Map<String, Object> key, String phone, String name, Object... more) {
        // The new user row gets its id from the insert, and the key copy then points at that id.
        Map<String, Object> user = new HashMap<>();
        user.put("phone", phone);
        user.put("realName", name);
        Object id = StubBackend.insert("users", user).get("id");
        Map<String, Object> copy = new LinkedHashMap<>(key);
        copy.put("userId", id);
        // grantOf keeps the owner's userId, so the copy records whose key it came from.
        copy.put("grantOf", key.get("userId"));
        copy.put("authorizationType", 1);
        // Extra values come as name–value pairs: ("keyAdminType", 1) sets keyAdminType to 1, and
        // an odd count fails on the missing value.
        for (int i = 0; i < more.length; i += 2) {
            copy.put((String) more[i], more[i + 1]);
        }
        StubBackend.insert("keys", copy);
        return id;
    }

    /** The grid button of the home page (swiping through its pages of five) opens the screen with the grid's extras. */
    private static <T extends Activity> T fromGrid(String button, Class<T> type) {
        MainActivity main = home();
        // The grid is swiped to the page that holds the button before it is tapped.
        gridPageWith(main, button);
        tap(main, button);
        return next(main, type);
    }

    private static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void leaveRequestedThenApprovedByTheKeyHolder() {
        // The teacher owns the school key, and the parent holds a copy with the child 李小明 attached
        // as a relative of the key.
        Object teacher = signIn("13800000001", "王老师");
        Map<String, Object> key = key(teacher, 5, "实验小学三年级", true);
        Object parent = grantee(key, "13800000002", "李家长");
        Map<String, Object> child = new HashMap<>();
        child.put("keyId", key.get("id"));
        child.put("zkr_name", "李小明");
        child.put("zkr_zp_id", "77");
        StubBackend.insert("relatives", child);

        signInAs(parent);
        LeaveActivity leave = fromGrid("请假", LeaveActivity.class);
        click(leave, R.id.persion_tv);
        await(() -> dialogWith("李小明") != null);
        choose("李小明");
        type(leave, R.id.comment_et, "发烧");
        // Start and end times are written straight into the fields instead of going through date
        // pickers.
        text(leave, R.id.start_tv, "2026-12-14 08:00:00");
        text(leave, R.id.end_tv, "2026-12-14 17:00:00");
        // The list is allowed to settle before submitting.
        awaitListIdle(leave);
        click(leave, R.id.confirm_btn);
        awaitToast("提交成功");
        await(() -> shows(leave, "请假人：李小明"));
        // The parent sees the request but gets no 同意 button in the list.
        assertTrue(find(leave.findViewById(R.id.rv), "同意") == null);

        signInAs(teacher);
        LeaveActivity review = fromGrid("请假", LeaveActivity.class);
        await(() -> shows(review, "请假事由：发烧") && shows(review, "同意"));
        tap(review, "同意");
        awaitToast("审核成功");
        await(() -> shows(review, "请假已被批准"));
        // String.valueOf lets the check pass whether the status is stored as a number or as text.
        assertEquals("3", String.valueOf(StubBackend.rows("leaves").get(0).get("status")));
    }

    @Test
    public void gateOpeningsAreRecordsThatCanBeReadAndDeleted() {
        Object me = signIn("13800000001", "张三");
        key(me, 1, "阳光小区1幢101", true);
        MainActivity main = home();
        await(() -> shows(main, "东门"));
        tap(main, "东门");
        choose("确定");
        awaitToast("已开门");
        tap(main, "出入记录");
        AccessRecordsListActivity records = next(main, AccessRecordsListActivity.class);
        await(() -> shows(records, "东门：") && shows(records, "未读"));
        tap(records, "东门：");
        await(() -> !shows(records, "未读"));
        press(records, "东门：");
        tap(records, "删除");
        choose("确定");
        await(() -> !shows(records, "东门：") && shows(records, "暂无内容，点击刷新"));
        // Opening the gate leaves one command row, from which the access record is shown.
        assertEquals(1, StubBackend.rows("gateCommands").size());
        // Deleting a record marks it with isDel "1" rather than removing the row.
        assertEquals("1", String.valueOf(StubBackend.rows("recordMarks").get(0).get("isDel")));
    }

    @Test
    public void attendanceOfAUnitKeyAllMarkedRead() {
        Object me = signIn("13800000001", "张三");
        key(me, 2, "科技园A座", true);
        CheckWorkActivity check = fromGrid("考勤记录", CheckWorkActivity.class);
        // An unread 缺卡 entry must be shown before 全部已读; afterwards the entry stays but the unread
        // mark is gone.
        await(() -> shows(check, "缺卡") && shows(check, "未读"));
        tap(check, "全部已读");
        await(() -> !shows(check, "未读") && shows(check, "缺卡"));
    }

    @Test
    public void clockInsOfTheChosenDay() {
        Object me = signIn("13800000001", "张三");
        key(me, 2, "科技园A座", true);
        MainActivity main = home();
        await(() -> shows(main, "单位大门"));
        tap(main, "单位大门");
        choose("确定");
        awaitToast("已开门");
        tap(main, "打卡记录");
        ClockLessonsActivity clock = next(main, ClockLessonsActivity.class);
        await(() -> shows(clock, "张三") && shows(clock, "单位大门"));
        // A clock-in exists only for today, so any other day shows none. On the 15th this taps
        // "14"; on the 1st, with no earlier day in the month, it taps "2".
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        tap(clock, String.valueOf(today == 1 ? 2 : today - 1));
        await(() -> !shows(clock, "单位大门"));
    }

    @Test
    public void canteenMenuOfTheDay() {
        Object me = signIn("13800000001", "张三");
        key(me, 5, "实验小学三年级", true);
        MealSpecActivity meals = fromGrid("食堂菜谱", MealSpecActivity.class);
        await(() -> shows(meals, "早餐") && shows(meals, "馒头"));
    }

    @Test
    public void addressBookPhoneChangedByItsOwner() {
        Object me = signIn("13800000001", "张三");
        Map<String, Object> key = key(me, 2, "科技园A座", true);
        // The owner's book lists the grantee 李四 alongside the owner's own number.
        grantee(key, "13800000002", "李四");
        MailListActivity book = fromGrid("通讯录", MailListActivity.class);
        await(() -> shows(book, "李四") && shows(book, "13800000001"));
        tap(book, "修改");
        ((TextView) dialogWith("确定").findViewById(R.id.phone_et)).setText("13900000009");
        choose("确定");
        awaitToast("修改成功");
        // Only the owner's number changes; 李四's number stays 13800000002.
        await(() -> shows(book, "13900000009") && shows(book, "13800000002"));
    }

    @Test
    public void classNewsPublishedReadAndDeleted() {
        // The school owns the key; the teacher's copy carries keyAdminType 1 and the parent's copy
        // carries none.
        Object school = signIn("13800000001", "文新小学");
        Map<String, Object> key = key(school, 5, "实验小学三年级", true);
        Object teacher = grantee(key, "13800000002", "王老师", "keyAdminType", 1);
        Object parent = grantee(key, "13800000003", "李家长");
        signInAs(teacher);
        ClassNewsActivity news = fromGrid("班级新闻", ClassNewsActivity.class);
        type(news, R.id.title_et, "春游通知");
        type(news, R.id.comment_et, "周五去西湖春游");
        awaitListIdle(news);
        click(news, R.id.confirm_btn);
        awaitToast("提交成功");
        await(() -> shows(news, "春游通知") && shows(news, "未读"));
        tap(news, "春游通知");
        await(() -> !shows(news, "未读"));
        // the read mark is the reader's own
        signInAs(parent);
        ClassNewsActivity parents = fromGrid("班级新闻", ClassNewsActivity.class);
        await(() -> shows(parents, "春游通知") && shows(parents, "未读"));
        // The teacher's earlier screen instance is used again for the long press that deletes the
        // news.
        signInAs(teacher);
        press(news, "春游通知");
        choose("确定");
        awaitToast("删除成功");
        // Deletion removes the news row entirely and drops it from the screen.
        await(() -> StubBackend.rows("classNews").isEmpty() && !shows(news, "春游通知"));
    }

    @Test
    public void classGardenPostPublishedBesideTheSchoolGarden() {
        Object me = signIn("13800000001", "王老师");
        key(me, 5, "实验小学三年级", true);
        ClassGardenActivity garden = fromGrid("班级园地", ClassGardenActivity.class);
        tap(garden, "发布园地");
        // 发布园地 opens the editor, whose right-hand title button submits and closes it.
        CreateGradenActivity create = next(garden, CreateGradenActivity.class);
        type(create, R.id.title_et, "手工作品展");
        type(create, R.id.content_et, "同学们的剪纸作品");
        click(create, R.id.btnRight);
        awaitToast("添加成功");
        assertTrue(create.isFinishing());
        ClassGardenActivity again = fromGrid("班级园地", ClassGardenActivity.class);
        await(() -> shows(again, "手工作品展"));
        SchoolGardenActivity school = fromGrid("校园园地", SchoolGardenActivity.class);
        // The school garden shows its own entries and not the class post.
        await(() -> shows(school, "寒假安全须知") && !shows(school, "手工作品展"));
    }

    @Test
    public void timetableEditedAndSaved() {
        Object school = signIn("13800000001", "文新小学");
        // The teacher's copy carries keyAdminType 1 and is the one allowed to edit the timetable.
        Object teacher = grantee(key(school, 5, "实验小学三年级", true), "13800000002", "王老师", "keyAdminType", 1);
        signInAs(teacher);
        ClassroomActivity table = fromGrid("课程表", ClassroomActivity.class);
        await(() -> shows(table, "星期一") && ((TextView) table.findViewById(R.id.class_tv)).getText().toString().equals("实验小学三年级"));
        // 更新课程表 turns the table into editable rows; after 提交 the button label returns.
        tap(table, "更新课程表");
        android.widget.ListView rows = table.findViewById(R.id.right_container_listview);
        await(() -> rows.getChildCount() > 0);
        android.view.ViewGroup first = (android.view.ViewGroup) rows.getChildAt(0);
        ((TextView) ((android.view.ViewGroup) first.getChildAt(0)).getChildAt(0)).setText("语文");
        tap(table, "提交");
        awaitToast("提交成功");
        assertTrue(shows(table, "更新课程表"));
        Map<?, ?> lesson = (Map<?, ?>) ((java.util.List<?>) StubBackend.rows("schedules").get(0).get("classScheduleItems")).get(0);
        assertEquals("语文", lesson.get("monday"));
    }

    @Test
    public void reportCardCreatedWithTheChildrenOfTheKey() {
        Object school = signIn("13800000001", "文新小学");
        // The child is attached to the school's key before the teacher's copy is made, so the new
        // card lists 李小明.
        Map<String, Object> key = key(school, 5, "实验小学三年级", true);
        Map<String, Object> child = new HashMap<>();
        child.put("keyId", key.get("id"));
        child.put("zkr_name", "李小明");
        StubBackend.insert("relatives", child);
        Object teacher = grantee(key, "13800000002", "王老师", "keyAdminType", 1);
        signInAs(teacher);
        AchievementListActivity cards = fromGrid("成绩", AchievementListActivity.class);
        // Confirming creates a card and opens it straight away.
        click(cards, R.id.confirm_btn);
        awaitToast("添加成功");
        AchievementActivity created = next(cards, AchievementActivity.class);
        await(() -> shows(created, "李小明"));
        // back in the list, the new card opens for subjects
        created.finish();
        AchievementListActivity list = fromGrid("成绩", AchievementListActivity.class);
        await(() -> shows(list, "成绩单"));
        tap(list, "成绩单");
        AchievementActivity card = next(list, AchievementActivity.class);
        await(() -> shows(card, "李小明"));
        // Each subject is added and shown before the next is added, so 语文 and 数学 are kept in that
        // order.
        for (String subject : new String[]{"语文", "数学"}) {
            tap(card, "添加新科目");
            android.app.Dialog dialog = dialogWith("确定");
            ((TextView) dialog.findViewById(R.id.subject_et)).setText(subject);
            dialog.findViewById(R.id.ok_tv).performClick();
            await(() -> shows(card, subject));
        }
        tap(card, "更新成绩单");
        // The first row of the list is the child's row, and each cell holds its text view as the
        // first child.
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.widget.ListView) card.findViewById(R.id.right_container_listview)).getChildAt(0).findViewById(R.id.root_view);
        ((TextView) ((android.view.ViewGroup) row.getChildAt(0)).getChildAt(0)).setText("95");
        ((TextView) ((android.view.ViewGroup) row.getChildAt(1)).getChildAt(0)).setText("88");
        tap(card, "提交");
        awaitToast("提交成功");
        java.util.List<?> rows = (java.util.List<?>) StubBackend.rows("achievements").get(0).get("list");
        // The stored list starts with a header row: zkrName 姓名, column1 语文, column2 数学. The
        // child's scores follow as column1 95 and column2 88.
        assertEquals("姓名", ((Map<?, ?>) rows.get(0)).get("zkrName"));
        assertEquals("数学", ((Map<?, ?>) rows.get(0)).get("column2"));
        assertEquals("李小明", ((Map<?, ?>) rows.get(1)).get("zkrName"));
        assertEquals("95", ((Map<?, ?>) rows.get(1)).get("column1"));
        assertEquals("88", ((Map<?, ?>) rows.get(1)).get("column2"));
        // the teacher opened the card; a parent of the key has not
        signInAs(grantee(key, "13800000003", "李家长"));
        AchievementListActivity parents = fromGrid("成绩", AchievementListActivity.class);
        await(() -> shows(parents, "成绩单") && shows(parents, "未读"));
    }

    @Test
    public void classCircleMessageToEveryoneThenAConversation() {
        Object teacher = signIn("13800000001", "王老师");
        // The teacher's key is copied to 李家长, who then appears in the class circle.
        grantee(key(teacher, 5, "实验小学三年级", true), "13800000002", "李家长");
        ClassCircleActivity circle = fromGrid("班级圈", ClassCircleActivity.class);
        await(() -> shows(circle, "李家长"));
        type(circle, R.id.content_et, "明天带水彩笔");
        tap(circle, "发送");
        awaitToast("提交成功");
        tap(circle, "李家长");
        ChartActivity chat = next(circle, ChartActivity.class);
        await(() -> shows(chat, "明天带水彩笔"));
        type(chat, R.id.edit, "家长会改到周五");
        click(chat, R.id.send_btn);
        await(() -> find(chat.findViewById(R.id.rv), "家长会改到周五") != null);
        // The message to everyone and the chat reply are two separate message rows.
        assertEquals(2, StubBackend.rows("classMessages").size());
    }

    @Test
    public void classCircleMessageToAChosenFriendOnly() {
        Object teacher = signIn("13800000001", "王老师");
        Map<String, Object> key = key(teacher, 5, "实验小学三年级", true);
        grantee(key, "13800000002", "李家长");
        Object zhao = grantee(key, "13800000003", "赵家长");
        // A friend row makes 赵家长 selectable in the chooser.
        StubBackend.insert("friends", new HashMap<>(Map.of("userId", teacher, "id", zhao, "realName", "赵家长", "phone", "13800000003")));
        ClassCircleActivity circle = fromGrid("班级圈", ClassCircleActivity.class);
        await(() -> shows(circle, "李家长"));
        click(circle, R.id.choose_tv);
        // The intent is peeked, not taken, so next can still find the chooser. The chooser's
        // result is then delivered back to the circle with this same intent.
        Intent ask = shadowOf(circle).peekNextStartedActivity();
        FriendChartChooseActivity chooser = next(circle, FriendChartChooseActivity.class);
        await(() -> shows(chooser, "赵家长"));
        tap(chooser, "赵家长");
        tap(chooser, "确定");
        shadowOf(circle).receiveResult(ask, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        type(circle, R.id.content_et, "请带作业本");
        tap(circle, "发送");
        awaitToast("提交成功");
        // Only the chosen friend receives the message, and acceptUser holds the friend's id as
        // text.
        assertEquals(List.of("" + zhao), StubBackend.rows("classMessages").stream().map(m -> m.get("acceptUser")).collect(Collectors.toList()));
    }
}
