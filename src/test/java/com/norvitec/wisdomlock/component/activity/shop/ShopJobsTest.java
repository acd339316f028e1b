/*
 * Exercises the shop flows under Robolectric against the stub backend. Each test signs in a
 * resident with a community key, may add a default address or cart rows straight into the stub
 * tables, then opens the shop or the fresh market from the home page. It checks both the text on
 * screen and the carts and orders rows the stub holds. Goods such as 有机西红柿 are never inserted
 * here, so they come from the stub's own data. settle runs after every test so that pending
 * replies do not leave the shared loading dialog open into the next one.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import static com.norvitec.wisdomlock.Screens.shows;
import static com.norvitec.wisdomlock.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.After;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.StubBackend;

/** The shop, entered from the home service grid, on the backend stand-in. */
public class ShopJobsTest extends AppTest {

    /**
     * Lets the requests the screens still have in flight come back, so that the app's shared loading dialog
     * (RequestUtil counts them) is closed before the next test.
     */
    @After
    public void settle() {
        awaitReplies();
    }

    /** Signs in a user with a community key on the home page; the user's id. */
    private static Object resident() {
        Object me = signIn("13800000001", "张三");
        // The community key is what lets the home page's service grid offer the shop entries the
        // tests tap.
        key(me, 1, "阳光小区1幢101", true);
        return me;
    }

    /** Signs in with a community key on the home page and opens the shop from its service grid. */
    private static ShopMainActivity shop() {
        resident();
        // Kept apart from openShop so tests can seed an address or cart rows after sign-in but
        // before the shop loads them.
        return openShop();
    }

    private static ShopMainActivity openShop() {
        MainActivity main = home();
        await(() -> shows(main, "社区商城"));
        tap(main, "社区商城");
        ShopMainActivity shop = next(main, ShopMainActivity.class);
        // Waiting for a known goods name means callers start on a shop home whose list has loaded.
        await(() -> shows(shop, "有机西红柿"));
        return shop;
    }

    /** The user's default delivery address, as litemallAddress/save stores it. */
    private static void address(Object me) {
        Map<String, Object> address = new HashMap<>();
        address.put("userId", me);
        address.put("name", "李四");
        address.put("tel", "13900000002");
        address.put("province", "浙江省");
        address.put("city", "杭州市");
        address.put("county", "西湖区");
        address.put("addressDetail", "文三路1号");
        // The default flag is what lets the shop home pick this address and hand it to the order
        // screen.
        address.put("isDefault", true);
        StubBackend.insert("addresses", address);
    }

    /** A cart row as litemallCart/addLitemallCart stores it. */
    private static void cartRow(Object me, int goodsId, String name, String shop, double price, boolean checked) {
        Map<String, Object> row = new HashMap<>();
        row.put("userId", me);
        row.put("goodsId", goodsId);
        // Derived from the goods id so each goods gets its own product id: goods 3 gives 31.
        row.put("productId", goodsId * 10 + 1);
        row.put("goodsName", name);
        row.put("shopName", shop);
        row.put("price", price);
        // A quantity of 1 makes each row's total equal its unit price.
        row.put("number", 1);
        // The ticked flag decides whether checkout and delete take this row.
        row.put("checked", checked);
        StubBackend.insert("carts", row);
    }

    @Test
    public void shopHomeCategoriesAndSearch() {
        ShopMainActivity shop = shop();
        await(() -> shows(shop, "蔬菜") && shows(shop, "粮油") && shows(shop, "阳光生鲜店"));
        tap(shop, "水果");
        GoodsSearchActivity search = next(shop, GoodsSearchActivity.class);
        // the goods and the category bar load by separate requests
        await(() -> shows(search, "红富士苹果") && shows(search, "水果"));
        assertFalse(shows(search, "有机西红柿"));
        // tapping the chosen category again drops it; the keyword then searches every category
        tap(search, "水果");
        await(() -> shows(search, "有机西红柿"));
        EditText keyword = search.findViewById(R.id.search_et);
        keyword.setText("大米");
        // The search runs from the keyboard's search action, sent here directly to the EditText.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shows(search, "东北大米") && !shows(search, "红富士苹果"));
    }

    @Test
    public void goodsDetailAndAddToCart() {
        ShopMainActivity shop = shop();
        tap(shop, "有机西红柿");
        GoodsDetailActivity detail = next(shop, GoodsDetailActivity.class);
        await(() -> shows(detail, "当天采摘的有机西红柿") && shows(detail, "山东寿光") && shows(detail, "¥6.50"));
        tap(detail, "加入购物车");
        awaitToast("加入购物车成功");
        // The second add raises the same cart row to 2 rather than adding a row, as the single row
        // with number 2 confirms.
        await(() -> "1".contentEquals(((android.widget.TextView) detail.findViewById(R.id.num_tv)).getText()));
        tap(detail, "加入购物车");
        await(() -> "2".contentEquals(((android.widget.TextView) detail.findViewById(R.id.num_tv)).getText()));
        List<Map<String, Object>> cart = StubBackend.rows("carts");
        assertEquals(1, cart.size());
        assertEquals("2", String.valueOf(cart.get(0).get("number")));
    }

