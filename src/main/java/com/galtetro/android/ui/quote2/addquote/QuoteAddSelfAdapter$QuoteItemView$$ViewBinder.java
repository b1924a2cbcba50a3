/*
 * Binds the views of one product row into a QuoteAddSelfAdapter.QuoteItemView holder and sets up
 * two debounced clicks: the whole row calls onProductClick and the add icon calls
 * onProductAddClick. The row and icon views are kept separately so unbind can detach their
 * listeners after clearing the holder's fields. unbind can run only once, because it ends by
 * clearing target and a second call then throws IllegalStateException.
 */
package com.galtetro.android.ui.quote2.addquote;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintImageView;
import www.com.library.view.TintLinearLayout;

public class QuoteAddSelfAdapter$QuoteItemView$$ViewBinder<T extends QuoteAddSelfAdapter.QuoteItemView>
          implements ViewBinder<T>
{

  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuoteAddSelfAdapter.QuoteItemView> implements Unbinder
  {

    protected T target;

    /**
     * Views that carry click listeners, kept apart from the holder fields they were cast into.
     */
    private View productItemClickView;
    private View addClickView;

    protected InnerUnbinder(T target, Finder finder,final Object source)
    {
      this.target = target;
      View view;
      view = finder.findRequiredView(source, R.id.ll_product_item, "field 'productItemView' and method 'onProductClick'" );
      // The same view that was looked up is cast to TintLinearLayout for the field and kept uncast
      // for the listener.
      target.productItemView = (TintLinearLayout)finder.castView(view, R.id.ll_product_item,"field 'productItemView'" );
      this.productItemClickView  = view;
      view.setOnClickListener(new DebouncingOnClickListener(){

        @Override
        public void doClick(View v)
        {
          target.onProductClick();
        }
      });
      target.tvPercentView = finder.findRequiredViewAsType(source, R.id.percent_view, "field 'tvPercentView'", TextView.class);
      // view is reused for the add icon; the row view is already saved in productItemClickView.
      view = finder.findRequiredView(source, R.id.add_view, "field 'tvProductAdd' and method 'onProductAddClick'" );
      target.tvProductAdd = (TintImageView) finder.castView(view, R.id.add_view,"field 'tvProductAdd'" );
      this.addClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v)
      {
        target.onProductAddClick();
      }
      });
      target.tvProductName = finder.findRequiredViewAsType(source, R.id.product_name, "field 'tvProductName'", TextView.class);
      target.tvProductSubName = finder.findRequiredViewAsType(source, R.id.product_sub_name, "field 'tvProductSubName'", TextView.class);
      target.tvProductState = finder.findRequiredViewAsType(source, R.id.product_states, "field 'tvProductState'", TextView.class );
      target.tvProductType = finder.findRequiredViewAsType(source, R.id.product_type, "field 'tvProductType'", TextView.class );
      target.tvNewPrice = finder.findRequiredViewAsType(source, R.id.new_price, "field 'tvNewPrice'", TextView.class );
    }

    @Override public void unbind()
    {
      T target = this.target;
      // Guards against a second call, since target is set to null as the last step below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.productItemView = null;
      target.tvPercentView = null;
      target.tvProductAdd = null;
      target.tvProductName = null;
      target.tvProductSubName = null;
      target.tvProductState = null;
      target.tvProductType = null;
      target.tvNewPrice = null;
      this.productItemClickView.setOnClickListener(null);
      this.productItemClickView = null;
      this.addClickView.setOnClickListener(null);
      this.addClickView = null;
      this.target = null;
    }

  }
}
