/*
 * Connects an AccountChangeView to its inflated layout through ButterKnife. bind creates an
 * InnerUnbinder, and its constructor looks up each required view by id, casts it into the target's
 * package-private fields and attaches debounced click listeners that forward to onGuestClick and
 * onRealClick. The unbinder keeps the two clickable views so unbind can detach their listeners
 * later. unbind nulls every field and works only once.
 */
package com.galtetro.android.ui.quote2.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintImageView;

public class AccountChangeView$$ViewBinder<T extends AccountChangeView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new unbinder is made on each call, and all lookups and listener wiring happen in its
    // constructor, so a required id missing from source fails here rather than on the first click.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccountChangeView> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener after the target's field has been nulled.
     */
    private View boundOneLayout;

    private View boundTwoLayout;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The same view is both the mOneLayout field and the onGuestClick trigger, so it is fetched
      // once as a plain View, then cast, and kept for unbind.
      view = finder.findRequiredView(source, R.id.one_layout, "field 'mOneLayout' and method 'onGuestClick'");
      target.mOneLayout = (LinearLayout) finder.castView(view, R.id.one_layout, "field 'mOneLayout'");
      boundOneLayout = view;
      // The debouncing listener ignores clicks repeated in quick succession before the target's
      // own fast-double-click check runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGuestClick();
        }
      });
      view = finder.findRequiredView(source, R.id.two_layout, "field 'mTwoLayout' and method 'onRealClick'");
      target.mTwoLayout = (LinearLayout) finder.castView(view, R.id.two_layout, "field 'mTwoLayout'");
      boundTwoLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRealClick();
        }
      });
      // These three views only display state and get no listeners, so unbind needs no separate
      // reference to them.
      target.mUpView = finder.findRequiredViewAsType(source, R.id.tv_up, "field 'mUpView'", TextView.class);
      target.mDownView = finder.findRequiredViewAsType(source, R.id.tv_down, "field 'mDownView'", TextView.class);
      target.mArrowup = finder.findRequiredViewAsType(source, R.id.arrow_up, "field 'mArrowup'", TintImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOneLayout = null;
      target.mTwoLayout = null;
      target.mUpView = null;
      target.mDownView = null;
      target.mArrowup = null;

      // Removing the listeners drops the anonymous objects that capture target.
      boundOneLayout.setOnClickListener(null);
      boundOneLayout = null;
      boundTwoLayout.setOnClickListener(null);
      boundTwoLayout = null;

      this.target = null;
    }
  }
}
