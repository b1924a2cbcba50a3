/*
 * Connects a home screen fragment to its inflated layout. bind hands the finder, the fragment and
 * the view source to InnerUnbinder, whose constructor looks up each required view by resource id,
 * stores it in a fragment field, and attaches debounced click listeners that forward to fragment
 * methods. The unbinder keeps the fragment and every view that received a listener, because unbind
 * must later null the fragment fields and detach those listeners. Construction and unbind run once
 * each, in that order. A second unbind throws, and any missing or wrongly typed view makes binding
 * throw before an unbinder is returned.
 */
package com.galtetro.android.ui.newui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtetro.android.R;
import com.galtetro.android.ui.quote2.view.UserInfoHBar;
import com.galtetro.android.ui.views.FloatView;
import com.galtetro.android.ui.views.TabPageIndicator;
import com.galtetro.android.ui.views.pieview.PieView;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

/**
 * The type parameter lets the same binder serve HomeFragment or any subclass of it, since every
 * field and handler it touches is reached through the HomeFragment type.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring run inside the constructor, so the returned unbinder is
    // fully bound. The finder decides how ids are resolved against source, so the same code works
    // for whatever root object the caller passes.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment and the clickable views so unbind can undo exactly what the constructor
   * did. Being static, it keeps no hidden reference to the enclosing binder.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, where clearing it marks the bindings as released.
     */
    protected T target;

    /**
     * Each View field below keeps one view that got a click listener, so unbind can remove that
     * listener. Several of these views, such as tv_rank_list and iv_msg, are never stored on the
     * fragment, so these fields are their only reference.
     */
    private View leftView;

    private View rightView;

    private View envelopeCloseView;

    private View envelopeHideView;

    private View rankListView;

    private View recomand1View;

    private View recomand2View;

    private View recomand3View;

    private View csView;

    private View msgView;

    private View recommandGoQuote1View;

    private View recommandGoQuote2View;

    private View moreView;

    private View goldView;

    private View silverView;

    /**
     * Each lookup throws if the id is absent from source or the view has the wrong type, so a
     * layout change that drops or retypes any listed id fails here. Fields assigned before the
     * failing lookup stay set on the fragment, and no unbinder is returned to clear them.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      // Stored first because unbind reads it. The anonymous listeners below capture the
      // constructor parameter rather than this field, so they keep the fragment reachable until
      // unbind detaches them.
      this.target = target;

      // findRequiredViewAsType combines lookup and cast. The quoted text only feeds the exception
      // message that names the field when the lookup or cast fails.
      target.mPullRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mPullRefreshLayout'", SmartRefreshLayout.class);
      target.bannerHome = finder.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
      target.tsHomeAd = finder.findRequiredViewAsType(source, R.id.ts_home_ad, "field 'tsHomeAd'", TextSwitcher.class);
      target.llBotBtn = finder.findRequiredViewAsType(source, R.id.ll_bot_btn, "field 'llBotBtn'", LinearLayout.class);
      target.tvTopTime = finder.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tvTopTime'", TextView.class);
      target.llTop1 = finder.findRequiredViewAsType(source, R.id.ll_top_1, "field 'llTop1'", LinearLayout.class);
      target.pvTop1 = finder.findRequiredViewAsType(source, R.id.pv_top1, "field 'pvTop1'", PieView.class);
      target.tvTopSell1 = finder.findRequiredViewAsType(source, R.id.tv_top_sell1, "field 'tvTopSell1'", TextView.class);
      target.tvTopBuy1 = finder.findRequiredViewAsType(source, R.id.tv_top_buy1, "field 'tvTopBuy1'", TextView.class);
      target.tvTopName1 = finder.findRequiredViewAsType(source, R.id.tv_top_name1, "field 'tvTopName1'", TextView.class);
      target.tvTopNameEn1 = finder.findRequiredViewAsType(source, R.id.tv_top_name_en1, "field 'tvTopNameEn1'", TextView.class);
      target.llTop2 = finder.findRequiredViewAsType(source, R.id.ll_top_2, "field 'llTop2'", LinearLayout.class);
      target.pvTop2 = finder.findRequiredViewAsType(source, R.id.pv_top2, "field 'pvTop2'", PieView.class);
      target.tvTopSell2 = finder.findRequiredViewAsType(source, R.id.tv_top_sell2, "field 'tvTopSell2'", TextView.class);
      target.tvTopBuy2 = finder.findRequiredViewAsType(source, R.id.tv_top_buy2, "field 'tvTopBuy2'", TextView.class);
      target.tvTopName2 = finder.findRequiredViewAsType(source, R.id.tv_top_name2, "field 'tvTopName2'", TextView.class);
      target.tvTopNameEn2 = finder.findRequiredViewAsType(source, R.id.tv_top_name_en2, "field 'tvTopNameEn2'", TextView.class);
      target.pvTop3 = finder.findRequiredViewAsType(source, R.id.pv_top3, "field 'pvTop3'", PieView.class);
      target.llTop3 = finder.findRequiredViewAsType(source, R.id.ll_top_3, "field 'llTop3'", LinearLayout.class);
      target.tvTopSell3 = finder.findRequiredViewAsType(source, R.id.tv_top_sell3, "field 'tvTopSell3'", TextView.class);
      target.tvTopBuy3 = finder.findRequiredViewAsType(source, R.id.tv_top_buy3, "field 'tvTopBuy3'", TextView.class);
      target.tvTopName3 = finder.findRequiredViewAsType(source, R.id.tv_top_name3, "field 'tvTopName3'", TextView.class);
      target.tvTopNameEn3 = finder.findRequiredViewAsType(source, R.id.tv_top_name_en3, "field 'tvTopNameEn3'", TextView.class);
      target.tabpageIndicator = finder.findRequiredViewAsType(source, R.id.tabpage_indicator, "field 'tabpageIndicator'", TabPageIndicator.class);
      // This pager and mViewPager further down come from different ids, so changes to one do not
      // touch the other.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
      // The cast targets the WebView class imported from com.tencent.smtt.sdk, not the platform
      // WebView. The view under this id must be an instance of that class, or the cast throws
      // here.
      target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
      target.ivHomeLeft = finder.findRequiredViewAsType(source, R.id.iv_home_left, "field 'ivHomeLeft'", ImageView.class);
      target.tvHomeLeftTitle = finder.findRequiredViewAsType(source, R.id.tv_home_left_title, "field 'tvHomeLeftTitle'", TextView.class);
      target.tvHomeLeftContent = finder.findRequiredViewAsType(source, R.id.tv_home_left_content, "field 'tvHomeLeftContent'", TextView.class);
      // For views that are both stored and clickable, the raw view is fetched once, then cast for
      // the field and reused for the listener. The description names both the field and the
      // handler for the error message.
      View view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onLeftClick'");
      // castView infers the target type from the llLeft field, so binding fails if the layout's
      // view is not assignable to that type.
      target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
      // Kept so unbind can clear the listener even after the fragment's llLeft field has been
      // nulled.
      leftView = view;
      // DebouncingOnClickListener instances share one enabled flag and re-enable it with a post to
      // the view. A second click on any debounced view before the main thread runs that post is
      // dropped. For example, two very fast taps on ll_left call onLeftClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed through unchanged, so onLeftClick receives the ll_left view
          // itself.
          target.onLeftClick(p0);
        }
      });
      target.ivHomeRight = finder.findRequiredViewAsType(source, R.id.iv_home_right, "field 'ivHomeRight'", ImageView.class);
      target.tvHomeRightTitle = finder.findRequiredViewAsType(source, R.id.tv_home_right_title, "field 'tvHomeRightTitle'", TextView.class);
      target.tvHomeRightContent = finder.findRequiredViewAsType(source, R.id.tv_home_right_content, "field 'tvHomeRightContent'", TextView.class);
      // Reuses the local view variable. The previous value is already saved in leftView, so
      // overwriting it loses nothing.
      view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onRightClick'");
      target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
      rightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRightClick(p0);
        }
      });
      target.tvSymbol1 = finder.findRequiredViewAsType(source, R.id.tv_symbol1, "field 'tvSymbol1'", TextView.class);
      target.tvSymbol2 = finder.findRequiredViewAsType(source, R.id.tv_symbol2, "field 'tvSymbol2'", TextView.class);
      target.tvSymbol3 = finder.findRequiredViewAsType(source, R.id.tv_symbol3, "field 'tvSymbol3'", TextView.class);
      target.tvPrice1 = finder.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
      target.tvPrice2 = finder.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
      target.tvPrice3 = finder.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
      target.recommandPrice1 = finder.findRequiredViewAsType(source, R.id.recommand_price1, "field 'recommandPrice1'", TextView.class);
      target.recommandPrice2 = finder.findRequiredViewAsType(source, R.id.recommand_price2, "field 'recommandPrice2'", TextView.class);
      // Field and id names differ here (winablePrice1 reads recommand_winable_price1), so search
      // by id, not field name, when tracing a layout view to its field.
      target.winablePrice1 = finder.findRequiredViewAsType(source, R.id.recommand_winable_price1, "field 'winablePrice1'", TextView.class);
      target.winablePrice2 = finder.findRequiredViewAsType(source, R.id.recommand_winable_price2, "field 'winablePrice2'", TextView.class);
      target.tvRise1 = finder.findRequiredViewAsType(source, R.id.tv_rise1, "field 'tvRise1'", TextView.class);
      target.tvRise2 = finder.findRequiredViewAsType(source, R.id.tv_rise2, "field 'tvRise2'", TextView.class);
      target.tvRise3 = finder.findRequiredViewAsType(source, R.id.tv_rise3, "field 'tvRise3'", TextView.class);
      target.ivRise1 = finder.findRequiredViewAsType(source, R.id.iv_rise1, "field 'ivRise1'", ImageView.class);
      target.ivRise2 = finder.findRequiredViewAsType(source, R.id.iv_rise2, "field 'ivRise2'", ImageView.class);
      target.ivRise3 = finder.findRequiredViewAsType(source, R.id.iv_rise3, "field 'ivRise3'", ImageView.class);
      // mViewPager reads vp_hottopic, a different id from the view_pager lookup above.
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_hottopic, "field 'mViewPager'", ViewPager.class);
      target.rlBarBroadcast = finder.findRequiredViewAsType(source, R.id.rl_bar_broadcast, "field 'rlBarBroadcast'", RelativeLayout.class);
      target.ivMsgTips = finder.findRequiredViewAsType(source, R.id.iv_msg_tips, "field 'ivMsgTips'", ImageView.class);
      target.ivEnvelope = finder.findRequiredViewAsType(source, R.id.iv_envelope, "field 'ivEnvelope'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_envelope_close, "field 'ivEnvelopeClose' and method 'closeEnvelope'");
      target.ivEnvelopeClose = finder.castView(view, R.id.iv_envelope_close, "field 'ivEnvelopeClose'");
      envelopeCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // closeEnvelope takes no argument, so the clicked view p0 is discarded. displayEnvelope
          // below works the same way.
          target.closeEnvelope();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_envelope_hide, "field 'ivEnvelopeHide' and method 'displayEnvelope'");
      target.ivEnvelopeHide = finder.castView(view, R.id.iv_envelope_hide, "field 'ivEnvelopeHide'");
      envelopeHideView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.displayEnvelope();
        }
      });
      // The cast is to FloatView, so the view at rl_envelope must be a FloatView or a subclass for
      // binding to succeed.
      target.rlEnvelope = finder.findRequiredViewAsType(source, R.id.rl_envelope, "field 'rlEnvelope'", FloatView.class);
      target.mUserinfoBar = finder.findRequiredViewAsType(source, R.id.user_info_bar, "field 'mUserinfoBar'", UserInfoHBar.class);
      // Every lookup here is required, including this one, so a layout without tv_debug makes
      // binding throw rather than leave the field null.
      target.tvDebug = finder.findRequiredViewAsType(source, R.id.tv_debug, "field 'tvDebug'", TextView.class);
      target.tvTime1 = finder.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tvTime1'", TextView.class);
      target.tvTime2 = finder.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tvTime2'", TextView.class);
      target.tvTime3 = finder.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tvTime3'", TextView.class);
      target.tvTime4 = finder.findRequiredViewAsType(source, R.id.tv_time_4, "field 'tvTime4'", TextView.class);
      target.tvTime5 = finder.findRequiredViewAsType(source, R.id.tv_time_5, "field 'tvTime5'", TextView.class);
      target.ivTimeMore = finder.findRequiredViewAsType(source, R.id.iv_time_more, "field 'ivTimeMore'", ImageView.class);
      target.tvTimeMonth = finder.findRequiredViewAsType(source, R.id.tv_time_month, "field 'tvTimeMonth'", TextView.class);
      target.tvTime5Hour = finder.findRequiredViewAsType(source, R.id.tv_5_hour, "field 'tvTime5Hour'", TextView.class);
      target.tvTime30Minute = finder.findRequiredViewAsType(source, R.id.tv_30_minute, "field 'tvTime30Minute'", TextView.class);
      target.tvTime1Minute = finder.findRequiredViewAsType(source, R.id.tv_1_minute, "field 'tvTime1Minute'", TextView.class);
      target.rlTimePop = finder.findRequiredViewAsType(source, R.id.rl_time_pop, "field 'rlTimePop'", RelativeLayout.class);
      target.llTimePopContent = finder.findRequiredViewAsType(source, R.id.ll_time_pop_content, "field 'llTimePopContent'", LinearLayout.class);
      target.tvMovingSummary = finder.findRequiredViewAsType(source, R.id.tv_moving_summary, "field 'tvMovingSummary'", TextView.class);
      target.tvMovingSell = finder.findRequiredViewAsType(source, R.id.tv_moving_sell, "field 'tvMovingSell'", TextView.class);
      target.tvMovingBuy = finder.findRequiredViewAsType(source, R.id.tv_moving_buy, "field 'tvMovingBuy'", TextView.class);
      target.tvTechSummary = finder.findRequiredViewAsType(source, R.id.tv_tech_summary, "field 'tvTechSummary'", TextView.class);
      target.tvTechSell = finder.findRequiredViewAsType(source, R.id.tv_tech_sell, "field 'tvTechSell'", TextView.class);
      target.tvTechBuy = finder.findRequiredViewAsType(source, R.id.tv_tech_buy, "field 'tvTechBuy'", TextView.class);
      target.btnAction = finder.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // No cast is applied: findRequiredView returns a plain View, which matches the field type,
      // so any view class at view_gold or view_silver is accepted.
      target.viewGold = finder.findRequiredView(source, R.id.view_gold, "field 'viewGold'");
      target.viewSilver = finder.findRequiredView(source, R.id.view_silver, "field 'viewSilver'");
      // Click-only binding: the view is not stored on the fragment, so rankListView is the sole
      // handle unbind has for detaching this listener.
      view = finder.findRequiredView(source, R.id.tv_rank_list, "method 'goRankList'");
      rankListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goRankList(p0);
        }
      });
      // Each of the three recommendation rows gets its own handler, goSymbol1 to goSymbol3, and
      // each handler receives the clicked row as its argument.
      view = finder.findRequiredView(source, R.id.ll_recomand_1, "method 'goSymbol1'");
      recomand1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goSymbol1(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_recomand_2, "method 'goSymbol2'");
      recomand2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goSymbol2(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_recomand_3, "method 'goSymbol3'");
      recomand3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goSymbol3(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_cs, "method 'goCs'");
      csView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goCs(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_msg, "method 'goMsg'");
      msgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goMsg(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.recommand_goQuote1, "method 'OnClickQuote1'");
      recommandGoQuote1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // OnClickQuote1 takes no argument, so the clicked view is dropped. OnClickQuote2,
          // OnClickMore, OnClickGold and OnClickSilver below are called the same way.
          target.OnClickQuote1();
        }
      });
      view = finder.findRequiredView(source, R.id.recommand_goQuote2, "method 'OnClickQuote2'");
      recommandGoQuote2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClickQuote2();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_more, "method 'OnClickMore'");
      moreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClickMore();
        }
      });
      // ll_gold carries the OnClickGold listener, while view_gold, bound earlier as viewGold, is a
      // separate lookup with no listener. The same split holds for ll_silver and view_silver.
      view = finder.findRequiredView(source, R.id.ll_gold, "method 'OnClickGold'");
      goldView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClickGold();
        }
      });
      view = finder.findRequiredView(source, R.id.ll_silver, "method 'OnClickSilver'");
      silverView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClickSilver();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after a completed unbind, so a second call fails here before touching
      // any view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this block every bound fragment field reads null, so fragment code that runs after
      // unbind must check these fields before using them.
      target.mPullRefreshLayout = null;
      target.bannerHome = null;
      target.tsHomeAd = null;
      target.llBotBtn = null;
      target.tvTopTime = null;
      target.llTop1 = null;
      target.pvTop1 = null;
      target.tvTopSell1 = null;
      target.tvTopBuy1 = null;
      target.tvTopName1 = null;
      target.tvTopNameEn1 = null;
      target.llTop2 = null;
      target.pvTop2 = null;
      target.tvTopSell2 = null;
      target.tvTopBuy2 = null;
      target.tvTopName2 = null;
      target.tvTopNameEn2 = null;
      target.pvTop3 = null;
      target.llTop3 = null;
      target.tvTopSell3 = null;
      target.tvTopBuy3 = null;
      target.tvTopName3 = null;
      target.tvTopNameEn3 = null;
      target.tabpageIndicator = null;
      target.viewPager = null;
      target.mWebView = null;
      target.ivHomeLeft = null;
      target.tvHomeLeftTitle = null;
      target.tvHomeLeftContent = null;
      target.llLeft = null;
      target.ivHomeRight = null;
      target.tvHomeRightTitle = null;
      target.tvHomeRightContent = null;
      target.llRight = null;
      target.tvSymbol1 = null;
      target.tvSymbol2 = null;
      target.tvSymbol3 = null;
      target.tvPrice1 = null;
      target.tvPrice2 = null;
      target.tvPrice3 = null;
      target.recommandPrice1 = null;
      target.recommandPrice2 = null;
      target.winablePrice1 = null;
      target.winablePrice2 = null;
      target.tvRise1 = null;
      target.tvRise2 = null;
      target.tvRise3 = null;
      target.ivRise1 = null;
      target.ivRise2 = null;
      target.ivRise3 = null;
      target.mViewPager = null;
      target.rlBarBroadcast = null;
      target.ivMsgTips = null;
      target.ivEnvelope = null;
      target.ivEnvelopeClose = null;
      target.ivEnvelopeHide = null;
      target.rlEnvelope = null;
      target.mUserinfoBar = null;
      target.tvDebug = null;
      target.tvTime1 = null;
      target.tvTime2 = null;
      target.tvTime3 = null;
      target.tvTime4 = null;
      target.tvTime5 = null;
      target.ivTimeMore = null;
      target.tvTimeMonth = null;
      target.tvTime5Hour = null;
      target.tvTime30Minute = null;
      target.tvTime1Minute = null;
      target.rlTimePop = null;
      target.llTimePopContent = null;
      target.tvMovingSummary = null;
      target.tvMovingSell = null;
      target.tvMovingBuy = null;
      target.tvTechSummary = null;
      target.tvTechSell = null;
      target.tvTechBuy = null;
      target.btnAction = null;
      target.tvTitle = null;
      target.viewGold = null;
      target.viewSilver = null;

      // Removing each listener drops the fragment reference captured in it. A view that outlives
      // the unbinder then no longer keeps the fragment reachable or calls its handlers.
      leftView.setOnClickListener(null);
      leftView = null;
      rightView.setOnClickListener(null);
      rightView = null;
      envelopeCloseView.setOnClickListener(null);
      envelopeCloseView = null;
      envelopeHideView.setOnClickListener(null);
      envelopeHideView = null;
      rankListView.setOnClickListener(null);
      rankListView = null;
      recomand1View.setOnClickListener(null);
      recomand1View = null;
      recomand2View.setOnClickListener(null);
      recomand2View = null;
      recomand3View.setOnClickListener(null);
      recomand3View = null;
      csView.setOnClickListener(null);
      csView = null;
      msgView.setOnClickListener(null);
      msgView = null;
      recommandGoQuote1View.setOnClickListener(null);
      recommandGoQuote1View = null;
      recommandGoQuote2View.setOnClickListener(null);
      recommandGoQuote2View = null;
      moreView.setOnClickListener(null);
      moreView = null;
      goldView.setOnClickListener(null);
      goldView = null;
      silverView.setOnClickListener(null);
      silverView = null;

      // Cleared last, after all fields and listeners are released, so the guard above fails on any
      // later call.
      this.target = null;
    }
  }
}
