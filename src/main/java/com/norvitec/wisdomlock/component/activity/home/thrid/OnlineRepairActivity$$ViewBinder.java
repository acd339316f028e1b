/*
 * Binds the views of OnlineRepairActivity's layout to its fields and routes clicks on four views
 * to its click(View) method. bind looks up each required view by id in the source, casts it into
 * the target field, and attaches debounced listeners where needed. The views that carry listeners
 * are stored in an InnerUnbinder, so unbind can detach those listeners and null the fields after
 * the target is done. bind must run before the activity uses these fields, and unbind may run only
 * once per bind.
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

public class OnlineRepairActivity$$ViewBinder<T extends OnlineRepairActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is built through the overridable createUnbinder, and it is filled in as
        // each clickable view is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted
        // description names the field or method in that error, so a layout without phone_et fails
        // here rather than later with a null field.
        view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
        target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
        target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
        // The raw view is kept on the unbinder because unbind clears the listener through this
        // reference after the activity field has been nulled.
        unbinder.addressTvView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // released on the next main-loop pass, so a double tap calls target.click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'click'");
        target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
        unbinder.typeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'click'");
        target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
        unbinder.dateTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
        target.commentEt = finder.castView(view, R.id.comment_et, "field 'commentEt'");
        // top_view is assigned without castView because the field is a plain View.
        view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
        target.top_view = view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.tips_tv, "field 'tips_tv'");
        target.tips_tv = finder.castView(view, R.id.tips_tv, "field 'tips_tv'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
        target.emptyLlayout = finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
        view = finder.findRequiredView(source, R.id.pic_rv, "field 'pic_rv'");
        target.pic_rv = finder.castView(view, R.id.pic_rv, "field 'pic_rv'");
        // confirm_btn has no field; it is looked up only to attach the click handler, and the view
        // is kept solely so unbind can detach it.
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

    /**
     * Holds the target and the four clickable views between bind and unbind; a null target means
     * the bindings have already been cleared.
     */
    protected static class InnerUnbinder<T extends OnlineRepairActivity> implements Unbinder {
        private T target;
        View addressTvView;
        View typeTvView;
        View dateTvView;
        View confirmBtnView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails here, because the target is set to null only after the
            // per-field clearing succeeds.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.unbind(this.target);
            this.target = null;
        }

        /**
         * Listeners are removed through the stored views and then the target fields are nulled; an
         * overriding unbinder can extend this per-target step.
         */
        protected void unbind(T target) {
            target.phoneEt = null;
            this.addressTvView.setOnClickListener(null);
            target.addressTv = null;
            this.typeTvView.setOnClickListener(null);
            target.typeTv = null;
            this.dateTvView.setOnClickListener(null);
            target.dateTv = null;
            target.commentEt = null;
            target.top_view = null;
            target.rv = null;
            target.tips_tv = null;
            target.refreshLayout = null;
            target.emptyLlayout = null;
            target.pic_rv = null;
            this.confirmBtnView.setOnClickListener(null);
        }
    }
}
