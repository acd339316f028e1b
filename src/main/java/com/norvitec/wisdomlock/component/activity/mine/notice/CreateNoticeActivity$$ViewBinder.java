/*
 * Binds CreateNoticeActivity's views and click handling from its layout and returns an object that
 * undoes the binding. bind fills each view field by resource id and fails if a required view is
 * absent. It also attaches debounced click listeners to the two button rows, which forward to the
 * activity's click method. The returned InnerUnbinder keeps those two rows so that unbind can
 * detach their listeners after the target's fields are cleared.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class CreateNoticeActivity$$ViewBinder<T extends CreateNoticeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with the quoted field name when the id is not in the layout, and
    // castView throws with the same text when the view has the wrong type. A layout change
    // therefore fails at bind time rather than as a later null dereference.
    target.titleEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.title_et, "field 'titleEt'"), R.id.title_et, "field 'titleEt'");
    target.contentEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.content_et, "field 'contentEt'"), R.id.content_et, "field 'contentEt'");
    target.leftIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'"), R.id.left_iv, "field 'leftIv'");
    target.leftTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'"), R.id.left_tv, "field 'leftTv'");
    View view;
    // One lookup serves both the field and the click binding. The view is kept on the unbinder so
    // its listener can be removed later.
    view = (View) finder.findRequiredView(source, R.id.left_ll, "field 'leftLl' and method 'click'");
    target.leftLl = (LinearLayout) finder.castView(view, R.id.left_ll, "field 'leftLl'");
    unbinder.leftLlView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the row reaches
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.rightIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
    target.rightTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
    view = (View) finder.findRequiredView(source, R.id.right_ll, "field 'rightLl' and method 'click'");
    target.rightLl = (LinearLayout) finder.castView(view, R.id.right_ll, "field 'rightLl'");
    unbinder.rightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a binder for a subclass can return an unbinder that also clears the
   * subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, so the binding can be cleared only once.
   */
  protected static class InnerUnbinder<T extends CreateNoticeActivity> implements Unbinder {
    private T target;

    View leftLlView;

    View rightLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes both click listeners, releasing the activity's views.
     * leftLlView and rightLlView are set only in bind, so this needs an unbinder that bind
     * returned.
     */
    protected void unbind(T target) {
      target.titleEt = null;
      target.contentEt = null;
      target.leftIv = null;
      target.leftTv = null;
      leftLlView.setOnClickListener(null);
      target.leftLl = null;
      target.rightIv = null;
      target.rightTv = null;
      rightLlView.setOnClickListener(null);
      target.rightLl = null;
    }
  }
}
