// Stand-in for the DialogUI library (com.dou361.dialogui, not served): only the members the app calls.
package com.dou361.dialogui;

import android.content.Context;

import com.dou361.dialogui.adapter.TieAdapter;
import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

public class DialogUIUtils {

    /** Prepares a bottom sheet listing the titles; it shows on BuildBean.show(). */
    public static BuildBean showMdBottomSheet(Context context, boolean isVertical, CharSequence title, List<TieBean> datas,
                                              int columnsNum, DialogUIItemListener listener) {
        BuildBean bean = new BuildBean(context, title, datas, listener);
        bean.mAdapter = new TieAdapter(context, datas, isVertical);
        return bean;
    }
}
