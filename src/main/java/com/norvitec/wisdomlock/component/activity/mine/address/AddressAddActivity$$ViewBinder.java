/*
 * Binds the add-address screen's views for ButterKnife. bind looks up each required view in the
 * source and stores the typed ones in the activity's fields. It also sends every clickable view to
 * the activity's single click(View) handler through a debouncing listener. The returned
 * InnerUnbinder keeps the clickable views so that unbind can detach those listeners and null the
 * fields. Call unbind at most once: after the first call the target is cleared, so a second call
 * throws.
 */
package com.norvitec.wisdomlock.component.activity.mine.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, quoting the given description, if the layout lacks this id, so the
    // inflated layout must hold all seven ids before bind runs.
    view = finder.findRequiredView(source, R.id.tips1, "field 'tips1' and method 'click'");
    target.tips1 = finder.castView(view, R.id.tips1, "field 'tips1'");
    unbinder.tips1View = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tips2, "field 'tips2' and method 'click'");
    target.tips2 = finder.castView(view, R.id.tips2, "field 'tips2'");
    unbinder.tips2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tips3, "field 'tips3' and method 'click'");
    target.tips3 = finder.castView(view, R.id.tips3, "field 'tips3'");
    unbinder.tips3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // default_ll is bound only as a field, so it gets no listener and the unbinder keeps no
    // reference to it.
    target.default_ll = finder.findRequiredView(source, R.id.default_ll, "field 'default_ll'");
    // The area row, default icon and save button are bound only for clicks; the activity reads
    // these views through its own findViewById fields.
    view = finder.findRequiredView(source, R.id.area_llt, "method 'click'");
    unbinder.areaLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.default_iv, "method 'click'");
    unbinder.defaultIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_btn, "method 'click'");
    unbinder.saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressAddActivity> implements Unbinder {
    private T target;

    View areaLltView;

    View defaultIvView;

    View saveBtnView;

    View tips1View;

    View tips2View;

    View tips3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first unbind is what makes a repeated call detectable here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed and its field cleared; default_ll only needs
     * its field cleared.
     */
    protected void unbind(T target) {
      tips1View.setOnClickListener(null);
      target.tips1 = null;
      tips2View.setOnClickListener(null);
      target.tips2 = null;
      tips3View.setOnClickListener(null);
      target.tips3 = null;
      target.default_ll = null;
      areaLltView.setOnClickListener(null);
      defaultIvView.setOnClickListener(null);
      saveBtnView.setOnClickListener(null);
    }
  }
}
