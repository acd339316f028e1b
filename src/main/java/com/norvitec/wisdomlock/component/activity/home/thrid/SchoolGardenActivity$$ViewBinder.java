/*
 * Binds four views of the school garden screen into the activity's fields and clears them on
 * unbind. bind looks up rv, refreshLayout and empty_llayout with a cast to each field's type. It
 * returns an InnerUnbinder that nulls all four fields once; a second unbind throws.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchoolGardenActivity$$ViewBinder<T extends SchoolGardenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned only after every field is set; createUnbinder is
    // the overridable hook that supplies it.
    SchoolGardenActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    // add_card is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.add_card, "field 'add_card'");
    target.add_card = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SchoolGardenActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears the same four fields that bind set, dropping the activity's references to the views.
     */
    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.add_card = null;
    }
  }
}
