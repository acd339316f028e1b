/*
 * Connects the views of AddHotelKeyActivity to its fields and sends taps on thirteen views to the
 * activity's one click method, then undoes all of this on unbind. bind looks up each view through
 * ButterKnife's Finder. It casts the view when the field has a narrower type than View, and it
 * records each clickable view in an InnerUnbinder field so that its listener can be removed later.
 * unbind may run only once after bind, because a second call throws IllegalStateException.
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
 * Generic over T, bounded by AddHotelKeyActivity, so the same binder also accepts subclasses of
 * the activity.
 */
public class AddHotelKeyActivity$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.key.AddHotelKeyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the layout. The description string names the
    // field and the method, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.yezhu_tv, "field 'yezhuTv' and method 'click'");
    // castView checks that the found view fits the field's declared type before assigning it.
    target.yezhuTv = finder.castView(view, R.id.yezhu_tv, "field 'yezhuTv'");
    // The view is kept here as well as in the target field, so unbind can still clear its
    // listener.
    unbinder.view2131297695 = view;
    // ButterKnife's debouncing listener filters out rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click binding forwards to the same click method, which tells the views apart by
        // their id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuhu_tv, "field 'zhuhuTv' and method 'click'");
    target.zhuhuTv = finder.castView(view, R.id.zhuhu_tv, "field 'zhuhuTv'");
    unbinder.view2131297700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views that have no click binding are only assigned to the target and are not recorded in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'");
    target.areaTv = finder.castView(view, R.id.area_tv, "field 'areaTv'");
    view = finder.findRequiredView(source, R.id.community_tv, "field 'communityTv'");
    target.communityTv = finder.castView(view, R.id.community_tv, "field 'communityTv'");
    view = finder.findRequiredView(source, R.id.danyuan_tv, "field 'danyuanTv'");
    target.danyuanTv = finder.castView(view, R.id.danyuan_tv, "field 'danyuanTv'");
    view = finder.findRequiredView(source, R.id.name_et1, "field 'name_et1'");
    target.name_et1 = finder.castView(view, R.id.name_et1, "field 'name_et1'");
    view = finder.findRequiredView(source, R.id.name_et2, "field 'name_et2'");
    target.name_et2 = finder.castView(view, R.id.name_et2, "field 'name_et2'");
    view = finder.findRequiredView(source, R.id.idcard_et, "field 'idcard_et'");
    target.idcard_et = finder.castView(view, R.id.idcard_et, "field 'idcard_et'");
    view = finder.findRequiredView(source, R.id.face_iv, "field 'face_iv' and method 'click'");
    target.face_iv = finder.castView(view, R.id.face_iv, "field 'face_iv'");
    unbinder.view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_iv1, "field 'face_iv1' and method 'click'");
    target.face_iv1 = finder.castView(view, R.id.face_iv1, "field 'face_iv1'");
    unbinder.view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_iv2, "field 'face_iv2' and method 'click'");
    target.face_iv2 = finder.castView(view, R.id.face_iv2, "field 'face_iv2'");
    unbinder.view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_right_iv, "field 'area_right_iv'");
    target.area_right_iv = finder.castView(view, R.id.area_right_iv, "field 'area_right_iv'");
    view = finder.findRequiredView(source, R.id.community_right_iv, "field 'community_right_iv'");
    target.community_right_iv = finder.castView(view, R.id.community_right_iv, "field 'community_right_iv'");
    view = finder.findRequiredView(source, R.id.danyuan_right_iv, "field 'danyuan_right_iv'");
    target.danyuan_right_iv = finder.castView(view, R.id.danyuan_right_iv, "field 'danyuan_right_iv'");
    view = finder.findRequiredView(source, R.id.btnOneSubmit, "field 'btnOneSubmit' and method 'click'");
    target.btnOneSubmit = finder.castView(view, R.id.btnOneSubmit, "field 'btnOneSubmit'");
    unbinder.view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_ll, "field 'area_ll' and method 'click'");
    // area_ll is declared as a plain View, so it is assigned without castView.
    target.area_ll = view;
    unbinder.view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_ll, "field 'community_ll' and method 'click'");
    target.community_ll = view;
    unbinder.view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selector_text1, "field 'selectorText1'");
    target.selectorText1 = finder.castView(view, R.id.selector_text1, "field 'selectorText1'");
    view = finder.findRequiredView(source, R.id.selector_line1, "field 'selectorLine1'");
    target.selectorLine1 = view;
    view = finder.findRequiredView(source, R.id.selector_text2, "field 'selectorText2'");
    target.selectorText2 = finder.castView(view, R.id.selector_text2, "field 'selectorText2'");
    view = finder.findRequiredView(source, R.id.selector_line2, "field 'selectorLine2'");
    target.selectorLine2 = view;
    view = finder.findRequiredView(source, R.id.selector_text3, "field 'selectorText3'");
    target.selectorText3 = finder.castView(view, R.id.selector_text3, "field 'selectorText3'");
    view = finder.findRequiredView(source, R.id.selector_line3, "field 'selectorLine3'");
    target.selectorLine3 = view;
    view = finder.findRequiredView(source, R.id.danyuan_ll, "field 'danyuanLl' and method 'click'");
    // danyuanLl is a LinearLayout field, so unlike area_ll and community_ll it goes through
    // castView.
    target.danyuanLl = finder.castView(view, R.id.danyuan_ll, "field 'danyuanLl'");
    unbinder.view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_ll, "field 'face_ll'");
    target.face_ll = view;
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirm_btn' and method 'click'");
    target.confirm_btn = finder.castView(view, R.id.confirm_btn, "field 'confirm_btn'");
    unbinder.view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plat_ll, "field 'plat_ll'");
    target.plat_ll = finder.castView(view, R.id.plat_ll, "field 'plat_ll'");
    // selector_ll1 to selector_ll3 have no field in the activity. Only their click listener is
    // bound, and the unbinder's reference is the only handle kept to them.
    view = finder.findRequiredView(source, R.id.selector_ll1, "method 'click'");
    unbinder.view2131297355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selector_ll2, "method 'click'");
    unbinder.view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selector_ll3, "method 'click'");
    unbinder.view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory: a subclass can override it to return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that received a click listener, so that unbind can reverse
   * both.
   */
  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.key.AddHotelKeyActivity> implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private T target;

    View view2131297695;

    View view2131297700;

    View view2131296729;

    View view2131296730;

    View view2131296731;

    View view2131296451;

    View view2131296385;

    View view2131296569;

    View view2131296608;

    View view2131296574;

    View view2131297355;

    View view2131297356;

    View view2131297357;

    /**
     * Keeps a reference to the target until unbind is called.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of running the cleanup again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected overload does the cleanup, and this final wrapper adds the once-only guard
      // around it.
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the activity reachable.
      target = null;
    }

    /**
     * For each binding, the listener is cleared through the stored view and then the target's
     * field is set to null. After this, the activity holds none of the bound views.
     */
    protected void unbind(T target) {
      view2131297695.setOnClickListener(null);
      target.yezhuTv = null;
      view2131297700.setOnClickListener(null);
      target.zhuhuTv = null;
      target.nameEt = null;
      target.phoneEt = null;
      target.areaTv = null;
      target.communityTv = null;
      target.danyuanTv = null;
      target.name_et1 = null;
      target.name_et2 = null;
      target.idcard_et = null;
      view2131296729.setOnClickListener(null);
      target.face_iv = null;
      view2131296730.setOnClickListener(null);
      target.face_iv1 = null;
      view2131296731.setOnClickListener(null);
      target.face_iv2 = null;
      target.area_right_iv = null;
      target.community_right_iv = null;
      target.danyuan_right_iv = null;
      view2131296451.setOnClickListener(null);
      target.btnOneSubmit = null;
      view2131296385.setOnClickListener(null);
      target.area_ll = null;
      view2131296569.setOnClickListener(null);
      target.community_ll = null;
      target.selectorText1 = null;
      target.selectorLine1 = null;
      target.selectorText2 = null;
      target.selectorLine2 = null;
      target.selectorText3 = null;
      target.selectorLine3 = null;
      view2131296608.setOnClickListener(null);
      target.danyuanLl = null;
      target.face_ll = null;
      view2131296574.setOnClickListener(null);
      target.confirm_btn = null;
      target.plat_ll = null;
      // The three selector views have no target field, so only their listeners need clearing.
      view2131297355.setOnClickListener(null);
      view2131297356.setOnClickListener(null);
      view2131297357.setOnClickListener(null);
    }
  }
}
