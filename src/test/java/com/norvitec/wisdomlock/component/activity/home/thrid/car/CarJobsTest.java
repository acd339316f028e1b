package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import static com.norvitec.wisdomlock.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J61–J68: the car services of the home service grid, on the backend stand-in. */
public class CarJobsTest extends AppTest {

    private Object me;

    /** The home page of a signed-in user holding one key of this type (with these extra fields); returns the main screen. */
    private MainActivity homeWith(int keyType, String name, Map<String, Object> keyFields) {
        me = signIn("13800000001", "张三");
        if (keyFields == null) {
            key(me, keyType, name, true);
        } else {
            // a key row as the backend keeps it, with fields that key() does not set
            Map<String, Object> key = key("0", keyType, name, true);
            key.putAll(keyFields);
            key.put("userId", me);
            StubBackend.insert("keys", key);
        }
        MainActivity main = home();
        await(() -> shows(main, name));
        return main;
    }

    /** Opens the grid button with this name, as the home page does. */
    private static <T extends Activity> T open(MainActivity main, String button, Class<T> type) {
        await(() -> shows(main, button));
        tap(main, button);
        return next(main, type);
    }

    private static Map<String, Object> row(String collection, int index) {
        return StubBackend.rows(collection).get(index);
    }

    private static Map<String, Object> fields(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The id of the signed-in user's key. */
    private Object keyId() {
        for (Map<String, Object> key : StubBackend.rows("keys")) {
            if (String.valueOf(me).equals(String.valueOf(key.get("userId")))) {
                return key.get("id");
            }
        }
        throw new AssertionError("no key");
    }

    /** A picture picked in the photo selector, as its result reaches the screen. */
    private static void pickPhoto(Activity screen) throws Exception {
        File photo = File.createTempFile("car", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        Intent result = PictureSelector.putIntentResult(Collections.singletonList(media));
        shadowOf(screen).receiveResult(new Intent(), Activity.RESULT_OK, result);
    }

    /** Fills and submits the phone / vehicle type / time slot / photo form of a car service screen. */
    private static void submitCarForm(Activity screen) throws Exception {
        type(screen, R.id.phone_et, "13900000009");
        click(screen, R.id.type_tv);
        await(() -> dialogWith("小型汽车") != null);
        choose("小型汽车");
        click(screen, R.id.date_tv);
        await(() -> dialogWith("上午 9:00-12:00") != null);
        choose("上午 9:00-12:00");
        pickPhoto(screen);
        await(() -> !StubBackend.rows("files").isEmpty());
    }

    /** The request shows in the screen's list and is removed from there. */
    private static void listedThenRemoved(Activity screen, String collection) {
        await(() -> shows(screen, "联系电话：13900000009") && shows(screen, "车辆类型：小型汽车"));
        tap(screen, "删除");
        choose("确定");
        await(() -> StubBackend.rows(collection).isEmpty() && !shows(screen, "联系电话：13900000009"));
    }

    @Test
    public void j61_requestCompanyCar() {
        MainActivity main = homeWith(2, "科技园A座", null);
        ApplyForCarActivity apply = open(main, "公务用车", ApplyForCarActivity.class);
        click(apply, R.id.date_tv);
        click(apply, R.id.choose_date_rl1);
        click(apply, R.id.afternoon_tv);
        click(apply, R.id.confirm_tv);
        type(apply, R.id.reason_tv, "拜访客户");
        click(apply, R.id.confirm_btn);
        awaitToast("提交成功");
        Map<String, Object> request = row("carApplications", 0);
        assertEquals("拜访客户", request.get("content"));
        assertTrue(String.valueOf(request.get("remark")).endsWith("下午"));
        assertEquals(String.valueOf(keyId()), String.valueOf(request.get("keyId")));
        await(() -> shows(apply, "用车事由：拜访客户") && shows(apply, "待审核"));
    }
}
