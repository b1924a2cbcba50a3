/*
 * Binds the help screen's page indicator and pager into the activity's fields after the base
 * binder has bound its own views, and clears those two fields again on unbind.
 */
package com.galtetro.android.ui;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;

import www.com.library.view.ScrollPoints;

public class UserHelpActivity$$ViewBinder<T extends UserHelpActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserHelpActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // A view missing from the layout, or of another type, makes the bind fail; the quoted text
      // names the field in that error.
      target.scrollPoints = finder.findRequiredViewAsType(source, R.id.scrollPoints, "field 'scrollPoints'", ScrollPoints.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.userhelp_page, "field 'viewPager'", ViewPager.class);
    }

    @Override public void unbind() {
      // The target is kept in a local before super.unbind() so these fields can still be cleared
      // after the base unbinder has run.
      T target = this.target;

      super.unbind();

      target.scrollPoints = null;
      target.viewPager = null;
    }
  }
}
