/*
 * Connects the views of ApplyDetailActivity's layout to its fields, and routes clicks on five of
 * them to its click(View) method. bind looks up each view by id and casts it to the field's type.
 * For each clickable view, it also stores that view in the InnerUnbinder it returns, so the
 * listener can be removed later. That unbinder's unbind clears every field and listener that bind
 * set, and it may be called only once, after bind.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class ApplyDetailActivity$$ViewBinder<T extends ApplyDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field if the id is absent from source,
   * and castView throws if the view has another type. Either failure stops binding before the
   * later fields are set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.plateTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.plate_tv, "field 'plateTv'"), R.id.plate_tv, "field 'plateTv'");
    // The local view is reused for each clickable view, so one reference goes to the field, to the
    // unbinder and to the listener.
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'click'");
    target.searchTv = (TextView) finder.castView(view, R.id.search_tv, "field 'searchTv'");
    unbinder.view2131297343 = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself, so
    // a quick double tap reaches target.click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.kilTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.kil_tv, "field 'kilTv'"), R.id.kil_tv, "field 'kilTv'");
    view = finder.findRequiredView(source, R.id.open_ll, "field 'openLl' and method 'click'");
    target.openLl = (LinearLayout) finder.castView(view, R.id.open_ll, "field 'openLl'");
    unbinder.view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_ll, "field 'closeLl' and method 'click'");
    target.closeLl = (LinearLayout) finder.castView(view, R.id.close_ll, "field 'closeLl'");
    unbinder.view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.dateTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'"), R.id.date_tv, "field 'dateTv'");
    target.reasonTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.reason_tv, "field 'reasonTv'"), R.id.reason_tv, "field 'reasonTv'");
    view = finder.findRequiredView(source, R.id.over_tv, "field 'overTv' and method 'click'");
    target.overTv = (TextView) finder.castView(view, R.id.over_tv, "field 'overTv'");
    unbinder.view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_iv, "field 'findIv' and method 'click'");
    target.findIv = (ImageView) finder.castView(view, R.id.find_iv, "field 'findIv'");
    unbinder.view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.status_tv = (TextView) finder.castView(finder.findRequiredView(source, R.id.status_tv, "field 'status_tv'"), R.id.status_tv, "field 'status_tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and each view that received a listener, because unbind still needs those
   * views after the fields on target have been nulled.
   */
  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.thrid.car.ApplyDetailActivity> implements Unbinder {
    private T target;

    View view2131296561;

    View view2131296740;

    View view2131297130;

    View view2131297152;

    View view2131297343;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removing each listener releases the anonymous listener that captured target, so the views no
     * longer keep the activity reachable. The fields are nulled in the same order bind set them.
     */
    protected void unbind(T target) {
      target.plateTv = null;
      view2131297343.setOnClickListener(null);
      target.searchTv = null;
      target.kilTv = null;
      view2131297130.setOnClickListener(null);
      target.openLl = null;
      view2131296561.setOnClickListener(null);
      target.closeLl = null;
      target.dateTv = null;
      target.reasonTv = null;
      view2131297152.setOnClickListener(null);
      target.overTv = null;
      view2131296740.setOnClickListener(null);
      target.findIv = null;
      target.status_tv = null;
    }
  }
}
