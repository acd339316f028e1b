/*
 * Binds one RepairCarDrivingBean into a row showing phone, vehicle type, visit time and status
 * text, with the address view hidden. A pay button appears only when the status is "2". Delete
 * taps, pay taps and long presses on the row go to the Callback, and a long press also calls
 * delete.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.car;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

public class ItemCarYear extends MultiItemView<RepairCarDrivingBean> {
    KeyUsedEntity keyUsedEntity;
    private Callback callback;


    public ItemCarYear(KeyUsedEntity entity,Callback callback) {
        this.keyUsedEntity = entity;
        this.callback=callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_car_year;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, RepairCarDrivingBean item, int position) {
        // Hidden on every bind so a recycled row never shows an address.
        holder.setVisible(R.id.address_tv,false);
        holder.setText(R.id.type_tv,"联系电话："+item.getPhone());
        holder.setText(R.id.time_tv,"车辆类型："+item.getTypeStr());
        holder.setText(R.id.content_tv,"上门时间："+item.getTimeStr());
        // The constant is compared against the status, so a null status hides the pay button
        // instead of throwing.
        if ("2".equals(item.getStatus())){
            holder.setVisible(R.id.pay_tv,true);
        }else {
            holder.setVisible(R.id.pay_tv,false);
        }
        holder.setText(R.id.status_tv,item.getStatusStr());
        holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.delete(item,position);
            }
        });
        // The pay listener is attached even when the button is hidden; a hidden view receives no
        // taps, so pay only fires for status "2".
        holder.setOnClickListener(R.id.pay_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.pay(item,position);
            }
        });
        // A long press calls delete, the same as the delete control, and returning false leaves
        // the event unconsumed so default long-press handling may still follow.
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
        void pay(RepairCarDrivingBean item, int position);
    }
}
