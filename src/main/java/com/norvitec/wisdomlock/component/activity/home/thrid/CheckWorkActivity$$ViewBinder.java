/*
 * Binds CheckWorkActivity's views by resource id when the activity calls bind. It looks up each
 * required view, casts it to the field's type and stores it on the target. Five views also get a
 * debouncing click listener that forwards to target.click. The returned InnerUnbinder keeps those
 * five views, so unbind can later clear their listeners and null the target's fields. Bind must
 * run after the layout is set, because findRequiredView needs the ids to be present in source.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckWorkActivity$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.thrid.CheckWorkActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view with a listener can be recorded on it as it
    // is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing; the text names the
    // field for that error message.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'");
    target.emptyLlayout = (LinearLayout) finder.castView(view, R.id.empty_llayout, "field 'emptyLlayout'");
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
    target.btn1 = (Button) finder.castView(view, R.id.btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
    target.btn2 = (Button) finder.castView(view, R.id.btn2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottom_ll'");
    // bottom_ll and check_all are declared as plain View on the activity, so they are stored
    // without a cast.
    target.bottom_ll = view;
    view = finder.findRequiredView(source, R.id.check_all, "field 'check_all'");
    target.check_all = view;
    view = finder.findRequiredView(source, R.id.checked_iv, "field 'checked_iv'");
    target.checked_iv = (ImageView) finder.castView(view, R.id.checked_iv, "field 'checked_iv'");
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = (TextView) finder.castView(view, R.id.startTime, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.endtime, "field 'endtime'");
    target.endtime = (TextView) finder.castView(view, R.id.endtime, "field 'endtime'");
    view = finder.findRequiredView(source, R.id.house_name_tv, "field 'house_name_tv'");
    target.house_name_tv = (TextView) finder.castView(view, R.id.house_name_tv, "field 'house_name_tv'");
    // From here on the views are not stored on the activity; they only route taps into the shared
    // click method, which switches on the view id.
    view = finder.findRequiredView(source, R.id.starttimell, "method 'click'");
    unbinder.starttimell = view;
    // DebouncingOnClickListener calls doClick only for the taps it lets through, so quick repeated
    // taps do not reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.endTimell, "method 'click'");
    unbinder.endTimell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.screen_btn, "method 'click'");
    unbinder.screenBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.one_read_tv, "method 'click'");
    unbinder.oneReadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn3, "method 'click'");
    unbinder.btn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    return unbinder;
  }

  /**
   * Protected hook, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five clickable views, so their listeners can be removed on unbind.
   */
  protected static class InnerUnbinder<T extends CheckWorkActivity> implements Unbinder {
    private T target;

    View starttimell;

    View endTimell;

    View screenBtn;

    View oneReadTv;

    View btn3;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds target null and throws, so the clearing below runs at most
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are reset, so the guard above trips on any later call.
      this.target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.btn1 = null;
      target.btn2 = null;
      target.bottom_ll = null;
      target.check_all = null;
      target.checked_iv = null;
      target.startTime = null;
      target.endtime = null;
      target.house_name_tv = null;
      // The anonymous listeners hold the target, so each one is detached here along with the field
      // references.
      starttimell.setOnClickListener(null);
      endTimell.setOnClickListener(null);
      screenBtn.setOnClickListener(null);
      oneReadTv.setOnClickListener(null);
      btn3.setOnClickListener(null);
    }
  }
}
