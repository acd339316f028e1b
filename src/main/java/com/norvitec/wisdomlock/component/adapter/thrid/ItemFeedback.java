/*
 * Binds a feedback entry to a row with contact phone, creation time and content, and reports a
 * long press on the row to Callback.delete.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.StringUtil;

public class ItemFeedback extends MultiItemView<RepairBean> {

    private Callback callback;

    public ItemFeedback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void delete(RepairBean bean, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_feedback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final RepairBean item, final int position) {

        // When the entry has no phone, the logged-in user's phone from the LoginInfo singleton is
        // shown instead. Binding such an entry therefore reads login state and needs it loaded.
        if(StringUtil.isNotEmpty(item.getPhone())){
            holder.setText(R.id.phone_tv, "联系电话：" + item.getPhone());
        }else{
            holder.setText(R.id.phone_tv, "联系电话：" + LoginInfo.getInstance().getLoginInfo().getPhone());
        }

        holder.setText(R.id.time_tv, "创建时间：" + item.getZrCreateDate());
        holder.setText(R.id.content_tv, "内        容：" + item.getContent());

        holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press is the only path to delete here, since the row sets no tap handler.
                callback.delete(item, position);
                return false;
            }
        });
    }
}
