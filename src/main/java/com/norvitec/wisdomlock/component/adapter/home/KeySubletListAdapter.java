/*
 * Binds each KeySubletEntity into an item_yaoshi_list row showing a running number, the
 * description and time, and an action button whose label depends on the entity's type. Row taps go
 * to itemClickListener and action-button taps go to onRetrieveClickListener, each with the entity
 * and the bound position. Either listener may be left null, and its taps then do nothing.
 */
package com.norvitec.wisdomlock.component.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.List;

public class KeySubletListAdapter extends CommonRecyclerAdapter<KeySubletEntity> {
    private OnItemClickListener itemClickListener;
    /**
     * Kept apart from the row-tap listener so the action button and the row body can be handled
     * separately.
     */
    private OnRetrieveClickListener onRetrieveClickListener;

    public KeySubletListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yaoshi_list, parent, false);
        return new KeySubletListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onVWBindViewHolder((KeySubletListAdapter.ViewHolder) holder,position);
    }

    private void onVWBindViewHolder(final KeySubletListAdapter.ViewHolder holder, final int position){
        final KeySubletEntity data = datas.get(position);
        // Numbering starts at one, so the row at position 0 shows the value for 1, position 1 the
        // value for 2, and so on.
        holder.numTv.setText(ToolUtil.changeString(Integer.valueOf(position+1)));
        // Description and time sit on two lines; a null value is printed as the text "null" by
        // string concatenation.
        holder.contentTv.setText(data.getDes()+"\n"+data.getTime());
        // The start-date view is hidden on every bind in this list.
        holder.startdateTv.setVisibility(View.GONE);
        holder.rootView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.rootView, data, position);
                }
            }
        });
        // Type "1" selects the first label; any other type, null included, selects the second.
        if("1".equals(data.getType())){
            holder.peifaTv.setText("收回");
        }else{
            holder.peifaTv.setText("返还");
        }
        holder.peifaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onRetrieveClickListener!=null){
                    onRetrieveClickListener.onClick(data,position);
                }
            }
        });
    }

    private String getDate(String time){
        String date="";
        if (StringUtil.isNotEmpty(time)){
            date = time.split(" ")[0];
        }
        return date;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Despite its parameter name, this sets the action-button listener, not the row-tap one.
     */
    public void setOnRetrieveClickListener(OnRetrieveClickListener itemClickListener) {
        this.onRetrieveClickListener = itemClickListener;
    }
    /**
     * Callback for the action button, given the bound entity and the position captured when the
     * row was bound.
     */
    public interface OnRetrieveClickListener {
        void onClick(KeySubletEntity data, int position);
    }

    /**
     * Caches the four child views at inflation so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView numTv;
        public TextView contentTv;
        public TextView startdateTv;
        public TextView peifaTv;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.numTv = (TextView) rootView.findViewById(R.id.num__tv);
            this.contentTv = (TextView) rootView.findViewById(R.id.content_tv);
            this.startdateTv = (TextView) rootView.findViewById(R.id.startdate_tv);
            this.peifaTv = (TextView) rootView.findViewById(R.id.peifa_tv);
        }
    }
}
