/*
 * Connects a HistoryCreditFragment to its inflated layout through ButterKnife. bind hands the work
 * to InnerUnbinder, whose constructor finds each view by id, stores four of them in the fragment's
 * fields, and wires three of them to the fragment's click handlers. The returned Unbinder undoes
 * all of this. It must be called once, when the views go away.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class HistoryCreditFragment$$ViewBinder<T extends HistoryCreditFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoryCreditFragment> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind can detach their click listeners; tvSearchView has no
     * matching field in the fragment.
     */
    private View tvDateView;

    private View tvFoReportTypeView;

    private View tvSearchView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description if the id is missing, so every id here
      // must exist in the fragment's layout.
      view = finder.findRequiredView(source, R.id.rv_credit, "field 'rv_credit'");
      target.rv_credit = finder.castView(view, R.id.rv_credit, "field 'rv_credit'");
      view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClickDate'");
      target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
      tvDateView = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
      // onClickDate only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickDate();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_foReportType, "field 'tv_foReportType' and method 'onClickFoType'");
      target.tv_foReportType = finder.castView(view, R.id.tv_foReportType, "field 'tv_foReportType'");
      tvFoReportTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickFoType();
        }
      });
      view = finder.findRequiredView(source, R.id.ll_no_record, "field 'll_no_record'");
      target.ll_no_record = finder.castView(view, R.id.ll_no_record, "field 'll_no_record'");
      view = finder.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
      tvSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSearch();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields and listeners drops the references between the fragment and its old
      // views.
      target.rv_credit = null;
      target.tv_date = null;
      target.tv_foReportType = null;
      target.ll_no_record = null;

      tvDateView.setOnClickListener(null);
      tvDateView = null;
      tvFoReportTypeView.setOnClickListener(null);
      tvFoReportTypeView = null;
      tvSearchView.setOnClickListener(null);
      tvSearchView = null;

      this.target = null;
    }
  }
}
