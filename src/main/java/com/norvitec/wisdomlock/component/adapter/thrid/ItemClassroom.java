/*
 * Declares a list row type for classroom items that inflates item_classroom. It keeps the
 * KeyUsedEntity and Callback passed in at construction.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ClassroomBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * 教室  item
 */

public class ItemClassroom extends MultiItemView<ClassroomBean> {

    private Callback callback;

    KeyUsedEntity keyUsedEntity;
    public ItemClassroom(KeyUsedEntity keyUsedEntity, Callback callback) {
        this.keyUsedEntity = keyUsedEntity;
        this.callback = callback;
    }


    /**
     * Three events for the owning screen, each carrying the classroom item and its bind-time
     * position.
     */
    public interface Callback {
        void agree(ClassroomBean i, int position);
        void cancel(ClassroomBean i, int position);
        void delete(ClassroomBean i, int position);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_classroom;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final ClassroomBean bean, final int position) {

    }


}
