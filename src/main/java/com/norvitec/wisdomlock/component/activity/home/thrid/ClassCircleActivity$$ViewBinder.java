/*
 * Wires the views of a class-circle screen into the activity's fields, connects two of them to the
 * activity's click handler, and returns an unbinder that undoes all of it. bind looks up eight
 * views by resource id from the source, casts each to the type of its field and stores it on the
 * target. The confirm and choose views also get a debouncing listener that forwards to
 * target.click. The unbinder keeps those two views so it can remove their listeners before it
 * clears every field.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassCircleActivity$$ViewBinder<T extends ClassCircleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the two clickable views can be recorded on
    // it as they are bound.
    InnerUnbinder unbinder = createUnbinder(target);
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    target.search_et = finder.castView(finder.findRequiredView(source, R.id.search_et, "field 'search_et'"), R.id.search_et, "field 'search_et'");
    target.content_et = finder.castView(finder.findRequiredView(source, R.id.content_et, "field 'content_et'"), R.id.content_et, "field 'content_et'");
    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails here at bind
    // time rather than surfacing later as a null field.
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'click'");
    target.confirmTv = finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
    unbinder.confirmTvView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a double
    // tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.topLl = finder.castView(finder.findRequiredView(source, R.id.top_ll, "field 'topLl'"), R.id.top_ll, "field 'topLl'");
    view = finder.findRequiredView(source, R.id.choose_tv, "field 'choose_tv' and method 'click'");
    target.choose_tv = finder.castView(view, R.id.choose_tv, "field 'choose_tv'");
    unbinder.chooseTvView = view;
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

  /**
   * Holds the target until unbind and keeps the two clickable views, so it can still reach their
   * listeners when it clears the fields.
   */
  protected static class InnerUnbinder<T extends ClassCircleActivity> implements Unbinder {
    private T target;

    View confirmTvView;

    View chooseTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so each unbinder can clear its bindings only
      // once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.search_et = null;
      target.content_et = null;
      // Each listener is removed before its field is nulled, so the view no longer holds a
      // listener that points back to the activity.
      confirmTvView.setOnClickListener(null);
      target.confirmTv = null;
      target.topLl = null;
      chooseTvView.setOnClickListener(null);
      target.choose_tv = null;
    }
  }
}
