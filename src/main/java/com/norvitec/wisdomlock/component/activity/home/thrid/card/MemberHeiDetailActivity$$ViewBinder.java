/*
 * Binds the member coupon detail screen's views and click handlers from a layout source. bind
 * looks up each required view by id, casts the typed ones, and stores them on the activity. It
 * also wires the cancel and use buttons to the activity's click method through debouncing
 * listeners. The returned InnerUnbinder keeps both button views so that unbind can detach their
 * listeners and null the activity's view fields. Unbinding works once; a second call throws.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class MemberHeiDetailActivity$$ViewBinder<T extends MemberHeiDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so the button views found below can be stored
        // on it rather than on the activity.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.status_bar_layout = (View) finder.findRequiredView(source, R.id.status_bar_layout, "field 'status_bar_layout'");
        target.base_title_rl = (View) finder.findRequiredView(source, R.id.base_title_rl, "field 'base_title_rl'");
        target.root_view = (View) finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
        // findRequiredView fails with the given description when the id is absent from the source,
        // and castView does the same when the view is not of the field's type.
        target.name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
        target.member_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.member_tv, "field 'member_tv'"), R.id.member_tv, "field 'member_tv'");
        target.discount_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.discount_tv, "field 'discount_tv'"), R.id.discount_tv, "field 'discount_tv'");
        target.address_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'"), R.id.address_tv, "field 'address_tv'");
        target.des_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.des_tv, "field 'des_tv'"), R.id.des_tv, "field 'des_tv'");
        target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        // The button view is kept only on the unbinder, because its listener must be removed at
        // unbind time.
        unbinder.cancelBtn = (View) finder.findRequiredView(source, R.id.cancel_btn, "method 'click'");
        // The debouncing listener suppresses clicks that arrive in quick succession, so a rapid
        // double tap reaches click once.
        unbinder.cancelBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        unbinder.useBtn = (View) finder.findRequiredView(source, R.id.use_btn, "method 'click'");
        unbinder.useBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    /**
     * A protected factory lets a subclass supply its own unbinder type while reusing bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MemberHeiDetailActivity> implements Unbinder {
        private T target;

        View cancelBtn;

        View useBtn;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the "still bound" flag; it is nulled after the first unbind, so
            // any later call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears every field that bind set, then removes both listeners so the buttons no longer
         * hold the activity through them.
         */
        protected void unbind(T target) {
            target.status_bar_layout = null;
            target.base_title_rl = null;
            target.root_view = null;
            target.name_tv = null;
            target.member_tv = null;
            target.discount_tv = null;
            target.address_tv = null;
            target.des_tv = null;
            target.rv = null;
            cancelBtn.setOnClickListener(null);
            useBtn.setOnClickListener(null);
        }
    }
}
