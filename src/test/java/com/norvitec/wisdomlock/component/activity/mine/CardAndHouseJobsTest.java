/*
 * Each test seeds StubBackend tables with rows built by row(), signs in, opens a screen through
 * its Mine tab entry and drives it with the Screens tap/choose helpers and the AppTest helpers. It
 * then checks what the screens show and what rows the stub holds afterwards. Rows owned by user id
 * 999 check that a screen lists only the signed-in user's data. Small helpers read stub rows back
 * by id, turn numbers into plain strings and find a list row or a view in any open window,
 * including popups. Choosing an address is observed by registering a Picked subscriber on the
 * default EventBus around the tap.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import static com.norvitec.wisdomlock.Screens.choose;
import static com.norvitec.wisdomlock.Screens.shows;
import static com.norvitec.wisdomlock.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.Screens;
import com.norvitec.wisdomlock.component.activity.home.thrid.card.AddCardIdActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.card.CardBagActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.card.CardCarDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.card.CardDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.card.CardIdDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.card.ChooseCertTypeActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.card.MemberHeiDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.card.MemberUpHeiDetailActivity;
import com.norvitec.wisdomlock.component.activity.mine.address.AddressAddActivity;
import com.norvitec.wisdomlock.component.activity.mine.address.AddressManagerActivity;
import com.norvitec.wisdomlock.component.activity.mine.agency.AgencyApplyActivity;
import com.norvitec.wisdomlock.component.activity.mine.agency.ApplyHallActivity;
import com.norvitec.wisdomlock.component.activity.mine.agency.ApplyHisActivity;
import com.norvitec.wisdomlock.component.activity.mine.agency.MineApplyHallActivity;
import com.norvitec.wisdomlock.component.activity.mine.house.OwnerManagerActivity;
import com.norvitec.wisdomlock.model.bean.event.ChooseAddressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Mine tab's card bag, member coupons, inspection agents, owner list and addresses.
 * Each screen is reached through its entry on the Mine tab (its view id in a comment).
 */
public class CardAndHouseJobsTest extends AppTest {

    /**
     * Builds a mutable map from alternating key/value arguments, so row("a", 1, "b", 2) gives
     * {a=1, b=2}. Each key must be a String at an even position. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException at kv[i + 1], and a repeated key keeps its last value.
     */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void cardBagShowsCardsAndMemberCardsWithTheirDetails() {
        Object me = signIn("13800000001", "张三");
        // The signed-in user's own bank card, which the bag must list.
        StubBackend.insert("userCards", row("userId", me, "cardType", "1", "cardTypeName", "银行卡", "cardName", "张三",
                "cardNumber", "6222000012345678", "bank", "工商银行"));
        // A card of another user (id 999), which must not appear (see the assertTrue below).
        StubBackend.insert("userCards", row("userId", 999, "cardType", "1", "cardTypeName", "银行卡", "cardName", "李四",
                "cardNumber", "6222000099998888", "bank", "农业银行"));
        CardBagActivity bag = fromMineTab("卡包", CardBagActivity.class);   // card_bag_ll
        // The list masks the number and shows only its last four digits: 6222000012345678 is shown
        // as "····  ····  ····  5678".
        await(() -> shows(bag, "工商银行") && shows(bag, "····  ····  ····  5678"));
        assertTrue(!shows(bag, "农业银行"));
        tap(bag, "工商银行");
        CardDetailActivity detail = next(bag, CardDetailActivity.class);
        assertTrue(shows(detail, "卡号：6222000012345678") && shows(detail, "开户行：工商银行"));

        // The member-card tab's coupon and member level are not seeded by this test; they come
        // from the stub's own data.
        tap(bag, "会员卡");
        await(() -> shows(bag, "洗车八折券") && shows(bag, "黑金会员"));
        tap(bag, "升级");
        MemberUpHeiDetailActivity up = next(bag, MemberUpHeiDetailActivity.class);
        assertTrue(shows(up, "洗车八折券") && shows(up, "8折"));
    }

