/*
 * Wires the views of a ClassNewsActivity layout into its fields and sends taps on the confirm
 * button to its click method. It then returns an unbinder that undoes this. bind looks each view
 * up by id as required and casts it to the field's type. The unbinder keeps the confirm button so
 * its listener can be removed later.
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

public class ClassNewsActivity$$ViewBinder<T extends ClassNewsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.title_et = (EditText) finder.castView(finder.findRequiredView(source, R.id.title_et, "field 'title_et'"), R.id.title_et, "field 'title_et'");
    target.commentEt = (EditText) finder.castView(finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'"), R.id.comment_et, "field 'commentEt'");
    target.top_ll = finder.findRequiredView(source, R.id.top_ll, "field 'top_ll'");
    target.rv = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    // The confirm button has no field on the activity, so the unbinder holds it in order to detach
    // the listener in unbind.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'click'");
    unbinder.confirmBtn = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClassNewsActivity> implements Unbinder {
    private T target;

    View confirmBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because the first call nulls target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The six view fields are nulled, and the stored button loses its listener so it no longer
     * calls into the activity.
     */
    protected void unbind(T target) {
      target.title_et = null;
      target.commentEt = null;
      target.top_ll = null;
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      confirmBtn.setOnClickListener(null);
    }
  }
}
