/*
 * Finds the name field and delete icon of a ChangeHouseNameActivity by id, casts them into the
 * target's fields, and returns an unbinder that sets both fields back to null. bind and unbind
 * must list the same fields.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class ChangeHouseNameActivity$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.ChangeHouseNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView raises an error naming the field if the layout lacks this id.
    target.nameEt = finder.castView((View) finder.findRequiredView(source, R.id.name_et, "field 'nameEt'"), R.id.name_et, "field 'nameEt'");
    target.deleteIv = finder.castView((View) finder.findRequiredView(source, R.id.delete_iv, "field 'deleteIv'"), R.id.delete_iv, "field 'deleteIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.ChangeHouseNameActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass unbinder can override it to clear further fields.
     */
    protected void unbind(T target) {
      target.nameEt = null;
      target.deleteIv = null;
    }
  }
}
