/*
 * Binds the certification screen's views into its activity and routes taps to it. bind looks up
 * the sex text view and the face image, stores them in the activity's fields, and sends taps on
 * the face image and the sex row to target.click. The returned unbinder keeps both clickable views
 * so that unbind can later detach their listeners and clear the fields. It can be used only once.
 */
package com.norvitec.wisdomlock.component.activity.mine.certification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;

public class MineCertificationActivity$$ViewBinder<T extends MineCertificationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view found below can be stored on
        // it for listener removal in unbind.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.sex_tv = (TextView) finder.castView(finder.findRequiredView(source, R.id.sex_tv, "field 'sex_tv'"),
                R.id.sex_tv, "field 'sex_tv'");
        // findRequiredView fails when the id is absent from the layout. The description string
        // names both the field and the method, so that error message says what needed the view.
        View view = finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
        target.face_iv = (SimpleDraweeView) finder.castView(view, R.id.face_iv, "field 'face_iv'");
        unbinder.faceIvView = view;
        // The debouncing listener drops a tap that arrives while a previous tap is still being
        // handled, so rapid taps do not open two flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The sex row is only a click target and has no field. Only its view is kept, for clearing
        // its listener later.
        view = finder.findRequiredView(source, R.id.sex_ll, "method 'click'");
        unbinder.sexLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    /**
     * This is protected so that a subclass binder can return its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MineCertificationActivity> implements Unbinder {
        private T target;

        View faceIvView;
        View sexLlView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws instead of touching
            // views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This removes the listeners and nulls the fields, so the views no longer reach back into
         * the activity after unbinding.
         */
        protected void unbind(T target) {
            target.sex_tv = null;

            faceIvView.setOnClickListener(null);
            target.face_iv = null;

            sexLlView.setOnClickListener(null);
        }
    }
}
