/*
 * Shows the pictures of a SchoolGardenBean as image tiles whose height is computed once from the
 * screen width. A tapped tile is reported through the Callback passed to the constructor. Each
 * bind sets the tile height, loads the picture URL and attaches a click listener that hands back
 * the bean and its position. getData exposes the base class's datas list.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.SchoolGardenBean;
import com.norvitec.wisdomlock.utils.DensityUtil;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

public class ImgAdapter extends CommonRecyclerAdapter<SchoolGardenBean.PicsBean> {
    Callback mCallback;
    private int height;
    int mSelect = 0;

    public ImgAdapter(Context context, List dataList, Callback callback) {
        super(context, dataList);
        mCallback = callback;
        // Tile height is two ninths of the screen width left after 50 dp; for example, a 1080 px
        // screen where 50 dp is 150 px gives (1080 - 150) * 2 / 9 = 206 px, with the integer
        // division dropping the fraction.
        height = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(context, 50)) * 2 / 9;
    }

    public void setSelect(int position) {
        mSelect = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    private void onVWBindViewHolder(ViewHolder holder, final int position) {
        final SchoolGardenBean.PicsBean picsBean = datas.get(position);
        // Set on every bind so each holder, new or recycled, gets the same fixed height.
        holder.iv.getLayoutParams().height = height;
        if (StringUtil.isNotEmpty(picsBean.getUrl())) {
            holder.iv.setImageURI(picsBean.getUrl());
        } else {
            holder.iv.setImageURI("");
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCallback comes from the constructor and is called without a null check, so the
                // caller must supply one.
                mCallback.call(picsBean, position);
            }
        });
    }

    public List<SchoolGardenBean.PicsBean> getData() {
        return datas;
    }

    public interface Callback {
        void call(SchoolGardenBean.PicsBean picsBean, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SimpleDraweeView iv;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.iv = (SimpleDraweeView) rootView.findViewById(R.id.iv);
        }
    }
}
