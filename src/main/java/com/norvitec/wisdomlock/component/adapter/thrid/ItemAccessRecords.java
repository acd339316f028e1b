/*
 * Binds one AccessRecordsBean into an item_access_records row in one of two modes, fixed by the id
 * given to the constructor: a passage record with device and temperature, or a dorm check record
 * with room and return status. setBianji switches between selection mode, which shows the check
 * mark and drops long-press handling, and normal mode, where a long press goes to
 * Callback.longCall. A plain tap always goes to Callback.call. The flag is read at bind time, so
 * rows already on screen change only when rebound.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.view.View;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.AccessRecordsBean;
import com.norvitec.wisdomlock.utils.DateFormatUtil;
import com.norvitec.wisdomlock.utils.StringUtil;

public class ItemAccessRecords extends MultiItemView<AccessRecordsBean> {
    private Callback callback;
    private boolean isBianji;
    private int mId;


    public ItemAccessRecords(Callback callback, int id) {
        this.callback = callback;
        this.mId = id;
    }

    public void setBianji(boolean isBianji) {
        this.isBianji = isBianji;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_access_records;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final AccessRecordsBean data, int position) {
        // In selection mode the long-click listener is set to null, so a recycled row loses the
        // one it got in normal mode.
        if (isBianji) {
            holder.getView(R.id.checked_iv).setVisibility(View.VISIBLE);
            holder.setOnLongClickListener(R.id.root_view, null);
        } else {
            holder.getView(R.id.checked_iv).setVisibility(View.GONE);
            holder.setOnLongClickListener(R.id.root_view, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callback.longCall(data, position);
                    // Returning true consumes the long press, so the normal click does not
                    // fire after it.
                    return true;
                }
            });
        }
        holder.setOnClickListener(R.id.root_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(data, position);
            }
        });
        // The check mark reflects the bean's own checked flag through the selected state, set both
        // ways so a recycled row does not keep the last value.
        if (data.isChecked()) {
            holder.getView(R.id.checked_iv).setSelected(true);
        } else {
            holder.getView(R.id.checked_iv).setSelected(false);
        }

        // mId 0 shows passage records, anything else shows dorm check records
        if (mId == 0) {
            holder.setText(R.id.name_tips_tv, "通行人员：");
            holder.setText(R.id.name_tv, data.getUserName());
            holder.setText(R.id.class_tv, data.getUserUnitInfo());
            holder.setText(R.id.state_tv, data.getDeviceName() + "：");
            // The open time is reparsed from yyyy-MM-dd HH:mm:ss into a yyyy年MM月dd日 HH:mm label,
            // dropping the seconds.
            holder.setText(R.id.date_tv, DateFormatUtil.getString2String(data.getOpenTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
            // Each mode sets the visibility of sleep_ll, dorm_ll and tmp_ll, so a recycled row
            // never keeps a section from the other mode.
            holder.setVisible(R.id.sleep_ll, false);
            holder.setVisible(R.id.dorm_ll, false);
            holder.setVisible(R.id.tmp_ll, true);

            holder.setText(R.id.tmp_tv, data.getTemperature() + "°c");
        } else {
            holder.setVisible(R.id.tmp_ll, false);
            holder.setText(R.id.name_tips_tv, "学生姓名：");
            holder.setText(R.id.name_tv, data.getUserName());
            holder.setText(R.id.class_tv, data.getUserUnitInfo());
            holder.setText(R.id.state_tv, "查寝时间：");
            if (StringUtil.isNotEmpty(data.getDormRoom())) {
                holder.setVisible(R.id.dorm_ll, true);
                holder.setText(R.id.dorm_tv, data.getDormRoom());
            } else {
                holder.setVisible(R.id.dorm_ll, false);
            }

            holder.setText(R.id.date_tv, DateFormatUtil.getString2String(data.getSleepStandardTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));

            holder.setVisible(R.id.sleep_ll, true);
            // A sleepType of "1" shows returned to dorm and "2" shows no record today; any other
            // value, null included, shows not returned.
            if ("1".equals(data.getSleepType())) {
                holder.setText(R.id.sleep_tv, "已归寝");
            } else if ("2".equals(data.getSleepType())) {
                holder.setText(R.id.sleep_tv, "今日无记录");
            } else {
                holder.setText(R.id.sleep_tv, "未归寝");
            }
        }

        // A getIsRead of 0 marks the row unread; the marker is hidden with INVISIBLE rather than
        // GONE, so it keeps its space and the row layout does not shift.
        if (data.getIsRead() == 0) {
            (holder.getView(R.id.read_view)).setVisibility(View.VISIBLE);
        } else {
            (holder.getView(R.id.read_view)).setVisibility(View.INVISIBLE);
        }
    }


    public interface Callback {
        void call(AccessRecordsBean data, int position);

        void longCall(AccessRecordsBean data, int position);
    }
}
