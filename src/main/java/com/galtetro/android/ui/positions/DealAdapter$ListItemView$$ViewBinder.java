/*
 * Fills the six text views of a deal list row by resource id and clears them again on unbind. bind
 * creates an InnerUnbinder whose constructor does every lookup at once. Each lookup is required,
 * so a row layout missing any of these ids fails at bind time. No listener is attached, so unbind
 * only nulls the fields. Calling unbind a second time throws.
 */
package com.galtetro.android.ui.positions;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class DealAdapter$ListItemView$$ViewBinder<T extends DealAdapter.ListItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DealAdapter.ListItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.prdnameV = finder.findRequiredViewAsType(source, R.id.trade_prd_name, "field 'prdnameV'", TextView.class);
      target.dirV = finder.findRequiredViewAsType(source, R.id.trade_dir, "field 'dirV'", TextView.class);
      target.orderIdV = finder.findRequiredViewAsType(source, R.id.trade_order_id, "field 'orderIdV'", TextView.class);
      target.typeV = finder.findRequiredViewAsType(source, R.id.trade_type, "field 'typeV'", TextView.class);
      target.lotV = finder.findRequiredViewAsType(source, R.id.trade_lot, "field 'lotV'", TextView.class);
      target.timeV = finder.findRequiredViewAsType(source, R.id.trade_time, "field 'timeV'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.prdnameV = null;
      target.dirV = null;
      target.orderIdV = null;
      target.typeV = null;
      target.lotV = null;
      target.timeV = null;

      this.target = null;
    }
  }
}
