/*
 * Binds the activity's annotated view fields by looking up each layout id in the source through
 * the Finder, casting the view to the field's type where that type is narrower than View. Clicks
 * on go_top_iv go to the activity's click method through a debouncing listener. bind returns an
 * InnerUnbinder that holds the target and the go-top view, so that unbind can detach the listener
 * and null every bound field. unbind can succeed only once; a second call throws because the
 * target has already been released.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binder for KeyDetailNewActivity or a subclass. The type bound lets subclasses reuse the same
 * field assignments.
 */
public class KeyDetailNewActivity$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.KeyDetailNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the go-top view can be recorded in it
    // while the click listener is attached.
    final InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the id is absent from the source,
    // and castView fails when the found view does not match the field type. A layout change that
    // drops or retypes a view surfaces here at bind time.
    target.refreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.scroll_view = finder.castView(finder.<View>findRequiredView(source, R.id.scroll_view, "field 'scroll_view'"), R.id.scroll_view, "field 'scroll_view'");
    View view;
    view = finder.findRequiredView(source, R.id.go_top_iv, "field 'go_top_iv' and method 'click'");
    target.go_top_iv = finder.castView(view, R.id.go_top_iv, "field 'go_top_iv'");
    // Kept on the unbinder as well as the target, so unbind can still reach the view to remove its
    // listener regardless of the order in which fields are nulled.
    unbinder.goTopIvView = view;
    // The debouncing listener drops rapid repeat clicks, so the scroll-to-top handler runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.more_view = finder.findRequiredView(source, R.id.more_view, "field 'more_view'");
    target.houseManagerLlt = finder.castView(finder.<View>findRequiredView(source, R.id.house_manager_llt, "field 'houseManagerLlt'"), R.id.house_manager_llt, "field 'houseManagerLlt'");
    target.shenghuofuwuLLt = finder.castView(finder.<View>findRequiredView(source, R.id.shenghuofuwu_llt, "field 'shenghuofuwuLLt'"), R.id.shenghuofuwu_llt, "field 'shenghuofuwuLLt'");
    target.men_rl = finder.findRequiredView(source, R.id.men_rl, "field 'men_rl'");
    target.card_view = finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.alwaysRv1 = finder.castView(finder.<View>findRequiredView(source, R.id.always_rv1, "field 'alwaysRv1'"), R.id.always_rv1, "field 'alwaysRv1'");
    target.empty_key_ll = finder.findRequiredView(source, R.id.empty_key_ll, "field 'empty_key_ll'");
    target.phone_call_iv = finder.castView(finder.<View>findRequiredView(source, R.id.phone_call_iv, "field 'phone_call_iv'"), R.id.phone_call_iv, "field 'phone_call_iv'");
    target.view_pager = finder.castView(finder.<View>findRequiredView(source, R.id.view_pager, "field 'view_pager'"), R.id.view_pager, "field 'view_pager'");
    target.dot_ll = finder.castView(finder.<View>findRequiredView(source, R.id.dot_ll, "field 'dot_ll'"), R.id.dot_ll, "field 'dot_ll'");
    target.xTablayout = finder.castView(finder.<View>findRequiredView(source, R.id.tab_layout, "field 'xTablayout'"), R.id.tab_layout, "field 'xTablayout'");
    target.bottom_rv = finder.castView(finder.<View>findRequiredView(source, R.id.bottom_rv, "field 'bottom_rv'"), R.id.bottom_rv, "field 'bottom_rv'");
    target.contentVp = finder.castView(finder.<View>findRequiredView(source, R.id.businessViewPager, "field 'contentVp'"), R.id.businessViewPager, "field 'contentVp'");
    return unbinder;
  }

  /**
   * Protected factory so that a subclass binder can return its own unbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.KeyDetailNewActivity> implements Unbinder {
    private T target;

    /**
     * Package-visible and set by bind. It is null until bind has run.
     */
    View goTopIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final wrapper that enforces single use. The target is released only after every field has
     * been cleared.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listener and nulls each bound field, so the activity no longer holds views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.refreshLayout = null;
      target.scroll_view = null;
      goTopIvView.setOnClickListener(null);
      target.go_top_iv = null;
      target.more_view = null;
      target.houseManagerLlt = null;
      target.shenghuofuwuLLt = null;
      target.men_rl = null;
      target.card_view = null;
      target.alwaysRv1 = null;
      target.empty_key_ll = null;
      target.phone_call_iv = null;
      target.view_pager = null;
      target.dot_ll = null;
      target.xTablayout = null;
      target.bottom_rv = null;
      target.contentVp = null;
    }
  }
}
