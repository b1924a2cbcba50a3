/*
 * Shows the pending-order tab of the positions screen with a PendingAdapter, on top of the list,
 * empty view and subscriptions SubFragment provides. initViewData tags the fragment as the pending
 * tab and attaches a new adapter to the list. registerRxBus keeps the parent's subscriptions and
 * adds two more: the sticky "4001" event rebuilds the view data, and "2005" price notifications
 * redraw matching rows only while the list is idle.
 */
package com.galtetro.android.ui.positions;

import android.os.Bundle;
import android.view.View;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.ConfigType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import www.com.library.app.Logger;

/**
 * 持仓页挂单列表
 */
public class PendingFragment extends SubFragment {

    public PendingFragment() {

    }

    public static PendingFragment newInstance() {
        PendingFragment fragment = new PendingFragment();
        Bundle args = new Bundle();
        // An empty argument Bundle is still set, so getArguments returns a non-null Bundle later.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected void initViewData() {
        mCurrentTag = ConfigType.TAB_PENDING_TYPE;
        // The adapter reads its rows from DataManager in its own constructor, so the list has
        // content as soon as it is attached.
        mAdapter = new PendingAdapter(getActivity(), mListView);
        mListView.setAdapter(mAdapter);
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEmptyView() {
        mEmptyView.setText(AppMain.getAppString(R.string.order_pending_no_date));
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Sticky registration also delivers the latest "4001" event posted before this fragment
        // subscribed, so an order list already received triggers a refresh at once.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("4001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        Logger.i("\u6302\u5355\u5217\u8868\u5237\u65b0MainActivity \u6302\u5355\u5217\u8868\u56de\u5305\u63a5\u6536\u5230\u56de\u8c03");
                        refreshViewData();
                    }
                }));
        bindSubscription(RxBus.getInstance().register("2005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        // Ticks are dropped while the user touches or scrolls the list, or before
                        // the list and adapter exist; iNotification carries the product code that
                        // refreshPrice compares with each row's CodeId.
                        if (bundle != null && mListView != null && !mListView.mIsOnTouch && !mListView.mIsScrolling && mAdapter != null) {
                            mAdapter.refreshPrice(bundle.getInt("iNotification"));
                        }
                    }
                }));
    }
}
