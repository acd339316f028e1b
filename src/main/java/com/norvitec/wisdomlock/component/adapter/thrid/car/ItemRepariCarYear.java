/*
 * Binds one RepairCarDrivingBean into a row showing phone, vehicle type and visit time, with the
 * address view hidden. Delete taps and long presses on the row both call the Callback's delete
 * with the item and its position.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.car;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

public class ItemRepariCarYear extends MultiItemView<RepairCarDrivingBean> {
    KeyUsedEntity keyUsedEntity;
    private Callback callback;


    public ItemRepariCarYear(KeyUsedEntity entity,Callback callback) {
        this.keyUsedEntity = entity;
        this.callback=callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repair_car_year;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, RepairCarDrivingBean item, int position) {
        // Hidden on every bind so a recycled row never shows an address.
        holder.setVisible(R.id.address_tv,false);
        holder.setText(R.id.type_tv,"联系电话："+item.getPhone());
        holder.setText(R.id.time_tv,"车辆类型："+item.getTypeStr());
        holder.setText(R.id.content_tv,"上门时间："+item.getTimeStr());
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

    /**
     * Implemented by the hosting screen; delete is the only action these rows report.
     */
    public interface Callback {
        void delete(RepairCarDrivingBean item, int position);
    }
}
