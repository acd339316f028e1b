/*
 * Binds the order detail screen's views into the activity's fields and later clears them. bind
 * looks up each view by resource id in the source, casts it to the field's type and stores it on
 * the target. It then returns the InnerUnbinder made by createUnbinder, which holds that target.
 * Calling unbind once nulls every bound field and drops the target; a second call throws
 * IllegalStateException.
 */
package com.norvitec.wisdomlock.component.activity.mine.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the source layout, and castView fails when
    // the view is not the field's type; the quoted field description is what those errors report.
    target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    // status_view is declared as a plain View, so it needs no castView step.
    target.status_view = (View) finder.findRequiredView(source, R.id.status_view, "field 'status_view'");
    target.receiveAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.receive_address_tv, "field 'receiveAddressTv'"), R.id.receive_address_tv, "field 'receiveAddressTv'");
    target.receiveNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.receive_name_tv, "field 'receiveNameTv'"), R.id.receive_name_tv, "field 'receiveNameTv'");
    target.receivePhoneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.receive_phone_tv, "field 'receivePhoneTv'"), R.id.receive_phone_tv, "field 'receivePhoneTv'");
    target.goodsMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_money_tv, "field 'goodsMoneyTv'"), R.id.goods_money_tv, "field 'goodsMoneyTv'");
    target.transMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.trans_money_tv, "field 'transMoneyTv'"), R.id.trans_money_tv, "field 'transMoneyTv'");
    target.reduseTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reduse_tv, "field 'reduseTv'"), R.id.reduse_tv, "field 'reduseTv'");
    target.allPayTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.all_pay_tv, "field 'allPayTv'"), R.id.all_pay_tv, "field 'allPayTv'");
    target.orderCodeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_code_tv, "field 'orderCodeTv'"), R.id.order_code_tv, "field 'orderCodeTv'");
    target.orderCreateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_create_tv, "field 'orderCreateTv'"), R.id.order_create_tv, "field 'orderCreateTv'");
    target.orderPayTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_pay_tv, "field 'orderPayTv'"), R.id.order_pay_tv, "field 'orderPayTv'");
    target.btn1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn1, "field 'btn1'"), R.id.btn1, "field 'btn1'");
    target.btn2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn2, "field 'btn2'"), R.id.btn2, "field 'btn2'");
    target.status_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.status_tv, "field 'status_tv'"), R.id.status_tv, "field 'status_tv'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own unbinder, for example one whose unbind(T) also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard turns a repeated unbind into an
      // error instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and arms the guard above.
      target = null;
    }

    /**
     * Mirrors bind field for field; a view added to bind needs a matching null here or it stays
     * referenced after unbinding.
     */
    protected void unbind(T target) {
      target.rv = null;
      target.status_view = null;
      target.receiveAddressTv = null;
      target.receiveNameTv = null;
      target.receivePhoneTv = null;
      target.goodsMoneyTv = null;
      target.transMoneyTv = null;
      target.reduseTv = null;
      target.allPayTv = null;
      target.orderCodeTv = null;
      target.orderCreateTv = null;
      target.orderPayTv = null;
      target.btn1 = null;
      target.btn2 = null;
      target.status_tv = null;
    }
  }
}
