/*
 * Binds SysFeedbackActivity's phone, address and comment fields and the picIv image by id. Clicks
 * on pic_iv and confirm_btn go to target.click through debouncing listeners. confirm_btn gets only
 * a listener and no field, so the unbinder keeps its view to clear that listener later. unbind
 * nulls the four fields, detaches both listeners, and can run only once.
 */
package com.norvitec.wisdomlock.component.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;

public class SysFeedbackActivity$$ViewBinder<T extends SysFeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each description string appears in the exception findRequiredView throws when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'");
    target.commentEt = finder.castView(view, R.id.comment_et, "field 'commentEt'");
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv' and method 'click'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    // Stored so the listener can be removed even after target.picIv has been nulled.
    unbinder.picIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
   * Protected factory, so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SysFeedbackActivity> implements Unbinder {
    private T target;

    View picIvView;
    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran; a second call fails here rather than touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.phoneEt = null;
      target.addressTv = null;
      target.commentEt = null;
      picIvView.setOnClickListener(null);
      target.picIv = null;
      confirmBtnView.setOnClickListener(null);
    }
  }
}
