/*
 * Shows three ranked quote lists for speed, rise and fall, each capped at a configured row count.
 * The lists are rebuilt from DataManager's tick data whenever onSymbolNotify runs: on resume, on
 * unhide, on RxBus events "5005" and "5002", and when a one-shot timer fires. Event "5006"
 * refreshes a single code's rows instead. Each rebuild clears hashSet and refills it with the
 * listed codes, then onSendQuote adds position and order codes and sends one quote subscription.
 * The timer posts message 1 to the handler, whose handler re-runs onSymbolNotify, and that call
 * schedules the next timer, so refreshing repeats until load state "15" is false, the quote
 * connection drops or the fragment is hidden.
 */
package com.galtetro.android.ui.quote2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.utils.ServerConnnectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import gw.com.jni.library.terminal.GTSConst;
import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.DeviceUtil;
import www.com.library.view.EfficientRecyclerView;
import www.com.library.view.LoadingProgress;
import www.com.library.view.RecycleViewDivider;

/**
 * 行情热门列表界面
 */

@SuppressWarnings("all")
public class QuoteHotFragment extends PushMsgTabFragment {
    /**
     * Filled by ButterKnife.bind in initLayoutView; every method that touches these views depends
     * on that call having run first.
     */
    @BindView(R.id.loading_progress_view)
    LoadingProgress mProgress;
    @BindView(R.id.percent_speed_title)
    TextView mPrecentSpeedView;
    @BindView(R.id.percent_speed_list)
    EfficientRecyclerView mSpeedListView;

    @BindView(R.id.percent_up_title)
    TextView mPrecentUpView;
    @BindView(R.id.percent_up_list)
    EfficientRecyclerView mUpListView;

    @BindView(R.id.percent_down_title)
    TextView mPrecentDownView;
    @BindView(R.id.percent_down_list)
    EfficientRecyclerView mDownListView;
    /**
     * Holds all three lists; it stays hidden until onSymbolNotify finds the data loaded.
     */
    @BindView(R.id.content_scroll_view)
    View mContentView;
    /**
     * These backing lists are cleared and refilled on each rebuild and then handed to the
     * adapters.
     */
    private DataItemResult mSpeedData = new DataItemResult();
    private DataItemResult mUpData = new DataItemResult();
    private DataItemResult mDownData = new DataItemResult();
    /**
     * The adapters stay null until initLayoutView runs, which is why every refresh path checks
     * them for null.
     */
    private QuoteSelfListAdapter2 mSpeedAdapter;
    QuoteSelfListAdapter2 mUpAdapter;
    private QuoteSelfListAdapter2 mDownAdapter;
    /**
     * Read once when the fragment is built; it is both the maximum number of rows per list and the
     * multiplier for each list's height.
     */
    private int column = ConfigUtil.instance().mConfigObject.optInt(ConfigType.HOT_QUOTE_NUM_TAG);

    /**
     * Codes to subscribe to, with duplicates removed across the three lists, open positions and
     * orders; it is rebuilt from empty on each data rebuild.
     */
    private HashSet<Integer> hashSet = new HashSet<>();

    public static QuoteHotFragment newInstance() {
        final QuoteHotFragment fragment = new QuoteHotFragment();
        final Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns mRootView rather than the superclass's return value.
        super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    protected void initViewData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_new_quote_hot;
    }

    @Override
    protected void initLayoutView() {
        // Binding must come first because every statement below uses the bound fields.
        ButterKnife.bind(this, mRootView);

        // All three sections start in the expanded state, which is the same state the toggle
        // methods restore when a title is unselected.
        mPrecentSpeedView.setSelected(false);
        mPrecentSpeedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_small_developup, 0);
        mSpeedListView.setVisibility(View.VISIBLE);

