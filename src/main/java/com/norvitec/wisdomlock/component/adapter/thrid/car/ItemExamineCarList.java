/*
 * Binds one car-use application for review, showing applicant, phone, booked time and reason, plus
 * either approve/reject buttons or a coloured status text. While the handled state is 1 the button
 * bar is shown and the status text is hidden; every other state shows the status instead. Approve,
 * reject and long press each go to their own Callback method with the item and its position.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.car;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ApplyForCarListBean;

public class ItemExamineCarList extends MultiItemView<ApplyForCarListBean> {
    private Callback callback;

    public ItemExamineCarList(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_examine_car_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ApplyForCarListBean item, int position) {
        // Only state 1 shows the button bar, and both visibilities are set on each branch to undo
        // a recycled row's earlier state.
        if (item.getIsHandled() == 1) {
            holder.setVisible(R.id.btn_ll, true);
            holder.setVisible(R.id.status_tv, false);
        }else {
            holder.setVisible(R.id.btn_ll, false);
            holder.setVisible(R.id.status_tv, true);
        }
        // Same colour table as the application list: 1 or 3 is red, 2 with return type 2 is green,
        // 2 with return type 1 is gray, and anything else is black. A state-1 colour is applied
        // even though that text is hidden.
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
        // Returning false leaves the long press unconsumed, so default long-click handling may run
        // after longCall.
        holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                callback.longCall(item,position);
                return false;
            }
        });
        holder.setText(R.id.status_tv, item.getIsHandledName());
        holder.setText(R.id.phone_tv, "手机号："+item.getPhone());
        // The applicant label reads getRemarks while the booked time reads getRemark; these are
        // two different getters.
        holder.setText(R.id.name_tv, "申请人："+item.getRemarks());
        holder.setText(R.id.date_tv, "预约用车时间："+item.getRemark());
        holder.setText(R.id.reason_tv, "用车事由："+item.getContent());
        // agree_btn maps to call and reduce_btn maps to reduce, and both sit in the button bar, so
        // they can only be tapped in state 1.
        holder.setOnClickListener(R.id.agree_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(item,position);
            }
        });
        holder.setOnClickListener(R.id.reduce_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.reduce(item,position);
            }
        });
    }

    public interface Callback {
        void reduce(ApplyForCarListBean item, int position);

        void longCall(ApplyForCarListBean item, int position);

        void call(ApplyForCarListBean item, int position);
    }
}
