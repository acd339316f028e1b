package com.norvitec.wisdomlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import backend.StubBackend;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitec.wisdomlock.component.activity.login.LoginByPWActivity;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CommonShared;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared set-up of the screen tests: a fresh backend and a signed-out app for each test. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetState() throws InterruptedException {
        // the double-click guards are process-wide (the app's 200 ms, the photo picker's 800 ms): let the last
        // test's clicks age out
        Thread.sleep(850);
        // Backend rows and the saved login would otherwise carry over into the next test.
        StubBackend.reset();
        LoginInfo.exitLogin();
    }

    @After
    public void idle() {
        // Runs what is still posted on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in user, as v1/login leaves the app: token and user saved. Returns the user's id. */
    protected static Object signIn(String phone, String realName) {
        Map<String, Object> user = new HashMap<>();
        user.put("phone", phone);
        user.put("passwd", "abc123");
        user.put("realName", realName);
        // The backend assigns the id, so it is read back from the inserted row.
        Object id = StubBackend.insert("users", user).get("id");
        signInAs(id);
        return id;
    }

    /** The app signed in as a user already stored in the backend, as v1/login leaves it: token and user saved. */
    protected static void signInAs(Object userId) {
        Map<String, Object> user = StubBackend.rows("users").stream()
                .filter(u -> String.valueOf(u.get("id")).equals(String.valueOf(userId))).findFirst().get();
        // The saved user carries no password, like the reply of v1/login.
        user.remove("passwd");
        CommonShared.setString("loginToken", StubBackend.tokenFor(userId));
        LoginInfo.setLoginInfo(new Gson().toJson(user));
    }

    /**
     * Each key takes the next number, counting up from 100, as its id, keyId, zkaId and keySort
     * alike.
     */
    private static int nextKeyId = 100;

    /** A key of the user (keyId = id, as the backend gives both); on the home page when home is true. */
    protected static Map<String, Object> key(Object userId, int keyType, String sonName, boolean home) {
        Map<String, Object> key = new HashMap<>();
        int id = nextKeyId++;
        key.put("id", id);
        key.put("keyId", id);
        key.put("zkaId", id);
        key.put("userId", userId);
        key.put("keyType", keyType);
        key.put("sonName", sonName);
        key.put("mainName", sonName);
        // "1" puts the key on the home page.
        key.put("commonlyKey", home ? "1" : "0");
        key.put("keySort", id);
        key.put("status", "1");
        key.put("fullName", sonName);
        key.put("keyName", sonName);
        Map<String, Object> community = new HashMap<>();
        community.put("id", 1);
        community.put("name", sonName);
        key.put("community", community);
        Map<String, Object> user = new HashMap<>();
        user.put("realName", "张三");
        user.put("faceCollect", "");
        key.put("user", user);
        key.put("relatives", new java.util.ArrayList<>());
        key.put("znsKeyCarCommmunities", new java.util.ArrayList<>());
        return StubBackend.insert("keys", key);
    }

    /** The main screen, reached from the launcher with the saved login. */
    protected static MainActivity home() {
        // With a saved login, the login screen starts MainActivity itself, and next() fails if it
        // does not.
        LoginByPWActivity login = launch(LoginByPWActivity.class);
        return next(login, MainActivity.class);
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // ready.
        return controller.setup().get();
    }

    /** Starts the activity that the given one started last, through its own intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started. The target is matched on the class name only.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return launch(type, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs the work the click posted, such as dialogs and toasts, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or 20 s pass (backend replies arrive on a worker thread). */
    protected static void await(BooleanSupplier condition) {
        // Uses the wall clock because replies come on a real worker thread, which looper time does
        // not advance.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                // Gives the worker thread time to deliver before the looper is idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the toast with this text. */
    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Swipes the home page's service grid (pages of five) to the page that shows the button. */
    protected static void gridPageWith(MainActivity main, String button) {
        androidx.viewpager.widget.ViewPager pages = main.findViewById(com.belrolor.bluetoothapp.R.id.view_pager);
        // Until the adapter has pages and keys/getKeyButton has been requested, there is nothing
        // to swipe.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0 && !StubBackend.calls("keys/getKeyButton").isEmpty());
        await(() -> {
            // Stops at the first page that shows the button. If no page does yet, await runs the
            // whole sweep again.
            for (int i = 0; i < pages.getAdapter().getCount() && !Screens.shows(main, button); i++) {
                pages.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return Screens.shows(main, button);
        });
    }

    /**
     * The screen that an entry of the Mine tab ("我的") starts: the signed-in app's main screen, its Mine tab once it
     * shows the profile from user/getUserInfo, a tap on the entry's text.
     */
    protected static <T extends Activity> T fromMineTab(String entry, Class<T> type) {
        MainActivity main = home();
        click(main, com.belrolor.bluetoothapp.R.id.tab_mine);
        await(() -> main.findViewById(com.belrolor.bluetoothapp.R.id.user_id_tv).getVisibility() == View.VISIBLE);
        Screens.tap(main, entry);
        return next(main, type);
    }

    /** Waits until every request the app has sent is answered and its reply handled on the main looper. */
    protected static void awaitReplies() {
        okhttp3.Dispatcher calls = com.norvitec.wisdomlock.http.RequestUtil.getInstance().getmOkHttpClient().dispatcher();
        // Both must hold: no call still running, and nothing left on the main looper, so the
        // reply's callback has run.
        await(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Waits until the screen's pull-to-refresh list is not refreshing: a refresh asked for meanwhile is dropped. */
    protected static void awaitListIdle(Activity screen) {
        View layout = screen.findViewById(com.belrolor.bluetoothapp.R.id.refreshLayout);
        await(() -> {
            try {
                // getDeclaredField looks only at the layout's own class, so a field kept in a
                // superclass throws and the test fails.
                java.lang.reflect.Field refreshing = layout.getClass().getDeclaredField("mRefreshing");
                refreshing.setAccessible(true);
                return !refreshing.getBoolean(layout);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Answers the photo picker that the screen has just started with one picture file, as PictureSelector answers. */
    protected static void answerPicker(Activity screen) {
        // Must run just after the screen starts the picker, because this takes the newest started
        // intent.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        try {
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            // Both paths name the same file, so the screen finds it whichever path it reads.
            media.setCompressPath(photo.getPath());
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
