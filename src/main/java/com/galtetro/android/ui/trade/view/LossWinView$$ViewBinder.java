/*
 * Connects a LossWinView's four TextView fields to the views found by id in a source, and later
 * clears them. bind creates an InnerUnbinder whose constructor does every lookup at once. The
 * returned Unbinder may be used at most once, after which the target's fields hold null.
 */
package com.galtetro.android.ui.trade.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class LossWinView$$ViewBinder<T extends LossWinView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LossWinView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is missing or the view has another type, ButterKnife
      // raises an error that names the field given in the quoted text.
      target.mTitleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
      target.mTitleMinView = finder.findRequiredViewAsType(source, R.id.title_view_min, "field 'mTitleMinView'", TextView.class);
      target.mRangeView = finder.findRequiredViewAsType(source, R.id.title_view_range, "field 'mRangeView'", TextView.class);
      target.mProfitView = finder.findRequiredViewAsType(source, R.id.title_view_profit, "field 'mProfitView'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each binding must be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleView = null;
      target.mTitleMinView = null;
      target.mRangeView = null;
      target.mProfitView = null;

      this.target = null;
    }
  }
}
