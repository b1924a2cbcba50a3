/*
 * Wires a ChartPriceBtn to its inflated layout. bind creates an InnerUnbinder whose constructor
 * looks up each required view by id and stores it in the target's package-private fields. It also
 * attaches debounced click listeners on the sell and buy layouts that call clickSaleBtn and
 * clickBuyBtn. The unbinder keeps those two clicked views so unbind can detach their listeners,
 * then nulls every target field and its own target reference.
 */
package com.galtetro.android.ui.chart.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.PriceTextView;

public class ChartPriceBtn$$ViewBinder<T extends ChartPriceBtn> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChartPriceBtn> implements Unbinder {
    protected T target;

    private View view2131755312;

    private View view2131755314;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and the method that need this view, for the error
      // reported when the id is missing from source.
      view = finder.findRequiredView(source, R.id.sell_price_layout, "field 'mSaleLayout' and method 'clickSaleBtn'");
      target.mSaleLayout = finder.castView(view, R.id.sell_price_layout, "field 'mSaleLayout'");
      // Kept only so unbind can detach this listener; nulling the target field alone would leave
      // the click handler pointing at the target.
      view2131755312 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickSaleBtn();
        }
      });
      view = finder.findRequiredView(source, R.id.buy_price_layout, "field 'mBuyLayout' and method 'clickBuyBtn'");
      target.mBuyLayout = finder.castView(view, R.id.buy_price_layout, "field 'mBuyLayout'");
      view2131755314 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickBuyBtn();
        }
      });
      // These views have no listeners, so only the field needs clearing in unbind.
      target.mSaleTitle = finder.findRequiredViewAsType(source, R.id.sell_price_title, "field 'mSaleTitle'", TextView.class);
      target.mBuyTitle = finder.findRequiredViewAsType(source, R.id.buy_price_title, "field 'mBuyTitle'", TextView.class);
      target.mSaleV = finder.findRequiredViewAsType(source, R.id.sell_price, "field 'mSaleV'", PriceTextView.class);
      target.mBuyV = finder.findRequiredViewAsType(source, R.id.buy_price, "field 'mBuyV'", PriceTextView.class);
      target.mSpreedPrice = finder.findRequiredViewAsType(source, R.id.spreed_view, "field 'mSpreedPrice'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target reference doubles as the bound flag: null means unbind already ran, so a second
      // call throws instead of dereferencing the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSaleLayout = null;
      target.mBuyLayout = null;
      target.mSaleTitle = null;
      target.mBuyTitle = null;
      target.mSaleV = null;
      target.mBuyV = null;
      target.mSpreedPrice = null;

      view2131755312.setOnClickListener(null);
      view2131755312 = null;
      view2131755314.setOnClickListener(null);
      view2131755314 = null;

      this.target = null;
    }
  }
}
