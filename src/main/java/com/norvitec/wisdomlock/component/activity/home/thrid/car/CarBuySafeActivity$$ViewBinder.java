/*
 * Connects the views of the car insurance screen's layout to the activity's fields and sends
 * clicks on five of them to the activity's single click method. bind looks up each required id
 * through the Finder, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps the view in the returned InnerUnbinder and installs a debouncing listener.
 * The unbinder undoes this work once: it removes those listeners and nulls every bound field,
 * after which a second unbind call throws.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarBuySafeActivity$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.thrid.car.CarBuySafeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description when the id is absent from the layout;
    // castView then checks that the view really is an EditText.
    target.phoneEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = (TextView) finder.castView(view, R.id.address_tv, "field 'addressTv'");
    unbinder.addressTvView = view;
    // ButterKnife's debouncing listener ignores taps that arrive in quick succession, so a fast
    // double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares target.click, which picks the action by switching on the
        // view id.
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'click'");
    target.typeTv = (TextView) finder.castView(view, R.id.type_tv, "field 'typeTv'");
    unbinder.typeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'click'");
    target.dateTv = (TextView) finder.castView(view, R.id.date_tv, "field 'dateTv'");
    unbinder.dateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pic_iv, "field 'picIv' and method 'click'");
    target.picIv = (SimpleDraweeView) finder.castView(view, R.id.pic_iv, "field 'picIv'");
    unbinder.picIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // top_view and agreement_ll are declared as plain View, so no cast is needed.
    target.top_view = (View) finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.agreement_ll = (View) finder.findRequiredView(source, R.id.agreement_ll, "field 'agreement_ll'");
    target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.tips_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tips_tv, "field 'tips_tv'"), R.id.tips_tv, "field 'tips_tv'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    target.checked_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.checked_iv, "field 'checked_iv'"), R.id.checked_iv, "field 'checked_iv'");
    view = (View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
    target.confirm_btn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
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
   * Protected hook so that a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.thrid.car.CarBuySafeActivity> implements Unbinder {
    private T target;

    /**
     * The clickable views are kept here because unbind nulls the target's fields, yet it still
     * needs the views to remove their listeners.
     */
    View addressTvView;

    View typeTvView;

    View dateTvView;

    View picIvView;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already cleared, so a second call throws instead of
      // dereferencing null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, and afterwards the target holds no view
     * references from this binding.
     */
    protected void unbind(T target) {
      target.phoneEt = null;
      addressTvView.setOnClickListener(null);
      target.addressTv = null;
      typeTvView.setOnClickListener(null);
      target.typeTv = null;
      dateTvView.setOnClickListener(null);
      target.dateTv = null;
      picIvView.setOnClickListener(null);
      target.picIv = null;
      target.top_view = null;
      target.agreement_ll = null;
      target.rv = null;
      target.tips_tv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.checked_iv = null;
      confirmBtnView.setOnClickListener(null);
      target.confirm_btn = null;
    }
  }
}
