package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ClassNewsBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * 班级新闻  item
 */

public class ItemClassNews extends MultiItemView<ClassNewsBean> {

    private Callback callback;

    /**
     * Stored by the constructor but never read during binding.
     */
    KeyUsedEntity keyUsedEntity;
    public ItemClassNews(KeyUsedEntity keyUsedEntity,Callback callback) {
        this.keyUsedEntity = keyUsedEntity;
        this.callback = callback;
    }


    public interface Callback {
        void agree(ClassNewsBean bean, int position);
        void cancel(ClassNewsBean bean, int position);
        void delete(ClassNewsBean bean, int position);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_class_news;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final ClassNewsBean item, final int position) {

        holder.setText(R.id.title_tv,item.getTitle());
        holder.setText(R.id.content_tv,item.getContent());
        holder.setText(R.id.date_tv,item.getCreateDate());

        // A flag of 0 shows the red dot; any other value hides it, and both cases are set because
        // holders are recycled.
        if(item.getFlag() == 0){
            holder.setVisible(R.id.red_count,true);
        }else{
            holder.setVisible(R.id.red_count,false);
        }

        // A tap goes to agree(); cancel() is never called from this row.
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.agree(item, position);
            }
        });

        // 长按删除消息
        holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.delete(item,position);
                // Returning true consumes the long-press, so the row's click does not also
                // fire after release.
                return true;
            }
        });
    }
}
