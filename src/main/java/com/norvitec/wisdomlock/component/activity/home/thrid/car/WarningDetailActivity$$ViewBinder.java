/*
 * Generated ButterKnife binder for the warning detail screen: bind looks up nine required views in
 * the source by id, casts each to the type of the matching activity field and stores it there. It
 * then returns an InnerUnbinder holding the activity, whose unbind nulls the same nine fields and
 * may run only once.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class WarningDetailActivity$$ViewBinder<T extends WarningDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and only holds the target, so a lookup that fails
    // below leaves nothing to release; the quoted field name in each call labels the error for a
    // missing id.
    InnerUnbinder unbinder = createUnbinder(target);
    target.leftIv = finder.castView(finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'"), R.id.left_iv, "field 'leftIv'");
    target.leftTv = finder.castView(finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'"), R.id.left_tv, "field 'leftTv'");
    target.leftLl = finder.castView(finder.findRequiredView(source, R.id.left_ll, "field 'leftLl'"), R.id.left_ll, "field 'leftLl'");
    target.rightIv = finder.castView(finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
    target.rightTv = finder.castView(finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
    target.rightLl = finder.castView(finder.findRequiredView(source, R.id.right_ll, "field 'rightLl'"), R.id.right_ll, "field 'rightLl'");
    target.bottomLl = finder.castView(finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
    target.confirmTv = finder.castView(finder.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv'"), R.id.confirm_tv, "field 'confirmTv'");
    // This id comes from the com.ms.banner R class rather than the app's own, so the view is found
    // under that library's resource id.
    target.bottom = finder.castView(finder.findRequiredView(source, com.ms.banner.R.id.bottom, "field 'bottom'"), com.ms.banner.R.id.bottom, "field 'bottom'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WarningDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field set in bind is cleared here so the activity stops holding its views; a field
     * added to bind must also be nulled here.
     */
    protected void unbind(T target) {
      target.leftIv = null;
      target.leftTv = null;
      target.leftLl = null;
      target.rightIv = null;
      target.rightTv = null;
      target.rightLl = null;
      target.bottomLl = null;
      target.confirmTv = null;
      target.bottom = null;
    }
  }
}
