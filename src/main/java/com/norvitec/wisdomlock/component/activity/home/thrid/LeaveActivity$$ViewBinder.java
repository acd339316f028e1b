/*
 * Binds LeaveActivity's layout views into its fields and routes taps on four of them to its click
 * method. It also returns an unbinder that undoes this work. bind looks up each id in the source
 * through the Finder and casts the view into the matching target field. For each tappable view it
 * stores the view in the unbinder so the listener can be removed later. The unbinder holds the
 * target until unbind runs once; after that the target is null and a second call throws.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeaveActivity$$ViewBinder<T extends LeaveActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Every lookup here is required, so bind must run after the layout is set. A missing id
        // stops binding with an exception whose message uses the description string to name the
        // field or method.
        view = finder.findRequiredView(source, R.id.persion_tv, "field 'persion_tv' and method 'click'");
        target.persion_tv = finder.castView(view, R.id.persion_tv, "field 'persion_tv'");
        unbinder.persionTvView = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // one tap on the person field starts only one user lookup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.start_tv, "field 'start_tv' and method 'click'");
        target.start_tv = finder.castView(view, R.id.start_tv, "field 'start_tv'");
        unbinder.startTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.end_tv, "field 'end_tv' and method 'click'");
        target.end_tv = finder.castView(view, R.id.end_tv, "field 'end_tv'");
        unbinder.endTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Views with no listener are only cast into fields and are not kept in the unbinder,
        // because unbind only needs to null the field.
        target.commentEt = finder.castView(finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'"), R.id.comment_et, "field 'commentEt'");
        target.top_ll = finder.findRequiredView(source, R.id.top_ll, "field 'top_ll'");
        target.persion_ll = finder.findRequiredView(source, R.id.persion_ll, "field 'persion_ll'");
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.emptyLlayout = finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
        // The confirm button is looked up only to attach the listener and the target has no field
        // for it. The unbinder still keeps the view so that listener can be cleared.
        view = finder.findRequiredView(source, R.id.confirm_btn, "method 'click'");
        unbinder.confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LeaveActivity> implements Unbinder {
        private T target;

        View persionTvView;

        View startTvView;

        View endTvView;

        View confirmBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbind that has already finished, so a repeat call fails
            // instead of touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener is cleared along with the field because the anonymous listeners capture
         * the activity as target.
         */
        protected void unbind(T target) {
            persionTvView.setOnClickListener(null);
            target.persion_tv = null;

            startTvView.setOnClickListener(null);
            target.start_tv = null;

            endTvView.setOnClickListener(null);
            target.end_tv = null;

            target.commentEt = null;
            target.top_ll = null;
            target.persion_ll = null;
            target.rv = null;
            target.refreshLayout = null;
            target.emptyLlayout = null;

            confirmBtnView.setOnClickListener(null);
        }
    }
}
