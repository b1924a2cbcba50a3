/*
 * Shows one zone's quote list with a tap-to-cycle percent sort header and an empty-state layout.
 * After the base class calls initLayoutView and initViewData, refreshViewData re-sorts the adapter
 * and decides whether the list or the empty layout is shown; it runs again on resume, when the
 * fragment is shown again, and on symbol notifications. The zone type from newInstance's arguments
 * picks the adapter data and the DataManager load flag, and the value "255" turns on the self-list
 * extras: a footer, empty-state switching and RxBus updates. mSortType is shared by the header
 * icon, onPercentClick and every refreshSortData call.
 */
package com.galtetro.android.ui.quote2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.utils.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.util.CommonUtils;
import www.com.library.view.EfficientRecyclerView;
import www.com.library.view.LoadingProgress;
import www.com.library.view.RecycleViewDivider;
import www.com.library.view.TintImageTextView;

public class QuoteSeftFragment2 extends PushMsgTabFragment {

    LoadingProgress mProgress;

    TextView mPrecentView;

    EfficientRecyclerView mListView;

    QuoteSelfListAdapter2 mAdapter;

    // 0: unsorted, 2: sorted down, 1: sorted up
    public int mSortType = 0;

    LinearLayout mEmptyLayout;

    TintImageTextView mEmptyIcon;

    TextView mHotView;

    /**
     * Zone type read from the arguments in onCreate; it keys both the adapter and the DataManager
     * load state.
     */
    private String mCurType = "";

    /**
     * Passing the zone through arguments lets it be read back in onCreate.
     */
    public static QuoteSeftFragment2 newInstance(String zoneType) {
        QuoteSeftFragment2 fragment = new QuoteSeftFragment2();
        Bundle args = new Bundle();
        args.putString("mZoneType", zoneType);
        fragment.setArguments(args);
        return fragment;
    }

