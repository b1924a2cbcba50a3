/*
 * Shows a paged list of closed trades for a chosen date range, with a summary of total lots and
 * profit. Both refresh and load-more go through requestData, which sends a report request tagged
 * with a fresh sequence number. The reply arrives asynchronously as an RxBus sticky event and is
 * accepted only if its sequence matches; it is then routed to loadFinish or onFail. mCurPage,
 * mTotalPage and isLoading are shared by these paths. A refresh resets to page one, each
 * successful page advances mCurPage, and isLoading stops autoRefresh from starting a second
 * request while one is outstanding.
 */
package com.galtetro.android.ui.positions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.views.calendar.CalendarSelectLayout;
import com.galtetro.android.utils.AppJsonUtil;
import com.galtetro.android.utils.ColorThemeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemResult;
import www.com.library.util.DoubleConverter;
import www.com.library.util.JsonUtil;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.StringFormatter;
import www.com.library.view.LoadingProgress;
import www.com.library.view.XRecyclerView;

public class ClosingRecordsFragment extends PushMsgTabFragment implements XRecyclerView.LoadingListener {
    protected XRecyclerView mListView;
    protected TradeReportAdapter mAdapter;
    protected TextView mEmptyView;
    protected LoadingProgress mProgress;
    View mErrorView;

    CalendarSelectLayout mCalendarSeclect;
    protected TextView mCloseLotView;
    protected TextView mProfitValueView;
    protected View mProfitLayout;

