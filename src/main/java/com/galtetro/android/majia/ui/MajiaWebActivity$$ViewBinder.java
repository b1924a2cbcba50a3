/*
 * Adds the WebView field and a debounced back button to the base activity bindings of
 * MajiaWebActivity. The parent constructor runs first. unbind clears the parent bindings, then the
 * WebView field, then the back listener.
 */
package com.galtetro.android.majia.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class MajiaWebActivity$$ViewBinder<T extends MajiaWebActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MajiaWebActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.webLocal = finder.findRequiredViewAsType(source, R.id.web_local, "field 'webLocal'", WebView.class);

      View view;
      // iv_back is used only as a click target; the view is kept so unbind can detach its
      // listener.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBack();
        }
      });
    }

    @Override
    public void unbind() {
      // Copied before super.unbind so the field and listener can still be cleared afterwards.
      T target = this.target;
      super.unbind();
      target.webLocal = null;

      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
