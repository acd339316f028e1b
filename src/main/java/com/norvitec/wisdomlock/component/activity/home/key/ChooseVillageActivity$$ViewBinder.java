/*
 * Binds the five views that ChooseVillageActivity uses to its package-private fields when
 * ButterKnife.bind is called, and returns an Unbinder that clears them again. bind looks up each
 * id with findRequiredView, which fails if the layout lacks the view, and then casts it with
 * castView. InnerUnbinder keeps the target until unbind nulls each field, after which a second
 * unbind call throws.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseVillageActivity$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.key.ChooseVillageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned only after all fields are set.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = (EditText) finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = (TextView) finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = (LinearLayout) finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    return viewBinding;
  }

  /**
   * Protected hook that lets a subclass supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.key.ChooseVillageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same five fields that bind sets; adding a binding means updating both methods.
     */
    protected void unbind(T target) {
      target.searchEt = null;
      target.searchBtn = null;
      target.recyclerView = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
    }
  }
}
