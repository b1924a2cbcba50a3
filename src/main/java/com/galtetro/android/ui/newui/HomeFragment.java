/*
 * Builds a home tab from three sources: the CMS configuration in CmsManager (banner, top and
 * bottom buttons, hot-topic cards, floating envelope), live quotes in DataManager, and two HTTP
 * feeds (a three-product ranking and a technical-analysis summary). initLayoutView wires the views
 * and starts two self-rescheduling Handler loops: a ticker line every 4 s and an envelope wiggle
 * every 10 s. initViewData then loads all content, and runs again on pull-to-refresh, on the
 * sticky "5005" bus event and after a successful account switch. Quote pushes on "5006" update the
 * rows for product1 to product3. Account switches go through SwitchAccountPresenter and report
 * back through onRequestSuc or onRequestFail.
 */
package com.galtetro.android.ui.newui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.gwtsz.android.rxbus.RxBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.common.JsTojava;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.AnalysisDetailResp;
import com.galtetro.android.http.bean.CmsConfig;
import com.galtetro.android.http.bean.TradeRankingItem;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.PresenterImpl;
import com.galtetro.android.presenter.SwitchAccountPresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.quote2.view.UserInfoHBar;
import com.galtetro.android.ui.views.DialogAnalysisDetail;
import com.galtetro.android.ui.views.FloatView;
import com.galtetro.android.ui.views.TabPageIndicator;
import com.galtetro.android.ui.views.flipcard.CardItem;
import com.galtetro.android.ui.views.flipcard.CardPagerAdapter;
import com.galtetro.android.ui.views.pieview.PieEntry;
import com.galtetro.android.ui.views.pieview.PieView;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.GlideImageLoader;
import com.galtetro.android.utils.Logger;
import com.galtetro.android.utils.NumbUtils;
import com.galtetro.android.utils.OtherUtils;
import com.galtetro.android.utils.ServerConnnectUtil;
import com.galtetro.android.utils.ToastUtils;
import com.galtetro.android.utils.UmengUtils;
import com.spreada.utils.chinese.ZHConverter;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.DoubleConverter;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.BtnClickListener;

/**
 * Implements PresenterImpl so that a SwitchAccountPresenter built with this fragment can report
 * the result of an account switch to onRequestSuc or onRequestFail.
 */
public class HomeFragment extends PushMsgTabFragment implements PresenterImpl {
    /**
     * Message code for the ticker loop. Each handled message queues the next one 4000 ms later, so
     * the single send in initLayoutView keeps the bar rotating until onDestroyView clears the
     * queue.
     */
    private final int HOME_AD_RESULT = 106;

    @BindView(R.id.userinfo_bar)            UserInfoHBar mUserinfoBar;
    /**
     * Holds the hot-topic cards; configHotTopic gives it a fresh adapter on every data load.
     */
    @BindView(R.id.view_pager)              ViewPager mViewPager;
    ViewPager viewPager;
    @BindView(R.id.ll_top1)                 LinearLayout llTop1;
    @BindView(R.id.ll_top2)                 LinearLayout llTop2;
    @BindView(R.id.ll_top3)                 LinearLayout llTop3;
    @BindView(R.id.pv_top1)                 PieView pvTop1;
    @BindView(R.id.pv_top2)                 PieView pvTop2;
    @BindView(R.id.pv_top3)                 PieView pvTop3;
    @BindView(R.id.tv_top_buy1)             TextView tvTopBuy1;
    @BindView(R.id.tv_top_buy2)             TextView tvTopBuy2;
    @BindView(R.id.tv_top_buy3)             TextView tvTopBuy3;
    @BindView(R.id.tv_top_sell1)            TextView tvTopSell1;
    @BindView(R.id.tv_top_sell2)            TextView tvTopSell2;
    @BindView(R.id.tv_top_sell3)            TextView tvTopSell3;
    @BindView(R.id.tv_top_name1)            TextView tvTopName1;
    @BindView(R.id.tv_top_name2)            TextView tvTopName2;
    @BindView(R.id.tv_top_name3)            TextView tvTopName3;
    @BindView(R.id.tv_top_nameEn1)          TextView tvTopNameEn1;
    @BindView(R.id.tv_top_nameEn2)          TextView tvTopNameEn2;
    @BindView(R.id.tv_top_nameEn3)          TextView tvTopNameEn3;
    /**
     * Shows the publish date of the second ranking entry once the ranking response has been
     * parsed.
     */
    @BindView(R.id.tv_top_time)              TextView tvTopTime;
    @BindView(R.id.iv_rise_1)               ImageView ivRise1;
    @BindView(R.id.iv_rise_2)               ImageView ivRise2;
    @BindView(R.id.iv_rise_3)               ImageView ivRise3;
    @BindView(R.id.tv_symbol_1)             TextView tvSymbol1;
    @BindView(R.id.tv_symbol_2)             TextView tvSymbol2;
    @BindView(R.id.tv_symbol_3)             TextView tvSymbol3;
    @BindView(R.id.tv_price_1)              TextView tvPrice1;
    @BindView(R.id.tv_price_2)              TextView tvPrice2;
    @BindView(R.id.tv_price_3)              TextView tvPrice3;
    @BindView(R.id.tv_rise_1)               TextView tvRise1;
    @BindView(R.id.tv_rise_2)               TextView tvRise2;
    @BindView(R.id.tv_rise_3)               TextView tvRise3;
    /**
     * Extra period choices. ivTimeMore toggles this popup, and popClickListener hides it again
     * after a choice.
     */
    @BindView(R.id.rl_time_pop)             RelativeLayout rlTimePop;
    @BindView(R.id.tv_time_month)           TextView tvTimeMonth;
    @BindView(R.id.tv_time_5hour)           TextView tvTime5Hour;
    @BindView(R.id.tv_time_1minute)         TextView tvTime1Minute;
    @BindView(R.id.tv_time_30minute)        TextView tvTime30Minute;
    @BindView(R.id.tv_title)                TextView tvTitle;
    @BindView(R.id.tv_time_1)               TextView tvTime1;
    @BindView(R.id.tv_time_2)               TextView tvTime2;
    @BindView(R.id.tv_time_3)               TextView tvTime3;
    @BindView(R.id.tv_time_4)               TextView tvTime4;
    @BindView(R.id.tv_time_5)               TextView tvTime5;
    @BindView(R.id.iv_time_more)            ImageView ivTimeMore;
    @BindView(R.id.ll_time_pop_content)     LinearLayout llTimePopContent;
    /**
     * Mirrors the current price of product1 next to tvPrice1; updateTickPrice writes both on each
     * quote push for that id.
     */
    @BindView(R.id.recommand_price_1)       TextView recommandPrice1;
    @BindView(R.id.recommand_price_2)       TextView recommandPrice2;
    /**
     * Filled once per load by configRecommended from the day's high minus low of the first
     * recommended product.
     */
    @BindView(R.id.winable_price_1)         TextView winablePrice1;
    @BindView(R.id.winable_price_2)         TextView winablePrice2;
    @BindView(R.id.tv_moving_summary)       TextView tvMovingSummary;
    @BindView(R.id.tv_moving_buy)           TextView tvMovingBuy;
    @BindView(R.id.tv_moving_sell)          TextView tvMovingSell;
    @BindView(R.id.tv_tech_summary)         TextView tvTechSummary;
    @BindView(R.id.tv_tech_buy)             TextView tvTechBuy;
    @BindView(R.id.tv_tech_sell)            TextView tvTechSell;
    /**
     * Its label, background and click target are all replaced each time an analysis response is
     * parsed in getDateFromApi.
     */
    @BindView(R.id.btn_action)              Button btnAction;
    @BindView(R.id.mPullRefreshLayout)      SmartRefreshLayout mPullRefreshLayout;
    @BindView(R.id.tabPageIndicator)        TabPageIndicator tabpageIndicator;
    /**
     * Banner widget bound under the id viewPager; configBanner supplies its images and click
     * actions.
     */
    @BindView(R.id.viewPager)               Banner bannerHome;
    @BindView(R.id.ll_left)                 LinearLayout llLeft;
    @BindView(R.id.ll_right)                LinearLayout llRight;
    /**
     * Clickable bar that wraps tsHomeAd. Each ticker step replaces its click listener so a tap
     * matches the line currently shown.
     */
    @BindView(R.id.bargain_bar_layout)      RelativeLayout rlBarBroadcast;
    @BindView(R.id.tsHomeAd)                TextSwitcher tsHomeAd;
    /**
     * Counts ticker steps. Steps whose count is a multiple of 3 show a CMS broadcast and the
     * others show a quote line; for example, counts 1, 2, 3 give quote, quote, broadcast.
     */
    private int broadCastIndex = 0;
    @BindView(R.id.tv_home_left_title)      TextView tvHomeLeftTitle;
    @BindView(R.id.tv_home_left_content)    TextView tvHomeLeftContent;
    @BindView(R.id.tv_home_right_title)     TextView tvHomeRightTitle;
    @BindView(R.id.tv_home_right_content)   TextView tvHomeRightContent;
    @BindView(R.id.iv_home_left)            ImageView ivHomeLeft;
    @BindView(R.id.iv_home_right)           ImageView ivHomeRight;
    /**
     * Shows the same URL that initWebview loads into the WebView.
     */
    @BindView(R.id.tv_debug)                TextView tvDebug;
    @BindView(R.id.webveiw)                 WebView mWebView;
    /**
     * Row of CMS bottom buttons. configBotBtn rebuilds it from scratch on each load and keeps it
     * hidden when no entry qualifies.
     */
    @BindView(R.id.ll_bot_btn)              LinearLayout llBotBtn;


