/*
 * Checks the rules that key sharing rests on, using the screens and the stub backend's HTTP API
 * together. A second user files a take-over or allotment request through the API, the signed-in
 * holder answers it from the key detail's review list, and the test reads the outcome back through
 * the API as each user. Another test allots through the UI a key the friend already holds. The
 * last test walks the add-key form's area picker and checks that the community search filters by
 * part of the name.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import static com.norvitec.wisdomlock.component.activity.home.key.ShareKeyJobsTest.HOUSE;
import static com.norvitec.wisdomlock.component.activity.home.key.ShareKeyJobsTest.allot;
import static com.norvitec.wisdomlock.component.activity.home.key.ShareKeyJobsTest.data;
import static com.norvitec.wisdomlock.component.activity.home.key.ShareKeyJobsTest.grant;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.activity.home.KeyDetailActivity;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The rules the key jobs rest on: reviewing requests, a refused allotment, the community search. */
@SuppressWarnings("unchecked")
public class KeyRulesTest extends KeyTest {

    @Test
    public void refusedTakeOverKeepsTheKeyAndClearsTheRedDot() {
        Object me = signIn("13800000001", "张三");
        // house registers the first room of community 1 as a type-1 key, so its detail is reached
        // by tapping the HOUSE text.
        Object id = house(me, 1, 1);
        Object li = user("13800000002", "李四");
        call(li, "keys/addTransferRecord", Map.of("keyId", id, "uName", "李四", "keyType", "1"));
        KeyDetailActivity detail = detail(HOUSE, KeyDetailActivity.class);
        click(detail, R.id.shenhe_tv);
        next(detail, ExamineListActivity.class);
        // Refusing asks for confirmation in a dialog, whose sure button tapId finds in whichever
        // window shows it.
        tap("拒绝");
        tapId(R.id.my_dialog_sure_tv);
        awaitToast("处理成功");
        // After a refusal the holder still has exactly one type-1 key and the applicant has none.
        assertEquals(1, ((List<?>) data(me, "keys/getUserKeys", Map.of("dictValue", "1"))).size());
        assertEquals(List.of(), data(li, "keys/getUserKeys", Map.of("dictValue", "1")));
        // The first key_type dictionary entry carries the pending take-over count; Gson reads the
        // JSON number as a double, hence 0.0.
        assertEquals(0.0, ((List<Map<String, Object>>) data(me, "v1/getDictDataByType", Map.of("dictType", "key_type"))).get(0).get("transferCount"));
    }

    @Test
    public void approvedAllotmentRentsTheKeyToTheApplicant() {
        Object me = signIn("13800000001", "张三");
        Object id = house(me, 1, 1);
        Object li = user("13800000002", "李四");
        call(li, "keys/addAllotmentRecord", Map.of("keyId", id, "uName", "李四", "keyType", "1"));
        KeyDetailActivity detail = detail(HOUSE, KeyDetailActivity.class);
        click(detail, R.id.shenhe_tv);
        next(detail, ExamineListActivity.class);
        tap("同意");
        tapId(R.id.my_dialog_sure_tv);
        awaitToast("处理成功");
        // The applicant now lists the house among his type-1 keys, and the holder's list for
        // assignType 2 describes it as rented to him.
        assertEquals(HOUSE, ((List<Map<String, Object>>) data(li, "keys/getUserKeys", Map.of("dictValue", "1"))).get(0).get("sonName"));
        assertEquals("出租给李四", ((List<Map<String, Object>>) data(me, "keys/getAllotmentByKeyId", Map.of("keyId", id, "assignType", "2"))).get(0).get("des"));
    }

    @Test
    public void allottingToAFriendWhoHoldsTheKeyFails() {
        Object me = signIn("13800000001", "张三");
        Object li = user("13800000002", "李四");
        friend(me, li, "李四", "13800000002");
        // The key is granted to the friend through the API first, so the allotment made through
        // the UI must be refused.
        grant(me, house(me, 1, 1), li);
        allot(detail(HOUSE, KeyDetailActivity.class), "李四");
        await(() -> find("李四已持有该管家") != null);
        // Only the earlier grant is stored; the refused allotment added no row.
        assertEquals(1, StubBackend.rows("grants").size());
    }

    @Test
    public void communitySearchNarrowsByName() {
        signIn("13800000001", "张三");
        MainActivity main = home();
        tap("添加社区管家");
        AddMenjinKeyActivity add = next(main, AddMenjinKeyActivity.class);
        click(add, R.id.area_ll);
        // Each tap waits for its level to show in the topmost window, so each picker level must
        // have loaded before the loop moves on.
        for (String level : new String[]{"浙江省", "杭州市", "西湖区", "文新街道"}) tap(level);
        click(add, R.id.community_ll);
        ChooseVillageActivity village = next(add, ChooseVillageActivity.class);
        await(() -> showsPart("阳光小区") && showsPart("文新花园"));
        // showsPart matches by substring, so this name must be absent from the list before any
        // search.
        assertFalse(showsPart("文新小学"));
        type(village, R.id.search_et, "花园");
        click(village, R.id.search_btn);
        // Searching for 花园 keeps only the community whose name contains it.
        await(() -> !showsPart("阳光小区") && showsPart("文新花园"));
    }
}
