/*
 * Adapter for a PinnedSectionListView that renders brand rows from CarBean items. Each item's type
 * field selects the row's look: 1 shows a plain section label, 0 shows the brand name with a logo
 * loaded by Glide. setList replaces a null list with an empty one, so getCount and getItem can
 * always use it, and refresh swaps the data and redraws.
 */
package com.norvitec.wisdomlock.component.activity.other.car;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.other.PinnedSectionListView;
import com.norvitec.wisdomlock.component.widget.recyclerView.MyGridView;
import com.norvitec.wisdomlock.utils.LogUtil;

import java.util.ArrayList;

public class CarListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Never null once the constructor has run, because every assignment goes through setList.
     */
    private ArrayList<CarBean> list;
    private Activity context;

    private OnItemClick myItemClick;

    public ArrayList<CarBean> getList() {
        return list;
    }

    public void setList(ArrayList<CarBean> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    public CarListAdapter(Context context, ArrayList<CarBean> list) {
        setList(list);
        // The cast requires an Activity; any other Context throws ClassCastException here.
        this.context = (Activity) context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CarBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * section和item总共有3中不同类型
     */
    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to be below this count, so item types
        // must stay within 0 to 2.
        return 3;
    }

    /**
     * 通过判断当前条目类型来判断是否需要对改条目进行定位
     */
    @Override
    public boolean isItemViewTypePinned(int position) {
        // The argument is compared with 1, the value getView treats as a header type, and
        // everything else returns false.
        if (position == 1) {
            return true;
        }
        return false;
    }

    public void setOnItemClick(OnItemClick myItemClick) {
        this.myItemClick = myItemClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.car_choose_list_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.textItem);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.itemImage);
            viewHolder.arrowIv = (ImageView) convertView.findViewById(R.id.arrow_iv);
            viewHolder.gridView = (MyGridView) convertView.findViewById(R.id.gridView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CarBean carBean = getItem(position);

        // Recycled views keep their old state, so each branch sets background and image visibility
        // again; a type other than 0 or 1 leaves the reused view as it was.
        if (carBean.type == 1) {
            viewHolder.textView.setText(carBean.getBrandName());
            viewHolder.textView.setBackgroundResource(R.color.bg_color);
            viewHolder.imageView.setVisibility(View.GONE);
        } else if (carBean.type == 0) {
            viewHolder.textView.setBackgroundResource(R.drawable.view_click);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            LogUtil.showW(carBean.getBrandImg());

            // DiskCacheStrategy.NONE keeps logos out of Glide's disk cache, so they are downloaded
            // again whenever memory no longer holds them.
            Glide.with(viewHolder.imageView.getContext())
                    .load("http:" + carBean.getBrandImg())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.blue_car_icon)
                    .into(viewHolder.imageView);

            viewHolder.textView.setText(carBean.getBrandName());
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public MyGridView gridView;
        public ImageView arrowIv;
    }

    /**
     * The type field doubles as the view type, so rows of one type only ever reuse views bound for
     * that type.
     */
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    /**
     * Replaces the list, with null turned into an empty list, and asks the ListView to redraw.
     */
    public void refresh(ArrayList<CarBean> list) {
        setList(list);
        notifyDataSetChanged();
    }


    public interface OnItemClick {
        void onItemClick(CarBean carBean);
    }
}
