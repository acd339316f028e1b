/*
 * Finds the tab strip, view pager and add button in MainCardFragment's layout, casts each one to
 * its field type and stores it on the fragment. The returned unbinder nulls the same three fields.
 * A layout missing any of these ids, or declaring one with another class, fails during bind.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.card;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;

public class MainCardFragment$$ViewBinder<T extends MainCardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.xTablayout = (XTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'xTablayout'"), R.id.tab_layout, "field 'xTablayout'");
    target.contentVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.businessViewPager, "field 'contentVp'"), R.id.businessViewPager, "field 'contentVp'");
    target.btnOneSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnOneSubmit, "field 'btnOneSubmit'"), R.id.btnOneSubmit, "field 'btnOneSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainCardFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.xTablayout = null;
      target.contentVp = null;
      target.btnOneSubmit = null;
    }
  }
}
