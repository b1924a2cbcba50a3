/*
 * Binds the views of NewOrderActivity's layout into its fields and attaches its click handlers,
 * after the base binder has done its own binding. bind only creates an InnerUnbinder, and that
 * constructor performs every lookup against the given source through the Finder. Required lookups
 * fail at bind time when the id is missing, while optional ones may leave a field null. Each
 * clickable view is also kept in a private field so that unbind can remove its listener. unbind
 * runs the base unbind first, then nulls every field it set on the target and detaches every
 * listener.
 */
package com.galtetro.android.ui.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;
import com.galtetro.android.ui.trade.view.OrderBottomView;
import com.galtetro.android.ui.trade.view.TitleRangeView;
import com.galtetro.android.ui.views.NumericEdit;

import www.com.library.view.PriceTextView;

/**
 * Generic in T so that a subclass of the activity can reuse these bindings with its own binder
 * type.
 */
public class NewOrderActivity$$ViewBinder<T extends NewOrderActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Returns the Unbinder the caller must keep and call at teardown; all lookups and listener
    // wiring happen inside this constructor call.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewOrderActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of these fields holds one view that received a click listener in the constructor, so
     * unbind can remove that listener; each is set once and nulled in unbind.
     */
    private View view2131297730;

    private View view2131297706;

    private View view2131296414;

    private View view2131297373;

    private View view2131296441;

    private View view2131296552;

    private View view2131297663;

    private View view2131297662;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base binder runs first, so everything it binds is in place before this class adds its
      // own fields and handlers.
      super(target, finder, source);

      View view;
      // A required lookup throws when the id is absent from the inflated layout, so a layout
      // without one of these views fails here rather than with a later null dereference in the
      // activity.
      target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.draw_layout, "field 'mDrawerLayout'", DrawerLayout.class);
      target.tvSymbolName = finder.findRequiredViewAsType(source, R.id.tv_symbol_name, "field 'tvSymbolName'", TextView.class);
      target.tvSymbolNameEn = finder.findRequiredViewAsType(source, R.id.tv_symbol_name_en, "field 'tvSymbolNameEn'", TextView.class);
      // The description string only feeds the error message for a missing view; this view is
      // assigned to a field and also given a click handler.
      view = finder.findRequiredView(source, R.id.tv_pending, "field 'tvPending' and method 'onSelectPending'");
      target.tvPending = finder.castView(view, R.id.tv_pending, "field 'tvPending'");
      view2131297730 = view;
      // DebouncingOnClickListener suppresses repeat clicks that arrive before the first one has
      // been handled, so a fast double tap reaches onSelectPending once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelectPending(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_market_order, "field 'tvMarketOrder' and method 'onSelectOrder'");
      target.tvMarketOrder = finder.castView(view, R.id.tv_market_order, "field 'tvMarketOrder'");
      view2131297706 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelectOrder(p0);
        }
      });
      target.rvCata = finder.findRequiredViewAsType(source, R.id.rv_cata, "field 'rvCata'", RecyclerView.class);
      target.rvSymbol = finder.findRequiredViewAsType(source, R.id.rv_symbol, "field 'rvSymbol'", RecyclerView.class);
      // Optional lookup: mBottomview stays null if the layout has no bottom_view, unlike the
      // required views around it.
      target.mBottomview = finder.findOptionalViewAsType(source, R.id.bottom_view, "field 'mBottomview'", OrderBottomView.class);
      // The message names only the method, but the view is still cast into m_ConfirmButton; its
      // click calls submitTrade, which adds its own double-click and network checks.
      view = finder.findRequiredView(source, R.id.btn_custom_confirm, "method 'submitTrade'");
      target.m_ConfirmButton = finder.castView(view, R.id.btn_custom_confirm, "field 'm_ConfirmButton'");
      view2131296414 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitTrade();
        }
      });
      // Stored as a plain View; tapping it switches the order direction to sell.
      view = finder.findRequiredView(source, R.id.sell_price_layout, "method 'changeSellDir'");
      target.m_sellLayout = view;
      view2131297373 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changeSellDir();
        }
      });
      view = finder.findRequiredView(source, R.id.buy_price_layout, "method 'changeBuyDir'");
      target.m_buyLayout = view;
      view2131296441 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changeBuyDir();
        }
      });
      // The bid and ask price views and the two icons are optional, so any of them can be null
      // after binding.
      target.m_buypriceView = finder.findOptionalViewAsType(source, R.id.current_ask_price, "field 'm_buypriceView'", PriceTextView.class);
      target.m_sellpriceView = finder.findOptionalViewAsType(source, R.id.current_bid_price, "field 'm_sellpriceView'", PriceTextView.class);
      // The price and lot inputs and their titles are required; the activity's text listener
      // compares against both inputs on every change.
      target.mPriceTitleView = finder.findRequiredViewAsType(source, R.id.morder_title_price, "field 'mPriceTitleView'", TitleRangeView.class);
      target.m_priceEditView = finder.findRequiredViewAsType(source, R.id.morder_input_price, "field 'm_priceEditView'", NumericEdit.class);
      target.m_sellImage = finder.findOptionalViewAsType(source, R.id.sell_price_icon, "field 'm_sellImage'", ImageView.class);
      target.m_buyImage = finder.findOptionalViewAsType(source, R.id.buy_price_icon, "field 'm_buyImage'", ImageView.class);
      target.m_lotEditView = finder.findRequiredViewAsType(source, R.id.morder_input_lot, "field 'm_lotEditView'", NumericEdit.class);
      target.mMarginView = finder.findRequiredViewAsType(source, R.id.margin_view, "field 'mMarginView'", TextView.class);
      target.mAvailView = finder.findRequiredViewAsType(source, R.id.avail_view, "field 'mAvailView'", TextView.class);
      target.mLotTitleView = finder.findRequiredViewAsType(source, R.id.morder_title_lot, "field 'mLotTitleView'", TitleRangeView.class);
      target.mLotListView = finder.findRequiredViewAsType(source, R.id.lot_tabs, "field 'mLotListView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.deviation_type, "field 'm_deviationView' and method 'selectDeviation'");
      target.m_deviationView = finder.castView(view, R.id.deviation_type, "field 'm_deviationView'");
      view2131296552 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectDeviation();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_expire_week, "field 'tvExpireWeek' and method 'onSelectExpireWeek'");
      target.tvExpireWeek = finder.castView(view, R.id.tv_expire_week, "field 'tvExpireWeek'");
      view2131297663 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelectExpireWeek(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_expire_today, "field 'tvExpireToday' and method 'onSelectExpireToday'");
      target.tvExpireToday = finder.castView(view, R.id.tv_expire_today, "field 'tvExpireToday'");
      view2131297662 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelectExpireToday(p0);
        }
      });
      // These three containers are shown or hidden by the activity when it switches between the
      // market and pending layouts.
      target.rlPriceZone = finder.findRequiredViewAsType(source, R.id.morder_container_price, "field 'rlPriceZone'", RelativeLayout.class);
      target.llExpiryZone = finder.findRequiredViewAsType(source, R.id.ll_expiry_zone, "field 'llExpiryZone'", LinearLayout.class);
      target.rlOffsetZone = finder.findRequiredViewAsType(source, R.id.rl_offset_zone, "field 'rlOffsetZone'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind, so the clearing below does not depend
      // on the base keeping its reference.
      T target = this.target;
      super.unbind();
      // Nulling every bound field keeps the view hierarchy from staying reachable through the
      // activity object after teardown.
      target.mDrawerLayout = null;
      target.tvSymbolName = null;
      target.tvSymbolNameEn = null;
      target.tvPending = null;
      target.tvMarketOrder = null;
      target.rvCata = null;
      target.rvSymbol = null;
      target.mBottomview = null;
      target.m_ConfirmButton = null;
      target.m_sellLayout = null;
      target.m_buyLayout = null;
      target.m_buypriceView = null;
      target.m_sellpriceView = null;
      target.mPriceTitleView = null;
      target.m_priceEditView = null;
      target.m_sellImage = null;
      target.m_buyImage = null;
      target.m_lotEditView = null;
      target.mMarginView = null;
      target.mAvailView = null;
      target.mLotTitleView = null;
      target.mLotListView = null;
      target.m_deviationView = null;
      target.tvExpireWeek = null;
      target.tvExpireToday = null;
      target.rlPriceZone = null;
      target.llExpiryZone = null;
      target.rlOffsetZone = null;

      // Each listener captured the target, so it is detached before the view reference is dropped;
      // otherwise the view would keep the activity reachable.
      view2131297730.setOnClickListener(null);
      view2131297730 = null;
      view2131297706.setOnClickListener(null);
      view2131297706 = null;
      view2131296414.setOnClickListener(null);
      view2131296414 = null;
      view2131297373.setOnClickListener(null);
      view2131297373 = null;
      view2131296441.setOnClickListener(null);
      view2131296441 = null;
      view2131296552.setOnClickListener(null);
      view2131296552 = null;
      view2131297663.setOnClickListener(null);
      view2131297663 = null;
      view2131297662.setOnClickListener(null);
      view2131297662 = null;
    }
  }
}
