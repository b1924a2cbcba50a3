/*
 * Binds the fragment's views and its percent-header click for ButterKnife. bind creates an
 * InnerUnbinder whose constructor looks up each view by id in source, casts it and stores it in
 * the target's fields, and attaches a debounced click handler that calls target.onPercentClick.
 * unbind later nulls those same fields and detaches the handler, so the two must stay in step when
 * a view is added or removed.
 */
package com.galtetro.android.ui.quote2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.EfficientRecyclerView;
import www.com.library.view.LoadingProgress;
import www.com.library.view.TintImageTextView;

public class QuoteSeftFragment2$$ViewBinder<T extends QuoteSeftFragment2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding work happens in the unbinder's constructor, so the returned object already holds
    // the live bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuoteSeftFragment2> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the click listener it set; the other views need no such
     * handle.
     */
    private View percentClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mProgress = finder.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'mProgress'", LoadingProgress.class);
      // Looked up once and used twice, as a field and as a click source, so the description names
      // both uses for the error ButterKnife raises if the id is missing.
      view = finder.findRequiredView(source, R.id.percent_view, "field 'mPrecentView' and method 'onPercentClick'");
      target.mPrecentView = finder.castView(view, R.id.percent_view, "field 'mPrecentView'");
      percentClickView = view;
      // ButterKnife's debouncing listener drops clicks that arrive too close together before
      // calling onPercentClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onPercentClick();
        }
      });
      target.mListView = finder.findRequiredViewAsType(source, R.id.lv_product_list, "field 'mListView'", EfficientRecyclerView.class);
      target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
      target.mEmptyIcon = finder.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", TintImageTextView.class);
      target.mHotView = finder.findRequiredViewAsType(source, R.id.hot_click, "field 'mHotView'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the target was set to null at the end of the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mProgress = null;
      target.mPrecentView = null;
      target.mListView = null;
      target.mEmptyLayout = null;
      target.mEmptyIcon = null;
      target.mHotView = null;

      percentClickView.setOnClickListener(null);
      percentClickView = null;

      this.target = null;
    }
  }
}
