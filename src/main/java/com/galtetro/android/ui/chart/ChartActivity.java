/*
 * Shows the chart screen for one quoted product. It has a price bar, a row of period tabs that
 * switches one container between time-share, detail and K-line fragments, a drawer for switching
 * products, and a bottom pager of news, analysis, data-centre and calendar pages.
 * setAcitivityParam takes the product code from the intent or saved state and loads its tick
 * model. initLayoutView builds the tabs, reselects the saved chart type through setSelectTab, and
 * fills the pager and the drawer; onNewIntent reruns these steps for a new product. RxBus
 * subscriptions feed quote, symbol and position updates into refreshPrice, the position holder and
 * the fragments. Chart type, periodicity, renderer and orientation are kept in the ChartConfig
 * singleton and saved there on each change.
 */
package com.galtetro.android.ui.chart;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.gwtsz.android.rxbus.RxBus;
import com.gwtsz.chart.output.utils.ChartConfig;
import com.gwtsz.chart.output.utils.ChartRendererFactory;
import com.gwtsz.chart.output.utils.GTTKDataManager;
import com.gwtsz.chart.output.utils.Periodicity;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppContances;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.AnalysisKeyCode;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigTypesDeal;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.WebPresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.chart.adapter.SymbolAdapter;
import com.galtetro.android.ui.chart.adapter.SymbolCataAdapter;
import com.galtetro.android.ui.chart.fragment.ChartAnalysisFragment;
import com.galtetro.android.ui.chart.views.ChartKTypePopWindow;
import com.galtetro.android.ui.chart.views.ChartMenuPopWindow;
import com.galtetro.android.ui.chart.views.ChartPriceBar;
import com.galtetro.android.ui.chart.views.ChartPriceBtn;
import com.galtetro.android.ui.chart.views.PositionInQuoteViewHolder;
import com.galtetro.android.ui.news.DataCenterFragment;
import com.galtetro.android.ui.news.FinacialCalendarFragment;
import com.galtetro.android.ui.news.SymbolNewsFragment;
import com.galtetro.android.utils.DisplayUtils;
import com.galtetro.android.utils.OtherUtils;
import com.galtetro.android.utils.ServerConnnectUtil;
import com.galtetro.android.utils.UmengUtils;
import com.galtetro.android.utils.statusbar.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import www.com.library.app.FragmentsManagerUtil;
import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.PermissionUtil;
import www.com.library.util.StringFormatter;
import www.com.library.view.RecyclerClickListener;
import www.com.library.view.TintTextView;

/////////////////////////////////////////////////////////////
////////////////////ChartActivity/////////////////////////////
////////////////////////图表主界面//////////////////////////////
public class ChartActivity extends BaseActivity implements CancelAdapt {
    /**
     * Assigned by ChartActivity$$ViewBinder. mPriceBtnLayout and mViewPosition are optional there
     * and may be null; the other bound fields are required.
     */
    ChartPriceBar mPriceBar;
    ChartPriceBtn mPriceBtnLayout;
    /**
     * RecyclerView holding the period tabs, given one grid column per title by setTabTitles; the
     * bottom page tabs are the separate TabLayout tab.
     */
    RecyclerView mTabLayout;
    View mViewPosition;
    TextView tvSymbolName;
    TextView tvSymbolNameEn;
    TextView tvQuoteTime;
    ImageView ivSearch;
    ImageView ivSelf;
    TabLayout tab;
    ViewPager viewPager;

    DrawerLayout mDrawerLayout;

    RecyclerView rvCata;
    RecyclerView rvSymbol;

    private PermissionUtil mAccessPermission;
    /**
     * Each chart fragment is tracked at most once. removeFragment nulls all three, and the show
     * methods look them up again by mCurrentTag before creating new ones.
     */
    private ChartDetailFragment mDetailFragment;
    private ChartTimeFragment mTimeFragment;
    private ChartKFragment mKFragment;
    /**
     * Period tab labels. In portrait the last slot is replaceable and opens the extra-period popup
     * instead of selecting directly.
     */
    private String[] mTabTitles;
    private RecyclerView.Adapter mListAdapter;
    private ChartMenuPopWindow mTabPopWindow;
    private ChartKTypePopWindow mKTypeDialog;
    private ConfigTypesDeal mTypesDeal;
    private DataItemResult mCataTitles;
    private ChartMenuPopWindow menuPopWindow;

    SymbolCataAdapter cataAdapter;
    SymbolAdapter symbolAdapter;

    private WebPresenter mWebPresenter;
    PositionInQuoteViewHolder mPositionViewHolder;

    /**
     * Parallel lists: titles.get(i) is the page title of tabFragmentList.get(i), and
     * updateBottomViewPage rebuilds both together.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    FragmentStatePagerAdapter fragmentPagerAdapter;

    SymbolNewsFragment mSymbolNewsFragment;
    ChartAnalysisFragment mChartAnalysisFragment;
    DataCenterFragment mDataCenterFragment;
    FinacialCalendarFragment mDMFinacialCalendarFragment;

    public int mFromType=0;
    private int mZoneType = 255;
    /**
     * Analysis id found for mUiCode in the asset map; an empty value means no analysis page is
     * added to the pager.
     */
    private String pid = "";

    private int mUiCode;
    /**
     * Index of the last tab title. It matters only in portrait, where that tab holds the popup
     * arrow and the chosen extra period.
     */
    private int mLastPosition = 0;

    /**
     * Latest tick for mUiCode. setAcitivityParam finishes the activity when DataManager returns
     * none, and the update handlers replace it on each push.
     */
    private DataItemDetail mTickModel = null;
    /**
     * Mirrors the tick's IsSelf value: 0 shows the "out" icon, and any other value shows the "in"
     * icon; onSelfClick toggles between 0 and 1.
     */
    private int isSelfSelected = 0;
    private boolean isKtype = false;
    private boolean isScreenPort = true;
    /**
     * The first onResume only clears this flag. Each later resume reloads the tick and pushes its
     * precision to the fragments.
     */
    private boolean isStartFirst = true;
    /**
     * Held because setAcitivityParam receives only an intent; it lets restored values take
     * priority. onNewIntent clears it so a new product is not overridden.
     */
    private Bundle mSavedInstanceState = null;

