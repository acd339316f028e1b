/*
 * Looks up four views of a ChangeFriendNameActivity by resource id, casts each into the matching
 * field of the target, and returns an unbinder that later sets those same fields to null. bind and
 * InnerUnbinder.unbind must cover the same fields, so a field added to one also needs adding to
 * the other.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;

public class ChangeFriendNameActivity$$ViewBinder<T extends com.norvitec.wisdomlock.component.activity.home.ChangeFriendNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply its own InnerUnbinder here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field name if the layout has no view with this id, so
    // all four ids must exist in the bound layout.
    target.nameEt = finder.castView((View) finder.findRequiredView(source, R.id.name_et, "field 'nameEt'"), R.id.name_et, "field 'nameEt'");
    target.itemIv = finder.castView((View) finder.findRequiredView(source, R.id.item_iv, "field 'itemIv'"), R.id.item_iv, "field 'itemIv'");
    target.nameTv = finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
    target.phoneTv = finder.castView((View) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'"), R.id.phone_tv, "field 'phoneTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.norvitec.wisdomlock.component.activity.home.ChangeFriendNameActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.nameEt = null;
      target.itemIv = null;
      target.nameTv = null;
      target.phoneTv = null;
    }
  }
}
