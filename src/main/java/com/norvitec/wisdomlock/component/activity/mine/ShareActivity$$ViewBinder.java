/*
 * Connects ShareActivity's views by id. It finds each required view, casts it into the matching
 * target field, and routes clicks on share_tv and save_tv to target.click through debouncing
 * listeners. The returned InnerUnbinder keeps those two views, so unbind can detach their
 * listeners and null every bound field. Calling unbind a second time throws IllegalStateException.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an error naming the field if the id is not in the inflated layout,
    // so the layout and these fields must stay in step.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'click'");
    target.shareTv = finder.castView(view, R.id.share_tv, "field 'shareTv'");
    // Kept so unbind can still remove the listener after target.shareTv has been nulled.
    unbinder.shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'click'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    unbinder.saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShareActivity> implements Unbinder {
    private T target;

    View shareTvView;
    View saveTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target also serves as the bound flag. It is cleared after the first unbind, so a second
      // call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.iv = null;
      shareTvView.setOnClickListener(null);
      target.shareTv = null;
      saveTvView.setOnClickListener(null);
      target.saveTv = null;
      target.bottomLl = null;
    }
  }
}
