package com.norvitec.wisdomlock.component.activity.home.key;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.Screens;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers of the key job tests: taps on whatever window shows a text, the add-key form's pickers. */
abstract class KeyTest extends AppTest {

    /** Another registered user (not signed in on the app); returns the id. */
    static Object user(String phone, String realName) {
        // Every such user gets the same password.
        return StubBackend.insert("users", new HashMap<>(Map.of("phone", phone, "passwd", "abc123", "realName", realName))).get("id");
    }

    /** A set-up call to the stand-in as that user (JSON POST); returns the reply {code, message, data}. */
    static Map<String, Object> call(Object userId, String path, Map<String, Object> params) {
        try {
            HttpRequest rq = HttpRequest.newBuilder(URI.create(StubBackend.baseUrl() + "app/" + path))
                    .header("token", StubBackend.tokenFor(userId)).header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(new Gson().toJson(params))).build();
            String body = HttpClient.newHttpClient().send(rq, HttpResponse.BodyHandlers.ofString()).body();
            return new Gson().fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (java.io.IOException | InterruptedException e) {
            // I/O failures become AssertionError, so callers need not declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The user registers the first room (101室/301室/808房…) of a seed community as his key; returns the key id. */
    static Object house(Object userId, int communityId, int keyType) {
        // Seed ids follow the community id: community 1 gives floorId "11", unitId "111" and
        // houseId "1111".
        int b = communityId * 10 + 1, u = communityId * 100 + 11;
        // get() throws if userId is not in "users".
        Map<String, Object> me = StubBackend.rows("users").stream().filter(x -> x.get("id").equals(userId)).findFirst().get();
        assertEquals(200.0, call(userId, "keys/addCommunityKey", Map.of("communityId", communityId, "floorId", "" + b, "unitId", "" + u,
                "houseId", "" + (u * 10 + 1), "uName", me.get("realName"), "uPhone", me.get("phone"), "keyType", "" + keyType,
                "relatives1Name", "王五")).get("code"));
        List<Map<String, Object>> keys = StubBackend.rows("keys");
        // The new key is taken as the last row of "keys".
        return keys.get(keys.size() - 1).get("id");
    }

    /** The attached window roots (activities, dialogs, popups), newest first. */
    @SuppressWarnings("unchecked")
    static List<View> roots() {
        try {
            // WindowManagerGlobal is hidden API, reached by reflection; mViews lists the roots in
            // the order they were added.
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object global = g.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            // Copied, so reversing it leaves the window manager's own list untouched.
            List<View> views = new ArrayList<>((List<View>) f.get(global));
            java.util.Collections.reverse(views);
            return views;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The topmost window (the newest root). */
    static View top() {
        // Throws if no window is attached.
        return roots().get(0);
    }

    static View find(String text) {
        return Screens.find(top(), text);
    }

    /** Waits for a view showing the text in the topmost window, then clicks it (or its clickable parent). */
    static void tap(String text) {
        tap(null, text);
    }

    /** The same in that activity's window (null: the topmost window). */
    static void tap(Activity in, String text) {
        await(() -> Screens.find(in == null ? top() : in.getWindow().getDecorView(), text) != null);
        View v = Screens.find(in == null ? top() : in.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AbsListView) && v.getParent() instanceof View) v = (View) v.getParent();
        if (v.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
        // Runs the work the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a view showing the text, then long-presses it (or its long-pressable parent). */
    static void press(String text) {
        await(() -> find(text) != null);
        View v = find(text);
        while (!v.hasOnLongClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts (through its own intent) the activity that `from` starts next, waiting for a backend reply first. */
    static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        // The next activity starts only after the backend has replied, so the intent is awaited
        // first.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** The key's detail screen, opened from its item in KeyManagerActivity's list. */
    static <T extends Activity> T detail(String keyName, Class<T> type) {
        KeyManagerActivity manager = manager();
        tap(keyName);
        return next(manager, type);
    }

    /** Makes friend a friend of user (user/searchFriend lists him). */
    static void friend(Object userId, Object friendId, String realName, String phone) {
        StubBackend.insert("friends", new HashMap<>(Map.of("userId", userId, "id", friendId, "realName", realName, "phone", phone)));
    }

    /** Whether the topmost window shows a text containing part. */
    static boolean showsPart(String part) {
        return part(top(), part);
    }

    private static boolean part(View v, String part) {
        // Hidden views, and everything under them, never count as showing the text.
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (part(((ViewGroup) v).getChildAt(i), part)) return true;
        return false;
    }

    /** Waits for a view with this id in the newest window that has one, then clicks it. */
    static void tapId(int id) {
        await(() -> byId(id) != null);
        byId(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View byId(int id) {
        // Roots come newest first, so the first shown match belongs to the newest window that has
        // the id.
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** KeyManagerActivity, opened from the home tab's "more" entry. */
    static KeyManagerActivity manager() {
        MainActivity main = home();
        click(main, R.id.more_llt);
        return next(main, KeyManagerActivity.class);
    }

    /** Area 浙江省杭州市西湖区文新街道, the community, and the first building/unit/room of the picker. */
    static void register(Activity add, String community) {
        click(add, R.id.area_ll);
        for (String level : new String[]{"浙江省", "杭州市", "西湖区", "文新街道"}) tap(level);
        click(add, R.id.community_ll);
        Activity village = next(add, ChooseVillageActivity.class);
        tap(community);
        // Picking a community finishes the chooser and hands the pick back to the form, so the
        // form is used only after that.
        await(village::isFinishing);
        click(add, R.id.danyuan_ll);
        // Confirming without turning any wheel takes the first building, unit and room.
        tapId(R.id.options_sure_tv);
    }
}
