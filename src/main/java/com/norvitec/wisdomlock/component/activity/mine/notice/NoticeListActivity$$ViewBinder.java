/*
 * Binds the notice list screen's tab layout and view pager onto the activity's fields, and fails
 * if either view is missing; no click listeners are attached. The unbinder nulls both fields and
 * throws if it is called a second time.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.xTablayout = finder.castView(finder.findRequiredView(source, R.id.xTablayout, "field 'xTablayout'"), R.id.xTablayout, "field 'xTablayout'");
    target.contentVp = finder.castView(finder.findRequiredView(source, R.id.content_vp, "field 'contentVp'"), R.id.content_vp, "field 'contentVp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NoticeListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeated call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two field references are released, since this screen registers no click listeners.
     */
    protected void unbind(T target) {
      target.xTablayout = null;
      target.contentVp = null;
    }
  }
}
