/*
 * Binds one ChooseCarBean into a selectable vehicle row showing company, vehicle type, plate,
 * state name, battery level and mileage. The agree button is shown only for cars whose state is 0,
 * and tapping it passes the car and its position to the Callback.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.car;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ChooseCarBean;

public class ItemChooseCarList extends MultiItemView<ChooseCarBean> {
    private Callback callback;

    public ItemChooseCarList(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose_car_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ChooseCarBean item, int position) {
        holder.setText(R.id.company_tv, "单位名称："+item.getCompanyName());
        holder.setText(R.id.car_type_tv, "车辆类型："+item.getCarTypeName());
        holder.setText(R.id.car_plate_tv, "车牌号："+item.getPlateNumber());
        holder.setText(R.id.status_tv, item.getCarStateName());
        holder.setText(R.id.power_tv, "当前电量："+item.getElectricQuantity());
        holder.setText(R.id.kil_tv, "车辆里程："+item.getCarMileage());
        holder.setText(R.id.power_tv, "当前电量："+item.getElectricQuantity());
        // Only state 0 shows the button, and any other value, such as 1, hides it; the else branch
        // also resets a recycled row.
        if (item.getCarState() == 0){
            holder.setVisible(R.id.agree_btn, true);
        }else {
            holder.setVisible(R.id.agree_btn, false);
        }
        // Attached on every bind whatever the state; a hidden button cannot be tapped, so call
        // only arrives for state-0 cars.
        holder.setOnClickListener(R.id.agree_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(item,position);
            }
        });
    }

    public interface Callback {
        void call(ChooseCarBean item, int position);
    }
}
