/*
 * Fills one item_electricity_record row from an ElectricityRecordBean, showing the total amount
 * behind a currency sign, the key name and the creation date. A Callback is taken and stored at
 * construction, and this binding sets no click listener.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.pay;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ElectricityRecordBean;
import com.norvitec.wisdomlock.utils.ToolUtil;

public class ItemElectricityRecord extends MultiItemView<ElectricityRecordBean> {
    private Callback callback;

    public ItemElectricityRecord(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final ElectricityRecordBean bean, final int position) {
        // The raw total is formatted by ToolUtil.getDown2String before the currency sign and a
        // space are put in front of it.
        holder.setText(R.id.price_tv, "¥ " + ToolUtil.getDown2String(bean.getTotalAmt()));
        holder.setText(R.id.title_tv, bean.getKeyName());
        holder.setText(R.id.date_tv, bean.getCreateDate());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_electricity_record;
    }

    public interface Callback {
        void call(ElectricityRecordBean b, int position);
    }
}