    public static ClosingRecordsFragment newInstance() {
        ClosingRecordsFragment fragment = new ClosingRecordsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sequence number of the latest report request. A reply carrying any other number is ignored,
     * so an older request's answer cannot overwrite the list.
     */
    private int mTradeReportSeq = 0;
    /**
     * Both bounds default to today in initViewData. They are sent as whole days: the start at
     * 00:00:00 and the end at 23:59:59.
     */
    private Date startDate = null;
    private Date endDate = null;
    /**
     * Pages are 1-based with 10 rows each, and mCurPage is the next page to ask for. Example with
     * totalPage 3: after page 1 mCurPage becomes 2, after page 2 it becomes 3, and after page 3 it
     * stays 3 and no-more is set.
     */
    private int defalutPage = 1, mCurPage = defalutPage, pageSize = 10, mTotalPage = defalutPage;
    /**
     * Set in requestData and cleared when a reply or a failure is handled.
     */
    private boolean isLoading = false;


    @Override
    protected void initLayoutView() {
        // Must come first: the listeners below are attached to fields that this binding assigns.
        ButterKnife.bind(this, mRootView);

        mCalendarSeclect.setOnCalendarSelectListener(new CalendarSelectLayout.CalendarSelectListener() {
            @Override
            public void onDaySelect(Date startDate, Date endDate) {
                ClosingRecordsFragment.this.startDate = startDate;
                ClosingRecordsFragment.this.endDate = endDate;
                initView();
                if (!NetworkMonitor.hasNetWork()) {
                    return;
                }
                mListView.setRefreshing(true);
            }
        });
        // Setting a click listener makes the progress view clickable, so it consumes taps while it
        // is shown.
        mProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mEmptyView.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_trade_closerecords;
    }

    @Override
    protected void initViewData() {
        mAdapter = new TradeReportAdapter(getActivity(), mListView);
        mListView.setAdapter(mAdapter);
        // Routes the list's pull-refresh and load-more gestures to onRefresh and onLoadMore.
        mListView.setLoadingListener(this);
        mListView.hideFooter();
        // Start and end are the same moment, so the first report covers a single day.
        startDate = Calendar.getInstance().getTime();
        endDate = startDate;
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The stream is sticky, so a reply posted earlier is replayed on subscribe. The sequence
        // check below discards it unless it matches the current request.
        bindSubscription(RxBus.getInstance()
                .registertoObservableSticky("REPLY_GET_TRADEREPORT", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (mTradeReportSeq == bundle.getInt("iNotification")) {
                            String strObject = bundle.getString("strObject");
                            Logger.e("平仓记录 CustomerInfo：" + strObject);
                            int mainValue = bundle.getInt("iValue");
                            AppTerminal.instance().writeLog("RecordsFragment", "平仓记录 iValue = " + mainValue + "CustomerInfo：" + strObject);

                            // An empty or non-JSON body counts as no response. A JSON body whose
                            // code is not SUCCESS is passed on as 1012, which loadFinish treats as
                            // a general failure because only 0 and 1326 have their own branches.
                            if (!TextUtils.isEmpty(strObject) && JsonUtil.isJsonData(strObject)) {
                                JSONObject jsonObject = new JSONObject(strObject);
                                if (!jsonObject.isNull("code") && "SUCCESS".equals(jsonObject.getString("code"))) {
                                    loadFinish(mainValue, strObject);
                                } else {
                                    loadFinish(1012, strObject);
                                }

                            } else {
                                onFail(AppMain.getAppString(R.string.error_server_no_response));
                            }
                            isLoading = false;
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance()
                .registertoObservableSticky("8005", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean dataChange) throws Exception {
                        dataChange.booleanValue();
                    }
                }));
    }

    /**
     * Puts the screen back into its list-showing state: empty view, error view and footer hidden.
     */
    private void initView() {
        mListView.setVisibility(View.VISIBLE);
        mListView.hideFooter();
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }


    /**
     * The adapter is redrawn on every call, but the request is skipped while a load is running or
     * when offline.
     */
    public void autoRefresh() {
        mAdapter.notifyDataChanged();
        if (isLoading) {
            return;
        }
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        initView();
        mListView.setRefreshing(true);
    }

    private void requestData() {
        // Set before sending so that autoRefresh will not fire a second overlapping request.
        isLoading = true;
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("pageNo", mCurPage);
            jsObj.put("pageSize", pageSize);
            // Example: when startDate and endDate fall on the same day, the range spans that whole
            // day from 00:00:00 to 23:59:59.
            jsObj.put("greatTime", StringFormatter.instance().toDate(startDate) + " 00:00:00");
            jsObj.put("lessTime", StringFormatter.instance().toDate(endDate) + " 23:59:59");

            // Post-increment: this request takes the current counter value and the following
            // request gets the next one. The seq is registered before sending so the reply can be
            // matched.
            mTradeReportSeq = GTSDataListener.curSeq++;
            GTSDataListener.instance()
                    .addSeqList(mTradeReportSeq + "", "get_TradeReport");
            AppTerminal.instance()
                    .NormalReqConfigSvr("getViewFoProfitAndLossReport", jsObj.toString(), mTradeReportSeq);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the tab becomes visible again.
        if (!hidden) {
            autoRefresh();
        }
    }

    private void refreshViewData(DataItemResult list) {
        // Tests the adapter's total item count, which after a load-more includes earlier pages,
        // not just the latest reply.
        if (mAdapter.getItemCount() < 1) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mProfitLayout.setVisibility(View.GONE);

        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mProfitLayout.setVisibility(View.VISIBLE);

            String str_lot = list.detailInfo.getString("tradeVolume");
            String str_profitValue = list.detailInfo.getString("profit");
            String str_swapValue = list.detailInfo.getString("swap");

            // Each value is rounded to two decimals before adding, and the shown profit is profit
            // plus swap. Example: profit "10.25" and swap "-1.10" display as 9.15.
            double lot = DoubleConverter.toDouble(2, DoubleConverter.toDoubleData(str_lot));
            double swapValue = DoubleConverter.toDouble(2, DoubleConverter.toDoubleData(str_swapValue));
            double profitValue = DoubleConverter.toDouble(2, DoubleConverter.toDoubleData(str_profitValue));

            double profit = DoubleConverter.add(profitValue, swapValue);
            mCloseLotView.setText(AppMain.getAppString(R.string.order_trade_lot, DoubleConverter.to2Decimal(lot)));
            // The currency sign comes from DataManager: a fullwidth yen/yuan sign for CNY, and a
            // dollar sign otherwise.
            if (DataManager.instance()
                    .isCNY()) {
                mProfitValueView.setText("\uffe5" + DoubleConverter.to2Decimal(profit));
            } else {
                mProfitValueView.setText("$" + DoubleConverter.to2Decimal(profit));
            }

            // The sign of the profit is compared at two decimals and mapped to a price color code:
            // 1 for above zero, 0 for equal, -1 for below.
            if (DoubleConverter.isGT(profit, 0.0, 2)) {
                ColorThemeUtil.instance()
                        .setPriceColor(mProfitValueView, 1);
            } else if (DoubleConverter.isEqual(profit, 0.0, 2)) {
                ColorThemeUtil.instance()
                        .setPriceColor(mProfitValueView, 0);
            } else {
                ColorThemeUtil.instance()
                        .setPriceColor(mProfitValueView, -1);
            }

        }
    }

