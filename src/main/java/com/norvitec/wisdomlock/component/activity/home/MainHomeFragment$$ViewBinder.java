/*
 * Binds the home fragment's view fields to the inflated layout, wires two click handlers, and
 * undoes both on unbind. bind looks up each id with findRequiredView, casts it where the field
 * type is narrower than View, and writes it straight into the fragment's package-visible fields.
 * The two clickable views are also kept in an InnerUnbinder so their listeners can be removed
 * later. Clicks on function_tv and to_see_tv both go to the fragment's click method. Each bind
 * supports one unbind; a second unbind throws IllegalStateException because the target has already
 * been cleared.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvitec.wisdomlock.component.widget.MarqueeView.MarqueeView;

// Generated code from Butter Knife. Do not modify!
public class MainHomeFragment$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.MainHomeFragment> implements ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and every id is looked up inside it. A
   * required id missing from the layout makes the lookup fail here rather than leaving a null
   * field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.add_house_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.add_house_tv, "field 'add_house_tv'"), R.id.add_house_tv, "field 'add_house_tv'");
    target.empty_key_ll = (View) finder.findRequiredView(source, R.id.empty_key_ll, "field 'empty_key_ll'");
    target.alwaysRv1 = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.always_rv1, "field 'alwaysRv1'"), R.id.always_rv1, "field 'alwaysRv1'");
    target.card_view = (View) finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.count_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'"), R.id.count_tv, "field 'count_tv'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.msg1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.msg1, "field 'msg1'"), R.id.msg1, "field 'msg1'");
    target.msg2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.msg2, "field 'msg2'"), R.id.msg2, "field 'msg2'");
    target.men_rl = (View) finder.findRequiredView(source, R.id.men_rl, "field 'men_rl'");
    target.count_red_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.count_red_tv, "field 'count_red_tv'"), R.id.count_red_tv, "field 'count_red_tv'");
    target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.left_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.left_iv, "field 'left_iv'"), R.id.left_iv, "field 'left_iv'");
    target.right_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.right_iv, "field 'right_iv'"), R.id.right_iv, "field 'right_iv'");
    target.view_pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'"), R.id.view_pager, "field 'view_pager'");
    target.dot_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dot_ll, "field 'dot_ll'"), R.id.dot_ll, "field 'dot_ll'");
    target.type_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.type_iv, "field 'type_iv'"), R.id.type_iv, "field 'type_iv'");
    // The description names both the field and the method, because this one view serves as a field
    // and as a click target, and an error message for a missing id should cover both uses.
    view = (View) finder.findRequiredView(source, R.id.function_tv, "field 'function_tv' and method 'click'");
    target.function_tv = (TextView) finder.castView(view, R.id.function_tv, "field 'function_tv'");
    // The unbinder keeps its own reference to the view, so it can still clear the listener after
    // the fragment's field has been set to null.
    unbinder.functionTvView = view;
    // Butter Knife's debouncing listener ignores further clicks until the first one has been
    // dispatched, so a double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
    target.rl_main_title = (View) finder.findRequiredView(source, R.id.rl_main_title, "field 'rl_main_title'");
    target.bottom_rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.bottom_rv, "field 'bottom_rv'"), R.id.bottom_rv, "field 'bottom_rv'");
    target.marqueeView = (MarqueeView) finder.castView((View) finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'"), R.id.marqueeView, "field 'marqueeView'");
    target.title_name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name_tv, "field 'title_name_tv'"), R.id.title_name_tv, "field 'title_name_tv'");
    target.status_view = (View) finder.findRequiredView(source, R.id.status_view, "field 'status_view'");
    // to_see_tv is bound only for its click handler and gets no fragment field here. The fragment
    // finds its own toSeeTv reference with findViewById.
    view = (View) finder.findRequiredView(source, R.id.to_see_tv, "method 'click'");
    unbinder.toSeeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * This hook is overridable, so a subclass binder can return an unbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment and the two views that carry click listeners. target is non-null
   * until unbind has run once.
   */
  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.MainHomeFragment> implements Unbinder {
    private T target;

    View functionTvView;

    View toSeeTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check on target is what makes a second unbind throw instead of clearing the fields
     * again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.add_house_tv = null;
      target.empty_key_ll = null;
      target.alwaysRv1 = null;
      target.card_view = null;
      target.count_tv = null;
      target.refreshLayout = null;
      target.msg1 = null;
      target.msg2 = null;
      target.men_rl = null;
      target.count_red_tv = null;
      target.banner = null;
      target.left_iv = null;
      target.right_iv = null;
      target.view_pager = null;
      target.dot_ll = null;
      target.type_iv = null;
      // Removing the listener here keeps a view that outlives the binding from calling click on a
      // fragment whose fields are already null.
      functionTvView.setOnClickListener(null);
      target.function_tv = null;
      target.name_tv = null;
      target.rl_main_title = null;
      target.bottom_rv = null;
      target.marqueeView = null;
      target.title_name_tv = null;
      target.status_view = null;
      toSeeTvView.setOnClickListener(null);
    }
  }
}
