/*
 * Adds and edits keys through the real screens against StubBackend, then checks the rows the
 * backend stored. Each test signs in, opens the home strip or the key manager, taps a 添加… entry,
 * registers on a named estate, school, company or hotel, and confirms. The resulting key row's
 * sonName, keyType, user and relatives are then compared with what was chosen. editOntoRoom serves
 * both edit tests: it opens 编辑 on an existing key, waits for its loaded relative, and moves it to
 * another room through the picker.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import static org.junit.Assert.assertEquals;

import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.Screens;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Adding and editing keys from the home strip and the key manager. */
@SuppressWarnings("unchecked")
public class AddKeyJobsTest extends KeyTest {

    /**
     * The stored name is the estate name followed by the default room, and the key's user is the
     * signed-in person.
     */
    @Test
    public void addCommunityKeyFromHome() {
        signIn("13800000001", "张三");
        MainActivity main = home();
        tap("添加社区管家");
        AddMenjinKeyActivity add = next(main, AddMenjinKeyActivity.class);
        register(add, "阳光小区");
        // Before confirming, the screen already shows the first room as the default choice.
        assertEquals("1幢1单元101室", ((TextView) add.findViewById(R.id.danyuan_tv)).getText().toString());
        click(add, R.id.confirm_btn);
        awaitToast("添加成功");
        Map<String, Object> key = StubBackend.rows("keys").get(0);
        assertEquals("阳光小区1幢1单元101室", key.get("sonName"));
        assertEquals("张三", ((Map<?, ?>) key.get("user")).get("realName"));
    }

    /**
     * Another user holds house (1,1), so confirming the same room offers 申请接管 instead of adding a
     * key. The holder's transfer record then lists the applicant with applyType "1" and handled
     * "1".
     */
    @Test
    public void heldHouseOffersTakeOverAndTheHolderIsAsked() {
        Object li = user("13800000002", "李四");
        Object held = house(li, 1, 1);
        signIn("13800000001", "张三");
        MainActivity main = home();
        tap("添加社区管家");
        AddMenjinKeyActivity add = next(main, AddMenjinKeyActivity.class);
        register(add, "阳光小区");
        click(add, R.id.confirm_btn);
        tap("申请接管");
        awaitToast("申请已提交");
        List<Map<String, Object>> asks = (List<Map<String, Object>>) call(li, "keys/getTransferRecord", Map.of("keyId", held)).get("data");
        assertEquals(List.of("张三", "1", "1"), List.of(asks.get(0).get("uname"), asks.get(0).get("applyType"), asks.get(0).get("handled")));
        Map<String, Object> dict = ((List<Map<String, Object>>) call(li, "v1/getDictDataByType", Map.of("dictType", "key_type")).get("data")).get(0);
        // Compared with 1.0 because assertEquals on objects only matches a Double, so the count
        // comes back as a floating number.
        assertEquals(1.0, dict.get("transferCount"));
        // The takeover request creates no second key; only the holder's row exists.
        assertEquals(1, StubBackend.rows("keys").size());
    }

    @Test
    public void addSchoolKeyFromKeyManager() {
        signIn("13800000001", "张三");
        KeyManagerActivity manager = manager();
        // the button does nothing until the key types have loaded
        await(() -> {
            // The button is clicked only while the dialog is absent, so once the types have loaded
            // and the dialog is open, no further click is sent.
            if (Screens.dialogWith("添加校园管家") == null) click(manager, R.id.btnOneSubmit);
            return Screens.dialogWith("添加校园管家") != null;
        });
        tap("添加校园管家");
        AddSchoolKeyActivity add = next(manager, AddSchoolKeyActivity.class);
        register(add, "文新小学");
        // The school screen asks for estates of key type "5", which is also the keyType stored on
        // the new key.
        assertEquals("5", StubBackend.lastCall("community/getHousingEstate").params.get("keyType"));
        click(add, R.id.confirm_btn);
        awaitToast("添加成功");
        assertEquals(List.of("5", "文新小学三年级1班1号床位"), List.of(StubBackend.rows("keys").get(0).get("keyType"), StubBackend.rows("keys").get(0).get("sonName")));
    }

    @Test
    public void addCompanyKeyFromHome() {
        signIn("13800000001", "张三");
        MainActivity main = home();
        tap("添加单位管家");
        AddCompanyKeyActivity add = next(main, AddCompanyKeyActivity.class);
        register(add, "云栖科技公司");
        click(add, R.id.confirm_btn);
        awaitToast("添加成功");
        assertEquals("云栖科技公司A座研发部301室", StubBackend.rows("keys").get(0).get("sonName"));
    }

