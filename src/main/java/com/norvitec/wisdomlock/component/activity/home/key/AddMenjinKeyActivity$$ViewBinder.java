/*
 * Wires AddMenjinKeyActivity's views for ButterKnife. bind looks up each view by id in source and
 * casts it into the matching field of target. For clickable views it installs a debounced listener
 * that forwards to target.click. Each clickable view is also kept in the InnerUnbinder that bind
 * returns, and its unbind detaches those listeners and nulls the target's fields. bind needs a
 * layout that contains every id, since each lookup is required, and unbind may be called only
 * once.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;

/**
 * The type bound lets the same binder serve AddMenjinKeyActivity and any subclass, with T fixing
 * which fields bind writes.
 */
public class AddMenjinKeyActivity$$ViewBinder<T extends AddMenjinKeyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is wired; createUnbinder is the overridable hook for this.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error built from this description when the layout has no such
    // id, so a missing view is reported at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.yezhu_tv, "field 'yezhuTv' and method 'click'");
    target.yezhuTv = finder.castView(view, R.id.yezhu_tv, "field 'yezhuTv'");
    // The raw View is kept apart from the target field so unbind can still reach it to clear its
    // listener after the field itself has been nulled.
    unbinder.yezhuTvView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a double tap does not run click twice; every listener here calls the same
    // click method, which tells the views apart by id.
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
    // Views bound without a click method get no unbinder reference, because unbinding only has to
    // null their fields.
    target.nameEt = finder.castView(finder.findRequiredView(source, R.id.name_et, "field 'nameEt'"), R.id.name_et, "field 'nameEt'");
    target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
    target.areaTv = finder.castView(finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'"), R.id.area_tv, "field 'areaTv'");
    target.communityTv = finder.castView(finder.findRequiredView(source, R.id.community_tv, "field 'communityTv'"), R.id.community_tv, "field 'communityTv'");
    target.danyuanTv = finder.castView(finder.findRequiredView(source, R.id.danyuan_tv, "field 'danyuanTv'"), R.id.danyuan_tv, "field 'danyuanTv'");
    target.name_et1 = finder.castView(finder.findRequiredView(source, R.id.name_et1, "field 'name_et1'"), R.id.name_et1, "field 'name_et1'");
    target.name_et2 = finder.castView(finder.findRequiredView(source, R.id.name_et2, "field 'name_et2'"), R.id.name_et2, "field 'name_et2'");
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
    target.area_right_iv = finder.castView(finder.findRequiredView(source, R.id.area_right_iv, "field 'area_right_iv'"), R.id.area_right_iv, "field 'area_right_iv'");
    target.community_right_iv = finder.castView(finder.findRequiredView(source, R.id.community_right_iv, "field 'community_right_iv'"), R.id.community_right_iv, "field 'community_right_iv'");
    target.danyuan_right_iv = finder.castView(finder.findRequiredView(source, R.id.danyuan_right_iv, "field 'danyuan_right_iv'"), R.id.danyuan_right_iv, "field 'danyuan_right_iv'");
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
    // area_ll is declared as a plain View on the activity, so the found view is stored without
    // castView.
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
    target.selectorText1 = finder.castView(finder.findRequiredView(source, R.id.selector_text1, "field 'selectorText1'"), R.id.selector_text1, "field 'selectorText1'");
    // The underline views are plain Views, so findRequiredView's result is assigned directly with
    // no cast.
    target.selectorLine1 = finder.findRequiredView(source, R.id.selector_line1, "field 'selectorLine1'");
    target.selectorText2 = finder.castView(finder.findRequiredView(source, R.id.selector_text2, "field 'selectorText2'"), R.id.selector_text2, "field 'selectorText2'");
    target.selectorLine2 = finder.findRequiredView(source, R.id.selector_line2, "field 'selectorLine2'");
    target.selectorText3 = finder.castView(finder.findRequiredView(source, R.id.selector_text3, "field 'selectorText3'"), R.id.selector_text3, "field 'selectorText3'");
    target.selectorLine3 = finder.findRequiredView(source, R.id.selector_line3, "field 'selectorLine3'");
    view = finder.findRequiredView(source, R.id.danyuan_ll, "field 'danyuanLl' and method 'click'");
    target.danyuanLl = finder.castView(view, R.id.danyuan_ll, "field 'danyuanLl'");
    unbinder.danyuanLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.face_ll = finder.findRequiredView(source, R.id.face_ll, "field 'face_ll'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
    target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
    unbinder.confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.plat_ll = finder.castView(finder.findRequiredView(source, R.id.plat_ll, "field 'plat_ll'"), R.id.plat_ll, "field 'plat_ll'");
    // selector_ll1 to selector_ll3 have no field on the activity; only their click listeners are
    // bound, and the unbinder holds the only reference to each view.
    view = finder.findRequiredView(source, R.id.selector_ll1, "method 'click'");
    unbinder.selectorLl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selector_ll2, "method 'click'");
    unbinder.selectorLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selector_ll3, "method 'click'");
    unbinder.selectorLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The caller keeps this unbinder; its unbind must be called once to release the listeners and
    // field references set above.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind runs, plus one View per listener that bind installed.
   */
  protected static class InnerUnbinder<T extends AddMenjinKeyActivity> implements Unbinder {
    private T target;

    View yezhuTvView;

    View zhuhuTvView;

    View faceIvView;

    View faceIv1View;

    View faceIv2View;

    View btnOneSubmitView;

    View areaLlView;

    View communityLlView;

    View selectorLl1View;

    View selectorLl2View;

    View selectorLl3View;

    View danyuanLlView;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes a later unbind call hit the check above.
      target = null;
    }

    /**
     * Protected so a subclass binder can extend the clearing. Each recorded view has its listener
     * removed before the matching target field is nulled, and every field set in bind is nulled
     * here.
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
      target.selectorText1 = null;
      target.selectorLine1 = null;
      target.selectorText2 = null;
      target.selectorLine2 = null;
      target.selectorText3 = null;
      target.selectorLine3 = null;
      danyuanLlView.setOnClickListener(null);
      target.danyuanLl = null;
      target.face_ll = null;
      confirmBtnView.setOnClickListener(null);
      target.confirm_btn = null;
      target.plat_ll = null;
      // The three selector layouts have no target field, so only their listeners are cleared.
      selectorLl1View.setOnClickListener(null);
      selectorLl2View.setOnClickListener(null);
      selectorLl3View.setOnClickListener(null);
    }
  }
}
