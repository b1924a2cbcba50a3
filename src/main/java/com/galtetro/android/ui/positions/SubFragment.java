/*
 * Base class for the trade list tabs. initLayoutView binds the views, sets the empty text and
 * installs a linear layout manager. Subclasses then provide mAdapter, mCurrentTag and the empty
 * text. The two sort labels toggle mAdapter.sortType between 1 and 2 for time and between 3 and 4
 * for profit, and refresh the adapter each time. refreshViewData picks which of list, empty text
 * or spinner to show from DataManager's load state for mCurrentTag. refreshPrice and refreshOrder
 * reach the adapter only while the fragment is resumed, shown and not being touched or scrolled.
 */
package com.galtetro.android.ui.positions;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetro.android.R;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.utils.DisplayUtils;
import com.galtetro.android.utils.ServerConnnectUtil;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.EfficientRecyclerView;
import www.com.library.view.LoadingProgress;
import www.com.library.view.TintTextView;

public abstract class SubFragment extends PushMsgTabFragment {

    @BindView(R.id.loading_progress_view)
    protected LoadingProgress mProgress;

    @BindView(R.id.empty_title)
    protected TextView mEmptyView;

    @BindView(R.id.recycler_view)
    protected EfficientRecyclerView mListView;
    @BindView(R.id.tv_sort_time)
    TintTextView tvSortTime;
    @BindView(R.id.tv_sort_profits)
    TintTextView tvSortProfits;
    @BindView(R.id.ll_position_sort)
    LinearLayout llPositionSort;

    /**
     * Set by the subclass in initViewData; the sort handlers use it without a null check.
     */
    protected RecylerListAdapter mAdapter;
    /**
     * The key passed to DataManager.getLoadDataState.
     */
    protected String mCurrentTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is whatever the base class prepared in onCreateView.
        super.onCreateView(inflater, container, savedInstanceState);

