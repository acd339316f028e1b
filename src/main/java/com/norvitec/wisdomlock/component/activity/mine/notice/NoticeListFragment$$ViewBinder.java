/*
 * Connects a NoticeListFragment to its inflated view hierarchy. bind looks up the required search
 * field and search button in the source view, stores the field on the target and sends button
 * clicks to target.click. The returned unbinder later clears that field and detaches the click
 * listener.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class NoticeListFragment$$ViewBinder<T extends NoticeListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.search_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_et, "field 'search_et'"), R.id.search_et, "field 'search_et'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.search_tv, "method 'click'");
    // The button is kept on the unbinder so that unbind can remove its click listener later.
    unbinder.searchTvView = view;
    // The ButterKnife debouncing listener drops rapid repeat clicks, so one tap triggers a single
    // refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NoticeListFragment> implements Unbinder {
    private T target;

    View searchTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding a second time throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.search_et = null;

      searchTvView.setOnClickListener(null);
    }
  }
}
