/*
 * Binds OnlineRepairCompanyActivity's layout views into its fields and sends clicks on four views
 * to the activity's click method. The returned unbinder later clears those fields and listeners.
 * bind looks up each required view through the Finder and casts it when the field has a narrower
 * type. Each view that gets a listener is also stored in the InnerUnbinder, so unbind can detach
 * it. unbind may run once per bind, and a second call throws.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlineRepairCompanyActivity$$ViewBinder<T extends OnlineRepairCompanyActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
    View view;
    // The description string names the field and method this view serves, and it is the text
    // findRequiredView reports if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    unbinder.addressTvView = view;
    // The debouncing listener ignores a second tap that arrives before the first one's handling
    // finishes, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'click'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    unbinder.typeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv' and method 'click'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    unbinder.dateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.commentEt = finder.castView(finder.findRequiredView(source, R.id.comment_et, "field 'commentEt'"), R.id.comment_et, "field 'commentEt'");
    target.top_view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.tips_tv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'tips_tv'"), R.id.tips_tv, "field 'tips_tv'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = finder.castView(finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    target.pic_rv = finder.castView(finder.findRequiredView(source, R.id.pic_rv, "field 'pic_rv'"), R.id.pic_rv, "field 'pic_rv'");
    // The confirm button has no field on the activity, so it is kept only on the unbinder, where
    // unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'click'");
    unbinder.confirmBtnView = view;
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

  protected static class InnerUnbinder<T extends OnlineRepairCompanyActivity> implements Unbinder {
    private T target;

    View addressTvView;

    View typeTvView;

    View dateTvView;

    View confirmBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here instead of touching
      // cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target releases the activity and makes the guard above catch any later call.
      this.target = null;
    }

    protected void unbind(T target) {
      target.phoneEt = null;
      // The stored view references are set only in bind, so this relies on bind having run and
      // returned this unbinder.
      addressTvView.setOnClickListener(null);
      target.addressTv = null;
      typeTvView.setOnClickListener(null);
      target.typeTv = null;
      dateTvView.setOnClickListener(null);
      target.dateTv = null;
      target.commentEt = null;
      target.top_view = null;
      target.rv = null;
      target.tips_tv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.pic_rv = null;
      // The confirm button has no activity field, so only its listener needs clearing.
      confirmBtnView.setOnClickListener(null);
    }
  }
}
