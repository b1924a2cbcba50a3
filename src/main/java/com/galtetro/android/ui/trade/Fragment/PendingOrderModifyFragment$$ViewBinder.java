/*
 * Binds this fragment's own views after the base order fragment's bindings. bind() passes the
 * finder and source to InnerUnbinder, whose constructor first lets the base binder fill the
 * inherited fields and then looks up each field here by resource id. Butterknife's required
 * lookups fail when the view is absent, while the optional ones leave the field null. unbind()
 * runs the base unbinding and then clears the same fields, so the fragment holds no view
 * references once its view is gone.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.trade.view.TitleRangeView;
import com.galtetro.android.ui.views.NumericEdit;

import www.com.library.view.PriceTextView;

public class PendingOrderModifyFragment$$ViewBinder<T extends PendingOrderModifyFragment> extends BaseOrderFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Constructing the unbinder performs the binding; the returned object is what later
        // releases the views.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PendingOrderModifyFragment> extends BaseOrderFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.mPriceTitleView = finder.findRequiredViewAsType(source, R.id.morder_title_price, "field 'mPriceTitleView'", TitleRangeView.class);
            target.mTypeView = finder.findRequiredViewAsType(source, R.id.trade_type, "field 'mTypeView'", TextView.class);
            target.m_lotEditView = finder.findRequiredViewAsType(source, R.id.morder_input_lot, "field 'm_lotEditView'", TextView.class);
            target.m_priceEditView = finder.findRequiredViewAsType(source, R.id.morder_input_price, "field 'm_priceEditView'", NumericEdit.class);
            target.m_expireDay = finder.findRequiredViewAsType(source, R.id.day_title, "field 'm_expireDay'", TextView.class);
            target.tvOrderCode = finder.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
            // These price-row views are optional and may stay null, yet the fragment's price
            // refresh uses them directly, so its layout has to contain these ids.
            target.m_sellLayout = finder.findOptionalView(source, R.id.sell_price_layout);
            target.m_buyLayout = finder.findOptionalView(source, R.id.buy_price_layout);
            target.m_buypriceView = finder.findOptionalViewAsType(source, R.id.current_ask_price, "field 'm_buypriceView'", PriceTextView.class);
            target.m_sellpriceView = finder.findOptionalViewAsType(source, R.id.current_bid_price, "field 'm_sellpriceView'", PriceTextView.class);
            target.m_sellImage = finder.findOptionalViewAsType(source, R.id.sell_price_icon, "field 'm_sellImage'", ImageView.class);
            target.m_buyImage = finder.findOptionalViewAsType(source, R.id.buy_price_icon, "field 'm_buyImage'", ImageView.class);
            target.tvSpread = finder.findRequiredViewAsType(source, R.id.tv_spread, "field 'tvSpread'", TextView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind() runs, so it stays available
            // for clearing this class's fields afterwards.
            T target = this.target;

            super.unbind();

            target.mPriceTitleView = null;
            target.mTypeView = null;
            target.m_lotEditView = null;
            target.m_priceEditView = null;
            target.m_expireDay = null;
            target.tvOrderCode = null;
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
