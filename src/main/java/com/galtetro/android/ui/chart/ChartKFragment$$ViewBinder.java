/*
 * Binds the fragment's layout views to its fields and click handlers. bind creates an
 * InnerUnbinder, whose constructor looks up each view by id in source, stores it in a field of the
 * target, and registers debounced click listeners that call the target's handler methods. unbind
 * undoes this: it nulls the target's view fields, detaches the listeners and drops the target, so
 * a second call throws.
 */
package com.galtetro.android.ui.chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gwtsz.chart.output.customer.MyCombinedChart;
import com.galtetro.android.R;
import com.galtetro.android.ui.chart.manager.InterceptView;

import www.com.library.view.TintTextView;

public class ChartKFragment$$ViewBinder<T extends ChartKFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and every view that got a listener, because unbind needs those views to
   * detach the listeners again.
   */
  protected static class InnerUnbinder<T extends ChartKFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener. The same view is also stored in
     * target.mArrowView.
     */
    private View arrowView;

    private View mainSetBtnView;

    private View secondSetBtnView;

    private View mainBtnLayoutView;

    private View secondBtnLayoutView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for each view that has a click binding. Each such view is copied
      // into its own field right after lookup.
      View view;
      target.main_rl = finder.findRequiredViewAsType(source, R.id.main_rl, "field 'main_rl'", InterceptView.class);
      target.mKChartView = finder.findRequiredViewAsType(source, R.id.kchart_view, "field 'mKChartView'", MyCombinedChart.class);
      target.mViceChartView = finder.findRequiredViewAsType(source, R.id.vice_chart_view, "field 'mViceChartView'", MyCombinedChart.class);
      target.mViewDivider = finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
      target.mMainLayout = finder.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
      target.mSecondLayout = finder.findRequiredViewAsType(source, R.id.second_layout, "field 'mSecondLayout'", LinearLayout.class);
      target.mMainBtn = finder.findRequiredViewAsType(source, R.id.main_btn, "field 'mMainBtn'", TintTextView.class);
      target.mSecondBtn = finder.findRequiredViewAsType(source, R.id.second_btn, "field 'mSecondBtn'", TintTextView.class);
      target.mMainTitleView = finder.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitleView'", TextView.class);
      target.mSecondTitleView = finder.findRequiredViewAsType(source, R.id.second_title, "field 'mSecondTitleView'", TextView.class);
      // arrow_view is bound both as a field and as a click target, so it is looked up once as a
      // plain View and then cast for the field.
      view = finder.findRequiredView(source, R.id.arrow_view, "field 'mArrowView' and method 'toRightKline'");
      target.mArrowView = finder.castView(view, R.id.arrow_view, "field 'mArrowView'");
      arrowView = view;
      // ButterKnife's debouncing listener ignores rapid repeat clicks and forwards a click through
      // doClick to the fragment handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toRightKline();
        }
      });
      target.start_tv = finder.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
      target.end_tv = finder.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
      // The remaining clickable views have no fragment field. They are only kept here so the
      // listener can be cleared later.
      view = finder.findRequiredView(source, R.id.main_set_btn, "method 'showMainSetting'");
      mainSetBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showMainSetting();
        }
      });
      view = finder.findRequiredView(source, R.id.second_set_btn, "method 'showSecondSetting'");
      secondSetBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showSecondSetting();
        }
      });
      view = finder.findRequiredView(source, R.id.main_btn_layout, "method 'showMainIndicator'");
      mainBtnLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showMainIndicator();
        }
      });
      view = finder.findRequiredView(source, R.id.second_btn_layout, "method 'showSecondIndicator'");
      secondBtnLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showSecondIndicator();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of touching views
      // that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.main_rl = null;
      target.mKChartView = null;
      target.mViceChartView = null;
      target.mViewDivider = null;
      target.mMainLayout = null;
      target.mSecondLayout = null;
      target.mMainBtn = null;
      target.mSecondBtn = null;
      target.mMainTitleView = null;
      target.mSecondTitleView = null;
      target.mArrowView = null;
      target.start_tv = null;
      target.end_tv = null;

      // Removing the listeners drops the anonymous listeners and their reference to the fragment,
      // so views that outlive the binding do not keep it reachable.
      arrowView.setOnClickListener(null);
      arrowView = null;
      mainSetBtnView.setOnClickListener(null);
      mainSetBtnView = null;
      secondSetBtnView.setOnClickListener(null);
      secondSetBtnView = null;
      mainBtnLayoutView.setOnClickListener(null);
      mainBtnLayoutView = null;
      secondBtnLayoutView.setOnClickListener(null);
      secondBtnLayoutView = null;

      this.target = null;
    }
  }
}
