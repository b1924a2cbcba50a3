/*
 * Generated Butterknife binding for QuoteAllFragment. bind creates an InnerUnbinder, whose
 * constructor looks up the tab layout, view pager and banner in the source by id and stores them
 * in the fragment's package-private fields. unbind nulls those fields and may be called only once
 * per bind.
 */
package com.galtetro.android.ui.quote2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.galtetro.android.R;
import com.youth.banner.Banner;

import www.com.library.view.CustomViewPager;

public class QuoteAllFragment$$ViewBinder<T extends QuoteAllFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuoteAllFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view has another type; the quoted field name
      // is used in that error message.
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
      target.bannerOptional = finder.findRequiredViewAsType(source, R.id.banner, "field 'bannerOptional'", Banner.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTabLayout = null;
      target.mViewPager = null;
      target.bannerOptional = null;

      this.target = null;
    }
  }
}
