/*
 * Butter Knife binder for the chart-type grid's item holder. Binding stores the title view in the
 * holder and sends clicks on the item layout, filtered by a debouncing listener, to the holder's
 * onClick. Unbinding clears the field, detaches the listener and drops every reference.
 */
package com.galtetro.android.ui.chart.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintTextView;

public class ChartKTypePopWindow$DataAdapter$ItemView$$ViewBinder<T extends ChartKTypePopWindow.DataAdapter.ItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChartKTypePopWindow.DataAdapter.ItemView> implements Unbinder {
    protected T target;

    private View itemLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The quoted strings only label the error raised when a required id is absent from the item
      // layout.
      target.mView = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mView'", TintTextView.class);
      itemLayoutView = finder.findRequiredView(source, R.id.item_layout, "method 'onClick'");
      itemLayoutView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a repeated unbind: after the first call target is null, so the second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mView = null;

      itemLayoutView.setOnClickListener(null);
      itemLayoutView = null;

      this.target = null;
    }
  }
}
