/*
 * Generated Butter Knife binder that fills the view fields of a TradeOrderActivity from its layout
 * and clears them again on unbind. bind creates an InnerUnbinder, whose constructor first lets the
 * BaseActivity binder bind the inherited fields and then looks up this screen's views by resource
 * id. Required lookups fail at bind time if the view is absent. Optional lookups leave the field
 * null, so the price views and the buy and sell layouts may be missing from a layout.
 */
package com.galtetro.android.ui.trade;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

import www.com.library.view.PriceTextView;

public class TradeOrderActivity$$ViewBinder<T extends TradeOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder keeps the target so that unbind can null the same fields later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradeOrderActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredView* throws if the id is missing from the layout, naming the field in the
      // description string so the failing binding is easy to spot.
      target.m_errorTextView = finder.findRequiredViewAsType(source, R.id.morder_alarm_title, "field 'm_errorTextView'", TextView.class);
      target.mProgress = finder.findRequiredView(source, R.id.loading_progress_layout, "field 'mProgress'");
      target.mProgressLayout = finder.findRequiredView(source, R.id.loading_view_layout, "field 'mProgressLayout'");
      target.tvSymbolName = finder.findRequiredViewAsType(source, R.id.tv_symbol_name, "field 'tvSymbolName'", TextView.class);
      target.tvSymbolNameEn = finder.findRequiredViewAsType(source, R.id.tv_symbol_name_en, "field 'tvSymbolNameEn'", TextView.class);
      target.rlPriceZone = finder.findRequiredViewAsType(source, R.id.rl_price_zone, "field 'rlPriceZone'", RelativeLayout.class);
      target.llOrderTypeZone = finder.findRequiredViewAsType(source, R.id.ll_order_type_zone, "field 'llOrderTypeZone'", LinearLayout.class);
      target.drawLayout = finder.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawLayout'", DrawerLayout.class);
      target.tvMarketOrder = finder.findRequiredViewAsType(source, R.id.tv_market_order, "field 'tvMarketOrder'", TextView.class);
      target.tvPending = finder.findRequiredViewAsType(source, R.id.tv_pending, "field 'tvPending'", TextView.class);
      // The six optional price views below come from findOptionalView*, which returns null rather
      // than throwing when the id is absent.
      target.m_sellLayout = finder.findOptionalView(source, R.id.sell_price_layout);
      target.m_buyLayout = finder.findOptionalView(source, R.id.buy_price_layout);
      target.m_buypriceView = finder.findOptionalViewAsType(source, R.id.current_ask_price, "field 'm_buypriceView'", PriceTextView.class);
      target.m_sellpriceView = finder.findOptionalViewAsType(source, R.id.current_bid_price, "field 'm_sellpriceView'", PriceTextView.class);
      target.m_sellImage = finder.findOptionalViewAsType(source, R.id.sell_price_icon, "field 'm_sellImage'", ImageView.class);
      target.m_buyImage = finder.findOptionalViewAsType(source, R.id.buy_price_icon, "field 'm_buyImage'", ImageView.class);
      target.tvSpread = finder.findRequiredViewAsType(source, R.id.tv_spread, "field 'tvSpread'", TextView.class);
    }

    @Override public void unbind() {
      // The target is copied to a local before the base unbind runs, so the nulling below does not
      // depend on what the base does with its own reference.
      T target = this.target;

      super.unbind();

      // Every field bound in the constructor is reset here, so views do not outlive the unbind.
      target.m_errorTextView = null;
      target.mProgress = null;
      target.mProgressLayout = null;
      target.tvSymbolName = null;
      target.tvSymbolNameEn = null;
      target.rlPriceZone = null;
      target.llOrderTypeZone = null;
      target.drawLayout = null;
      target.tvMarketOrder = null;
      target.tvPending = null;
      target.m_sellLayout = null;
      target.m_buyLayout = null;
      target.m_buypriceView = null;
      target.m_sellpriceView = null;
      target.m_sellImage = null;
      target.m_buyImage = null;
      target.tvSpread = null;
    }
  }
}