    /**
     * Resolved once per instance from the app context. Tab listeners compare tab text with these
     * strings to choose page height and analytics event, so the text and these values must match
     * exactly.
     */
    String titleChartNews = AppMain.getApp().getString(R.string.chart_news);
    String titleAnalysis = AppMain.getApp().getString(R.string.chart_analysis);
    String titleDataCenter = AppMain.getApp().getString(R.string.chart_data_center);
    String titleCalender = AppMain.getApp().getString(R.string.chart_calendar);

    @Override
    protected void setAcitivityParam(Intent intent) {
        // With a null intent, the code, zone and tick keep their previous values, and only the
        // orientation settings below are applied.
        if (intent != null) {
            mUiCode = intent.getIntExtra("proCode", 0);
            mZoneType = intent.getIntExtra("zoneType", 255);
            mFromType=intent.getIntExtra("fromType", 0);

            // 从保存的状态中恢复参数
            if (mSavedInstanceState != null && mSavedInstanceState.getInt("proCode", 0) != mUiCode) {
                // Saved values are used only when their code differs from the intent's; e.g.
                // intent proCode 7 with saved proCode 9 restores 9 together with its zone and
                // fromType.
                mUiCode = mSavedInstanceState.getInt("proCode", 0);
                mZoneType = mSavedInstanceState.getInt("zoneType", 255);
                mFromType=mSavedInstanceState.getInt("fromType", 0);
            }

            // Without a tick model nothing on the screen can be filled, so the activity finishes
            // and returns before any view is touched.
            mTickModel = DataManager.instance().getTickModel(mUiCode);
            Logger.e("mUiCode = " + mUiCode + ", mZoneType = " + mZoneType);
            if (mTickModel == null) {
                finish();
                return;
            }

            // 用于更改自选按钮的样式
            isSelfSelected = mTickModel.getInt("IsSelf");

        }

        // 获取配置横竖屏信息
        ChartConfig.instance().checkPreference(AppMain.getApp(), GTConfig.instance().mCurName);
        // Read after checkPreference so the flag reflects the stored preference; fullscreen is
        // then added only in landscape and cleared in portrait.
        isScreenPort = ChartConfig.instance().isScreenPort();

        // 设置图表界面横竖屏
        if (isScreenPort) {
            // 竖屏显示
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // 横屏显示
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Logger.e("onCreate mScreenOrientation : " + isScreenPort);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that setAcitivityParam, if it runs during that call,
        // can already see the restored bundle.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);

        // 设置默认K线类型为K线图
        ChartConfig.instance().setChartRendererType(ChartRendererFactory.ChartRendererType.CANDLE_STICK);
    }

    @Override
    protected void setScreenOrien() {
        // Any stored value other than the portrait constant requests landscape.
        if (ChartConfig.instance().mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 切换为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 切换为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void removeFragment() {
        // Removes all chart fragments in one transaction and drops their registry tags. Time and
        // K-line choose the port or land tag by orientation, while detail only ever uses the
        // portrait tag.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (mTimeFragment != null) {
            mFragmentTransaction.remove(mTimeFragment);
            if (isScreenPort) {
                FragmentsManagerUtil.instance().removeFragmentbyTag(this, AppContances.TIME_PORT_PAGE);
            } else {
                FragmentsManagerUtil.instance().removeFragmentbyTag(this, AppContances.TIME_LAND_PAGE);
            }
            mTimeFragment = null;
        }
        if (mDetailFragment != null) {
            mFragmentTransaction.remove(mDetailFragment);
            FragmentsManagerUtil.instance().removeFragmentbyTag(this, AppContances.DETAIL_PORT_PAGE);
            mDetailFragment = null;
        }

        if (mKFragment != null) {
            mFragmentTransaction.remove(mKFragment);
            if (isScreenPort) {
                FragmentsManagerUtil.instance().removeFragmentbyTag(this, AppContances.KLINE_PORT_PAGE);
            } else {
                FragmentsManagerUtil.instance().removeFragmentbyTag(this, AppContances.KLINE_LAND_PAGE);
            }
            mKFragment = null;
        }
        // commitNow applies the removal synchronously, so the show methods that run next in
        // onNewIntent cannot find the old fragments by tag.
        mFragmentTransaction.commitNow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cleared so setAcitivityParam uses only the new intent and not state saved for an earlier
        // product.
        mSavedInstanceState = null;
        Logger.e("图表界面开启 onNewIntent");
        // Old fragments are removed first; otherwise findFragmentByTag would reuse fragments whose
        // arguments carry the previous product code.
        removeFragment();
        setAcitivityParam(intent);
        // setAcitivityParam has already called finish when no tick exists, so nothing is rebuilt.
        if (mTickModel == null) {
            return;
        }
        initLayoutView();
        initViewData();

        refreshPositionView();
        if (mPositionViewHolder != null) {
            mPositionViewHolder.resetView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.e("onConfigurationChanged");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_chart;
    }

    @Override
    protected void initLayoutView() {

        // Portrait with a position container gets the title, the position holder and a replaceable
        // last tab. Otherwise the fixed landscape period list is used.
        if (isScreenPort && mViewPosition != null) {
            // Account type 0 hides the position area. Other types create the holder once, and
            // later calls only retarget it to the new code.
            if (GTConfig.instance().getAccountType() != 0) {
                if (mPositionViewHolder == null) {
                    mPositionViewHolder = new PositionInQuoteViewHolder(this, mViewPosition, mUiCode);
                } else {
                    mPositionViewHolder.setProductCode(mUiCode);
                }
            } else {
                mViewPosition.setVisibility(View.GONE);
            }
            mWebPresenter = new WebPresenter();

            StatusBarUtil.updateStatusBar(this, getResources().getColor(R.color.font_blue2), false);

            mTabTitles = ChartTypeData.instance().getPortPeriodNames();
            // Example: with five portrait titles, mLastPosition is 4. If the saved chart type
            // matches none of them, slot 4 is overwritten with that type's period name so the
            // selected tab is still visible.
            mLastPosition = mTabTitles.length - 1;
            boolean isSelect = false;
            for (int i = 0; i <= mLastPosition; i++) {
                if (ChartConfig.instance().getChartType() == ChartTypeData.instance().getIdByPeriod(mTabTitles[i])) {
                    isSelect = true;
                    break;
                }
            }
            if (!isSelect) {
                mTabTitles[mLastPosition] = ChartTypeData.instance().getPeriodById(ChartConfig.instance().getChartType());
            }
            setTitleView();

        } else {

            mTabTitles = ChartTypeData.instance().getLandPeriodNames();
        }
        setTabTitles();
        // Reselecting the saved chart type shows its fragment and, for K-line types, reapplies the
        // periodicity for the current product.
        setSelectTab(ChartTypeData.instance().getPeriodById(ChartConfig.instance().getChartType()));
        updateBottomViewPage();
        initSlideViews();
    }

    private void updateBottomViewPage(){
        // 分析UI筛选pid
        String analysisCodeJson = OtherUtils.loadAssetJson("analysis_code_map.json");
        // pid is reset before parsing, so a product missing from the map leaves it empty. A later
        // matching entry overwrites an earlier one, and a parse failure is only printed.
        try {
            pid = "";
            ArrayList<AnalysisKeyCode> list = JsonUtils.fromJson(analysisCodeJson, new TypeToken<ArrayList<AnalysisKeyCode>>() {
            }.getType());

            for (AnalysisKeyCode item : list) {
                if (item.getUiCode().equalsIgnoreCase(String.valueOf(mUiCode))) {
                    pid = item.getPid();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // All three collections are rebuilt from scratch, so calls repeated after onNewIntent do
        // not duplicate tabs or pages.
        tabFragmentList.clear();
        titles.clear();
        tab.removeAllTabs();
        Bundle bundle = new Bundle();
        bundle.putInt("uiCode", mUiCode);
        bundle.putString("symbolName", mTickModel.getString("SubSymbolName"));
        // One bundle object is shared by every page. Data centre and calendar receive it after pid
        // is put, so they carry pid whenever an analysis page exists.
        bundle.putBoolean("isInChart", true);
        titles.add(titleChartNews );
        tab.addTab(tab.newTab().setText(titleChartNews));
        mSymbolNewsFragment = new SymbolNewsFragment();
        mSymbolNewsFragment.setArguments(bundle);
        mSymbolNewsFragment.setOnFragmentSizeChange(new SymbolNewsFragment.OnFragmentSizeChange() {
            @Override
            public void onSizeChange(int height) {//相关资讯的高度改变，实时的改变viewPager的高度
                // Resizes only while news is the current page, matched by title, so a height
                // report from a hidden page does not override the visible page's height.
                if(viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem()).toString().equals(titleChartNews)) {
                    viewPager.getLayoutParams().height = height;
                }
            }
        });
        tabFragmentList.add(mSymbolNewsFragment);
        if (!TextUtils.isEmpty(pid)) {
            titles.add(titleAnalysis);
            tab.addTab(tab.newTab().setText(titleAnalysis));
            mChartAnalysisFragment = new ChartAnalysisFragment();
            bundle.putString("pid", pid);
            mChartAnalysisFragment.setArguments(bundle);
            tabFragmentList.add(mChartAnalysisFragment);
        }

        titles.add(titleDataCenter);
        titles.add(titleCalender);
        tab.addTab(tab.newTab().setText(titleDataCenter));
        tab.addTab(tab.newTab().setText(titleCalender));
        // Old listeners are cleared first; without this, each rebuild would stack another listener
        // and fire analytics events repeatedly.
        tab.clearOnTabSelectedListeners();
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The plain text is read before it is replaced with a bold span, and the title
                // comparisons below use that plain string.
                String tabText = tab.getText().toString();
                SpannableString helloSpan = new SpannableString(tabText);
                helloSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tabText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(helloSpan);
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                if (tabText.equals(titleChartNews)) {
                    UmengUtils.event("KChart_Information");
                    // The pager has no intrinsic height per page. News and calendar report their
                    // own height, while analysis and data centre use fixed heights of 1360 and 280
                    // dp converted to pixels.
                    params.height =  mSymbolNewsFragment.getFragmentHeight();
                } else if (tabText.equals(titleAnalysis)) {
                    UmengUtils.event("KChart_Analysis");
                    params.height = DisplayUtils.dp2px2(ChartActivity.this,1360);
                } else if (tabText.equals(titleDataCenter)) {
                    UmengUtils.event("KChart_DataCenter");
                    params.height = DisplayUtils.dp2px2(ChartActivity.this,280);
                } else if (tabText.equals(titleCalender)) {
                    UmengUtils.event("KChart_Calendar");
                    params.height =  mDMFinacialCalendarFragment.getFragmentHeight();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                String tabText = tab.getText().toString();
                SpannableString helloSpan = new SpannableString(tabText);
                helloSpan.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, tabText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(helloSpan);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mDataCenterFragment = new DataCenterFragment();
        mDataCenterFragment.setArguments(bundle);
        mDMFinacialCalendarFragment = new FinacialCalendarFragment();
        mDMFinacialCalendarFragment.setArguments(bundle);
        mDMFinacialCalendarFragment.setOnFragmentSizeChange(new FinacialCalendarFragment.OnFragmentSizeChange() {
            @Override
            public void onSizeChange(int height) {
                if(viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem()).toString().equals(titleCalender)) {
                    viewPager.getLayoutParams().height = height;
                }
            }
        });
        tabFragmentList.add(mDataCenterFragment);
        tabFragmentList.add(mDMFinacialCalendarFragment);

        // On later calls the existing adapter is reused. getItemPosition returning POSITION_NONE
        // makes notifyDataSetChanged recreate every page, so the new fragments replace the old
        // ones.
        if (fragmentPagerAdapter != null) {
            fragmentPagerAdapter.notifyDataSetChanged();
        } else {
            fragmentPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()){
                @Override
                public Fragment getItem(int position) {
                    return tabFragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return tabFragmentList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles .get(position);
                }

                @Override
                public int getItemPosition(Object object) {
                    return POSITION_NONE;
                }
            };
            // The offscreen limit keeps every page but the current one alive, e.g. 4 pages give a
            // limit of 3. It is set only when the adapter is first created.
            viewPager.setAdapter(fragmentPagerAdapter);
            //缓存fragment额外数
            viewPager.setOffscreenPageLimit(tabFragmentList.size()-1);
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which is why titles
        // must stay in the same order as tabFragmentList.
        tab.setupWithViewPager(viewPager, false);
    }

    private void initSlideViews() {
        // Builds the product-switch drawer. Choosing a category in rvCata reloads rvSymbol with
        // that category's products, with mUiCode passed along.
        mTypesDeal = new ConfigTypesDeal();
        mCataTitles = mTypesDeal.getQuoteTypeList();
        rvCata.setLayoutManager(new LinearLayoutManager(this));

        rvSymbol.setLayoutManager(new LinearLayoutManager(this));

        symbolAdapter = new SymbolAdapter(this, new SymbolAdapter.OnSymbolSelectListener() {
            @Override
            public void onSelect(int code) {
                UmengUtils.event("KChart_SwitchProduct_Product");
                // The tapped code is reopened through ActivityManager with its Zone from
                // DataManager, then the drawer closes; the new product arrives through onNewIntent
                // or a new instance.
                DataItemDetail tickModel = DataManager.instance().getTickModel(code);
                int zone = tickModel.getInt("Zone");
                ActivityManager.showChartActivity(ChartActivity.this, code, zone,0);
                mDrawerLayout.closeDrawers();
            }
        });
        rvSymbol.setAdapter(symbolAdapter);


        cataAdapter = new SymbolCataAdapter(this, mCataTitles, new SymbolCataAdapter.OnTypeSelectListener() {
            @Override
            public void onSelect(String cataKey) {

                symbolAdapter.update(cataKey, mUiCode);
            }
        });
        rvCata.setAdapter(cataAdapter);

        // Preselects the category that matches the current product's Zone, so the drawer opens on
        // its group.
        cataAdapter.updateDefault(mTickModel.getString("Zone"));

    }

    @Override
    protected void initViewData() {
        refreshPrice();
        // Expiry display depends on both code and zone, and is skipped when the price bar is
        // absent.
        if (mPriceBar!=null){
            mPriceBar.setExpiryTime(mUiCode, mZoneType);
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        // Each handler is observed on the main thread because every one of them touches views or
        // fragments.
        bindSubscription(RxBus.getInstance()
                .registertoObservableSticky("REPLY_STATUS_PROGRESS", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean show) throws Exception {
                                onProgressVisible(show);
                            }
                        }));

        // 更新所有产品
        bindSubscription(RxBus.getInstance()
                .registertoObservableSticky("5005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(final Bundle bundle) throws Exception {
                        // The bundle only signals a refresh. The tick is re-read from DataManager
                        // for the current code rather than taken from the event.
                        if (bundle == null) return;
                        mTickModel = DataManager.instance().getTickModel(mUiCode);
                        onAllSymbolNotify(mTickModel);
                    }
                }));

        // 更新所有产品
        bindSubscription(RxBus.getInstance()
                .register("5002", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(final DataItemDetail detail) throws Exception {
                        int nCodeId = detail.getInt("CodeId");
                        // Events carry any product's tick; only the one shown on this screen is
                        // applied.
                        if (mUiCode == nCodeId) {
                            onAllSymbolNotify(detail);
                        }
                    }
                }));

        // 接收交易所行情实时推送
        bindSubscription(RxBus.getInstance()
                .register("5006", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(final DataItemDetail detail) throws Exception {
                        int nCodeId = detail.getInt("CodeId");
                        if (mUiCode == nCodeId) {
                            onSymbolNotify(detail);
                        }
                    }
                }));

        // 仓位数据更新后刷新持仓视图
        bindSubscription(RxBus.getInstance()
                .registertoObservableSticky("2001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) throws Exception {
                                refreshPositionView();
                            }
                        }));

        // 持仓被平仓
        bindSubscription(RxBus.getInstance()
                .register("2005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        // The bundle lists codes of closed positions; e.g. [3, 7] with mUiCode 7
                        // refreshes the position holder once and stops scanning.
                        if (bundle == null || bundle.getIntegerArrayList("object") == null) {
                            return;
                        }
                        ArrayList<Integer> orderList = bundle.getIntegerArrayList("object");
                        for (int i = 0; i < orderList.size(); i++) {
                            int uiCode = orderList.get(i);
                            if (mUiCode == uiCode) {
                                if (mPositionViewHolder != null) {
                                    mPositionViewHolder.refreshData(true);
                                }
                                break;
                            }
                        }
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The quote subscription is sent on every resume, including the first.
        onSendQuote();
        if (!isStartFirst) {
            mTickModel = DataManager.instance().getTickModel(mUiCode);
            if (mTickModel != null) {
                refreshPrice();
            }
            if (mTickModel != null && mCurrentFragment != null) {

                if (mDetailFragment != null && mDetailFragment == mCurrentFragment) {
                    mDetailFragment.setPrecision(mTickModel);
                }

                if (mKFragment != null) {
                    // Digits_ is parsed as the decimal count, and a non-numeric value throws
                    // NumberFormatException here.
                    mKFragment.setProductDecimalNum(Integer.parseInt(mTickModel.getString("Digits_")));
                }
                if (mTimeFragment != null) {
                    mTimeFragment.setProductDecimalNum(Integer.parseInt(mTickModel.getString("Digits_")));
                }
            }
        } else {
            isStartFirst = false;
        }

        // Landscape reapplies the language configuration on each resume.
        if (!isScreenPort) {
            GTConfig.instance().configureLanguage(this);
        }
        refreshPositionView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setTitleView() {
        String symbolName = DataManager.instance().getPrdName(mTickModel);
        tvSymbolName.setText(symbolName);

        String name = mTickModel.getString("SubSymbolName");
        tvSymbolNameEn.setText(name);

        // The icon reflects isSelfSelected, so that field must be read from the tick before this
        // runs.
        if (isSelfSelected == 0) {
            ivSelf.setImageResource(R.mipmap.ic2_chart_self_out);
        } else {
            ivSelf.setImageResource(R.mipmap.ic2_chart_self_in);
        }

    }

    void onSelfClick(View view) {
        // Without network the tap does nothing, so the icon, the flag and the stored list stay
        // unchanged.
        if (!NetworkMonitor.hasNetWork()) return;
        if (isSelfSelected == 0) {
            isSelfSelected = 1;
            // The local flag, DataManager's list and the tick's IsSelf are updated together, so
            // showMenu and later taps see the same state.
            DataManager.instance().addSelfTick(mTickModel);

            mTickModel.setIntValue("IsSelf", 1);
            ivSelf.setImageResource(R.mipmap.ic2_chart_self_in);

            showToastPopWindow(AppMain.getAppString(R.string.quote_menu_self_add_suc));
        } else {
            isSelfSelected = 0;
            DataManager.instance().removeSelfTick(mTickModel);
            mTickModel.setIntValue("IsSelf", 0);

            ivSelf.setImageResource(R.mipmap.ic2_chart_self_out);

            showToastPopWindow(AppMain.getAppString(R.string.quote_menu_self_cancel_suc));
        }
        // The updated tick is posted as REPLY_QUOTE_SELF, then the full self-code list is saved
        // through AppTerminal for either branch.
        RxBus.getInstance().post("REPLY_QUOTE_SELF", mTickModel);
        AppTerminal.instance().saveCustomer(DataManager.instance().getSelfCodes());
    }

    void onMenuClick(View v) {
        // 正在加载状态，则不允许点击
        UmengUtils.event("KChart_More");
        // The menu is blocked while either chart fragment reports loading; onProgressVisible
        // clears those flags when a progress event arrives.
        if (mKFragment != null && mKFragment.isLoading) {
            return;
        }
        if (mTimeFragment != null && mTimeFragment.isLoading) {
            return;
        }
        showMenu(v);
    }

    void onSearchClick(View view) {
        ActivityManager.showQuoteSelfAddActivity(this);
    }

    private void setTabTitles() {

        // One grid column per title keeps every tab on one row, e.g. six titles give six equal
        // columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, mTabTitles.length);

        mTabLayout.setLayoutManager(gridLayoutManager);

        mListAdapter = new DataAdapter(ChartActivity.this);
        mTabLayout.setAdapter(mListAdapter);
    }

    private void setSelectTab(String periodType) {
        // The chosen period is saved as the chart type before the fragment switch, so DataAdapter
        // highlights it on the next bind and the choice survives a restart.
        ChartConfig.instance().setChartType(ChartTypeData.instance().getIdByPeriod(periodType));
        ChartConfig.instance().saveChartType();

        if (mDetailFragment != null) {
            mDetailFragment.clearData();
        }
        // Names are compared with localized strings: time, then detail, and every other name is
        // treated as a K-line period.
        if (periodType.equals(AppMain.getAppString(R.string.chart_type_time))) {
            if (isScreenPort) {
                mCurrentTag = AppContances.TIME_PORT_PAGE;
            } else {
                mCurrentTag = AppContances.TIME_LAND_PAGE;
            }
            isKtype = false;
            showTimeFragment();
        } else if (periodType.equals(AppMain.getAppString(R.string.chart_type_detail))) {

            // Detail uses the portrait tag in both orientations, matching removeFragment.
            mCurrentTag = AppContances.DETAIL_PORT_PAGE;
            isKtype = false;

            showDetailFragment();
        } else {
            if (isScreenPort) {
                mCurrentTag = AppContances.KLINE_PORT_PAGE;
            } else {
                mCurrentTag = AppContances.KLINE_LAND_PAGE;
            }
            isKtype = true;

            showKFragment();
            // Periodicity is set after showKFragment, so mKFragment is already assigned when
            // setPeriodcity calls it.
            setPeriodcity(periodType);
        }
    }

    // 根据周期名称设置K线周期，并清除已有K线数据
    private void setPeriodcity(String periodType) {

        // Unmatched names keep index 0; e.g. the 4-hour label maps to index 6 of
        // AvailablePeriodicities.
        int index = 0;
        if (periodType.equals(AppMain.getAppString(R.string.chart_period_1_mins))) {
            index = 0;
        } else if (periodType.equals(AppMain.getAppString(R.string.chart_period_5_mins))) {
            index = 1;
        } else if (periodType.equals(AppMain.getAppString(R.string.chart_period_15_mins))) {
            index = 2;
        } else if (periodType.equals(AppMain.getAppString(R.string.chart_period_30_mins))) {
            index = 3;
        } else if (periodType.equals(AppMain.getAppString(R.string.chart_period_60_mins))) {
            index = 4;
        } else if (periodType.equals(AppMain.getAppString(R.string.chart_period_2_hours))) {
            index = 5;
        } else if (periodType.equals(AppMain.getAppString(R.string.chart_period_4_hours))) {
            index = 6;
        } else if (periodType.equals(AppMain.getAppString(R.string.chart_period_day))) {
            index = 7;
        } else if (periodType.equals(AppMain.getAppString(R.string.chart_period_week))) {
            index = 8;
        } else if (periodType.equals(AppMain.getAppString(R.string.chart_period_month))) {
            index = 9;
        }

        Periodicity periodicity = Periodicity.AvailablePeriodicities[index];

        if (periodicity != null) {
            ChartConfig.instance().setChartPeriodicity(periodicity);
            ChartConfig.instance().saveChartPeriodicity();
            // Cached K data is dropped so bars of the old periodicity are not drawn with the new
            // one.
            GTTKDataManager.instance().clearKData();
            // Only a visible fragment is told directly.
            if (mKFragment.isVisible()) mKFragment.setPeriodicity(periodicity);
        }
    }

    private void showMenu(View view) {
        if (menuPopWindow == null) {
            // Created once and anchored to the view from the first call. Later taps reuse it and
            // only refresh its items.
            menuPopWindow = new ChartMenuPopWindow(this, view, R.drawable.a_chartmenu_bg2, ChartTypeData.instance().getMenuNames(), new RecyclerClickListener() {
                @Override
                public void onClick(int position, DataItemDetail dataItemDetail) {

                    // Items are matched by localized label rather than position, because
                    // setMenuNames can change the list depending on self and K-line state.
                    if (ChartTypeData.instance().getMenuName(position).equals(AppMain.getAppString(R.string.chart_set_property))) {
                        UmengUtils.event("KChart_More_Contract");
                        // Account types G and R are sent to the login screen instead of the
                        // property page.
                        if (GTConfig.instance().getAccountTypeStr().equals("G") || GTConfig.instance().getAccountTypeStr().equals("R")) {
                            ActivityManager.backLogin(ChartActivity.this, true, ConfigType.TAB_QUOTE_TAG);
                        } else {
                            // 产品属性
                            ActivityManager.showPropertyActivity(ChartActivity.this, mUiCode, mZoneType, DataManager.instance().getPrdName(mTickModel), mTickModel.getString("SubSymbolName"));
                        }
                    } else if (ChartTypeData.instance().getMenuName(position).equals(AppMain.getAppString(R.string.chart_switch_type))) {
                        UmengUtils.event("KChart_More_TableType");
                        showKTypeDialog();
                    } else if (ChartTypeData.instance().getMenuName(position).equals(AppMain.getAppString(R.string.chart_set_new_price))) {
                        UmengUtils.event("KChart_More_CurrenPriceLine");
                        // Both toggles flip a stored boolean and then make the K fragment redraw
                        // with the new setting.
                        boolean isCheck = GTConfig.instance().getBooleanValue("keepcurrentklineshow", false);
                        if (isCheck) {
                            GTConfig.instance().setBooleanValue("keepcurrentklineshow", false);
                            mKFragment.resetNowPrice(false);
                        } else {
                            GTConfig.instance().setBooleanValue("keepcurrentklineshow", true);
                            mKFragment.resetNowPrice(true);
                        }
                    } else if (ChartTypeData.instance().getMenuName(position).equals(AppMain.getAppString(R.string.chart_set_hollow_line))) {
                        UmengUtils.event("KChart_More_CandleLine");
                        boolean isCheck = GTConfig.instance().getBooleanValue("keephollowklineshow", false);
                        if (isCheck) {
                            GTConfig.instance().setBooleanValue("keephollowklineshow", false);
                            mKFragment.setStype();
                        } else {
                            UmengUtils.event("KChart_More_HallowLine");
                            GTConfig.instance().setBooleanValue("keephollowklineshow", true);
                            mKFragment.setStype();
                        }
                    }
                }
            });
        }

        // 关闭显示
        if (!menuPopWindow.hasShowing()) {
            // Items are rebuilt from the self flag and K-line state on every open; a tap while the
            // menu is showing hides it.
            menuPopWindow.refreshData(ChartTypeData.instance().setMenuNames(isSelfSelected, isKtype));
            menuPopWindow.show();
        } else {
            menuPopWindow.hidden();
        }
    }

    private void showTabPop() {
        if (mTabPopWindow == null) {
            mTabPopWindow = new ChartMenuPopWindow(this, mTabLayout, R.drawable.a_charttabpopu_bg,
                    ChartTypeData.instance().getPopPeriodNames(), new RecyclerClickListener() {
                @Override
                public void onClick(int position, DataItemDetail dataItemDetail) {
                    String text = ChartTypeData.instance().getPopPeriodName(position);
                    // The chosen extra period replaces the last tab's title, the tab row is
                    // rebound, and the period is then selected like any other tab.
                    mTabTitles[mLastPosition] = text;

                    if (mListAdapter != null) {
                        mListAdapter.notifyDataSetChanged();
                    }

                    setSelectTab(text);
                }
            });

        }

        if (!mTabPopWindow.hasShowing()) {
            mTabPopWindow.show(mTabLayout);
        } else {
            mTabPopWindow.hidden();
        }
    }


    private void showKTypeDialog() {
        if (mKTypeDialog == null) {
            mKTypeDialog = new ChartKTypePopWindow(this, new RecyclerClickListener() {
                @Override
                public void onClick(int position, DataItemDetail dataItemDetail) {
                    // The clicked position maps straight to a renderer type through getType; the
                    // type is saved and the K fragment re-renders.
                    ChartConfig.instance().setChartRendererType(ChartRendererFactory.ChartRendererType.getType(position));
                    ChartConfig.instance().saveChartRendererType();
                    // 按新的图表类型重新渲染
                    mKFragment.setRenderer();

                }
            });
        }

        if (!mKTypeDialog.isShowing()) {
            mKTypeDialog.show();
        } else {
            mKTypeDialog.dismiss();
        }
    }

    void changeChartScreen() {
        // Ignored offline or while the quote connection is reconnecting, so the screen is never
        // rotated mid-reconnect.
        if (!NetworkMonitor.hasNetWork()) return;
        if (ServerConnnectUtil.instance().hasReConnectQuote()) return;
        // Flips the stored orientation, then setScreenOrien requests the matching activity
        // orientation.
        if (isScreenPort) {
            // 切换为横屏
            ChartConfig.instance().mScreenOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            // 切换为竖屏
            ChartConfig.instance().mScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
        // 修改了屏幕状态，才会切换屏幕变化
        setScreenOrien();
    }

    /**
     * 行情业务
     */
    private void refreshPrice() {
        // Price views may be absent from the layout, but the name and time views are required and
        // are always set.
        if (mPriceBar != null) {
            mPriceBar.setTickData(mTickModel);
        }
        if (mPriceBtnLayout != null) {
            mPriceBtnLayout.setTickData(mTickModel);
        }
        String symbolName = DataManager.instance().getPrdName(mTickModel);
        tvSymbolName.setText(symbolName);
        String name = mTickModel.getString("SubSymbolName");
        tvSymbolNameEn.setText(name);
        int time = mTickModel.getInt("Time");
        String timeStr = StringFormatter.instance().secToTime(time);
        tvQuoteTime.setText(timeStr);
    }

    /**
     * 更新所有symbol
     */
    public void onAllSymbolNotify(DataItemDetail dataItemDetail) {
        // mTickModel is replaced even with null before returning. With no current fragment yet,
        // the price views are not refreshed either.
        mTickModel = dataItemDetail;
        if (mTickModel == null) {
            return;
        }
        if (mCurrentFragment == null) {
            return;
        }
        refreshPrice();

        if (mPriceBar != null) {
            mPriceBar.setExpiryTime(mUiCode, mZoneType);
        }

        if (mKFragment != null) {
            mKFragment.setProductDecimalNum(Integer.parseInt(mTickModel.getString("Digits_")));
        }
        if (mTimeFragment != null) {
            mTimeFragment.setProductDecimalNum(Integer.parseInt(mTickModel.getString("Digits_")));
        }

        // Detail is refreshed only while it is the visible fragment.
        if (mDetailFragment != null && mDetailFragment == mCurrentFragment) {
            mDetailFragment.onRefreshSymbol(mTickModel);
        }

    }

    /**
     * 接收交易所行情实时推送
     */
    public void onSymbolNotify(DataItemDetail dataItemDetail) {
        if (dataItemDetail == null) return;

        mTickModel = dataItemDetail;
        // Unlike onAllSymbolNotify, the price views refresh before the current-fragment check, so
        // they update even before any chart fragment is shown.
        refreshPrice();

        Logger.e("QCMD_RES_PERTICK onRefreshPrice== " + mTickModel.getString("Name") + ", " + StringFormatter.instance().secToTime(mTickModel.getInt("Time")) + ", " + mTickModel.getString("CurPrice"));

        if (mCurrentFragment == null) {
            return;
        }

        if (mDetailFragment != null && mDetailFragment == mCurrentFragment) {
            mDetailFragment.onRefreshPrice(mTickModel);
        }

        if (mKFragment != null) {
            mKFragment.setProductDecimalNum(Integer.parseInt(mTickModel.getString("Digits_")));
        }

        if (mTimeFragment != null) {
            mTimeFragment.setProductDecimalNum(Integer.parseInt(mTickModel.getString("Digits_")));
        }
    }

    private void refreshPositionView() {
        if (mPositionViewHolder != null) {
            // refreshData(false) reports whether this product has positions; the area is shown
            // only then, and is otherwise reset and hidden.
            boolean hasPosition = mPositionViewHolder.refreshData(false);

            if (hasPosition) {
                mViewPosition.setVisibility(View.VISIBLE);
            } else {
                mPositionViewHolder.resetView();
                mViewPosition.setVisibility(View.GONE);
            }
        }
    }

    private void refrashPriceBar() {
        if (mPriceBar != null) {
            // Clears the cursor flag and reloads the stored tick into the bar before a time or
            // detail fragment is shown.
            mPriceBar.isCursor = false;
            DataItemDetail detail = DataManager.instance().getTickModel(mUiCode);
            if (detail != null) {
                mPriceBar.setTickData(detail);
            }
        }
    }

    public void showTimeFragment() {

        // Reuses a fragment already registered under mCurrentTag, so the caller must set that tag
        // first. A new fragment gets the code and zone as arguments.
        mTimeFragment = (ChartTimeFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (mTimeFragment == null) {
            Logger.e("ChartTimeFragment new ");
            mTimeFragment = new ChartTimeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("uiCode", mUiCode);
            bundle.putInt("zoneType", mZoneType);
            mTimeFragment.setArguments(bundle);

        }
        refrashPriceBar();
        showFragment(mTimeFragment);
    }

    public void showDetailFragment() {
        mDetailFragment = (ChartDetailFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (mDetailFragment == null) {
            mDetailFragment = new ChartDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("uiCode", mUiCode);
            bundle.putInt("zoneType", mZoneType);

            mDetailFragment.setArguments(bundle);
        }
        refrashPriceBar();
        showFragment(mDetailFragment);
    }

    @Override
    public void showFragment(final PushMsgTabFragment mFragment) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // 如果fragment不存在,则添加fragment
        Fragment existFragment = mFragmentManager.findFragmentByTag(mCurrentTag);
        // The fragment is added only when its tag is absent; otherwise the existing one is just
        // shown again.
        if (existFragment == null) {
            mFragmentTransaction.add(R.id.contentFragment, mFragment, mCurrentTag);
        }

        // 将当前显示的fragment隐藏
        if (mCurrentFragment != null) {
            mFragmentTransaction.hide(mCurrentFragment);
        }
        mFragmentTransaction.show(mFragment);
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of losing this transaction on restore.
        mFragmentTransaction.commitAllowingStateLoss();

        // Recorded here and in FragmentsManagerUtil, so the next call hides this fragment before
        // showing another.
        mCurrentFragment = mFragment;
        FragmentsManagerUtil.instance().setCurrentFragment(ChartActivity.this, mCurrentFragment);
    }

    public void showKFragment() {
        mKFragment = (ChartKFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (mKFragment == null) {
            mKFragment = new ChartKFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("uiCode", mUiCode);
            bundle.putInt("zoneType", mZoneType);
            mKFragment.setArguments(bundle);

            // setPriceBar runs only for a newly created fragment, with cursor mode switched off
            // first.
            if (mPriceBar != null) {
                mPriceBar.isCursor = false;
            }
            mKFragment.setPriceBar(mPriceBar);
        }

        showFragment(mKFragment);
    }

    @Override
    public void quoteServerNotice(Boolean isSucc) {
        Logger.e("ChartActivity quoteServerNotice " + isSucc);
        // After a successful reconnect while resumed, quotes are resubscribed, the reconnect task
        // is cancelled and the visible chart requests data again.
        if (isSucc &&  isResumed) {
            onSendQuote();

            ServerConnnectUtil.instance().cancelTask(true);

            if (mTimeFragment != null && mTimeFragment.isVisible()) {
                mTimeFragment.reqData();
            }
            if (mKFragment != null && mKFragment.isVisible()) {
                mKFragment.reqData();
            }
        }
    }

    public void onProgressVisible(Boolean show) {
        Logger.e("ChartActivity onProgressVisible " + show);

        // Only a true event clears the loading flags; a false event leaves them as they are.
        if (mTimeFragment != null && show) {
            mTimeFragment.isLoading = false;
        }
        if (mKFragment != null && show) {
            mKFragment.isLoading = false;
        }
    }

    @Override
    protected void onSendQuote() {
        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(mUiCode));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These three keys are the ones setAcitivityParam reads back through mSavedInstanceState.
        outState.putInt("proCode", mUiCode);
        outState.putInt("zoneType", mZoneType);
        outState.putInt("fromType", mFromType);
    }

    @Override
    public void finish() {
        super.finish();


        Logger.e("图表界面关闭 ");
        // Shared chart caches are cleared on finish, so the next chart screen does not start with
        // this product's time, K or indicator data.
        GTTKDataManager.instance().clearTimeData();
        GTTKDataManager.instance().clearKData();
        GTTKDataManager.instance().clearIndictor();
        AppTerminal.instance().clearAllChartCache();


        if (mPositionViewHolder != null && mPositionViewHolder.mAdapter != null) {
            mPositionViewHolder.mAdapter.closeFinish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 200 is passed up and this screen closes too. Any other result reloads the visible
        // chart, with the K-line indicators reset first.
        if (resultCode == 200) {

            setResult(200);
            finish();
        } else {
            // 刷新当前图表数据
            if (mTimeFragment != null && mTimeFragment == mCurrentFragment) {
                mTimeFragment.reqData();
            }
            if (mKFragment != null && mKFragment == mCurrentFragment) {
                mKFragment.resetIndictor();
                mKFragment.reqData();
            }
        }
    }


    /////////////////////////////////////////////////////////////////////////////////
    public class DataAdapter extends RecyclerView.Adapter {
        private LayoutInflater mInflater;

        public DataAdapter(Activity context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public String getItem(int index) {
            String title = null;
            // Returns null for an index outside mTabTitles.
            if (index >= 0 && index < mTabTitles.length) {
                title = mTabTitles[index].toString();
            }
            return title;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View convertView = mInflater.inflate(R.layout.list_item_chart_tab, parent, false);
            RecyclerView.ViewHolder holder = new ItemView(convertView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ItemView itemView = (ItemView) viewHolder;
            if (itemView.mView != null) {
                itemView.mView.setText(getItem(i));
                itemView.mView.setTag(i);

                // The portrait last tab shows the arrow because tapping it opens the period popup
                // instead of selecting.
                if (isScreenPort && i == mLastPosition) {
                    //显示下箭头
                    itemView.mView.setDrawableRight(getResources().getDrawable(R.mipmap.a_chart_more));
                } else {
                    itemView.mView.setDrawableRight(null);
                }

                // Selected state follows the saved chart type, so after setSelectTab a
                // notifyDataSetChanged moves the highlight.
                if (ChartConfig.instance().getChartType() == ChartTypeData.instance().getIdByPeriod(getItem(i))) {
                    itemView.mView.setSelected(true);
                } else {
                    itemView.mView.setSelected(false);
                }
            }
        }

        @Override
        public int getItemCount() {

            if (mTabTitles != null) {
                return mTabTitles.length;
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ItemView extends RecyclerView.ViewHolder {
            TintTextView mView;

            public ItemView(View convertView){
                super(convertView);
                // ButterKnife.bind uses ChartActivity$DataAdapter$ItemView$$ViewBinder to set
                // mView and the row's click listener.
                ButterKnife.bind(this, convertView);
            }

            void onClick() {
                if (!NetworkMonitor.hasNetWork()) return;

                if (ServerConnnectUtil.instance().hasReConnectQuote()) return;

                // The index comes from the tag set in onBindViewHolder, so it matches the title
                // currently shown.
                int index = (int) mView.getTag();
                // In landscape every tab selects directly, and in portrait the last tab opens the
                // popup; tapping the already selected type does nothing but rebind.
                if (!isScreenPort || index != mLastPosition) {

                    if (ChartConfig.instance().getChartType() == ChartTypeData.instance().getIdByPeriod(getItem(index))) {

                    } else {
                        setSelectTab(getItem(index));
                    }
                } else {
                    showTabPop();
                }
                // Rebinds all rows so the highlight and arrow follow the new selection.
                notifyDataSetChanged();
            }
        }
    }
}
