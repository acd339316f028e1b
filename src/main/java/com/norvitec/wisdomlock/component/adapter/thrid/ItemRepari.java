/*
 * Binds a RepairBean as a request card whose layout depends on the KeyUsedEntity given at
 * construction. With key type 2, the card shows only the content under an application label and
 * the status, hiding address, type and time. With any other key type, or a null entity, it shows
 * community, repair type, time and content. In both modes the status string picks a label and a
 * background shape. Deleting is offered by the delete button and by a long press on the row, and
 * both call Callback.delete.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

public class ItemRepari extends MultiItemView<RepairBean> {
    KeyUsedEntity keyUsedEntity;
    private Callback callback;

    public ItemRepari(KeyUsedEntity keyUsedEntity, Callback callback) {
        this.keyUsedEntity = keyUsedEntity;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repair;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final RepairBean item, final int position) {
        // A null entity falls to the else branch, so it renders as the full repair card.
        if (keyUsedEntity != null && keyUsedEntity.getKeyType() == 2) {
            // INVISIBLE keeps the address line's space in the layout, while type and time are
            // hidden through the holder.
            holder.getView(R.id.address_tv).setVisibility(View.INVISIBLE);

            holder.setVisible(R.id.type_tv, false);
            holder.setVisible(R.id.time_tv, false);
            holder.setText(R.id.content_tv, "申请内容：" + item.getContent());

            // Status is a string: "1", "2" and "3" get the gray, red and green shapes, and
            // anything else, null included, gets the default shape and the last label.
            if ("1".equals(item.getStatus())) {
                holder.setText(R.id.state_tv, "已完成");
                holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_gray);
            } else if ("2".equals(item.getStatus())) {
                holder.setText(R.id.state_tv, "被拒绝");
                holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_red);
            } else if ("3".equals(item.getStatus())) {
                holder.setText(R.id.state_tv, "已受理");
                holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_green);
            } else {
                holder.setText(R.id.state_tv, "待受理");
                holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn);
            }

            holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {

                @Override public void onClick(View view) {
                    callback.delete(item, position);
                }
            });

            // Returning false leaves the long press unconsumed; this listener and delete_tv both
            // call delete with the same item and position.
            holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
                @Override public boolean onLongClick(View view) {
                    callback.delete(item, position);
                    return false;
                }
            });
        } else {
            holder.setText(R.id.address_tv, item.getCommunity());

            if ("1".equals(item.getStatus())) {
                holder.setText(R.id.state_tv, "已完成");
                holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_gray);
            } else if ("2".equals(item.getStatus())) {
                holder.setText(R.id.state_tv, "被拒绝");
                holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_red);
            } else if ("3".equals(item.getStatus())) {
                holder.setText(R.id.state_tv, "已受理");
                holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_green);
            } else {
                holder.setText(R.id.state_tv, "待受理");
                holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn);
            }

            // Type and time are filled only in this branch.
            holder.setText(R.id.type_tv, "报修类型：" + item.getType());
            holder.setText(R.id.time_tv, "报修时间：" + item.getTime());
            holder.setText(R.id.content_tv, "报修内容：" + item.getContent());
            holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
                @Override public void onClick(View view) {
                    callback.delete(item, position);
                }
            });

            holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
                @Override public boolean onLongClick(View view) {
                    callback.delete(item, position);
                    return false;
                }
            });
        }
    }

    public interface Callback {

        void delete(RepairBean item, int position);
    }
}
