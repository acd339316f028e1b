/*
 * Lets the user pick one SKU of a product from a list, showing each SKU's colour with a blue
 * border if chosen and a gray one if not. Each bind parses the SKU's JSON to get the text it
 * shows. A row tap goes through changeChoose, which clears every choose flag, sets the tapped one,
 * informs the OnResultListener and redraws all rows. The choice is stored in the entities
 * themselves, so it survives rebinding and the list's owner can read it.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.home.SmGoodsSkusEntity;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSelectAdapter extends CommonRecyclerAdapter<SmGoodsSkusEntity> {


    /**
     * May be null; changeChoose checks for null before calling it.
     */
    private OnResultListener listener;

    public interface OnResultListener {
        void onResult(int position);
    }

    public GoodsSelectAdapter(Context context, List<SmGoodsSkusEntity> datas, OnResultListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    public void onVWBindViewHolder(ViewHolder holder, final int position) {
        SmGoodsSkusEntity model = datas.get(position);
        Gson gson = new Gson();
        // Parses the SKU's JSON object into a raw map keyed by attribute name. The text shown is
        // the value under the colour key, passed through ToolUtil.changeString.
        Map map = gson.fromJson(model.getSkuJson(), HashMap.class);
        holder.nameTv.setText(ToolUtil.changeString(map.get("颜色")));

        // The flag goes through ToolUtil.changeBoolean before the border is chosen.
        if (ToolUtil.changeBoolean(model.isChoose())) {
            holder.rootView.setBackgroundResource(R.drawable.shape_rect_corner_blue_edge);
        } else {
            holder.rootView.setBackgroundResource(R.drawable.shape_rect_corner_gray);
        }

        // Replaced on every bind, so the captured position matches the row now shown.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeChoose(position);
            }
        });

    }

    /**
     * Leaves exactly one entity chosen by clearing every flag first and then setting the tapped
     * one. For example, with three SKUs and the second chosen, tapping the third clears all three
     * and sets the third. The listener is called before notifyDataSetChanged but after the flags
     * change, so it sees the new choice. An out-of-range position throws at datas.get.
     */
    private void changeChoose(int position) {
        for (SmGoodsSkusEntity sb : datas) {
            sb.setChoose(false);
        }
        datas.get(position).setChoose(true);
        if (listener != null) {
            listener.onResult(position);
        }
        notifyDataSetChanged();
    }

    /**
     * rootView is the child with id root_view, whose background shows whether the SKU is chosen.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconIv;
        public TextView nameTv;
        public LinearLayout rootView;


        public ViewHolder(View view) {
            super(view);
            iconIv = (ImageView) view.findViewById(R.id.icon_iv);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            rootView = (LinearLayout) view.findViewById(R.id.root_view);
        }
    }
}