    /**
     * Floating envelope container. showEnvelope makes it visible when a popup image exists, and
     * closeEnvelope disables it so taps on the collapsed float do not fire the popup action.
     */
    @BindView(R.id.rl_envelope)                FloatView rlEnvelope;
    @BindView(R.id.iv_envelope)                ImageView ivEnvelope;
    @BindView(R.id.iv_envelope_close)          ImageView ivEnvelopeClose;
    @BindView(R.id.iv_envelope_hide)          ImageView ivEnvelopeHide;
    @BindView(R.id.iv_msg_tip)                  ImageView ivMsgTips;
    /**
     * Wiggle animation for the envelope image. initLayoutView builds it before queuing message
     * 202, which the handler needs because case 202 starts it without a null check.
     */
    public ObjectAnimator objectAnimator;

    /**
     * Parsed ranking, null until the ranking request succeeds. The three llTop listeners set in
     * that callback and goRankList read it later.
     */
    ArrayList<TradeRankingItem> rankingList;
    /**
     * Product ids for the recommended and quote rows, 0 until assigned. configRecommended sets
     * product1 and product2, and onResume uses product1 > 0 to tell whether that has happened.
     */
    int product1;
    int product2;
    int product3;
    /**
     * Chooses the analysis product: pid "68" while this equals "现货黄金", "69" for any other value.
     */
    private String currentProduct = "现货黄金";
    /**
     * Label of the selected period; timeMap turns it into the peid query value, for example "每小时"
     * into "3600".
     */
    private String currentTime = "每小时";
    /**
     * Maps the period labels shown on the tabs to the peid value sent to the analysis API; filled
     * in initLayoutView.
     */
    private HashMap<String, String> timeMap;
    /**
     * Id used to look up the tick behind btnAction and passed to DialogAnalysisDetail. OnClickGold
     * and OnClickSilver switch it together with currentProduct.
     */
    private int gtsUiCode = 3289648;
    /**
     * Replaced by a new adapter in every configHotTopic call, so cards from an earlier load are
     * not kept.
     */
    private CardPagerAdapter mCardAdapter = new CardPagerAdapter();
    /**
     * Created on each switch request and cleared in onRequestSuc and onRequestFail, so it is
     * non-null only while a switch is pending.
     */
    private SwitchAccountPresenter mSwitchPresenter;

