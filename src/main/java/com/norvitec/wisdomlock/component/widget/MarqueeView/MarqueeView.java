package com.norvitec.wisdomlock.component.widget.MarqueeView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice ticker: shows the messages one after another, each sliding up out of view as
 * the next slides in. A message is a CharSequence, an IMarqueeItem, or any object's toString().
 */
public class MarqueeView extends ViewFlipper {

    /**
     * A message stays 3000 ms between flips, and the 500 ms slide is part of that time.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final List<CharSequence> mMessages = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    /**
     * Replaces the messages and starts flipping through them (a single message stays still).
     */
    public void startWithList(List<?> messages) {
        // Flipping stops before the children are removed, so no flip runs over views that are
        // gone.
        stopFlipping();
        removeAllViews();
        clearAnimation();
        mMessages.clear();
        if (messages != null) {
            for (Object message : messages) {
                mMessages.add(textOf(message));
            }
        }
        // Each view keeps its index i, which is the message's index in the list passed in.
        for (int i = 0; i < mMessages.size(); i++) {
            addView(createTextView(mMessages.get(i), i));
        }
        // With one message nothing moves; with none the flipper stays empty.
        if (mMessages.size() > 1) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        } else {
            setInAnimation(null);
            setOutAnimation(null);
        }
    }

    /**
     * The listener is read when a message is tapped, so it may be set after startWithList.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private static CharSequence textOf(Object message) {
        if (message instanceof IMarqueeItem) {
            return ((IMarqueeItem) message).marqueeMessage();
        }
        if (message instanceof CharSequence) {
            return (CharSequence) message;
        }
        // A null message shows as "null".
        return String.valueOf(message);
    }

    private TextView createTextView(CharSequence text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF333333);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the listener may be null or changed after the views are
                // built.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    /**
     * Offsets are in view heights: in runs 1→0, rising from one height below, and out runs 0→-1,
     * leaving one height above.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Tap on a message: its index in the list and the view showing it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
