/*
 * Binds DynamicFragment's views and click handlers under ButterKnife's ViewBinder contract and
 * returns an Unbinder that undoes the binding. bind looks up each required view in source by
 * resource id and casts it into the matching target field. For the seven clickable ids it attaches
 * a DebouncingOnClickListener that forwards to target.click. Each view that gets a listener is
 * also stored in the InnerUnbinder, so unbind can remove those listeners later. unbind may run
 * only once for each bind.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class DynamicFragment$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.thrid.DynamicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view given a listener can be recorded
    // in it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is not in the layout; the
    // description string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottom_ll'");
    // bottom_ll and check_all are declared as plain View in the fragment, so the found view is
    // assigned without a cast.
    target.bottom_ll = view;
    view = finder.findRequiredView(source, R.id.check_all, "field 'check_all'");
    target.check_all = view;
    view = finder.findRequiredView(source, R.id.checked_iv, "field 'checked_iv'");
    target.checked_iv = finder.castView(view, R.id.checked_iv, "field 'checked_iv'");
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.startTime, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.endtime, "field 'endtime'");
    target.endtime = finder.castView(view, R.id.endtime, "field 'endtime'");
    // delete1 is both a field and a click target, so the same view is cast into the field, kept in
    // the unbinder and given a listener.
    view = finder.findRequiredView(source, R.id.delete1, "field 'delete1' and method 'click'");
    target.delete1 = finder.castView(view, R.id.delete1, "field 'delete1'");
    unbinder.delete1View = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the fragment's
    // single click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete2, "field 'delete2' and method 'click'");
    target.delete2 = finder.castView(view, R.id.delete2, "field 'delete2'");
    unbinder.delete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // starttimell, endTimell, screen_btn, one_read_tv and btn3 have no fragment field; the
    // unbinder is the only place these views are kept, so their listeners can be cleared later.
    view = finder.findRequiredView(source, R.id.starttimell, "method 'click'");
    unbinder.startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endTimell, "method 'click'");
    unbinder.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_btn, "method 'click'");
    unbinder.screenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.one_read_tv, "method 'click'");
    unbinder.oneReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn3, "method 'click'");
    unbinder.btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind, plus every view that received a click listener.
   */
  protected static class InnerUnbinder<T extends DynamicFragment> implements Unbinder {
    private T target;

    View delete1View;

    View delete2View;

    View startTimeView;

    View endTimeView;

    View screenView;

    View oneReadView;

    View btn3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call nulls target after clearing the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set and detaches each of the seven listeners; the five
     * method-only views are reached through this unbinder's fields because the target has no
     * fields for them.
     */
    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.btn1 = null;
      target.btn2 = null;
      target.bottom_ll = null;
      target.check_all = null;
      target.checked_iv = null;
      target.startTime = null;
      target.endtime = null;
      delete1View.setOnClickListener(null);
      target.delete1 = null;
      delete2View.setOnClickListener(null);
      target.delete2 = null;
      startTimeView.setOnClickListener(null);
      endTimeView.setOnClickListener(null);
      screenView.setOnClickListener(null);
      oneReadView.setOnClickListener(null);
      btn3View.setOnClickListener(null);
    }
  }
}
