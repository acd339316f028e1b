/*
 * Wires the goods detail screen's views and click handling to a GoodsDetailActivity, and later
 * undoes that wiring. bind looks up each required view in the source by id, casts it to the
 * field's type and stores it on the target. The back, add-to-cart and buy views also get a
 * debouncing click listener that forwards to the target's click method. Those three views are kept
 * in the returned unbinder so that unbind can detach their listeners before it nulls every bound
 * field.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.ms.banner.Banner;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in the inflated view.
    target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.status_view = finder.findRequiredView(source, R.id.status_view, "field 'status_view'");
    target.webview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
    // One lookup serves both the field and the click listener, and the same view is saved on the
    // unbinder for unbind.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'click'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.backIvView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.shopTv = finder.castView(finder.findRequiredView(source, R.id.shop_tv, "field 'shopTv'"), R.id.shop_tv, "field 'shopTv'");
    target.nameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
    target.desTv = finder.castView(finder.findRequiredView(source, R.id.des_tv, "field 'desTv'"), R.id.des_tv, "field 'desTv'");
    target.specLl = finder.castView(finder.findRequiredView(source, R.id.spec_ll, "field 'specLl'"), R.id.spec_ll, "field 'specLl'");
    view = finder.findRequiredView(source, R.id.add_cart_tv, "field 'addCartTv' and method 'click'");
    target.addCartTv = finder.castView(view, R.id.add_cart_tv, "field 'addCartTv'");
    unbinder.addCartTvView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'click'");
    target.buyTv = finder.castView(view, R.id.buy_tv, "field 'buyTv'");
    unbinder.buyTvView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.price_tv = finder.castView(finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'"), R.id.price_tv, "field 'price_tv'");
    target.num_tv = finder.castView(finder.findRequiredView(source, R.id.num_tv, "field 'num_tv'"), R.id.num_tv, "field 'num_tv'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsDetailActivity> implements Unbinder {
    private T target;

    View backIvView;

    View addCartTvView;

    View buyTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Bindings are cleared once; target is nulled only after the fields are, so a second call hits
     * the null check and throws.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.banner = null;
      target.status_view = null;
      target.webview = null;
      // Listeners are detached through the views saved during bind, not through the target's
      // fields.
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.shopTv = null;
      target.nameTv = null;
      target.desTv = null;
      target.specLl = null;
      addCartTvView.setOnClickListener(null);
      target.addCartTv = null;
      buyTvView.setOnClickListener(null);
      target.buyTv = null;
      target.price_tv = null;
      target.num_tv = null;
    }
  }
}
