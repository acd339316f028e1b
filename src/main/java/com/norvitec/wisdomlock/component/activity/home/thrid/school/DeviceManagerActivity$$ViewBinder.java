/*
 * Wires DeviceManagerActivity's view fields to the views in its layout by id, and sends taps on
 * seven of those views to the activity's single click(View) method. bind must run after the
 * activity's content view is set, because every lookup uses findRequiredView and fails when an id
 * is absent. The returned unbinder keeps the target and each listener-bearing view, so a later
 * unbind can null the fields and detach the listeners.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

/**
 * Bound to any subclass of DeviceManagerActivity through T, so the same field assignments and
 * listeners apply to subclasses.
 */
public class DeviceManagerActivity$$ViewBinder<T extends DeviceManagerActivity> implements ViewBinder<T> {
  /**
   * For each id it finds the view under source, casts it into the matching target field, and, for
   * clickable ones, records it in the unbinder and attaches a listener that forwards to
   * target.click.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.phone_ll, "field 'phone_ll' and method 'click'");
    target.phone_ll = finder.castView(view, R.id.phone_ll, "field 'phone_ll'");
    // Kept here as well as in the field because unbind clears listeners through these references
    // after the target fields are already nulled.
    unbinder.phoneLlView = view;
    // DebouncingOnClickListener is ButterKnife's debouncing listener, so rapid repeated taps do
    // not all reach click; every row funnels into the same method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remote_ll, "field 'remote_ll' and method 'click'");
    target.remote_ll = finder.castView(view, R.id.remote_ll, "field 'remote_ll'");
    unbinder.remoteLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_date_tv, "field 'open_date_tv'");
    target.open_date_tv = finder.castView(view, R.id.open_date_tv, "field 'open_date_tv'");
    view = finder.findRequiredView(source, R.id.open_date_ll, "field 'open_date_ll' and method 'click'");
    target.open_date_ll = finder.castView(view, R.id.open_date_ll, "field 'open_date_ll'");
    unbinder.openDateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_iv, "field 'open_iv' and method 'click'");
    target.open_iv = finder.castView(view, R.id.open_iv, "field 'open_iv'");
    unbinder.openIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_date_tv, "field 'close_date_tv'");
    target.close_date_tv = finder.castView(view, R.id.close_date_tv, "field 'close_date_tv'");
    view = finder.findRequiredView(source, R.id.close_date_ll, "field 'close_date_ll' and method 'click'");
    target.close_date_ll = finder.castView(view, R.id.close_date_ll, "field 'close_date_ll'");
    unbinder.closeDateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'click'");
    target.close_iv = finder.castView(view, R.id.close_iv, "field 'close_iv'");
    unbinder.closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // seek_btn has no field on the activity, only the click binding, so seekBtnView is the only
    // reference kept to it.
    view = finder.findRequiredView(source, R.id.seek_btn, "method 'click'");
    unbinder.seekBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own unbinder type carrying extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; a null target marks bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends DeviceManagerActivity> implements Unbinder {
    private T target;

    View phoneLlView;

    View remoteLlView;

    View openDateLlView;

    View openIvView;

    View closeDateLlView;

    View closeIvView;

    View seekBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here instead of touching views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared last, so if unbind(target) throws, the target stays set.
      target = null;
    }

    /**
     * Nulls the nine view fields on the target, then removes the listeners from the seven stored
     * views; the view references held by this object are left as they are.
     */
    protected void unbind(T target) {
      target.phone_tv = null;
      target.phone_ll = null;
      target.remote_ll = null;
      target.open_date_tv = null;
      target.open_date_ll = null;
      target.open_iv = null;
      target.close_date_tv = null;
      target.close_date_ll = null;
      target.close_iv = null;

      phoneLlView.setOnClickListener(null);
      remoteLlView.setOnClickListener(null);
      openDateLlView.setOnClickListener(null);
      openIvView.setOnClickListener(null);
      closeDateLlView.setOnClickListener(null);
      closeIvView.setOnClickListener(null);
      seekBtnView.setOnClickListener(null);
    }
  }
}
