/*
 * Binds the nine TextView fields of a ProfitAdapter row holder to their views by resource id, and
 * clears them again. bind returns an InnerUnbinder whose constructor does the lookups; unbind
 * later nulls every field it set.
 */
package com.galtetro.android.ui.positions;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class ProfitAdapter$ListItemView$$ViewBinder<T extends ProfitAdapter.ListItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target so unbind can clear exactly the fields that were filled. Once target is null,
   * a later unbind fails.
   */
  protected static class InnerUnbinder<T extends ProfitAdapter.ListItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name ends up in the error raised when the id is missing or the view is
      // not a TextView, so a bad layout fails at bind time, not on first use.
      target.prdnameV = finder.findRequiredViewAsType(source, R.id.trade_prd_name, "field 'prdnameV'", TextView.class);
      target.timeV = finder.findRequiredViewAsType(source, R.id.trade_time, "field 'timeV'", TextView.class);
      target.lotV = finder.findRequiredViewAsType(source, R.id.trade_type, "field 'lotV'", TextView.class);
      target.donePrice = finder.findRequiredViewAsType(source, R.id.trade_open_price, "field 'donePrice'", TextView.class);
      target.closePrice = finder.findRequiredViewAsType(source, R.id.trade_close_price, "field 'closePrice'", TextView.class);
      target.profitV = finder.findRequiredViewAsType(source, R.id.trade_profit, "field 'profitV'", TextView.class);
      target.commissionV = finder.findRequiredViewAsType(source, R.id.trade_Commission, "field 'commissionV'", TextView.class);
      target.swapV = finder.findRequiredViewAsType(source, R.id.trade_Swap, "field 'swapV'", TextView.class);
      target.orderIdV = finder.findRequiredViewAsType(source, R.id.trade_order_id, "field 'orderIdV'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.prdnameV = null;
      target.timeV = null;
      target.lotV = null;
      target.donePrice = null;
      target.closePrice = null;
      target.profitV = null;
      target.commissionV = null;
      target.swapV = null;
      target.orderIdV = null;

      // Dropping the reference lets the row holder be collected and marks this unbinder as used.
      this.target = null;
    }
  }
}
