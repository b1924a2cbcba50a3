/*
 * Shows a K-line chart and an optional secondary indicator chart for one product, chosen by the
 * uiCode argument. Requests go out through ReqDataUtils. Results arrive on three RxBus topics,
 * handled on the main thread: "10001" carries bar pages, "12000" carries recalculated indicators
 * and "12001" carries live updates to the last bar. Results are stored in the GTTKDataManager
 * singleton and pushed into ChartKViewImp. The isLoading flag keeps requests and full refreshes
 * from overlapping, and chart touch stays disabled from a request until delayLording or a failure
 * path re-enables it. initLayoutView must run before initViewData, because the latter uses
 * mChartKViewImp and the bound views.
 */
package com.galtetro.android.ui.chart;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.gwtsz.chart.highlight.Highlight;
import com.gwtsz.chart.listener.onChartStateListenner;
import com.gwtsz.chart.output.bean.KLineBean;
import com.gwtsz.chart.output.customer.MyCombinedChart;
import com.gwtsz.chart.output.utils.ChartConfig;
import com.gwtsz.chart.output.utils.GTTFormularContent;
import com.gwtsz.chart.output.utils.GTTFormularParam;
import com.gwtsz.chart.output.utils.GTTIndexDataRequest;
import com.gwtsz.chart.output.utils.GTTIndicatorsModel;
import com.gwtsz.chart.output.utils.GTTKDataManager;
import com.gwtsz.chart.output.utils.GTTKDataModel;
import com.gwtsz.chart.output.utils.GTTLineModel;
import com.gwtsz.chart.output.utils.GTTNotifyModel;
import com.gwtsz.chart.output.utils.Periodicity;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.chart.manager.ChartKViewImp;
import com.galtetro.android.ui.chart.manager.ChartKViewInterface;
import com.galtetro.android.ui.chart.manager.InterceptView;
import com.galtetro.android.ui.chart.views.ChartIndicatorPopWindow;
import com.galtetro.android.ui.chart.views.ChartPriceBar;
import com.galtetro.android.ui.dialog.BaseDialog;
import com.galtetro.android.ui.dialog.DialogDismissedListener;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.ServerConnnectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DeviceUtil;
import www.com.library.util.DoubleConverter;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.ProductPrecision;
import www.com.library.view.RecyclerClickListener;
import www.com.library.view.TintTextView;
import www.com.library.view.UISpannableStringBuilder;

public class ChartKFragment extends PushMsgTabFragment {
    private static String TAG = "ChartKFragment";
    private static String METHOD = "class=" + TAG + " method=";
    public boolean isLoading = false; //K线图是否正在刷新数据
    public int mCurSecondIndictor = 0;//当前副图指标
    public ChartPriceBar mPriceBar;
    InterceptView main_rl;//图表Overlay层
    ChartKViewInterface mChartKViewImp;
    MyCombinedChart mKChartView;
    MyCombinedChart mViceChartView;
    View mViewDivider;
    LinearLayout mMainLayout;//主图布局
    LinearLayout mSecondLayout;//副图布局
    TintTextView mMainBtn;//主图按钮
    TintTextView mSecondBtn;//副图按钮
    TextView mMainTitleView;//主图指标标题
    TextView mSecondTitleView;//副图指标标题
    ImageView mArrowView;
    TextView start_tv;
    TextView end_tv;
    private Periodicity mPeriodicity;//当前周期
    /**
     * Tick read from DataManager in initLayoutView. Its "Digits_" value sets the starting price
     * precision in initViewData.
     */
    private DataItemDetail mTickModel;
    /**
     * Single builder shared by both title rows. It is reset at the start of every
     * updateIndicatorTitle call.
     */
    private UISpannableStringBuilder m_spannableTitle;
    /**
     * Product code from the "uiCode" argument, default 0. Bus events and refreshes for any other
     * code are ignored.
     */
    private int mUiCode;
    /**
     * Read from the "zoneType" argument, default 2, and passed unchanged to every K-line request
     * and full refresh.
     */
    private int zoneType;
    /**
     * Formats cursor prices and indicator values. It is rebuilt in initViewData and whenever
     * setProductDecimalNum changes the decimal count.
     */
    private ProductPrecision mPrecision;
    /**
     * Created on first use in showIndicatorPop, then reused.
     */
    private ChartIndicatorPopWindow mIndicatorPop;
    private int decimalNum = 0; //实时更新当前商品的小数位数
    private boolean isHaveData = false; //当前请求是否有数据,默认为false
    /**
     * start is stamped when onRefreshData pushes a full data set, and end is stamped in each
     * onRefreshPrice call. Their gap decides whether a redraw happens at once or is delayed.
     */
    private long start = 0, end = 0;
    /**
     * Gap threshold in milliseconds for onRefreshPrice's immediate redraw.
     */
    private long timeInterval = 100;

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        // Both values are read as soon as the framework or caller supplies the bundle, so they are
        // ready before the layout is built.
        mUiCode = getArguments().getInt("uiCode", 0);
        zoneType = getArguments().getInt("zoneType", 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_k;
    }