    @Test
    public void addHotelKeyFromHome() {
        signIn("13800000001", "张三");
        MainActivity main = home();
        // The strip is populated before it is scrolled; position 4 brings the hotel entry on
        // screen so it can be tapped.
        await(() -> find("添加社区管家") != null);
        ((RecyclerView) main.findViewById(R.id.always_rv)).scrollToPosition(4);
        tap("添加酒店管家");
        AddHotelKeyActivity add = next(main, AddHotelKeyActivity.class);
        register(add, "西湖大酒店");
        type(add, R.id.idcard_et, "330106199001011234");
        click(add, R.id.confirm_btn);
        awaitToast("添加成功");
        assertEquals("330106199001011234", StubBackend.rows("keys").get(0).get("idNumber"));
    }

    @Test
    public void addCarKeyFromHome() {
        signIn("13800000001", "张三");
        MainActivity main = home();
        tap("添加车辆管家");
        AddCarActivity add = next(main, AddCarActivity.class);
        type(add, R.id.plat_et, "浙A12345");
        click(add, R.id.confirm_btn);
        awaitToast("添加成功");
        // A car key stores the plate as its name, keyType "4", and commonlyKey "1", which puts it
        // on the home page.
        assertEquals(List.of("浙A12345", "4", "1"), List.of(StubBackend.rows("keys").get(0).get("sonName"),
                StubBackend.rows("keys").get(0).get("keyType"), StubBackend.rows("keys").get(0).get("commonlyKey")));
    }

    @Test
    public void editRegistrationFromKeyList() {
        Object me = signIn("13800000001", "张三");
        Object id = house(me, 1, 1);
        AddMenjinKeyActivity edit = editOntoRoom("阳光小区1幢1单元101室", 1);
        click(edit, R.id.confirm_btn);
        awaitToast("修改成功");
        Map<String, Object> key = StubBackend.rows("keys").get(0);
        // Editing keeps the key's id, renames it to the picked room (index 1, 102室) and keeps the
        // relative 王五.
        assertEquals(List.of(id, "阳光小区1幢1单元102室", "王五"), List.of(key.get("id"), key.get("sonName"),
                ((List<Map<String, Object>>) key.get("relatives")).get(0).get("zkr_name")));
        // Saving an edit must not duplicate the relative row.
        assertEquals(1, StubBackend.rows("relatives").size());
    }

    @Test
    public void editOntoAHouseWithAParkingSpaceStoresItsPlate() {
        Object me = signIn("13800000001", "张三");
        // The key is created through the backend call, with relative 王五, so the edit screen has a
        // relative to wait for. Picker index 0 then moves it to 101室.
        call(me, "keys/addCommunityKey", Map.of("communityId", 1, "floorId", "11", "unitId", "111", "houseId", "1112",
                "uName", "张三", "uPhone", "13800000001", "keyType", "1", "relatives1Name", "王五"));
        AddMenjinKeyActivity edit = editOntoRoom("阳光小区1幢1单元102室", 0);
        type(edit, R.id.plat_et, "浙A12345");
        click(edit, R.id.confirm_btn);
        awaitToast("修改成功");
        Map<String, Object> key = StubBackend.rows("keys").get(0);
        // The plate entered while editing is stored on the key's parking entry, and the name
        // follows the picked room.
        assertEquals(List.of("阳光小区1幢1单元101室", "浙A12345"), List.of(key.get("sonName"),
                ((List<Map<String, Object>>) key.get("znsKeyCarCommmunities")).get(0).get("licensePlate")));
    }

    /** 编辑 on the key from the key manager, once its relative 王五 has loaded: unlocked and moved to the room at this picker index. */
    private static AddMenjinKeyActivity editOntoRoom(String keyName, int room) {
        KeyManagerActivity manager = manager();
        press(keyName);
        tap("编辑");
        AddMenjinKeyActivity edit = next(manager, AddMenjinKeyActivity.class);
        await(() -> "王五".equals(((TextView) edit.findViewById(R.id.name_et1)).getText().toString()));
        // This first confirm comes before the room cell is clicked, matching the helper's
        // description of the screen being unlocked for editing.
        click(edit, R.id.confirm_btn);
        click(edit, R.id.danyuan_ll);
        // The picker is shown asynchronously, so its third column is awaited before its value is
        // set.
        await(() -> byId(R.id.options3_np) != null);
        ((NumberPicker) byId(R.id.options3_np)).setValue(room);
        tapId(R.id.options_sure_tv);
        return edit;
    }
}