        mPrecentUpView.setSelected(false);
        mPrecentUpView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_small_developup, 0);
        mUpListView.setVisibility(View.VISIBLE);

        mPrecentDownView.setSelected(false);
        mPrecentDownView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_small_developup, 0);
        mDownListView.setVisibility(View.VISIBLE);

        // The density product is truncated before the multiplication. For example, density 2.625
        // gives 65 × 2.625 = 170.625, which becomes 170, and with column 5 the height is 850 px
        // rather than 853.
        int height = (int) (65 * DeviceUtil.instance().getScreenDensity(getActivity())) * column;
        mSpeedListView.getLayoutParams().height = height;
        mUpListView.getLayoutParams().height = height;
        mDownListView.getLayoutParams().height = height;

        // The empty listener makes the progress view clickable, so taps on it do not reach the
        // views underneath.
        mProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Hidden until the first successful onSymbolNotify shows it.
        mContentView.setVisibility(View.GONE);

        // Each list gets its own LayoutManager because a RecyclerView refuses a LayoutManager that
        // is already attached to another one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mSpeedListView.setLayoutManager(linearLayoutManager);
        mSpeedListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.common_divider_left20_bg));
        mSpeedListView.setHasFixedSize(true);
        // Nested scrolling is off so that the outer content view does the scrolling, and each list
        // keeps the fixed height set above.
        mSpeedListView.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setSmoothScrollbarEnabled(true);
        linearLayoutManager1.setAutoMeasureEnabled(true);
        mUpListView.setLayoutManager(linearLayoutManager1);
        mUpListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.common_divider_left20_bg));
        mUpListView.setHasFixedSize(true);
        mUpListView.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        linearLayoutManager2.setAutoMeasureEnabled(true);
        mDownListView.setLayoutManager(linearLayoutManager2);
        mDownListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.common_divider_left20_bg));
        mDownListView.setHasFixedSize(true);
        mDownListView.setNestedScrollingEnabled(false);

        mSpeedAdapter = new QuoteSelfListAdapter2(getActivity(), false);
        mSpeedListView.setAdapter(mSpeedAdapter);

        mUpAdapter = new QuoteSelfListAdapter2(getActivity(), false);
        mUpListView.setAdapter(mUpAdapter);

        mDownAdapter = new QuoteSelfListAdapter2(getActivity(), false);
        mDownListView.setAdapter(mDownAdapter);
    }

    @Override
    public void registerRxBus() {
        // Events "5005" and "5002" ignore their payloads and simply trigger a full rebuild on the
        // main thread.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        onSymbolNotify();
                    }
                }));

        bindSubscription(RxBus.getInstance().register("5002", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail bean) throws Exception {
                        onSymbolNotify();
                    }
                }));

        // Event "5006" carries a single code, so only the rows for that code are refreshed; a null
        // payload is ignored.
        bindSubscription(RxBus.getInstance().register("5006", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail dataItemDetail) throws Exception {
                        if (dataItemDetail != null) {
                            onSymbolNotify(dataItemDetail.getInt("CodeId"));
                        }
                    }
                }));
    }

    /**
     * 初始化倒计时
     */
    public TimerTask task;

    /**
     * schedule with only a delay runs the task once. Repeating comes from the handler calling
     * onSymbolNotify, which calls this method again. If the timer has already been cancelled in
     * onDestroy, schedule throws, and the catch below logs the error.
     */
    public void initTimerTask() {
        try {
            Logger.e("QuoteHotFragment 初始化定时器 is ");
            task = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's background thread, so it only posts a message and
                    // leaves the view work to the handler.
                    handler.sendEmptyMessage(1);
                }
            };
            timer.schedule(task, ConfigUtil.instance().getHotQuoteTime());
        } catch (Exception e) {
            Logger.e("初始化定时任务异常！", e);
        }
    }

    /**
     * Nulling the field makes repeated calls no-ops and lets onSymbolNotify cancel safely before
     * it reschedules.
     */
    public void cancelTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * A single Timer serves every scheduled task; once it is cancelled in onDestroy it cannot
     * schedule again.
     */
    public Timer timer = new Timer();
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    // The fired task is dropped first. The rebuild runs only while the quote
                    // connection is up; otherwise no new task is scheduled, and the cycle waits
                    // for another trigger.
                    cancelTask();
                    if (ServerConnnectUtil.instance().isQuoteConnect) {
                        onSymbolNotify();
                    }
                }
            } catch (Exception e) {
                Logger.e("服务器加载数据异常！", e);
            }
        }
    };

    /**
     * 获取涨速榜的数据
     */
    private void getSpeedProduct() {
        // Cleared before refilling, so rows from the previous round do not pile up; the lists
        // differ only in the sort key passed here (3, 2 or 1).
        mSpeedData.clear();
        getSortTick(mSpeedData, 3);
        if (mSpeedAdapter != null) {
            mSpeedAdapter.refreshData(mSpeedData);
            mSpeedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取涨幅榜的数据
     */
    private void getUpProduct() {
        mUpData.clear();
        getSortTick(mUpData, 2);
        if (mUpAdapter != null) {
            mUpAdapter.refreshData(mUpData);
            mUpAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取跌幅榜的数据
     */
    private void getDownProduct() {
        mDownData.clear();
        getSortTick(mDownData, 1);
        if (mDownAdapter != null) {
            mDownAdapter.refreshData(mDownData);
            mDownAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills whichever list is passed in, despite the parameter's name. It takes the first column
     * rows of the full tick list sorted by the given key and records each row's CodeId in hashSet
     * for the subscription. An empty sorted result adds nothing.
     */
    private void getSortTick(DataItemResult mDownData, int sort) {
        DataItemResult all = DataManager.instance().getAllTickList();
        final DataItemResult itemResults = DataManager.instance().getSortTickList(all, sort);
        if (itemResults.getDataCount() < 1) {
            return;

        }
        // Rows for which getItem returns null are skipped, so a list can end up with fewer than
        // column rows.
        for (int i = 0; i < column; i++) {
            if (itemResults.getItem(i) != null) {
                mDownData.addItem(itemResults.getItem(i));
                hashSet.add(itemResults.getItem(i).getInt("CodeId"));

            }
        }
    }

    @OnClick(R.id.percent_speed_title)
    void onSpeedClik() {
        // Selected means collapsed: the down arrow shows and the list is GONE. Each tap flips
        // between that state and the expanded one.
        if (mPrecentSpeedView.isSelected()) {
            mPrecentSpeedView.setSelected(false);
            mPrecentSpeedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_small_developup, 0);
            mSpeedListView.setVisibility(View.VISIBLE);
        } else {
            mPrecentSpeedView.setSelected(true);
            mPrecentSpeedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_small_developdown, 0);
            mSpeedListView.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.percent_up_title)
    void onUpClik() {
        if (mPrecentUpView.isSelected()) {
            mPrecentUpView.setSelected(false);
            mPrecentUpView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_small_developup, 0);
            mUpListView.setVisibility(View.VISIBLE);
        } else {
            mPrecentUpView.setSelected(true);
            mPrecentUpView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_small_developdown, 0);
            mUpListView.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.percent_down_title)
    void onDownClik() {
        if (mPrecentDownView.isSelected()) {
            mPrecentDownView.setSelected(false);
            mPrecentDownView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_small_developup, 0);
            mDownListView.setVisibility(View.VISIBLE);
        } else {
            mPrecentDownView.setSelected(true);
            mPrecentDownView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_small_developdown, 0);
            mDownListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSendQuote() {
        // onSymbolNotify always calls this method, but the subscription is sent only while the
        // fragment is both visible and resumed.
        if (isVisible() && isResumed()) {//当前页可见才能发送行情
            // A zero code counts as absent, and CodeMiddle is looked at only when the row's CodeId
            // is non-zero.
            DataItemResult itemResult = DataManager.instance().mPositionInfoList;
            int count = itemResult.getDataCount();
            DataItemDetail itemDetail = null;
            for (int i = 0; i < count; i++) {
                itemDetail = itemResult.getItem(i);
                if (itemDetail != null) {
                    if (itemDetail.getInt("CodeId") != 0) {
                        hashSet.add(itemDetail.getInt("CodeId"));
                        if (itemDetail.getInt("CodeMiddle") != 0) {
                            hashSet.add(itemDetail.getInt("CodeMiddle"));
                        }
                    }
                }
            }

            // Orders add only their CodeId, under the same zero check as positions.
            DataItemResult detailData = DataManager.instance().mOrderInfoList;
            count = detailData.getDataCount();
            for (int i = 0; i < count; i++) {
                itemDetail = detailData.getItem(i);
                if (itemDetail != null) {
                    if (itemDetail.getInt("CodeId") != 0) {
                        hashSet.add(itemDetail.getInt("CodeId"));
                    }
                }
            }
            // 人民币账户额外订阅该品种行情
            if (DataManager.instance().isCNY()) {
                hashSet.add(GTSConst.CNY_CODE);
            }
            // Copied into a list for the send calls; the order of the codes follows HashSet
            // iteration and is not specified.
            ArrayList<Integer> codeList = new ArrayList<>();
            codeList.addAll(hashSet);
            // The same code list is stored in DataManager and sent as the subscription request.
            DataManager.instance().setQuoteCodes(codeList);
            AppTerminal.instance().sendQuoteSubscribe(codeList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断当前fragment是否可见
        if (isVisible()) {
            // Only a visible fragment rebuilds on resume, so a hidden tab neither refreshes nor
            // schedules the timer.
            onSymbolNotify();
        }
    }

    @Override
    public void onDestroy() {
        // The task and the timer are stopped before pending messages are removed, so a message
        // already queued cannot run onSymbolNotify after destroy.
        cancelTask();
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment rebuilds it and restarts the timer cycle; hiding it stops the
        // pending task and closes each adapter's popup.
        if (!hidden) {
            onSymbolNotify();
        } else {
            cancelTask();
            if (mUpAdapter != null) {
                mUpAdapter.hiddenPopwindow();
            }
            if (mDownAdapter != null) {
                mDownAdapter.hiddenPopwindow();
            }
            if (mSpeedAdapter != null) {
                mSpeedAdapter.hiddenPopwindow();
            }
        }
    }

    @Override
    public void onSymbolNotify() {
        // Clearing hashSet first drops codes from the previous round. The lists are filled before
        // onSendQuote so that their codes are in the set it sends. cancelTask before initTimerTask
        // keeps at most one pending task.
        if (DataManager.instance().getLoadDataState("15")) {
            hashSet.clear();
            getUpProduct();
            getDownProduct();
            getSpeedProduct();
            onSendQuote();
            mContentView.setVisibility(View.VISIBLE);
            cancelTask();
            initTimerTask();
        } else {
            // While the data is not loaded, all three lists are emptied and hidden, and no timer
            // is scheduled, so the refresh cycle stops here.
            hashSet.clear();
            mUpData.clear();
            if (mUpAdapter != null) {
                mUpAdapter.refreshData(mUpData);
                mUpAdapter.notifyDataSetChanged();
            }

            mDownData.clear();
            if (mDownAdapter != null) {
                mDownAdapter.refreshData(mDownData);
                mDownAdapter.notifyDataSetChanged();
            }

            mSpeedData.clear();
            if (mSpeedAdapter != null) {
                mSpeedAdapter.refreshData(mSpeedData);
                mSpeedAdapter.notifyDataSetChanged();
            }
            mContentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSymbolNotify(int codeId) {
        // Only rows showing this code change; the lists themselves are not rebuilt or re-sorted.
        super.onSymbolNotify(codeId);
        if (mSpeedAdapter != null) {
            mSpeedAdapter.refreshData(codeId);
        }
        if (mUpAdapter != null) {
            mUpAdapter.refreshData(codeId);
        }
        if (mDownAdapter != null) {
            mDownAdapter.refreshData(codeId);
        }
    }

}
