/*
 * Connects ShopMainFragment's annotated fields and its click handler to views found in a layout
 * source. bind looks up each required view and casts it into the matching fragment field. For the
 * address text and the search row, it also installs a debouncing listener that forwards the tapped
 * view to the fragment's click method. The returned InnerUnbinder keeps those two clickable views
 * so that unbind can detach their listeners and null the fields, and it can be used only once.
 */
package com.norvitec.wisdomlock.component.activity.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class ShopMainFragment$$ViewBinder<T extends ShopMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    // The address text is both a field and a click target, so the same view is cast into the field
    // and also kept in the unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv' and method 'click'");
    target.address_tv = finder.castView(view, R.id.address_tv, "field 'address_tv'");
    unbinder.addressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The search row has no field on the fragment, so the reference kept on the unbinder is the
    // only handle left for removing its listener.
    view = finder.findRequiredView(source, R.id.search_ll, "method 'click'");
    unbinder.searchLlView = view;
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

  protected static class InnerUnbinder<T extends ShopMainFragment> implements Unbinder {
    private T target;

    View addressTvView;

    View searchLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the used flag: it is cleared after the first unbind, so a repeated call
      // throws here instead of touching a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      addressTvView.setOnClickListener(null);
      target.address_tv = null;
      searchLlView.setOnClickListener(null);
    }
  }
}
