/*
 * Shows a water payment record in the same item_electricity_record layout and the same
 * ElectricityRecordBean type used for electricity records. The date comes from getCreateDateStr
 * instead of getCreateDate. The type text and icon are set explicitly so the shared layout shows
 * the water label and image.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.pay;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ElectricityRecordBean;
import com.norvitec.wisdomlock.utils.ToolUtil;

public class ItemWaterRecord extends MultiItemView<ElectricityRecordBean> {
    private Callback callback;

    public ItemWaterRecord(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final ElectricityRecordBean bean, final int position) {
        holder.setText(R.id.price_tv, "¥ " + ToolUtil.getDown2String(bean.getTotalAmt()));
        holder.setText(R.id.title_tv, bean.getKeyName());
        holder.setText(R.id.date_tv, bean.getCreateDateStr());
        // The label and icon are written on each bind, so a reused view of this item type always
        // shows the water label and image.
        holder.setText(R.id.type_tv, "水费");
        holder.setImageResource(R.id.iv, R.mipmap.ic_water);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_electricity_record;
    }

    public interface Callback {
        void call(ElectricityRecordBean b, int position);
    }
}
