/*
 * Shows the day's deals tab on top of SubFragment. initViewData tags the tab, creates a
 * DealAdapter, adds vertical dividers and attaches the adapter to the list. After the base
 * subscriptions, it listens on sticky RxBus event "3001" and calls refreshViewData on the main
 * thread for every delivery, without looking at the bundle. setEmptyView supplies the no-deals
 * text.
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

public class DealFragment extends SubFragment
{

    public static DealFragment newInstance() {
        DealFragment fragment = new DealFragment();
        Bundle args = new Bundle();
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
        mCurrentTag = ConfigType.TAB_DEAL_TYPE;
        mAdapter = new DealAdapter(getActivity(), mListView);
        mListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
        mListView.setAdapter(mAdapter);
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The stream is sticky, so if "3001" was posted before, the list refreshes once straight
        // after subscribing.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("3001", Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                Logger.i("当日成交列表刷新MainActivity 当日成交列表回包接收到回调");
                refreshViewData();
            }
        }));
    }

    @Override
    public void setEmptyView(){
        mEmptyView.setText(AppMain.getAppString(R.string.order_deal_no_date));
    }

}
