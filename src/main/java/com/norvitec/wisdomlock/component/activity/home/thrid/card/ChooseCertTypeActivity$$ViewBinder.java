/*
 * Binds ChooseCertTypeActivity's status bar and title views, and routes taps on tv1, tv2 and tv3
 * to the activity's click method. Each of the three listeners is a DebouncingOnClickListener, so a
 * second tap that arrives before the first is handled is ignored. The unbinder keeps its own
 * references to the three clickable views, because the activity has no fields for them and
 * unbinding must detach their listeners.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class ChooseCertTypeActivity$$ViewBinder<T extends ChooseCertTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.status_bar_layout = finder.findRequiredView(source, R.id.status_bar_layout, "field 'status_bar_layout'");
    target.base_title_rl = finder.findRequiredView(source, R.id.base_title_rl, "field 'base_title_rl'");
    // One local variable is reused for every lookup, so each view is stored in the unbinder before
    // the variable is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "method 'click'");
    unbinder.tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "method 'click'");
    unbinder.tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv3, "method 'click'");
    unbinder.tv3View = view;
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

  protected static class InnerUnbinder<T extends ChooseCertTypeActivity> implements Unbinder {
    private T target;

    View tv1View;

    View tv2View;

    View tv3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.status_bar_layout = null;
      target.base_title_rl = null;

      // Removing the listeners drops the reference to the activity that each anonymous listener
      // captured; the three views themselves are left in place.
      tv1View.setOnClickListener(null);

      tv2View.setOnClickListener(null);

      tv3View.setOnClickListener(null);
    }
  }
}
