/*
 * Binds the privacy activity's title TextView on top of the base activity's bindings and clears it
 * again on unbind.
 */
package com.galtetro.android.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;

public class PrivacyAcitivty$$ViewBinder<T extends PrivacyAcitivty> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PrivacyAcitivty> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Runs after the base bindings. Butterknife throws if R.id.tv_title is missing or is not a
      // TextView.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      // The target was saved in a local before super.unbind(), so tvTitle can still be cleared
      // after the base bindings are released.
      super.unbind();

      target.tvTitle = null;
    }
  }
}
