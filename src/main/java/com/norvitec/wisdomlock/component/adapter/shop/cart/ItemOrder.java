/*
 * Binds one order card showing shop name, status text, total item count, total amount, a nested
 * list of the order's goods, and two action buttons. Which buttons are visible, and their labels,
 * depend on the order status code. A tap on the card and a tap on any goods row both go to call
 * with the order and its position, and the two buttons go to btn1 and btn2. The owner decides what
 * each button does for the current status.
 */
package com.norvitec.wisdomlock.component.adapter.shop.cart;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.shop.OrderGoodsAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.OrderBean;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemOrder extends MultiItemView<OrderBean> {

    private Callback callback;
    private Context mContext;


    public ItemOrder(Context mContext, Callback callback) {
        this.callback = callback;
        this.mContext = mContext;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final OrderBean item, final int position) {
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv);

        holder.setText(R.id.shop_tv, item.getShopName());
        holder.setText(R.id.status_tv, item.getOrderStatusText());

        // A missing goods list counts as empty, so the item count becomes 0.
        List<GoodsObject> list = item.getGoodsList() != null ? item.getGoodsList() : new ArrayList<GoodsObject>();


        // Sums the goods quantities; for example, quantities 2 and 3 give "共 5 件" (5 items in
        // all).
        int num = 0;
        for (int j = 0; j < list.size(); j++) {
            num += list.get(j).getNumber();
        }

        holder.setText(R.id.order_num_tv, "共 " + num + " 件");
        // The total uses the order's actual price, formatted and followed by the unit "元" (yuan).
        holder.setText(R.id.all_money_tv, "总计：" + ToolUtil.getDown2String(item.getActualPrice()) + "元");


        // A new inner adapter is built on every bind; its row click ignores the goods row and
        // reports the whole order, the same as a card tap.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext, item.getGoodsList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object bean, int goodsPosition) {
                callback.call(item, position);
            }
        });

        // A one-column grid lays the goods out as a single vertical list.
        rv.setLayoutManager(new GridLayoutManager(mContext, 1));
        rv.setAdapter(adapter);

        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.call(item, position);
            }
        });


        holder.setOnClickListener(R.id.btn1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.btn1(item, position);
            }
        });

        holder.setOnClickListener(R.id.btn2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.btn2(item, position);
            }
        });


        // Each case sets the visibility of both buttons, so a reused card never keeps the buttons
        // of the previous order.
        int status = item.getOrderStatus();

        switch (status) {
            // Status 101 shows both buttons, labelled "取消订单" (cancel order) and "支付" (pay).
            case 101://未付款

                holder.setVisible(R.id.btn1, true);
                holder.setVisible(R.id.btn2, true);

                holder.setText(R.id.btn1, "取消订单");
                holder.setText(R.id.btn2, "支付");

                break;
            // Status 201 shows only btn2, labelled "退款" (refund).
            case 201://已付款

                holder.setVisible(R.id.btn1, false);
                holder.setVisible(R.id.btn2, true);
                holder.setText(R.id.btn2, "退款");
                break;
            // Status 301 shows "查看物流" (view logistics) and "确认收货" (confirm receipt).
            case 301://已发货

                holder.setVisible(R.id.btn1, true);
                holder.setVisible(R.id.btn2, true);
                holder.setText(R.id.btn1, "查看物流");
                holder.setText(R.id.btn2, "确认收货");
                break;
            // Status 401 shows only btn2, labelled "售后" (after-sales).
            case 401://已收货

                holder.setVisible(R.id.btn1, false);
                holder.setVisible(R.id.btn2, true);
                holder.setText(R.id.btn2, "售后");
                break;

            // Any other status hides both buttons, so neither can be tapped.
            default:
                holder.setVisible(R.id.btn1, false);
                holder.setVisible(R.id.btn2, false);
                break;
        }

    }

    /**
     * btn1 and btn2 carry no status or label, so the receiver must read item.getOrderStatus() to
     * know which action was pressed.
     */
    public interface Callback {
        void call(OrderBean item, int position);

        void btn1(OrderBean item, int position);

        void btn2(OrderBean item, int position);

    }
}
