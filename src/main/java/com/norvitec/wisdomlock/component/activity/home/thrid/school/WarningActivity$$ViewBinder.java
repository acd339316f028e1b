/*
 * Butter Knife view binder for WarningActivity. bind() looks up the three required views by id in
 * the source, casts each one and stores it in the matching activity field. It returns an
 * InnerUnbinder that keeps the target until unbind() clears those fields.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WarningActivity$$ViewBinder<T extends WarningActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is missing.
   * castView then checks the view's type, so a layout without rv, refreshLayout or empty_llayout
   * stops binding.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rv = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.<View>findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.emptyLlayout = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.empty_llayout, "field 'emptyLlayout'"), R.id.empty_llayout, "field 'emptyLlayout'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WarningActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind() on the same unbinder throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The fields are nulled so the activity stops holding its views after unbind.
     */
    protected void unbind(T target) {
      target.rv = null;
      target.refreshLayout = null;
      target.emptyLlayout = null;
    }
  }
}
