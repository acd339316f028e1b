/*
 * Binds one attendance record to a list row showing the person's portrait, name, unit text, the
 * record's day, and two status cells, each with a label and a time. The isBianji flag switches the
 * row between two modes: a selection mode that shows the checkbox image, and a normal mode that
 * allows a long press. Taps reach Callback.call in both modes. Holders are reused across items, so
 * each branch below sets every view it touches, and a row never keeps styling from the previous
 * record.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.AccessRecordsBean;
import com.norvitec.wisdomlock.utils.DateFormatUtil;
import com.norvitec.wisdomlock.utils.StringUtil;

/**
 * 考勤  item
 */

public class ItemCheckWork extends MultiItemView<AccessRecordsBean> {

    /**
     * Selection-mode flag read only inside onBindViewHolder, so a change through setBianji affects
     * only rows bound afterwards and the owner has to rebind the list to apply it.
     */
    private boolean isBianji;

    public void setBianji(boolean bianji) {
        isBianji = bianji;
    }

    /**
     * Receives the bound item together with the position captured when the row was bound.
     */
    private Callback callback;

    public ItemCheckWork(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void call(AccessRecordsBean i, int position);
        void longCall(AccessRecordsBean i, int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_check_work;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final AccessRecordsBean item, final int position) {

        if (isBianji) {
            holder.getView(R.id.checked_iv).setVisibility(View.VISIBLE);
            // Passing null removes any long-press listener this reused holder still carries from a
            // bind in normal mode, so a long press does nothing while selecting.
            holder.setOnLongClickListener(R.id.root_view,  null);
        } else {
            holder.getView(R.id.checked_iv).setVisibility(View.GONE);
            holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    callback.longCall(item,position);
                    // Returning true consumes the long-press, so the tap callback does not also
                    // fire for the same gesture.
                    return true;
                }
            });
        }


        // With no portrait, the view is given an empty source instead of keeping the previous
        // person's image.
        if (StringUtil.isNotEmpty(item.getPortrait())) {
            ((SimpleDraweeView) holder.getView(R.id.user_pic_iv)).setImageURI(item.getPortrait());
        } else {
            ((SimpleDraweeView) holder.getView(R.id.user_pic_iv)).setImageURI("");
        }

        // The tap listener is set in both modes, so selecting a row and opening a record both go
        // through Callback.call.
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.call(item,position);
            }
        });

        // The selected state is applied in both modes, so a checked record already shows as
        // checked when the list enters selection mode.
        if (item.isChecked()) {
            holder.getView(R.id.checked_iv).setSelected(true);
        } else {
            holder.getView(R.id.checked_iv).setSelected(false);
        }

        holder.setText(R.id.name_tv, item.getUserName());
        holder.setText(R.id.class_tv, item.getUserUnitInfo());

        // The stored standard time is reduced from the full yyyy-MM-dd HH:mm:ss pattern to its
        // yyyy-MM-dd part for the date label.
        holder.setText(R.id.date_tv, "考勤日期：" + DateFormatUtil.getString2String(item.getSleepStandardTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));


        // Maps the start cell from getSleepType. "1" shows blue with the start time as HH:mm. "2"
        // shows red with fixed text in place of a time. Any other value shows red with the start
        // time; this includes null, because the literal sits on the left of equals.
        if("1".equals(item.getSleepType())){
            holder.setText(R.id.state_tv1,"正常");
            holder.setTextColorRes(R.id.state_tv1,R.color.blue);
            holder.setBackgroundRes(R.id.state_tv1, R.drawable.shape_blue_border_11);
            holder.setText(R.id.time_tv1, DateFormatUtil.getString2String(item.getStartOpenTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            holder.setTextColorRes(R.id.time_tv1,R.color.blue);
        }else if("2".equals(item.getSleepType())){
            holder.setText(R.id.state_tv1,"缺卡");
            holder.setTextColorRes(R.id.state_tv1,R.color.red);
            holder.setBackgroundRes(R.id.state_tv1, R.drawable.shape_red_border_11);
            holder.setText(R.id.time_tv1,"未考勤");
            holder.setTextColorRes(R.id.time_tv1,R.color.red);
        }else{
            holder.setText(R.id.state_tv1,"异常");
            holder.setTextColorRes(R.id.state_tv1,R.color.red);
            holder.setBackgroundRes(R.id.state_tv1, R.drawable.shape_red_border_11);
            holder.setText(R.id.time_tv1, DateFormatUtil.getString2String(item.getStartOpenTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            holder.setTextColorRes(R.id.time_tv1,R.color.red);
        }

        // The end cell follows the same three cases, driven by getOffType and getEndOpenTime
        // instead of the start fields.
        if("1".equals(item.getOffType())){
            holder.setText(R.id.state_tv2,"正常");
            holder.setTextColorRes(R.id.state_tv2,R.color.blue);
            holder.setBackgroundRes(R.id.state_tv2, R.drawable.shape_blue_border_11);
            holder.setText(R.id.time_tv2, DateFormatUtil.getString2String(item.getEndOpenTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            holder.setTextColorRes(R.id.time_tv2,R.color.blue);
        }else if("2".equals(item.getOffType())){
            holder.setText(R.id.state_tv2,"缺卡");
            holder.setTextColorRes(R.id.state_tv2,R.color.red);
            holder.setBackgroundRes(R.id.state_tv2, R.drawable.shape_red_border_11);
            holder.setText(R.id.time_tv2,"未考勤");
            holder.setTextColorRes(R.id.time_tv2,R.color.red);
        }else{
            holder.setText(R.id.state_tv2,"异常");
            holder.setTextColorRes(R.id.state_tv2,R.color.red);
            holder.setBackgroundRes(R.id.state_tv2, R.drawable.shape_red_border_11);
            holder.setText(R.id.time_tv2, DateFormatUtil.getString2String(item.getEndOpenTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            holder.setTextColorRes(R.id.time_tv2,R.color.red);
        }

        // An isRead of 0 shows the read_view marker. Any other value hides it with INVISIBLE,
        // which keeps its space so the row layout does not shift.
        if(item.getIsRead() == 0){
            holder.getView(R.id.read_view).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.read_view).setVisibility(View.INVISIBLE);
        }

    }
}
