/*
 * Binds one SchoolGardenBean into a list row with its title, content, creation time, a pinned
 * marker, a three-column picture grid and edit/delete controls. When the item has pictures, the
 * row's nested RecyclerView gets a new ImgAdapter. Tapping a picture opens PhotosPreviewActivity
 * with every picture URL and the index that was tapped. The authorization type is fixed at
 * construction and decides, for every row, whether the edit/delete bar is shown and wired to the
 * Callback.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.activity.home.thrid.image.PhotosPreviewActivity;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.SchoolGardenBean;

public class ItemSchoolGarden extends MultiItemView<SchoolGardenBean> {
    private Context mContext;
    private Callback callback;
    /**
     * Set once by the constructor; 0 shows the edit/delete bar on every row and any other value
     * hides it.
     */
    private int authorizationType = 0;

    public ItemSchoolGarden(Context context,int type, Callback callback) {
        this.callback = callback;
        this.mContext = context;
        this.authorizationType = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_school_garden;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, SchoolGardenBean item, int position) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv);
        holder.setText(R.id.title_tv, item.getTitle());
        holder.setText(R.id.content_tv, item.getContent());
        holder.setText(R.id.date_tv, "发布时间："+item.getCreateTime());
        // The constant is compared against the flag, so a null topping flag hides the marker
        // instead of throwing.
        if ("1".equals(item.getIsTopping())){
            holder.getView(R.id.top_tv).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.top_tv).setVisibility(View.GONE);
        }
        if (item.getPics() != null && item.getPics().size()>0){
            // A new layout manager and adapter are set on each bind because a recycled row may
            // still hold another item's pictures.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
            recyclerView.setAdapter(new ImgAdapter(mContext, item.getPics(), new ImgAdapter.Callback() {
                @Override
                public void call(SchoolGardenBean.PicsBean bean, int position) {
                    // URLs are gathered from the whole pics list when the tap happens, so the
                    // preview gets every picture of this item; with three pictures, tapping the
                    // second sends a three-URL array and position 1.
                    String[] uris=new String[item.getPics().size()];
                    for (int i = 0;i < item.getPics().size();i++){
                        uris[i]=item.getPics().get(i).getUrl();
                    }
                    Intent intent = new Intent(mContext, PhotosPreviewActivity.class);
                    intent.putExtra("list", uris);
                    // This position comes from ImgAdapter's callback and shadows the row position
                    // of onBindViewHolder.
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            }));
        }else {
            // With no pictures, a recycled row may still show the previous item's images, so the
            // existing adapter's data is cleared to empty the grid; the cast sits inside the try
            // so an adapter of another type is ignored.
            try {
                ImgAdapter adapter = (ImgAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e){
            }
        }
        // Visibility is set on both branches because a recycled row keeps whatever an earlier bind
        // left.
        if (authorizationType == 0){
            holder.getView(R.id.bianji_ll).setVisibility(View.VISIBLE);
            holder.setOnClickListener(R.id.delete_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.delete(item,position);
                }
            });
            holder.setOnClickListener(R.id.bianji_tv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.bianji(item,position);
                }
            });
        }else {
            holder.getView(R.id.bianji_ll).setVisibility(View.GONE);
        }

    }

    public interface Callback {
        void call(SchoolGardenBean item, int position);
        void delete(SchoolGardenBean item, int position);
        void bianji(SchoolGardenBean item, int position);
    }
}
