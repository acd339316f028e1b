/*
 * Tests the screens of a school key (type 5): the student picker and its search, the latest badge
 * position of a chosen student, and opening a warning's map. fromGrid waits for the home pager and
 * its keys/getKeyButton call, then flips pages until the wanted button is visible, since the grid
 * spreads buttons across pages. point stores a badge position with a formatted time, so a test can
 * place points on other days or for other students.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import static com.norvitec.wisdomlock.Screens.*;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The student badge of a school key, from the home service grid, on the backend stand-in. */
public class BadgeJobsTest extends AppTest {

    /** The grid button of the home page (swiping through its pages of five) opens the screen with the grid's extras. */
    private static <T extends Activity> T fromGrid(String button, Class<T> type) {
        MainActivity main = home();
        ViewPager pages = main.findViewById(R.id.view_pager);
        // The page loop below needs a pager with at least one page and the button call already
        // made; otherwise it would run over an empty pager.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0 && !StubBackend.calls("keys/getKeyButton").isEmpty());
        await(() -> {
            // Stops once the button is visible; idling the main looper after each switch lets the
            // new page lay out before shows checks it.
            for (int i = 0; i < pages.getAdapter().getCount() && !shows(main, button); i++) {
                pages.setCurrentItem(i, false);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            return shows(main, button);
        });
        tap(main, button);
        return next(main, type);
    }

    private static void point(Object keyAuthId, String lat, String lng, long time) {
        Map<String, Object> row = new HashMap<>();
        row.put("keyAuthId", keyAuthId);
        row.put("latitude", lat);
        row.put("longitude", lng);
        row.put("locationType", "GPS");
        // Formats the time as yyyy-MM-dd HH:mm:ss in the default time zone; e.g. now - 1000 gives
        // a time one second ago.
        row.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time)));
        StubBackend.insert("badgePoints", row);
    }

    @Test
    public void theChosenStudentsBadgePositionsOfToday() {
        Object me = signIn("13800000001", "李家长");
        Map<String, Object> key = key(me, 5, "实验小学三年级", true);
        Map<String, Object> student = new HashMap<>();
        student.put("keyId", key.get("id"));
        student.put("ownerId", me);
        student.put("reaName", "李小明");
        // keyAuthId 77 ties this student to the badge points below.
        student.put("keyAuthId", 77);
        StubBackend.insert("grants", student);
        long now = System.currentTimeMillis();
        // Of the three points, one is 77's from two days back (2 * 24 * 3600 * 1000 = 172800000
        // ms), one is student 78's, and only the last is 77's from today, so 30.2741,120.1551 is
        // the expected latest position.
        point(77, "31.0000", "121.0000", now - 2 * 24 * 3600 * 1000L);
        point(78, "29.0000", "119.0000", now - 1000);
        point(77, "30.2741", "120.1551", now - 1000);

        StuChooseActivity choose = fromGrid("围栏动态", StuChooseActivity.class);
        await(() -> shows(choose, "李小明"));
        tap(choose, "李小明");
        FenceTrendsActivity trends = next(choose, FenceTrendsActivity.class);
        await(() -> shows(trends, "最新位置：30.2741,120.1551"));
    }

    @Test
    public void aWarningOpensItsMap() {
        Object me = signIn("13800000001", "李家长");
        key(me, 5, "实验小学三年级", true);
        WarningActivity warnings = fromGrid("警报信息", WarningActivity.class);
        RecyclerView rows = warnings.findViewById(R.id.rv);
        await(() -> rows.getChildCount() > 0);
        // Rows exist only after the list has loaded, hence the wait above; the click goes to the
        // first row's root_view.
        rows.getChildAt(0).findViewById(R.id.root_view).performClick();
        next(warnings, WarningMapActivity.class);
    }

    @Test
    public void searchNarrowsTheStudentsOfTheKey() {
        Object me = signIn("13800000001", "李家长");
        Map<String, Object> key = key(me, 5, "实验小学三年级", true);
        for (String name : new String[] {"李小明", "王小红"}) {
            Map<String, Object> student = new HashMap<>();
            student.put("keyId", key.get("id"));
            student.put("ownerId", me);
            student.put("reaName", name);
            StubBackend.insert("grants", student);
        }
        StuChooseActivity choose = fromGrid("围栏动态", StuChooseActivity.class);
        await(() -> shows(choose, "李小明") && shows(choose, "王小红"));
        EditText search = choose.findViewById(R.id.search_et);
        search.setText("小红");
        // The search runs when IME_ACTION_SEARCH is fired on the field after its text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shows(choose, "王小红") && !shows(choose, "李小明"));
    }
}
