/*
 * Binds QuoteAddFragment's list, percent header and empty placeholder from the given source, and
 * wires the header click to onPercentClick. The returned unbinder clears the three fields and the
 * click listener, and works once.
 */
package com.galtetro.android.ui.quote2.addquote;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.EfficientRecyclerView;

public class QuoteAddFragment$$ViewBinder<T extends QuoteAddFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder holds the target so it can clear the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuoteAddFragment> implements Unbinder {
    protected T target;

    private View view2131297128;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups fail when the id is absent from the source instead of leaving the
      // field null.
      target.mListView = finder.findRequiredViewAsType(source, R.id.lv_product_list, "field 'mListView'", EfficientRecyclerView.class);
      view = finder.findRequiredView(source, R.id.percent_view, "field 'mPrecentView' and method 'onPercentClick'");
      target.mPrecentView = (TextView) finder.castView(view, R.id.percent_view, "field 'mPrecentView'");
      // Kept so unbind can detach the click listener from the same view.
      view2131297128 = view;
      // The debouncing listener ignores repeated clicks in quick succession before onPercentClick
      // runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPercentClick();
        }
      });
      target.mEmptyLayout = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mPrecentView = null;
      target.mEmptyLayout = null;

      view2131297128.setOnClickListener(null);
      view2131297128 = null;

      this.target = null;
    }
  }
}
