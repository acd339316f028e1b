/*
 * Item view type for a multi-type list that inflates a fixed layout for MyNotMoreBean entries;
 * binding sets nothing, so the layout shows as inflated.
 */
package com.norvitec.wisdomlock.component.adapter;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;

public class ItemNotMore extends MultiItemView<MyNotMoreBean> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_not_more;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MyNotMoreBean myNotMoreBean, int position) {

    }

}
