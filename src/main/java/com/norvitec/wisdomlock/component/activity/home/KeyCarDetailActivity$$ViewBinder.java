/*
 * Connects KeyCarDetailActivity's view fields and its click method to the views of a laid-out
 * screen, and returns an object that later undoes those links. bind looks up each required view by
 * id in the source, casts it where the field has a narrower type than View, and assigns it to the
 * target. It then wires confirm_btn so its clicks reach target.click. The returned InnerUnbinder
 * keeps the target and the button so that unbind can null every field and drop the listener, and
 * it allows exactly one unbind.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KeyCarDetailActivity$$ViewBinder<T extends KeyCarDetailActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the confirm button can be stored on it, since the activity
    // has no field for that button.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, quoting the field description, when the id is missing from the
    // layout; castView then checks that the view fits the field's type, here RecyclerView.
    target.alwaysRv1 = finder.castView(finder.findRequiredView(source, R.id.always_rv1, "field 'alwaysRv1'"), R.id.always_rv1, "field 'alwaysRv1'");
    // Fields typed as plain View need no cast, so castView is skipped for them.
    target.card_view = finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.empty_key_ll = finder.findRequiredView(source, R.id.empty_key_ll, "field 'empty_key_ll'");
    target.shenhe_tv = finder.castView(finder.findRequiredView(source, R.id.shenhe_tv, "field 'shenhe_tv'"), R.id.shenhe_tv, "field 'shenhe_tv'");
    target.platEt = finder.castView(finder.findRequiredView(source, R.id.plat_et, "field 'platEt'"), R.id.plat_et, "field 'platEt'");
    target.carTypeEt = finder.castView(finder.findRequiredView(source, R.id.car_type_et, "field 'carTypeEt'"), R.id.car_type_et, "field 'carTypeEt'");
    target.persionEt = finder.castView(finder.findRequiredView(source, R.id.persion_et, "field 'persionEt'"), R.id.persion_et, "field 'persionEt'");
    target.addressEt = finder.castView(finder.findRequiredView(source, R.id.address_et, "field 'addressEt'"), R.id.address_et, "field 'addressEt'");
    target.useTypeEt = finder.castView(finder.findRequiredView(source, R.id.use_type_et, "field 'useTypeEt'"), R.id.use_type_et, "field 'useTypeEt'");
    target.platTypeEt = finder.castView(finder.findRequiredView(source, R.id.plat_type_et, "field 'platTypeEt'"), R.id.plat_type_et, "field 'platTypeEt'");
    target.carScanNumEt = finder.castView(finder.findRequiredView(source, R.id.car_scan_num_et, "field 'carScanNumEt'"), R.id.car_scan_num_et, "field 'carScanNumEt'");
    target.engineNumEt = finder.castView(finder.findRequiredView(source, R.id.engine_num_et, "field 'engineNumEt'"), R.id.engine_num_et, "field 'engineNumEt'");
    target.registerDateEt = finder.castView(finder.findRequiredView(source, R.id.register_date_et, "field 'registerDateEt'"), R.id.register_date_et, "field 'registerDateEt'");
    target.sendDateEt = finder.castView(finder.findRequiredView(source, R.id.send_date_et, "field 'sendDateEt'"), R.id.send_date_et, "field 'sendDateEt'");
    target.red_count = finder.findRequiredView(source, R.id.red_count, "field 'red_count'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.men_rl = finder.findRequiredView(source, R.id.men_rl, "field 'men_rl'");
    // The button is kept on the unbinder so unbind can still reach it to remove the listener.
    unbinder.confirmBtn = finder.findRequiredView(source, R.id.confirm_btn, "method 'click'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls click only once.
    unbinder.confirmBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate factory method lets a subclass return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds what bind set up; a non-null target is the only sign that the bindings are still live.
   */
  protected static class InnerUnbinder<T extends KeyCarDetailActivity> implements Unbinder {
    private T target;

    View confirmBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared last, so the check above catches any repeat call.
      target = null;
    }

    protected void unbind(T target) {
      target.alwaysRv1 = null;
      target.card_view = null;
      target.empty_key_ll = null;
      target.shenhe_tv = null;
      target.platEt = null;
      target.carTypeEt = null;
      target.persionEt = null;
      target.addressEt = null;
      target.useTypeEt = null;
      target.platTypeEt = null;
      target.carScanNumEt = null;
      target.engineNumEt = null;
      target.registerDateEt = null;
      target.sendDateEt = null;
      target.red_count = null;
      target.refreshLayout = null;
      target.men_rl = null;

      // The listener captures the target, so removing it drops the button's reference to the
      // activity.
      confirmBtn.setOnClickListener(null);
    }
  }
}
