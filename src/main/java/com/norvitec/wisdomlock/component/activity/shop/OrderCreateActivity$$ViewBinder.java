/*
 * Binds the order screen's views into the activity's fields and wires its clickable views for the
 * Butter Knife runtime. bind looks up each required view by id in the source and casts it into the
 * matching target field. For the three clickable layouts and the confirm text view, it also
 * attaches a debounced listener that forwards to target.click. The returned InnerUnbinder keeps
 * those four views so that unbind can detach their listeners and null every field, and a second
 * unbind throws.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class OrderCreateActivity$$ViewBinder<T extends OrderCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click-bound view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every id looked up here must exist in activity_order_create.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.receive_address_tv, "field 'receiveAddressTv'");
    target.receiveAddressTv = finder.castView(view, R.id.receive_address_tv, "field 'receiveAddressTv'");
    view = finder.findRequiredView(source, R.id.receive_name_tv, "field 'receiveNameTv'");
    target.receiveNameTv = finder.castView(view, R.id.receive_name_tv, "field 'receiveNameTv'");
    view = finder.findRequiredView(source, R.id.receive_phone_tv, "field 'receivePhoneTv'");
    target.receivePhoneTv = finder.castView(view, R.id.receive_phone_tv, "field 'receivePhoneTv'");
    view = finder.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'click'");
    target.addressLl = finder.castView(view, R.id.address_ll, "field 'addressLl'");
    // The view is stored on the unbinder rather than read back from target, so unbind can still
    // reach it to remove the listener.
    unbinder.addressLlView = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables them, so rapid taps reach click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same click method, which tells the views apart by their id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_address_llt, "field 'addAddressLlt'");
    target.addAddressLlt = finder.castView(view, R.id.add_address_llt, "field 'addAddressLlt'");
    view = finder.findRequiredView(source, R.id.ali_tv, "field 'aliTv'");
    target.aliTv = finder.castView(view, R.id.ali_tv, "field 'aliTv'");
    view = finder.findRequiredView(source, R.id.ali_ll, "field 'aliLl' and method 'click'");
    target.aliLl = finder.castView(view, R.id.ali_ll, "field 'aliLl'");
    unbinder.aliLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_tv, "field 'wxTv'");
    target.wxTv = finder.castView(view, R.id.wx_tv, "field 'wxTv'");
    view = finder.findRequiredView(source, R.id.wx_ll, "field 'wxLl' and method 'click'");
    target.wxLl = finder.castView(view, R.id.wx_ll, "field 'wxLl'");
    unbinder.wxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.all_money_tv, "field 'allMoneyTv'");
    target.allMoneyTv = finder.castView(view, R.id.all_money_tv, "field 'allMoneyTv'");
    view = finder.findRequiredView(source, R.id.peisong_tv, "field 'peisongTv'");
    target.peisongTv = finder.castView(view, R.id.peisong_tv, "field 'peisongTv'");
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'click'");
    target.confirmTv = finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
    unbinder.confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory so that a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs; the view fields are package-visible so that bind can fill
   * them directly.
   */
  protected static class InnerUnbinder<T extends OrderCreateActivity> implements Unbinder {
    View addressLlView;

    View aliLlView;

    View wxLlView;

    View confirmTvView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a repeated unbind throws instead of touching an
      // already cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the four click listeners so the views no longer call back into the activity, and
     * nulls each bound field.
     */
    protected void unbind(T target) {
      target.rv = null;
      target.receiveAddressTv = null;
      target.receiveNameTv = null;
      target.receivePhoneTv = null;
      addressLlView.setOnClickListener(null);
      target.addressLl = null;
      target.addAddressLlt = null;
      target.aliTv = null;
      aliLlView.setOnClickListener(null);
      target.aliLl = null;
      target.wxTv = null;
      wxLlView.setOnClickListener(null);
      target.wxLl = null;
      target.scrollView = null;
      target.allMoneyTv = null;
      target.peisongTv = null;
      confirmTvView.setOnClickListener(null);
      target.confirmTv = null;
    }
  }
}
