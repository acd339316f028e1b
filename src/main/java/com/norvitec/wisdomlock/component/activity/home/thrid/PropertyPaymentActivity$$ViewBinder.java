/*
 * Binds the views of the property-fee payment screen into PropertyPaymentActivity's fields,
 * following ButterKnife's generated-binder pattern. bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target. Seven clickable views also get a
 * debouncing listener that forwards every click to the single target.click(View). Those seven
 * views are kept in an InnerUnbinder, so that unbind can detach their listeners and then null
 * every bound field, once only.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

/**
 * The type parameter lets a subclass of the activity reuse the same bindings.
 */
public class PropertyPaymentActivity$$ViewBinder<T extends PropertyPaymentActivity> implements ViewBinder<T> {
  /**
   * Order matters only for the shared local view: each clickable view is found, stored in the
   * unbinder and given its listener before view is reused for the next one.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once if the id is missing from the layout, so every view bound
    // here must exist in it.
    target.addressTv = finder.castView(finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'"), R.id.address_tv, "field 'addressTv'");
    target.companyTv = finder.castView(finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'"), R.id.company_tv, "field 'companyTv'");
    target.areaTv = finder.castView(finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'"), R.id.area_tv, "field 'areaTv'");
    target.dateTv = finder.castView(finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'"), R.id.date_tv, "field 'dateTv'");
    target.state_tv = finder.castView(finder.findRequiredView(source, R.id.state_tv, "field 'state_tv'"), R.id.state_tv, "field 'state_tv'");
    target.allMoneyTv = finder.castView(finder.findRequiredView(source, R.id.all_money_tv, "field 'allMoneyTv'"), R.id.all_money_tv, "field 'allMoneyTv'");
    target.aliTv = finder.castView(finder.findRequiredView(source, R.id.ali_tv, "field 'aliTv'"), R.id.ali_tv, "field 'aliTv'");
    // The description string names both the field and the click method, so a lookup failure says
    // which binding needed the view.
    view = finder.findRequiredView(source, R.id.ali_ll, "field 'aliLl' and method 'click'");
    target.aliLl = finder.castView(view, R.id.ali_ll, "field 'aliLl'");
    // Kept so unbind can remove this listener later; without it the view would keep a listener
    // that still points at the activity.
    unbinder.aliLlView = view;
    // The debouncing base class drops rapid repeat clicks, so a double tap does not call click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.wxTv = finder.castView(finder.findRequiredView(source, R.id.wx_tv, "field 'wxTv'"), R.id.wx_tv, "field 'wxTv'");
    view = finder.findRequiredView(source, R.id.wx_ll, "field 'wxLl' and method 'click'");
    target.wxLl = finder.castView(view, R.id.wx_ll, "field 'wxLl'");
    unbinder.wxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.payLl = finder.castView(finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'"), R.id.pay_ll, "field 'payLl'");
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'click'");
    target.confirmTv = finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
    unbinder.confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'click'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    unbinder.tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'click'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    unbinder.tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'click'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    unbinder.tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.checked_iv = finder.castView(finder.findRequiredView(source, R.id.checked_iv, "field 'checked_iv'"), R.id.checked_iv, "field 'checked_iv'");
    // agreement_ll is declared as a plain View, so no castView step is needed.
    target.agreement_ll = finder.findRequiredView(source, R.id.agreement_ll, "field 'agreement_ll'");
    // record_tv has no field on the activity; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.record_tv, "method 'click'");
    unbinder.recordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views until unbind is called.
   */
  protected static class InnerUnbinder<T extends PropertyPaymentActivity> implements Unbinder {
    private T target;

    View aliLlView;

    View wxLlView;

    View confirmTvView;

    View tab1View;

    View tab2View;

    View tab3View;

    View recordTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check cannot be skipped: a second call throws, because target has
     * already been set to null.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears listeners before nulling the matching fields, and ends with record_tv, whose listener
     * is the only thing bound to it.
     */
    protected void unbind(T target) {
      target.addressTv = null;
      target.companyTv = null;
      target.areaTv = null;
      target.dateTv = null;
      target.state_tv = null;
      target.allMoneyTv = null;
      target.aliTv = null;
      aliLlView.setOnClickListener(null);
      target.aliLl = null;
      target.wxTv = null;
      wxLlView.setOnClickListener(null);
      target.wxLl = null;
      target.payLl = null;
      confirmTvView.setOnClickListener(null);
      target.confirmTv = null;
      tab1View.setOnClickListener(null);
      target.tab1 = null;
      tab2View.setOnClickListener(null);
      target.tab2 = null;
      tab3View.setOnClickListener(null);
      target.tab3 = null;
      target.checked_iv = null;
      target.agreement_ll = null;
      recordTvView.setOnClickListener(null);
    }
  }
}
