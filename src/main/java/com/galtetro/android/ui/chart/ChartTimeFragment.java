/*
 * Shows the intraday time-line chart for one product, identified by the uiCode argument, and keeps
 * it up to date. initViewData wires a ChartTimeViewImp to the bound chart and either draws the
 * time data already cached in GTTKDataManager or calls reqData to ask AppTerminal for it. Replies
 * and price pushes come back over RxBus on the main thread: full lists go into the shared cache
 * before the view is redrawn, and single pushes update the last line. The isLoading flag is shared
 * by all these paths; reqData sets it, and each reply, failure or empty-data path clears it
 * together with the host activity's progress indicator.
 */
package com.galtetro.android.ui.chart;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.gwtsz.chart.output.customer.MyLineChart;
import com.gwtsz.chart.output.utils.GTTKDataManager;
import com.gwtsz.chart.output.utils.GTTNotifyModel;
import com.gwtsz.chart.output.utils.GTTTimeDataModel;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.chart.manager.ChartTimeViewImp;
import com.galtetro.android.ui.chart.manager.ChartTimeViewInterface;
import com.galtetro.android.utils.ServerConnnectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DeviceUtil;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.ProductPrecision;

/**
 * 图表的分时Fragment
 */
public class ChartTimeFragment extends PushMsgTabFragment {
    /**
     * Used only to build the METHOD prefix for the log lines below.
     */
    private static String TAG = "ChartTimeFragment";
    private static String METHOD = "class=" + TAG + " method=";

    @BindView(R.id.time_chart)
    MyLineChart mMyLineChart;
    /**
     * Wraps mMyLineChart; it stays null until initViewData runs, so the refresh methods check it
     * before use.
     */
    ChartTimeViewInterface mChartTimeView;

