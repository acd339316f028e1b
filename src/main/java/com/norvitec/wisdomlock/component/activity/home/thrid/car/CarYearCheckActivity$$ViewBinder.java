/*
 * Binds the views of CarYearCheckActivity's layout to its fields and sends clicks on ten of them
 * to its click method. bind looks each view up by id in source and casts it to the field's type.
 * For clickable views it also records the view in an InnerUnbinder so the listener can be removed
 * later. The returned unbinder works once: unbind nulls every field set here and clears every
 * recorded listener, and a second call throws.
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

/**
 * Works for CarYearCheckActivity or any subclass, and writes the target's package-visible fields
 * directly, so those fields must stay non-private and in this package.
 */
public class CarYearCheckActivity$$ViewBinder<T extends CarYearCheckActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field in that error; castView does the same when the view has the wrong type.
    target.phoneEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
    View view;
    // A view that is both a field and a click target is looked up once, then reused for the cast,
    // the unbinder slot and the listener.
    view = (View) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = (TextView) finder.castView(view, R.id.address_tv, "field 'addressTv'");
    unbinder.addressTvView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one; every handler
    // here forwards to the single click method, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = (View) finder.findRequiredView(source, R.id.company_tv, "field 'company_tv' and method 'click'");
    target.company_tv = (TextView) finder.castView(view, R.id.company_tv, "field 'company_tv'");
    unbinder.companyTvView = view;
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
    view = (View) finder.findRequiredView(source, R.id.pay_ll, "field 'pay_ll' and method 'click'");
    // pay_ll is also a plain View field, so the found view is assigned without castView.
    target.pay_ll = view;
    unbinder.payLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.aliTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ali_tv, "field 'aliTv'"), R.id.ali_tv, "field 'aliTv'");
    view = (View) finder.findRequiredView(source, R.id.ali_ll, "field 'aliLl' and method 'click'");
    target.aliLl = (LinearLayout) finder.castView(view, R.id.ali_ll, "field 'aliLl'");
    unbinder.aliLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.wxTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wx_tv, "field 'wxTv'"), R.id.wx_tv, "field 'wxTv'");
    view = (View) finder.findRequiredView(source, R.id.wx_ll, "field 'wxLl' and method 'click'");
    target.wxLl = (LinearLayout) finder.castView(view, R.id.wx_ll, "field 'wxLl'");
    unbinder.wxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.money_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'"), R.id.money_tv, "field 'money_tv'");
    // pay_btn has no field in the activity; only its listener is bound, and the unbinder keeps the
    // only reference to it.
    view = (View) finder.findRequiredView(source, R.id.pay_btn, "method 'click'");
    unbinder.payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every clickable view between bind and unbind, so listeners can be removed
   * after the activity's fields are nulled.
   */
  protected static class InnerUnbinder<T extends CarYearCheckActivity> implements Unbinder {
    /**
     * Set to null after unbind and used as the marker that bindings are already cleared.
     */
    private T target;

    View addressTvView;

    View typeTvView;

    View companyTvView;

    View dateTvView;

    View picIvView;

    View confirmBtnView;

    View payLlView;

    View aliLlView;

    View wxLlView;

    View payBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared only after unbind(target) returns, so a second call is rejected by
      // the null check above.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulling the fields drops the activity's references to the views. Removing each listener
     * drops the view's reference to the anonymous listener, which captures target.
     */
    protected void unbind(T target) {
      target.phoneEt = null;
      addressTvView.setOnClickListener(null);
      target.addressTv = null;
      typeTvView.setOnClickListener(null);
      target.typeTv = null;
      companyTvView.setOnClickListener(null);
      target.company_tv = null;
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
      payLlView.setOnClickListener(null);
      target.pay_ll = null;
      target.aliTv = null;
      aliLlView.setOnClickListener(null);
      target.aliLl = null;
      target.wxTv = null;
      wxLlView.setOnClickListener(null);
      target.wxLl = null;
      target.money_tv = null;
      payBtnView.setOnClickListener(null);
    }
  }
}
