/*
 * Binds the notice detail screen's views onto the activity's fields by id, and fails if any of
 * them is missing from the layout. It also sends clicks on left_ll, right_ll and confirm_tv to the
 * activity's click method. The returned unbinder keeps those three clickable views, so it can
 * later detach their listeners and null every bound field. It may be unbound only once.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView call carries a description string, which names the field in the error
    // raised when the id is absent.
    target.leftIv = finder.castView(finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'"), R.id.left_iv, "field 'leftIv'");
    target.leftTv = finder.castView(finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'"), R.id.left_tv, "field 'leftTv'");
    // A single lookup serves both the field and the click listener, so its description names the
    // field and the click method.
    view = finder.findRequiredView(source, R.id.left_ll, "field 'leftLl' and method 'click'");
    target.leftLl = finder.castView(view, R.id.left_ll, "field 'leftLl'");
    // The unbinder keeps its own reference so it can remove this listener after the activity's
    // field has been nulled.
    unbinder.leftLlView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rightIv = finder.castView(finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
    target.rightTv = finder.castView(finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.right_ll, "field 'rightLl' and method 'click'");
    target.rightLl = finder.castView(view, R.id.right_ll, "field 'rightLl'");
    unbinder.rightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.bottomLl = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'click'");
    target.confirmTv = finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
    unbinder.confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This id constant comes from com.ms.banner.R, not the app's R class.
    target.bottom = finder.castView(finder.findRequiredView(source, com.ms.banner.R.id.bottom, "field 'bottom'"), com.ms.banner.R.id.bottom, "field 'bottom'");
    return unbinder;
  }

  /**
   * A protected factory method, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NoticeDetailActivity> implements Unbinder {
    private T target;

    View leftLlView;

    View rightLlView;

    View confirmTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the saved views rather than through the target's fields, so
     * the order of the nulling lines does not matter.
     */
    protected void unbind(T target) {
      target.leftIv = null;
      target.leftTv = null;
      leftLlView.setOnClickListener(null);
      target.leftLl = null;
      target.rightIv = null;
      target.rightTv = null;
      rightLlView.setOnClickListener(null);
      target.rightLl = null;
      target.bottomLl = null;
      confirmTvView.setOnClickListener(null);
      target.confirmTv = null;
      target.bottom = null;
    }
  }
}
