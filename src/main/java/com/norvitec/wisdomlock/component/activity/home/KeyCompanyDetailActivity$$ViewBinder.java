/*
 * Binds the views of KeyCompanyDetailActivity's layout into the activity's fields and wires its
 * click handler, then undoes the same bindings on request. bind looks up each required view in
 * source by resource id through the Finder, casting where the field has a specific view type. For
 * face_iv, face_iv1 and confirm_btn it also attaches a debouncing click listener that forwards to
 * target.click and records the view on an InnerUnbinder. The InnerUnbinder's unbind later clears
 * every field and detaches those listeners, and it can run only once.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.view.View;
import android.widget.EditText;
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

/**
 * Butter Knife finds this binder for KeyCompanyDetailActivity, or a subclass of it, and calls bind
 * with the activity as both target and view source.
 */
public class KeyCompanyDetailActivity$$ViewBinder<T extends KeyCompanyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the layout has no view with this id, and the description string
    // is used in that error; castView then checks the view against the field's declared type.
    target.alwaysRv1 = finder.castView(finder.findRequiredView(source, R.id.always_rv1, "field 'alwaysRv1'"), R.id.always_rv1, "field 'alwaysRv1'");
    target.card_view = finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.empty_key_ll = finder.findRequiredView(source, R.id.empty_key_ll, "field 'empty_key_ll'");
    target.shenhe_tv = finder.castView(finder.findRequiredView(source, R.id.shenhe_tv, "field 'shenhe_tv'"), R.id.shenhe_tv, "field 'shenhe_tv'");
    target.collection_ll = finder.findRequiredView(source, R.id.collection_ll, "field 'collection_ll'");
    // This variable is reused for the three views that carry a click listener, because each one
    // has to be both assigned and kept for unbinding.
    View view;
    view = finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
    target.face_iv = finder.castView(view, R.id.face_iv, "field 'face_iv'");
    unbinder.faceIvView = view;
    // The debouncing listener ignores a click that follows another one too closely, so a double
    // tap reaches target.click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.face_iv1, "field 'face_iv1' and method 'click'");
    target.face_iv1 = finder.castView(view, R.id.face_iv1, "field 'face_iv1'");
    unbinder.faceIv1View = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    target.name_et1 = finder.castView(finder.findRequiredView(source, R.id.name_et1, "field 'name_et1'"), R.id.name_et1, "field 'name_et1'");
    target.red_count = finder.findRequiredView(source, R.id.red_count, "field 'red_count'");
    target.relatives_ll = finder.findRequiredView(source, R.id.relatives_ll, "field 'relatives_ll'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.men_rl = finder.findRequiredView(source, R.id.men_rl, "field 'men_rl'");
    target.tips1 = finder.castView(finder.findRequiredView(source, R.id.tips1, "field 'tips1'"), R.id.tips1, "field 'tips1'");
    target.tips2 = finder.castView(finder.findRequiredView(source, R.id.tips2, "field 'tips2'"), R.id.tips2, "field 'tips2'");
    target.school_ll = finder.findRequiredView(source, R.id.school_ll, "field 'school_ll'");
    target.radio_group = finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'"), R.id.radio_group, "field 'radio_group'");
    target.shiRb = finder.castView(finder.findRequiredView(source, R.id.shi_rb, "field 'shiRb'"), R.id.shi_rb, "field 'shiRb'");
    target.fouRb = finder.castView(finder.findRequiredView(source, R.id.fou_rb, "field 'fouRb'"), R.id.fou_rb, "field 'fouRb'");
    // confirm_btn has no field on the activity, so its view is kept only on the unbinder, where
    // unbind detaches its listener.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'click'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    return unbinder;
  }

  /**
   * The factory method is protected so that a subclass binder can return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends KeyCompanyDetailActivity> implements Unbinder {
    private T target;

    View faceIvView;

    View faceIv1View;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears the same fields that bind set, and it detaches the listeners through the stored
     * views, because the activity's fields may already be null at this point.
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
      target.radio_group = null;
      target.shiRb = null;
      target.fouRb = null;
      confirmBtnView.setOnClickListener(null);
    }
  }
}
