/*
 * Binds one driving request into a row showing phone, start address, end address and a coloured
 * state badge, with the address block hidden. The badge text and background both come from the
 * status string. Delete taps and long presses on the row both go to the Callback's delete.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.car;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

public class ItemRepariCarDriving extends MultiItemView<RepairCarDrivingBean> {
    KeyUsedEntity keyUsedEntity;
    private Callback callback;


    public ItemRepariCarDriving(KeyUsedEntity entity,Callback callback) {
        this.keyUsedEntity = entity;
        this.callback=callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repair_car_driving;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, RepairCarDrivingBean item, int position) {
        holder.setVisible(R.id.address_ll,false);
        // Status mapping: "1" gets the gray badge, "2" red and "3" green. Anything else, including
        // null or an unknown code, gets the default badge and its text, and text and background
        // are set together on each path so a recycled row never mixes two states.
        if ("1".equals(item.getStatus())){
            holder.setText(R.id.state_tv,"已完成");
            holder.setBackgroundRes(R.id.state_tv,R.drawable.shape_small_btn_gray);
        }else if ("2".equals(item.getStatus())){
            holder.setText(R.id.state_tv,"被拒绝");
            holder.setBackgroundRes(R.id.state_tv,R.drawable.shape_small_btn_red);
        }else if ("3".equals(item.getStatus())){
            holder.setText(R.id.state_tv,"已受理");
            holder.setBackgroundRes(R.id.state_tv,R.drawable.shape_small_btn_green);
        }else {
            holder.setText(R.id.state_tv,"待受理");
            holder.setBackgroundRes(R.id.state_tv,R.drawable.shape_small_btn);
        }
        // In this row the type_tv, time_tv and content_tv ids hold phone, start address and end
        // address.
        holder.setText(R.id.type_tv,"联系电话："+item.getPhone());
        holder.setText(R.id.time_tv,"出发地："+item.getStartAddress());
        holder.setText(R.id.content_tv,"目的地："+item.getEndAddress());
        holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.delete(item,position);
            }
        });
        // A long press calls delete, the same as the delete control, and returning false leaves
        // the event unconsumed so default long-click handling may still run.
        holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                callback.delete(item,position);
                return false;
            }
        });
    }

    public interface Callback {
        void delete(RepairCarDrivingBean item, int position);
    }
}
