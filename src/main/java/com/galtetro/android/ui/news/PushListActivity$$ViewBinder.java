/*
 * Binds the push list screen's notification banner, tab strip and pager to the activity's fields
 * once the base binding has run, and routes banner clicks through a debounced listener to
 * goNotificationSetting. unbind reverses both steps: the base unbind runs first, then the three
 * fields are cleared and the banner's listener is detached.
 */
package com.galtetro.android.ui.news;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class PushListActivity$$ViewBinder<T extends PushListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PushListActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View viewLlNotification;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      view = finder.findRequiredView(source, R.id.ll_notification, "field 'llNotification' and method 'goNotificationSetting'");
      target.llNotification = finder.castView(view, R.id.ll_notification, "field 'llNotification'");
      // The banner view is kept here so that unbind can still remove its click listener after the
      // target's field has been set to null.
      viewLlNotification = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goNotificationSetting(p0);
        }
      });
      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      // The target is captured before super.unbind(), so the field clears below keep a reference
      // no matter what the base unbind does to its own state.
      T target = this.target;

      super.unbind();
      target.llNotification = null;
      target.tab = null;
      target.viewPager = null;

      viewLlNotification.setOnClickListener(null);
      viewLlNotification = null;
    }
  }
}
