/*
 * Renders a ChooseBean as one row type of the multi-type adapter. The bean's name fills choose_tv,
 * and a tap on the root view passes the bean and its bound position to the CallBack given at
 * construction.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.content.Context;
import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.ChooseBean;

public class ItemChoose extends MultiItemView<ChooseBean> {
    Context mContext;
    CallBack mCallback;
    public ItemChoose(Context mContext, CallBack mCallback) {
        this.mContext = mContext;
        this.mCallback = mCallback;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final ChooseBean data,  final int position) {
        holder.setText(R.id.choose_tv, data.getName());
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the constructor must receive a non-null
                // CallBack.
                mCallback.itemCall(data, position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose;
    }

    public interface  CallBack{
        public void itemCall(ChooseBean data, int position);
    }
}
