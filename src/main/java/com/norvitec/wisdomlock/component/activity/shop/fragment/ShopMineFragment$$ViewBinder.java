/*
 * Connects ShopMineFragment's two display fields and its single click handler to views in a layout
 * source. bind finds the avatar and phone views and casts them into the fragment. It then gives
 * seven clickable views (the order row, five numbered order entries and the address entry) a
 * debouncing listener that forwards the tapped view to click. None of those seven views is a
 * fragment field, so InnerUnbinder keeps them; unbind nulls the two fields, removes all seven
 * listeners, and throws if called a second time.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class ShopMineFragment$$ViewBinder<T extends ShopMineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as its
    // listener is set.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_pic_iv, "field 'user_pic_iv'");
    target.user_pic_iv = finder.castView(view, R.id.user_pic_iv, "field 'user_pic_iv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.order_ll, "method 'click'");
    unbinder.orderLlView = view;
    // Each entry uses the same pattern: the debouncing listener passes the tapped view to click,
    // which tells the entries apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order1, "method 'click'");
    unbinder.order1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order2, "method 'click'");
    unbinder.order2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order3, "method 'click'");
    unbinder.order3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order4, "method 'click'");
    unbinder.order4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order5, "method 'click'");
    unbinder.order5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_tv, "method 'click'");
    unbinder.addressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShopMineFragment> implements Unbinder {
    private T target;

    View orderLlView;

    View order1View;

    View order2View;

    View order3View;

    View order4View;

    View order5View;

    View addressTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeated call throws here instead of
      // clearing the bindings again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two real fields are nulled. The clickable views were never fragment fields, so
     * their listeners are removed through the references kept on this unbinder.
     */
    protected void unbind(T target) {
      target.user_pic_iv = null;
      target.phone_tv = null;
      orderLlView.setOnClickListener(null);
      order1View.setOnClickListener(null);
      order2View.setOnClickListener(null);
      order3View.setOnClickListener(null);
      order4View.setOnClickListener(null);
      order5View.setOnClickListener(null);
      addressTvView.setOnClickListener(null);
    }
  }
}
