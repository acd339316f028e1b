/*
 * Binds the school-key activity's layout views into its fields and sends clicks on ten of them to
 * the activity's single click handler, then undoes all of this on unbind. bind looks up each
 * required view through the Finder, casts it to the field's type and stores it on the target. For
 * each clickable view it also keeps the raw View in the returned InnerUnbinder, so the listener
 * can still be removed after the target's fields are cleared. Each listener is a debouncing
 * listener that forwards the clicked view to target.click, and click then dispatches on the view
 * id. The unbinder holds the target until the first unbind; a second call throws.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

/**
 * Generic over the activity type so that a subclass of the activity can reuse these bindings.
 */
public class AddSchoolKeyActivity$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.key.AddSchoolKeyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is not found in the source, so
    // every binding here needs these ids to exist in the layout.
    view = finder.findRequiredView(source, R.id.yezhu_tv, "field 'yezhuTv' and method 'click'");
    target.yezhuTv = finder.castView(view, R.id.yezhu_tv, "field 'yezhuTv'");
    unbinder.yezhuTvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuhu_tv, "field 'zhuhuTv' and method 'click'");
    target.zhuhuTv = finder.castView(view, R.id.zhuhu_tv, "field 'zhuhuTv'");
    unbinder.zhuhuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click handler are cast and assigned directly. Nothing is kept for them in
    // the unbinder, because unbind only has to null their field.
    target.nameEt = finder.castView((View) finder.findRequiredView(source, R.id.name_et, "field 'nameEt'"), R.id.name_et, "field 'nameEt'");
    target.phoneEt = finder.castView((View) finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
    target.areaTv = finder.castView((View) finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'"), R.id.area_tv, "field 'areaTv'");
    target.communityTv = finder.castView((View) finder.findRequiredView(source, R.id.community_tv, "field 'communityTv'"), R.id.community_tv, "field 'communityTv'");
    target.danyuanTv = finder.castView((View) finder.findRequiredView(source, R.id.danyuan_tv, "field 'danyuanTv'"), R.id.danyuan_tv, "field 'danyuanTv'");
    target.name_et1 = finder.castView((View) finder.findRequiredView(source, R.id.name_et1, "field 'name_et1'"), R.id.name_et1, "field 'name_et1'");
    target.name_et2 = finder.castView((View) finder.findRequiredView(source, R.id.name_et2, "field 'name_et2'"), R.id.name_et2, "field 'name_et2'");
    view = finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
    target.face_iv = finder.castView(view, R.id.face_iv, "field 'face_iv'");
    unbinder.faceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_iv1, "field 'face_iv1' and method 'click'");
    target.face_iv1 = finder.castView(view, R.id.face_iv1, "field 'face_iv1'");
    unbinder.faceIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_iv2, "field 'face_iv2' and method 'click'");
    target.face_iv2 = finder.castView(view, R.id.face_iv2, "field 'face_iv2'");
    unbinder.faceIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.area_right_iv = finder.castView((View) finder.findRequiredView(source, R.id.area_right_iv, "field 'area_right_iv'"), R.id.area_right_iv, "field 'area_right_iv'");
    target.community_right_iv = finder.castView((View) finder.findRequiredView(source, R.id.community_right_iv, "field 'community_right_iv'"), R.id.community_right_iv, "field 'community_right_iv'");
    target.danyuan_right_iv = finder.castView((View) finder.findRequiredView(source, R.id.danyuan_right_iv, "field 'danyuan_right_iv'"), R.id.danyuan_right_iv, "field 'danyuan_right_iv'");
    view = finder.findRequiredView(source, R.id.btnOneSubmit, "field 'btnOneSubmit' and method 'click'");
    target.btnOneSubmit = finder.castView(view, R.id.btnOneSubmit, "field 'btnOneSubmit'");
    unbinder.btnOneSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_ll, "field 'area_ll' and method 'click'");
    // area_ll is declared as a plain View, so it is assigned without castView; community_ll below
    // is handled the same way.
    target.area_ll = view;
    unbinder.areaLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_ll, "field 'community_ll' and method 'click'");
    target.community_ll = view;
    unbinder.communityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.danyuan_ll, "field 'danyuanLl' and method 'click'");
    target.danyuanLl = finder.castView(view, R.id.danyuan_ll, "field 'danyuanLl'");
    unbinder.danyuanLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.radio_group = finder.castView((View) finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'"), R.id.radio_group, "field 'radio_group'");
    target.shiRb = finder.castView((View) finder.findRequiredView(source, R.id.shi_rb, "field 'shiRb'"), R.id.shi_rb, "field 'shiRb'");
    target.fouRb = finder.castView((View) finder.findRequiredView(source, R.id.fou_rb, "field 'fouRb'"), R.id.fou_rb, "field 'fouRb'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
    target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // zhusu_ll is also a plain View field, so only the explicit View cast is applied.
    target.zhusu_ll = (View) finder.findRequiredView(source, R.id.zhusu_ll, "field 'zhusu_ll'");
    target.zhusu_info_et = finder.castView((View) finder.findRequiredView(source, R.id.zhusu_info_et, "field 'zhusu_info_et'"), R.id.zhusu_info_et, "field 'zhusu_info_et'");
    target.plat_et = finder.castView((View) finder.findRequiredView(source, R.id.plat_et, "field 'plat_et'"), R.id.plat_et, "field 'plat_et'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target and each view that received a listener. The activity's fields are nulled
   * during unbind, so without these copies the listeners could no longer be reached.
   */
  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.key.AddSchoolKeyActivity> implements Unbinder {
    private T target;

    View yezhuTvView;

    View zhuhuTvView;

    View faceIvView;

    View faceIv1View;

    View faceIv2View;

    View btnOneSubmitView;

    View areaLlView;

    View communityLlView;

    View danyuanLlView;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind. target is set to null after the first call, so a repeat
      // call throws instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each click listener before nulling the matching field, which breaks the link from
     * the view through the listener back to the target. It then clears every bound field so the
     * activity no longer holds its views.
     */
    protected void unbind(T target) {
      yezhuTvView.setOnClickListener(null);
      target.yezhuTv = null;
      zhuhuTvView.setOnClickListener(null);
      target.zhuhuTv = null;
      target.nameEt = null;
      target.phoneEt = null;
      target.areaTv = null;
      target.communityTv = null;
      target.danyuanTv = null;
      target.name_et1 = null;
      target.name_et2 = null;
      faceIvView.setOnClickListener(null);
      target.face_iv = null;
      faceIv1View.setOnClickListener(null);
      target.face_iv1 = null;
      faceIv2View.setOnClickListener(null);
      target.face_iv2 = null;
      target.area_right_iv = null;
      target.community_right_iv = null;
      target.danyuan_right_iv = null;
      btnOneSubmitView.setOnClickListener(null);
      target.btnOneSubmit = null;
      areaLlView.setOnClickListener(null);
      target.area_ll = null;
      communityLlView.setOnClickListener(null);
      target.community_ll = null;
      danyuanLlView.setOnClickListener(null);
      target.danyuanLl = null;
      target.radio_group = null;
      target.shiRb = null;
      target.fouRb = null;
      confirmBtnView.setOnClickListener(null);
      target.confirm_btn = null;
      target.zhusu_ll = null;
      target.zhusu_info_et = null;
      target.plat_et = null;
    }
  }
}
