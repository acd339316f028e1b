/*
 * Binds ChartActivity's views from the inflated layout to its fields by id and routes taps on the
 * search icon and the send button to the activity's click method. The returned InnerUnbinder keeps
 * the target and both clickable views, so a later unbind can null the fields and detach the
 * listeners. Bindings can be cleared only once.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChartActivity$$ViewBinder<T extends ChartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first because the click views found below are stored on it and not
    // on the activity.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from the layout, using the quoted description
    // in its message; castView then checks the view's type.
    target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    target.input_ll = (View) finder.findRequiredView(source, R.id.input_ll, "field 'input_ll'");
    target.edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit, "field 'edit'"), R.id.edit, "field 'edit'");
    // The description names the method rather than a field because this view is kept only on the
    // unbinder, for detaching in unbind.
    unbinder.searchIv = (View) finder.findRequiredView(source, R.id.search_iv, "method 'click'");
    // ButterKnife's debouncing listener drops a second click arriving before the next frame, so a
    // quick double tap on send posts once.
    unbinder.searchIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    unbinder.sendBtn = (View) finder.findRequiredView(source, R.id.send_btn, "method 'click'");
    unbinder.sendBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /** Creates a unbinder for the specified object. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** An unbinder that does not restore the view hierarchy when {@link Unbinder#unbind} is called. */
  protected static class InnerUnbinder<T extends ChartActivity> implements Unbinder {
    private T target;

    View searchIv;

    View sendBtn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a second call always lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
      target.input_ll = null;
      target.edit = null;

      // Removing the listeners drops the anonymous classes that hold the activity as target.
      searchIv.setOnClickListener(null);
      sendBtn.setOnClickListener(null);
    }
  }
}
