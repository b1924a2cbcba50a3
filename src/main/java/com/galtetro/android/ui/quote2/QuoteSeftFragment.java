/*
 * Shows one zone's quote list in a tab, switching between the list, an empty placeholder, or
 * neither, based on DataManager's load state and the adapter's row count. The zone type comes from
 * the fragment arguments. initLayoutView() binds views and click handlers, initViewData() creates
 * the QuoteSelfListAdapter, and refreshViewData() then decides visibility. Resuming, unhiding,
 * symbol notifications and REPLY_QUOTE_SELF bus events all lead back to that refresh or to the
 * adapter's own refresh. The "255" type gets extra behaviour: a footer that opens the add screen,
 * and a row-count test for the empty placeholder.
 */
package com.galtetro.android.ui.quote2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.view.EfficientRecyclerView;
import www.com.library.view.LoadingProgress;
import www.com.library.view.RecycleViewDivider;
import www.com.library.view.TintImageTextView;

public class QuoteSeftFragment extends PushMsgTabFragment {
    /**
     * Stays empty when no arguments are set, which makes isSelfFragment() return false.
     */
    private String mCurType = "";

    LoadingProgress mProgress;
    EfficientRecyclerView mListView;
    LinearLayout mEmptyLayout;
    TextView mHotView;
    TintImageTextView mEmptyIcon;
    QuoteSelfListAdapter mAdapter;
    private Unbinder mUnbinder;


    public static QuoteSeftFragment newInstance(String zoneType) {
        QuoteSeftFragment fragment = new QuoteSeftFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the type is restored when the system recreates the
        // fragment.
        args.putString("mZoneType", zoneType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurType = getArguments().getString("mZoneType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return mRootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_new_quote_self;
    }

    @Override
    protected void initLayoutView() {
        // Views must be bound here before initViewData() touches mListView; the Unbinder is kept
        // for onDestroyView().
        mUnbinder = ButterKnife.bind(this, mRootView);
        // Setting a click listener makes the progress view clickable, so taps on it are consumed
        // rather than reaching views beneath it.
        mProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(
                new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.common_divider_left20_bg,
                        false));
        mEmptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.showQuoteSelfAddActivity(getActivity());
            }
        });
        mHotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post("REPLY_QUOTE_HOT", true);
            }
        });
    }

    @Override
    protected void initViewData() {
        mAdapter = new QuoteSelfListAdapter(mCurType, getActivity());
        mListView.setAdapter(mAdapter);
        // Starts hidden; the refreshViewData() call at the end decides what becomes visible.
        mListView.setVisibility(View.GONE);
        if (isSelfFragment()) {
            // Only the self list gets the footer, and tapping it opens the same add screen as the
            // empty icon.
            setFooterView(mListView);
            mAdapter.getFooterView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManager.showQuoteSelfAddActivity(getActivity());
                }
            });
        }

        refreshViewData();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        bindSubscription(RxBus.getInstance().register("REPLY_QUOTE_SELF", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail o) throws Exception {
                        // The null checks skip events that arrive after onDestroyView() has
                        // unbound the views. A count of 0 or 1 shows the empty layout, and 2 or
                        // more shows the list.
                        if (isSelfFragment() && mListView != null && mEmptyLayout != null) {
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

    /**
     * 判断是否是自选fragment
     */
    private boolean isSelfFragment() {
        if (mCurType.equals("255")) {
            return true;
        }
        return false;
    }

    private void setFooterView(RecyclerView list) {
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.list_footview_quote_item, list, false);
        if (mAdapter != null) {
            mAdapter.setFooterView(footView);
        }
    }

    protected void refreshViewData() {
        Logger.e("QuoteSeftFragment refreshViewData " + mCurType + (mAdapter == null) + (mEmptyLayout == null)
                + (mListView == null));

        // Returns early when called before initViewData() or after the views are unbound, which
        // onResume() and symbol notifications can both do.
        if (mAdapter == null || mEmptyLayout == null || mListView == null) {
            return;
        }

        //先刷新本地的数据
        if (!mListView.mIsOnTouch && !mListView.mIsScrolling) {
            mAdapter.refreshSortData();
        }
        Logger.e("QuoteSeftFragment isLoading " + DataManager.instance().getLoadDataState(mCurType + ""));
        // Until data for this type is loaded, both the list and the empty layout stay hidden. Once
        // loaded, non-self lists always show the list, while the self list shows the empty layout
        // for fewer than two rows.
        if (DataManager.instance().getLoadDataState(mCurType + "")) {
            if (isSelfFragment()) {
                if (mAdapter.getItemCount() < 2) {
                    mListView.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    mEmptyLayout.setVisibility(View.GONE);
                }

            } else {
                mListView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
            }

        } else {
            mListView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh when the fragment resumes while hidden, for example as an inactive
        // tab.
        if (isVisible()) {
            refreshViewData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the null checks in refreshViewData() and the bus
        // handler rely on. The reference is cleared because a second unbind() would throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible triggers a refresh; becoming hidden asks the adapter to close its popup
        // through hiddenPopwindow().
        if (!hidden) {
            refreshViewData();
        } else {
            if (mAdapter != null) {
                mAdapter.hiddenPopwindow();
            }
        }
    }

    @Override
    public void onSymbolNotify() {
        super.onSymbolNotify();
        refreshViewData();
    }

    @Override
    public void onSymbolNotify(int total) {
        super.onSymbolNotify(total);
        // Per-symbol updates go straight to the adapter's refreshData(total), and are skipped
        // while the list is being touched or scrolled.
        if (mListView != null && !mListView.mIsOnTouch && !mListView.mIsScrolling) {
            if (mAdapter != null) {
                mAdapter.refreshData(total);
            }
        }
    }
}
