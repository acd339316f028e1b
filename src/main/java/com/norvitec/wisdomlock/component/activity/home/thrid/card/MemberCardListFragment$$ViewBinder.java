/*
 * Binds the list, refresh container and empty-state views of MemberCardListFragment by ID into its
 * fields, and returns an unbinder that sets them back to null. The fragment calls bind in every
 * onCreateView and calls the unbinder in onDestroyView.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberCardListFragment$$ViewBinder<T extends MemberCardListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout has no view with this ID. castView casts the view to
    // the field's declared type, so a layout change to a different view class fails here at bind
    // time.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that also clears its own extra
   * fields through unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MemberCardListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call on the same unbinder
      // throws. Each bind returns a new unbinder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
    }
  }
}
