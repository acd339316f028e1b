/*
 * Gives the item_payment layout for RepairBean rows of a multi-type list and keeps a Callback
 * whose pay method takes a row's item and position.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.RepairBean;

public class ItemPayment extends MultiItemView<RepairBean> {

    private Callback callback;

    public ItemPayment(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final RepairBean item, final int position) {

    }

    /**
     * Implemented by the list owner to handle a pay action for the given item.
     */
    public interface Callback {

        void pay(RepairBean item, int position);
    }
}
