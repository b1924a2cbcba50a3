/*
 * Binds the closing-records fragment's views by resource id and wires a click on its error view to
 * errorClick. It also undoes all of this on unbind. bind returns an InnerUnbinder whose
 * constructor does every lookup at once. Each lookup is a required one, so a layout missing one of
 * these ids fails when binding instead of later. The unbinder keeps the target and the clickable
 * view so that unbind can null each field and detach the listener. Calling unbind a second time
 * throws.
 */
package com.galtetro.android.ui.positions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;
import com.galtetro.android.ui.views.calendar.CalendarSelectLayout;

import www.com.library.view.LoadingProgress;
import www.com.library.view.XRecyclerView;

public class ClosingRecordsFragment$$ViewBinder<T extends ClosingRecordsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ClosingRecordsFragment> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can still remove the click listener after the target's mErrorView field has
     * been nulled.
     */
    private View view2131296603;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mCalendarSeclect = finder.findRequiredViewAsType(source, R.id.calendar_select_layout, "field 'mCalendarSeclect'", CalendarSelectLayout.class);
      target.mCloseLotView = finder.findRequiredViewAsType(source, R.id.close_lots, "field 'mCloseLotView'", TextView.class);
      target.mProfitValueView = finder.findRequiredViewAsType(source, R.id.profit_value, "field 'mProfitValueView'", TextView.class);
      target.mProfitLayout = finder.findRequiredView(source, R.id.profit_layout, "field 'mProfitLayout'");
      view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorView' and method 'errorClick'");
      target.mErrorView = view;
      view2131296603 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
      // errorClick once rather than twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.errorClick();
        }
      });
      target.mProgress = finder.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'mProgress'", LoadingProgress.class);
      target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty_title, "field 'mEmptyView'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mListView'", XRecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCalendarSeclect = null;
      target.mCloseLotView = null;
      target.mProfitValueView = null;
      target.mProfitLayout = null;
      target.mErrorView = null;
      target.mProgress = null;
      target.mEmptyView = null;
      target.mListView = null;

      view2131296603.setOnClickListener(null);
      view2131296603 = null;

      // Cleared last so that a repeated unbind reaches the check above.
      this.target = null;
    }
  }
}
