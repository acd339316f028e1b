/*
 * Connects ApplyForCarFragment's layout views to its package-visible fields and sends taps on
 * seven of them to the fragment's click method. bind looks up each view by resource id with
 * findRequiredView and casts it to the field's type. For each clickable view it also keeps the
 * View in an InnerUnbinder, which it returns. Calling that unbinder's unbind later removes those
 * listeners and nulls every bound field. A second unbind call throws IllegalStateException.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.calendarview.CalendarView;
import com.belrolor.bluetoothapp.R;

public class ApplyForCarFragment$$ViewBinder<T extends ApplyForCarFragment> implements ViewBinder<T> {
   @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string is what
    // that error names; every view bound here is required.
    view = (View) finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'click'");
    target.dateTv = (TextView) finder.castView(view, R.id.date_tv, "field 'dateTv'");
    // The view is kept apart from target.dateTv because unbind nulls the field, yet still needs
    // the view to remove its listener.
    unbinder.dateTvView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share one handler; the fragment tells them apart by v.getId().
        target.click(v);
      }
    });
    // Views with no click handler are bound in one expression and are not recorded on the
    // unbinder, since only their fields need clearing.
    target.reasonTv = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.reason_tv, "field 'reasonTv'"), R.id.reason_tv, "field 'reasonTv'");
    target.chooseDateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.choose_date_tv, "field 'chooseDateTv'"), R.id.choose_date_tv, "field 'chooseDateTv'");
    target.chooseDateTv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.choose_date_tv1, "field 'chooseDateTv1'"), R.id.choose_date_tv1, "field 'chooseDateTv1'");
    view = (View) finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'click'");
    target.confirmTv = (TextView) finder.castView(view, R.id.confirm_tv, "field 'confirmTv'");
    unbinder.confirmTvView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mCalendarView = (CalendarView) finder.castView((View) finder.findRequiredView(source, R.id.calendarView, "field 'mCalendarView'"), R.id.calendarView, "field 'mCalendarView'");
    view = (View) finder.findRequiredView(source, R.id.morning_tv, "field 'morningTv' and method 'click'");
    target.morningTv = (TextView) finder.castView(view, R.id.morning_tv, "field 'morningTv'");
    unbinder.morningTvView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.afternoon_tv, "field 'afternoonTv' and method 'click'");
    target.afternoonTv = (TextView) finder.castView(view, R.id.afternoon_tv, "field 'afternoonTv'");
    unbinder.afternoonTvView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.halfLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.half_ll, "field 'halfLl'"), R.id.half_ll, "field 'halfLl'");
    // bottomLl and chooseDateView are plain View fields, so the result of findRequiredView is
    // stored without a castView step.
    target.bottomLl = (View) finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    view = (View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'click'");
    target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    unbinder.confirmBtnView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.chooseDateView = (View) finder.findRequiredView(source, R.id.choose_date_view, "field 'chooseDateView'");
    view = (View) finder.findRequiredView(source, R.id.choose_date_rl, "field 'chooseDateRl' and method 'click'");
    target.chooseDateRl = (RelativeLayout) finder.castView(view, R.id.choose_date_rl, "field 'chooseDateRl'");
    unbinder.chooseDateRlView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.chooseDateView1 = (View) finder.findRequiredView(source, R.id.choose_date_view1, "field 'chooseDateView1'");
    view = (View) finder.findRequiredView(source, R.id.choose_date_rl1, "field 'chooseDateRl1' and method 'click'");
    target.chooseDateRl1 = (RelativeLayout) finder.castView(view, R.id.choose_date_rl1, "field 'chooseDateRl1'");
    unbinder.chooseDateRl1View = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The caller must keep this unbinder to undo the bindings; bind itself stores it nowhere.
    return unbinder;
  }

  /** Creates the unbinder for {@code target}. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the seven clicked views until unbind; subclasses may extend unbind(T) to
   * clear more.
   */
  protected static class InnerUnbinder<T extends ApplyForCarFragment> implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings are already cleared.
     */
    private T target;

    View dateTvView;

    View confirmTvView;

    View morningTvView;

    View afternoonTvView;

    View confirmBtnView;

    View chooseDateRlView;

    View chooseDateRl1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a double unbind; the target reference would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are detached before each field is nulled, so a cleared view no longer calls click
     * on the fragment.
     */
    protected void unbind(T target) {
      dateTvView.setOnClickListener(null);
      target.dateTv = null;
      target.reasonTv = null;
      target.chooseDateTv = null;
      target.chooseDateTv1 = null;
      confirmTvView.setOnClickListener(null);
      target.confirmTv = null;
      target.mCalendarView = null;
      morningTvView.setOnClickListener(null);
      target.morningTv = null;
      afternoonTvView.setOnClickListener(null);
      target.afternoonTv = null;
      target.halfLl = null;
      target.bottomLl = null;
      confirmBtnView.setOnClickListener(null);
      target.confirmBtn = null;
      target.chooseDateView = null;
      chooseDateRlView.setOnClickListener(null);
      target.chooseDateRl = null;
      target.chooseDateView1 = null;
      chooseDateRl1View.setOnClickListener(null);
      target.chooseDateRl1 = null;
    }
  }
}
