/*
 * Wires ElectronicFenceAddActivity's views to its fields and click handler. bind looks up each
 * required view by id and casts it into the matching target field. It also gives seven views a
 * listener that forwards to target.click, which branches on the view id. The returned
 * InnerUnbinder keeps those seven views so that unbind can detach their listeners and null the
 * fields, and it can be used once only.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class ElectronicFenceAddActivity$$ViewBinder<T extends ElectronicFenceAddActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before any lookup so each clickable view can be stored into it right after its
        // listener is set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.sb_normal = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.sb_normal, "field 'sb_normal'"), R.id.sb_normal, "field 'sb_normal'");
        target.road_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.road_tv, "field 'road_tv'"), R.id.road_tv, "field 'road_tv'");
        target.type_tv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.type_tv1, "field 'type_tv1'"), R.id.type_tv1, "field 'type_tv1'");
        target.type_tv2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.type_tv2, "field 'type_tv2'"), R.id.type_tv2, "field 'type_tv2'");
        target.area_ll = (View) finder.findRequiredView(source, R.id.area_ll, "field 'area_ll'");
        // add_tv is both a field and a click source, so one lookup feeds both the cast into
        // target.add_tv and the listener, and the view is kept in unbinder.view for detaching
        // later.
        view = (View) finder.findRequiredView(source, R.id.add_tv, "field 'add_tv' and method 'click'");
        target.add_tv = (TextView) finder.castView(view, R.id.add_tv, "field 'add_tv'");
        unbinder.view = view;
        // All seven listeners call the same target.click; the activity tells them apart by
        // view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.bottom_view = (View) finder.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
        // From here on the views are bound for clicks only and get no field on the target.
        view = (View) finder.findRequiredView(source, R.id.switch_view, "method 'click'");
        unbinder.view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.save_btn, "method 'click'");
        unbinder.view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mow_loc, "method 'click'");
        unbinder.view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.type_ll1, "method 'click'");
        unbinder.view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.type_ll2, "method 'click'");
        unbinder.view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.change_tv, "method 'click'");
        unbinder.view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own InnerUnbinder; bind uses whatever this
     * returns.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ElectronicFenceAddActivity>
            implements Unbinder
    {
        /**
         * Non-null until the first unbind; its null state marks the bindings as already cleared.
         */
        private T target;

        /**
         * view to view7 hold, in bind order, add_tv, switch_view, save_btn, mow_loc, type_ll1,
         * type_ll2 and change_tv, so their listeners can be removed later.
         */
        View view;

        View view2;

        View view3;

        View view4;

        View view5;

        View view6;

        View view7;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call finds target null and throws instead of touching the views
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after unbind(target) so the activity is no longer referenced and any later
            // call fails the check above.
            target = null;
        }

        /**
         * Nulls every bound field and sets each saved view's listener to null; subclasses that add
         * bindings can override it.
         */
        protected void unbind(T target) {
            target.sb_normal = null;
            target.road_tv = null;
            target.type_tv1 = null;
            target.type_tv2 = null;
            target.area_ll = null;
            view.setOnClickListener(null);
            target.add_tv = null;
            target.bottom_view = null;
            view2.setOnClickListener(null);
            view3.setOnClickListener(null);
            view4.setOnClickListener(null);
            view5.setOnClickListener(null);
            view6.setOnClickListener(null);
            view7.setOnClickListener(null);
        }
    }
}
