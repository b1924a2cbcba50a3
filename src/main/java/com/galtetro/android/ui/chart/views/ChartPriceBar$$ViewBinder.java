/*
 * Binds ChartPriceBar's views. bind creates an InnerUnbinder, whose constructor looks up nine
 * views by id and assigns them to the bar's package-private fields. These cover latest price,
 * change, percent, open, high, close, low, expiry text and the expiry container.
 * findRequiredViewAsType throws if an id is absent or the view has the wrong type, so binding
 * either fills every field or fails. unbind nulls the same nine fields and then the target, so the
 * bar holds no view references afterwards. Calling it a second time throws IllegalStateException.
 */
package com.galtetro.android.ui.chart.views;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class ChartPriceBar$$ViewBinder<T extends ChartPriceBar> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends ChartPriceBar> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each string names the field in the error raised when the view cannot be found or cast.
      target.mNewPriceView = finder.findRequiredViewAsType(source, R.id.price_new, "field 'mNewPriceView'", TextView.class);
      target.mRangeView = finder.findRequiredViewAsType(source, R.id.price_range, "field 'mRangeView'", TextView.class);
      target.mPrecentView = finder.findRequiredViewAsType(source, R.id.price_precent, "field 'mPrecentView'", TextView.class);
      target.mOpenView = finder.findRequiredViewAsType(source, R.id.price_open, "field 'mOpenView'", TextView.class);
      target.mHighView = finder.findRequiredViewAsType(source, R.id.price_high, "field 'mHighView'", TextView.class);
      target.mCloseView = finder.findRequiredViewAsType(source, R.id.price_close, "field 'mCloseView'", TextView.class);
      target.mLowView = finder.findRequiredViewAsType(source, R.id.price_low, "field 'mLowView'", TextView.class);
      target.mExpiryTime = finder.findRequiredViewAsType(source, R.id.expiry_time, "field 'mExpiryTime'", TextView.class);
      target.llExpiryTime = finder.findRequiredViewAsType(source, R.id.ll_expiry_time, "field 'llExpiryTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, because it clears target as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNewPriceView = null;
      target.mRangeView = null;
      target.mPrecentView = null;
      target.mOpenView = null;
      target.mHighView = null;
      target.mCloseView = null;
      target.mLowView = null;
      target.mExpiryTime = null;
      target.llExpiryTime = null;

      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }
}
