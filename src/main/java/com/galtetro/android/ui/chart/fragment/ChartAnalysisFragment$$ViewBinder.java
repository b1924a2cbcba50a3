/*
 * Connects the fragment's annotated view fields to the views of its inflated layout and later
 * releases them. bind hands the work to an InnerUnbinder, whose constructor looks up each view id
 * in source and assigns it to the matching field, and whose unbind clears those same fields. bind
 * must run first, and unbind may run only once per binding.
 */
package com.galtetro.android.ui.chart.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

/**
 * Holds no state of its own, so one instance can serve any number of bind calls for
 * ChartAnalysisFragment or its subclasses.
 */
public class ChartAnalysisFragment$$ViewBinder<T extends ChartAnalysisFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Unbinder is the only holder of the target reference, so the caller must keep it
    // in order to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target from binding until release; a null target means the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ChartAnalysisFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup uses Butter Knife's required-view lookup, which fails when the id is absent
      // from source or the view is not of the given class. The quoted field name appears only in
      // that failure message, and the order of the lookups carries no meaning.
      target.tvTime1 = finder.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
      target.tvTime2 = finder.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
      target.tvTime3 = finder.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tvTime3'", TextView.class);
      target.tvTime4 = finder.findRequiredViewAsType(source, R.id.tv_time_4, "field 'tvTime4'", TextView.class);
      target.tvTime5 = finder.findRequiredViewAsType(source, R.id.tv_time_5, "field 'tvTime5'", TextView.class);
      target.ivTimeMore = finder.findRequiredViewAsType(source, R.id.iv_time_more, "field 'ivTimeMore'", ImageView.class);
      target.tvMovingSummary = finder.findRequiredViewAsType(source, R.id.tv_moving_summary, "field 'tvMovingSummary'", TextView.class);
      target.tvMovingSell = finder.findRequiredViewAsType(source, R.id.tv_moving_sell, "field 'tvMovingSell'", TextView.class);
      target.tvMovingBuy = finder.findRequiredViewAsType(source, R.id.tv_moving_buy, "field 'tvMovingBuy'", TextView.class);
      target.tvTechSummary = finder.findRequiredViewAsType(source, R.id.tv_tech_summary, "field 'tvTechSummary'", TextView.class);
      target.tvTechSell = finder.findRequiredViewAsType(source, R.id.tv_tech_sell, "field 'tvTechSell'", TextView.class);
      target.tvTechBuy = finder.findRequiredViewAsType(source, R.id.tv_tech_buy, "field 'tvTechBuy'", TextView.class);
      target.tvBuyCount = finder.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
      target.tvSellCount = finder.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
      target.tvSummaryAction = finder.findRequiredViewAsType(source, R.id.tv_summary_action, "field 'tvSummaryAction'", TextView.class);
      target.tvTechBuyCount = finder.findRequiredViewAsType(source, R.id.tv_tech_buy_count, "field 'tvTechBuyCount'", TextView.class);
      target.tvTechSellCount = finder.findRequiredViewAsType(source, R.id.tv_tech_sell_count, "field 'tvTechSellCount'", TextView.class);
      target.tvTechNeutralCount = finder.findRequiredViewAsType(source, R.id.tv_tech_neutral_count, "field 'tvTechNeutralCount'", TextView.class);
      target.tvTechSummaryAction = finder.findRequiredViewAsType(source, R.id.tv_tech_summary_action, "field 'tvTechSummaryAction'", TextView.class);
      target.btnAction = finder.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
      target.recycler1 = finder.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
      target.recycler2 = finder.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field assigned in the constructor is cleared here, so the fragment keeps no views
      // from a layout that is gone. A field added to one list must also be added to the other.
      target.tvTime1 = null;
      target.tvTime2 = null;
      target.tvTime3 = null;
      target.tvTime4 = null;
      target.tvTime5 = null;
      target.ivTimeMore = null;
      target.tvMovingSummary = null;
      target.tvMovingSell = null;
      target.tvMovingBuy = null;
      target.tvTechSummary = null;
      target.tvTechSell = null;
      target.tvTechBuy = null;
      target.tvBuyCount = null;
      target.tvSellCount = null;
      target.tvSummaryAction = null;
      target.tvTechBuyCount = null;
      target.tvTechSellCount = null;
      target.tvTechNeutralCount = null;
      target.tvTechSummaryAction = null;
      target.btnAction = null;
      target.recycler1 = null;
      target.recycler2 = null;

      // Dropping the reference marks this unbinder as used, which the null check above relies on.
      this.target = null;
    }
  }
}
