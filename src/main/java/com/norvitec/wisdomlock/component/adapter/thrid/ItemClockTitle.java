/*
 * Binds the header row of a clock-in group from ClockResultBean.DataBean, showing the user name
 * and unit text. The group's InfoBasesBean entries are bound separately by ItemClockContent.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ClockResultBean;

/**
 * 打卡 title item
 */

public class ItemClockTitle extends MultiItemView<ClockResultBean.DataBean> {

    private Callback callback;

    public ItemClockTitle(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void delete(ClockResultBean.DataBean i, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_clock_title;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final ClockResultBean.DataBean bean, final int position) {

        holder.setText(R.id.name_tv,bean.getUserName());
        holder.setText(R.id.class_tv,bean.getUserUnitInfo());

    }



}
