package com.norvitec.wisdomlock.component.widget.multitypeadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.MultiItemView;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over a list of mixed items: each item class is registered with the
 * MultiItemView that lays out and binds its rows, and every registration is one view type.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Parallel to mItemViews: index i holds both the class and the binder of view type i.
     */
    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<MultiItemView<?>> mItemViews = new ArrayList<>();
    private List<?> mItems = Collections.emptyList();

    /**
     * Rows whose item is of class clazz are shown by itemView; registering a class again
     * replaces its binder.
     */
    public <T> MultiTypeAdapter register(Class<? extends T> clazz, MultiItemView<T> itemView) {
        // Exact class match only, so a subclass registered after its superclass gets its own view
        // type.
        int index = mClasses.indexOf(clazz);
        if (index >= 0) {
            mItemViews.set(index, itemView);
        } else {
            mClasses.add(clazz);
            mItemViews.add(itemView);
        }
        return this;
    }

    /**
     * Keeps the list itself, not a copy: callers change it in place and then notify.
     */
    public MultiTypeAdapter setItems(List<?> items) {
        // Null becomes an empty list, so getItemCount never fails.
        mItems = items == null ? Collections.emptyList() : items;
        return this;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        if (item == null) {
            throw new IllegalStateException("null item at position " + position);
        }
        // An exact class wins. Otherwise the first registered supertype wins in registration
        // order. For example, with Object registered before String, a CharSequence item other than
        // String gets Object's type.
        int index = mClasses.indexOf(item.getClass());
        if (index < 0) {
            // No exact registration: fall back to a registered superclass or interface
            for (int i = 0; i < mClasses.size(); i++) {
                if (mClasses.get(i).isInstance(item)) {
                    return i;
                }
            }
            // An unregistered item class fails here, not with a blank row.
            throw new IllegalStateException("no MultiItemView registered for "
                    + item.getClass().getName());
        }
        return index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(mItemViews.get(viewType).getLayoutId(), parent, false);
        return new ViewHolder(parent.getContext(), itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The type is worked out again from the item, and register paired this binder with the
        // item's class or a supertype.
        MultiItemView<Object> itemView = (MultiItemView<Object>) mItemViews.get(getItemViewType(position));
        itemView.onBindViewHolder(holder, mItems.get(position), position);
    }
}
