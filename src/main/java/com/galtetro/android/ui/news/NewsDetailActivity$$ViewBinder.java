/*
 * Binds the news detail screen's views and its chart link onto a NewsDetailActivity, and clears
 * them again on unbind. bind returns an InnerUnbinder. Its constructor first lets the base
 * activity binder do its own binding. It then looks up each required view by resource id and
 * writes it into the target's package-visible fields. The chart link gets a click listener that
 * calls goChart, and the link view is kept so unbind can detach that listener.
 */
package com.galtetro.android.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new NewsDetailActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewsDetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can remove the click listener that the constructor installs on the chart
     * link.
     */
    private View viewGoChart;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // Base bindings run first, so a view missing from the base layout fails before any lookup
      // below is attempted.
      super(target, finder, source);

      // Each lookup fails at once if the id is absent or the view has a different type; the quoted
      // string names the field or method in that error.
      target.llSymbolZone1 = finder.findRequiredViewAsType(source, R.id.ll_symbol_zone1, "field 'llSymbolZone1'", LinearLayout.class);
      target.llSymbolZone2 = finder.findRequiredViewAsType(source, R.id.ll_symbol_zone2, "field 'llSymbolZone2'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvSymbol = finder.findRequiredViewAsType(source, R.id.tv_symbol_name, "field 'tvSymbol'", TextView.class);
      target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
      target.ivArrow2 = finder.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'ivArrow2'", ImageView.class);
      target.llWebZone = finder.findRequiredViewAsType(source, R.id.ll_web_zone, "field 'llWebZone'", LinearLayout.class);
      target.tvSymbolName2 = finder.findRequiredViewAsType(source, R.id.tv_symbol_name2, "field 'tvSymbolName2'", TextView.class);
      target.tvPrice2 = finder.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
      target.tvPercent = finder.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
      View view = finder.findRequiredView(source, R.id.tv_go_chart, "method 'goChart'");
      viewGoChart = view;
      // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
      // one has been dispatched, so goChart is not started twice by a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goChart();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is copied into a local before the base unbind runs, so the fields below are
      // cleared on this same object whatever the base class does with its own reference.
      T target = this.target;

      super.unbind();

      target.llSymbolZone1 = null;
      target.llSymbolZone2 = null;
      target.tvTitle = null;
      target.tvTime = null;
      target.tvSymbol = null;
      target.tvPrice = null;
      target.ivArrow = null;
      target.ivArrow2 = null;
      target.llWebZone = null;
      target.tvSymbolName2 = null;
      target.tvPrice2 = null;
      target.tvPercent = null;

      // Removing the listener drops the link from the view back to the activity through the
      // anonymous class; the view reference is then released too.
      viewGoChart.setOnClickListener(null);
      viewGoChart = null;

    }
  }
}
