/*
 * Lists approval requests as text rows, with approve and cancel buttons and a long-press action.
 * Every button and the long press are forwarded to one OnRetrieveClickListener. The text depends
 * on whether applyType is "1" or anything else. handled "2" and "3" are finished states that hide
 * approve and disable cancel, and any other value counts as pending. The holder captures the
 * cancel button's layout text once, so pending rows can restore it after a recycled row showed a
 * status.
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
import com.norvitec.wisdomlock.model.bean.ExamineBean;
import com.norvitec.wisdomlock.utils.StringUtil;

import java.util.List;

public class KeyExamineListAdapter extends CommonRecyclerAdapter<ExamineBean> {
    private OnItemClickListener itemClickListener;
    private OnRetrieveClickListener onRetrieveClickListener;

    public KeyExamineListAdapter(Context mContext, List examineVehicleList) {
        super(mContext, examineVehicleList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_examine_list, viewGroup,false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    private void onVWBindViewHolder(final ViewHolder holder, final int position) {
        final ExamineBean data = datas.get(position);
        String name = data.getRelatives1Name();
        // Empty applicant names are replaced with a fixed placeholder.
        if(!StringUtil.isNotEmpty(name)){
            name = "未实名";
        }
        // Only "1" picks the first message. Any other value, null included, gets the second one.
        if ("1".equals(data.getApplyType())) {
            holder.contentTv.setText(name + "申请接管门禁管家，是否同意？");
        } else {
            holder.contentTv.setText(name + "申请配发门禁管家，是否同意？");
        }
        // Approved: the cancel view turns into a disabled status label. The approval time shows
        // only when non-empty and is hidden otherwise, so recycled rows don't keep an old time.
        if ("2".equals(data.getHandled())) {
            //已同意
            holder.agree_tv.setVisibility(View.GONE);
            holder.cancel_tv.setText("已同意");
            holder.cancel_tv.setEnabled(false);
            if(StringUtil.isNotEmpty(data.getApproveTime())){
                holder.update_tv.setText("审批时间：" + data.getApproveTime());
                holder.update_tv.setVisibility(View.VISIBLE);
            }else{
                holder.update_tv.setVisibility(View.GONE);
            }
        } else if ("3".equals(data.getHandled())) {
            //已拒绝
            holder.agree_tv.setVisibility(View.GONE);
            // The rejected state mirrors the approved one and differs only in the status text.
            holder.cancel_tv.setText("已拒绝");
            holder.cancel_tv.setEnabled(false);
            if(StringUtil.isNotEmpty(data.getApproveTime())){
                holder.update_tv.setText("审批时间：" + data.getApproveTime());
                holder.update_tv.setVisibility(View.VISIBLE);
            }else{
                holder.update_tv.setVisibility(View.GONE);
            }
        } else {
            //待审批
            holder.update_tv.setVisibility(View.GONE);
            holder.agree_tv.setVisibility(View.VISIBLE);
            // The pending branch re-enables cancel and shows approve, because recycled rows may
            // still hold a finished state. It also restores the cancel text from the layout.
            holder.cancel_tv.setEnabled(true);
            holder.cancel_tv.setText(holder.cancelText);
        }
        // The create time is appended as given, so a null value would show as the text "null".
        holder.create_tv.setText("申请时间：" + data.getCreateTime());
        // Listeners are checked for null when clicked, so rows can be bound before
        // setOnRetrieveClickListener is called. The position is the one captured at bind time.
        holder.agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetrieveClickListener != null)
                    onRetrieveClickListener.onClick(data, position);
            }
        });
        // In the approved and rejected states cancel_tv is disabled, and a disabled view does not
        // deliver clicks, so onCancel fires only for pending rows.
        holder.cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetrieveClickListener != null)
                    onRetrieveClickListener.onCancel(data, position);
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onRetrieveClickListener != null)
                    onRetrieveClickListener.onLong(data, position);
                // Returning false leaves the long press unconsumed, after onLong has already run.
                return false;
            }
        });
    }
    /**
     * Returns the text before the first space. For example, "day time" returns "day", and an empty
     * input returns "".
     */
    private String getDate(String date) {
        if (StringUtil.isNotEmpty(date)) {
            String result[] = date.split(" ");
            return result[0];
        } else {
            return "";
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView contentTv;
        public TextView startdateTv;
        public TextView cancel_tv;
        public TextView agree_tv;
        public TextView create_tv;
        public TextView update_tv;
        /**
         * Read in the constructor, before any bind changes the text, so it keeps the layout's
         * original cancel label.
         */
        public CharSequence cancelText;
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            contentTv = (TextView)itemView.findViewById(R.id.content_tv);
            startdateTv = (TextView)itemView.findViewById(R.id.startdate_tv);
            cancel_tv = (TextView)itemView.findViewById(R.id.cancel_tv);
            agree_tv = (TextView)itemView.findViewById(R.id.agree_tv);
            create_tv = (TextView)itemView.findViewById(R.id.create_tv);
            update_tv = (TextView)itemView.findViewById(R.id.update_tv);
            cancelText = cancel_tv.getText();
        }
    }

    /**
     * onClick is the approve action, onCancel comes from the cancel view, and onLong comes from a
     * long press on the row.
     */
    public interface OnRetrieveClickListener {
        public void onClick(ExamineBean data, int position);
        public void onCancel(ExamineBean data, int position);
        public void onLong(ExamineBean data, int position);
    }
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }
    /**
     * Setting null stops all three actions from being forwarded, because each handler checks for
     * null.
     */
    public void setOnRetrieveClickListener(OnRetrieveClickListener onRetrieveClickListener) {
        this.onRetrieveClickListener = onRetrieveClickListener;
    }
}
