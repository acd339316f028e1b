/*
 * The builder only records settings. build inflates the layout, wraps it in a focusable
 * PopupWindow of the chosen size and applies animation and background. It then calls the listener,
 * so the host sets up views before anything shows. showAsBottom dims the host window, and the
 * dismiss listener sets it back to full opacity, whatever it was before. Both steps touch the
 * window only when the context is an Activity.
 */
package com.norvitec.wisdomlock.component.widget.addressselector;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made from a layout by a builder. The builder's listener gets the inflated layout
 * before the popup is shown; with the background darkened, the host window is dimmed while the
 * popup shows.
 */
public class CommonPopWindow {

    /** Hands the inflated layout to the host so it can wire up the popup's views. */
    public interface ViewClickListener {
        /**
         * Called once from the constructor with the popup, its root view and the layout id, before
         * the popup is shown.
         */
        void getChildView(PopupWindow mPopupWindow, View view, int layoutResId);
    }

    private final PopupWindow popupWindow;
    private final Builder builder;
    private final Context context;

    private CommonPopWindow(Context context, Builder builder) {
        this.context = context;
        this.builder = builder;
        // Inflated without a parent, so the root's layout params are dropped and the popup size
        // comes from the builder.
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        // The last argument makes the popup focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(view, builder.width, builder.height, true);
        // Zero means no style was set, which leaves the platform's default animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        // The builder's drawable is passed as is, null included.
        popupWindow.setBackgroundDrawable(builder.background);
        popupWindow.setOutsideTouchable(true);
        // Restores full opacity on any dismissal, whether by outside tap, back key or code.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // The listener runs after the popup is fully set up and before any show.
        if (builder.listener != null) {
            builder.listener.getChildView(popupWindow, view, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Shows the popup at the bottom of the window that holds the anchor. */
    public CommonPopWindow showAsBottom(View anchor) {
        // Bottom gravity with zero offsets puts the popup flush with the window's bottom edge; the
        // anchor only identifies the window.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Dimming needs darkEnable; an alpha alone does nothing, and its default of 1 leaves the
        // window unchanged.
        if (builder.darkEnable) {
            setWindowAlpha(builder.alpha);
        }
        return this;
    }

    private void setWindowAlpha(float alpha) {
        // A non-Activity context has no window here, so both dimming and restoring are skipped.
        if (!(context instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // Alpha applies to the whole host window; 0.5 makes it half transparent behind the popup.
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * Defaults are wrap-content size, no animation, no background, no dimming and alpha 1;
     * layoutResId has no default, so setView must come before build.
     */
    public static class Builder {
        private int layoutResId;
        private int animationStyle;
        private Drawable background;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewClickListener listener;
        private boolean darkEnable;
        private float alpha = 1f;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean darkEnable) {
            this.darkEnable = darkEnable;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /**
         * Each build inflates a new popup, but the popup keeps a reference to this builder, so
         * changing darkEnable or alpha later affects later showAsBottom calls.
         */
        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(context, this);
        }
    }
}
