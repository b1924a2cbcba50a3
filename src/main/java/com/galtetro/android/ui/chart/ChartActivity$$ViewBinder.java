/*
 * Binds ChartActivity's views and click handlers through a ButterKnife Finder, on top of the
 * BaseActivity binder. The InnerUnbinder constructor lets the base class bind its own views first.
 * It then assigns required and optional views to the activity's package-visible fields and
 * attaches debounced click listeners that call back into the activity. unbind reverses this: it
 * clears the base bindings, nulls each field and detaches the four listeners whose views it kept.
 * unbind relies on the constructor having run, because it dereferences those stored views.
 */
package com.galtetro.android.ui.chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;
import com.galtetro.android.ui.chart.views.ChartPriceBar;
import com.galtetro.android.ui.chart.views.ChartPriceBtn;

public class ChartActivity$$ViewBinder<T extends ChartActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * All binding happens inside the InnerUnbinder constructor, so the returned object is the only
   * handle the caller has for later teardown.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChartActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These four view references exist so that unbind can detach listeners; iv_more and chart_btn
     * get no activity field, so these are the only references to them.
     */
    private View ivSearchView;

    private View ivSelfView;

    private View ivMoreView;

    private View chartBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // Base bindings run first, so the parent's fields are already set before the chart-specific
      // ones below are filled.
      super(target, finder, source);

      View view;
      // A required lookup fails through the Finder when the id is missing from the layout; the
      // quoted text names the field in that failure message.
      target.mPriceBar = finder.findRequiredViewAsType(source, R.id.price_title_bar, "field 'mPriceBar'", ChartPriceBar.class);
      // An optional lookup leaves the field null when the layout lacks the id, which is why the
      // activity null-checks mPriceBtnLayout and mViewPosition before using them.
      target.mPriceBtnLayout = finder.findOptionalViewAsType(source, R.id.price_btn_layout, "field 'mPriceBtnLayout'", ChartPriceBtn.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.recycler_view_k_type, "field 'mTabLayout'", RecyclerView.class);
      target.mViewPosition = finder.findOptionalView(source, R.id.view_position);
      target.tvSymbolName = finder.findRequiredViewAsType(source, R.id.tv_symbol_name, "field 'tvSymbolName'", TextView.class);
      target.tvSymbolNameEn = finder.findRequiredViewAsType(source, R.id.tv_symbol_name_en, "field 'tvSymbolNameEn'", TextView.class);
      target.tvQuoteTime = finder.findRequiredViewAsType(source, R.id.tv_quote_time, "field 'tvQuoteTime'", TextView.class);
      // One lookup serves both the field and the click handler, so its description names both, and
      // the same view is then cast and stored.
      view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onSearchClick'");
      target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
      ivSearchView = view;
      // DebouncingOnClickListener filters clicks that arrive in quick succession, so a fast double
      // tap reaches onSearchClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSearchClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_self, "field 'ivSelf' and method 'onSelfClick'");
      target.ivSelf = finder.castView(view, R.id.iv_self, "field 'ivSelf'");
      ivSelfView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelfClick(p0);
        }
      });
      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
      target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.draw_layout, "field 'mDrawerLayout'", DrawerLayout.class);
      target.rvCata = finder.findRequiredViewAsType(source, R.id.rv_cata, "field 'rvCata'", RecyclerView.class);
      target.rvSymbol = finder.findRequiredViewAsType(source, R.id.rv_symbol, "field 'rvSymbol'", RecyclerView.class);
      // iv_more is looked up only for its click handler, so the description mentions just the
      // method.
      view = finder.findRequiredView(source, R.id.iv_more, "method 'onMenuClick'");
      ivMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMenuClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.chart_btn, "method 'changeChartScreen'");
      chartBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The clicked view is dropped here because changeChartScreen takes no argument.
          target.changeChartScreen();
        }
      });
    }

    @Override public void unbind() {
      // The target is captured in a local before super.unbind so the fields below can still be
      // cleared through it.
      T target = this.target;

      super.unbind();
      target.mPriceBar = null;
      target.mPriceBtnLayout = null;
      target.mTabLayout = null;
      target.mViewPosition = null;
      target.tvSymbolName = null;
      target.tvSymbolNameEn = null;
      target.tvQuoteTime = null;
      target.ivSearch = null;
      target.ivSelf = null;
      target.tab = null;
      target.viewPager = null;
      target.mDrawerLayout = null;
      target.rvCata = null;
      target.rvSymbol = null;
      // Detaching each listener stops these views from holding callbacks that reference the
      // activity after teardown.
      ivSearchView.setOnClickListener(null);
      ivSearchView = null;
      ivSelfView.setOnClickListener(null);
      ivSelfView = null;
      ivMoreView.setOnClickListener(null);
      ivMoreView = null;
      chartBtnView.setOnClickListener(null);
      chartBtnView = null;
    }
  }
}
