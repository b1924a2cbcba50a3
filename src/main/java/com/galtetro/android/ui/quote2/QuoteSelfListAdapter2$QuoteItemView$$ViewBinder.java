/*
 * Connects a QuoteItemView holder to its row layout. bind creates an InnerUnbinder whose
 * constructor does all the work: it finds each required view by id in source and stores it in the
 * holder's public fields. It also attaches debounced click listeners that forward to
 * onProductClick and onMenuClick. unbind reverses this by nulling the fields, detaching both
 * listeners and dropping the target, so a second unbind throws IllegalStateException.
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

/**
 建立数据与视图联系的实体
 */

public class QuoteSelfListAdapter2$QuoteItemView$$ViewBinder<T extends QuoteSelfListAdapter2.QuoteItemView> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the InnerUnbinder constructor; the returned object is the only handle
    // for undoing it later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuoteSelfListAdapter2.QuoteItemView> implements Unbinder {
    /**
     * Kept so unbind can remove the click listener from the product row view.
     */
    private View view2131296923;

    /**
     * Same role for the menu view, which gets a listener but is not stored in any holder field.
     */
    private View view2131297150;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent from source; the description string names
      // the field and method that needed it, so the error points at them.
      view = finder.findRequiredView(source, R.id.ll_product_item, "field 'productItemView' and method 'onProductClick'");
      target.productItemView = (LinearLayout) finder.castView(view, R.id.ll_product_item, "field 'productItemView'");
      view2131296923 = view;
      // The debouncing listener ignores clicks that follow another too closely, so a double tap
      // does not call onProductClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onProductClick();
        }
      });
      target.tvPercentView = finder.findRequiredViewAsType(source, R.id.percent_view, "field 'tvPercentView'", TextView.class);
      target.tvRiseView = finder.findRequiredViewAsType(source, R.id.rise_view, "field 'tvRiseView'", TextView.class);
      target.tvProductTime = finder.findRequiredViewAsType(source, R.id.product_time, "field 'tvProductTime'", TextView.class);
      target.tvProductName = finder.findRequiredViewAsType(source, R.id.product_name, "field 'tvProductName'", TextView.class);
      target.tvProductSubName = finder.findRequiredViewAsType(source, R.id.product_sub_name, "field 'tvProductSubName'", TextView.class);
      target.tvProductState = finder.findRequiredViewAsType(source, R.id.product_states, "field 'tvProductState'", TextView.class);
      target.tvProductType = finder.findRequiredViewAsType(source, R.id.product_type, "field 'tvProductType'", TextView.class);
      target.tvNewPrice = finder.findRequiredViewAsType(source, R.id.new_price, "field 'tvNewPrice'", TextView.class);
      // The menu view is looked up only to receive a listener; the clicked view is passed to
      // onMenuClick so the popup is anchored at it.
      view = finder.findRequiredView(source, R.id.product_menu, "method 'onMenuClick'");
      view2131297150 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMenuClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so this check rejects a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.productItemView = null;
      target.tvPercentView = null;
      target.tvRiseView = null;
      target.tvProductTime = null;
      target.tvProductName = null;
      target.tvProductSubName = null;
      target.tvProductState = null;
      target.tvProductType = null;
      target.tvNewPrice = null;

      // Listeners are detached so the views no longer hold the holder through the anonymous
      // listeners.
      view2131296923.setOnClickListener(null);
      view2131296923 = null;
      view2131297150.setOnClickListener(null);
      view2131297150 = null;

      this.target = null;
    }
  }
}
