/*
 * Binds one LeaningPlanBean as a row of a time-slot list, showing its start and end times as HH:mm
 * and its content in an EditText. The isBianji flag is set by the owner and is read when a row is
 * bound. It switches that row between an editable mode, with the edit controls shown and a
 * TextWatcher reporting text changes, and a read-only mode. The first and last items hide their
 * outer connecting lines, and in edit mode only the last row shows the add button. Taps and edits
 * go to the Callback with the item and its bind-time position, and the owner makes the actual
 * changes.
 */
package com.norvitec.wisdomlock.component.adapter.thrid;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;
import com.norvitec.wisdomlock.model.bean.LeaningPlanBean;
import com.norvitec.wisdomlock.utils.DateFormatUtil;

public class ItemLeaningPlan extends MultiItemView<LeaningPlanBean> {

    private Callback callback;
    /**
     * Read only in onBindViewHolder, so a change shows on a row only when that row is bound again.
     */
    private boolean isBianji;

    public boolean isBianji() {
        return isBianji;
    }

    public void setBianji(boolean bianji) {
        isBianji = bianji;
    }

    public ItemLeaningPlan(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_leaning_plan;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final LeaningPlanBean item, final int position) {

        holder.setText(R.id.start_tv, getTime(item.getStartTime()));
        holder.setText(R.id.end_tv, getTime(item.getEndTime()));

        // INVISIBLE rather than GONE keeps the row the same size while dropping the line above the
        // first slot and below the last.
        if (item.isFirst()) {
            holder.getView(R.id.start_line).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.start_line).setVisibility(View.VISIBLE);
        }

        if (item.isLast()) {
            holder.getView(R.id.end_line).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.end_line).setVisibility(View.VISIBLE);
        }

        if (isBianji) {
            holder.getView(R.id.content_et).setEnabled(true);
            holder.setVisible(R.id.bianji_ll, true);
            holder.getView(R.id.start_tv).setEnabled(true);
            holder.getView(R.id.end_tv).setEnabled(true);

            if (item.isLast()) {
                holder.getView(R.id.add_iv).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.add_iv).setVisibility(View.INVISIBLE);
            }

            // Holders are recycled, so the watcher added for an earlier item is kept in the
            // EditText's tag and removed here; otherwise old watchers would keep calling
            // editChange for the item they were created with.
            if (((EditText) holder.getView(R.id.content_et)).getTag() != null && ((EditText) holder.getView(R.id.content_et)).getTag() instanceof TextWatcher) {
                TextWatcher tw = (TextWatcher) ((EditText) holder.getView(R.id.content_et)).getTag();
                ((EditText) holder.getView(R.id.content_et)).removeTextChangedListener(tw);
            }
            // Captures this bind's item and position; only afterTextChanged does anything, and it
            // passes the whole current text.
            TextWatcher textWatcher = new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override public void afterTextChanged(Editable s) {
                    callback.editChange(item, position, s.toString());
                }
            };
            ((EditText) holder.getView(R.id.content_et)).setTag(textWatcher);
            ((EditText) holder.getView(R.id.content_et)).addTextChangedListener(textWatcher);

        } else {
            holder.getView(R.id.content_et).setEnabled(false);
            holder.setVisible(R.id.bianji_ll, false);
            holder.getView(R.id.start_tv).setEnabled(false);
            holder.getView(R.id.end_tv).setEnabled(false);

            // The tag is left in place: removing a watcher that is no longer attached has no
            // effect, and the edit branch replaces the tag.
            if (((EditText) holder.getView(R.id.content_et)).getTag() != null && ((EditText) holder.getView(R.id.content_et)).getTag() instanceof TextWatcher) {
                TextWatcher tw = (TextWatcher) ((EditText) holder.getView(R.id.content_et)).getTag();
                ((EditText) holder.getView(R.id.content_et)).removeTextChangedListener(tw);
            }
        }

        holder.setText(R.id.content_et, item.getContent());

        // Listeners are set again on each bind so clicks refer to the item and position of the
        // latest binding, not to an earlier item in this recycled row.
        holder.setOnClickListener(R.id.delete_iv, new View.OnClickListener() {
            @Override public void onClick(View view) {
                callback.delete(item, position);
            }
        });

        holder.setOnClickListener(R.id.start_tv, new View.OnClickListener() {
            @Override public void onClick(View view) {
                callback.start(item, position);
            }
        });

        holder.setOnClickListener(R.id.end_tv, new View.OnClickListener() {
            @Override public void onClick(View view) {
                callback.end(item, position);
            }
        });

        holder.setOnClickListener(R.id.add_iv, new View.OnClickListener() {
            @Override public void onClick(View view) {
                callback.add();
            }
        });
    }

    /**
     * Converts the text with DateFormatUtil, from the yyyy-MM-dd HH:mm:ss pattern to HH:mm; if the
     * conversion throws, the text comes back unchanged.
     */
    private String getTime(String text) {
        try {
            text = DateFormatUtil.getString2String(text, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        } catch (Exception e) {
            // unparsable input is shown as it is
        }
        return text;
    }

    /**
     * Implemented by the owner of the list to act on row events; the row itself changes no data.
     */
    public interface Callback {

        void delete(LeaningPlanBean item, int position);

        void start(LeaningPlanBean item, int position);

        void end(LeaningPlanBean item, int position);

        void add();

        void editChange(LeaningPlanBean item, int position, String text);
    }
}
