/*
 * Assigns the tab layout and the view pager of a MyOrderActivity from its view hierarchy. Each
 * lookup is required, so a missing id fails at bind time. The returned unbinder nulls both fields
 * and can be used only once.
 */
package com.norvitec.wisdomlock.component.activity.mine.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.xTablayout = (XTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.xTablayout, "field 'xTablayout'"), R.id.xTablayout, "field 'xTablayout'");
    target.contentVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.content_vp, "field 'contentVp'"), R.id.content_vp, "field 'contentVp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target reference is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.xTablayout = null;
      target.contentVp = null;
    }
  }
}