    public QuoteSeftFragment2() {
        // Required empty public constructor
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurType = getArguments().getString("mZoneType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns the root view held by the base class instead of inflating one here.
        return mRootView;
    }

    @Override
    protected void initLayoutView() {
        // Views must be bound first; every line below uses the bound fields.
        ButterKnife.bind(this, mRootView);
        // An empty listener still makes the progress view clickable, so taps on it are consumed
        // rather than reaching views behind it.
        mProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayout.VERTICAL, R.drawable.common_divider_left20_bg, false));
        mEmptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.showQuoteSelfAddActivity(getActivity());
            }
        });
        mHotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送RxBus广播 通知UI
                RxBus.getInstance().post("REPLY_QUOTE_HOT", true);
            }
        });
    }

    @Override
    protected void initViewData() {
        mAdapter = new QuoteSelfListAdapter2(mCurType, getActivity());
        mListView.setAdapter(mAdapter);
        // The list starts hidden; refreshViewData decides whether to show it once the load state
        // is known.
        mListView.setVisibility(View.GONE);

        if (isSelfFragment()) {
            // Only the self list gets a footer, and its click opens the same add screen as the
            // empty icon.
            setFooterView(mListView);
            mAdapter.getFooterView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManager.showQuoteSelfAddActivity(getActivity());
                }
            });
        }

        // Refresh runs before the icon update, both reading the same mSortType; on first show it
        // is 0, giving the neutral sort icon.
        refreshViewData();
        setPrecentView();
    }

    public void registerRxBus() {
        super.registerRxBus();
        // Each self-list update posted on the bus is handled on the main thread so views can be
        // changed directly.
        bindSubscription(RxBus.getInstance().register(("REPLY_QUOTE_SELF"), DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail item) throws Exception {
                        if (isSelfFragment()) {
                            // Fewer than two items counts as empty here, the same threshold used
                            // in refreshViewData and onPercentClick.
                            if (mAdapter.getItemCount() < 2) {
                                mListView.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mListView.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }));
    }

    private boolean isSelfFragment() {
        // Only the zone type "255" is treated as the self list.
        if (mCurType.equals("255")) {
            return true;
        }
        return false;
    }

    private void setFooterView(RecyclerView view) {
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.list_footview_quote_item, view, false);
        // The footer is attached only once an adapter exists; initViewData creates it just before
        // calling this.
        if (mAdapter != null) {
            mAdapter.setFooterView(footer);
        }
    }

    private void setPrecentView() {
        // Maps the sort state to its icon: 0 neutral, 2 down, 1 up; any other value leaves the
        // icon unchanged.
        if (mSortType == 0) {
            mPrecentView.setCompoundDrawablesWithIntrinsicBounds
                    (0, 0, R.mipmap.a_quote_sortstay, 0);
        } else if (mSortType == 2) {
            mPrecentView.setCompoundDrawablesWithIntrinsicBounds
                    (0, 0, R.mipmap.a_quote_sortdown, 0);
        } else if (mSortType == 1) {
            mPrecentView.setCompoundDrawablesWithIntrinsicBounds
                    (0, 0, R.mipmap.a_quote_sortup, 0);
        }
    }

    protected void refreshViewData() {
        Logger.e("QuoteSeftFragment refreshViewData " + mCurType +
                (mAdapter == null) + (mEmptyLayout == null) + (mListView == null));
        // Bail out until views and adapter exist, since onSymbolNotify or onResume can arrive
        // before initViewData.
        if (mAdapter == null || mEmptyLayout == null || mListView == null) return;
        // Re-sorting is skipped while the user touches or scrolls the list so rows do not jump
        // under the finger.
        if ((!mListView.mIsOnTouch && !mListView.mIsScrolling)) {
            mAdapter.refreshSortData(mSortType);
        }
        Logger.e("QuoteSeftFragment isLoading " + DataManager.instance().getLoadDataState("" + mCurType));
        // Until DataManager reports this zone loaded, both the list and the empty layout stay
        // hidden.
        if (DataManager.instance().getLoadDataState("" + mCurType)) {
            if (isSelfFragment()) {
                if (mAdapter.getItemCount() < 2) {
                    mListView.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    mEmptyLayout.setVisibility(View.GONE);
                }
            } else {
                // Non-self zones never show the empty layout once loaded, whatever the item count.
                mListView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
            }
        } else {
            mListView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cycles the sort state 0 to 2 to 1 and back to 0, e.g. three taps from unsorted give down,
     * up, then unsorted, each time swapping the icon and re-sorting.
     */
    void onPercentClick() {
        // The analytics event is sent before the double-click check, so even ignored taps are
        // counted.
        UmengUtils.event("Market_SortFall");
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // With fewer than two items there is nothing to sort, so the state and icon stay as they
        // are.
        if (mAdapter == null || mAdapter.getItemCount() < 2) return;
        if (mSortType == 0) {
            mSortType = 2;
            mPrecentView.setCompoundDrawablesWithIntrinsicBounds
                    (0, 0, R.mipmap.a_quote_sortdown, 0);
        } else if (mSortType == 2) {
            mSortType = 1;
            mPrecentView.setCompoundDrawablesWithIntrinsicBounds
                    (0, 0, R.mipmap.a_quote_sortup, 0);
        } else if (mSortType == 1) {
            mSortType = 0;
            mPrecentView.setCompoundDrawablesWithIntrinsicBounds
                    (0, 0, R.mipmap.a_quote_sortstay, 0);
        }
        Logger.e("排序类型点击 == " + mSortType);
        if (mAdapter != null) {
            mAdapter.refreshSortData(mSortType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment refreshes on resume; a hidden one refreshes later through
        // onHiddenChanged.
        if (isVisible()) {
            refreshViewData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshViewData();
        } else {
            //隐藏PopWindow
            if (mAdapter != null) {
                // Hiding the fragment dismisses the adapter's popup so it does not stay over
                // another tab.
                mAdapter.hiddenPopwindow();
            }
        }
    }

    public void onSymbolNotify() {
        super.onSymbolNotify();
        refreshViewData();
    }

    public void onSymbolNotify(int index) {
        super.onSymbolNotify(index);
        // A per-item update is dropped while the list is touched or scrolling; a later full
        // refresh brings the data current.
        if (mListView == null || mListView.mIsOnTouch || mListView.mIsScrolling) {
            return;
        }
        if (mAdapter != null)
            mAdapter.refreshData(index);
    }

    @Override
    protected int getLayoutId() {
        // Layout the base class inflates into mRootView, which must contain every id the view
        // binder looks up.
        return R.layout.fragment_main_new_quote_self2;
    }
}
