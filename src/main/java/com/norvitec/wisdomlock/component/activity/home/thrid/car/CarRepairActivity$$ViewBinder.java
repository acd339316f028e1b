/*
 * Binds CarRepairActivity's layout views to its fields and sends taps on five of those views to
 * its click method. bind looks up each id in source through the Finder, which fails on a missing
 * required view, then casts the view and stores it on the target. Each clickable view is also
 * recorded on an InnerUnbinder, so its listener can be removed later. The InnerUnbinder's unbind
 * clears every field and listener, and only one unbind call is allowed; a second one throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarRepairActivity$$ViewBinder<T extends CarRepairActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    unbinder.addressTvView = view;
    // Each of the five listeners passes the tapped view to the single click method, which chooses
    // what to do from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'click'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    unbinder.typeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'click'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    unbinder.dateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
    target.commentEt = finder.castView(view, R.id.comment_et, "field 'commentEt'");
    // top_view is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.top_view = view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tips_tv'");
    target.tips_tv = finder.castView(view, R.id.tips_tv, "field 'tips_tv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    view = finder.findRequiredView(source, R.id.pic_rv, "field 'pic_rv'");
    target.pic_rv = finder.castView(view, R.id.pic_rv, "field 'pic_rv'");
    view = finder.findRequiredView(source, R.id.address_tv1, "field 'address_tv1' and method 'click'");
    target.address_tv1 = finder.castView(view, R.id.address_tv1, "field 'address_tv1'");
    unbinder.address1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // confirm_btn has no field on the target; only its view is kept on the unbinder, so its
    // listener can be cleared on unbind.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'click'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five views that have listeners, so unbind can reach them after bind
   * has returned.
   */
  protected static class InnerUnbinder<T extends CarRepairActivity> implements Unbinder {
    private T target;

    View addressTvView;

    View typeTvView;

    View dateTvView;

    View address1View;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is read into a local and nulled only after the field cleanup, so a second
      // unbind sees null and throws IllegalStateException.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every field bind set and clears the listener on each recorded view. It needs bind to
     * have finished, because the recorded views are used without null checks.
     */
    protected void unbind(T target) {
      target.phoneEt = null;
      addressTvView.setOnClickListener(null);
      target.addressTv = null;
      typeTvView.setOnClickListener(null);
      target.typeTv = null;
      dateTvView.setOnClickListener(null);
      target.dateTv = null;
      target.commentEt = null;
      target.top_view = null;
      target.rv = null;
      target.tips_tv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.pic_rv = null;
      address1View.setOnClickListener(null);
      target.address_tv1 = null;
      confirmBtnView.setOnClickListener(null);
    }
  }
}
