/*
 * Connects the activity's views and click handling to its layout. bind looks up each view by id
 * and stores it on the target's fields. It attaches a debouncing click listener to the two image
 * views and the confirm button, and each listener forwards to target.click. The returned unbinder
 * keeps the three clickable views so their listeners can be removed later. unbind works only once:
 * a second call throws, because the target reference is cleared after the first.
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

public class AddCardActivity$$ViewBinder<T extends AddCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.status_bar_layout = finder.findRequiredView(source, R.id.status_bar_layout, "field 'status_bar_layout'");
    target.base_title_rl = finder.findRequiredView(source, R.id.base_title_rl, "field 'base_title_rl'");
    target.et1 = finder.castView(finder.findRequiredView(source, R.id.et1, "field 'et1'"), R.id.et1, "field 'et1'");
    target.et2 = finder.castView(finder.findRequiredView(source, R.id.et2, "field 'et2'"), R.id.et2, "field 'et2'");
    target.et3 = finder.castView(finder.findRequiredView(source, R.id.et3, "field 'et3'"), R.id.et3, "field 'et3'");
    // findRequiredView fails with the given description if the id is absent from the source, so
    // every id looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'click'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    unbinder.iv1View = view;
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
    // The confirm button is looked up only for its click handler and has no field on the target,
    // so the unbinder holds the only reference to it.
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

  /**
   * Protected factory so a subclass binder can supply an unbinder subclass whose unbind(T) clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddCardActivity> implements Unbinder {
    private T target;

    View iv1View;

    View iv2View;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after unbind(target) is what makes a repeated unbind throw instead of
      // touching the views again.
      target = null;
    }

    protected void unbind(T target) {
      target.status_bar_layout = null;
      target.base_title_rl = null;
      target.et1 = null;
      target.et2 = null;
      target.et3 = null;
      // Listeners are removed through the views kept on the unbinder rather than the target
      // fields, because the confirm button has no target field.
      iv1View.setOnClickListener(null);
      target.iv1 = null;
      iv2View.setOnClickListener(null);
      target.iv2 = null;
      confirmBtnView.setOnClickListener(null);
    }
  }
}
