/*
 * Drives the home tab's news through the screens: a signed-in user with a community key opens the
 * news section's list, checks that only that section's items appear, and opens one item's detail.
 * It then opens the banner's first item from the main screen. The private page helper checks the
 * HTML that the detail screen last gave its WebView.
 */
package com.norvitec.wisdomlock.component.activity.home;

import static com.norvitec.wisdomlock.Screens.shows;
import static com.norvitec.wisdomlock.Screens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;

/** Community news from the home tab's news section and banner, on the backend stand-in. */
public class NewsJobsTest extends AppTest {

    /**
     * True only once the detail's WebView has been given HTML through loadDataWithBaseURL and that
     * HTML contains text; the null check lets the await keep polling while nothing has been loaded
     * yet.
     */
    private static boolean page(NewsDetailActivity detail, String text) {
        return shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null
                && shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains(text);
    }

    @Test
    public void readNewsOfASectionAndOfTheBanner() {
        Object me = signIn("13800000001", "张三");
        key(me, 1, "阳光小区1幢101", true);
        MainActivity main = home();
        await(() -> shows(main, "社区新闻"));
        tap(main, "社区新闻");
        NewsListActivity list = next(main, NewsListActivity.class);
        await(() -> shows(list, "社区开展垃圾分类宣传活动") && shows(list, "社区健身器材更新完成"));
        // The banner's item is not part of this section, so the list must not show it; this runs
        // after the await, when both section items are already present.
        assertFalse(shows(list, "智慧社区服务上线"));
        tap(list, "社区健身器材更新完成");
        NewsDetailActivity detail = next(list, NewsDetailActivity.class);
        await(() -> shows(detail, "社区健身器材更新完成") && page(detail, "器材已全部更新"));

        ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0).performClick();
        // The banner lives on the main screen, so the detail it opens is taken from main, not from
        // the list.
        NewsDetailActivity banner = next(main, NewsDetailActivity.class);
        await(() -> shows(banner, "智慧社区服务上线") && page(banner, "钥匙、门禁和社区服务都在这里"));
        assertTrue(shows(banner, "2026-12-01 09:00:00"));
    }
}
