/*
 * Binds one CityChooseBean.CityBean as a single name row, and tapping the name passes the city and
 * its position to the Callback's choose method.
 */
package com.norvitec.wisdomlock.component.adapter.thrid.car;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.CityChooseBean;

public class ItemCityChoose extends MultiItemView<CityChooseBean.CityBean> {
    private Callback callback;

    public ItemCityChoose(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_city_choose;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, CityChooseBean.CityBean item, int position) {
        holder.setText(R.id.name_tv, item.getName());
        // The listener is set on the name view rather than a row root, so the text view's bounds
        // define the tap area.
        holder.setOnClickListener(R.id.name_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.choose(item,position);
            }
        });
    }

    /**
     * Implemented by the hosting screen to receive the city the user picked.
     */
    public interface Callback {
        void choose(CityChooseBean.CityBean item, int position);
    }
}
