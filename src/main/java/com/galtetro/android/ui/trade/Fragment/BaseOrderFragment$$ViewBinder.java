/*
 * Binds a BaseOrderFragment's views from a layout source and later clears them. bind returns an
 * InnerUnbinder whose constructor fills the fragment's bottom view, confirm button and content
 * layout, and routes confirm clicks to submitTrade through a debouncing listener; unbind nulls
 * those same fields and detaches the listener.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;
import com.galtetro.android.ui.trade.view.OrderBottomView;

public class BaseOrderFragment$$ViewBinder<T extends BaseOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BaseOrderFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still remove the click listener after the fragment's own button field has
     * been nulled.
     */
    private View confirmView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Optional lookup: a layout without bottom_view leaves mBottomview null.
      target.mBottomview = finder.findOptionalViewAsType(source, R.id.bottom_view, "field 'mBottomview'", OrderBottomView.class);

      // Required lookup, so ButterKnife throws if btn_custom_confirm is absent from the layout.
      view = finder.findRequiredView(source, R.id.btn_custom_confirm, "method 'submitTrade'");
      target.m_ConfirmButton = finder.castView(view, R.id.btn_custom_confirm, "field 'm_ConfirmButton'");
      confirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitTrade();
        }
      });
      target.mContentLayout = finder.findOptionalView(source, R.id.order_content_layout);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBottomview = null;
      target.m_ConfirmButton = null;
      target.mContentLayout = null;

      confirmView.setOnClickListener(null);
      confirmView = null;

      this.target = null;
    }
  }
}
