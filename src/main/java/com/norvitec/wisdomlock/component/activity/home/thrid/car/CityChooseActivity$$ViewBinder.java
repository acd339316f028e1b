/*
 * Binds CityChooseActivity's search field, search row, cancel text, city list and letter side bar
 * to the layout. It also routes taps on the cancel text to the activity's click method. The
 * returned unbinder clears these fields and detaches that listener.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.widget.other.SideBar;

public class CityChooseActivity$$ViewBinder<T extends CityChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.search_llt, "field 'searchLlt'");
    target.searchLlt = finder.castView(view, R.id.search_llt, "field 'searchLlt'");
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'click'");
    target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'");
    // The cancel view is kept on the unbinder because it is the only view given a listener here,
    // and unbind must remove that listener.
    unbinder.cancelTvView = view;
    // DebouncingOnClickListener ignores a burst of rapid repeat taps, so a quick double tap runs
    // click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CityChooseActivity> implements Unbinder {
    private T target;

    View cancelTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so calling unbind again throws rather than clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.searchEt = null;
      target.searchLlt = null;
      // The listener refers to the target, so it is removed before the fields are cleared.
      // Otherwise the view would keep the activity reachable.
      cancelTvView.setOnClickListener(null);
      target.cancelTv = null;
      target.recyclerView = null;
      target.sideBar = null;
    }
  }
}
