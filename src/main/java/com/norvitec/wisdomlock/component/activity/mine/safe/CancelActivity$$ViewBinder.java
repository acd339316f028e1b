/*
 * Connects CancelActivity's two buttons and image view to the inflated layout, and lets them be
 * released again. bind looks up each required view in the source and casts it into the target's
 * field. It hangs a debounced click listener on both buttons that forwards to target.click. The
 * returned InnerUnbinder keeps the button views so that unbind can detach those listeners and null
 * the fields.
 */
package com.norvitec.wisdomlock.component.activity.mine.safe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class CancelActivity$$ViewBinder<T extends CancelActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'click'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    // The view is kept in the unbinder because unbind must reach it to clear its click listener.
    unbinder.btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'click'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    unbinder.btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv = finder.castView(finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CancelActivity> implements Unbinder {
    private T target;

    View btn1View;

    View btn2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      btn1View.setOnClickListener(null);
      target.btn1 = null;
      btn2View.setOnClickListener(null);
      target.btn2 = null;
      target.iv = null;
    }
  }
}