    @Test
    public void eachCardTypeOpensItsOwnDetail() {
        Object me = signIn("13800000001", "张三");
        // A type "2" card and a type "3" card, so each tap below must start a different detail
        // activity.
        StubBackend.insert("userCards", row("userId", me, "cardType", "2", "cardTypeName", "身份证", "cardName", "张三",
                "cardNumber", "330102199001011234"));
        StubBackend.insert("userCards", row("userId", me, "cardType", "3", "cardTypeName", "行驶证", "cardName", "张三",
                "cardNumber", "浙A12345"));
        CardBagActivity bag = fromMineTab("卡包", CardBagActivity.class);
        await(() -> shows(bag, "证号：330102199001011234") && shows(bag, "证号：浙A12345"));
        // The bag lists these cards by their "证号：" line, so the taps target that text.
        tap(bag, "证号：330102199001011234");
        CardIdDetailActivity id = next(bag, CardIdDetailActivity.class);
        assertTrue(shows(id, "身份证") && shows(id, "姓名：张三"));
        tap(bag, "证号：浙A12345");
        CardCarDetailActivity licence = next(bag, CardCarDetailActivity.class);
        assertTrue(shows(licence, "行驶证") && shows(licence, "证号：浙A12345"));
    }

    @Test
    public void memberCouponIsUsedAtTheChosenCounter() {
        signIn("13800000001", "张三");
        CardBagActivity bag = fromMineTab("卡包", CardBagActivity.class);   // card_bag_ll
        tap(bag, "会员卡");
        await(() -> shows(bag, "洗车八折券"));
        tap(bag, "洗车八折券");
        MemberHeiDetailActivity coupon = next(bag, MemberHeiDetailActivity.class);
        await(() -> shows(coupon, "古墩路店"));
        tap(coupon, "古墩路店");
        tap(coupon, "立即使用");
        awaitToast("使用成功");
        // The stub records one couponUses row per use, and the first row is the one made by this
        // tap. text() turns each id into a plain string, so a number that comes back as 1.0 still
        // compares equal to "1".
        Map<String, Object> use = StubBackend.rows("couponUses").get(0);
        assertEquals(List.of("1", "2", "1"), List.of(text(use.get("couponId")), text(use.get("counterId")), text(use.get("memberId"))));
        // After a successful use the coupon screen closes itself.
        assertTrue(coupon.isFinishing());
    }

    @Test
    public void addedIdCardShowsInTheCardBag() throws IOException, InterruptedException {
        signIn("13800000001", "张三");
        // Camera and storage permissions are granted up front so the photo picker can open without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CardBagActivity bag = fromMineTab("卡包", CardBagActivity.class);   // card_bag_ll
        tap(bag, "添加证件");
        ChooseCertTypeActivity choose = next(bag, ChooseCertTypeActivity.class);
        tap(choose, "身份证");
        AddCardIdActivity add = next(choose, AddCardIdActivity.class);
        type(add, R.id.et1, "张三");
        type(add, R.id.et2, "330102199001011234");
        pickPhoto(add, R.id.iv1);
        Thread.sleep(810);   // the picker ignores an opening within 800 ms (wall clock) of the last
        pickPhoto(add, R.id.iv2);
        click(add, R.id.confrim_btn);
        awaitToast("添加成功");
        // The bag was empty before, so row 0 is the card just added. Both photo slots must have
        // uploaded, giving two entries in pics.
        Map<String, Object> card = StubBackend.rows("userCards").get(0);
        assertEquals(2, ((List<?>) card.get("pics")).size());

        // The bag is opened again from the Mine tab so that it loads its list anew and includes
        // the added card.
        CardBagActivity again = fromMineTab("卡包", CardBagActivity.class);
        await(() -> shows(again, "证号：330102199001011234"));
    }

