/*
 * Binds one RepairCarDrivingBean into the item_repair_car_driving row for a multi-type list
 * adapter. The address, phone, plate number and time text are each shown behind a fixed label, and
 * the status code picks both the state label and its background drawable. A tap on the delete view
 * and a long press anywhere on the row both go to the same Callback.delete, with the bean and
 * position from this bind. The constructor takes the callback and a KeyUsedEntity, and the binding
 * below reads neither the entity nor any other shared state.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.car;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

public class ItemWashCarDriving extends MultiItemView<RepairCarDrivingBean> {
    private Callback callback;
    KeyUsedEntity keyUsedEntity;

    public ItemWashCarDriving(KeyUsedEntity keyUsedEntity, Callback callback) {
        this.keyUsedEntity = keyUsedEntity;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final RepairCarDrivingBean bean, final int position) {
        holder.setText(R.id.address_tv, "位置描述：" + bean.getAddress());

        // Statuses are compared as strings with the literal first, so a null status does not throw
        // and falls to the last branch. For example "3" takes the third branch, while null, "0" or
        // any unlisted value gets the pending label with the plain shape_small_btn background.
        if ("1".equals(bean.getStatus())) {
            holder.setText(R.id.state_tv, "已完成");
            holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_gray);
        } else if ("2".equals(bean.getStatus())) {
            holder.setText(R.id.state_tv, "被拒绝");
            holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_red);
        } else if ("3".equals(bean.getStatus())) {
            holder.setText(R.id.state_tv, "已受理");
            holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_green);
        } else {
            holder.setText(R.id.state_tv, "待受理");
            holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn);
        }

        holder.setText(R.id.type_tv, "联系电话：" + bean.getPhone());
        holder.setText(R.id.time_tv, "车牌号：" + bean.getCarNumber());
        holder.setText(R.id.content_tv, "期望上门时段：" + bean.getTimeStr());

        // The listener is replaced on every bind, so it always holds the bean and position of the
        // row's latest bind.
        holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.delete(bean, position);
            }
        });
        holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.delete(bean, position);
                // Returning false reports the long press to the framework as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repair_car_driving;
    }

    /**
     * Implemented by the screen hosting the list, which receives the row's bean and adapter
     * position when the user asks to delete it.
     */
    public interface Callback {
        void delete(RepairCarDrivingBean b, int position);
    }
}
