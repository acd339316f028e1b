/*
 * Binds ShopMainActivity's status_view field in the ButterKnife view-binder form and returns an
 * unbinder that clears it again. bind looks up the required view by id in source. The unbinder can
 * run only once; a second unbind throws IllegalStateException.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class ShopMainActivity$$ViewBinder<T extends ShopMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The view is stored without a cast because the field is a plain View.
    target.status_view = finder.findRequiredView(source, R.id.status_view, "field 'status_view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopMainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.status_view = null;
    }
  }
}
