/*
 * Wires TradeDetailActivity's layout to its fields and click handlers. bind returns an
 * InnerUnbinder. After the base binder runs, its constructor looks up thirteen required TextViews
 * by id and assigns them to the activity's tv_ fields. It then attaches debouncing click listeners
 * on history_back and history_cs that call onClickBack and onClickCs. unbind reverses this by
 * clearing the same fields and detaching both listeners.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class TradeDetailActivity$$ViewBinder<T extends TradeDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradeDetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept so that unbind can remove the listener from the same view it was attached to.
     */
    private View historyBackView;

    private View historyCsView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails, with the quoted description in its error, if the id is
      // absent or the view is not a TextView, so the layout must contain every one of these ids.
      target.tv_deal_time = finder.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tv_deal_time'", TextView.class);
      target.tv_deal_id = finder.findRequiredViewAsType(source, R.id.tv_deal_id, "field 'tv_deal_id'", TextView.class);
      target.tv_product_name = finder.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
      target.tv_order_type = finder.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
      target.tv_report_type = finder.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tv_report_type'", TextView.class);
      target.tv_direction = finder.findRequiredViewAsType(source, R.id.tv_direction, "field 'tv_direction'", TextView.class);
      target.tv_volume = finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
      target.tv_open_price = finder.findRequiredViewAsType(source, R.id.tv_open_price, "field 'tv_open_price'", TextView.class);
      target.tv_close_price = finder.findRequiredViewAsType(source, R.id.tv_close_price, "field 'tv_close_price'", TextView.class);
      target.tv_profit = finder.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", TextView.class);
      target.tv_swap = finder.findRequiredViewAsType(source, R.id.tv_swap, "field 'tv_swap'", TextView.class);
      target.tv_commission = finder.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
      target.tv_position_id = finder.findRequiredViewAsType(source, R.id.tv_position_id, "field 'tv_position_id'", TextView.class);
      View view;
      // The view is looked up without a cast because only its click listener is needed; the
      // description names the handler method for the error message.
      view = finder.findRequiredView(source, R.id.history_back, "method 'onClickBack'");
      historyBackView = view;
      // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
      // onClickBack once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBack();
        }
      });
      view = finder.findRequiredView(source, R.id.history_cs, "method 'onClickCs'");
      historyCsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCs();
        }
      });
    }

    @Override
    public void unbind() {
      // Captured before super.unbind() so the clearing below does not depend on what the base
      // unbind does with this.target.
      T target = this.target;
      super.unbind();

      target.tv_deal_time = null;
      target.tv_deal_id = null;
      target.tv_product_name = null;
      target.tv_order_type = null;
      target.tv_report_type = null;
      target.tv_direction = null;
      target.tv_volume = null;
      target.tv_open_price = null;
      target.tv_close_price = null;
      target.tv_profit = null;
      target.tv_swap = null;
      target.tv_commission = null;
      target.tv_position_id = null;
      // Detaching the listener drops the anonymous class's reference to target, letting the
      // activity be collected once its fields are also cleared.
      historyBackView.setOnClickListener(null);
      historyBackView = null;
      historyCsView.setOnClickListener(null);
      historyCsView = null;
    }
  }
}
