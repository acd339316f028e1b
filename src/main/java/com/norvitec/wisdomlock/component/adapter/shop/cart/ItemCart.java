/*
 * Binds one cart group: a shop header with a check mark, above a nested list of that shop's goods.
 * Each bind builds a new CartGoodsAdapter over the group's cart list and wraps its callbacks so
 * they also carry the group's position. A header tap goes to call, a goods row tap to callin, and
 * the decrease and increase buttons to reduse and add.
 */
package com.norvitec.wisdomlock.component.adapter.shop.cart;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.CartBean;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;

public class ItemCart extends MultiItemView<CartBean> {

    private Callback callback;
    private Context mContext;

    public ItemCart(Context mContext, Callback callback) {
        this.callback = callback;
        this.mContext = mContext;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cart;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final CartBean item, final int position) {
        // The row holds its own RecyclerView for the group's goods.
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv);
        holder.setText(R.id.name_tv, item.getShopName());

        holder.getView(R.id.check_iv).setSelected(item.isChecked());

        // Only the header area reports the group tap; taps inside the goods list go through the
        // inner adapter instead.
        holder.setOnClickListener(R.id.title_ll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.call(item, position);
            }
        });

        // A new inner adapter is built on every bind, so a reused group row always lists the goods
        // of the group now bound to it.
        CartGoodsAdapter mCartGoodsAdapter = new CartGoodsAdapter(mContext, item.getCartList(), new CartGoodsAdapter.CallBack() {
            @Override
            public void call(GoodsObject goods, int goodsPosition) {
                callback.callin(item, position, goodsPosition);
            }

            @Override
            public void reduse(GoodsObject goods, int goodsPosition) {
                callback.reduse(item, position, goodsPosition);
            }

            @Override
            public void add(GoodsObject goods, int goodsPosition) {
                callback.add(item, position, goodsPosition);
            }
        });

        // A one-column grid lays the goods out as a single vertical list.
        rv.setLayoutManager(new GridLayoutManager(mContext, 1));
        rv.setAdapter(mCartGoodsAdapter);
    }

    /**
     * position is the group's row in the outer list, and goodsPosition is the goods row inside
     * that group.
     */
    public interface Callback {
        void call(CartBean item, int position);

        void callin(CartBean item, int position, int goodsPosition);

        void reduse(CartBean item, int position, int goodsPosition);

        void add(CartBean item, int position, int goodsPosition);
    }
}
