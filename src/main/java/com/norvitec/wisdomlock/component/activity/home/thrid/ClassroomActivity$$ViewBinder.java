/*
 * Binds the views of ClassroomActivity's layout into its fields and routes taps on add_object_tv
 * and edit_tv to its click method, then undoes both on unbind. bind looks up each required view by
 * id and casts it into the target field. For the two clickable views it also records the view in
 * the returned InnerUnbinder, so unbind can detach their listeners before nulling every bound
 * field.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class ClassroomActivity$$ViewBinder<T extends ClassroomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
      target.card_view = finder.castView(view, R.id.card_view, "field 'card_view'");
    view = finder.findRequiredView(source, R.id.add_object_tv, "field 'add_object_tv' and method 'click'");
      target.add_object_tv = finder.castView(view, R.id.add_object_tv, "field 'add_object_tv'");
      unbinder.addObjectView = view;
      // Both buttons forward to the same target.click, which branches on the view id; the
      // debouncing listener filters out rapid repeat taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tv, "field 'edit_tv' and method 'click'");
      target.edit_tv = finder.castView(view, R.id.edit_tv, "field 'edit_tv'");
      unbinder.editView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.class_tv, "field 'class_tv'");
      target.class_tv = finder.castView(view, R.id.class_tv, "field 'class_tv'");
    view = finder.findRequiredView(source, R.id.title_et, "field 'title_et'");
      target.title_et = finder.castView(view, R.id.title_et, "field 'title_et'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
  protected static class InnerUnbinder<T extends ClassroomActivity> implements Unbinder {
    private T target;
    View addObjectView;
    View editView;


    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call on the same unbinder throws
      // instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
        target.card_view = null;
      // Listeners are cleared through the stored views rather than the target fields, because
      // those fields are nulled in the same step.
      addObjectView.setOnClickListener(null);      target.add_object_tv = null;
      editView.setOnClickListener(null);      target.edit_tv = null;
        target.class_tv = null;
        target.title_et = null;
    }
  }
}
