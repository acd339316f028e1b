/*
 * Wires ElectricityFeeActivity's view fields and click handlers to the views in its inflated
 * layout, and undoes that wiring later. bind looks up each view by id and assigns it to the
 * matching package-visible field on the target. For the seven clickable views (three amount tabs,
 * two payment rows, confirm and record) it also attaches a listener that forwards to target.click.
 * It returns an InnerUnbinder that keeps those seven views so their listeners can be cleared;
 * unbind may be called only once after bind.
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

public class ElectricityFeeActivity$$ViewBinder<T extends ElectricityFeeActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source, and the quoted text names the field
   * and method in that error. castView casts to the field's declared type, so a layout view of
   * another type also fails here rather than later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"), R.id.money_tv, "field 'moneyTv'");
    target.areaTv = finder.castView(finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'"), R.id.area_tv, "field 'areaTv'");
    target.codeTv = finder.castView(finder.findRequiredView(source, R.id.code_tv, "field 'codeTv'"), R.id.code_tv, "field 'codeTv'");
    target.companyTv = finder.castView(finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'"), R.id.company_tv, "field 'companyTv'");
    target.moneyEt = finder.castView(finder.findRequiredView(source, R.id.money_et, "field 'moneyEt'"), R.id.money_et, "field 'moneyEt'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'click'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    // The raw view is kept on the unbinder as well as in the field, because unbind nulls the field
    // and still needs the view to drop its listener.
    unbinder.tab1View = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap reaches click once. All seven listeners call the same click
    // method, which dispatches on the view id.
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
    // Views without a click method are looked up and cast in one step and are not recorded on the
    // unbinder.
    target.aliTv = finder.castView(finder.findRequiredView(source, R.id.ali_tv, "field 'aliTv'"), R.id.ali_tv, "field 'aliTv'");
    view = finder.findRequiredView(source, R.id.ali_ll, "field 'aliLl' and method 'click'");
    target.aliLl = finder.castView(view, R.id.ali_ll, "field 'aliLl'");
    unbinder.aliLlView = view;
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
    view = finder.findRequiredView(source, R.id.record_tv, "field 'recordTv' and method 'click'");
    target.recordTv = finder.castView(view, R.id.record_tv, "field 'recordTv'");
    unbinder.recordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.checked_iv = finder.castView(finder.findRequiredView(source, R.id.checked_iv, "field 'checked_iv'"), R.id.checked_iv, "field 'checked_iv'");
    // agreement_ll is declared as a plain View, so it is assigned without a cast.
    target.agreement_ll = finder.findRequiredView(source, R.id.agreement_ll, "field 'agreement_ll'");
    return unbinder;
  }

  /**
   * This is a separate factory method so that a subclass binder can return its own InnerUnbinder
   * subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the seven views whose listeners bind set.
   */
  protected static class InnerUnbinder<T extends ElectricityFeeActivity> implements Unbinder {
    private T target;

    View tab1View;

    View tab2View;

    View tab3View;

    View aliLlView;

    View wxLlView;

    View confirmTvView;

    View recordTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of touching fields
      // that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared after its fields, so this unbinder no longer references the
      // activity.
      this.target = null;
    }

    /**
     * Nulls every bound field and removes each listener, in the same order bind set them.
     */
    protected void unbind(T target) {
      target.moneyTv = null;
      target.areaTv = null;
      target.codeTv = null;
      target.companyTv = null;
      target.moneyEt = null;
      tab1View.setOnClickListener(null);
      target.tab1 = null;
      tab2View.setOnClickListener(null);
      target.tab2 = null;
      tab3View.setOnClickListener(null);
      target.tab3 = null;
      target.aliTv = null;
      aliLlView.setOnClickListener(null);
      target.aliLl = null;
      target.wxTv = null;
      wxLlView.setOnClickListener(null);
      target.wxLl = null;
      target.payLl = null;
      confirmTvView.setOnClickListener(null);
      target.confirmTv = null;
      recordTvView.setOnClickListener(null);
      target.recordTv = null;
      target.checked_iv = null;
      target.agreement_ll = null;
    }
  }
}
