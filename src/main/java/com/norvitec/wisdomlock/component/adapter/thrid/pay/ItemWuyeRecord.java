/*
 * Binds an ElectricityRecordBean into an item_wuye_record row, showing the amount, the key name
 * and a two-line date block. The block holds the billing interval and the payment date. A Callback
 * is stored at construction, and this binding sets no listener.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.pay;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ElectricityRecordBean;
import com.norvitec.wisdomlock.utils.ToolUtil;

public class ItemWuyeRecord extends MultiItemView<ElectricityRecordBean> {
    private Callback callback;

    public ItemWuyeRecord(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final ElectricityRecordBean bean, final int position) {
        // The amount is formatted by ToolUtil.getDown2String and prefixed with the currency sign,
        // the same as in the other record rows.
        holder.setText(R.id.price_tv, "¥ " + ToolUtil.getDown2String(bean.getTotalAmt()));
        holder.setText(R.id.title_tv, bean.getKeyName());

        // The block is built as "label S至E", a newline, then "label C", from the start date S, end
        // date E and creation date C. StringBuilder.append writes "null" for any missing value.
        StringBuilder date = new StringBuilder();
        date.append("缴费区间：");
        date.append(bean.getPayStartDate());
        date.append("至");
        date.append(bean.getPayEndDate());
        date.append("\n");
        date.append("交款日期：");
        date.append(bean.getCreateDate());

        holder.setText(R.id.date_tv, date.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wuye_record;
    }

    public interface Callback {
        void call(ElectricityRecordBean b, int position);
    }
}
