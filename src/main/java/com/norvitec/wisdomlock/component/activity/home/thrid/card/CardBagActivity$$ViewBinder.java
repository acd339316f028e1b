/*
 * Attaches CardBagActivity's title views, tab bar and pager to its fields by id, and returns an
 * InnerUnbinder that clears them. No click handlers are bound here, so the unbinder needs no view
 * references of its own.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;

public class CardBagActivity$$ViewBinder<T extends CardBagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.status_bar_layout, "field 'status_bar_layout'");
    target.status_bar_layout = view;
    view = finder.findRequiredView(source, R.id.base_title_rl, "field 'base_title_rl'");
    target.base_title_rl = view;
    // The field name differs from the layout id; both the id and the field name appear in the
    // error text if the view is missing.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'xTablayout'");
    target.xTablayout = finder.castView(view, R.id.tab_layout, "field 'xTablayout'");
    view = finder.findRequiredView(source, R.id.businessViewPager, "field 'contentVp'");
    target.contentVp = finder.castView(view, R.id.businessViewPager, "field 'contentVp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CardBagActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields are cleared; no listeners were set by bind, so none are removed.
     */
    protected void unbind(T target) {
      target.status_bar_layout = null;
      target.base_title_rl = null;
      target.xTablayout = null;
      target.contentVp = null;
    }
  }
}
