package com.norvitec.wisdomlock.component.widget.multitypeadapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a MultiTypeAdapter. Looks views up by id once and caches them, and offers
 * setters that address a child view by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. It holds only views that were found.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        // Used only to resolve colour resources.
        mContext = context;
    }

    /**
     * @return the child view with viewId (the row itself if viewId is its own id), or null
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // A lookup that finds nothing is not cached, so a missing id is searched again on every
        // call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // Unchecked: asking for the wrong view type throws ClassCastException where the caller
        // uses the result.
        return (V) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        // An id missing from the row throws NullPointerException here and in the other setters.
        view.setText(text);
        return this;
    }

    /**
     * Shows the view, or hides it as GONE so that it takes no space.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * A null listener removes the earlier one.
     */
    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, @DrawableRes int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Sets the text colour from a colour resource (a plain colour or a colour state list).
     */
    public ViewHolder setTextColorRes(int viewId, @ColorRes int colorRes) {
        TextView view = getView(viewId);
        // Works for both a plain colour and a state list, so pressed and disabled colours apply.
        view.setTextColor(ContextCompat.getColorStateList(mContext, colorRes));
        return this;
    }

    public ViewHolder setImageResource(int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
