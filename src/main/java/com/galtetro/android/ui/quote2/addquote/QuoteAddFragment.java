/*
 * Shows a sortable quote list for one zone type, with an empty placeholder when the adapter has no
 * rows. Views are bound in initLayoutView, the adapter is created in initViewData, and
 * refreshViewData re-sorts and toggles the list or placeholder. Event-bus messages observed on the
 * main thread trigger a full refresh or a refresh of one code. Tapping the percent header cycles
 * the sort order. Refreshes are skipped while the list is being touched or scrolled.
 */
package com.galtetro.android.ui.quote2.addquote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.util.CommonUtils;
import www.com.library.view.EfficientRecyclerView;
import www.com.library.view.RecycleViewDivider;

/**
 * 自定义交易列表
 *
 */

public class QuoteAddFragment extends PushMsgTabFragment {
    /**
     * Package-private so the generated view binder can assign it.
     */
    EfficientRecyclerView mListView;
    // 涨跌幅
    TextView mPrecentView;
    //没有数据
    View mEmptyLayout;

    private QuoteAddSelfAdapter mAdapter;
    /**
     * Used when no arguments were supplied; onCreate replaces it with the "mZoneType" argument.
     */
    private String mZoneType = "255";


    //0涨跌幅默认
    //1涨跌幅升序
    //2涨跌幅降序
    private int mSortType = 0;


    public static QuoteAddFragment newInstance(String zonType) {
        QuoteAddFragment fragment = new QuoteAddFragment();
        Bundle args = new Bundle();
        args.putString("mZoneType", zonType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mZoneType = getArguments().getString("mZoneType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the inherited mRootView rather than the super call's result.
        super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_quote_add;
    }

    @Override
    protected void initLayoutView() {
        // Must run first: mListView and the other view fields stay null until the binder assigns
        // them.
        ButterKnife.bind(this, mRootView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(mLayoutManager);
        mListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.common_divider_left20_bg));
    }


    @Override
    protected void initViewData() {
        mAdapter = new QuoteAddSelfAdapter(mZoneType, getActivity());
        mListView.setAdapter(mAdapter);
        // The list starts hidden; the refresh right after decides between showing the list and
        // showing the placeholder.
        mListView.setVisibility(View.GONE);
        refreshViewData();
    }

    @Override
    public void registerRxBus() {
        // Every subscription goes through bindSubscription and is observed on the main thread, so
        // the handlers may touch views. "5005", "5001" and "5002" go through onSymbolNotify, and
        // "2001" calls refreshViewData directly.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        onSymbolNotify();
                    }
                }));
        bindSubscription(RxBus.getInstance().registertoObservableSticky("2001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        Logger.i("持仓列表刷新MainActivity 持仓列表回包接收到回调");
                        refreshViewData();
                    }
                }));
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        onSymbolNotify();
                    }
                }));
        bindSubscription(RxBus.getInstance().register("5002", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail dataItemDetail) throws Exception {
                        onSymbolNotify();
                    }
                }));

        //单个品种更新
        bindSubscription(RxBus.getInstance().register("5006", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail dataItemDetail) throws Exception {
                        // A null payload is ignored; otherwise its "CodeId" int drives a refresh
                        // of that single code.
                        if (dataItemDetail != null) {
                            int codeId = dataItemDetail.getInt("CodeId");
                            onSymbolNotify(codeId);
                        }

                    }
                }));
    }

    protected void refreshViewData() {
        Logger.e("QuoteSeftFragment refreshViewData " + mZoneType + (mAdapter == null) + (mEmptyLayout == null) + (mListView == null));
        // Guards calls from onResume or bus events that arrive before the views or adapter exist.
        if (mAdapter == null || mEmptyLayout == null || mListView == null) {
            return;
        }
        // Re-sorting is skipped while a finger is down or the list is scrolling, so rows are not
        // reordered under the user; the visibility toggle below still runs.
        if (!mListView.mIsOnTouch && !mListView.mIsScrolling) {
            mAdapter.refreshSortData(mSortType);
        }
        Logger.e("QuoteSeftFragment isLoading " + DataManager.instance().getLoadDataState("" + mZoneType));
        // With 0 items the list is hidden and the placeholder shown; one or more items reverses
        // this.
        if (mAdapter.getItemCount() < 1) {
            mListView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 涨跌幅排序
     */
    void onPercentClick() {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // With an empty list the click does nothing, so neither the sort icon nor mSortType
        // changes.
        if (mAdapter == null || mAdapter.getItemCount() < 1) {
            return;
        }
        // Trace: default 0 becomes descending 2 with the down arrow, then ascending 1 with the up
        // arrow, then back to 0 with the neutral icon.
        if (mSortType == 0) {
            mSortType = 2;
            mPrecentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_quote_sortdown, 0);
        } else if (mSortType == 2) {
            mSortType = 1;
            mPrecentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_quote_sortup, 0);
        } else if (mSortType == 1) {
            mSortType = 0;
            mPrecentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_quote_sortstay, 0);
        }
        Logger.e("排序类型点击 == " + mSortType);
        if (mAdapter != null) {
            mAdapter.refreshSortData(mSortType);
        }
    }

    @Override
    public void onSendQuote() {
        // Subscribes to quotes for the codes DataManager lists for this zone.
        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCodes(mZoneType));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViewData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, quotes are re-subscribed before the list is refreshed.
        if (!hidden) {
            onSendQuote();
            refreshViewData();
        }
    }

    @Override
    public void onSymbolNotify() {
        super.onSymbolNotify();
        refreshViewData();
    }


    @Override
    public void onSymbolNotify(int CodeId) {
        super.onSymbolNotify(CodeId);
        // A single-code update is dropped during touch or scroll and is not retried here.
        if (mListView == null || mListView.mIsOnTouch || mListView.mIsScrolling) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.refreshData(CodeId);
        }
    }


}
