/*
 * Wires the hotel key edit screen's layout views into its fields and sends taps on the two face
 * images and the confirm button to target.click. bind looks up each view by id through the Finder
 * and casts it where the field has a specific widget type. For the three clickable views it keeps
 * the raw view in the unbinder so their listeners can be detached later. The returned unbinder
 * reverses every field assignment and listener, and it can be used once only: a second unbind
 * throws.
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

public class KeyHotelChangeActivity$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.change.KeyHotelChangeActivity>
        implements ViewBinder<T> {
  /**
   * Each lookup passes a text naming the field, and the method where there is one, so the finder
   * can describe the binding when the id cannot be resolved. Fields and listeners are assigned in
   * layout-id order, and none depends on another.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any view is bound so that each clickable view can be stored
    // into it as soon as its listener is attached.
    KeyHotelChangeActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.collection_ll = (View) finder.findRequiredView(source, R.id.collection_ll, "field \'collection_ll\'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.face_iv, "field \'face_iv\' and method \'click\'");
    target.face_iv = (SimpleDraweeView) finder.castView(view, R.id.face_iv, "field \'face_iv\'");
    unbinder.faceIvView = view;
    // A debouncing listener is used so that a rapid second tap is dropped instead of running click
    // twice, for example starting two face captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.face_iv1, "field \'face_iv1\' and method \'click\'");
    target.face_iv1 = (SimpleDraweeView) finder.castView(view, R.id.face_iv1, "field \'face_iv1\'");
    unbinder.faceIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.name_et1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name_et1, "field \'name_et1\'"), R.id.name_et1, "field \'name_et1\'");
    target.relatives_ll = (View) finder.findRequiredView(source, R.id.relatives_ll, "field \'relatives_ll\'");
    target.tips1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tips1, "field \'tips1\'"), R.id.tips1, "field \'tips1\'");
    target.tips2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tips2, "field \'tips2\'"), R.id.tips2, "field \'tips2\'");
    target.school_ll = (View) finder.findRequiredView(source, R.id.school_ll, "field \'school_ll\'");
    // The confirm button gets the same click route as the face images; click tells them apart by
    // view id.
    view = (View) finder.findRequiredView(source, R.id.confirm_btn, "field \'confirm_btn\' and method \'click\'");
    target.confirm_btn = (Button) finder.castView(view, R.id.confirm_btn, "field \'confirm_btn\'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.radio_group = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radio_group, "field \'radio_group\'"), R.id.radio_group, "field \'radio_group\'");
    target.shiRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.shi_rb, "field \'shiRb\'"), R.id.shi_rb, "field \'shiRb\'");
    target.fouRb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.fou_rb, "field \'fouRb\'"), R.id.fou_rb, "field \'fouRb\'");
    target.plat_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.plat_ll, "field \'plat_ll\'"), R.id.plat_ll, "field \'plat_ll\'");
    return unbinder;
  }

  /**
   * Kept as a separate protected factory so that a subclass binder can return its own unbinder
   * type while reusing bind unchanged.
   */
  protected KeyHotelChangeActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new KeyHotelChangeActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus the three views that received click listeners, which are exactly
   * the ones whose listeners must be removed on unbind.
   */
  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.change.KeyHotelChangeActivity> implements Unbinder {
    private T target;

    View faceIvView;

    View faceIv1View;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is read into a local and nulled only after unbind(target) finishes, so a second
     * call finds null and throws instead of clearing twice.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the stored view references rather than the target's fields,
     * because those fields are set to null in this same method.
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
