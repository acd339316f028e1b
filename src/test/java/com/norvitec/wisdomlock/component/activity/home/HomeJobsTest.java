package com.norvitec.wisdomlock.component.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;

/** J17–J22, J38, J11: the home tab ("管家") on the backend stand-in. */
public class HomeJobsTest extends AppTest {

    /** Whether some visible view under root shows this text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void j17_dashboardOfSelectedKey() {
        Object me = signIn("13800000001", "张三");
        key(me, 1, "阳光小区1幢101", true);
        MainActivity main = home();
        View page = main.getWindow().getDecorView();
        await(() -> shows(page, "东门") && shows(page, "通知公告") && shows(page, "社区新闻"));
        assertTrue(shows(page, "阳光小区1幢101"));
        assertTrue(shows(page, "西门"));
        assertTrue(shows(page, "物业电话"));
        assertTrue(shows(page, "社区开展垃圾分类宣传活动"));
    }
}
