/*
 * Extends the base activity binder with one field. The constructor lets the parent bind its views
 * first, then injects the privacy back button, and unbind clears the parent bindings before
 * nulling that field.
 */
package com.galtetro.android.majia.ui;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class MajiaPrivacyActivity$$ViewBinder<T extends MajiaPrivacyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MajiaPrivacyActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MajiaPrivacyActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      target.imMajiaPrivacyBack = finder.findRequiredViewAsType(source, R.id.im_majia_privacy_back, "field 'imMajiaPrivacyBack'", ImageView.class);
    }

    @Override
    public void unbind() {
      // Copied to a local before super.unbind so the field can still be reached afterwards.
      T target = this.target;
      super.unbind();
      target.imMajiaPrivacyBack = null;
    }
  }
}
