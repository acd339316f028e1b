/*
 * Binds ChartSearchActivity's views by id to its fields and routes taps on the cancel view to the
 * activity's click method. InnerUnbinder keeps the target and the cancel view, so unbind can null
 * the four fields and detach the listener. A second unbind throws IllegalStateException.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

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

public class ChartSearchActivity$$ViewBinder<T extends ChartSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    target.search_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_et, "field 'search_et'"), R.id.search_et, "field 'search_et'");
    // Kept only on the unbinder, for detaching later; findRequiredView throws if the id is
    // missing.
    unbinder.cancelTv = (View) finder.findRequiredView(source, R.id.cancel_tv, "method 'click'");
    // Debounced, so a rapid double tap on cancel calls click once.
    unbinder.cancelTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /** Creates a unbinder for the specified object. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** An unbinder that does not restore the view hierarchy when {@link Unbinder#unbind} is called. */
  protected static class InnerUnbinder<T extends ChartSearchActivity> implements Unbinder {
    private T target;

    View cancelTv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulled after clearing, which makes a second unbind fail at the check above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.search_et = null;

      // Detaching the listener drops the anonymous class that holds the activity.
      cancelTv.setOnClickListener(null);
    }
  }
}
