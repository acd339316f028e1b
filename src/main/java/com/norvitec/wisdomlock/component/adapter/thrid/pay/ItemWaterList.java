/*
 * Binds one WaterListBean into an item_water_list row, in the same way as the electricity list
 * item. The title is the water meter name, followed by its balance when one is present, and a tap
 * on the row passes the bean and its bind position to the Callback given at construction.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.pay;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.WaterListBean;
import com.norvitec.wisdomlock.utils.StringUtil;

public class ItemWaterList extends MultiItemView<WaterListBean> {
    private Callback callback;

    public ItemWaterList(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final WaterListBean bean, final int position) {
        // A balance is appended only when StringUtil reports it non-empty. For example, name "B"
        // with balance "30" shows "B | 30", and with an empty balance the title is "B".
        if (StringUtil.isNotEmpty(bean.getWaterBalance())) {
            String s = bean.getWaterName() + " | " + bean.getWaterBalance();
            holder.setText(R.id.title_tv, s);
        } else {
            holder.setText(R.id.title_tv, bean.getWaterName());
        }
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(bean, position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_water_list;
    }

    public interface Callback {
        void call(WaterListBean b, int position);
    }
}
