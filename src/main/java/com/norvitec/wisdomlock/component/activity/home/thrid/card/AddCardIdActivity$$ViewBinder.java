/*
 * Attaches AddCardIdActivity's views, looked up by id in the source, to its fields. It sends
 * clicks on both image views and the confirm button to target.click. bind returns an InnerUnbinder
 * that keeps each clickable view, so listeners can be removed after the activity's fields are
 * cleared. The confirm button is held only by the unbinder, because the activity declares no field
 * for it.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;

public class AddCardIdActivity$$ViewBinder<T extends AddCardIdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, rather than returning null, when the layout lacks the id, so a
    // missing view fails at bind time instead of at first use.
    view = finder.findRequiredView(source, R.id.status_bar_layout, "field 'status_bar_layout'");
    target.status_bar_layout = view;
    view = finder.findRequiredView(source, R.id.base_title_rl, "field 'base_title_rl'");
    target.base_title_rl = view;
    view = finder.findRequiredView(source, R.id.et1, "field 'et1'");
    target.et1 = finder.castView(view, R.id.et1, "field 'et1'");
    view = finder.findRequiredView(source, R.id.et2, "field 'et2'");
    target.et2 = finder.castView(view, R.id.et2, "field 'et2'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'click'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    // Kept for unbind, which detaches the listener after target.iv2 and the other fields are gone.
    unbinder.iv1View = view;
    // The debouncing listener drops clicks until it re-enables on the next main-thread pass, so a
    // rapid double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'click'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    unbinder.iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confrim_btn, "method 'click'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddCardIdActivity> implements Unbinder {
    private T target;

    View iv1View;

    View iv2View;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a repeated call is reported with an
      // exception instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each field set in bind is set to null here. Each click listener is removed through the view
     * reference the unbinder stored.
     */
    protected void unbind(T target) {
      target.status_bar_layout = null;
      target.base_title_rl = null;
      target.et1 = null;
      target.et2 = null;
      iv1View.setOnClickListener(null);
      target.iv1 = null;
      iv2View.setOnClickListener(null);
      target.iv2 = null;
      confirmBtnView.setOnClickListener(null);
    }
  }
}