    /** Taps the photo slot, answers the picker with a photo file and waits for its upload to show. */
    private static void pickPhoto(Activity add, int slot) throws IOException {
        // answerPicker (from AppTest) answers the picker that the click opened. The drawee only
        // gets a controller once an image is set on it, so that marks the upload as shown.
        click(add, slot);
        answerPicker(add);
        await(() -> ((SimpleDraweeView) add.findViewById(slot)).hasController());
    }

    @Test
    public void agentApplicationShowsInMyApplications() {
        signIn("13800000001", "张三");
        AgencyApplyActivity apply = fromMineTab("年审代办申请", AgencyApplyActivity.class);   // mine_function_11
        await(() -> shows(apply, "年审代办员"));
        tap(apply, "申请");
        // Submitting before a company is chosen is refused with a toast, and nothing is sent.
        click(apply, R.id.ok_tv);
        awaitToast("请选择挂靠公司");
        click(apply, R.id.company_tv);
        // The company list opens as a dialog, so the test waits for a dialog that holds the
        // company name before choosing it.
        await(() -> Screens.dialogWith("城西年检代办中心") != null);
        choose("城西年检代办中心");
        click(apply, R.id.ok_tv);
        awaitToast("提交成功");
        tap(apply, "我的申请");
        ApplyHisActivity mine = next(apply, ApplyHisActivity.class);
        // The new application shows under 我的申请 with its type and company and the 审核中 state.
        await(() -> shows(mine, "类型：年审代办员") && shows(mine, "挂靠公司：城西年检代办中心") && shows(mine, "审核中"));
    }

    @Test
    public void agentTakesAnOrderAndCompletesAPaidOne() {
        // The Mine tab shows this entry (mine_function_12) only when the profile has idAnnualPersonnel "1".
        Map<String, Object> agent = StubBackend.insert("users", row("phone", "13800000001", "realName", "张三", "idAnnualPersonnel", "1"));
        // The test signs in as this inserted user instead of calling signIn, so the profile
        // carries the agent flag.
        Object me = agent.get("id");
        signInAs(me);
        // Status "1" marks an order nobody has taken yet; the hall lists it.
        Object waiting = StubBackend.insert("carAnnualReviews", row("status", "1", "statusStr", "待接单", "phone", "13900000009",
                "typeStr", "小型汽车", "timeStr", "12月20日上午", "companyName", "西湖机动车检测站")).get("id");
        // A paid order (status "4") already assigned to this agent; the hall must not list it (see
        // the assertTrue below).
        Object paid = StubBackend.insert("carAnnualReviews", row("status", "4", "statusStr", "已支付", "phone", "13900000008",
                "typeStr", "小型汽车", "timeStr", "12月18日下午", "companyName", "西湖机动车检测站", "agentId", me)).get("id");
        ApplyHallActivity hall = fromMineTab("代办大厅", ApplyHallActivity.class);   // mine_function_12
        await(() -> shows(hall, "联系电话：13900000009"));
        assertTrue(!shows(hall, "联系电话：13900000008"));
        tap(hall, "接单");
        choose("确定");
        awaitToast("接单成功");
        await(() -> !shows(hall, "联系电话：13900000009"));
        // Taking the order moves its row to status "2", and the hall stops listing it.
        assertEquals("2", status(waiting));

        tap(hall, "我的代办");
        MineApplyHallActivity mine = next(hall, MineApplyHallActivity.class);
        // 我的代办 lists both the order just taken and the paid one assigned earlier.
        await(() -> shows(mine, "联系电话：13900000009") && shows(mine, "联系电话：13900000008"));
        tap(mine, "结单");   // only the paid order offers it
        choose("确定");
        awaitToast("结单成功");
        // Closing the paid order moves it to status "5", while the order taken earlier stays at
        // "2".
        assertEquals("5", status(paid));
        assertEquals("2", status(waiting));
    }

