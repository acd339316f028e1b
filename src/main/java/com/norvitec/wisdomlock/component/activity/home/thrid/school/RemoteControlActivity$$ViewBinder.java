/*
 * Wires the remote-control screen's views to its fields and routes their taps to one click
 * handler. bind looks up each required view in source and casts it into the matching field on
 * target. For clickable views it also installs a debouncing listener that forwards to
 * target.click. The returned InnerUnbinder keeps those clickable views so that unbind can later
 * detach the listeners and null the fields again, and calling unbind a second time throws.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class RemoteControlActivity$$ViewBinder<T extends RemoteControlActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails, using the given description, when an id is missing from the layout, so
   * every id here must exist in whatever source is passed. The same local view is reused for each
   * lookup, so each listener has to be attached before the next lookup replaces it.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.open_date_tv, "field 'open_date_tv'");
    target.open_date_tv = finder.castView(view, R.id.open_date_tv, "field 'open_date_tv'");
    view = finder.findRequiredView(source, R.id.open_date_ll, "field 'open_date_ll' and method 'click'");
    target.open_date_ll = finder.castView(view, R.id.open_date_ll, "field 'open_date_ll'");
    // The view is kept on the unbinder apart from the target field because unbind nulls the target
    // fields and still needs a reference to clear the listener.
    unbinder.openDateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_iv, "field 'open_iv' and method 'click'");
    target.open_iv = finder.castView(view, R.id.open_iv, "field 'open_iv'");
    unbinder.openIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_date_tv, "field 'close_date_tv'");
    target.close_date_tv = finder.castView(view, R.id.close_date_tv, "field 'close_date_tv'");
    view = finder.findRequiredView(source, R.id.close_date_ll, "field 'close_date_ll' and method 'click'");
    target.close_date_ll = finder.castView(view, R.id.close_date_ll, "field 'close_date_ll'");
    unbinder.closeDateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'click'");
    target.close_iv = finder.castView(view, R.id.close_iv, "field 'close_iv'");
    unbinder.closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The seek button gets a click listener but no field on target, so the unbinder's reference is
    // the only handle kept for it.
    view = finder.findRequiredView(source, R.id.seek_btn, "method 'click'");
    unbinder.seekBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RemoteControlActivity> implements Unbinder {
    private T target;

    View openDateLlView;

    View openIvView;

    View closeDateLlView;

    View closeIvView;

    View seekBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a repeated call ends here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.open_date_tv = null;
      openDateLlView.setOnClickListener(null);
      target.open_date_ll = null;
      openIvView.setOnClickListener(null);
      target.open_iv = null;
      target.close_date_tv = null;
      closeDateLlView.setOnClickListener(null);
      target.close_date_ll = null;
      closeIvView.setOnClickListener(null);
      target.close_iv = null;
      seekBtnView.setOnClickListener(null);
    }
  }
}
