/*
 * Text item whose chosen state sets both the view's selected state, which state-dependent
 * drawables react to, and its text color: green when chosen, gray otherwise.
 */
package com.norvitec.wisdomlock.component.widget.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belrolor.bluetoothapp.R;

/**
 * 可选中的标签项：选中时文字变绿并显示下划线背景
 */
public class MyChooseItemView extends AppCompatTextView {

    public MyChooseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChoose(boolean choose) {
        setSelected(choose);
        setTextColor(getResources().getColor(choose ? R.color.font_green : R.color.text_gray));
    }
}
