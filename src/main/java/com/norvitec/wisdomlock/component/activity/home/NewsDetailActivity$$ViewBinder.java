/*
 * Butter Knife view binding for NewsDetailActivity: bind looks up four views in the source by
 * resource id, casts each to its field's type and assigns it to the target, then returns an
 * unbinder that later nulls those same fields. findRequiredView fails at bind time when an id is
 * absent, so the layout and the fields must stay in step.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrolor.bluetoothapp.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.dateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'"), R.id.date_tv, "field 'dateTv'");
    target.iv = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any second call throw instead of silently
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so that a subclass unbinder returned by createUnbinder can clear extra fields; it
     * must clear exactly the fields that bind assigns.
     */
    protected void unbind(T target) {
      target.webView = null;
      target.titleTv = null;
      target.dateTv = null;
      target.iv = null;
    }
  }
}
