/*
 * Binds a TrustListActivity's refresh layout and button through a ButterKnife Finder and sends
 * debounced button clicks to the activity's click method. The returned unbinder holds the button
 * view so it can later detach the click listener and null both fields; calling unbind a second
 * time throws.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrustListActivity$$ViewBinder<T extends TrustListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails at bind time when the layout lacks this id, so the inflated layout
    // must contain it.
    target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'click'");
    target.btn = (AppCompatButton) finder.castView(view, R.id.btn, "field 'btn'");
    // Kept so unbind can remove the listener from the view itself, not through the activity field
    // it is about to null.
    unbinder.btnView = view;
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

  protected static class InnerUnbinder<T extends TrustListActivity> implements Unbinder {
    private T target;

    View btnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so this check turns a repeated call into an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshLayout = null;
      btnView.setOnClickListener(null);
      target.btn = null;
    }
  }
}
