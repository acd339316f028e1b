/*
 * Exercises the key manager against StubBackend. It covers filtering by type tab and search,
 * taking a key off the home page, and opening each kind of key detail with its main action. Keys
 * are created for the signed-in user, stored in the field me, before KeyManagerActivity is opened.
 * manager(tab, …) waits for the tab and selects it, and detail builds on it to tap a key and
 * return the detail screen that opens. Actions are checked through toasts, started intents, or the
 * calls and rows StubBackend recorded.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import static com.norvitec.wisdomlock.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.Screens;
import com.norvitec.wisdomlock.component.activity.home.KeyCarDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.KeyCompanyDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.KeyDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.KeyHotelDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.KeySchoolDetailActivity;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;

import java.util.Map;

/** Key management (KeyManagerActivity, KeyListFragment) and the key details. */
public class KeyManagerJobsTest extends KeyTest {

    /**
     * The signed-in user, set by each test or by detail before any key is created for it.
     */
    private Object me;

    /** KeyManagerActivity opened from the home tab's "管理", showing the tab of this key type. */
    private KeyManagerActivity manager(String tab, String keyName) {
        KeyManagerActivity manager = manager();
        // Tabs appear only after the key types load, so the tab is awaited before it is tapped.
        await(() -> shows(manager, tab));
        Screens.tap(manager, tab);
        return manager;
    }

    @Test
    public void browseByTypeAndSearch() {
        me = signIn("13800000001", "张三");
        // Two community keys and one of type 2, so the 社区 tab shows exactly the first two.
        key(me, 1, "阳光小区1幢101", true);
        key(me, 1, "翠苑2幢202", false);
        key(me, 2, "科技园A座", false);
        KeyManagerActivity manager = manager("社区", "阳光小区1幢101");
        await(() -> shows(manager, "翠苑2幢202") && shows(manager, "阳光小区1幢101"));

        type(manager, R.id.search_et, "翠苑");
        click(manager, R.id.search_tv);
        await(() -> !shows(manager, "阳光小区1幢101"));
        assertTrue(shows(manager, "翠苑2幢202"));

        // a page swiped far enough away to lose its view, and back, keeps answering the search
        androidx.viewpager.widget.ViewPager pages = manager.findViewById(R.id.businessViewPager);
        // Index 3 is far enough from page 0 for the pager to drop page 0's view.
        pages.setCurrentItem(3, false);
        pages.setCurrentItem(0, false);
        type(manager, R.id.search_et, "阳光");
        click(manager, R.id.search_tv);
        await(() -> shows(manager, "阳光小区1幢101") && !shows(manager, "翠苑2幢202"));
    }

    @Test
    public void takeKeyOffHomePage() {
        me = signIn("13800000001", "张三");
        key(me, 1, "阳光小区1幢101", true);
        KeyManagerActivity manager = manager("社区", "阳光小区1幢101");
        await(() -> shows(manager, "阳光小区1幢101"));
        Screens.press(manager, "阳光小区1幢101");
        choose("退出首页");
        awaitToast("取消成功");
        // 退出首页 clears the key's home-page flag to "0".
        assertEquals("0", StubBackend.rows("keys").get(0).get("commonlyKey"));
    }

    /** Opens the detail of the key shown under this tab, the way a tap on it does. */
    private <T extends Activity> T detail(int keyType, String tab, String name, Class<T> screen) {
        me = signIn("13800000001", "张三");
        // The key is created with its home flag set and the given type, which decides the tab and
        // the detail class.
        key(me, keyType, name, true);
        KeyManagerActivity manager = manager(tab, name);
        await(() -> shows(manager, name));
        Screens.tap(manager, name);
        return next(manager, screen);
    }

    @Test
    public void communityKeyDetailAndJ38CallProperty() {
        KeyDetailActivity detail = detail(1, "社区", "阳光小区1幢101", KeyDetailActivity.class);
        await(() -> shows(detail, "东门"));
        // The click is repeated inside the wait because the detail's data may not have loaded yet;
        // the wait ends once a dial intent with the expected tel: URI is started.
        await(() -> {
            click(detail, R.id.house_single_llt);
            Intent dial = shadowOf(detail).getNextStartedActivity();
            return dial != null && "tel:057188880001".equals(dial.getDataString());
        });
    }

    @Test
    public void schoolKeyDetailAndJ38CallProperty() {
        KeySchoolDetailActivity detail = detail(5, "校园", "实验小学三年级", KeySchoolDetailActivity.class);
        await(() -> shows(detail, "校门"));
        await(() -> {
            click(detail, R.id.house_single_llt);
            Intent dial = shadowOf(detail).getNextStartedActivity();
            return dial != null && "tel:057188880005".equals(dial.getDataString());
        });
    }

    @Test
    public void schoolKeyHolderFaceRemovedStaysRemovedAfterSubmit() {
        me = signIn("13800000001", "张三");
        // The school key is created directly with a face image, so the detail has a face to
        // remove.
        call(me, "keys/addCommunityKey", Map.of("communityId", 3, "floorId", "31", "unitId", "311", "houseId", "3111",
                "uName", "张三", "uPhone", "13800000001", "keyType", "5", "face_collect", "http://img.test/face.jpg"));
        KeyManagerActivity manager = manager("校园", "文新小学三年级1班1号床位");
        await(() -> shows(manager, "文新小学三年级1班1号床位"));
        Screens.tap(manager, "文新小学三年级1班1号床位");
        KeySchoolDetailActivity detail = next(manager, KeySchoolDetailActivity.class);
        // Pending replies are drained so the face is shown before it is clicked.
        awaitReplies();
        click(detail, R.id.face_iv);
        tapId(R.id.face_dialog_btn2_tv);
        click(detail, R.id.confirm_btn);
        awaitToast("提交成功");
        // After removal and submit, the stored face is an empty string, not the original URL.
        assertEquals("", ((Map<?, ?>) StubBackend.rows("keys").get(0).get("user")).get("faceCollect"));
    }

    @Test
    public void companyKeyDetail() {
        KeyCompanyDetailActivity detail = detail(2, "单位", "科技园A座", KeyCompanyDetailActivity.class);
        await(() -> shows(detail, "单位大门"));
    }

    @Test
    public void hotelKeyDetailAndJ18RoomDoor() {
        // Type 10 keys list under 酒店 and open KeyHotelDetailActivity.
        KeyHotelDetailActivity detail = detail(10, "酒店", "湖滨酒店808", KeyHotelDetailActivity.class);
        await(() -> shows(detail, "房门"));
        Screens.tap(detail, "房门");
        choose("确定");
        awaitToast("已开门");
        // Confirming the room door must make exactly one openHotelRoom call.
        assertEquals(1, StubBackend.calls("community/openHotelRoom").size());
    }

    @Test
    public void carKeyDetailAndJ18CarDoor() {
        KeyCarDetailActivity detail = detail(4, "车辆", "浙A12345", KeyCarDetailActivity.class);
        await(() -> shows(detail, "车门"));
        Screens.tap(detail, "车门");
        choose("确定");
        awaitToast("车门已打开");
        // The car door is sent as a stored command row, checked through its command name.
        assertEquals("openDoor", StubBackend.rows("carCommands").get(0).get("command"));
    }
}
