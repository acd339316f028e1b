/*
 * Shows one order: receiver details, price lines, order number, creation time, status, and its
 * goods in a sticky-header list. startAction passes an OrderBean under "bean"; onCreate binds the
 * views and reads that bean back. initView then colours the status bar, builds the adapters over
 * mList and posts the order id to "litemallOrder/detail". On success, the response's "data" is
 * parsed into OrderDetailBean, and setData fills the text views. It also appends a shop-name
 * header plus one row per goods item to mList and refreshes both adapters. A failed request leaves
 * the screen unfilled.
 */
package com.norvitec.wisdomlock.component.activity.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.ItemPlaceGoods;
import com.norvitec.wisdomlock.component.adapter.shop.ItemPlaceTitle;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.OrderBean;
import com.norvitec.wisdomlock.model.bean.OrderDetailBean;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    RecyclerView rv;
    View status_view;
    TextView receiveAddressTv;
    TextView receiveNameTv;
    TextView receivePhoneTv;
    TextView goodsMoneyTv;
    TextView transMoneyTv;
    TextView reduseTv;
    TextView allPayTv;
    TextView orderCodeTv;
    TextView orderCreateTv;
    TextView orderPayTv;
    TextView btn1;
    TextView btn2;
    TextView status_tv;
    GridLayoutManager gridLayoutManager;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    /**
     * Single row list shared by multiTypeAdapter and brandAdapter; setData only ever appends to
     * it.
     */
    List<Object> mList = new ArrayList<>();
    /**
     * Must be set from the intent before loadData runs, because its id is the request parameter
     * and its shop name labels the goods header.
     */
    OrderBean orderBean;
    OrderDetailBean orderDetailBean;

    /**
     * The "bean" key must match the getSerializableExtra call in onCreate.
     */
    public static void startAction(Activity activity, OrderBean orderBean) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("bean", orderBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_order_detial);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout, and precede initView, which uses rv and status_view.
        ButterKnife.bind(this);
        // Without this extra orderBean stays null and loadData fails on getId.
        orderBean = (OrderBean) getIntent().getSerializableExtra("bean");
        initView();
        setTitle("订单详情");
    }


    private void initView() {
        fullScreen(status_view, R.color.font_green);
        initAdapter();
        loadData();
    }

    /**
     * The adapter maps row classes to item views: GoodsTabBean to a title row, GoodsObject to a
     * goods row, MyNotMoreBean to an end row. The RecyclerView is given brandAdapter, which wraps
     * multiTypeAdapter, and StickyControl attaches sticky headers through that same wrapper.
     */
    private void initAdapter() {
        gridLayoutManager = new GridLayoutManager(this, 1);
        rv.setLayoutManager(gridLayoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(GoodsTabBean.class, new ItemPlaceTitle());
        multiTypeAdapter.register(GoodsObject.class, new ItemPlaceGoods());
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any()
                .adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }


    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderBean.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "litemallOrder/detail", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // If parsing yields null, setData skips everything, so nothing is shown.
                orderDetailBean = JsonUtil.parseJsonToBean(jsonObject.optString("data"), OrderDetailBean.class);
                setData();
            }

            @Override
            public void onWebFailed(String code, String errMsg) {
            }
        });
    }

    /**
     * Each price is shown as "¥ " followed by the value's string form, e.g. a freight price of 10
     * becomes "¥ 10".
     */
    private void setData() {
        if (orderDetailBean != null) {
            if (orderDetailBean.getOrderInfo() != null) {
                receiveAddressTv.setText(orderDetailBean.getOrderInfo().getAddress());
                receiveNameTv.setText(orderDetailBean.getOrderInfo().getConsignee());
                receivePhoneTv.setText(orderDetailBean.getOrderInfo().getMobile());
                orderCodeTv.setText(orderDetailBean.getOrderInfo().getOrderSn());
                orderCreateTv.setText(orderDetailBean.getOrderInfo().getAddTime());
                status_tv.setText(orderDetailBean.getOrderInfo().getOrderStatusText());
                transMoneyTv.setText("¥ " + orderDetailBean.getOrderInfo().getFreightPrice());//运费
                goodsMoneyTv.setText("¥ " + orderDetailBean.getOrderInfo().getGoodsPrice());//商品费用
                reduseTv.setText("¥ " + orderDetailBean.getOrderInfo().getCouponPrice());//优惠减免
                allPayTv.setText("¥ " + orderDetailBean.getOrderInfo().getActualPrice());//全部费用
            }
            // The header row is added only when at least one goods item exists; its name comes
            // from the list-screen OrderBean rather than the detail response.
            if (orderDetailBean.getOrderGoods() != null && orderDetailBean.getOrderGoods().size() > 0) {
                GoodsTabBean goodsTabBean = new GoodsTabBean();
                goodsTabBean.setName(orderBean.getShopName());
                // mList is appended to without clearing, so setData expects to run once per
                // screen.
                mList.add(goodsTabBean);
                for (int i = 0; i < orderDetailBean.getOrderGoods().size(); i++) {
                    GoodsObject goodsObject = orderDetailBean.getOrderGoods().get(i);
                    // Copies price, specifications and goods name into retailPrice, unit and name,
                    // the fields the goods row shares with shop goods; the empty-string
                    // concatenation turns the specifications value into a String.
                    goodsObject.setRetailPrice(goodsObject.getPrice());
                    goodsObject.setUnit(goodsObject.getSpecifications() + "");
                    goodsObject.setName(goodsObject.getGoodsName());
                    mList.add(goodsObject);
                }
            }
            // Runs even with no goods, so the adapters always see the current mList.
            notifyData();
        }
    }


    /**
     * brandAdapter keeps its own list reference through setList, so both adapters get the same
     * list and both are notified.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

}
