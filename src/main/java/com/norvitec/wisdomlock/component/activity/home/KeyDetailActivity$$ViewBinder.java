/*
 * Binds the views of KeyDetailActivity's layout into its fields and wires its click handler,
 * following the ButterKnife ViewBinder pattern. bind looks up each required view by id and casts
 * it to the field's type where needed. For face_iv, face_iv1 and confirm_btn it also installs a
 * debounced listener that forwards to target.click. Those three views are recorded in the returned
 * InnerUnbinder, so unbind can detach their listeners before it nulls every bound field. An
 * unbinder can be used once; a second unbind throws.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KeyDetailActivity$$ViewBinder<T extends KeyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is bound. createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description if source has no view with this id. A
    // layout missing any of these ids therefore breaks binding instead of leaving a null field.
    target.alwaysRv1 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.always_rv1,
      "field 'alwaysRv1'"), R.id.always_rv1, "field 'alwaysRv1'");
    target.card_view = (View) finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.empty_key_ll = (View) finder.findRequiredView(source, R.id.empty_key_ll, "field 'empty_key_ll'");
    target.shenhe_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shenhe_tv, "field 'shenhe_tv'"), R.id.shenhe_tv, "field 'shenhe_tv'");
    target.collection_ll = (View) finder.findRequiredView(source, R.id.collection_ll, "field 'collection_ll'");
    // Reused for every view that needs both a field and a listener, so that the same reference can
    // also be kept in the unbinder.
    View view;
    view = (View) finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
    target.face_iv = (SimpleDraweeView) finder.castView(view, R.id.face_iv, "field 'face_iv'");
    unbinder.faceIvView = view;
    // The debouncing listener drops a tap that arrives while the previous one is still pending.
    // All three clickable views share target.click, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.face_iv1, "field 'face_iv1' and method 'click'");
    target.face_iv1 = (SimpleDraweeView) finder.castView(view, R.id.face_iv1, "field 'face_iv1'");
    unbinder.faceIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.name_et1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name_et1, "field 'name_et1'"), R.id.name_et1, "field 'name_et1'");
    target.red_count = (View) finder.findRequiredView(source, R.id.red_count, "field 'red_count'");
    target.relatives_ll = (View) finder.findRequiredView(source, R.id.relatives_ll, "field 'relatives_ll'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.men_rl = (View) finder.findRequiredView(source, R.id.men_rl, "field 'men_rl'");
    target.tips1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tips1, "field 'tips1'"), R.id.tips1, "field 'tips1'");
    target.tips2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tips2, "field 'tips2'"), R.id.tips2, "field 'tips2'");
    target.school_ll = (View) finder.findRequiredView(source, R.id.school_ll, "field 'school_ll'");
    view = (View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
    target.confirm_btn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.radio_group = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'"), R.id.radio_group, "field 'radio_group'");
    target.shiRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.shi_rb, "field 'shiRb'"), R.id.shi_rb, "field 'shiRb'");
    target.fouRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.fou_rb, "field 'fouRb'"), R.id.fou_rb, "field 'fouRb'");
    target.plat_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.plat_ll, "field 'plat_ll'"), R.id.plat_ll, "field 'plat_ll'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity and the views that received listeners, so unbind reverses exactly what bind
   * set up.
   */
  protected static class InnerUnbinder<T extends KeyDetailActivity> implements Unbinder {
    private T target;

    View faceIvView;

    View faceIv1View;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws here instead of touching
      // fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than through the target fields,
     * because those fields are nulled in the same pass.
     */
    protected void unbind(T target) {
      target.alwaysRv1 = null;
      target.card_view = null;
      target.empty_key_ll = null;
      target.shenhe_tv = null;
      target.collection_ll = null;
      faceIvView.setOnClickListener(null);
      target.face_iv = null;
      faceIv1View.setOnClickListener(null);
      target.face_iv1 = null;
      target.name_et1 = null;
      target.red_count = null;
      target.relatives_ll = null;
      target.refreshLayout = null;
      target.men_rl = null;
      target.tips1 = null;
      target.tips2 = null;
      target.school_ll = null;
      confirmBtnView.setOnClickListener(null);
      target.confirm_btn = null;
      target.radio_group = null;
      target.shiRb = null;
      target.fouRb = null;
      target.plat_ll = null;
    }
  }
}
