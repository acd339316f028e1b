/*
 * Renders the flattened model list built by the fragment's resetData in a PinnedSectionListView.
 * Rows of type 1 are gray section headers and rows of type 0 are selectable details. A checkmark
 * appears on rows whose isChoose flag is set. The fragment flips those flags and calls refresh to
 * redraw.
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

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.other.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class CarSedanAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Never null after construction, because setList turns null into an empty list.
     */
    private List<CarSedan> list;
    private Activity context;

    public List<CarSedan> getList() {
        return list;
    }

    public void setList(List<CarSedan> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    public CarSedanAdapter(Context context, List<CarSedan> list) {
        setList(list);
        // The context must be an Activity, or this cast throws.
        this.context = (Activity) context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CarSedan getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * section和item总共有2种不同类型
     */
    @Override
    public int getViewTypeCount() {
        // getItemViewType returns each row's type directly, so types must be 0 or 1 to stay below
        // this count.
        return 2;
    }

    /**
     * 通过判断当前条目类型来判断是否需要对改条目进行定位
     */
    @Override
    public boolean isItemViewTypePinned(int position) {
        // Only an argument of 1 counts as pinned, matching the header type used in getView.
        if (position == 1) {
            return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.car_choose_sedan_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.textItem);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.itemImage);
            viewHolder.rightIv = (ImageView) convertView.findViewById(R.id.right_iv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CarSedan carBean = getItem(position);

        if (carBean.getType() == 1) {
            viewHolder.textView.setText(carBean.getDetailName());
            viewHolder.textView.setBackgroundResource(R.color.bg_gray);
            viewHolder.imageView.setVisibility(View.GONE);
        } else if (carBean.getType() == 0) {
            viewHolder.textView.setBackgroundResource(R.drawable.list_view_item_selector);
            // INVISIBLE, unlike the header's GONE, keeps the image's space so detail text stays
            // indented.
            viewHolder.imageView.setVisibility(View.INVISIBLE);
            viewHolder.textView.setText(carBean.getDetailName());
        }

        // Set on every bind because a recycled view keeps the checkmark state of the row it showed
        // before.
        if (carBean.isChoose) {
            viewHolder.rightIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightIv.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public ImageView rightIv;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    /**
     * Both overloads behave the same; the one chosen depends on the caller's static type, and the
     * fragment's List variable selects this one.
     */
    public void refresh(List<CarSedan> list) {
        setList(list);
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<CarSedan> list) {
        setList(list);
        notifyDataSetChanged();
    }
}
