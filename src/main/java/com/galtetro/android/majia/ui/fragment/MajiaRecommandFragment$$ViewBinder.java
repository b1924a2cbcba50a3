/*
 * Binds MajiaRecommandFragment's banner pager field vpBanner to the vp_banner view and clears it
 * on unbind. The fragment's initViewData attaches an adapter to that field, so binding has to
 * happen first. The fragment's grid is found by hand and is not bound here.
 */
package com.galtetro.android.majia.ui.fragment;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class MajiaRecommandFragment$$ViewBinder<T extends MajiaRecommandFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MajiaRecommandFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.vpBanner = finder.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager2.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.vpBanner = null;

      this.target = null;
    }
  }
}
