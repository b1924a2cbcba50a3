/*
 * Binds a QuoteItemView's public view fields to views found in a row layout and routes clicks on
 * the row and on its menu control to the holder's onProductClick and onMenuClick. bind builds an
 * InnerUnbinder whose constructor does every lookup. Each lookup is a required one, so the row
 * layout must contain every id listed. unbind clears the fields and listeners and may run only
 * once.
 */
package com.galtetro.android.ui.quote2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class QuoteSelfListAdapter$QuoteItemView$$ViewBinder<T extends QuoteSelfListAdapter.QuoteItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder keeps the target, so a later unbind call can release the holder's
    // views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuoteSelfListAdapter.QuoteItemView> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener set in the constructor.
     */
    private View productItemClickView;

    private View productMenuClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The ll_product_item view is both the productItemView field and the row's click target, so
      // one lookup feeds both.
      view = finder.findRequiredView(source, R.id.ll_product_item, "field 'productItemView' and method 'onProductClick'");
      target.productItemView = finder.<LinearLayout>castView(view, R.id.ll_product_item, "field 'productItemView'");
      productItemClickView = view;
      // DebouncingOnClickListener suppresses rapid repeated clicks before they reach
      // onProductClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onProductClick();
        }
      });
      target.tvProductName = finder.findRequiredViewAsType(source, R.id.product_name, "field 'tvProductName'", TextView.class);
      target.tvProductSubName = finder.findRequiredViewAsType(source, R.id.product_sub_name, "field 'tvProductSubName'", TextView.class);
      target.tvProductState = finder.findRequiredViewAsType(source, R.id.product_states, "field 'tvProductState'", TextView.class);
      target.tvProductType = finder.findRequiredViewAsType(source, R.id.product_type, "field 'tvProductType'", TextView.class);
      target.tvSellPrice = finder.findRequiredViewAsType(source, R.id.sell_price, "field 'tvSellPrice'", TextView.class);
      target.tvBuyPrice = finder.findRequiredViewAsType(source, R.id.buy_price, "field 'tvBuyPrice'", TextView.class);
      target.tvRise = finder.findRequiredViewAsType(source, R.id.tv_rise, "field 'tvRise'", TextView.class);
      target.tvPercent = finder.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
      // product_menu is looked up only for its click handler, and no field of the target holds it.
      view = finder.findRequiredView(source, R.id.product_menu, "method 'onMenuClick'");
      productMenuClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on so that the menu popup is anchored to it.
          target.onMenuClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.productItemView = null;
      target.tvProductName = null;
      target.tvProductSubName = null;
      target.tvProductState = null;
      target.tvProductType = null;
      target.tvSellPrice = null;
      target.tvBuyPrice = null;
      target.tvRise = null;
      target.tvPercent = null;

      // Listeners are removed before the references are dropped, so the row's views no longer call
      // back into the holder.
      productItemClickView.setOnClickListener(null);
      productItemClickView = null;
      productMenuClickView.setOnClickListener(null);
      productMenuClickView = null;

      this.target = null;
    }
  }
}
