/*
 * Binds the views of FeedbackActivity's layout to its fields through the Finder and routes taps on
 * pic_iv and confirm_btn to target.click through debouncing listeners. The returned InnerUnbinder
 * keeps those two clicked views so that unbind can remove their listeners and null every bound
 * field.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
    target.addressTv = finder.castView(finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
    target.commentEt = finder.castView(finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'"), R.id.comment_et, "field 'commentEt'");
    // pic_iv is both a bound field and a click source, so one lookup serves both and the view is
    // kept in the unbinder for detaching its listener later.
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv' and method 'click'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    unbinder.picIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    // confirm_btn has no field on the activity; it is only kept in the unbinder so its listener
    // can be removed.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {

    private T target;

    View picIvView;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any second call throw instead of nulling
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.phoneEt = null;
      target.addressTv = null;
      target.commentEt = null;
      picIvView.setOnClickListener(null);
      target.picIv = null;
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      confirmBtnView.setOnClickListener(null);
    }
  }
}
