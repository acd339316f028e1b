/*
 * Binds the goods search screen's views to the fields of a GoodsSearchActivity and routes the back
 * and cart views to its click method. It returns an unbinder that later clears those fields and
 * listeners. bind looks up each view by id in the source and fails with the quoted field or method
 * description if one is missing. It records the two clickable views in the unbinder so unbind can
 * detach their listeners.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsSearchActivity$$ViewBinder<T extends GoodsSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    target.search_et = finder.castView(finder.findRequiredView(source, R.id.search_et, "field 'search_et'"), R.id.search_et, "field 'search_et'");
    View view;
    view = finder.findRequiredView(source, R.id.back_tv, "method 'click'");
    unbinder.backTv = view;
    // The debouncing listener forwards the tap to target.click and drops rapid repeated taps. The
    // same click method handles both views and tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_iv, "method 'click'");
    unbinder.cartIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply its own unbinder subclass; the default one holds
   * only the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target plus the two views whose listeners must be removed, because the target has no
   * fields for those views.
   */
  protected static class InnerUnbinder<T extends GoodsSearchActivity> implements Unbinder {
    private T target;

    View backTv;

    View cartIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is nulled after the first call, so a second call throws
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.search_et = null;

      // backTv and cartIv are set only inside bind, so unbind relies on a bind that completed.
      backTv.setOnClickListener(null);
      cartIv.setOnClickListener(null);

    }
  }
}
