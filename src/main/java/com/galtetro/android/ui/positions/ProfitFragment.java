/*
 * Shows closed trades in a tab on top of SubFragment. initViewData creates a ProfitAdapter, adds a
 * vertical divider and shows the list. registerRxBus keeps the base subscriptions and adds key
 * "3004", which re-runs refreshViewData on the main thread.
 */
package com.galtetro.android.ui.positions;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.ConfigType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import www.com.library.app.Logger;
import www.com.library.view.RecycleViewDivider;

/**
 * 历史订单fragment
 * 当日盈亏
 */
public class ProfitFragment extends SubFragment {

    /**
     * An empty argument Bundle keeps getArguments() non-null.
     */
    public static ProfitFragment newInstance() {
        ProfitFragment fragment = new ProfitFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
    }

    @Override
    protected void initViewData() {
        // This tag decides which load state DataManager reports to refreshViewData for this tab.
        mCurrentTag = ConfigType.TAB_PROFIT_TYPE;

        mAdapter = new ProfitAdapter(getActivity(), mListView);

        // Rows are separated by a vertical-list divider decoration.
        mListView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL));

        mListView.setAdapter(mAdapter);
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void registerRxBus() {
        // Calling super first keeps the subscriptions the parent class registers alongside the one
        // added here.
        super.registerRxBus();

        // 当日盈亏列表刷新回包
        bindSubscription(RxBus.getInstance()
                .registertoObservableSticky("3004", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        Logger.i("当日盈亏列表刷新MainActivity 当日盈亏列表回包接收到回调");
                        refreshViewData();
                    }
                }));
    }

    @Override
    public void setEmptyView() {
        mEmptyView.setText(AppMain.getAppString(R.string.order_profit_no_date));
    }

}