    @Test
    public void cartAndCheckout() {
        Object me = resident();
        address(me);
        // the shop home reads the default address; the order screen takes it from there
        ShopMainActivity shop = openShop();
        // The first add button on the shop home is the tomato's, which later shows up in the cart
        // and on the order.
        tap(shop, "加入购物车");
        awaitToast("加入购物车成功");
        // a row the user has unticked stays in the cart after checkout
        cartRow(me, 3, "红富士苹果", "果园直供店", 12.8, false);

        tap(shop, "购物车");
        await(() -> shows(shop, "红富士苹果") && shows(shop, "6.50"));
        // findViewById returns the first add_iv, the tomato row, raising it from 6.50 to 13.00 (2
        // × 6.50) and its stored number to 2.
        shop.findViewById(R.id.add_iv).performClick();
        await(() -> shows(shop, "13.00") && "2".equals(String.valueOf(StubBackend.rows("carts").get(0).get("number"))));
        tap(shop, "结算");
        OrderCreateActivity order = next(shop, OrderCreateActivity.class);
        await(() -> shows(order, "李四") && shows(order, "有机西红柿") && shows(order, "13.00"));
        // The unticked apple row must not reach the order.
        assertFalse(shows(order, "红富士苹果"));
        tap(order, "提交订单");
        awaitToast("提交成功");
        List<Map<String, Object>> orders = StubBackend.rows("orders");
        assertEquals(1, orders.size());
        assertEquals("阳光生鲜店", orders.get(0).get("shopName"));
        // Compared through its string form so the check holds whatever numeric type the stub
        // stores; 2 × 6.5 = 13.0.
        assertEquals(13.0, Double.parseDouble(String.valueOf(orders.get(0).get("actualPrice"))), 0.001);
        List<Map<String, Object>> cart = StubBackend.rows("carts");
        // Checkout takes only the ticked tomato out of the cart, leaving the apple.
        assertEquals(1, cart.size());
        assertEquals("红富士苹果", cart.get(0).get("goodsName"));
    }

    @Test
    public void sortTabListsOneCategory() {
        ShopMainActivity shop = shop();
        tap(shop, "分类");
        await(() -> shows(shop, "粮油") && shows(shop, "有机西红柿"));
        // Picking a category on the 分类 tab narrows the list to it, so the tomato drops out.
        tap(shop, "粮油");
        await(() -> shows(shop, "东北大米") && !shows(shop, "有机西红柿"));
        tap(shop, "东北大米");
        GoodsDetailActivity detail = next(shop, GoodsDetailActivity.class);
        await(() -> shows(detail, "新米上市的东北大米"));
    }

    @Test
    public void buyNowOrdersOneGoodsAndLeavesTheCart() {
        Object me = resident();
        address(me);
        // Ticked on purpose: buying now must order only the one goods and leave this row in the
        // cart.
        cartRow(me, 3, "红富士苹果", "果园直供店", 12.8, true);
        ShopMainActivity shop = openShop();
        tap(shop, "有机西红柿");
        GoodsDetailActivity detail = next(shop, GoodsDetailActivity.class);
        await(() -> shows(detail, "当天采摘的有机西红柿"));
        tap(detail, "立即购买");
        OrderCreateActivity order = next(detail, OrderCreateActivity.class);
        await(() -> shows(order, "李四") && shows(order, "6.50"));
        tap(order, "提交订单");
        awaitToast("提交成功");
        List<Map<String, Object>> orders = StubBackend.rows("orders");
        assertEquals(1, orders.size());
        assertEquals("阳光生鲜店", orders.get(0).get("shopName"));
        assertEquals(1, StubBackend.rows("carts").size());
    }

    @Test
    public void cartDeleteRemovesTheTickedRows() {
        Object me = resident();
        cartRow(me, 1, "有机西红柿", "阳光生鲜店", 6.5, true);
        cartRow(me, 3, "红富士苹果", "果园直供店", 12.8, false);
        ShopMainActivity shop = openShop();
        tap(shop, "购物车");
        await(() -> shows(shop, "红富士苹果") && shows(shop, "6.50"));
        // Delete removes only the ticked tomato row, leaving the unticked apple in both the stub
        // and the screen.
        tap(shop, "删除");
        await(() -> StubBackend.rows("carts").size() == 1 && !shows(shop, "有机西红柿"));
        assertEquals("红富士苹果", StubBackend.rows("carts").get(0).get("goodsName"));
    }

    @Test
    public void freshMarketGoodsAndOrders() {
        resident();
        MainActivity main = home();
        // gridPageWith brings up the home grid page holding 生鲜超市 before it is tapped.
        gridPageWith(main, "生鲜超市");
        tap(main, "生鲜超市");
        SuperMarketActivity market = next(main, SuperMarketActivity.class);
        RecyclerView grid = market.findViewById(R.id.recyclerView);
        // its cards show no text of their own (GoodsAdapter binds only the tap): one card per goods
        await(() -> shows(market, "小区生鲜超市") && grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        // An item count of 4 does not mean the cards are laid out, so wait for a child view before
        // clicking.
        await(() -> grid.getChildCount() > 0);
        // The first card is expected to open the tomato's detail.
        grid.getChildAt(0).performClick();
        GoodsDetailActivity detail = next(market, GoodsDetailActivity.class);
        await(() -> shows(detail, "当天采摘的有机西红柿"));
    }
}
