/*
 * Connects a HistoryTradeFragment to its layout through ButterKnife. bind creates an
 * InnerUnbinder, and its constructor looks up each required view by resource ID, stores it in the
 * fragment's package-visible fields, and wires seven click handlers that forward to the fragment's
 * onClick methods. The unbinder keeps its own reference to each clicked view so that unbind can
 * detach those listeners later. Binding must happen before the fragment touches those fields.
 * unbind reverses all of it once, after which the fragment's view fields are null.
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

/**
 * Implements ButterKnife's ViewBinder for HistoryTradeFragment or any subtype. It holds no state,
 * and each bind call produces a separate unbinder.
 */
public class HistoryTradeFragment$$ViewBinder<T extends HistoryTradeFragment> implements ViewBinder<T> {
  /**
   * All lookups and listener wiring happen in the InnerUnbinder constructor, so the fragment's
   * fields are already filled when bind returns.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus every view that received a click listener, and can be unbound exactly
   * once.
   */
  protected static class InnerUnbinder<T extends HistoryTradeFragment> implements Unbinder {
    protected T target;

    /**
     * Each numbered field keeps one clickable view so unbind can remove its listener. There are
     * seven of them, one per click method, and that includes the search view, which has no field
     * on the fragment.
     */
    private View view2131297710;

    private View view2131297635;

    private View view2131297647;

    private View view2131297728;

    private View view2131297768;

    private View view2131297751;

    private View view2131297779;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails if the ID is missing or the view has another type, and the
      // quoted text names the field in that error.
      target.rv_trade = finder.findRequiredViewAsType(source, R.id.rv_trade, "field 'rv_trade'", RecyclerView.class);
      target.ll_more_condition = finder.findRequiredViewAsType(source, R.id.ll_more_condition, "field 'll_more_condition'", LinearLayout.class);
      target.ll_no_record = finder.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
      // tv_more is both a field and a click source, so it is looked up once, cast for the field,
      // and kept for unbinding.
      view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClickMore'");
      target.tv_more = (TextView) finder.castView(view, R.id.tv_more, "field 'tv_more'");
      view2131297710 = view;
      // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
      // fragment. The same pattern repeats for the next five views.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickMore();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClickDate'");
      target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
      view2131297635 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickDate();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_direction, "field 'tv_direction' and method 'onClickDirection'");
      target.tv_direction = (TextView) finder.castView(view, R.id.tv_direction, "field 'tv_direction'");
      view2131297647 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickDirection();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tv_order_type' and method 'onClickOrderType'");
      target.tv_order_type = (TextView) finder.castView(view, R.id.tv_order_type, "field 'tv_order_type'");
      view2131297728 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickOrderType();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_report_type, "field 'tv_report_type' and method 'onClickReportType'");
      target.tv_report_type = (TextView) finder.castView(view, R.id.tv_report_type, "field 'tv_report_type'");
      view2131297768 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickReportType();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_products, "field 'tv_products' and method 'onClickProducts'");
      target.tv_products = (TextView) finder.castView(view, R.id.tv_products, "field 'tv_products'");
      view2131297751 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickProducts();
        }
      });
      // tv_search is bound only for its click, so the fragment keeps no field for it.
      view = finder.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
      view2131297779 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSearch();
        }
      });
    }

    /**
     * Clears the fragment's view fields, detaches all seven listeners and drops the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_trade = null;
      target.ll_more_condition = null;
      target.ll_no_record = null;
      target.tv_more = null;
      target.tv_date = null;
      target.tv_direction = null;
      target.tv_order_type = null;
      target.tv_report_type = null;
      target.tv_products = null;

      view2131297710.setOnClickListener(null);
      view2131297710 = null;
      view2131297635.setOnClickListener(null);
      view2131297635 = null;
      view2131297647.setOnClickListener(null);
      view2131297647 = null;
      view2131297728.setOnClickListener(null);
      view2131297728 = null;
      view2131297768.setOnClickListener(null);
      view2131297768 = null;
      view2131297751.setOnClickListener(null);
      view2131297751 = null;
      view2131297779.setOnClickListener(null);
      view2131297779 = null;

      // Clearing target last makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}
