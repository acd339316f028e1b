package com.norvitec.wisdomlock.component.activity.mine.order;

import static com.norvitec.wisdomlock.Screens.find;
import static com.norvitec.wisdomlock.Screens.shows;
import static com.norvitec.wisdomlock.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.shop.RefundActivity;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.StubBackend;

/**
 * My shop orders. Orders are what litemallOrder/submit stores (ShopJobsTest.cartAndCheckout makes one through the shop);
 * here they are put straight into the stand-in, each in the status a test needs, since the app has no payment
 * or shipping step.
 */
public class OrderJobsTest extends AppTest {

    /**
     * This is set by myOrders before order() runs, and every inserted order belongs to this user.
     */
    private static Object me;

    private static void order(String shop, int status, String statusText, String goods) {
        Map<String, Object> line = new HashMap<>();
        line.put("goodsName", goods);
        // 6.5 × 2 = 13 matches goodsPrice and actualPrice below; afterSale expects 13.00.
        line.put("price", 6.5);
        line.put("number", 2);
        line.put("specifications", "500g");
        List<Object> lines = new ArrayList<>();
        lines.add(line);
        Map<String, Object> order = new HashMap<>();
        order.put("userId", me);
        order.put("shopName", shop);
        // There is one order per status, so each number is unique; the 401 order is SN401.
        order.put("orderSn", "SN" + status);
        order.put("addTime", "2026-12-13 10:00:00");
        order.put("orderStatus", status);
        order.put("orderStatusText", statusText);
        order.put("consignee", "李四");
        order.put("mobile", "13900000002");
        order.put("address", "浙江省杭州市西湖区文三路1号");
        order.put("goodsPrice", 13);
        order.put("freightPrice", 0);
        order.put("couponPrice", 0);
        order.put("actualPrice", 13);
        order.put("goodsList", lines);
        StubBackend.insert("orders", order);
    }

    /**
     * Lets the requests the screens still have in flight come back, so that the app's shared loading dialog
     * (RequestUtil counts them) is closed before the next test.
     */
    @After
    public void settle() {
        awaitReplies();
    }

    /** My orders, opened from the Mine tab's "我的订单" (mine_order_ll). */
    private static MyOrderActivity myOrders() {
        me = signIn("13800000001", "张三");
        // After a reset these get ids 1 to 4 in this order (101, 201, 301, 401), which status(id)
        // relies on. The list shows newest first, so the 401 order leads tab 0.
        order("阳光生鲜店", 101, "未付款", "有机西红柿");
        order("粮油便利店", 201, "已付款", "东北大米");
        order("果园直供店", 301, "已发货", "红富士苹果");
        order("便民小超市", 401, "已收货", "上海青");
        return fromMineTab("我的订单", MyOrderActivity.class);
    }

    /** The page of one order tab. */
    private static View page(MyOrderActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.content_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** Clicks the text's nearest clickable view on one page. */
    private static void tapIn(View page, String text) {
        View view = find(page, text);
        // The text sits in a child of the clickable row or button, so climbing the parents reaches
        // the view that handles the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // This runs the work the click posted to the main thread before the test looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String status(int id) {
        for (Map<String, Object> o : StubBackend.rows("orders")) {
            // Ids are compared as text because StubBackend keeps them as numbers.
            if (String.valueOf(o.get("id")).equals(String.valueOf(id))) return String.valueOf(o.get("orderStatus"));
        }
        return null;
    }

    @Test
    public void tabsCancelRefundAndConfirm() {
        MyOrderActivity orders = myOrders();
        // newest first
        await(() -> find(page(orders, 0), "便民小超市") != null);
        tap(orders, "待付款");
        await(() -> find(page(orders, 1), "阳光生鲜店") != null);
        // The 待付款 tab shows only status 101.
        assertNull(find(page(orders, 1), "便民小超市"));
        tapIn(page(orders, 1), "取消订单");
        awaitToast("取消成功");
        // Cancelling the unpaid order (id 1) turns 101 into 102.
        assertEquals("102", status(1));

        tap(orders, "待发货");
        await(() -> find(page(orders, 2), "退款") != null);
        tapIn(page(orders, 2), "退款");
        // A refund on the paid order (id 2) makes it 202.
        await(() -> "202".equals(status(2)));

        // the cancelled tab's reload comes back before the next tab drops that page's view
        awaitReplies();
        tap(orders, "待收货");
        await(() -> find(page(orders, 3), "确认收货") != null);
        tapIn(page(orders, 3), "确认收货");
        // Confirming receipt turns the shipped order (id 3) into 401.
        await(() -> "401".equals(status(3)));
        // the received order leaves the tab of orders to receive
        await(() -> find(page(orders, 3), "果园直供店") == null);
    }

    @Test
    public void orderDetails() {
        MyOrderActivity orders = myOrders();
        await(() -> find(page(orders, 0), "便民小超市") != null);
        tapIn(page(orders, 0), "便民小超市");
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        await(() -> shows(detail, "李四") && shows(detail, "SN401") && shows(detail, "浙江省杭州市西湖区文三路1号")
                && shows(detail, "上海青") && shows(detail, "¥ 13"));
    }

    @Test
    public void afterSale() {
        MyOrderActivity orders = myOrders();
        tap(orders, "已完成");
        await(() -> find(page(orders, 4), "售后") != null);
        tapIn(page(orders, 4), "售后");
        RefundActivity refund = next(orders, RefundActivity.class);
        await(() -> shows(refund, "上海青") && shows(refund, "13.00"));
        ((EditText) refund.findViewById(R.id.reason_et)).setText("菜叶发黄");
        tap(refund, "提交");
        await(() -> StubBackend.rows("aftersales").size() == 1);
        Map<String, Object> request = StubBackend.rows("aftersales").get(0);
        // The after-sale request names the received order, which has id 4.
        assertEquals("4", String.valueOf(request.get("orderId")));
        assertEquals("菜叶发黄", request.get("reason"));
        assertEquals("13.00", request.get("amount"));
    }
}
