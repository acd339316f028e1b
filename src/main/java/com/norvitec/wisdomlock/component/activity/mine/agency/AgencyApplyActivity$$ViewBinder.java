/*
 * Wires the agency-apply screen's views to the activity. bind looks up each required view in the
 * source, stores it in the target's fields, and routes taps on four views to the single
 * target.click handler through debouncing listeners. The returned InnerUnbinder keeps its own
 * references to those four views so that unbind can later detach their listeners and clear the
 * target's fields. bind must run before unbind, and unbind may run only once.
 */
package com.norvitec.wisdomlock.component.activity.mine.agency;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class AgencyApplyActivity$$ViewBinder<T extends AgencyApplyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field and method tied to this id, for the library's
        // error message when the view is missing.
        view = finder.findRequiredView(source, R.id.dialog_ll, "field 'dialog_ll' and method 'click'");
        target.dialog_ll = view;
        // The unbinder keeps this view because its listener must be cleared later, while only the
        // field on the target is set to null.
        unbinder.dialogLlView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.company_tv, "field 'company_tv' and method 'click'");
        // castView checks that the view matches the field's declared type (TextView here) before
        // it is assigned.
        target.company_tv = finder.castView(view, R.id.company_tv, "field 'company_tv'");
        unbinder.companyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // rv gets only a field and no listener, so the unbinder keeps no reference to it.
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        // not_use_tv and ok_tv are bound only for taps; the target has no field for either.
        view = finder.findRequiredView(source, R.id.not_use_tv, "method 'click'");
        unbinder.notUseTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ok_tv, "method 'click'");
        unbinder.okTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AgencyApplyActivity> implements Unbinder {
        private T target;

        View dialogLlView;

        View companyTvView;

        View notUseTvView;

        View okTvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throwing on a second call stops unbind from running against a target whose bindings
            // are already gone.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears four click listeners and three view fields; not_use_tv and ok_tv only lose their
         * listeners.
         */
        protected void unbind(T target) {
            dialogLlView.setOnClickListener(null);
            target.dialog_ll = null;

            companyTvView.setOnClickListener(null);
            target.company_tv = null;
            target.rv = null;

            notUseTvView.setOnClickListener(null);

            okTvView.setOnClickListener(null);
        }
    }
}