    @Override
    protected void initLayoutView() {
        // Must run first, because isLording and everything after it use the bound chart views.
        ButterKnife.bind(this, mRootView);
        //开启Kview的手势拦截
        isLording();

        //渲染对象
        setRenderer();

        //实例化Kview、指标实体等数据操作类
        mChartKViewImp = new ChartKViewImp(mKChartView, mViceChartView, this.getActivity());

        // The secondary chart's touch listener below keeps this width as captured here. The main
        // chart's listener reads the width again on each event. Fifty dp is converted to pixels to
        // form a right-edge band.
        int screenWidth = DeviceUtil.instance().getScreenPixelsWidth(getActivity());
        final int xMargin = DeviceUtil.instance().dip2px(50, getActivity());
        //副图图表手指状态滑动监听
        mViceChartView.setOnChartStateListenner(new onChartStateListenner() {
            @Override
            public void onResultData(String pStart, String pEend) {

            }

            @Override
            public void updata(int fristTime) {

            }

            @Override
            public void onRespon(int errorCode, int num) {

            }

            @Override
            public void onDrawCursor(double price, GTTKDataModel model) {

            }

            /**
             * 点击副图标切换副图指标
             */
            @Override
            public void onNextIndictor() {
                Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
                // Cycles through the secondary indicator list and wraps at the end. For example,
                // with 5 entries and current index 4 it becomes (4+1)%5 = 0. The new type is saved
                // to config, and AppTerminal is asked to recompute indicators for this product.
                mCurSecondIndictor = (mCurSecondIndictor + 1) % ChartTypeData.instance().getChartInfIndicator().length;
                ChartConfig.instance().setSecondKType(ChartTypeData.instance().getChartInfIndicator(mCurSecondIndictor));
                ChartConfig.instance().saveSecondKType();
                AppTerminal.instance().asyncCalcIndicator(mUiCode);
            }

            @Override
            public void onShowCursor(boolean enabled) {

            }

            @Override
            public void onUpdateIndictor(int curOffset) {

            }

            @Override
            public void onHideCursor() {

            }

            @Override
            public void onShowRightArrow(boolean hasShow) {

            }

            @Override
            public void onHighlightValue(Highlight[] highlights) {
                // Keeps the main chart's highlight in step with the secondary chart's.
                mKChartView.highlightValues(highlights);
            }

            @Override
            public void onTouch(MotionEvent event) {
                // isChartTouch is true only while a finger is down outside the right-edge band.
                // For example, with a 1080 px screen and a 150 px band, x=1000 gives 80 < 150, so
                // it is false, while x=500 gives true. Lifting the finger always clears it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    GTConfig.instance().isChartTouch = false;
                } else {
                    if (screenWidth - event.getX() < xMargin) {
                        GTConfig.instance().isChartTouch = false;
                    } else {
                        GTConfig.instance().isChartTouch = true;
                    }
                }
            }
        });

        //主图图表手指状态滑动监听
        mKChartView.setOnChartStateListenner(new onChartStateListenner() {
            @Override
            public void updata(int fristTime) {
                Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",fristTime=" + fristTime);
                // Loads an earlier page when the main chart asks for one. This only happens when
                // nothing is loading, the network is up and onFailDeal has not flagged the series
                // as complete. The priceTime of the bar at index 0 is sent as the anchor, and the
                // "10001" handler keeps existing bars when the response's uiAppend is not 0.
                if (!isLoading && NetworkMonitor.hasNetWork()) {
                    GTTKDataModel kModel = GTTKDataManager.instance().getKLineModel(0);
                    if (kModel != null && !ReqDataUtils.instance().isReqLastest) {
                        isLording();
                        isLoading = true;
                        onProgressVisible(true);
                        ReqDataUtils.instance().reqKLineData(mUiCode, zoneType, mPeriodicity.nativeKLineType(), kModel.priceTime);
                    }
                }
            }

            @Override
            public void onRespon(int errorCode, int num) {

            }

            @Override
            public void onShowCursor(boolean enabled) {
                Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",enabled=" + enabled);
                // mPriceBar is only set through setPriceBar, so cursor callbacks may arrive before
                // it exists.
                if (null != mPriceBar) {
                    mPriceBar.isCursor = enabled;
                }
            }

            @Override
            public void onHideCursor() {
                Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
                if (null != mPriceBar) {
                    mPriceBar.isCursor = false;
                    // When the cursor hides, the price bar goes back to the product's current tick
                    // instead of the last cursor bar.
                    DataItemDetail tick = DataManager.instance().getTickModel(mUiCode);
                    if (tick != null) {
                        mPriceBar.setTickData(tick);
                    }
                }
            }

