/*
 * Wires the layout's views into AchievementActivity's fields and routes taps on add_object_tv and
 * edit_tv to its click method. bind looks up each view by id and fails if a required one is
 * missing. It hands back an InnerUnbinder that keeps the two clickable views, so unbind can detach
 * their listeners and null the fields again.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class AchievementActivity$$ViewBinder<T extends AchievementActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be stored on it as soon as it
        // is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.card_view = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.card_view, "field 'card_view'"), R.id.card_view, "field 'card_view'");
        target.title_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.title_et, "field 'title_et'"), R.id.title_et, "field 'title_et'");
        view = (View) finder.findRequiredView(source, R.id.add_object_tv, "field 'add_object_tv' and method 'click'");
        target.add_object_tv = (TextView) finder.castView(view, R.id.add_object_tv, "field 'add_object_tv'");
        unbinder.addObjectTvView = view;
        // Taps reach doClick through ButterKnife's debouncing listener. Both buttons call the same
        // click method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_tv, "field 'edit_tv' and method 'click'");
        target.edit_tv = (TextView) finder.castView(view, R.id.edit_tv, "field 'edit_tv'");
        unbinder.editTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AchievementActivity> implements Unbinder {
        private T target;

        View addObjectTvView;

        View editTvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because target is set to null after the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.card_view = null;
            target.title_et = null;
            // Listeners are removed through the views stored at bind time, since the target's
            // fields are nulled in the same pass.
            addObjectTvView.setOnClickListener(null);
            target.add_object_tv = null;
            editTvView.setOnClickListener(null);
            target.edit_tv = null;
        }
    }
}