    /**
     * Finds the carAnnualReviews row whose id equals orderId and returns its status through
     * text(). The ids must be of the same boxed type for equals to match. get() throws
     * NoSuchElementException when no row has that id.
     */
    private static String status(Object orderId) {
        return StubBackend.rows("carAnnualReviews").stream().filter(o -> orderId.equals(o.get("id")))
                .map(o -> text(o.get("status"))).findFirst().get();
    }

    @Test
    public void ownerListShowsOnlyTheServerRows() {
        Object me = signIn("13800000001", "张三");
        // Two rows belong to the signed-in user and one to user 999, so the list must hold exactly
        // 2 items.
        StubBackend.insert("personalOrders", row("userId", me));
        StubBackend.insert("personalOrders", row("userId", me));
        StubBackend.insert("personalOrders", row("userId", 999));
        OwnerManagerActivity house = fromMineTab("我的房屋", OwnerManagerActivity.class);   // mine_house_ll
        RecyclerView list = house.findViewById(R.id.recyclerView);
        // The adapter is only set once the reply is back, so its item count is read after this
        // wait.
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void addedAddressIsListedAndChoosingItPostsIt() {
        signIn("13800000001", "张三");
        AddressManagerActivity addresses = fromMineTab("收货地址", AddressManagerActivity.class);   // mine_function_4
        // With no stored addresses the list shows its empty text.
        await(() -> shows(addresses, "暂无地址，点击刷新"));
        tap(addresses, "新增收货地址");
        AddressAddActivity add = next(addresses, AddressAddActivity.class);
        type(add, R.id.receive_name_et, "张三");
        type(add, R.id.phone_et, "13800000001");
        type(add, R.id.address_et, "文三路1号");
        click(add, R.id.area_llt);
        // The area picker opens one level at a time outside the activity's own views. So each
        // level is found and tapped through tapInWindows: province, city, district, then street.
        for (String level : new String[]{"浙江省", "杭州市", "西湖区", "文新街道"}) tapInWindows(level);
        assertTrue(shows(add, "浙江省杭州市西湖区文新街道"));
        tap(add, "家");
        tap(add, "保存");
        awaitToast("添加成功");
        Map<String, Object> saved = StubBackend.rows("addresses").get(0);
        // The saved row keeps the district under areaCode and the street under county; the chosen
        // label is stored under label.
        assertEquals(List.of("浙江省", "西湖区", "文新街道", "家"), List.of(saved.get("province"), saved.get("areaCode"), saved.get("county"), saved.get("label")));

        // choose mode, as the shop's order form opens it
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class).putExtra("isChoose", true);
        // Launched directly with isChoose true, a tap on a row posts the address instead of
        // opening it for editing.
        AddressManagerActivity chooser = launch(AddressManagerActivity.class, choose);
        await(() -> shows(chooser, "文三路1号"));
        Picked picked = new Picked();
        // The subscriber is only registered around the tap. The finally block removes it from the
        // process-wide default bus even when the tap fails, so no later test sees it.
        EventBus.getDefault().register(picked);
        try {
            tap(chooser, "文三路1号");
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        // Picked records events as they are posted, so the first event carries the tapped address
        // and its phone number.
        assertEquals("13800000001", picked.events.get(0).getAddressObject().getTel());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void addressDefaultMovesToTheChosenOneAndEditingKeepsTheRow() {
        Object me = signIn("13800000001", "张三");
        // home starts as the default and office does not; the test moves the default to office.
        Object home = StubBackend.insert("addresses", row("userId", me, "name", "张三", "tel", "13800000001", "province", "浙江省",
                "city", "杭州市", "areaCode", "西湖区", "county", "文新街道", "addressDetail", "文三路1号", "label", "家", "isDefault", true)).get("id");
        Object office = StubBackend.insert("addresses", row("userId", me, "name", "张三", "tel", "13800000001", "province", "浙江省",
                "city", "杭州市", "areaCode", "西湖区", "county", "文新街道", "addressDetail", "古墩路2号", "label", "公司", "isDefault", false)).get("id");
        AddressManagerActivity addresses = fromMineTab("收货地址", AddressManagerActivity.class);   // mine_function_4
        await(() -> shows(addresses, "古墩路2号"));
        // The default icon sits inside the row, so it is clicked directly on the row view instead
        // of by its text. A confirm dialog follows.
        rowOf(addresses, "古墩路2号").findViewById(R.id.default_iv).performClick();
        choose("确定");
        await(() -> rowOf(addresses, "古墩路2号").findViewById(R.id.default_iv).isSelected());
        // Only one address stays default: home loses the flag when office gains it.
        assertEquals(List.of(false, true), List.of(address(home).get("isDefault"), address(office).get("isDefault")));

        // The edit button of the home row opens the same add screen, titled for editing.
        rowOf(addresses, "文三路1号").findViewById(R.id.edit_llt).performClick();
        AddressAddActivity edit = next(addresses, AddressAddActivity.class);
        assertTrue(shows(edit, "编辑收货地址"));
        type(edit, R.id.address_et, "文三路9号");
        tap(edit, "保存");
        // Saving an edit shows the same 添加成功 toast as adding.
        awaitToast("添加成功");
        // Still two rows, so the edit updated the home row in place instead of inserting a new
        // one. Its default flag and the office default are left as they were.
        assertEquals(2, StubBackend.rows("addresses").size());
        assertEquals(List.of("文三路9号", false), List.of(address(home).get("addressDetail"), address(home).get("isDefault")));
        assertEquals(true, address(office).get("isDefault"));
    }

    private static Map<String, Object> address(Object id) {
        // The same lookup as status(): the first addresses row with an equal id. get() throws when
        // there is none.
        return StubBackend.rows("addresses").stream().filter(a -> id.equals(a.get("id"))).findFirst().get();
    }

    /** The list row (a direct child of its RecyclerView) that shows the text. */
    private static View rowOf(Activity activity, String text) {
        // The view that shows the text is climbed until its parent is a RecyclerView. The text
        // must sit inside a RecyclerView row: otherwise the climb reaches the window root, whose
        // parent is not a View, and the cast fails.
        View view = Screens.find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Collects the ChooseAddressEvents posted while registered. */
    public static class Picked {
        /**
         * Events in the order they were posted.
         */
        final List<ChooseAddressEvent> events = new ArrayList<>();

        @Subscribe
        public void on(ChooseAddressEvent event) {
            // @Subscribe with no thread mode delivers on the posting thread during post(). So the
            // event is already in the list when the tap that posted it returns.
            events.add(event);
        }
    }

    /** Waits for the text in any window (activities, dialogs, popups), then clicks its nearest clicked view. */
    private static void tapInWindows(String text) {
        // The text may only appear after a popup opens, so the view is fetched again once the wait
        // succeeds.
        await(() -> inWindows(text) != null);
        View view = inWindows(text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Idling the main looper runs the work the click posted, such as showing the next level,
        // before the caller looks for the next text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static View inWindows(String text) {
        try {
            // WindowManagerGlobal is a hidden platform class. Its mViews list holds the root view
            // of every window added through the window manager, so dialogs and popup windows are
            // searched as well as activities.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Roots are searched in the order the windows were added, and the first match wins.
            for (View root : (List<View>) views.get(global.getMethod("getInstance").invoke(null))) {
                View found = Screens.find(root, text);
                if (found != null) return found;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // A reflection failure is turned into an AssertionError so the test fails instead of
            // reading it as "not found".
            throw new AssertionError(e);
        }
    }

    private static String text(Object value) {
        // A stub number that comes back as a Double prints with a trailing ".0"; this strips it,
        // so 2.0 gives "2". Other values, such as "12.5" or "null", are returned unchanged.
        String s = String.valueOf(value);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }
}
