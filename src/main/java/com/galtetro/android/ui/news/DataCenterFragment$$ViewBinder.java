/*
 * Binds DataCenterFragment's two view fields to views found by id in the given source and clears
 * them again on unbind. bind creates an InnerUnbinder, whose constructor does the lookups at once.
 * unbind nulls both fields and its own target reference, so a second call throws.
 */
package com.galtetro.android.ui.news;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class DataCenterFragment$$ViewBinder<T extends DataCenterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Simplest possible (if verbose) implementation of Unbinder.
   */
  protected static class InnerUnbinder<T extends DataCenterFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
      // text names the field in that error.
      target.llDataZone = finder.findRequiredViewAsType(source, R.id.ll_data_zone, "field 'llDataZone'", LinearLayout.class);
      target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llDataZone = null;
      target.tvNoData = null;

      // Dropping the reference releases the fragment from this unbinder.
      this.target = null;
    }
  }
}
