/*
 * Connects AchievementListActivity's annotated fields to views in its layout and routes taps on
 * the confirm button to the activity's click method. bind looks up each required view by id, casts
 * it to the field's type and stores it on the target. It then returns an unbinder that keeps the
 * button, and unbind on that unbinder clears the fields and the listener.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AchievementListActivity$$ViewBinder<T extends AchievementListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the source, and castView checks the
        // view against the field's type, so a layout missing one of these ids fails at bind time.
        target.title_et = finder.castView(finder.findRequiredView(source, R.id.title_et, "field 'title_et'"), R.id.title_et, "field 'title_et'");
        target.top_ll = finder.findRequiredView(source, R.id.top_ll, "field 'top_ll'");
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.emptyLlayout = finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
        View view;
        view = finder.findRequiredView(source, R.id.confirm_btn, "method 'click'");
        // The button is kept on the unbinder because no activity field receives it, yet unbind
        // still needs it to drop the listener.
        unbinder.confirmBtn = view;
        // DebouncingOnClickListener ignores repeat taps in quick succession, so a fast double tap
        // reaches click once.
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

    protected static class InnerUnbinder<T extends AchievementListActivity> implements Unbinder {
        private T target;

        View confirmBtn;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A null target marks bindings as already cleared, so a second unbind throws instead
            // of clearing twice.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.title_et = null;
            target.top_ll = null;
            target.rv = null;
            target.refreshLayout = null;
            target.emptyLlayout = null;
            confirmBtn.setOnClickListener(null);
        }
    }
}
