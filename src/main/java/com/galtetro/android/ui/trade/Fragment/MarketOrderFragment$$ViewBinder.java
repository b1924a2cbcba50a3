/*
 * Binds the market-order fragment's views into the target's fields and clears them again on
 * unbind, on top of the base order binder, whose constructor and unbind run first. The deviation
 * view also gets a debounced click listener that calls selectDeviation on the target. That view is
 * kept in a field so unbind can remove the listener after the fields are nulled.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.trade.view.TitleRangeView;
import com.galtetro.android.ui.views.NumericEdit;

public class MarketOrderFragment$$ViewBinder<T extends MarketOrderFragment> extends BaseOrderFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MarketOrderFragment> extends BaseOrderFragment$$ViewBinder.InnerUnbinder<T> {
        private View view2131296552;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // The base binder binds the shared order views before this class binds its own.
            super(target, finder, source);

            target.mLotTitleView = finder.findRequiredViewAsType(source, R.id.morder_title_lot, "field 'mLotTitleView'", TitleRangeView.class);
            target.m_lotEditView = finder.findRequiredViewAsType(source, R.id.morder_input_lot, "field 'm_lotEditView'", NumericEdit.class);
            target.mMarginView = finder.findRequiredViewAsType(source, R.id.margin_view, "field 'mMarginView'", TextView.class);
            target.mAvailView = finder.findRequiredViewAsType(source, R.id.avail_view, "field 'mAvailView'", TextView.class);
            target.mLotListView = finder.findRequiredViewAsType(source, R.id.lot_tabs, "field 'mLotListView'", RecyclerView.class);
            // The description names both the field and the click method, so a missing view reports
            // both in the failure from findRequiredView.
            View view = finder.findRequiredView(source, R.id.deviation_type, "field 'm_deviationView' and method 'selectDeviation'");
            target.m_deviationView = finder.castView(view, R.id.deviation_type, "field 'm_deviationView'");
            // Keeps the clicked view so unbind can detach its listener even after
            // target.m_deviationView has been set to null.
            view2131296552 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.selectDeviation();
                }
            });
            target.ivAd = finder.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        }

        @Override
        public void unbind() {
            // Copies target into a local before super.unbind runs, so the nulling below still has
            // a reference whatever the parent does with its own field.
            T target = this.target;

            super.unbind();

            target.mLotTitleView = null;
            target.m_lotEditView = null;
            target.mMarginView = null;
            target.mAvailView = null;
            target.mLotListView = null;
            target.m_deviationView = null;
            target.ivAd = null;

            // Removing the listener stops a late click from calling selectDeviation on a fragment
            // whose views are already cleared.
            view2131296552.setOnClickListener(null);
            view2131296552 = null;
        }
    }
}
