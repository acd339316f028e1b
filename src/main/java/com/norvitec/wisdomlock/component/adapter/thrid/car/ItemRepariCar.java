/*
 * Binds one repair request into a row showing address, phone, repair type, visit time and content.
 * Both the delete control and a long press on the row call the Callback's delete with the item and
 * its position.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.car;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

public class ItemRepariCar extends MultiItemView<RepairCarDrivingBean> {
    KeyUsedEntity keyUsedEntity;
    private Callback callback;


    public ItemRepariCar(KeyUsedEntity entity,Callback callback) {
        this.keyUsedEntity = entity;
        this.callback=callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repair_car;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, RepairCarDrivingBean item, int position) {
        holder.setText(R.id.address_tv,"位置描述："+item.getAddress());
        holder.setText(R.id.phone_tv,"联系电话："+item.getPhone());
        // The type shown comes from getRepairsTypeStr, not the getTypeStr used by the other rows
        // built on the same bean.
        holder.setText(R.id.type_tv,"车辆类型："+item.getRepairsTypeStr());
        holder.setText(R.id.time_tv,"上门时间："+item.getTimeStr());
        holder.setText(R.id.content_tv,"报修内容："+item.getContent());
        holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.delete(item,position);
            }
        });
        // A long press does the same as the delete control, and returning false leaves the event
        // unconsumed so default long-click handling may still run.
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
