/*
 * Binds FastNewsFragment's recycler view, refresh layout and no-data label to views looked up by
 * id in the source, and releases them on unbind. bind constructs InnerUnbinder, which performs the
 * lookups immediately. unbind nulls each field and then its own target, so unbinding twice throws
 * IllegalStateException.
 */
package com.galtetro.android.ui.news;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtetro.android.R;

public class FastNewsFragment$$ViewBinder<T extends FastNewsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Simplest possible (if verbose) implementation of Unbinder.
   */
  protected static class InnerUnbinder<T extends FastNewsFragment> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view is not of the stated class; the quoted
      // field name labels that error.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tvNoData = null;

      // Dropping the reference releases the fragment from this unbinder.
      this.target = null;
    }
  }
}
