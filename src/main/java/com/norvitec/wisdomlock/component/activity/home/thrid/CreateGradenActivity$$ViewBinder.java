/*
 * Binds the class-garden editor's five views and wires its two option text views to the activity's
 * click method. Each view is fetched as required and cast into its field. The two clickable views
 * are also kept on the unbinder so their listeners can be removed later. unbind nulls every field
 * and clears both listeners; a second call throws because the target is dropped after the first.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belrolor.bluetoothapp.R;

public class CreateGradenActivity$$ViewBinder<T extends CreateGradenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CreateGradenActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pic_rv, "field 'pic_rv'");
    target.pic_rv = (RecyclerView) finder.castView(view, R.id.pic_rv, "field 'pic_rv'");
    view = finder.findRequiredView(source, R.id.title_et, "field 'titleEt'");
    target.titleEt = (EditText) finder.castView(view, R.id.title_et, "field 'titleEt'");
    view = finder.findRequiredView(source, R.id.content_et, "field 'contentEt'");
    target.contentEt = (EditText) finder.castView(view, R.id.content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.shi_tv, "field 'shiTv' and method 'click'");
    target.shiTv = (TextView) finder.castView(view, R.id.shi_tv, "field 'shiTv'");
    // Kept on the unbinder so unbind can remove this listener even after the activity's field has
    // been nulled.
    unbinder.shiTvView = view;
    // The debouncing listener forwards each accepted click to target.click with the clicked view,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fou_tv, "field 'fouTv' and method 'click'");
    target.fouTv = (TextView) finder.castView(view, R.id.fou_tv, "field 'fouTv'");
    unbinder.fouTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CreateGradenActivity> implements Unbinder {
    private T target;

    /**
     * Set only in bind; unbind dereferences it and fouTvView, so unbind relies on bind having run
     * first.
     */
    View shiTvView;

    View fouTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Null target means this unbinder has already run, so repeat calls fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pic_rv = null;
      target.titleEt = null;
      target.contentEt = null;
      // Clearing the listener drops the anonymous class's captured reference to the activity.
      shiTvView.setOnClickListener(null);
      target.shiTv = null;
      fouTvView.setOnClickListener(null);
      target.fouTv = null;
    }
  }
}
