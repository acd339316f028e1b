/*
 * Shows a list of address records in a RecyclerView, one item_address row per record, and forwards
 * taps to four optional callbacks. Each bind reads the record at that position from the base
 * adapter's list and fills the row's text views. It then attaches fresh click handlers to the
 * whole row, the edit area, the delete area and the default icon. The callbacks sit in fields set
 * by separate setters and are read only when a tap happens, so they can be set before or after the
 * list is shown. Any callback left null makes its tap do nothing.
 */
package com.norvitec.wisdomlock.component.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.model.demoBean.AddressObject;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

public class AddressAdapter extends CommonRecyclerAdapter<AddressObject> {

    /**
     * Callback for a tap anywhere on the row. It is read at tap time, so null means row taps are
     * ignored.
     */
    OnItemListener onItemListener;
    OnEditClickListener editClickListener;
    OnDeleteClickListener deleteClickListener;
    OnDefaultClickListener defaultClickListener;

    public AddressAdapter(Context context, List<AddressObject> datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it to the parent here, since the RecyclerView attaches rows
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        onVWBindViewHolder((ViewHolder)holder, position);
    }

    private void onVWBindViewHolder(final ViewHolder holder, final int position) {
        final AddressObject data = datas.get(position);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onClick(data, position);
                }
            }
        });
        // The default flag drives the icon's selected state rather than its image, so how a
        // default address looks depends on the icon's state-based drawable.
        holder.defaultIv.setSelected(data.isIsDefault());
        // Name and phone share one text view, separated by a fixed run of spaces.
        holder.phoneTv.setText(data.getName() + "       " + data.getTel());
        // The four parts are joined with no separator, in the order province, city, area code,
        // county. Java string concatenation writes a null part as the text "null".
        holder.addressTv.setText(data.getProvince() + data.getCity() + data.getAreaCode() + data.getCounty());
        holder.detail_tv.setText(data.getAddressDetail());

        // Both branches set visibility because recycled rows keep the previous item's state. GONE,
        // unlike INVISIBLE, also frees the label's space when there is no label.
        if (StringUtil.isNotEmpty(data.getLabel())) {
            holder.label_tv.setVisibility(View.VISIBLE);
            holder.label_tv.setText(data.getLabel());
        } else {
            holder.label_tv.setVisibility(View.GONE);
        }

        // Handlers are replaced on every bind so a recycled row reports its current record and
        // position, not the ones it showed before.
        holder.editLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editClickListener != null) {
                    editClickListener.onClick(data, position);
                }
            }
        });
        holder.deleteLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    deleteClickListener.onClick(data, position);
                }
            }
        });
        holder.defaultIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defaultClickListener != null) {
                    defaultClickListener.onClick(data, position);
                }
            }
        });
    }

    public interface OnItemListener {
        void onClick(AddressObject data, int pos);
    }
    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }
    /**
     * Looks up the row's child views once per inflated row, so each bind can use them without
     * searching the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView phoneTv;
        public TextView addressTv, detail_tv;
        public TextView label_tv;
        public ImageView defaultIv;
        public LinearLayout editLlt, deleteLlt;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.phoneTv = (TextView) rootView.findViewById(R.id.phone_tv);
            this.addressTv = (TextView) rootView.findViewById(R.id.address_tv);
            this.label_tv = (TextView) rootView.findViewById(R.id.label_tv);
            this.detail_tv = (TextView) rootView.findViewById(R.id.detail_tv);
            this.defaultIv = (ImageView) rootView.findViewById(R.id.default_iv);
            this.editLlt = (LinearLayout) rootView.findViewById(R.id.edit_llt);
            this.deleteLlt = (LinearLayout) rootView.findViewById(R.id.delete_llt);
        }
    }

    public void setEditClickListener(OnEditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }
    public interface OnEditClickListener {
        void onClick(AddressObject data, int pos);
    }
    public void setDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }
    public interface OnDeleteClickListener {
        void onClick(AddressObject data, int pos);
    }
    public void setDefaultClickListener(OnDefaultClickListener defaultClickListener) {
        this.defaultClickListener = defaultClickListener;
    }
    public interface OnDefaultClickListener {
        void onClick(AddressObject data, int pos);
    }
}
