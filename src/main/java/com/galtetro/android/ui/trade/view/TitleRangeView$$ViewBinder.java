/*
 * Connects a TitleRangeView to its inflated layout. bind creates an InnerUnbinder, whose
 * constructor fills mTitleView and mRangeView from the source. unbind later clears them so the
 * view no longer holds them.
 */
package com.galtetro.android.ui.trade.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class TitleRangeView$$ViewBinder<T extends TitleRangeView>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TitleRangeView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
      // quoted text names the field in that error.
      target.mTitleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
      target.mRangeView = finder.findRequiredViewAsType(source, R.id.title_view_range, "field 'mRangeView'", TextView.class);
    }

    @Override public void unbind() {
      // A second unbind is rejected because target is already null after the first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target.mTitleView = null;
      this.target.mRangeView = null;

      this.target = null;
    }
  }
}
