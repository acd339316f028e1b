/*
 * Binds one car-use application into a list row showing its handling status, phone, booked time
 * and reason. Taps and long presses on the whole row go to the Callback. The status text is the
 * bean's own status name, and its colour is chosen from the handled state, with the return type
 * also deciding the colour for state 2.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.car;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ApplyForCarListBean;

public class ItemApplyForCarList extends MultiItemView<ApplyForCarListBean> {
    private Callback callback;

    public ItemApplyForCarList(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_for_car_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ApplyForCarListBean item, int position) {

        holder.setText(R.id.status_tv, item.getIsHandledName());
        // Colour table: state 1 or 3 is red, state 2 with return type 2 is green and state 2 with
        // return type 1 is gray. Any other combination, such as state 2 with return type 0, falls
        // to black, and because every path sets a colour, a recycled row never keeps an old one.
        if (item.getIsHandled() == 1) {
            holder.setTextColorRes(R.id.status_tv, R.color.red);
        }else if (item.getIsHandled() == 2 && item.getReturnType() == 2){
            holder.setTextColorRes(R.id.status_tv, R.color.font_green);
        } else if (item.getIsHandled() == 2 && item.getReturnType() == 1){
            holder.setTextColorRes(R.id.status_tv, R.color.font_gray);
        } else if (item.getIsHandled() == 3){
            holder.setTextColorRes(R.id.status_tv, R.color.red);
        } else {
            holder.setTextColorRes(R.id.status_tv, R.color.font_black_one);
        }
        holder.setText(R.id.phone_tv, "手机号："+item.getPhone());
        // The booked time is read from getRemark.
        holder.setText(R.id.date_tv, "预约用车时间："+item.getRemark());
        holder.setText(R.id.reason_tv, "用车事由："+item.getContent());

        // The listener captures this bind's item and position, so a tap reports the data currently
        // shown in the row.
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               callback.call(item,position);
            }
        });
        holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                callback.longCall(item,position);
                // Returning true consumes the long press, so the view does not handle it
                // further after longCall runs.
                return true;
            }
        });
    }

    /**
     * Implemented by the hosting screen, which receives the bound item and the position it had
     * when the row was bound.
     */
    public interface Callback {
        void longCall(ApplyForCarListBean item, int position);

        void call(ApplyForCarListBean item, int position);
    }
}