    @Override
    public void onRefresh() {
        // When offline, no request is made; the refresh indicator is ended and no-more is set
        // again from the current page counts. When online, loading restarts from page one.
        if (!NetworkMonitor.hasNetWork()) {
            mListView.refreshComplete();
            if (mCurPage >= mTotalPage) {
                mListView.setNoMore(true);
            } else {
                mListView.setNoMore(false);
            }
            return;
        }
        mCurPage = defalutPage;
        mListView.resetNoMore(false);
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Requests mCurPage, which the previous successful load has already advanced.
        requestData();
    }

    public void loadFinish(int appCode, String data) {
        // Code 0 with non-empty data is success. Code 1326 hides the list without showing an
        // error. Any other code reports a server non-response, but only while the fragment is
        // visible.
        if (appCode == 0 && !"".equals(data)) {
            DataItemResult list = AppJsonUtil.getTradeReportList(data);
            mTotalPage = list.totalPage;
            // The first page replaces the rows, while later pages are appended.
            if (mCurPage == defalutPage) {
                // 刷新数据
                mAdapter.replaceData(list);
                Logger.e("onRefresh end ");
                mListView.refreshComplete();
            } else {
                mAdapter.addData(list);
                mListView.loadMoreComplete();
                if (mCurPage >= mTotalPage) {
                    mListView.setNoMore(true);
                }
                Logger.e("onLoadMore end mCurPage = " + mCurPage + ", mTotalPage=" + mTotalPage);
            }

            // Runs after either branch. On a page that is not the last, it advances mCurPage so
            // the next load-more fetches the following page.
            if (mCurPage >= mTotalPage) {
                mListView.setNoMore(true);
            } else {
                mListView.setNoMore(false);
                mCurPage++;
            }
            refreshViewData(list);
        } else if (appCode == 1326) {
            mListView.refreshComplete();
            mListView.setNoMore(false);
            mListView.setVisibility(View.GONE);
        } else {
            if (isVisible()) {
                String messageInfo = AppMain.getAppString(R.string.error_server_no_response);
                onFail(messageInfo);
            }
        }
        isLoading = false;
    }


    public void onFail(String msg) {
        // A failure on the first page swaps the list for the error view and hides the summary. A
        // later-page failure only ends load-more and leaves no-more false so the user can retry.
        if (mCurPage == defalutPage) {
            mListView.refreshComplete();
            mListView.setNoMore(true);
            Logger.e("onRefresh end ");
            mListView.setVisibility(View.GONE);
            mProfitLayout.setVisibility(View.GONE);
            if (mErrorView != null) {
                mErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            mListView.loadMoreComplete();
            mListView.setNoMore(false);
            Logger.e("onLoadMore end   mCurPage = " + mCurPage);
        }

        // The toast is shown only while the fragment is resumed and visible, and only for a
        // non-empty message.
        if (isResumed() && isVisible()) {
            if (!"".equals(msg)) {
                showToastPopWindow(msg);
            }
        }
        isLoading = false;
    }

    public void errorClick() {
        // Offline taps do nothing. Otherwise the error view is swapped for the list and a refresh
        // is started.
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
            mListView.hideFooter();
            mListView.setRefreshing(true);
        }
    }
}