    /**
     * Uses the looper of the thread that constructs the fragment and runs the two repeating loops
     * (106 for the ticker, 202 for the envelope); neither loop stops until onDestroyView removes
     * every queued message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case HOME_AD_RESULT:
                    /*
                        每3次显示一条广播，其他时间显示报价
                         */
                    broadCastIndex++;
                    // Every third step tries a CMS broadcast. If none qualifies, the text is left
                    // unchanged and the loop still reschedules below.
                    if (broadCastIndex % 3 == 0) {
                        // Collects the broadcasts whose show flag is exactly "true", whose config
                        // matches the current login type and whose publish window is open now.
                        List<CmsConfig.HomeBean.BroadcastBean> broadcasts = new ArrayList<>();
                        for (CmsConfig.HomeBean.BroadcastBean bean : CmsManager.getInstance().cmsConfig.getHome().getBroadcast()) {
                            if (bean.getShow().equals("true")
                                    && CmsManager.getInstance().containsLoginType(bean.getConfig())
                                    && CmsManager.getInstance().isTimeOK(bean.getPublishDate(), bean.getEndDate())) {
                                broadcasts.add(bean);
                            }
                        }

                        if (broadcasts.size() > 0) {
                            // Picks one qualifying broadcast at random each time, so the same
                            // entry can appear twice in a row.
                            CmsConfig.HomeBean.BroadcastBean broadcastBean = broadcasts.get(new Random().nextInt(broadcasts.size()));
                            tsHomeAd.setText(broadcastBean.getText());
                            // The listener captures this broadcast, so a tap acts on the line
                            // shown rather than on a later pick.
                            rlBarBroadcast.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String action = CmsManager.getInstance().getAction(broadcastBean.getConfig(), broadcastBean.getTitle());
                                    CmsManager.getInstance().handleAction(activity, action);
                                }
                            });
                        }
                    }
                    else {


                        // Builds a random two-digit tail from 1 to 99; "%02d" pads single digits,
                        // so 7 becomes "07".
                        int randomNumber = new Random().nextInt(99) + 1;
                        boolean isBuy = new Random().nextBoolean();
                        String accountTail = String.format("%02d", randomNumber);

                        // Random lot size from 1.00 to 9.99: nextInt(900)+100 gives 100..999, and
                        // dividing by 100 gives, for example, 457 → 4.57.
                        float amount = (float) (new Random().nextInt(900) + 100) / 100;

                        ArrayList<DataItemDetail> tickModels = new ArrayList<>();
                        // Uses the first three entries of the self-selected tick list when it
                        // holds at least three; otherwise it falls back to the recommended product
                        // ids.
                        DataItemResult selfTickList = DataManager.instance().getSelfTickList();
                        if (selfTickList != null && selfTickList.getDataCount() >= 3) {
                            DataItemDetail tickModelSelf = selfTickList.getItem(0);
                            // Only ticks with a positive current price are eligible, so products
                            // whose quote has not arrived yet stay out of the pool.
                            if (DoubleConverter.toDoubleData(tickModelSelf.getString("CurPrice")) > 0) {
                                tickModels.add(tickModelSelf);
                            }

                            tickModelSelf = selfTickList.getItem(1);
                            if (DoubleConverter.toDoubleData(tickModelSelf.getString("CurPrice")) > 0) {
                                tickModels.add(tickModelSelf);
                            }

                            tickModelSelf = selfTickList.getItem(2);
                            if (tickModelSelf != null && (DoubleConverter.toDoubleData(tickModelSelf.getString("CurPrice")) > 0)) {
                                tickModels.add(tickModelSelf);
                            }
                        } else {
                            // 默认三个推荐买入的产品ID
                            DataItemDetail tickModel = DataManager.instance().getTickModel(product1);
                            // getTickModel can return null for an id it does not know, including
                            // the default 0, so each lookup is checked before its price is read.
                            if (tickModel != null && DoubleConverter.toDoubleData(tickModel.getString("CurPrice")) > 0) {
                                tickModels.add(tickModel);
                            }

                            tickModel = DataManager.instance().getTickModel(product2);
                            if (tickModel != null && DoubleConverter.toDoubleData(tickModel.getString("CurPrice")) > 0) {
                                tickModels.add(tickModel);
                            }

                            tickModel = DataManager.instance().getTickModel(product3);
                            if (tickModel != null && DoubleConverter.toDoubleData(tickModel.getString("CurPrice")) > 0) {
                                tickModels.add(tickModel);
                            }
                        }
                        // With no priced tick the bar is hidden and the next step is queued here.
                        // The early return skips the second reschedule at the end of the case, so
                        // only one message stays pending.
                        if (tickModels.size() == 0) {
                            rlBarBroadcast.setVisibility(View.GONE);
                            sendEmptyMessageDelayed(HOME_AD_RESULT, 4000);
                            return;
                        }

                        // Chooses one of the one to three eligible ticks at random for this line.
                        final DataItemDetail mTickModel = tickModels.get(new Random().nextInt(tickModels.size()));
                        String productName = "";
                        String curPrice = "";
                        if (mTickModel != null) {
                            productName = mTickModel.getString("SymbolNameGB");
                            curPrice = mTickModel.getString("CurPrice");
                        }

                        // Tapping the bar opens the chart for the tick named in the line, using
                        // its CodeId and Zone.
                        rlBarBroadcast.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mTickModel != null) {
                                    ActivityManager.showChartActivity(activity, mTickModel.getInt("CodeId"),
                                            mTickModel.getInt("Zone"), 0);
                                } else {
                                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                                }
                            }
                        });

                        // Example result: tail "07", price "1950.25", buy, amount 4.57 and name
                        // "黄金" give "89****07 以 1950.25 买入 4.57手 黄金".
                        StringBuilder content = new StringBuilder();
                        content.append("89****").append(accountTail)
                                .append(" 以 ")
                                .append(curPrice)
                                .append(isBuy ? " 买入 " : " 卖出 ")
                                .append(NumbUtils.displayDouble(amount, 2))
                                .append("手 ")
                                .append(productName);
                        tsHomeAd.setText(content.toString());
                    }
                    // Queues the next ticker step; this is reached after both the broadcast and
                    // the quote branches.
                    sendEmptyMessageDelayed(HOME_AD_RESULT, 4000);
                    break;

                // Envelope wiggle loop. The first run comes 1 s after initLayoutView, then the
                // animation plays again every 10 s.
                case 202: {
                    objectAnimator.start();
                    mHandler.sendEmptyMessageDelayed(202, 10000);
                }
                break;

                default:

                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Runs before initViewData. It sets the text factory and animations on the switcher before the
     * first ticker message, because TextSwitcher.setText needs views from the factory.
     */
    @Override
    protected void initLayoutView() {
        initRefresh();
        // Each child of the switcher is a gold 11sp TextView; the switcher keeps two of them and
        // swaps between them on each setText.
        tsHomeAd.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView cortView = new TextView(activity);
                cortView.setTextColor(activity.getResources().getColor(R.color.font_gold));//字体颜色
                cortView.setTextSize(11);//字体大小
                return cortView;
            }
        });
        tsHomeAd.setInAnimation(AppMain.getApp(), R.anim.home_ad_in);
        tsHomeAd.setOutAnimation(AppMain.getApp(), R.anim.home_ad_out);
        // Starts the ticker loop at once; afterwards it runs every 4 s through the handler.
        mHandler.sendEmptyMessage(HOME_AD_RESULT);

        // Rotation goes -15°, 15°, then back to 0°. A 200 ms duration with 2 reverse repeats plays
        // three passes, about 600 ms per wiggle.
        objectAnimator = ObjectAnimator.ofFloat(ivEnvelope, "rotation", -15f, 15f, 0f);//正值是顺时针旋转的角度，负值则是逆时针
        objectAnimator.setDuration(200);//动画时间
        objectAnimator.setRepeatCount(2);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mHandler.sendEmptyMessageDelayed(202, 1000);

        // Keys must match the text of the period tabs and popup entries exactly, since
        // onTimeViewClick looks up the tapped view's text. An unknown label yields null for peid.
        timeMap = new HashMap<>();
        timeMap.put("1分钟", "60");
        timeMap.put("5分钟", "300");
        timeMap.put("15分钟", "900");
        timeMap.put("30分钟", "1800");
        timeMap.put("每小时", "3600");
        timeMap.put("5小时", "18000");
        timeMap.put("每日", "86400");
        timeMap.put("每周", "week");
        timeMap.put("每月", "month");

        tvTime1.setOnClickListener(timeClickListener);
        tvTime2.setOnClickListener(timeClickListener);
        tvTime3.setOnClickListener(timeClickListener);
        tvTime4.setOnClickListener(timeClickListener);
        tvTime5.setOnClickListener(timeClickListener);

        // The third tab starts selected, matching the default currentTime "每小时" and the "3600"
        // period requested in initViewData.
        tvTime3.setSelected(true);

        // Toggles the extra-period popup and flips the arrow icon to show whether it is open.
        ivTimeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rlTimePop.getVisibility() == View.VISIBLE) {
                    rlTimePop.setVisibility(View.GONE);
                    ivTimeMore.setImageResource(R.mipmap.ic2_triangle_up);
                    ivTimeMore.setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    rlTimePop.setVisibility(View.VISIBLE);
                    ivTimeMore.setImageResource(R.mipmap.ic2_triangle_down);
                    ivTimeMore.setScaleType(ImageView.ScaleType.CENTER);
                }
            }
        });
        // The popup entries do not request data directly; popClickListener copies the chosen label
        // into the fourth tab and treats it as a tap on that tab.
        tvTimeMonth.setOnClickListener(popClickListener);
        tvTime5Hour.setOnClickListener(popClickListener);
        tvTime1Minute.setOnClickListener(popClickListener);
        tvTime30Minute.setOnClickListener(popClickListener);
    }

    /**
     * Loads every content block. It is re-run by pull-to-refresh, by the sticky "5005" event and
     * after an account switch, so each step rebuilds or overwrites its views instead of appending.
     */
    @Override
    protected void initViewData() {
        configBanner();
        configTopBtn();
        configBotBtn();

        // load hot topic
        configHotTopic();

        configRecommended();

        // fill analysis data
        getDateFromApi("68","3600");

        // fill ranking list
        HttpUtils2.get(ConfigUtil.instance().getHttpUrl("rankingURL"), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Sorts ascending by the numeric rank string; for example, ranks "3", "1", "2"
                    // become 1, 2, 3. A non-numeric rank throws NumberFormatException, which the
                    // JsonErrorException catch does not handle.
                    rankingList = JsonUtils.fromJson(response, new TypeToken<ArrayList<TradeRankingItem>>(){}.getType());
                    Collections.sort(rankingList, new Comparator<TradeRankingItem>() {
                        @Override
                        public int compare(TradeRankingItem item1, TradeRankingItem item2) {
                            return Integer.parseInt(item1.getRank()) - Integer.parseInt(item2.getRank());
                        }
                    });

                    // Reads entries 0 to 2, so the response must hold at least three items. Each
                    // bullish rate is a percentage, and its sell share is 100 minus it; for
                    // example, 62.5 gives 37.5.
                    double percent1 = Double.parseDouble(rankingList.get(0).getBullishRate());
                    double percent2 = Double.parseDouble(rankingList.get(1).getBullishRate());
                    double percent3 = Double.parseDouble(rankingList.get(2).getBullishRate());
                    // Each pie has a blue buy slice and a dark-red sell slice in that order, drawn
                    // from 270° with an 84% hole, so it renders as a ring starting at the top.
                    int buyColor = getResources().getColor(R.color.color_blue);
                    int sellColor = getResources().getColor(R.color.color_dark_red);
                    PieEntry pieEntry1 = new PieEntry(percent1, "buy", buyColor);
                    PieEntry pieEntry2 = new PieEntry(100 - percent1,"sell", sellColor);
                    PieEntry pieEntry3 = new PieEntry(percent2, "buy", buyColor);
                    PieEntry pieEntry4 = new PieEntry(100 - percent2,"sell", sellColor);
                    PieEntry pieEntry5 = new PieEntry(percent3, "buy", buyColor);
                    PieEntry pieEntry6 = new PieEntry(100 - percent3,"sell", sellColor);

                    List<PieEntry> pieEntries1 = new ArrayList<>();
                    List<PieEntry> pieEntries2 = new ArrayList<>();
                    List<PieEntry> pieEntries3 = new ArrayList<>();
                    pieEntries1.add(pieEntry1);
                    pieEntries1.add(pieEntry2);
                    pieEntries2.add(pieEntry3);
                    pieEntries2.add(pieEntry4);
                    pieEntries3.add(pieEntry5);
                    pieEntries3.add(pieEntry6);
                    pvTop1.setData(pieEntries1)
                            .setShowAnimator(true)
                            .setCenterAlpha(0)
                            .setStartDegree(270)
                            .setHoleRadiusPercent(0.84f)
                            .setDisPlayPercent(false)
                            .refresh();
                    tvTopBuy1.setText("多:" + NumbUtils.displayDouble(percent1, 2) + "%");
                    tvTopSell1.setText("空:" + NumbUtils.displayDouble(100 - percent1, 2) + "%");
                    tvTopName1.setText(rankingList.get(0).getProductName());
                    tvTopNameEn1.setText(rankingList.get(0).getProductCode());
                    // This replaces the click listener bound by @OnClick on ll_top1, since a view
                    // holds one OnClickListener. After the ranking loads, a tap opens the first
                    // ranked product instead of product1.
                    llTop1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengUtils.event("Home_HotList_ProductFirst");
                            // Looks up the live tick by the ranking's product id at tap time, so a
                            // quote that arrives after loading is still found.
                            int pairId = Integer.parseInt(rankingList.get(0).getProductId());
                            DataItemDetail tickModel = null;
                                tickModel = DataManager.instance().getTickModel(pairId);
                            if (tickModel != null) {
                                ActivityManager.showChartActivity(activity, tickModel.getInt("CodeId"),
                                        tickModel.getInt("Zone"), 0);
                            } else {
                                ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                            }
                        }
                    });
                    pvTop2.setData(pieEntries2)
                            .setShowAnimator(true)
                            .setCenterAlpha(0)
                            .setStartDegree(270)
                            .setHoleRadiusPercent(0.84f)
                            .setDisPlayPercent(false)
                            .refresh();
                    tvTopBuy2.setText("多:" + NumbUtils.displayDouble(percent2, 2) + "%");
                    tvTopSell2.setText("空:" + NumbUtils.displayDouble(100 - percent2, 2) + "%");
                    tvTopName2.setText(rankingList.get(1).getProductName());
                    tvTopNameEn2.setText(rankingList.get(1).getProductCode());
                    // The last-update label takes its date from the second ranking entry.
                    tvTopTime.setText("最后更新：" + rankingList.get(1).getPublishDate());
                    // Replaces the @OnClick handler on ll_top2 in the same way, pointing taps at
                    // the second ranked product.
                    llTop2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengUtils.event("Home_HotList_ProductSecond");
                            int pairId = Integer.parseInt(rankingList.get(1).getProductId());
                            DataItemDetail tickModel = null;
                                tickModel = DataManager.instance().getTickModel(pairId);
                            if (tickModel != null) {
                                ActivityManager.showChartActivity(activity, tickModel.getInt("CodeId"),
                                        tickModel.getInt("Zone"), 0);
                            } else {
                                ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                            }
                        }
                    });
                    pvTop3.setData(pieEntries3)
                            .setShowAnimator(true)
                            .setCenterAlpha(0)
                            .setStartDegree(270)
                            .setHoleRadiusPercent(0.84f)
                            .setDisPlayPercent(false)
                            .refresh();
                    tvTopBuy3.setText("多:" + NumbUtils.displayDouble(percent3, 2) + "%");
                    tvTopSell3.setText("空:" + NumbUtils.displayDouble(100 - percent3, 2) + "%");
                    tvTopName3.setText(rankingList.get(2).getProductName());
                    tvTopNameEn3.setText(rankingList.get(2).getProductCode());
                    // Replaces the @OnClick handler on ll_top3, pointing taps at the third ranked
                    // product.
                    llTop3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengUtils.event("Home_HotList_ProductThird");
                            int pairId = Integer.parseInt(rankingList.get(2).getProductId());
                            DataItemDetail tickModel = null;
                                tickModel = DataManager.instance().getTickModel(pairId);
                            if (tickModel != null) {
                                ActivityManager.showChartActivity(activity, tickModel.getInt("CodeId"),
                                        tickModel.getInt("Zone"), 0);
                            } else {
                                ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                            }
                        }
                    });
                } catch (JsonErrorException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // Shows the error number from the HTTP layer as the toast text; the pies and
                // labels keep their previous content.
                ToastUtils.showShort(errorNo);
            }
        });

        // load webview
        initWebview();

        // The message dot follows the stored flag on each load; goMsg hides it again when the
        // message screen is opened.
        ivMsgTips.setVisibility(GTConfig.instance().getShowMsgTip() ? View.VISIBLE : View.GONE);

        // The envelope is shown only once CmsManager marks the home ad as shown, so it appears
        // after that popup rather than alongside it.
        if( CmsManager.getInstance().homeAdShown ) {
            showEnvelope();
        }
    }

    /**
     * Waits one second, presumably so quote data can settle, before reading ticks for the
     * recommended products.
     */
    private void configRecommended()
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DataItemDetail tickModel1 = null;
                DataItemDetail tickModel2 = null;

                // Every recommended entry with an open publish window overwrites product1 and
                // product2, so the last qualifying entry in the list wins.
                for( CmsConfig.HomeBean.RecommendedProductsBean bean : CmsManager.getInstance().cmsConfig.getHome().getRecommended_products()) {
                    if( CmsManager.getInstance().isTimeOK(bean.getPublishDate(), bean.getEndDate())) {
                        product1 = Integer.parseInt(bean.getProductId_1());
                        product2 = Integer.parseInt(bean.getProductId_2());
                            tickModel1 = DataManager.instance().getTickModel(product1);
                            tickModel2 = DataManager.instance().getTickModel(product2);
                    }
                }

                // setup winable price
                try {
                    DataItemResult tickModels = new DataItemResult();
                    if (tickModel1 != null) {
                        String name = tickModel1.getString("SymbolNameGB");
                        String hPrice = tickModel1.getString("HighPrice");
                        String lPrice = tickModel1.getString("LowPrice");
                        try {
                            // Range of the first product times 100; for example, high 1950.50 and
                            // low 1940.20 give 10.30 × 100 = 1030.00. An unparsable price skips
                            // only this label.
                            double putUpRatio = ( Double.parseDouble(hPrice) - Double.parseDouble(lPrice) ) * 100;
                            String putUPRatioStr = NumbUtils.displayDouble(Double.valueOf(putUpRatio), 2);
                            winablePrice1.setText(String.valueOf(putUPRatioStr));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvSymbol1.setText(name);
                        tickModels.addItem(tickModel1);
                    }

                    if (tickModel2 != null) {
                        String name = tickModel2.getString("SymbolNameGB");
                        String hPrice = tickModel2.getString("HighPrice");
                        String lPrice = tickModel2.getString("LowPrice");
                        try {
                            // Same range calculation for the second product, but scaled by 5000;
                            // for example, a range of 0.25 gives 1250.00.
                            double putUpRatio = ( Double.parseDouble(hPrice) - Double.parseDouble(lPrice) ) * 5000;
                            String putUPRatioStr = NumbUtils.displayDouble(Double.valueOf(putUpRatio), 2);
                            winablePrice2.setText(String.valueOf(putUPRatioStr));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvSymbol2.setText(name);
                        tickModels.addItem(tickModel2);
                    }

                    // Subscribes to live quotes for the recommended products found, so "5006"
                    // pushes arrive for them and updateTickPrice can refresh their rows.
                    AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(tickModels));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Uses only the first popup-float entry that is flagged to show, inside its time window and
     * valid for the login type; the float stays hidden when that entry has no small picture.
     */
    public void showEnvelope() {
        List<CmsConfig.HomeBean.PopupFloatBean> popupFloatBeans;
        if( CmsManager.getInstance().cmsConfig != null ) {
            popupFloatBeans = new ArrayList<>();
            if (CmsManager.getInstance().cmsConfig.getHome().getPopup_float() != null) {
                for (CmsConfig.HomeBean.PopupFloatBean bean : CmsManager.getInstance().cmsConfig.getHome().getPopup_float()) {
                    // Boolean.parseBoolean ignores case, so "TRUE" counts as shown here, while the
                    // ticker broadcast check accepts only the exact string "true".
                    if (Boolean.parseBoolean(bean.getShow())
                            && CmsManager.getInstance().isTimeOK(bean.getPublishDate(), bean.getEndDate())
                            && CmsManager.getInstance().containsLoginType(bean.getConfig())
                    ) {
                        popupFloatBeans.add(bean);
                    }
                }

                if (popupFloatBeans.size() > 0) {
                    String url = popupFloatBeans.get(0).getSm_pic();
                    // The action is resolved once here and captured by the listener, so a tap runs
                    // the action of the entry current when the envelope was shown.
                    final String action = CmsManager.getInstance().getAction(popupFloatBeans.get(0).getConfig(), popupFloatBeans.get(0).getTitle());
                    if (!TextUtils.isEmpty(url)) {
                        rlEnvelope.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(url).into(ivEnvelope);
                        rlEnvelope.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                UmengUtils.event("Home_SmallPOPUP");
                                CmsManager.getInstance().handleAction(activity, action);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Collapses the envelope to its small handle. Disabling the container stops the popup action
     * while collapsed, and displayEnvelope reverses every change made here.
     */
    @OnClick(R.id.iv_envelope_close)
    void closeEnvelope() {
        ivEnvelope.setVisibility(View.GONE);
        ivEnvelopeClose.setVisibility(View.GONE);
        ivEnvelopeHide.setVisibility(View.VISIBLE);
        rlEnvelope.setEnabled(false);
        UmengUtils.event("Home_SmallPOPUPClose");
    }

    @OnClick(R.id.iv_envelope_hide)
    void displayEnvelope() {
        ivEnvelope.setVisibility(View.VISIBLE);
        ivEnvelopeClose.setVisibility(View.VISIBLE);
        ivEnvelopeHide.setVisibility(View.GONE);
        rlEnvelope.setEnabled(true);
        UmengUtils.event("Home_SmallPOPUPOpen");
    }

    /**
     * Passes the last parsed ranking to the list screen; before the ranking request succeeds this
     * extra is null.
     */
    @OnClick(R.id.tv_ranking_list)
    void goRankList(View view) {
        Intent intent = new Intent(activity, RankingListActivity.class);
        intent.putExtra("rank_list", rankingList);
        startActivity(intent);
        UmengUtils.event("Home_HotList");
    }

    /**
     * Bound at view binding time. Once the ranking loads, the listener set in initViewData
     * replaces it on the same view.
     */
    @OnClick(R.id.ll_top1)
    void goSymbol1(View view) {
        UmengUtils.event("Home_SuggestedProductLeft");
        DataItemDetail tickModel = null;
            tickModel = DataManager.instance().getTickModel(product1);
        if (tickModel != null) {
            ActivityManager.showChartActivity(activity, tickModel.getInt("CodeId"),
                    tickModel.getInt("Zone"), 0);
        } else {
            ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
        }
    }

    @OnClick(R.id.ll_top2)
    void goSymbol2(View view) {
        UmengUtils.event("Home_SuggestedProductMiddle");
        DataItemDetail tickModel = null;
            tickModel = DataManager.instance().getTickModel(product2);
        if (tickModel != null) {
            ActivityManager.showChartActivity(activity, tickModel.getInt("CodeId"),
                    tickModel.getInt("Zone"), 0);
        } else {
            ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
        }
    }

    @OnClick(R.id.ll_top3)
    void goSymbol3(View view) {
        UmengUtils.event("Home_SuggestedProductRight");
        DataItemDetail tickModel = null;
            tickModel = DataManager.instance().getTickModel(product3);
        if (tickModel != null) {
            ActivityManager.showChartActivity(activity, tickModel.getInt("CodeId"),
                    tickModel.getInt("Zone"), 0);
        } else {
            ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
        }
    }

    @OnClick(R.id.iv_home_cs)
    void goCs(View view) {
        UmengUtils.event("Home_Top_CS");
        ActivityManager.goCs(activity);
    }

    @OnClick(R.id.iv_home_msg)
    void goMsg(View view) {
        ivMsgTips.setVisibility(View.GONE);
        ActivityManager.goMsg(activity);
        UmengUtils.event("Home_Top_MsgPush");
    }

    /**
     * Uses the first top-button entry whose login types contain the current account type and whose
     * window is open. configTopBtn applies the same rule, so the action belongs to the entry whose
     * content is shown.
     */
    @OnClick(R.id.ll_left)
    void onLeftClick(View view) {
        UmengUtils.event("Home_2ButtonsLeft");
        // 第一个符合账号类型且在有效期内的配置生效
        for (CmsConfig.HomeBean.TopBtnBean bean : CmsManager.getInstance().cmsConfig.getHome().getTop_btn()) {
            if (bean.getLogin_type().contains(GTConfig.instance().getAccountTypeStr()) &&
                    CmsManager.getInstance().isTimeOK(bean.getPublishDate(), bean.getEndDate())) {
                // The action string joins the primary and fallback links with a comma, the format
                // CmsManager.handleAction receives throughout this class.
                CmsManager.getInstance().handleAction(activity, bean.getHref_l() + "," + bean.getOther_href_l());
                break;
            }
        }
    }

    @OnClick(R.id.ll_right)
    void onRightClick(View view) {
        UmengUtils.event("Home_2ButtonsRight");
        // 第一个符合账号类型且在有效期内的配置生效
        for (CmsConfig.HomeBean.TopBtnBean bean : CmsManager.getInstance().cmsConfig.getHome().getTop_btn()) {
            if (bean.getLogin_type().contains(GTConfig.instance().getAccountTypeStr()) &&
                    CmsManager.getInstance().isTimeOK(bean.getPublishDate(), bean.getEndDate())) {
                CmsManager.getInstance().handleAction(activity, bean.getHref_r() + "," + bean.getOther_href_r());
                break;
            }
        }
    }

    /**
     * A pull waits one second, ends the refresh animation, then reloads all content through
     * initViewData.
     */
    private void initRefresh() {
        mPullRefreshLayout.setEnabled(true);
        mPullRefreshLayout.setEnableRefresh(true);
        mPullRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshLayout.finishRefresh();
                        initViewData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Re-subscribes quotes only after configRecommended has set product1, then re-attaches the
     * account-switch listeners on the user bar each time the tab resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if( product1 > 0) {
            DataItemDetail tickModel1 = DataManager.instance().getTickModel(product1);
            DataItemDetail tickModel2 = DataManager.instance().getTickModel(product2);
            DataItemDetail tickModel3 = DataManager.instance().getTickModel(product3);
            DataItemResult tickModels = new DataItemResult();
            // Missing models are added as they come; the subscription code is built from this list
            // by DataManager.
            tickModels.addItem(tickModel1);
            tickModels.addItem(tickModel2);
            tickModels.addItem(tickModel3);
            AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(tickModels));
        }
        if (mUserinfoBar != null) {
            mUserinfoBar.initData();
            mUserinfoBar.setAccountChangeViewClickListener(new UserInfoHBar.AccountChangeViewClickListener() {
                @Override
                public void onViewClick(int type) {
                    if (!NetworkMonitor.hasNetWork()) {
                        return;
                    }
                    // Each request builds a new presenter with this fragment as callback, and the
                    // result arrives in onRequestSuc or onRequestFail; without a network the
                    // request is dropped silently.
                    mSwitchPresenter = new SwitchAccountPresenter(getActivity(), HomeFragment.this, ConfigType.TAB_HOME_TAG);
                    mSwitchPresenter.AccAccountSwitch(type, "from_quote");
                }
            });
            mUserinfoBar.setBtnClickListener(new BtnClickListener() {
                @Override
                public void onBtnClick(int type) {
                    if (!NetworkMonitor.hasNetWork()) {
                        return;
                    }
                    mSwitchPresenter = new SwitchAccountPresenter(getActivity(), HomeFragment.this, ConfigType.TAB_HOME_TAG);
                    // The button on the user bar always requests switch type 1 with the
                    // "from_need_login" source, whichever button type it reports.
                    mSwitchPresenter.AccAccountSwitch(1, "from_need_login");
                }
            });
        }
    }

    /**
     * Removes all pending handler messages before the views unbind, which stops the ticker and
     * envelope loops from touching released views.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Shown and hidden toggles in a tab host do not call onResume, so showing the tab
     * re-subscribes the three product quotes here and refreshes the user bar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("--onHiddenChanged--" + hidden);
        if (!hidden) {
            DataItemDetail tickModel1 = DataManager.instance().getTickModel(product1);
            DataItemDetail tickModel2 = DataManager.instance().getTickModel(product2);
            DataItemDetail tickModel3 = DataManager.instance().getTickModel(product3);
            DataItemResult tickModels = new DataItemResult();
            tickModels.addItem(tickModel1);
            tickModels.addItem(tickModel2);
            tickModels.addItem(tickModel3);
            AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(tickModels));
        }
        onAccountNotify();
    }

    /**
     * Only cards inside their time window, marked "true" in any case and valid for the login type
     * are added. The pager keeps 3 pages off-screen so neighbouring cards stay laid out while
     * swiping.
     */
    private void configHotTopic() {
        mCardAdapter = new CardPagerAdapter();
        for( CmsConfig.HomeBean.HotTopicsBean bean : CmsManager.getInstance().cmsConfig.getHome().getHot_topics()) {
            if( CmsManager.getInstance().isTimeOK(bean.getPublishDate(), bean.getEndDate()) && bean.getShow().equalsIgnoreCase("true")
                    && CmsManager.getInstance().containsLoginType(bean.getConfig())) {
                mCardAdapter.addCardItem(activity, new CardItem(bean.getPic(),
                        CmsManager.getInstance().getAction(bean.getConfig(), bean.getTitle())));
            }
        }
        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setOffscreenPageLimit(3);
    }

    private void configTopBtn() {
        Log.d("home test", "accountType:" + GTConfig.instance().getAccountTypeStr());
        // The first entry matching the account type with an open window fills both top buttons,
        // and the loop stops; if none matches, the buttons keep their earlier images and text.
        for( CmsConfig.HomeBean.TopBtnBean bean : CmsManager.getInstance().cmsConfig.getHome().getTop_btn() ) {
            if( !bean.getLogin_type().contains(GTConfig.instance().getAccountTypeStr()) ||
                    !CmsManager.getInstance().isTimeOK( bean.getPublishDate(), bean.getEndDate()) ) {
                continue;
            }
            Glide.with(activity).load(bean.getPic_l()).into(ivHomeLeft);
            Glide.with(activity).load(bean.getPic_r()).into(ivHomeRight);
            tvHomeLeftTitle.setText(bean.getLgText_l());
            tvHomeLeftContent.setText(bean.getSmText_l());
            tvHomeRightTitle.setText(bean.getLgText_r());
            tvHomeRightContent.setText(bean.getSmText_r());
            break;
        }
    }

    private void configBotBtn() {
        // Clears earlier buttons so repeated loads do not duplicate them, and hides the row until
        // at least one entry qualifies.
        llBotBtn.removeAllViews();
        llBotBtn.setVisibility(View.GONE);
        for( int i = 0; i < CmsManager.getInstance().cmsConfig.getHome().getBot_btn().size(); i++) {
            final CmsConfig.HomeBean.BotBtnBean b = CmsManager.getInstance().cmsConfig.getHome().getBot_btn().get(i);
            // An entry is shown only when its window is open, its login types contain the current
            // account type and its app_hide flag reads "false" in any case.
            if( CmsManager.getInstance().isTimeOK(b.getPublishDate(), b.getEndDate()) && b.getLogin_type().contains(GTConfig.instance().getAccountTypeStr()) && b.getApp_hide().equalsIgnoreCase("false")  ) {
                llBotBtn.setVisibility(View.VISIBLE);
                View view = LayoutInflater.from(activity).inflate(R.layout.item_home_bot, llBotBtn, false);
                TextView tvTitle = view.findViewById(R.id.tv_item_name);
                ImageView ivIcon = view.findViewById(R.id.iv_item_icon);
                tvTitle.setText(b.getButtonText());
                Glide.with(activity).load(b.getPic()).into(ivIcon);
                // The analytics index is the entry's position in the full config list, not among
                // visible buttons; for example, if entry 0 is hidden, the first visible button
                // logs "G_Home_5ButtonsTab1".
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This action string adds the title as a third comma-separated part after
                        // the two links.
                        String action = b.getHref() + "," + b.getOther_href() + "," + b.getTitle();
                        CmsManager.getInstance().handleAction(activity, action);
                        UmengUtils.event("G_Home_5ButtonsTab" + index );
                    }
                });
                llBotBtn.addView(view);
            }
        }
    }

    /**
     * images and urls are filled in step, so a banner position indexes both lists; with no
     * qualifying banner the widget is not restarted and keeps whatever it showed before.
     */
    private void configBanner() {
        List<CmsConfig.HomeBean.BannerBean> banners = CmsManager.getInstance().cmsConfig.getHome().getBanner();
        final List<String> images = new ArrayList<>();
        final List<String> urls = new ArrayList<>();
        for( CmsConfig.HomeBean.BannerBean bean : banners ) {
            if( CmsManager.getInstance().isTimeOK(bean.getPublishDate(), bean.getEndDate()) && bean.getShow().equalsIgnoreCase("true")
                    && CmsManager.getInstance().containsLoginType(bean.getConfig())) {
                Logger.d( "--banner--" + bean.getTitle());
                images.add(bean.getPic());
                urls.add(CmsManager.getInstance().getAction(bean.getConfig(), bean.getTitle()));
            }
        }
        if( images.size() > 0) {
            bannerHome.setImages(images).isAutoPlay(true).setDelayTime(3000).setImageLoader(new GlideImageLoader()).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Analytics names are 1-based, so the first banner logs "Home_Banner1".
                    UmengUtils.event("Home_Banner" + String.valueOf(position + 1));
                    CmsManager.getInstance().handleAction(activity, urls.get(position));
                }
            }).start();
        }
    }

    /**
     * Configures the Tencent X5 WebView for the home page: JavaScript and DOM storage on, zooming
     * without on-screen controls, file access off, and no mixed content on Android 5.0 and later.
     */
    private void initWebview() {
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);

        // 设置此属性，可任意比例缩放
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // 设置插件可用
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 禁止访问文件
        webSettings.setAllowFileAccess(false);
        // 设置新窗口可以打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The URL is computed once for the view and again for the debug label; both come from
        // getHomeUrl.
        mWebView.loadUrl(getHomeUrl());
        tvDebug.setText(getHomeUrl());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            // 返回true，WebView不加载该链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // Consumes long presses so the WebView shows no selection or context menu.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Pages can call JsTojava methods under the JavaScript name "JsHook"; JavaScript must stay
        // enabled above for this to work.
        mWebView.addJavascriptInterface(new JsTojava(activity, mWebView), "JsHook");

        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView,true);
    }

    /**
     * Sticky subscriptions ("5005", "6002", guest-login-ready) also deliver the last posted value
     * right after registering, so a tab created late still reacts to an earlier event.
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // A sticky "5005" event reloads all content on the main thread.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5005", Bundle.class).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        initViewData();
                    }
                }));
        // Each "5006" quote push updates the matching price row, then reads the three products'
        // current prices, with 0 used for missing models.
        bindSubscription(RxBus.getInstance().register("5006",DataItemDetail.class).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail tickModel) throws Exception {
                        updateTickPrice(tickModel);

                        // deal with broadcast
                        DataItemDetail tickModel1 = DataManager.instance().getTickModel(product1);
                        DataItemDetail tickModel2 = DataManager.instance().getTickModel(product2);
                        DataItemDetail tickModel3 = DataManager.instance().getTickModel(product3);

                        double price1 = 0D;
                        double price2 = 0D;
                        double price3 = 0D;

                        if( tickModel1 != null ) {
                            price1 = DoubleConverter.toDoubleData(tickModel1.getString("CurPrice"));
                        }
                        if (tickModel2 != null) {
                            price2 = DoubleConverter.toDoubleData(tickModel2.getString("CurPrice"));
                        }
                        if (tickModel3 != null) {
                            price3 = DoubleConverter.toDoubleData(tickModel3.getString("CurPrice"));
                        }

                        // Both branches hide the broadcast bar; the ticker loop sets only the text
                        // and listener and never makes the bar visible again.
                        if( price1 > 0 || price2 > 0 || price3 > 0) {
                            rlBarBroadcast.setVisibility(View.GONE);
                        }
                        else {
                            rlBarBroadcast.setVisibility(View.GONE);
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().registertoObservableSticky("6002", DataItemDetail.class).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail res) throws Exception {
                        onAccountNotify();
                    }
                }));
        // Reinitialises the user bar once a guest login reports ready.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("REPLY_GUEST_LOGIN_READY", Boolean.class).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean res) throws Exception {
                        mUserinfoBar.initData();
                    }
                }));
    }

    /**
     * Only the first product id equal to the tick's CodeId is updated. Trend is -1 for a Rise
     * starting with "-", 1 for "+", and 0 otherwise, with the arrow hidden at 0. For example, Rise
     * "-1.20" and Percent "0.35" show "-1.20 0.35%" with trend -1.
     */
    private void updateTickPrice(DataItemDetail tickModel) {
        int trend = 1;
        if( tickModel.getInt("CodeId") == product1) {
            tvPrice1.setText(tickModel.getString("CurPrice"));
            recommandPrice1.setText(tickModel.getString("CurPrice"));
            if (tickModel.getString("Rise").startsWith("-")) {
                ivRise1.setVisibility(View.VISIBLE);
                trend = -1;
            } else if (tickModel.getString("Rise").startsWith("+")) {
                ivRise1.setVisibility(View.VISIBLE);
            } else {
                ivRise1.setVisibility(View.GONE);
                trend = 0;
            }
            tvRise1.setText(tickModel.getString("Rise") + " " + tickModel.getString("Percent") + "%");
            ColorThemeUtil.instance().setPriceColor(tvPrice1, trend);
            ColorThemeUtil.instance().setPriceColor(recommandPrice1, trend);
            ColorThemeUtil.instance().setPriceColor(tvRise1, trend);
            ColorThemeUtil.instance().setPriceArrowColor(ivRise1, trend, 0);
        } else if(tickModel.getInt("CodeId") == product2) {
            tvPrice2.setText(tickModel.getString("CurPrice"));
            recommandPrice2.setText(tickModel.getString("CurPrice"));
            if (tickModel.getString("Rise").startsWith("-")) {
                ivRise2.setVisibility(View.VISIBLE);
                trend = -1;
            } else if (tickModel.getString("Rise").startsWith("+")) {
                ivRise2.setVisibility(View.VISIBLE);
            } else {
                ivRise2.setVisibility(View.GONE);
                trend = 0;
            }
            tvRise2.setText(tickModel.getString("Rise") + " " + tickModel.getString("Percent") + "%");
            ColorThemeUtil.instance().setPriceColor(tvPrice2, trend);
            ColorThemeUtil.instance().setPriceColor(recommandPrice2, trend);
            ColorThemeUtil.instance().setPriceColor(tvRise2, trend);
            ColorThemeUtil.instance().setPriceArrowColor(ivRise2, trend, 0);
        } else if(tickModel.getInt("CodeId") == product3) {
            tvPrice3.setText(tickModel.getString("CurPrice"));
            if (tickModel.getString("Rise").startsWith("-")) {
                ivRise3.setVisibility(View.VISIBLE);
                trend = -1;
            } else if (tickModel.getString("Rise").startsWith("+")) {
                ivRise3.setVisibility(View.VISIBLE);
            } else {
                ivRise3.setVisibility(View.GONE);
                trend = 0;
            }
            tvRise3.setText(tickModel.getString("Rise") + " " + tickModel.getString("Percent") + "%");
            ColorThemeUtil.instance().setPriceColor(tvPrice3, trend);
            ColorThemeUtil.instance().setPriceColor(tvRise3, trend);
            ColorThemeUtil.instance().setPriceArrowColor(ivRise3, trend, 0);
        }
    }

    /**
     * Refreshes user info only while the tab is resumed and visible, so notifications for a
     * background tab do no view work.
     */
    @Override
    public void onAccountNotify() {
        super.onAccountNotify();
        if( isResumed() && !isHidden() ) {
            if( mUserinfoBar != null ) {
                mUserinfoBar.updateUserInfo();
            }
        }
    }

    /**
     * Success callback of an account switch. If the fragment is not visible it returns before
     * clearing the presenter or reloading; otherwise it closes the loading state, refreshes the
     * user bar and reloads all content for the new account.
     */
    @Override
    public void onRequestSuc(Object obj) {
        if (!isVisible()) {
            return;
        }
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.hideLoading();
            // Asks the host activity to remove the fragment stored under the home tag; the cast
            // assumes the host is MainActivity.
            activity.removeFragment(ConfigType.TAB_HOME_TAG);
        } else {
            www.com.library.app.Logger.e("切换账号 getActivity() is null");
        }
        if (mUserinfoBar != null) {
            mUserinfoBar.refreshView();
            onAccountNotify();
        }
        // Resets the terminal's login view state to 0 before the data reload.
        AppTerminal.instance().setLoginView(0);
        if (mSwitchPresenter != null) {
            mSwitchPresenter.clearData();
            mSwitchPresenter = null;
        }

        initViewData();
    }

    @Override
    public void onRequestFail(int failCode) {
        BaseActivity mActivity = (BaseActivity) getActivity();
        if (mActivity != null) {
            mActivity.hideLoading();
            // Codes 1 and 34 end the method with no dialog. This return also skips the password
            // reset and presenter cleanup at the end.
            switch (failCode) {
                case 1:
                case 34:
                    // 登录失败, 不做提示
                    return;
                default:
                    break;
            }
            String tip = "";
            // Codes 1100 to 1199 show the no-response text followed by the code, for example 1105
            // gives that text plus "1105". Any other code is looked up as a string key in the
            // error config, giving an empty tip when the key is absent.
            if (failCode >= 1100 && failCode < 1200) {
                tip = AppMain.getAppString(R.string.error_server_no_response) + failCode;
            } else {
                JSONObject errObject = ConfigUtil.instance().getErrorConfigObject();
                tip = errObject.optString("" + failCode);
            }
            PopupConfirmDialog dialog = PopupConfirmDialog.newInstance(mActivity, tip,
                    new BtnClickListener() {
                        // Confirming marks both connections down, clears the phone-login state and
                        // returns to the login screen; the dialog cannot be dismissed any other
                        // way.
                        @Override
                        public void onBtnClick(int p) {
                            ServerConnnectUtil.instance().setQuoteState(false);
                            ServerConnnectUtil.instance().setTradeState(false);
                            GTConfig.instance().isPhoneLogin = false;
                            GTConfig.instance().mCurLoginPhone = "";
                            ActivityManager.backLogin(mActivity, true, ConfigType.TAB_HOME_TAG);
                        }
                    }
            );
            dialog.setCancelable(false);
            dialog.show();
        }

        // Clears the stored password and the presenter once the failure is handled, so the next
        // switch starts from a new presenter.
        GTConfig.instance().mUserPwd = "";
        if (mSwitchPresenter != null) {
            mSwitchPresenter.clearData();
            mSwitchPresenter = null;
        }
    }

    /**
     * Acts only when the account type is 1, requesting type 2. The presenter is created first
     * either way, and without a network nothing happens.
     */
    public void switchToDemo() {
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        mSwitchPresenter = new SwitchAccountPresenter(getActivity(), this, ConfigType.TAB_HOME_TAG);
        if (GTConfig.instance().getAccountType() == 1) {
            mSwitchPresenter.AccAccountSwitch(2, "from_quote");
        }
    }

    /**
     * Mirror of switchToDemo: acts only when the account type is 2 and requests type 1; the view
     * argument is not read.
     */
    public void switchToReal(View view) {
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        mSwitchPresenter = new SwitchAccountPresenter(getActivity(), this, ConfigType.TAB_HOME_TAG);
        if (GTConfig.instance().getAccountType() == 2) {
            mSwitchPresenter.AccAccountSwitch(1, "from_quote");
        }
    }

    /**
     * Loads the configured H5 URL when fallback_to_h5 parses as true (any case); otherwise, and
     * for a null flag, loads the page bundled in the app assets.
     */
    private String getHomeUrl() {
        if( Boolean.parseBoolean(CmsManager.getInstance().cmsConfig.getFront_page().getFallback_to_h5())) {
            return CmsManager.getInstance().cmsConfig.getFront_page().getH5_url();
        }
        else {
            return "file:///android_asset/SuggestTechnical/index.html";
        }
    }




    /**
     * Opens the chart for product1 using the tick's CodeId and Zone, or shows a loading toast
     * while no tick exists for that id.
     */
    @OnClick(R.id.ll_top_buy_1)
    void OnClickQuote1() {
        DataItemDetail tickModel = null;
            tickModel = DataManager.instance().getTickModel(product1);
        if (tickModel != null) {
            ActivityManager.showChartActivity(activity, tickModel.getInt("CodeId"),
                    tickModel.getInt("Zone"), 0);
        } else {
            ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
        }
    }

    @OnClick(R.id.ll_top_buy_2)
    void OnClickQuote2() {
        DataItemDetail tickModel = null;
            tickModel = DataManager.instance().getTickModel(product2);
        if (tickModel != null) {
            ActivityManager.showChartActivity(activity, tickModel.getInt("CodeId"),
                    tickModel.getInt("Zone"), 0);
        } else {
            ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
        }
    }

    /**
     * Opens the analysis dialog with the peid of the current period and the uiCode matching
     * currentProduct, the same pid rule getDateFromApi uses.
     */
    @OnClick(R.id.tv_more)
    void OnClickMore() {
        if (currentProduct.equals("现货黄金")) {
            new DialogAnalysisDetail.Builder(activity)
                    .setTime( timeMap.get(currentTime))
                    .setUiCode( "68")
                    .setGtsUiCode(gtsUiCode)
                    .show();
        } else {
            new DialogAnalysisDetail.Builder(activity)
                    .setTime( timeMap.get(currentTime))
                    .setUiCode( "69")
                    .setGtsUiCode(gtsUiCode)
                    .show();
        }
    }

    /**
     * Requests the technical-analysis summary for a product pid and period peid. It fills the
     * moving-average and indicator rows and configures btnAction from the overall summary; a
     * failed request leaves all of them as they were.
     */
    private void getDateFromApi(String pid, String peid) {

        // Example: pid "68" and peid "3600" add reType=json&pid=68&peid=3600&lang=hk to the
        // configured quoteAnalysisURL.
        String url = Uri.parse(ConfigUtil.instance().getHttpUrl("quoteAnalysisURL"))
                .buildUpon()
                .appendQueryParameter("reType", "json")
                .appendQueryParameter("pid", pid)
                .appendQueryParameter("peid", peid)
                .appendQueryParameter("lang", "hk")
                .build().toString();

        HttpUtils2.get(url, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.i("home test", "data:" + JsonUtils.toJson(response));
                    // The raw response passes through ZHConverter before parsing, so the labels
                    // compared below hold converted text. A missing section in the parsed object
                    // throws NullPointerException, which this catch does not handle.
                    AnalysisDetailResp detailResp = JsonUtils.fromJson(ZHConverter.getInstance(1).convert(response), AnalysisDetailResp.class);
                    AnalysisDetailResp.TechStudiesInnerWrapBean.MovingaverageBean movingaverage = detailResp.getTechStudiesInnerWrap().getMovingaverage();
                    tvMovingSummary.setText(movingaverage.getName());
                    OtherUtils.setColorByText(tvMovingSummary, movingaverage.getName());
                    tvMovingBuy.setText("买入" + movingaverage.getMaBuy());
                    tvMovingSell.setText("卖出" + movingaverage.getMaSell());

                    AnalysisDetailResp.TechStudiesInnerWrapBean.TechnicalindicatorsBean technicalindicators = detailResp.getTechStudiesInnerWrap().getTechnicalindicators();
                    tvTechSummary.setText(technicalindicators.getName());
                    OtherUtils.setColorByText(tvTechSummary, technicalindicators.getName());
                    tvTechBuy.setText("买入" + technicalindicators.getTiBuy());
                    tvTechSell.setText("卖出" + technicalindicators.getTiSell());

                    String actionName = detailResp.getTechStudiesInnerWrap().getSummarize().getName();
                    // A summary containing "买" gets a red button that opens a type 1 order, one
                    // containing "卖" a green button with type 2, and any other a grey button that
                    // opens the chart. Account types "G" and "R" are sent to login in every case.
                    if (actionName.contains("买")) {
                        btnAction.setBackgroundResource(R.drawable.bg_corners_red_4dp);
                        btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataItemDetail tickModel = null;
                                    // The tick is looked up by gtsUiCode when tapped, so switching
                                    // product later changes which tick this button uses.
                                    tickModel = DataManager.instance().getTickModel(gtsUiCode);
                                if (tickModel != null) {
                                    if (GTConfig.instance().getAccountTypeStr().equals("G") || GTConfig.instance().getAccountTypeStr().equals("R")) {
                                        ActivityManager.backLogin(activity, false, ConfigType.TAB_HOME_TAG);
                                    } else {
                                        ActivityManager.showOrderActivity(activity, tickModel,
                                                1, 0);
                                    }
                                } else {
                                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                                }
                            }
                        });
                    } else if (actionName.contains("卖")) {
                        btnAction.setBackgroundResource(R.drawable.bg_corners_green_4dp);
                        btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataItemDetail tickModel = null;
                                    tickModel = DataManager.instance().getTickModel(gtsUiCode);
                                if (tickModel != null) {
                                    if (GTConfig.instance().getAccountTypeStr().equals("G") || GTConfig.instance().getAccountTypeStr().equals("R")) {
                                        ActivityManager.backLogin(activity, false, ConfigType.TAB_HOME_TAG);
                                    } else {
                                        ActivityManager.showOrderActivity(activity, tickModel,
                                                2, 0);
                                    }
                                } else {
                                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                                }
                            }
                        });
                    } else {
                        btnAction.setBackgroundResource(R.drawable.bg_corners_grey_4dp);
                        btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataItemDetail tickModel = null;
                                    tickModel = DataManager.instance().getTickModel(gtsUiCode);
                                if (tickModel != null) {
                                        if (GTConfig.instance().getAccountTypeStr().equals("G") || GTConfig.instance().getAccountTypeStr().equals("R")) {
                                            ActivityManager.backLogin(activity, false, ConfigType.TAB_HOME_TAG);
                                        } else {
                                            ActivityManager.showChartActivity(activity, gtsUiCode, tickModel.getInt("Zone"), 0);
                                        }
                                } else {
                                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                                }
                            }
                        });
                    }
                    // The button shows the summary name itself, whichever of the three branches
                    // was taken.
                    btnAction.setText(actionName);

                } catch (JsonErrorException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
            }
        });

    }

    /**
     * Shared by the five period tabs; the cast assumes each is a TextView.
     */
    View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView tv = (TextView) v;
            onTimeViewClick(tv);
        }
    };

    /**
     * The chosen popup label becomes the fourth tab's text, so the fourth tab shows whatever was
     * picked last and a later tap on it re-requests that period.
     */
    View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView tv = (TextView) v;
            String item = tv.getText().toString();
            tvTime4.setText(item);
            onTimeViewClick(tvTime4);
            rlTimePop.setVisibility(View.GONE);
        }
    };

    /**
     * Marks only the tapped tab as selected, stores its label as currentTime and requests analysis
     * for the current product and that label's period.
     */
    private void onTimeViewClick(TextView tv) {
        tvTime1.setSelected(false);
        tvTime2.setSelected(false);
        tvTime3.setSelected(false);
        tvTime4.setSelected(false);
        tvTime5.setSelected(false);
        tv.setSelected(true);

        String type = tv.getText().toString();

        currentTime = tv.getText().toString();
        if (currentProduct.equals("现货黄金")) {
            getDateFromApi("68", timeMap.get(type));
        } else {
            getDateFromApi("69", timeMap.get(type));
        }
    }

    /**
     * Switches the analysis to pid "68". It resets the selection to the third tab with the hourly
     * period, sets the code used by btnAction and the detail dialog, and shows the gold marker.
     */
    @OnClick(R.id.ll_quote_gold)
    void OnClickGold() {
        // The request passes its pid directly, so issuing it before currentProduct changes does
        // not affect which product is loaded.
        getDateFromApi("68","3600");
        currentProduct = "现货黄金";
        tvTitle.setText("现货黄金");
        tvTime1.setSelected(false);
        tvTime2.setSelected(false);
        tvTime4.setSelected(false);
        tvTime5.setSelected(false);
        tvTime3.setSelected(true);
        currentTime = "每小时";
        gtsUiCode = 3289648;
        viewGold.setVisibility(View.VISIBLE);
        viewSilver.setVisibility(View.GONE);
    }

    /**
     * Silver counterpart of OnClickGold: pid "69", hourly period on the third tab, its own code
     * for btnAction and the dialog, and the silver marker shown.
     */
    @OnClick(R.id.ll_quote_silver)
    void OnClickSilver() {
        getDateFromApi("69","3600");
        currentProduct = "现货白银";
        tvTitle.setText("现货白银");
        tvTime1.setSelected(false);
        tvTime2.setSelected(false);
        tvTime4.setSelected(false);
        tvTime5.setSelected(false);
        tvTime3.setSelected(true);
        currentTime = "每小时";
        gtsUiCode = 3355184;
        viewGold.setVisibility(View.GONE);
        viewSilver.setVisibility(View.VISIBLE);
    }

    /**
     * Selection markers under the two product headers; OnClickGold and OnClickSilver show one and
     * hide the other.
     */
    @BindView(R.id.view_gold)
    View viewGold;
    @BindView(R.id.view_silver)
    View viewSilver;
}
