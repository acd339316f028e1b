/*
 * Letter index drawn as a column of labels in equal-height slots, where a touch's y position
 * selects a slot. The labels default to A–Z plus "#", and setLetters replaces them with a copy of
 * the given list. choose holds the slot under the finger. onTouchEvent changes it only when the
 * slot differs, notifies the listener and shows the letter in the optional preview TextView. On
 * lift or cancel it clears the slot and hides the preview. onDraw colors the chosen slot
 * differently.
 */
package com.norvitec.wisdomlock.component.widget.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 侧边字母索引栏: the letters stacked top to bottom; touching or sliding over one reports it and
 * shows it in the preview text view, if one is set.
 */
public class SideBar extends View {

    /**
     * Default labels. Every SideBar starts with its own ArrayList copy of this list.
     */
    public static List<String> allLetters = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private List<String> letters = new ArrayList<>(allLetters);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 means no slot is touched; any other value is an index into letters.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the text size follows the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        this.letters = new ArrayList<>(letters);
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float each = getHeight() / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#6985F8") : Color.parseColor("#666666"));
            // The baseline is the slot's center plus a third of the text size. Example: a bar 270
            // px high with 27 letters has 10 px slots, so slot 0 is centered at y 5.
            canvas.drawText(letters.get(i), getWidth() / 2f, each * i + each / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        // Example: y 95 on a 270 px bar with 27 letters gives 95 / 270 × 27 = 9.5, which truncates
        // to 9 ("J"). A y past the bottom gives an index of at least size, which the check below
        // ignores.
        int index = (int) (event.getY() / getHeight() * letters.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < letters.size()) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(index));
            }
            if (textView != null) {
                textView.setText(letters.get(index));
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Redraws on every event, including lift, so the highlight clears as soon as choose
        // returns to -1.
        invalidate();
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
