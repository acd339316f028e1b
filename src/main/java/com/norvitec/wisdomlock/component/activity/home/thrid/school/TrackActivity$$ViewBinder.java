/*
 * Connects the activity's layout views to its fields and sends taps on nine views to the
 * activity's single click handler, then reverses both on unbind. bind looks up each required view
 * in the source through the Finder, casts it and stores it on the target. For each clickable view
 * it also stores the raw view on an InnerUnbinder and attaches a debouncing listener that forwards
 * to target.click. The returned unbinder holds the target until its first unbind, which nulls the
 * view fields and detaches the recorded listeners; a second call throws.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class TrackActivity$$ViewBinder<T extends TrackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the description string
    // becomes part of that error message; castView does the same on a wrong view type.
    target.sb_normal = (SeekBar) finder.castView(
        finder.findRequiredView(source, R.id.sb_normal, "field 'sb_normal'"), R.id.sb_normal, "field 'sb_normal'");
    target.add_ll = (LinearLayout) finder.castView(
        finder.findRequiredView(source, R.id.add_ll, "field 'add_ll'"), R.id.add_ll, "field 'add_ll'");
    target.title_tv = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'"), R.id.title_tv, "field 'title_tv'");
    // This view is both a field and a click target, so a single lookup is reused for the cast, the
    // unbinder record and the listener.
    view = finder.findRequiredView(source, R.id.not_use_tv, "field 'not_use_tv' and method 'click'");
    target.not_use_tv = (TextView) finder.castView(view, R.id.not_use_tv, "field 'not_use_tv'");
    unbinder.notUseTvView = view;
    // Each listener forwards the tapped view itself, so TrackActivity.click must tell the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'ok_tv' and method 'click'");
    target.ok_tv = (TextView) finder.castView(view, R.id.ok_tv, "field 'ok_tv'");
    unbinder.okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.search_popup = (LinearLayout) finder.castView(
        finder.findRequiredView(source, R.id.search_popup, "field 'search_popup'"), R.id.search_popup, "field 'search_popup'");
    target.msg_tv = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.msg_tv, "field 'msg_tv'"), R.id.msg_tv, "field 'msg_tv'");
    target.name_tv = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
    target.start_tv = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.start_tv, "field 'start_tv'"), R.id.start_tv, "field 'start_tv'");
    target.end_tv = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.end_tv, "field 'end_tv'"), R.id.end_tv, "field 'end_tv'");
    target.type_tv = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.type_tv, "field 'type_tv'"), R.id.type_tv, "field 'type_tv'");
    target.type_tv1 = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.type_tv1, "field 'type_tv1'"), R.id.type_tv1, "field 'type_tv1'");
    target.distance_tv = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.distance_tv, "field 'distance_tv'"), R.id.distance_tv, "field 'distance_tv'");
    // No cast is needed because the field is declared as a plain View.
    target.bottom_view = (View) finder.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    // This view has no field on the activity; it is kept only on the unbinder so that unbind can
    // remove its listener.
    view = finder.findRequiredView(source, R.id.switch_view, "method 'click'");
    unbinder.switchViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mow_loc, "method 'click'");
    unbinder.mowLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_iv, "method 'click'");
    unbinder.playIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_ll, "method 'click'");
    unbinder.startLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_ll, "method 'click'");
    unbinder.endLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_ll, "method 'click'");
    unbinder.typeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_tv, "method 'click'");
    unbinder.searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the raw clickable views found during bind, so listeners can be detached
   * even after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends TrackActivity> implements Unbinder {
    private T target;

    View notUseTvView;

    View okTvView;

    View switchViewView;

    View mowLocView;

    View playIvView;

    View startLlView;

    View endLlView;

    View typeLlView;

    View searchTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target reference works as a one-shot flag: it is cleared after the first unbind, so any
     * later call hits the null check and throws.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }
    /**
     * Fields are nulled through the target, but listeners are removed through the views recorded
     * here, because switch_view, mow_loc, play_iv, start_ll, end_ll, type_ll and search_tv have no
     * field on the activity.
     */
    protected void unbind(T target) {
      target.sb_normal = null;
      target.add_ll = null;
      target.title_tv = null;
      notUseTvView.setOnClickListener(null);
      target.not_use_tv = null;
      okTvView.setOnClickListener(null);
      target.ok_tv = null;
      target.search_popup = null;
      target.msg_tv = null;
      target.name_tv = null;
      target.start_tv = null;
      target.end_tv = null;
      target.type_tv = null;
      target.type_tv1 = null;
      target.distance_tv = null;
      target.bottom_view = null;

      switchViewView.setOnClickListener(null);
      mowLocView.setOnClickListener(null);
      playIvView.setOnClickListener(null);
      startLlView.setOnClickListener(null);
      endLlView.setOnClickListener(null);
      typeLlView.setOnClickListener(null);
      searchTvView.setOnClickListener(null);
    }
  }
}
