/*
 * Binds a plain String as the title text of an item_electricity_title row, which serves as a
 * header row in the same multi-type list as the record items. A Callback is stored at
 * construction, and this binding attaches no listener.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.pay;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;

public class ItemElectricityRecordTitle extends MultiItemView<String> {
    private Callback callback;

    public ItemElectricityRecordTitle(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final String bean, final int position) {
        holder.setText(R.id.title_tv, bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_electricity_title;
    }

    public interface Callback {
        void call(String b, int position);
    }
}
