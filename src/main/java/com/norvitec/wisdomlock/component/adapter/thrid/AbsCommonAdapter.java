/*
 * Keeps the rows in an internal list that addData replaces or extends, with a redraw after each
 * change. For each ListView row it takes the AbsViewHolder from the recycled view's tag, or
 * inflates a new row when nothing is recycled. It then hands the holder, item and position to
 * convert.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A ListView adapter of one row layout; subclasses fill a row in convert. */
public abstract class AbsCommonAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int itemLayoutId;
    /**
     * getDatas returns this list itself, so changes made through it show only after
     * notifyDataSetChanged.
     */
    private final List<T> datas = new ArrayList<>();

    public AbsCommonAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(AbsViewHolder holder, T item, int pos);

    public List<T> getDatas() {
        return datas;
    }

    /** isMore false replaces the rows, true appends them. */
    public void addData(List<T> data, boolean isMore) {
        if (!isMore) {
            datas.clear();
        }
        // A null list throws here; an empty list with isMore false just empties the adapter.
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the position, not the item, so ids change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row must carry the AbsViewHolder tag set by its constructor; inflating with
        // the parent and false takes layout params from the parent without attaching.
        AbsViewHolder holder = convertView == null
                ? new AbsViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false))
                : (AbsViewHolder) convertView.getTag();
        convert(holder, datas.get(position), position);
        return holder.getConvertView();
    }
}
