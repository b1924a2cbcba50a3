/*
 * Binds the views of the market close-order screen to the fields of its target fragment, on top of
 * what the base order binder already binds. The deviation view is also given a click listener that
 * calls selectDeviation. unbind reverses this: it clears every field it set and detaches that
 * listener. The constructor and unbind must stay in step, so any new binding needs a matching
 * clear.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.trade.view.TitleRangeView;
import com.galtetro.android.ui.views.NumericEdit;

public class MarketOrderCloseFragment$$ViewBinder<T extends MarketOrderCloseFragment> extends BaseOrderFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MarketOrderCloseFragment> extends BaseOrderFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Keeps the deviation view so unbind can detach its click listener; it is assigned only in the
     * constructor.
     */
    private View view2131296552;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The base binder runs first, so inherited fields are bound before this fragment's own
      // views.
      super(target, finder, source);

      target.mLotTitleView = finder.findRequiredViewAsType(source, R.id.morder_title_lot, "field 'mLotTitleView'", TitleRangeView.class);
      target.m_lotEditView = finder.findRequiredViewAsType(source, R.id.morder_input_lot, "field 'm_lotEditView'", NumericEdit.class);
      // One lookup serves both the field and the click handler, so the view stored in the field is
      // the same one that gets the listener.
      View view = finder.findRequiredView(source, R.id.deviation_type, "field 'm_deviationView' and method 'selectDeviation'");
      target.m_deviationView = (TextView) finder.castView(view, R.id.deviation_type, "field 'm_deviationView'");
      view2131296552 = view;
      // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open the
      // deviation picker twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.selectDeviation();
        }
      });
      target.m_closeprice = finder.findRequiredViewAsType(source, R.id.close_price, "field 'm_closeprice'", TextView.class);
      target.m_openprice = finder.findRequiredViewAsType(source, R.id.open_price, "field 'm_openprice'", TextView.class);
      target.m_profitloss = finder.findRequiredViewAsType(source, R.id.profit_loss, "field 'm_profitloss'", TextView.class);
      target.tvPositionCode = finder.findRequiredViewAsType(source, R.id.tv_position_code, "field 'tvPositionCode'", TextView.class);
      target.tvDirection = finder.findRequiredViewAsType(source, R.id.tv_dirction, "field 'tvDirection'", TextView.class);
      target.tvVolume = finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind, so the fields below can still be cleared whatever
      // the base unbinder does with its own reference.
      T target = this.target;

      super.unbind();

      target.mLotTitleView = null;
      target.m_lotEditView = null;
      target.m_deviationView = null;
      target.m_closeprice = null;
      target.m_openprice = null;
      target.m_profitloss = null;
      target.tvPositionCode = null;
      target.tvDirection = null;
      target.tvVolume = null;

      // Detaching the listener stops the view from holding on to the fragment after unbinding.
      view2131296552.setOnClickListener(null);
      view2131296552 = null;
    }
  }
}
