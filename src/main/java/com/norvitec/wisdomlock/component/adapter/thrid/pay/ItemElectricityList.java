/*
 * Binds one ElecListBean into an item_electricity_list row whose title is the meter name, followed
 * by the balance when one is present. Tapping anywhere on the row passes the bean and its bind
 * position to the Callback supplied at construction.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.pay;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ElecListBean;
import com.norvitec.wisdomlock.utils.StringUtil;

public class ItemElectricityList extends MultiItemView<ElecListBean> {
    private Callback callback;

    public ItemElectricityList(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final ElecListBean bean, final int position) {
        // Only a balance that StringUtil reports as non-empty is appended. A name "A" with balance
        // "12.5" shows "A | 12.5", and the same name with an empty balance shows just "A".
        if (StringUtil.isNotEmpty(bean.getMeterBalance())) {
            String s = bean.getMeterName() + " | " + bean.getMeterBalance();
            holder.setText(R.id.title_tv, s);
        } else {
            holder.setText(R.id.title_tv, bean.getMeterName());
        }
        // The whole row, not a single child view, forwards the tap.
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(bean, position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_electricity_list;
    }

    public interface Callback {
        void call(ElecListBean b, int position);
    }
}
