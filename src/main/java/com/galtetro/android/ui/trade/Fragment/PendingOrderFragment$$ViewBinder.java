/*
 * Binds the pending-order fragment's views and click handlers on top of the base order fragment's
 * bindings, and releases them again in unbind. The unbinder's constructor does all the lookups, so
 * each listed id must exist in the layout before the fragment can be bound.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.trade.view.OrderBottomView;
import com.galtetro.android.ui.trade.view.TitleRangeView;
import com.galtetro.android.ui.views.NumericEdit;

public class PendingOrderFragment$$ViewBinder<T extends PendingOrderFragment> extends BaseOrderFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup and listener is done in the returned unbinder's constructor, which the caller
    // later uses to undo the binding.
    return new PendingOrderFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PendingOrderFragment> extends BaseOrderFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can detach the click listener from the tv_expire_week view.
     */
    private View view2131297663;

    /**
     * Kept only so unbind can detach the click listener from the tv_expire_today view.
     */
    private View view2131297662;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base class binds its own views first, so base fields are already set when the fields
      // below are filled.
      super(target, finder, source);

      View view;
      // findRequiredView fails with the given description when the id is absent, rather than
      // leaving the field null.
      view = finder.findRequiredView(source, R.id.tv_expire_week, "field 'tvExpireWeek' and method 'onSelectExpireWeek'");
      target.tvExpireWeek = finder.castView(view, R.id.tv_expire_week, "field 'tvExpireWeek'");
      view2131297663 = view;
      // Clicks go through DebouncingOnClickListener, so a tap that comes while an earlier one is
      // still pending is dropped instead of calling the handler twice.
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
      // The remaining views only need a typed field and no listener, so they are fetched and cast
      // in one call.
      target.m_lotEditView = finder.findRequiredViewAsType(source, R.id.morder_input_lot, "field 'm_lotEditView'", NumericEdit.class);
      target.m_priceEditView = finder.findRequiredViewAsType(source, R.id.morder_input_price, "field 'm_priceEditView'", NumericEdit.class);
      target.mBottomview = finder.findRequiredViewAsType(source, R.id.bottom_view, "field 'mBottomview'", OrderBottomView.class);
      target.mPriceTitleView = finder.findRequiredViewAsType(source, R.id.morder_title_price, "field 'mPriceTitleView'", TitleRangeView.class);
      target.mLotTitleView = finder.findRequiredViewAsType(source, R.id.morder_title_lot, "field 'mLotTitleView'", TitleRangeView.class);
      target.mMarginView = finder.findRequiredViewAsType(source, R.id.margin_view, "field 'mMarginView'", TextView.class);
      target.mAvailView = finder.findRequiredViewAsType(source, R.id.avail_view, "field 'mAvailView'", TextView.class);
      target.mLotListView = finder.findRequiredViewAsType(source, R.id.lot_tabs, "field 'mLotListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      // The target is held in a local before super.unbind(), so the fields below can still be
      // cleared through it, whatever the base class does with its own reference.
      T target = this.target;

      super.unbind();

      target.tvExpireWeek = null;
      target.tvExpireToday = null;
      target.m_lotEditView = null;
      target.m_priceEditView = null;
      target.mBottomview = null;
      target.mPriceTitleView = null;
      target.mLotTitleView = null;
      target.mMarginView = null;
      target.mAvailView = null;
      target.mLotListView = null;

      // Detaching the listeners drops the anonymous classes that hold the fragment, so the views
      // stop keeping it reachable.
      view2131297663.setOnClickListener(null);
      view2131297663 = null;
      view2131297662.setOnClickListener(null);
      view2131297662 = null;
    }
  }
}
