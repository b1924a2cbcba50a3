/*
 * Binds the five text views of the modify-stop screen onto MarketOrderModifyFragment after the
 * base order binder has bound its own views, and clears them again on unbind. The fragment reads
 * these fields in its layout and price-update code.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;

public class MarketOrderModifyFragment$$ViewBinder<T extends MarketOrderModifyFragment> extends BaseOrderFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Each lookup is required, so a layout without one of these ids fails at bind time instead of
   * leaving a null field. The base constructor runs first, so the inherited views are bound before
   * these.
   */
  protected static class InnerUnbinder<T extends MarketOrderModifyFragment> extends BaseOrderFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.tvPositionCode = finder.findRequiredViewAsType(source, R.id.tv_position_code, "field 'tvPositionCode'", TextView.class);
      target.tvDirection = finder.findRequiredViewAsType(source, R.id.tv_dirction, "field 'tvDirection'", TextView.class);
      target.tvVolume = finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
      target.m_closeprice = finder.findRequiredViewAsType(source, R.id.close_price, "field 'm_closeprice'", TextView.class);
      target.m_openprice = finder.findRequiredViewAsType(source, R.id.open_price, "field 'm_openprice'", TextView.class);
    }

    @Override public void unbind() {
      // The target is kept in a local taken before super.unbind() runs, so the five fields below
      // can still be nulled.
      T target = this.target;
      super.unbind();

      target.tvPositionCode = null;
      target.tvDirection = null;
      target.tvVolume = null;
      target.m_closeprice = null;
      target.m_openprice = null;
    }
  }
}
