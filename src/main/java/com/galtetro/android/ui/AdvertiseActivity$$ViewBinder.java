/*
 * Binds the ad image and skip label on top of the base binder's views, and routes skip-label
 * clicks to target.skip. The clicked view is kept in skipClickView so unbind can detach its
 * listener as well as clear the target's fields.
 */
package com.galtetro.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;

public class AdvertiseActivity$$ViewBinder<T extends AdvertiseActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AdvertiseActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View skipClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.adImage = finder.findRequiredViewAsType(source, R.id.iv_ad, "field 'adImage'", ImageView.class);
      // One lookup serves both the field and the click method, so the error description names
      // both.
      View view = finder.findRequiredView(source, R.id.tv_skip, "field 'skip' and method 'skip'");
      target.skip = finder.castView(view, R.id.tv_skip, "field 'skip'");
      skipClickView = view;
      // The debouncing listener ignores clicks arriving in quick succession, so a double tap does
      // not run skip twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.skip(clicked);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.adImage = null;
      target.skip = null;

      // Dropping the listener releases the anonymous class's hold on target.
      skipClickView.setOnClickListener(null);
      skipClickView = null;
    }
  }
}