            @Override
            public void onUpdateIndictor(int curOffset) {
                Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",curOffset=" + curOffset);
                updateIndicatorTitle(curOffset);
            }

            @Override
            public void onDrawCursor(double price, GTTKDataModel model) {
                Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",closePrice="
                        + price + ",dataModel=" + model);
                if (null != mPriceBar) {
                    mPriceBar.setCursorData(price, model, mPrecision);
                }
            }

            @Override
            public void onShowRightArrow(boolean hasShow) {
                Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",hasShow=" + hasShow);
                if (hasShow) {
                    mArrowView.setVisibility(View.VISIBLE);
                } else {
                    mArrowView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResultData(String pStart, String pEend) {
                // Strings longer than 10 characters drop their first 5 characters, and shorter
                // ones show unchanged. For example, a 16-character value keeps characters 5 to 15.
                // Only pStart's length is checked, and it decides the trimming for both labels.
                if (pStart.length() > 10) {
                    start_tv.setText(pStart.substring(5));
                    end_tv.setText(pEend.substring(5));
                } else {
                    start_tv.setText(pStart);
                    end_tv.setText(pEend);
                }
            }

            @Override
            public void onHighlightValue(Highlight[] highlights) {
                // Highlights are mirrored only while the secondary chart is shown.
                if (mViceChartView != null && ChartConfig.instance().isSecondChartOn()) {
                    mViceChartView.highlightValues(highlights);
                }
            }

            @Override
            public void onTouch(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    GTConfig.instance().isChartTouch = false;
                } else {
                    if (DeviceUtil.instance().getScreenPixelsWidth(getActivity()) - event.getX() < xMargin) {
                        GTConfig.instance().isChartTouch = false;
                    } else {
                        GTConfig.instance().isChartTouch = true;
                    }
                }
            }

            @Override
            public void onNextIndictor() {

            }
        });

        // If no tick is cached yet, initViewData uses zero decimals until
        // setProductDecimalNum supplies a count.
        mTickModel = DataManager.instance().getTickModel(mUiCode);
        // Must follow the creation of mChartKViewImp, because onShowSecond passes the visibility
        // to it.
        onShowSecond();
    }

    @Override
    protected void initViewData() {
        //k线周期初始化
        mPeriodicity = ChartConfig.instance().getChartPeriodicity();
        m_spannableTitle = new UISpannableStringBuilder();
        // Uses the tick's "Digits_" and remembers it in decimalNum, so a later
        // setProductDecimalNum with the same count does nothing. Without a tick, the current
        // decimalNum is used.
        if (mTickModel != null) {
            mPrecision = new ProductPrecision(0, mTickModel.getInt("Digits_"));
            mChartKViewImp.setProductPrecision(mPrecision);
            decimalNum = mPrecision.mNumOfDecimalsPoint;
        } else {
            mPrecision = new ProductPrecision(0, decimalNum);
            mChartKViewImp.setProductPrecision(mPrecision);
        }
        // Turns the saved secondary type into its list index, so onNextIndictor cycles from the
        // indicator actually shown.
        mCurSecondIndictor = ChartTypeData.instance().getChartInfIndicator(ChartConfig.instance().getSecondKType());
        mMainBtn.setText(ChartConfig.instance().getMainKType());
        mSecondBtn.setText(ChartConfig.instance().getSecondKType());
        // Because GTTKDataManager is a singleton, bars loaded earlier can be drawn straight away
        // with the stored formulas, skipping a network request.
        if (GTTKDataManager.instance().hasKLineData()) {
            onRefreshData(mUiCode, 0, GTTKDataManager.instance().mSuperFormularContent, GTTKDataManager.instance().mSecondFormularContent);
        } else {
            reqData();
        }
    }

    public void setRenderer() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Does nothing until both the chart view and mChartKViewImp exist.
        if (null != mKChartView && null != mChartKViewImp) {
            mChartKViewImp.setPaintStype();
        }
    }

    public void setPriceBar(ChartPriceBar priceBar) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",priceBar=" + priceBar);
        mPriceBar = priceBar;
    }

    private void resetParams() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Pins the back-to-latest arrow to the bottom-right corner. The right margin needs
        // resources, so it is only applied while the fragment is attached.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (isAdded()) {
            params.rightMargin = (int) getResources().getDimension(R.dimen.height_e);
        }
        // Density is truncated to an int before multiplying. For example, offsetBottom 60.5 and
        // density 2.75 give 60 + 2*10 = 80 px.
        params.bottomMargin = (int) (mKChartView.getViewPortHandler().offsetBottom()) + (int) ChartConfig.getDensity() * 10;
        mArrowView.setLayoutParams(params);
        mArrowView.setVisibility(View.GONE);
    }

    /**
     * 是否显示副图指标
     */
    private void onShowSecond() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (ChartConfig.instance().isSecondChartOn()) {
            mViewDivider.setVisibility(View.VISIBLE);
            mSecondLayout.setVisibility(View.VISIBLE);
        } else {
            mSecondLayout.setVisibility(View.GONE);
            mViewDivider.setVisibility(View.GONE);
        }
        //设置副图是否显示
        mChartKViewImp.setVisibility(ChartConfig.instance().isSecondChartOn());
    }

    public void resetIndictor() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Replaces both stored formula descriptions in the shared singleton with fresh objects.
        GTTKDataManager.instance().mSuperFormularContent = new GTTFormularContent();
        GTTKDataManager.instance().mSecondFormularContent = new GTTFormularContent();
    }

    /**
     * 设置新的主图、附图指标
     *
     * @param superFormular
     * @param secondFormular
     */
    private void setIndictors(GTTFormularContent superFormular, GTTFormularContent secondFormular) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        // A formula is replaced only when the stored one has no name or its name differs from the
        // type in config. A matching formula keeps its current parameters. The discarded formula's
        // parameter list is cleared before replacement.
        if (GTTKDataManager.instance().mSuperFormularContent.mName == null || !GTTKDataManager.instance().mSuperFormularContent.mName.equals(ChartConfig.instance().getMainKType())) {
            GTTKDataManager.instance().mSuperFormularContent.mParamList.clear();
            GTTKDataManager.instance().mSuperFormularContent = superFormular;
        }
        if (GTTKDataManager.instance().mSecondFormularContent.mName == null || !GTTKDataManager.instance().mSecondFormularContent.mName.equals(ChartConfig.instance().getSecondKType())) {
            GTTKDataManager.instance().mSecondFormularContent.mParamList.clear();
            GTTKDataManager.instance().mSecondFormularContent = secondFormular;
        }
        mMainBtn.setText(ChartConfig.instance().getMainKType());
        mSecondBtn.setText(ChartConfig.instance().getSecondKType());
    }

    public void changedIndictors(GTTFormularContent superFormular, GTTFormularContent secondFormular) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        onShowSecond();
        setIndictors(superFormular, secondFormular);
        // cacheSize+1 points past the last bar, and updateIndicatorTitle clamps it, so the titles
        // show the newest values.
        updateIndicatorTitle(GTTKDataManager.instance().mCacheList.size() + 1);
        // During a load nothing is redrawn here, because delayLording applies indicators and
        // redraws once the load ends. The early returns guard against views not yet bound and
        // indicators not yet computed.
        if (!isLoading) {
            if (mViceChartView == null || mKChartView == null) {
                return;
            }
            if (GTTKDataManager.instance().mSuperIndicators == null || GTTKDataManager.instance().mSecondIndicators == null) {
                return;
            }
            isLoading = true;
            mChartKViewImp.setMainIndicator(GTTKDataManager.instance().mSuperIndicators);
            mChartKViewImp.setViceIndicator(GTTKDataManager.instance().mSecondIndicators);
            mChartKViewImp.refreshIndicator();

            mKChartView.invalidate();
            mViceChartView.invalidate();

            isLoading = false;
        }
    }

    @Override
    public void registerRxBus() {
        //K线数据
        Disposable subscribe = RxBus.getInstance().register("10001", Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle object) throws Exception {
                // One bundle carries the notify header, both formula descriptions, the bar list
                // and the indicator request. Any of these can be missing from a given response.
                if (object == null) {
                    return;
                }
                GTTNotifyModel notify = (GTTNotifyModel) object.getSerializable("GTTNotifyModel");

                GTTFormularContent mFormularContent = (GTTFormularContent) object.getSerializable("SuperFormular");

                GTTFormularContent mSecondFormularContent = (GTTFormularContent) object.getSerializable("SecondFormular");

                ArrayList<GTTKDataModel> mKLineList = (ArrayList<GTTKDataModel>) object.getSerializable("mKLineList");
                GTTIndexDataRequest indexRequest = (GTTIndexDataRequest) object.getSerializable("mGttIndexDataRequest");
                // Bars are stored only when indicator data came with them. Page one (uiAppend 0)
                // replaces the cached bars, later pages are added to them, and indicators are
                // always rebuilt from the request.
                if (indexRequest != null) {
                    //如果是第1页，则清除数据，否则不需要清除，为第2页的数据
                    if (notify.uiAppend == 0) {
                        GTTKDataManager.instance().clearKData();
                    }
                    GTTKDataManager.instance().clearIndictor();
                    GTTKDataManager.instance().addAllKLineData(mKLineList);
                    Logger.i("onServerResponse AllKLineData.size = " + GTTKDataManager.instance().kLineNumbers);
                    ReqDataUtils.instance().copyIndictorData(indexRequest);
                    Logger.i("onServerResponse mSuperIndicators = " + GTTKDataManager.instance().mSuperIndicators.mName + ", " + GTTKDataManager.instance().mSuperIndicators.mLineList.size());
                }
                // A non-zero iValue is a failure. An empty first page and code 1059 both show the
                // no-data state, and any other code goes to onFailDeal.
                if (object.getInt("iValue") != 0) {
                    if (notify.nShNum == 0 && notify.uiAppend == 0) {
                        noDate(object.getInt("iValue"));
                    } else if (object.getInt("iValue") == 1059) {
                        noDate(object.getInt("iValue"));
                    } else {
                        onFailDeal(object.getInt("iValue"));
                    }
                } else if (notify != null && notify.uiCodeID == mUiCode && notify.uiInterval == ChartConfig.instance().getChartPeriodicity().nativeKLineType()) {
                    onRefreshData(notify.uiCodeID, GTTKDataManager.instance().kLineNumbers, mFormularContent, mSecondFormularContent);
                } else {
                    onProgressVisible(false);
                }
            }
        });
        bindSubscription(subscribe);

        //指标数据
        Disposable subscribe1 = RxBus.getInstance().register("12000", Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle object) throws Exception {
                if (object != null) {
                    // Indicators are replaced in the manager first, then changedIndictors updates
                    // titles and, unless loading, redraws.
                    GTTIndexDataRequest mGttIndexDataRequest = (GTTIndexDataRequest) object.getSerializable("mGttIndexDataRequest");
                    GTTKDataManager.instance().clearIndictor();
                    ReqDataUtils.instance().copyIndictorData(mGttIndexDataRequest);
                    GTTFormularContent mSuperFormular = (GTTFormularContent) object.getSerializable("SuperFormularContent");
                    GTTFormularContent mSecondFormularContent = (GTTFormularContent) object.getSerializable("SecondFormularContent");
                    changedIndictors(mSuperFormular, mSecondFormularContent);
                }
            }
        });
        bindSubscription(subscribe1);

        //K线通知
        Disposable subscribe2 = RxBus.getInstance().register("12001", Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle object) throws Exception {
                // Bars for other products are ignored. The manager is updated even when the
                // fragment is hidden, but the chart is only redrawn while it is resumed and
                // visible.
                if (object != null && object.getInt("iNotification") == mUiCode) {
                    GTTKDataModel klineModel = (GTTKDataModel) object.getSerializable("object");
                    GTTIndexDataRequest mRequest = (GTTIndexDataRequest) object.getSerializable("mRequest");
                    // The result steers onRefreshPrice: a positive value means a new bar was
                    // added, 0 means the last bar was updated, and a negative value means neither
                    // redraw branch runs.
                    int addLineNumber = ReqDataUtils.instance().updataOrAddLastLine(klineModel, mRequest);
                    if (isResumed() && isVisible()) {
                        onRefreshPrice(mUiCode, addLineNumber);
                    }
                }
            }
        });
        bindSubscription(subscribe2);
    }

    public void reqData() {
        // Touch is switched off before the checks, so an early return leaves the charts locked
        // until some path calls isLoaded.
        isLording();
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (isHidden() || !NetworkMonitor.hasNetWork()
                || ServerConnnectUtil.instance().hasReConnectQuote()) {
            return;
        }
        if (isLoading) {
            return;
        }
        if (mPeriodicity == null) {
            mPeriodicity = ChartConfig.instance().getChartPeriodicity();
        }
        // Clearing the complete-series flag lets a fresh first-page request, and later paging
        // through updata, go ahead after an earlier 1058 reply. Time 0 asks for the newest page.
        ReqDataUtils.instance().isReqLastest = false;
        if (mPeriodicity != null && !ReqDataUtils.instance().isReqLastest) {
            isLoading = true;
            onProgressVisible(true);
            ReqDataUtils.instance().reqKLineData(mUiCode, zoneType, mPeriodicity.nativeKLineType(), 0);
        }
    }

    public void onRefreshData(int code, int kLineCode,
                              GTTFormularContent mFormularContent, GTTFormularContent mSecondFormularContent) {
        // Replies for another product are ignored. kLineCode is not read.
        if (null != mKChartView && code == mUiCode) {
            if (GTTKDataManager.instance().mCacheList.size() > 0) {
                isHaveData = true;
                // INVISIBLE keeps the charts' layout size while the new data is set. delayLording
                // shows them again after the 200 ms pause.
                mKChartView.setVisibility(View.INVISIBLE);
                if (ChartConfig.instance().isSecondChartOn()) {
                    mViceChartView.setVisibility(View.INVISIBLE);
                }
                // With data present, the overlay stops intercepting touches. noDataView turns
                // interception back on.
                main_rl.setIntercept(false);
                mChartKViewImp.setDataList(GTTKDataManager.instance().mCacheList);
                mChartKViewImp.setMainIndicator(GTTKDataManager.instance().mSuperIndicators);
                mChartKViewImp.setViceIndicator(GTTKDataManager.instance().mSecondIndicators);
                mChartKViewImp.refreshData(mUiCode, zoneType, mPeriodicity.nativeKLineType());
                start = System.currentTimeMillis();
            }
            // Runs even with an empty cache, because it is what clears isLoading and restores
            // touch after every response.
            delayLording(mFormularContent, mSecondFormularContent);
        }
    }


    /**
     * A background thread sleeps 200 ms, then clears isLoading, restores touch and finishes the
     * views on the UI thread. Exceptions, including interruption, are swallowed. If the activity
     * is gone, isLoading is still cleared but the views are not updated.
     */
    private void delayLording(final GTTFormularContent mFormularContent, final GTTFormularContent mSecondFormularContent) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Logger.e("delayLording图表线程id = " + android.os.Process.myTid());
                    Thread.sleep(200);
                    if (getActivity() == null) {
                        isLoading = false;
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isLoading = false;
                            isLoaded();
                            // The arrow is shown when the manager's reqKLineNumber is 1.
                            if (GTTKDataManager.instance().reqKLineNumber == 1) {
                                mArrowView.setVisibility(View.VISIBLE);
                            }
                            // Lets each right axis work out its minimum again from the new data.
                            mKChartView.getAxisRight().resetAxisMinValue();
                            mViceChartView.getAxisRight().resetAxisMinValue();
                            onProgressVisible(false);
                            mKChartView.setVisibility(View.VISIBLE);
                            if (ChartConfig.instance().isSecondChartOn()) {
                                mViceChartView.setVisibility(View.VISIBLE);
                            }
                            // Applies the formulas from this response now that loading is over, so
                            // the button labels match config.
                            setIndictors(mFormularContent, mSecondFormularContent);

                            updateIndicatorTitle(GTTKDataManager.instance().mCacheList.size() + 1);
                            resetParams();
                            //	 设置End日期位置在右侧
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Aligns the end-date label with the right edge of the chart's plot
                            // area instead of the view's edge.
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.rightMargin = (int) mKChartView.getViewPortHandler().offsetRight();
                            end_tv.setLayoutParams(params);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }


    /**
     * 刷新K线数据
     *
     * @param code
     * @param addLineNumber
     */
    public void onRefreshPrice(int code, int addLineNumber) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",addLineNumber=" + addLineNumber);
        Logger.i("ChartLibraryLogInfo onRefreshPrice", !isLoading + "," + (mKChartView != null)
                + "," + (GTTKDataManager.instance().kLineNumbers > 0) + "," + isHaveData + "mUiCode = " + mUiCode + ", code = " + code);
        // Skips the data update while a full load runs, when the view is gone, for another
        // product, with no bars, or after a failed load, but still schedules a redraw below.
        if (isLoading || mKChartView == null
                || mUiCode != code
                || GTTKDataManager.instance().kLineNumbers <= 0
                || isHaveData == false) {
        } else {
            KLineBean kLineBean = new KLineBean();
            // Takes the newest bar from the manager and narrows its prices to float for the
            // chart's bean.
            kLineBean.date = GTTKDataManager.instance().getLastKLineModel().priceTime + "";
            kLineBean.close = (float) GTTKDataManager.instance().getLastKLineModel().lastPrice;
            kLineBean.open = (float) GTTKDataManager.instance().getLastKLineModel().openPrice;
            kLineBean.high = (float) GTTKDataManager.instance().getLastKLineModel().highPrice;
            kLineBean.low = (float) GTTKDataManager.instance().getLastKLineModel().lowPrice;
            kLineBean.range = GTTKDataManager.instance().getLastKLineModel().range;
            kLineBean.changePrice = GTTKDataManager.instance().getLastKLineModel().changePrice;
            // A positive count appends a bar and 0 replaces the last one. Both refresh the
            // indicators first so the lines stay the same length as the bars.
            if (addLineNumber > 0) {
                mChartKViewImp.setMainIndicator(GTTKDataManager.instance().mSuperIndicators);
                mChartKViewImp.setViceIndicator(GTTKDataManager.instance().mSecondIndicators);
                mChartKViewImp.addNewData(kLineBean);
                updateIndicatorTitle(GTTKDataManager.instance().mCacheList.size() + 1);
            } else if (addLineNumber == 0) {
                mChartKViewImp.setMainIndicator(GTTKDataManager.instance().mSuperIndicators);
                mChartKViewImp.setViceIndicator(GTTKDataManager.instance().mSecondIndicators);
                mChartKViewImp.refreshNewData(kLineBean);
                updateIndicatorTitle(GTTKDataManager.instance().mCacheList.size() + 1);
            }
        }
        end = System.currentTimeMillis();

        Logger.e("spenceTimeInterval", "timeInterval" + Math.abs(end - start));
        // Redraws at once when more than 100 ms have passed since the last full refresh. Otherwise
        // a thread sleeps for the elapsed gap first. For example, an update 40 ms after refresh
        // sleeps 40 ms, and with start still 0 the gap is huge, so the redraw is immediate.
        if (Math.abs(end - start) > timeInterval) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mKChartView.notifyDataSetChanged();
                    mKChartView.invalidate();

                    mViceChartView.notifyDataSetChanged();
                    mViceChartView.invalidate();
                }
            });
        } else {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(Math.abs(end - start));
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mKChartView.notifyDataSetChanged();
                                mKChartView.invalidate();

                                mViceChartView.notifyDataSetChanged();
                                mViceChartView.invalidate();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }

    /**
     * 处理请求失败
     */
    public void onFailDeal(int code) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",failCode=" + code);
        // Every failure ends the load, hides progress and re-enables touch.
        isLoading = false;
        onProgressVisible(false);
        String errorInfo = AppMain.getAppString(R.string.error_server_no_response);
        // Code 1058 marks the series as complete, which stops updata from paging, and keeps live
        // updates flowing. Any other code shows the no-response message and sets isHaveData false,
        // which blocks onRefreshPrice.
        if ("1058".equals("" + code)) {
            ReqDataUtils.instance().isReqLastest = true;
            isHaveData = true;
        } else {
            showToastPopWindow(errorInfo);
            isHaveData = false;
        }
        isLoaded();
    }

    public void onProgressVisible(boolean isVisible) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",isVisible=" + isVisible);
        // The cast needs the host activity to be a ChartActivity.
        if (getActivity() != null) {
            ((ChartActivity) getActivity()).onProgressVisible(isVisible);
        } else {
            Logger.e("chartk fragment getActivity is null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setPeriodicity(Periodicity periodicity) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",mPeriod=" + periodicity);
        mPeriodicity = periodicity;
        // If a load is already running, reqData returns and no request goes out for the new
        // period.
        reqData();
    }

    public void updateIndicatorTitle(int curOffset) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",curOffset=" + curOffset);
        // Main title first, then secondary, each built into the shared builder.
        updateIndicatorTitle(curOffset, true);
        updateIndicatorTitle(curOffset, false);
    }

    private void updateIndicatorTitle(final int curOffset, final boolean isMain) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",curOffset=" + curOffset + ",isMain=" + isMain);
        m_spannableTitle.reset();
        if (GTTKDataManager.instance().hasKLineData()) {
            GTTFormularContent mFormularContent;
            GTTIndicatorsModel mIndicatorModel;
            if (isMain) {
                mFormularContent = GTTKDataManager.instance().mSuperFormularContent;
                mIndicatorModel = GTTKDataManager.instance().mSuperIndicators;
            } else {
                mFormularContent = GTTKDataManager.instance().mSecondFormularContent;
                mIndicatorModel = GTTKDataManager.instance().mSecondIndicators;
            }
            // Parameter defaults are listed in parentheses with commas between them. For example,
            // three parameters give "(a,b,c)" followed by two spaces, drawn in color_b.
            if (mFormularContent != null && mFormularContent.mParamNum > 0) {
                String name = "(";
                for (int p = 0; p < mFormularContent.mParamNum; p++) {
                    GTTFormularParam param = mFormularContent.mParamList.get(p);
                    if (p != (mFormularContent.mParamNum - 1)) {
                        name += DoubleConverter.toZeroOr2Decimal(param.mDefaultVal) + ",";
                    } else {
                        name += DoubleConverter.toZeroOr2Decimal(param.mDefaultVal);
                    }
                }
                name += ")  ";
                m_spannableTitle.setForegroundColorSpanString(name, ColorThemeUtil.instance().color_b);
            }
            int j = 0;
            if (mIndicatorModel != null && mIndicatorModel.mLineList.size() > 0) {
                ArrayList<GTTLineModel> mLineList = mIndicatorModel.mLineList;
                for (GTTLineModel m : mLineList) {
                    String name = "";
                    if (j < mLineList.size()) {
                        // A lone line named "L0" is labelled with the indicator's own name
                        // instead.
                        if ("L0".equals(mLineList.get(j).mName) && mLineList.size() == 1) {
                            name = mIndicatorModel.mName.toUpperCase() + ":";
                        } else {
                            name = mLineList.get(j).mName.toUpperCase() + ":";
                        }
                        List<Double> mValueList = m.mLineData.mLines;
                        if (mValueList != null && mValueList.size() > 0) {
                            // Line values line up with the end of the bar cache. With a cache of
                            // 200, 180 values and curOffset 201, the index is 201-(200-180) = 181,
                            // which is clamped to 179, the last value. Offsets before the first
                            // value give a negative index, which shows 0.
                            int index = curOffset - (GTTKDataManager.instance().mCacheList.size()
                                    - mValueList.size());
                            if (index > (mValueList.size() - 1)) {
                                index = mValueList.size() - 1;
                            }
                            Double value;
                            if (index < 0) {
                                value = 0D;
                            } else {
                                value = mValueList.get(index);
                            }
                            // Magnitudes of 1E8 or more are shown as 0.
                            if (value >= 1E8 || value <= -1E8) {
                                value = 0D;
                            }
                            name = name + mPrecision.format(value);
                        }
                        name = name + "  ";
                    }
                    m_spannableTitle.setForegroundColorSpanString(name, m.mColor);
                    j++;
                }
            }
        }
        // The text is set on the UI thread and skipped once the fragment is detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isMain) {
                        mMainTitleView.setText(m_spannableTitle.getBuilder());
                    } else {
                        mSecondTitleView.setText(m_spannableTitle.getBuilder());
                    }
                }
            });
        }
    }

    void showMainSetting() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Opens the settings screen for whatever main indicator type config currently holds.
        ActivityManager.showChartSetActivity(getActivity(), ChartConfig.instance().getMainKType());
    }

    void showSecondSetting() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        ActivityManager.showChartSetActivity(getActivity(), ChartConfig.instance().getSecondKType());
    }

    void showMainIndicator() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        // The main and secondary buttons open the same indicator popup.
        showIndicatorPop();
    }

    void showSecondIndicator() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        showIndicatorPop();
    }

    void toRightKline() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (mKChartView == null || mViceChartView == null) {
            return;
        }
        // Clears any highlight, then scrolls both charts to their last bar so they stay aligned.
        cleanHighLight();
        mKChartView.moveLastIndex();
        mKChartView.invalidate();
        mViceChartView.moveLastIndex();
        mViceChartView.invalidate();
    }

    private void showIndicatorPop() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        if (mIndicatorPop == null) {
            mIndicatorPop = new ChartIndicatorPopWindow(getActivity(), new RecyclerClickListener() {
                @Override
                public void onClick(int position, DataItemDetail data) {
                    // A selection only records the position. Recalculation happens when the popup
                    // is dismissed.
                    mCurSecondIndictor = position;
                }
            });
        }
        // The dismiss listener is set on every call. Each dismissal asks AppTerminal to recompute
        // indicators for this product.
        mIndicatorPop.setOnDismissedListener(new DialogDismissedListener() {
            @Override
            public void onDismissed(BaseDialog dialog) {
                AppTerminal.instance().asyncCalcIndicator(mUiCode);
            }
        });
        // Tapping again while the popup is showing closes it.
        if (!mIndicatorPop.isShowing()) {
            mIndicatorPop.show();
        } else {
            mIndicatorPop.dismiss();
        }
    }

    public void resetNowPrice(boolean isNowPrice) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",select=" + isNowPrice);
        // Toggles the current-price display on the main chart only.
        mKChartView.showNowPrice(isNowPrice);
        mKChartView.invalidate();
    }

    public void setStype() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        mChartKViewImp.setPaintStype();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",hidden=" + hidden);
        super.onHiddenChanged(hidden);
        cleanHighLight();
        // Becoming visible reloads using the periodicity saved in config, because it may have
        // changed while hidden.
        if (!hidden) {
            setPeriodicity(ChartConfig.instance().getChartPeriodicity());
        }
    }

    public void setProductDecimalNum(int decimalNum) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",num=" + decimalNum);
        // Does nothing when the count is unchanged or before mChartKViewImp exists. A
        // change rebuilds the precision, clears the cursor and reformats the titles.
        if (decimalNum != this.decimalNum && mChartKViewImp != null) {
            mPrecision = new ProductPrecision(0, decimalNum);
            mChartKViewImp.setProductPrecision(mPrecision);
            this.decimalNum = decimalNum;
            mChartKViewImp.refreshDecimalNum(decimalNum);
            cleanHighLight();
            updateIndicatorTitle(GTTKDataManager.instance().mCacheList.size() + 1);
        }
    }

    private void cleanHighLight() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Passing null clears the highlight on each chart.
        mKChartView.highlightValue(null);
        mViceChartView.highlightValue(null);
    }

    public void noDate(int code) {
        mMainTitleView.setText("");
        mSecondTitleView.setText("");
        // INVISIBLE instead of GONE, so the arrow keeps its place in the layout.
        this.mArrowView.setVisibility(View.INVISIBLE);
        // Runs the failure handling (toast unless the code is 1058) before switching to the empty
        // view.
        onFailDeal(code);
        noDataView();
    }

    public void isLording() {
        // Touch stays off on both charts until isLoaded runs.
        mKChartView.setTouchEnabled(false);
        mViceChartView.setTouchEnabled(false);
    }

    public void isLoaded() {
        mKChartView.setTouchEnabled(true);
        mViceChartView.setTouchEnabled(true);
    }

    public void noDataView() {
        // The overlay intercepts touches again while the charts show their empty state. Loading is
        // cleared so a later reqData can run.
        main_rl.setIntercept(true);
        mKChartView.noDataView();
        mViceChartView.noDataView();
        isLoading = false;
        isLoaded();
    }
}
