/*
 * Shows a grid of image slots for picking pictures. Each MyAddIvBean is either an add placeholder
 * (type 0) or a chosen picture (type 2) that carries a delete badge. Tile height is computed once
 * in the constructor from the screen width. Each bind sets the image and toggles the badge, then
 * routes taps to the IvOnClickListener: add for type 0, item view for type 2, and delete from the
 * badge. setHasDelete changes later binds, while max is only stored and returned here.
 */
package com.norvitec.wisdomlock.component.adapter.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.CustomApplication;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.model.bean.MyAddIvBean;
import com.norvitec.wisdomlock.utils.DensityUtil;

import java.util.List;

public class AddIvAdapterNew extends RecyclerView.Adapter<AddIvAdapterNew.ViewHolder> {


    /**
     * The caller's list is kept by reference, so changes the caller makes to it appear after the
     * next notify call.
     */
    List<MyAddIvBean> mDataList;
    private IvOnClickListener mListener;
    private Context mContext;
    /**
     * Pixel height given to every image tile; it is computed in the constructor.
     */
    private int height = 0;
    private int max = 0;
    /**
     * When false, the delete badge is hidden on every row, whatever the row's type.
     */
    private boolean hasDelete = true;




    public AddIvAdapterNew(Context context, List<MyAddIvBean> mDataList, int max, IvOnClickListener listener) {
        this.mDataList = mDataList;
        this.mListener = listener;
        this.max = max;
        this.mContext = context;
        // Screen width minus 74dp of margins and gaps, split across four columns. For example, on
        // a 1080px screen where 74dp comes to 222px, each tile is (1080-222)/4 = 214px, because
        // integer division drops the .5.
        height = (DensityUtil.getScreenWidth()-DensityUtil.dip2px( CustomApplication.getInstance(), 74))/4;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Takes effect on the next bind, so rows already on screen need a notify call to pick it up.
     */
    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_iv_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MyAddIvBean bean =mDataList.get(position);
        // Mutates the holder's existing LayoutParams in place, so every reused holder gets the
        // same fixed height while its width is left to the layout.
        holder.addIv.getLayoutParams().height = height;
        Log.e("bean->", bean.toString());

        // A type other than 0 or 2 matches no case, so a recycled holder keeps its previous image
        // and badge state.
        switch (bean.getType()){

            case 0:
                //加号
                Drawable drawable =CustomApplication.getInstance().getResources().getDrawable(R.mipmap.icon_img_addimg);
                holder.addIv.setImageDrawable(drawable);
                // Clears any text a recycled holder still shows from an earlier row.
                holder.positionTv.setText("");

                // A recycled holder may come from a picture row, so its delete badge is hidden
                // here.
                if(holder.deleteIv.getVisibility()==View.VISIBLE){
                    holder.deleteIv.setVisibility(View.GONE);
                }

                break;
            case 2:
                //图片
                if(holder.deleteIv.getVisibility()==View.GONE){
                    holder.deleteIv.setVisibility(View.VISIBLE);

                }
                holder.addIv.setImageURI(bean.getUri());

                break;

        }



        // Runs after the switch, so it overrides the badge that the type-2 branch has just shown.
        if(!hasDelete &&holder.deleteIv.getVisibility()==View.VISIBLE){
            holder.deleteIv.setVisibility(View.GONE);
        }


        // With a null listener, this bind attaches no click handlers.
        if(mListener!=null) {
            holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the bean and position captured when this row was
                    // bound.
                    mListener.onClickDelete(bean, position);
                }
            });
            holder.addIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is read when the tap happens, so a change to the bean after binding
                    // changes which callback fires.
                    switch (bean.getType()){
                        case 0:
                            mListener.onClickAdd(bean, position);
                            break;
                        case 2:
                            mListener.onClickItem(bean,position);
                            break;

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Callbacks for the three tap targets; each one receives the tapped bean and the position it
     * had when bound.
     */
    public interface IvOnClickListener {
        void onClickAdd(MyAddIvBean bean, int position);

        void onClickDelete(MyAddIvBean bean, int position);

        void onClickItem(MyAddIvBean bean, int position);

    }

    /**
     * Looks up the three child views once per holder, so later binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView addIv;
        ImageView deleteIv;
        TextView positionTv;
        View view;

        public ViewHolder(View rootView) {
            super(rootView);
            this.view = rootView;

            addIv =  view.findViewById(R.id.add_iv);
            deleteIv =  view.findViewById(R.id.delete_iv);
            positionTv =  view.findViewById(R.id.position_tv);



        }
    }
}
