/*
 * Lays out gate entries as tiles of equal width, showing each gate's icon (or a default image) and
 * name. Taps go to the inherited item click listener and long presses go to the Callback given at
 * construction. Tile width depends on how many gates the list holds, so a change in list size
 * changes every tile's width on the next bind.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.model.bean.GateBean;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

public class HomeMenAdapter extends CommonRecyclerAdapter<GateBean> {

    int mSelect = 0;
    /**
     * Receives long presses; it is called without a null check.
     */
    Callback mCallback;

    public HomeMenAdapter(Context context, List datas, Callback callback) {
        super(context, datas);
        this.mCallback = callback;
    }

    public void setSelect(int select) {
        this.mSelect = select;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_men, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Sets width, divider, icon, name and both listeners on every bind, because recycled holders
     * keep whatever the previous row set.
     */
    private void onVWBindViewHolder(final ViewHolder holder, int position) {
        final GateBean data = datas.get(position);

        // Items share the screen width (minus margins), up to four per row
        if (datas.size() == 1) {
            // The cast needs mContext to be an Activity, or binding throws. For example, on a 1080
            // px wide screen at density 3, dp2px(30) is 90 px, so a lone gate is 990 px wide and
            // two gates get (1080 - 90) / 2 = 495 px each.
            holder.rootView.getLayoutParams().width = DeviceUtil.getWidth((Activity) mContext) - DensityUtil.dp2px(30);
        } else if (datas.size() == 2) {
            holder.rootView.getLayoutParams().width = (DeviceUtil.getWidth((Activity) mContext) - DensityUtil.dp2px(30)) / 2;
        } else if (datas.size() == 3) {
            holder.rootView.getLayoutParams().width = (DeviceUtil.getWidth((Activity) mContext) - DensityUtil.dp2px(30)) / 3;
        } else if (datas.size() >= 4) {
            // Five or more gates still get a quarter width each, so their combined width exceeds
            // the available width.
            holder.rootView.getLayoutParams().width = (DeviceUtil.getWidth((Activity) mContext) - DensityUtil.dp2px(30)) / 4;
        }

        // Only the last tile hides its divider; both branches are needed because a recycled holder
        // may come from the last row.
        if(position==datas.size()-1){
            holder.div_view.setVisibility(View.GONE);
        }else{
            holder.div_view.setVisibility(View.VISIBLE);
        }
        // An empty or missing icon link falls back to a bundled image instead of calling Glide.
        if (StringUtil.isNotEmpty(data.getIcon())) {
            Glide.with(mContext).load(data.getIcon()).into(holder.itemIv);
        }else{
            holder.itemIv.setImageResource(R.mipmap.ic_men_suo);
        }
        holder.tipsTv.setText(data.getGateName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener!= null) {
                    // The listener is inherited from the base adapter and may be unset, so a tap
                    // then does nothing.
                    mItemClickListener.onItemClick(holder.rootView, data, position);
                }
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // mCallback must be non-null here, unlike the item click listener, which is
                // checked. Returning true consumes it, so no short click fires after a long press.
                mCallback.longCall(data,position);
                return true;
            }
        });

    }

    /**
     * Returns the held list itself, so edits to it change what the adapter binds.
     */
    public List<GateBean> getData() {
        return datas;
    }


    /**
     * Looks up each child view once per inflated item so later binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView, div_view;
        public TextView tipsTv;
        public TextView itemTv;
        public ImageView itemIv;
        public LinearLayout carLlt;

        public ViewHolder(View convertView) {
            super(convertView);
            rootView = convertView;
            itemIv = (ImageView) convertView.findViewById(R.id.item_iv);
            itemTv =  (TextView) convertView.findViewById(R.id.item_tv);
            carLlt =  (LinearLayout) convertView.findViewById(R.id.car_llt);
            tipsTv = (TextView) convertView.findViewById(R.id.tips_tv);
            div_view = convertView.findViewById(R.id.div_view);
        }
    }

    /**
     * Implemented by the owner to act on a long-pressed gate and its bound position.
     */
    public interface Callback {
        void longCall(GateBean bean,int pos);
    }

}
