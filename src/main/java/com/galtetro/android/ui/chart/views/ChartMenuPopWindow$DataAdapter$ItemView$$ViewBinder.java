/*
 * Binds one chart-menu row to its ItemView holder. bind creates an InnerUnbinder, whose
 * constructor puts the row's title TextView into the holder's mView. It also attaches a debounced
 * click listener on the row layout that calls the holder's onClick. unbind undoes both and works
 * once: a second call finds target null and throws.
 */
package com.galtetro.android.ui.chart.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class ChartMenuPopWindow$DataAdapter$ItemView$$ViewBinder<T extends ChartMenuPopWindow.DataAdapter.ItemView> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends ChartMenuPopWindow.DataAdapter.ItemView> implements Unbinder {
    private View item_layoutView;
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mView = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mView'", TextView.class);
      // findRequiredView throws if the layout lacks item_layout, and the string names the binding
      // in that error.
      view = finder.findRequiredView(source, R.id.item_layout, "method 'onClick'");
      // The clicked view is kept so that unbind can detach its listener later.
      item_layoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this check fails every call after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mView = null;

      item_layoutView.setOnClickListener(null);
      item_layoutView = null;

      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }
}
