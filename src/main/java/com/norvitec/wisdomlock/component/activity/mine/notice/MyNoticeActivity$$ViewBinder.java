/*
 * Binds MyNoticeActivity's two text inputs by id and routes taps on left_tv and right_tv to the
 * activity's click method, returning an unbinder that reverses this. The two tappable views get no
 * field of their own. They are kept only on the unbinder so that unbind can remove their
 * listeners.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class MyNoticeActivity$$ViewBinder<T extends MyNoticeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.title_et, "field 'titleEt'"), R.id.title_et, "field 'titleEt'");
    target.contentEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.content_et, "field 'contentEt'"), R.id.content_et, "field 'contentEt'");
    View view;
    // The description names only the method, since no field receives this view. It appears in the
    // error thrown when the id is absent from the layout.
    view = (View) finder.findRequiredView(source, R.id.left_tv, "method 'click'");
    unbinder.leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.right_tv, "method 'click'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyNoticeActivity> implements Unbinder {
    private T target;

    View leftTvView;

    View rightTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second call, since target is cleared after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the two input fields and detaches both listeners, leaving the tappable views
     * themselves untouched.
     */
    protected void unbind(T target) {
      target.titleEt = null;
      target.contentEt = null;
      leftTvView.setOnClickListener(null);
      rightTvView.setOnClickListener(null);
    }
  }
}
