/*
 * Wires ShopCartFragment's views and click handling onto a view hierarchy. bind looks up each
 * required view by id, casts it into the matching field of the target, and routes the three
 * clickable views (check_tv, base_right_tv, submit_tv) to target.click. The returned InnerUnbinder
 * holds those clickable views so that unbind can detach their listeners and null the target's
 * fields. Unbinding works once; a second call throws.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with this description if the id is absent from the hierarchy, so
        // the fragment's layout must contain every id looked up here.
        unbinder.checkTvView = finder.findRequiredView(source, R.id.check_tv, "field 'check_tv' and method 'click'");
        target.check_tv = finder.castView(unbinder.checkTvView, R.id.check_tv, "field 'check_tv'");
        // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to doClick, so
        // click sees one event per burst.
        unbinder.checkTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.emptyLlayout = finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
        target.all_money_tv = finder.castView(finder.findRequiredView(source, R.id.all_money_tv, "field 'all_money_tv'"), R.id.all_money_tv, "field 'all_money_tv'");
        // base_right_tv has no field on the target, only a click route. The view is kept in the
        // unbinder solely so its listener can be removed later.
        unbinder.baseRightTvView = finder.findRequiredView(source, R.id.base_right_tv, "method 'click'");
        unbinder.baseRightTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        unbinder.submitTvView = finder.findRequiredView(source, R.id.submit_tv, "method 'click'");
        unbinder.submitTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can return its own InnerUnbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the views whose listeners bind set, for later teardown.
     */
    protected static class InnerUnbinder<T extends ShopCartFragment> implements Unbinder {
        private T target;

        View checkTvView;

        View baseRightTvView;

        View submitTvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings are already gone; this makes a second unbind fail
            // loudly instead of touching stale views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after the protected unbind so the guard above trips on any later call.
            target = null;
        }

        /**
         * Detaches all three click listeners and nulls every field bind assigned, so the fragment
         * stops referencing the views.
         */
        protected void unbind(T target) {
            checkTvView.setOnClickListener(null);
            target.check_tv = null;
            target.rv = null;
            target.refreshLayout = null;
            target.emptyLlayout = null;
            target.all_money_tv = null;
            baseRightTvView.setOnClickListener(null);
            submitTvView.setOnClickListener(null);
        }
    }
}
