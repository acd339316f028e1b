// Stand-in for the DialogUI library (com.dou361.dialogui, not served): a bottom sheet of entries.
package com.dou361.dialogui.bean;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dou361.dialogui.adapter.TieAdapter;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dou361.dialogui.listener.OnItemClickListener;

import java.util.List;

public class BuildBean {
    /** The adapter the sheet shows; a caller may put its own in before show(). */
    public TieAdapter mAdapter;
    private final Context context;
    private final CharSequence title;
    private final List<TieBean> datas;
    private final DialogUIItemListener listener;

    public BuildBean(Context context, CharSequence title, List<TieBean> datas, DialogUIItemListener listener) {
        this.context = context;
        this.title = title;
        this.datas = datas;
        this.listener = listener;
    }

    /** Shows the sheet; a picked entry closes it and goes to the sheet's DialogUIItemListener. */
    public Dialog show() {
        final Dialog dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            content.addView(titleView);
        }
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        mAdapter.setSheetListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(datas.get(position).getTitle(), position);
                }
            }
        });
        list.setAdapter(mAdapter);
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        return dialog;
    }
}
