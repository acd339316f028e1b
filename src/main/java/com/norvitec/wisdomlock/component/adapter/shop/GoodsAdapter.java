/*
 * Lists GoodsObject items in a RecyclerView using the item_good layout. Taps on a whole row are
 * reported through the item click listener inherited from CommonRecyclerAdapter. The ViewHolder
 * looks up the icon, name and price views once, and binding reads the row's model and wires the
 * row click. addMoreData extends the list for paging and redraws every row.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;

import java.util.List;

public class GoodsAdapter extends CommonRecyclerAdapter<GoodsObject> {

    private OnBtnClickListener btnClickListener;


    public GoodsAdapter(Context context, List<GoodsObject> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_good, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    public void onVWBindViewHolder(final ViewHolder holder, final int position) {

        final GoodsObject model = datas.get(position);
        // A new listener is set on each bind and replaces the one a recycled holder carried, so
        // the model and position match the latest bind.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.rootView, model, position);
                }
            }
        });
    }


    /**
     * Appends after the current rows. A null argument makes addAll throw NullPointerException.
     */
    public void addMoreData(List<GoodsObject> moreDatas){
        datas.addAll(moreDatas);

        notifyDataSetChanged();
    }

    /**
     * Callback shape that takes the model, a type code and the row position.
     */
    public interface OnBtnClickListener {
        void onClick(Object model, int type, int position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconIv;
        public TextView nameTv;
        public TextView priceTv;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            iconIv = (ImageView) rootView.findViewById(R.id.icon_iv);
            nameTv = (TextView) rootView.findViewById(R.id.name_tv);
            priceTv = (TextView) rootView.findViewById(R.id.price_tv);
        }
    }
}
