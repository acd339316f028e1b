package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.AchievementBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * Achievement row: tap calls agree and long press calls delete; the cancel method of the callback
 * is never called here.
 */
public class ItemAchievement extends MultiItemView<AchievementBean> {
    private Callback callback;
    KeyUsedEntity keyUsedEntity;

    public ItemAchievement(KeyUsedEntity keyUsedEntity, Callback callback) {
        this.keyUsedEntity = keyUsedEntity;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_achievment;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final AchievementBean data, int position) {
        holder.setText(R.id.title_tv, data.getTitle());
        holder.setText(R.id.date_tv, data.getUpdate_time());

        // Visibility is set on both branches so a recycled row never keeps an old unread dot.
        if (data.getIsRead() == 0) {
            holder.setVisible(R.id.read_view, true);
        } else {
            holder.setVisible(R.id.read_view, false);
        }

        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.agree(data, position);
            }
        });
        holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.delete(data,position);
                // The long press is consumed, so no click follows it.
                return true;
            }
        });
    }

    public interface Callback {
        void agree(AchievementBean data, int position);

        void cancel(AchievementBean data, int position);

        void delete(AchievementBean data, int position);
    }
}
