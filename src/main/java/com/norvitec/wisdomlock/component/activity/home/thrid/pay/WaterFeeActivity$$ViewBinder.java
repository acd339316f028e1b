/*
 * Connects the views of a WaterFeeActivity layout to its fields and sends their clicks to its
 * click method. bind looks up each required view by id in the source through the Finder, casts it
 * and stores it on the target. For the seven clickable views it also keeps the view in an
 * InnerUnbinder and attaches a DebouncingOnClickListener that forwards to target.click. The
 * returned InnerUnbinder reverses this later: unbind clears every field and detaches every stored
 * listener, and it may be called only once.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

/**
 * T is bounded by WaterFeeActivity so that bind can write that activity's package-visible view
 * fields and call its click method directly.
 */
public class WaterFeeActivity$$ViewBinder<T extends WaterFeeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field in that error; castView then checks that the view is a TextView.
    target.moneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"), R.id.money_tv, "field 'moneyTv'");
    target.areaTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'"), R.id.area_tv, "field 'areaTv'");
    target.codeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.code_tv, "field 'codeTv'"), R.id.code_tv, "field 'codeTv'");
    target.companyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'"), R.id.company_tv, "field 'companyTv'");
    target.moneyEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.money_et, "field 'moneyEt'"), R.id.money_et, "field 'moneyEt'");
    // One local is reused for each clickable binding, because the same view is needed for the cast
    // field, the unbinder slot and the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'click'");
    target.tab1 = (TextView) finder.castView(view, R.id.tab1, "field 'tab1'");
    // The view is kept in the unbinder so unbind can still detach its listener, since target.tab1
    // is cleared at the same time.
    unbinder.view2131297455 = view;
    // The debouncing listener drops a click that arrives before an earlier click from any such
    // listener has been handled, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call this same method, which tells the views apart by their id.
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'click'");
    target.tab2 = (TextView) finder.castView(view, R.id.tab2, "field 'tab2'");
    unbinder.view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'click'");
    target.tab3 = (TextView) finder.castView(view, R.id.tab3, "field 'tab3'");
    unbinder.view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // aliTv itself gets no listener; taps on the surrounding ali_ll row are what change its
    // selection.
    target.aliTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ali_tv, "field 'aliTv'"), R.id.ali_tv, "field 'aliTv'");
    view = (View) finder.findRequiredView(source, R.id.ali_ll, "field 'aliLl' and method 'click'");
    target.aliLl = (LinearLayout) finder.castView(view, R.id.ali_ll, "field 'aliLl'");
    unbinder.view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.wxTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wx_tv, "field 'wxTv'"), R.id.wx_tv, "field 'wxTv'");
    view = (View) finder.findRequiredView(source, R.id.wx_ll, "field 'wxLl' and method 'click'");
    target.wxLl = (LinearLayout) finder.castView(view, R.id.wx_ll, "field 'wxLl'");
    unbinder.view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // payLl is bound as a field only, with no click handling.
    target.payLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'"), R.id.pay_ll, "field 'payLl'");
    view = (View) finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'click'");
    target.confirmTv = (TextView) finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
    unbinder.view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.record_tv, "field 'recordTv' and method 'click'");
    target.recordTv = (TextView) finder.castView(view, R.id.record_tv, "field 'recordTv'");
    unbinder.view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.checked_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.checked_iv, "field 'checked_iv'"), R.id.checked_iv, "field 'checked_iv'");
    // agreement_ll is declared as a plain View, so only findRequiredView is needed and no cast.
    target.agreement_ll = (View) finder.findRequiredView(source, R.id.agreement_ll, "field 'agreement_ll'");
    // The returned unbinder is the only handle that can later release these fields and listeners.
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WaterFeeActivity> implements Unbinder {
    /**
     * Stays non-null until unbind runs; null then marks the bindings as already cleared.
     */
    private T target;

    View view2131297455;

    View view2131297456;

    View view2131297457;

    View view2131296370;

    View view2131297688;

    View view2131296577;

    View view2131297238;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of writing to an activity whose bindings were already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if this unbinder object is
      // kept.
      target = null;
    }

    /**
     * Clears the fields in the order they were bound, and detaches each stored listener just
     * before the field for that view is set to null.
     */
    protected void unbind(T target) {
      target.moneyTv = null;
      target.areaTv = null;
      target.codeTv = null;
      target.companyTv = null;
      target.moneyEt = null;
      view2131297455.setOnClickListener(null);
      target.tab1 = null;
      view2131297456.setOnClickListener(null);
      target.tab2 = null;
      view2131297457.setOnClickListener(null);
      target.tab3 = null;
      target.aliTv = null;
      view2131296370.setOnClickListener(null);
      target.aliLl = null;
      target.wxTv = null;
      view2131297688.setOnClickListener(null);
      target.wxLl = null;
      target.payLl = null;
      view2131296577.setOnClickListener(null);
      target.confirmTv = null;
      view2131297238.setOnClickListener(null);
      target.recordTv = null;
      target.checked_iv = null;
      target.agreement_ll = null;
    }
  }
}
