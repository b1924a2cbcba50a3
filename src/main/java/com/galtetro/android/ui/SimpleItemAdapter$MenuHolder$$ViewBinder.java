/*
 * Binds a menu row's title view and routes clicks on the row layout to the holder's onViewClick.
 * The row layout view is kept so unbind can detach its listener. unbind clears the title field,
 * the listener and the target, in that order.
 */
package com.galtetro.android.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class SimpleItemAdapter$MenuHolder$$ViewBinder<T extends SimpleItemAdapter.MenuHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SimpleItemAdapter.MenuHolder> implements Unbinder {
    protected T target;

    /**
     * Row layout view that is kept so unbind can detach the click listener.
     */
    private View view2131296736;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTextview = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mTextview'", TextView.class);
      view2131296736 = finder.findRequiredView(source, R.id.item_layout, "method 'onViewClick'");
      // Butterknife's debouncing listener ignores further clicks until the current one has been
      // dispatched.
      view2131296736.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first unbind sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mTextview = null;

      view2131296736.setOnClickListener(null);
      view2131296736 = null;

      this.target = null;
    }
  }
}
