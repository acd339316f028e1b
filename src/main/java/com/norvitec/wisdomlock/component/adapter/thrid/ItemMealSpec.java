/*
 * Shows a MealSpecBean's recipe type as the title of a meal card and gives the title area one of
 * three background shapes according to that type.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.content.Context;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.MealSpecBean;

public class ItemMealSpec extends MultiItemView<MealSpecBean> {

    private Callback mCallback;
    private Context mContext;

    public ItemMealSpec(Context context, Callback callback) {
        this.mCallback = callback;
        this.mContext = context;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_meal_spec;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final MealSpecBean item, final int position) {
        int x = position % 3;
        // The first shape is the default, so a null recipe type or any value other than the three
        // listed keeps it; the second listed value selects the second shape and the third value
        // the third shape.
        int resId = R.drawable.shape_meal_title_bg1;
        // The null check is needed because a switch on a null String throws NullPointerException.
        if (item.getRecipesType() != null) {
            switch (item.getRecipesType()) {
                case "早餐":
                    resId = R.drawable.shape_meal_title_bg1;
                    break;
                case "午餐":
                    resId = R.drawable.shape_meal_title_bg2;
                    break;
                case "晚餐":
                    resId = R.drawable.shape_meal_title_bg3;
                    break;
            }
        }
        holder.setBackgroundRes(R.id.title_rl, resId);

        holder.setText(R.id.type_tv, item.getRecipesType());
    }

    public interface Callback {

        void call(MealSpecBean bean, int position);
    }
}
