package com.norvitec.wisdomlock.component.activity.home.key;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.AppTest;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the key job tests (#4): taps on whatever window shows a text, the add-key form's pickers. */
abstract class KeyTest extends AppTest {

    /** The attached window roots (activities, dialogs, popups), newest first. */
    @SuppressWarnings("unchecked")
    static List<View> roots() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> views = new ArrayList<>((List<View>) f.get(global));
            java.util.Collections.reverse(views);
            return views;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A visible view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static View find(String text) {
        for (View root : roots()) {
            View v = find(root, text);
            if (v != null) return v;
        }
        return null;
    }

    /** Waits for a view showing the text in any window, then clicks it (or its clickable parent). */
    static void tap(String text) {
        await(() -> find(text) != null);
        View v = find(text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a view with this id in the newest window that has one, then clicks it. */
    static void tapId(int id) {
        await(() -> byId(id) != null);
        byId(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View byId(int id) {
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** Area 浙江省杭州市西湖区文新街道, the community, and the first building/unit/room of the picker. */
    static void register(Activity add, String community) {
        click(add, R.id.area_ll);
        for (String level : new String[]{"浙江省", "杭州市", "西湖区", "文新街道"}) tap(level);
        click(add, R.id.community_ll);
        Activity village = next(add, ChooseVillageActivity.class);
        tap(community);
        await(village::isFinishing);
        click(add, R.id.danyuan_ll);
        tapId(R.id.options_sure_tv);
    }
}
