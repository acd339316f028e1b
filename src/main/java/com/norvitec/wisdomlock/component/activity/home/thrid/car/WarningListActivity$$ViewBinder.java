/*
 * Generated ButterKnife binder for the warning list: it stores the search field in the activity
 * and attaches a debounced click listener to the search button, which forwards to the activity's
 * click method. The inner unbinder keeps the button so that unbind can detach the listener as well
 * as null the field.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class WarningListActivity$$ViewBinder<T extends WarningListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.search_et = finder.castView(finder.findRequiredView(source, R.id.search_et, "field 'search_et'"), R.id.search_et, "field 'search_et'");
    View view;
    view = finder.findRequiredView(source, R.id.search_tv, "method 'click'");
    unbinder.searchTv = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one is
    // handled, so a double tap starts one search.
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

  protected static class InnerUnbinder<T extends WarningListActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can remove the listener, since the activity has no field for this
     * button.
     */
    View searchTv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.search_et = null;
      // Removing the listener drops the anonymous listener's reference to the activity.
      searchTv.setOnClickListener(null);
    }
  }
}
