/*
 * Binds the tab layout and view pager of ApplyForCarActivity's layout to its xTablayout and
 * contentVp fields, and returns an InnerUnbinder that later nulls both fields. No click listeners
 * are set, so the unbinder holds only the target.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;

public class ApplyForCarActivity$$ViewBinder<T extends ApplyForCarActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Either lookup throws if its id is absent from source or the view has another type.
    target.xTablayout = (XTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'xTablayout'"), R.id.tab_layout, "field 'xTablayout'");
    target.contentVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.businessViewPager, "field 'contentVp'"), R.id.businessViewPager, "field 'contentVp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.thrid.car.ApplyForCarActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.xTablayout = null;
      target.contentVp = null;
    }
  }
}
