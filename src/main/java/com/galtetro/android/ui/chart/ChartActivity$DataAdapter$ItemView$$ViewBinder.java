/*
 * Binds one period-tab row of ChartActivity's DataAdapter. It sets the holder's mView from
 * item_title and sends clicks on item_layout to the holder's onClick through a debounced listener.
 * unbind clears the text view, the listener and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.galtetro.android.ui.chart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintTextView;

public class ChartActivity$DataAdapter$ItemView$$ViewBinder<T extends ChartActivity.DataAdapter.ItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChartActivity.DataAdapter.ItemView> implements Unbinder {
    protected T target;

    private View itemLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mView = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mView'", TintTextView.class);
      view = finder.findRequiredView(source, R.id.item_layout, "method 'onClick'");
      itemLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // ItemView.onClick reads the tab index from mView's tag, so mView must already be bound
          // when a click arrives.
          target.onClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; throwing here turns a repeated call into a clear
      // failure instead of a null dereference on the views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mView = null;

      itemLayoutView.setOnClickListener(null);
      itemLayoutView = null;

      this.target = null;
    }
  }
}
