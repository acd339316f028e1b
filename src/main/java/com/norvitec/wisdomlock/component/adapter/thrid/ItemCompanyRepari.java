/*
 * Binds a repair request to a row showing community, a status badge, type, time and content. Both
 * a tap on the delete text and a long press on the row go to Callback.delete with the item and its
 * bind-time position. The KeyUsedEntity passed in is stored alongside the callback.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

public class ItemCompanyRepari extends MultiItemView<RepairBean> {

    private Callback callback;
    KeyUsedEntity keyUsedEntity;
    public ItemCompanyRepari(KeyUsedEntity keyUsedEntity,Callback callback) {
        this.keyUsedEntity = keyUsedEntity;
        this.callback = callback;
    }

    public interface Callback {
        void delete(RepairBean bean, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repair;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final RepairBean item, final int position) {

        holder.setText(R.id.address_tv, item.getCommunity());
        // Maps the status to a label and badge. "1" is gray, "2" is red and "3" is green. Any
        // other value, including null, gets the default badge drawable and the pending label.
        if("1".equals(item.getStatus())){
            holder.setText(R.id.state_tv, "已完成");
            holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_gray);
        }else if("2".equals(item.getStatus())){
            holder.setText(R.id.state_tv, "被拒绝");
            holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_red);
        }else if("3".equals(item.getStatus())){
            holder.setText(R.id.state_tv, "已受理");
            holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn_green);
        }else{
            holder.setText(R.id.state_tv, "待受理");
            holder.setBackgroundRes(R.id.state_tv, R.drawable.shape_small_btn);
        }
        // Each label is built by string concatenation, so a null field appears as the text null
        // after its prefix.
        holder.setText(R.id.type_tv, "报修类型：" + item.getType());
        holder.setText(R.id.time_tv, "报修时间：" + item.getTime());
        holder.setText(R.id.content_tv, "报修内容：" + item.getContent());

        holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.delete(item, position);
            }
        });

        // 长按删除
        holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Calls the same delete callback as the delete text, so either gesture leads to
                // the same handling by the owner.
                callback.delete(item, position);
                return false;
            }
        });
    }
}
