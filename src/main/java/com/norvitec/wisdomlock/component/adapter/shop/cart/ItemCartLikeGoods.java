/*
 * Binds a "may like" goods cell in a two-column layout, setting only its margins: 5 dp on the
 * outer and vertical sides and 10 dp on the side facing the other column.
 */
package com.norvitec.wisdomlock.component.adapter.shop.cart;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;

/**
 * 可能喜欢的商品
 */
public class ItemCartLikeGoods extends MultiItemView<GoodsObject> {

    Context mContext;
    private Callback callback;


    //普通的间距
    int width5;

    //两列之间的间距
    int width10;


    public ItemCartLikeGoods(Context mContext, Callback callback) {
        this.callback = callback;
        this.mContext = mContext;
        // Converted to pixels once here rather than on every bind.
        this.width5 = DensityUtil.dp2px(5);
        this.width10 = DensityUtil.dp2px(10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cart_like_goods;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, GoodsObject object, int position) {
        // Even positions are treated as the left column and odd as the right; for example,
        // position 3 gives index 1, so a 10 dp left margin and a 5 dp right margin.
        int index = position % 2;

        // -1 and -2 are MATCH_PARENT for width and WRAP_CONTENT for height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);

        View view = holder.getView(R.id.root_view);

        //两列相邻的一侧使用较大间距
        if (index == 0) {
            params.setMargins(width5, width5, width10, width5);
        } else {
            params.setMargins(width10, width5, width5, width5);
        }

        view.setLayoutParams(params);
    }


    public interface Callback {
        void call(GoodsObject item, int position);
    }
}
