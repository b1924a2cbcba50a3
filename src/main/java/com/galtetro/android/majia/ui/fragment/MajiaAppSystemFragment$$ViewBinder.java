/*
 * Connects a MajiaAppSystemFragment to the four row views of its layout. bind returns an
 * InnerUnbinder whose constructor looks each row up by id in the source and writes it into the
 * fragment's public fields. unbind later sets those fields back to null. The fragment's
 * initViewData calls setOnClickListener on these fields, so binding has to run before it.
 */
package com.galtetro.android.majia.ui.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class MajiaAppSystemFragment$$ViewBinder<T extends MajiaAppSystemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MajiaAppSystemFragment> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call fails with an error that names the quoted field if the id
     * is missing from source or the view is not a ConstraintLayout.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.clMajiaAppSystemPrivacy = finder.findRequiredViewAsType(source, R.id.cl_majia_app_system_privacy, "field 'clMajiaAppSystemPrivacy'", ConstraintLayout.class);
      target.clMajiaAppSystemCustomerService = finder.findRequiredViewAsType(source, R.id.cl_majia_app_system_customer_service, "field 'clMajiaAppSystemCustomerService'", ConstraintLayout.class);
      target.clMajiaAppSystemAboutUs = finder.findRequiredViewAsType(source, R.id.cl_majia_app_system_about_us, "field 'clMajiaAppSystemAboutUs'", ConstraintLayout.class);
      target.clMajiaAppSystemClearCache = finder.findRequiredViewAsType(source, R.id.cl_majia_app_system_clear_cache, "field 'clMajiaAppSystemClearCache'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, because the last step below clears it; a second
      // call therefore throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.clMajiaAppSystemPrivacy = null;
      target.clMajiaAppSystemCustomerService = null;
      target.clMajiaAppSystemAboutUs = null;
      target.clMajiaAppSystemClearCache = null;

      // Clearing the reference is what makes the check above catch a repeated unbind.
      this.target = null;
    }
  }
}
