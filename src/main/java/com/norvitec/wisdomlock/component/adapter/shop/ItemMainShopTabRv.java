/*
 * Binds a row that holds a nested grid of category tabs. Each bind builds a new GoodsTabAdapter
 * over the MainTabBean's list, highlights mSelect and lays out the tabs five per row. A tab tap is
 * passed to the Callback with the tapped GoodsTabBean and its position in the inner list. The
 * owner sets the highlight with setmSelect, and the change shows on this row's next bind.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.model.bean.MainTabBean;

public class ItemMainShopTabRv extends MultiItemView<MainTabBean> {
    /**
     * Index of the highlighted tab, passed to each new GoodsTabAdapter; -1 highlights none.
     */
    private int mSelect = -1;

    private Callback callback;
    private Context mContext;

    public interface Callback {

        void call(GoodsTabBean item,int position);

    }

    public ItemMainShopTabRv(Context mContext, Callback callback) {
        this.callback = callback;
        this.mContext = mContext;
    }

    public void setmSelect(int mSelect) {
        this.mSelect = mSelect;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MainTabBean item, int position) {

        // A null or empty tab list leaves the inner RecyclerView as it was.
        if (item.getList() != null && item.getList().size() > 0) {
            RecyclerView tubeRecycle=(RecyclerView) holder.getView(R.id.tab_rv);
            // Each bind makes a new adapter and layout manager, which replace the ones set by an
            // earlier bind.
            GoodsTabAdapter tubeListAdapter = new GoodsTabAdapter(mContext, item.getList());
            tubeListAdapter.setSelect(mSelect);

            tubeListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, Object model, int position) {
                    // The inner position shadows the outer row position, so the callback gets the
                    // tab's index in item.getList(). The cast holds because the inner adapter's
                    // data are GoodsTabBean.
                    callback.call((GoodsTabBean) model,position);
                }
            });
            // Five columns, so ten tabs fill two rows and a sixth tab starts the second row.
            tubeRecycle.setLayoutManager(new GridLayoutManager(mContext,5));
            tubeRecycle.setAdapter(tubeListAdapter);
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.item_main_shop_tab_rv;
    }


}
