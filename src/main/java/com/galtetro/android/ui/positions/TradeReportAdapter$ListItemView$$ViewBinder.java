/*
 * Fills the eleven public TextView fields of a TradeReportAdapter row holder from its item view
 * and clears them again on unbind. Each lookup goes through findRequiredViewAsType, which requires
 * the view to exist and be a TextView, so a layout without one of these ids fails at bind time
 * rather than later. No click listeners are set, so no views are held apart from the target's own
 * fields, and unbind only has to null those fields and the target.
 */
package com.galtetro.android.ui.positions;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class TradeReportAdapter$ListItemView$$ViewBinder<T extends TradeReportAdapter.ListItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradeReportAdapter.ListItemView> implements Unbinder {
    protected T target;

    /**
     * Lookups run in a fixed order against source, the row's item view, and the first missing or
     * mistyped view ends binding with an error naming that field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.prdnameV = finder.findRequiredViewAsType(source, R.id.trade_prd_name, "field 'prdnameV'", TextView.class);
      target.prdSubnameV = finder.findRequiredViewAsType(source, R.id.trade_sub_name, "field 'prdSubnameV'", TextView.class);
      target.timeV = finder.findRequiredViewAsType(source, R.id.trade_time, "field 'timeV'", TextView.class);
      target.tvVolume = finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
      target.tvDirection = finder.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
      // Note the pairing: the donePrice field is filled from the open-price id and closePrice from
      // the close-price id.
      target.donePrice = finder.findRequiredViewAsType(source, R.id.trade_open_price, "field 'donePrice'", TextView.class);
      target.closePrice = finder.findRequiredViewAsType(source, R.id.trade_close_price, "field 'closePrice'", TextView.class);
      target.profitV = finder.findRequiredViewAsType(source, R.id.trade_profit, "field 'profitV'", TextView.class);
      target.tvDealCode = finder.findRequiredViewAsType(source, R.id.tv_deal_code, "field 'tvDealCode'", TextView.class);
      target.commissionV = finder.findRequiredViewAsType(source, R.id.trade_Commission, "field 'commissionV'", TextView.class);
      target.swapV = finder.findRequiredViewAsType(source, R.id.trade_Swap, "field 'swapV'", TextView.class);
    }

    @Override
    public void unbind() {
      // Calling unbind twice throws; the null target is the only record that bindings were
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.prdnameV = null;
      target.prdSubnameV = null;
      target.timeV = null;
      target.tvVolume = null;
      target.tvDirection = null;
      target.donePrice = null;
      target.closePrice = null;
      target.profitV = null;
      target.tvDealCode = null;
      target.commissionV = null;
      target.swapV = null;

      // Clearing target makes any later unbind fail fast instead of touching a released holder.
      target = null;
    }
  }
}
