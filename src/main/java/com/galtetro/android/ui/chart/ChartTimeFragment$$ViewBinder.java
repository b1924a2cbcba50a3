/*
 * Binds the R.id.time_chart view of a ChartTimeFragment into its mMyLineChart field with
 * ButterKnife, and clears that field again when unbound.
 */
package com.galtetro.android.ui.chart;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gwtsz.chart.output.customer.MyLineChart;
import com.galtetro.android.R;

public class ChartTimeFragment$$ViewBinder<T extends ChartTimeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChartTimeFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup fails, naming field 'mMyLineChart', if the layout lacks R.id.time_chart or that
      // view is not a MyLineChart.
      target.mMyLineChart = finder.findRequiredViewAsType(source, R.id.time_chart, "field 'mMyLineChart'", MyLineChart.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run once only: the target is nulled after its field is cleared, so a second
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMyLineChart = null;

      this.target = null;
    }
  }
}
