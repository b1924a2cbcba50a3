/*
 * Binds MajiaHomeFragment's banner pager, news list and news title fields by id. It also wires
 * three clickable views (about, customer service, focus) to the fragment's click methods. The
 * InnerUnbinder keeps its own references to those three views, because the fragment has no fields
 * for them, so unbind can detach their listeners. unbind may run only once; a second call throws.
 */
package com.galtetro.android.majia.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class MajiaHomeFragment$$ViewBinder<T extends MajiaHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MajiaHomeFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the click listener again, since the fragment stores no
     * reference to this view.
     */
    private View llAboutView;

    private View llCsView;

    private View llFocusView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.vpBanner = finder.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager2.class);
      target.rvHomeNews = finder.findRequiredViewAsType(source, R.id.rv_home_news, "field 'rvHomeNews'", RecyclerView.class);
      target.tvHomeNewsTitle = finder.findRequiredViewAsType(source, R.id.tv_home_news_title, "field 'tvHomeNewsTitle'", TextView.class);
      // findRequiredView fails with the quoted method description if ll_about is absent. No type
      // check is needed because only setOnClickListener is used on it.
      llAboutView = finder.findRequiredView(source, R.id.ll_about, "method 'onAboutClick'");
      // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a rapid
      // double tap reaches onAboutClick once.
      llAboutView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is the constructor parameter captured by the listener. The click methods are
          // package-private and reachable only because this binder shares the fragment's package.
          target.onAboutClick(p0);
        }
      });
      llCsView = finder.findRequiredView(source, R.id.ll_cs, "method 'onCsClick'");
      llCsView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCsClick(p0);
        }
      });
      llFocusView = finder.findRequiredView(source, R.id.ll_focus, "method 'onFocusClick'");
      llFocusView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFocusClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.vpBanner = null;
      target.rvHomeNews = null;
      target.tvHomeNewsTitle = null;

      // Listeners are removed before the views are dropped, so a tap after unbind no longer calls
      // into the fragment.
      llAboutView.setOnClickListener(null);
      llAboutView = null;
      llCsView.setOnClickListener(null);
      llCsView = null;
      llFocusView.setOnClickListener(null);
      llFocusView = null;

      this.target = null;
    }
  }
}
