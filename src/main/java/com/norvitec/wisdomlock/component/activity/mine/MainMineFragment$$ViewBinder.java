package com.norvitec.wisdomlock.component.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

/**
 * Binds the five fields that initView does not look up, plus the click handlers routed to click().
 * A missing id fails in findRequiredView rather than leaving a null field.
 */
public class MainMineFragment$$ViewBinder<T extends MainMineFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.auth_state_tv = finder.castView(
        finder.findRequiredView(source, R.id.auth_state_tv, "field 'auth_state_tv'"), R.id.auth_state_tv, "field 'auth_state_tv'");
    target.count_tv = finder.castView(
        finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'"), R.id.count_tv, "field 'count_tv'");
    target.line_view1 = finder.findRequiredView(source, R.id.line_view1, "field 'line_view1'");
    target.line_view2 = finder.findRequiredView(source, R.id.line_view2, "field 'line_view2'");
    target.integral_tv = finder.castView(
        finder.findRequiredView(source, R.id.integral_tv, "field 'integral_tv'"), R.id.integral_tv, "field 'integral_tv'");
    // Each click view is stored in the unbinder so that unbind can detach its listener later.
    // DebouncingOnClickListener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.mine_order_ll, "method 'click'");
    unbinder.mineOrderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_house_ll, "method 'click'");
    unbinder.mineHouseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_iv, "method 'click'");
    unbinder.scanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // user_pic_iv also gets a plain reference in initView. Its listener here sends taps to click()
    // with position 1.
    view = finder.findRequiredView(source, R.id.user_pic_iv, "method 'click'");
    unbinder.userPicIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_function_9, "method 'click'");
    unbinder.mineFunction9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_function_10, "method 'click'");
    unbinder.mineFunction10View = view;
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

  protected static class InnerUnbinder<T extends MainMineFragment> implements Unbinder {
    private T target;

    View mineOrderLlView;

    View mineHouseLlView;

    View scanIvView;

    View userPicIvView;

    View mineFunction9View;

    View mineFunction10View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: after the first call, target is null, and a second call throws instead of
     * clearing the bindings twice.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The bound fields are nulled and the listeners removed, so the views no longer hold a
     * reference to the fragment once its view is destroyed.
     */
    protected void unbind(T target) {
      target.auth_state_tv = null;
      target.count_tv = null;
      target.line_view1 = null;
      target.line_view2 = null;
      target.integral_tv = null;

      mineOrderLlView.setOnClickListener(null);
      mineHouseLlView.setOnClickListener(null);
      scanIvView.setOnClickListener(null);
      userPicIvView.setOnClickListener(null);
      mineFunction9View.setOnClickListener(null);
      mineFunction10View.setOnClickListener(null);
    }
  }
}
