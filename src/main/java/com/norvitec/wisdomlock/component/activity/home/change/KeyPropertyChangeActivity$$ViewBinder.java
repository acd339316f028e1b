/*
 * Wires the views of KeyPropertyChangeActivity's layout into its fields, and routes clicks on the
 * two face images and the confirm button to the activity's click method. bind looks up each view
 * by id and casts it wherever the field type is narrower than View. It also records the three
 * clickable views in an InnerUnbinder so their listeners can be detached later. Calling unbind on
 * that unbinder removes those listeners and nulls every bound field. It may be called once per
 * bind.
 */
package com.norvitec.wisdomlock.component.activity.home.change;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;

public class KeyPropertyChangeActivity$$ViewBinder<T extends KeyPropertyChangeActivity> implements ViewBinder<T> {
  /**
   * Each lookup is a required one, so an id missing from the layout makes bind fail instead of
   * leaving a field null. The quoted text names the field and method for that error message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    KeyPropertyChangeActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    target.collection_ll = (View) finder.findRequiredView(source, R.id.collection_ll, "field 'collection_ll'");
    View view;
    // The single view local is reused for each clickable view. Each one is stored both on the
    // target and in the unbinder, so unbind can still reach it after the target field is nulled.
    view = (View) finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
    target.face_iv = (SimpleDraweeView) finder.castView(view, R.id.face_iv, "field 'face_iv'");
    unbinder.faceIvView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a rapid double tap reaches click once.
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
    target.relatives_ll = (View) finder.findRequiredView(source, R.id.relatives_ll, "field 'relatives_ll'");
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

  /**
   * Factory hook: a subclass can return its own InnerUnbinder that clears extra bindings.
   */
  protected KeyPropertyChangeActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new KeyPropertyChangeActivity$$ViewBinder.InnerUnbinder(target);
  }

  /**
   * Keeps the target plus the three views that have click listeners. These are the only references
   * needed to undo bind.
   */
  protected static class InnerUnbinder<T extends KeyPropertyChangeActivity> implements Unbinder {
    private T target;

    View faceIvView;

    View faceIv1View;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that has already run, so a second call fails instead of
      // working on nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the kept view references, because the matching target fields
     * are nulled in the same pass.
     */
    protected void unbind(T target) {
      target.collection_ll = null;
      faceIvView.setOnClickListener(null);
      target.face_iv = null;
      faceIv1View.setOnClickListener(null);
      target.face_iv1 = null;
      target.name_et1 = null;
      target.relatives_ll = null;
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
