package com.norvitec.wisdomlock.component.widget.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical index of letters beside a letter-grouped list: touching or sliding over a letter
 * reports it to the listener and shows it large in the overlay text view while the finger is down.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /** A to Z, then "#" for names that start with anything else. */
    public static List<String> allLetters = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));

    private List<String> letters = allLetters;
    private int chosen = -1;
    private TextView overlay;
    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setLetters(List<String> letters) {
        this.letters = letters == null ? new ArrayList<String>() : letters;
        chosen = -1;
        invalidate();
    }

    public void setTextView(TextView overlay) {
        this.overlay = overlay;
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
        float rowHeight = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? Color.parseColor("#6985F8") : Color.parseColor("#666666"));
            canvas.drawText(letters.get(i), getWidth() / 2f, rowHeight * i + rowHeight / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (overlay != null) {
                    overlay.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                if (index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters.get(index));
                    }
                    if (overlay != null) {
                        overlay.setText(letters.get(index));
                        overlay.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }
}
