/*
 * Draws a pill-shaped switch whose on/off state is the view's selected flag. A click flips the
 * flag through setOpen, which redraws the switch, and then reports the new state to the listener.
 */
package com.norvitec.wisdomlock.component.widget.swi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点一下在开（蓝色，圆钮在右）和关（灰色，圆钮在左）之间切换，并通知 SlideListener。
 * The state is the view's selected state.
 */
public class SlideSwitcher extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SlideListener listener;

    public SlideSwitcher(Context context) {
        this(context, null);
    }

    public SlideSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes taps reach performClick, which does the toggling.
        setClickable(true);
    }

    /** Sets the state without telling the listener. */
    public void setOpen(boolean open) {
        setSelected(open);
        invalidate();
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setOpen(!isSelected());
        if (listener != null) {
            listener.onStatusChanged(this, isSelected());
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is half the height, which gives the track round ends. The knob sits r
        // from the chosen edge with a radius 3 px smaller. Example: on a 100×40 switch the "on"
        // knob is centered at (80, 20) with radius 17.
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(isSelected() ? Color.parseColor("#2F7CF6") : Color.parseColor("#CCCCCC"));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(isSelected() ? w - r : r, r, r - 3, paint);
    }

    public interface SlideListener {
        void onStatusChanged(SlideSwitcher slideSwitcher, boolean status);
    }
}