        return mRootView;
    }

    @Override
    protected void initLayoutView() {
        // Must run first, since every following line uses the bound views.
        ButterKnife.bind(this, mRootView);

        mProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，防止穿透到下层视图
            }
        });

        // The text is filled in while the view is hidden; refreshViewData reveals it later if the
        // list turns out to be empty.
        setEmptyView();
        mEmptyView.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The list uses a plain LinearLayoutManager, so it measures like any normal RecyclerView.
        mListView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the tab becomes visible again the data is refreshed, so it catches up on
        // changes missed while hidden.
        if (!hidden) {
            Logger.e(getClass().getSimpleName() + " onHiddenChanged mRefreshView");
            refreshViewData();
        }
    }

    public void showSort() {
        llPositionSort.setVisibility(View.VISIBLE);
        sortTime();
    }

    @OnClick(R.id.tv_sort_time)
    void sortTime() {
        Drawable sortTimeIcon;
        // Only a current value of 1 goes to 2 with the up arrow; any other value goes to 1 with
        // the down arrow. After a profit sort (3 or 4), a tap on time therefore gives 1.
        if (mAdapter.sortType == 1) {
            sortTimeIcon = getResources().getDrawable(R.mipmap.ic_sort_arrow_up);
            mAdapter.sortType = 2;
        } else {
            sortTimeIcon = getResources().getDrawable(R.mipmap.ic_sort_arrow_down);
            mAdapter.sortType = 1;
        }

        // setCompoundDrawables draws using the drawable's own bounds, so they must be set or the
        // icon would not show.
        sortTimeIcon.setBounds(0, 0, sortTimeIcon.getMinimumWidth(), sortTimeIcon.getMinimumHeight());
        // Only the active label gets padding and an arrow; the other label is reset to zero
        // padding and no icon.
        tvSortTime.setPadding(DisplayUtils.dp2px(activity, 6), 0, DisplayUtils.dp2px(activity, 12), 0);
        tvSortTime.setCompoundDrawables(null, null, sortTimeIcon, null);
        tvSortProfits.setPadding(0, 0, 0, 0);
        tvSortProfits.setCompoundDrawables(null, null, null, null);
        tvSortTime.setSelected(true);
        tvSortProfits.setSelected(false);

        mAdapter.refreshData();
    }

    @OnClick(R.id.tv_sort_profits)
    void sortProfits() {
        Drawable sortProfitsIcon;
        // Same toggle for profit: 3 goes to 4 with the up arrow, and any other value, including
        // the time values 1 and 2, goes to 3.
        if(mAdapter.sortType==3){
            sortProfitsIcon = getResources().getDrawable(R.mipmap.ic_sort_arrow_up);
            mAdapter.sortType=4;
        } else {
            sortProfitsIcon = getResources().getDrawable(R.mipmap.ic_sort_arrow_down);
            mAdapter.sortType=3;
        }

        sortProfitsIcon.setBounds(0, 0, sortProfitsIcon.getMinimumWidth(), sortProfitsIcon.getMinimumHeight());
        tvSortProfits.setPadding(DisplayUtils.dp2px(activity, 6), 0, DisplayUtils.dp2px(activity, 12), 0);
        tvSortProfits.setCompoundDrawables(null, null, sortProfitsIcon, null);
        tvSortTime.setPadding(0, 0, 0, 0);
        tvSortTime.setCompoundDrawables(null, null, null, null);
        tvSortTime.setSelected(false);
        tvSortProfits.setSelected(true);

        mAdapter.refreshData();
    }

    public abstract void setEmptyView();

    protected void refreshViewData() {
        // Bus events can arrive before the views are bound or after they are released, so the
        // method does nothing until everything is present.
        if (mAdapter == null || mProgress == null || mEmptyView == null || mListView == null) {
            return;
        }

        // During a gesture the rows are not re-copied, but the visibility choice below still runs.
        if (!mListView.mIsOnTouch && !mListView.mIsScrolling) {
            mAdapter.refreshData();
        }

        // Once loaded, the spinner is hidden and the item count decides the view: 0 items shows
        // the empty text, 1 or more shows the list.
        if (DataManager.instance().getLoadDataState(mCurrentTag)) {
            mProgress.setVisibility(View.GONE);
            if (mAdapter.getItemCount() < 1) {
                mListView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }

        } else {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            // While not loaded, both list and empty text are hidden. The spinner appears only when
            // the network is up and no reconnect is in progress.
            if(!NetworkMonitor.hasNetWork() || ServerConnnectUtil.instance().isReconnect){
                mProgress.setVisibility(View.GONE);
            }else {
                mProgress.setVisibility(View.VISIBLE);
            }
        }

    }

    public void onProgressVisible(boolean isShow) {//显示隐藏进度条

        if (mProgress != null) {
            if (isShow) {
                if (DataManager.instance().getLoadDataState(mCurrentTag)) {//如果已经加载完成，隐藏进度条
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                }
            } else {
                // Passing false hides the spinner whatever the load state.
                mProgress.setVisibility(View.GONE);
            }
        }
    }

    public void refreshPrice(final int iProductID) {
        if (!isResumed() || isHidden()) { //如果当前页面不会被显示
            return;
        }

        // Skips the update while the list is gone or a touch or scroll is under way.
        if(mListView == null || mListView.mIsOnTouch || mListView.mIsScrolling){
            return;
        }

        if(mAdapter != null) {
            // This overload updates the adapter for a single product id.
            mAdapter.refreshPrice(iProductID);
        }

    }

    public void refreshOrder(int iNotification){
        if (!isResumed() || isHidden()) { //如果当前页面不会被显示
            return;
        }

        if(mListView == null || mListView.mIsOnTouch || mListView.mIsScrolling){
            return;
        }

        if(mAdapter != null) {
            mAdapter.refreshOrder(iNotification);
        }

    }

    @Override
    protected int getLayoutId() {
        // All tabs built on this class share this layout, which holds the ids bound above.
        return R.layout.fragment_main_trade_list;
    }
}