    // 子类必须重写以实现自己的Layout
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_time;
    }

    /**
     * 一般初始化一些变量
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // The bundle must be non-null, because getArguments() is read straight after it is stored.
        // uiCode defaults to 0 and zoneType to 0x00FF; both are later passed to the data request.
        mUiCode = getArguments().getInt("uiCode", 0);
        zoneType = getArguments().getInt("zoneType", 0x00FF);
    }

    // 初始化与一些事件
    @Override
    protected void initLayoutView() {
        // Fills mMyLineChart from mRootView. This must run before initViewData, which hands that
        // chart to ChartTimeViewImp.
        ButterKnife.bind(this, mRootView);
    }

    // 初始化数据
    @Override
    protected void initViewData() {
        mChartTimeView = new ChartTimeViewImp(mMyLineChart, getActivity());
        // The view gets the shared cached list, so data already fetched for this product can be
        // drawn with no new request.
        mChartTimeView.setTimeDataList(GTTKDataManager.instance().mTimeDataList);
        mProItem = DataManager.instance().getTickModel(mUiCode);
        // With no tick model for mUiCode, precision and the reference prices are left unset until
        // a push supplies a model through onRefreshPrice.
        if (mProItem != null) {
            mChartTimeView.setProductPrecision(new ProductPrecision(0, mProItem.getInt("Digits_")));
            // Stores the starting precision so that setProductDecimalNum can tell whether a later
            // value really changed.
            decimalNum = mProItem.getInt("Digits_");
            mChartTimeView.initPrices(mProItem.getString("CurPrice"), mProItem.getString("ClosePrice"), mProItem.getString("HighPrice"), mProItem.getString("LowPrice"));
        }
        int screenWidth = DeviceUtil.instance().getScreenPixelsWidth(getActivity());
        // xMargin is 50dp in pixels. For example, at a density of 3 it is 150px, so on a
        // 1080px-wide screen a touch at x=1000 lies 80px from the edge and is not counted as a
        // chart touch.
        int xMargin = DeviceUtil.instance().dip2px(50.0F, getActivity());
        mMyLineChart.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 手指抬起或触摸靠近右侧边缘时，不视为图表触摸
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    GTConfig.instance().isChartTouch = false;
                } else {
                    if (screenWidth - event.getX() < xMargin) {
                        GTConfig.instance().isChartTouch = false;
                    } else {
                        GTConfig.instance().isChartTouch = true;
                    }
                }

                // Returning false leaves the event unconsumed, so the chart still handles its own
                // gestures; only the global isChartTouch flag is changed here.
                return false;
            }
        });

        // If cached time data exists, it is drawn at once using the cached start time. Passing
        // mUiCode makes onRefreshData's code check pass.
        if (GTTKDataManager.instance().hasTimeData()) {
            setStartTime(GTTKDataManager.instance().uiStartTime);
            onRefreshData(mUiCode);
        } else {
            reqData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 当Fragment显示与隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",hidden=" + hidden);
        super.onHiddenChanged(hidden);

        // Any highlighted point is dropped on every hide and show. Data is requested again only
        // when the fragment becomes visible, and reqData itself returns early while the fragment
        // is hidden.
        cleanHighLight();
        if (!hidden) {
            reqData();
        }
    }

    @Override
    public void registerRxBus() {
        // Handles time-list replies. The cache is filled first, and only afterwards does iValue
        // decide between the no-data, failure, refresh and clear-loading paths.
        Disposable timeListRegister = RxBus.getInstance().register("10002", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        Logger.e("onServerResponse timeListRegister 收到分时回包！" + (bundle == null));
                        if (bundle == null) {
                            return;
                        }
                        ArrayList<GTTTimeDataModel> mList = (ArrayList<GTTTimeDataModel>) bundle.getSerializable("mTimeList");

                        // 添加数据到数据缓存
                        if (mList != null && mList.size() > 0) {
                            // The list is added to the shared cache before iValue and uiCodeID are
                            // checked, so it is cached even when the reply reports an error or
                            // belongs to another product.
                            GTTKDataManager.instance().addTimeList(mList);
                        }

                        // 更新当前品种指向刷新Activity
                        GTTNotifyModel model = (GTTNotifyModel) bundle.getSerializable("GTTNotifyModel");
                        if (bundle.getInt("iValue") != 0) {
                            // iValue 1064 leads to the no-data view only when the model exists and
                            // its nShNum is 0. Otherwise it reaches onFailDeal, which shows no
                            // toast for 1064.
                            if (model != null && model.nShNum == 0 && bundle.getInt("iValue") == 1064) {
                                noDataView(bundle.getInt("iValue"));
                            } else if(bundle.getInt("iValue") == 1063) {
                                noDataView(bundle.getInt("iValue"));
                            } else {
                                onFailDeal(bundle.getInt("iValue"));
                            }
                        } else if (model != null && model.uiCodeID == mUiCode) {
                            GTTKDataManager.instance().uiStartTime = model.uiStartTime;
                            setStartTime(GTTKDataManager.instance().uiStartTime);
                            onRefreshData(bundle.getInt("iNotification"));
                        } else {
                            // A successful reply for another product, or one with no model, still
                            // ends the loading state, so reqData can send again.
                            isLoading = false;
                            onProgressVisible(false);
                        }
                    }
                });
        // Each subscription is handed to bindSubscription, which holds the Disposable.
        bindSubscription(timeListRegister);

        //PUSH 分时的最后一根线
        Disposable updatePriceRegister = RxBus.getInstance().register("12002", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle == null) {
                            return;
                        }

                        // A push for another product is ignored. A matching push is drawn only
                        // while the fragment is resumed and visible, and only when a tick model
                        // exists for the code.
                        int code = bundle.getInt("iNotification");
                        if (code == mUiCode) {
                            DataItemDetail model = DataManager.instance().getTickModel(bundle.getInt("iNotification"));
                            GTTTimeDataModel mRound = (GTTTimeDataModel) bundle.getSerializable("object");
                            if (model != null && isResumed() && isVisible()) {
                                onRefreshPrice(model, mRound);
                            }
                        }
                    }
                });
        bindSubscription(updatePriceRegister);

        Disposable priceLastRegister = RxBus.getInstance().register("10003", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                    }
                });
        bindSubscription(priceLastRegister);
    }

    /**
     * 当选中Fragment的时候获取数据
     */
    public void reqData() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());

        // 当Fragment为隐藏或者没有网络时，则不会发送交易行情 or 还在搜索行情服务器
        if (isHidden() || !NetworkMonitor.hasNetWork() || ServerConnnectUtil.instance().hasReConnectQuote()) {
            return;
        }

        // Stops duplicate requests. isLoading is cleared only by a reply, by onRefreshData, by
        // onFailDeal or by noDataView.
        if (isLoading) return;

        onProgressVisible(true);

        isLoading = true;

        // 发送分时数据
        AppTerminal.instance().requestTimeData(zoneType, mUiCode, GTTKDataManager.instance().lastTime, -1, 0);
    }

    // 设置当前起始时间
    public void setStartTime(int uiStartTime) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",uiStartTime=" + uiStartTime);

        // 重新计算起始时间
        if (mProItem != null && mProItem.getInt("StartTime") > 0) {
            uiStartTime = uiStartTime - 86400 + mProItem.getInt("StartTime") * 60;
        }

        // mChartTimeView must already exist, which means initViewData must have run before this is
        // called.
        mChartTimeView.setStartTime(uiStartTime);
    }

    // 刷新数据
    public void onRefreshData(int code) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",code=" + code);
        // The loading state is cleared even when nothing is drawn, so a reply for another product
        // or an empty cache still frees reqData.
        isLoading = false;
        onProgressVisible(false);
        if (mChartTimeView != null && code == mUiCode && GTTKDataManager.instance().mTimeDataList.size() > 0) {
            if (mProItem != null) {
                // Reference prices are set first, then refreshData runs, then the cached list is
                // handed over, and only then is the chart invalidated to redraw.
                mChartTimeView.initPrices(mProItem.getString("CurPrice"), mProItem.getString("ClosePrice"), mProItem.getString("HighPrice"), mProItem.getString("LowPrice"));
            }

            mChartTimeView.refreshData(mUiCode);
            mChartTimeView.setTimeDataList(GTTKDataManager.instance().mTimeDataList);
            mChartTimeView.invalidate();
        }
    }

    // 处理请求失败
    public void onFailDeal(int failCode) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",failCode=" + failCode);

        isLoading = false;
        onProgressVisible(false);
        // 提示获取数据失败
        String model = AppMain.getAppString(R.string.error_server_no_response);
        // The string comparison is the same as failCode == 1064: that code gets no toast, while
        // every other code shows the server-no-response message.
        if (!"1064".equals("" + failCode)) {
            showToastPopWindow(model);
        }
    }

    // 处理价格推送数据
    public void onRefreshPrice(DataItemDetail model, GTTTimeDataModel mRound) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",model=" + model + ",mRound=" + mRound);
        // Pushes are dropped while a full request is in flight, so a single line is never merged
        // into data that is about to be replaced.
        if (isLoading) {
            return;
        }

        // The update goes ahead when the view already holds data, or when there is no view at all.
        // In the second case only mProItem is replaced and nothing is drawn.
        if (mChartTimeView == null || mChartTimeView.hasData()) {
            if (model != null) {
                // 更新价格
                mProItem = model;
                if (mChartTimeView != null) {
                    // The pushed line is passed to ReqDataUtils.updateLastTimeLine before the
                    // shared cached list is handed back to the view and redrawn.
                    ReqDataUtils.instance().updateLastTimeLine(mRound);
                    mChartTimeView.initPrices(mProItem.getString("CurPrice"), mProItem.getString("ClosePrice"), mProItem.getString("HighPrice"), mProItem.getString("LowPrice"));
                    mChartTimeView.setTimeDataList(GTTKDataManager.instance().mTimeDataList);
                    mChartTimeView.invalidate();
                }
            }
        }
    }

    // 显示/隐藏进度框
    public void onProgressVisible(boolean isV) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",isVisible=" + isV);

        // The host activity must be a ChartActivity, or the cast fails. If the fragment is
        // detached, only an error is logged.
        if (getActivity() != null) {
            ((ChartActivity) getActivity()).onProgressVisible(isV);
        } else {
            Logger.e("chartk time getActivity is null");
        }
    }

    /**
     * Holds the precision currently applied to the view. It is set from Digits_ in initViewData
     * and from setProductDecimalNum.
     */
    private int decimalNum = 0;

    // 改变小数保留点位
    public void setProductDecimalNum(int num) {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",num=" + num);
        // Nothing is done if num equals the current precision or if the view does not exist yet.
        // After a change, the highlight is cleared so that the old point does not remain on
        // screen.
        if (num != decimalNum && mChartTimeView != null) {
            mChartTimeView.setProductPrecision(new ProductPrecision(0, num));
            decimalNum = num;
            mChartTimeView.refreshDecimalNum(num);
            cleanHighLight();
        }
    }

    private void cleanHighLight() {
        Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
        // Expects mMyLineChart to be bound already; it is called on hide, on show and after a
        // precision change.
        mMyLineChart.highlightValue(null);
    }

    public void noDataView(int code) {
        // The chart is switched to its empty state before the common failure handling. onFailDeal
        // clears loading again and shows a toast for every code except 1064.
        mMyLineChart.noDataView();
        isLoading = false;
        onProgressVisible(false);
        onFailDeal(code);
    }

    /*******************
     * 以下为内部参数变量
     ***************************************************/
    public boolean isLoading = false;
    /**
     * The latest tick model for mUiCode. Its Digits_, StartTime and price fields feed the view.
     */
    private DataItemDetail mProItem;
    private int mUiCode;
    private int zoneType;
}
