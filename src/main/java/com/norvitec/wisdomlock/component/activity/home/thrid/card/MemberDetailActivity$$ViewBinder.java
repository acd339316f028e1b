package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

/**
 * Binds the status-bar and title views of MemberDetailActivity by ID into its fields, and returns
 * an unbinder that sets them back to null.
 */
public class MemberDetailActivity$$ViewBinder<T extends MemberDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.status_bar_layout, "field 'status_bar_layout'");
    // Both fields are declared as plain View, so the found view is assigned directly with no cast.
    target.status_bar_layout = view;
    view = finder.findRequiredView(source, R.id.base_title_rl, "field 'base_title_rl'");
    target.base_title_rl = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MemberDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call on the same unbinder throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.status_bar_layout = null;
      target.base_title_rl = null;
    }
  }
}
