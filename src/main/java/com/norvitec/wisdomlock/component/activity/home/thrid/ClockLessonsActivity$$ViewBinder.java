/*
 * Binds the clock-lessons screen's three views into the activity's fields and clears them again.
 * bind looks up each required view by id, casts it to the field's type and assigns it, then
 * returns an InnerUnbinder holding the target. Calling unbind on it nulls the same three fields,
 * and a second call throws because the target is dropped after the first.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClockLessonsActivity$$ViewBinder<T extends ClockLessonsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ClockLessonsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = (LinearLayout) finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    return unbinder;
  }

  /**
   * createUnbinder is protected so a subclass can supply its own unbinder; bind only relies on the
   * returned object keeping the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClockLessonsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target here is what makes a second unbind fail the null guard above instead
      // of nulling fields twice.
      target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
    }
  }
}
