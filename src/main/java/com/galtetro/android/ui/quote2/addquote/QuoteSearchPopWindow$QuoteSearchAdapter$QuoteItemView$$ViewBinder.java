/*
 * Binds one search-result row holder to its layout. The constructor looks up the add icon, the
 * three text fields and the row container from the source, and stores them on the target. It also
 * attaches debounced click listeners that call the holder's onProductAddClick and onProductClick.
 * unbind reverses this: it nulls the target's fields, detaches both listeners and drops the
 * target, so each binding can be cleared only once.
 */
package com.galtetro.android.ui.quote2.addquote;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class QuoteSearchPopWindow$QuoteSearchAdapter$QuoteItemView$$ViewBinder<T extends QuoteSearchPopWindow.QuoteSearchAdapter.QuoteItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuoteSearchPopWindow.QuoteSearchAdapter.QuoteItemView> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the add view's click listener; the target holds no reference to
     * the row container.
     */
    private View view2131296356;

    private View view2131296923;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails at bind time if the layout lacks this id, so the row layout must
      // contain every id used here.
      view = finder.findRequiredView(source, R.id.add_view, "field 'tvProductAdd' and method 'onProductAddClick'");
      target.tvProductAdd = finder.castView(view, R.id.add_view, "field 'tvProductAdd'");
      view2131296356 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onProductAddClick();
        }
      });
      target.tvProductName = finder.findRequiredViewAsType(source, R.id.product_name, "field 'tvProductName'", TextView.class);
      target.tvProductSubName = finder.findRequiredViewAsType(source, R.id.product_sub_name, "field 'tvProductSubName'", TextView.class);
      target.tvProductType = finder.findRequiredViewAsType(source, R.id.product_type, "field 'tvProductType'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_product_item, "method 'onProductClick'");
      view2131296923 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onProductClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvProductAdd = null;
      target.tvProductName = null;
      target.tvProductSubName = null;
      target.tvProductType = null;

      view2131296356.setOnClickListener(null);
      view2131296356 = null;
      view2131296923.setOnClickListener(null);
      view2131296923 = null;

      this.target = null;
    }
  }
}
