/*
 * Binds SubFragment's progress view, empty text, recycler view, two sort labels and sort bar by
 * resource id. It also attaches debounced click listeners that call sortTime and sortProfits.
 * unbind nulls those fields, removes both listeners and drops the target. A second call to unbind
 * throws.
 */
package com.galtetro.android.ui.positions;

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
import www.com.library.view.TintTextView;

public class SubFragment$$ViewBinder<T extends SubFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SubFragment> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept here because unbind nulls the target fields but still has to
     * remove the listeners from these views.
     */
    private View sortTimeClickView;

    private View sortProfitsClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mProgress = finder.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'mProgress'", LoadingProgress.class);
      target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty_title, "field 'mEmptyView'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mListView'", EfficientRecyclerView.class);
      // The view is looked up once and then cast, so the same object serves as both the field and
      // the click source.
      View view = finder.findRequiredView(source, R.id.tv_sort_time, "field 'tvSortTime' and method 'sortTime'");
      // castView raises an error naming the field if the view is not a TintTextView.
      target.tvSortTime = (TintTextView) finder.castView(view, R.id.tv_sort_time, "field 'tvSortTime'");
      sortTimeClickView = view;
      // ButterKnife's DebouncingOnClickListener ignores taps that arrive right after one it has
      // already handled, so a double tap does not flip the sort twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sortTime();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sort_profits, "field 'tvSortProfits' and method 'sortProfits'");
      target.tvSortProfits = (TintTextView) finder.castView(view, R.id.tv_sort_profits, "field 'tvSortProfits'");
      sortProfitsClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sortProfits();
        }
      });
      // The sort bar container is what showSort makes visible.
      target.llPositionSort = finder.findRequiredViewAsType(source, R.id.ll_position_sort, "field 'llPositionSort'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mProgress = null;
      target.mEmptyView = null;
      target.mListView = null;
      target.tvSortTime = null;
      target.tvSortProfits = null;
      target.llPositionSort = null;

      // Listeners are removed before the references are dropped, so the views no longer call into
      // this fragment.
      sortTimeClickView.setOnClickListener(null);
      sortTimeClickView = null;
      sortProfitsClickView.setOnClickListener(null);
      sortProfitsClickView = null;

      this.target = null;
    }
  }
}
