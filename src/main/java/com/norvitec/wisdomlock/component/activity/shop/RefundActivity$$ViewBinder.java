/*
 * Connects RefundActivity's views to its fields and sends clicks on three views to its click
 * method, using the ButterKnife view-binder form. bind looks up each required view in source and
 * casts it into the matching target field. For each clickable view it stores the view on an
 * InnerUnbinder and attaches a debouncing listener that calls target.click. The returned unbinder
 * later clears those fields and listeners, and it can run only once.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is found,
    // because unbind needs those records to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.name_tv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
    target.all_iv = finder.castView(finder.findRequiredView(source, R.id.all_iv, "field 'all_iv'"), R.id.all_iv, "field 'all_iv'");
    target.pic_rv = finder.castView(finder.findRequiredView(source, R.id.pic_rv, "field 'pic_rv'"), R.id.pic_rv, "field 'pic_rv'");
    // findRequiredView looks up the view by id in source; the text describes the binding in the
    // error reported when the view is missing.
    view = finder.findRequiredView(source, R.id.reason_tv, "field 'reason_tv' and method 'click'");
    target.reason_tv = finder.castView(view, R.id.reason_tv, "field 'reason_tv'");
    unbinder.reasonTvView = view;
    // DebouncingOnClickListener forwards a click to doClick and ignores clicks that come in quick
    // succession, so rapid taps do not call click several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.all_money_tv = finder.castView(finder.findRequiredView(source, R.id.all_money_tv, "field 'all_money_tv'"), R.id.all_money_tv, "field 'all_money_tv'");
    target.all_money_tv1 = finder.castView(finder.findRequiredView(source, R.id.all_money_tv1, "field 'all_money_tv1'"), R.id.all_money_tv1, "field 'all_money_tv1'");
    target.reason_et = finder.castView(finder.findRequiredView(source, R.id.reason_et, "field 'reason_et'"), R.id.reason_et, "field 'reason_et'");
    // all_ll has no field on the activity, so the view is kept only on the unbinder, where it is
    // needed to remove its listener later.
    view = finder.findRequiredView(source, R.id.all_ll, "method 'click'");
    unbinder.allLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "method 'click'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the three clickable views so unbind can undo what bind set up.
   */
  protected static class InnerUnbinder<T extends RefundActivity> implements Unbinder {
    View reasonTvView;

    View allLlView;

    View confirmView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of clearing fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls each bound field and removes the click listeners so the views no longer call back into
     * the activity.
     */
    protected void unbind(T target) {
      target.rv = null;
      target.name_tv = null;
      target.all_iv = null;
      target.pic_rv = null;
      reasonTvView.setOnClickListener(null);
      target.reason_tv = null;
      target.all_money_tv = null;
      target.all_money_tv1 = null;
      target.reason_et = null;
      allLlView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }
  }
}
