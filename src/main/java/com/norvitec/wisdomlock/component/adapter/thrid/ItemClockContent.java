/*
 * Binds one clock-in entry as a timeline row, with connector lines above and below it, the entry's
 * time as hour and minute, and the device name.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ClockResultBean;
import com.norvitec.wisdomlock.utils.DateFormatUtil;

/**
 * 打卡content  item
 */

public class ItemClockContent extends MultiItemView<ClockResultBean.DataBean.InfoBasesBean> {

    private Callback callback;

    public ItemClockContent(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void delete(ClockResultBean.DataBean.InfoBasesBean i, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_clock_content;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final ClockResultBean.DataBean.InfoBasesBean bean, final int position) {

        // Sets the connectors by position in the group. A header hides the top line, a bottom
        // entry hides the bottom line, and a middle entry shows both; an entry flagged as both
        // header and bottom also shows both. INVISIBLE keeps the line's space so the row size does
        // not change, and every branch sets both views because holders are reused.
        if(bean.isHeader() && bean.isBottom()){
            holder.getView(R.id.top_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.bottom_view).setVisibility(View.VISIBLE);
        }else if( bean.isBottom()){
            holder.getView(R.id.top_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.bottom_view).setVisibility(View.INVISIBLE);
        }else if(bean.isHeader()){
            holder.getView(R.id.top_view).setVisibility(View.INVISIBLE);
            holder.getView(R.id.bottom_view).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.top_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.bottom_view).setVisibility(View.VISIBLE);
        }

        // The open time is converted from the yyyy-MM-dd HH:mm:ss pattern to HH:mm. The view named
        // state_tv receives the device name, not a status.
        holder.setText(R.id.date_tv, DateFormatUtil.getString2String(bean.getOpenTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        holder.setText(R.id.state_tv, bean.getDeviceName());


    }


}
