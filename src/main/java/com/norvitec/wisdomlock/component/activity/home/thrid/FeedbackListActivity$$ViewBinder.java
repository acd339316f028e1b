/*
 * Looks up the four views the feedback list screen needs by resource id, casts each to its
 * declared type and stores it in the matching field of the activity. The returned unbinder holds
 * the activity, and unbinding sets those fields back to null and drops its own reference so the
 * views can be released.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbackListActivity$$ViewBinder<T extends FeedbackListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name in its message when an id is absent from
    // the inflated layout, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = (LinearLayout) finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.addBtn = (Button) finder.castView(view, R.id.add_btn, "field 'addBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FeedbackListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.addBtn = null;
    }
  }
}
