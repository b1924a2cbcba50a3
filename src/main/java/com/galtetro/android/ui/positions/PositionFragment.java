/*
 * Shows the open-positions tab, building on the shared list fragment. initViewData creates a
 * PositionAdapter over the inherited list view, shows the sort bar and applies a time sort.
 * registerRxBus then subscribes to three bus keys, each delivered on the main thread. Key "2001"
 * re-runs refreshViewData, "2005" passes an integer list to the adapter, and "2002" forwards a
 * notification code through refreshOrder. Each subscription goes through bindSubscription.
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

public class PositionFragment extends SubFragment {

    /**
     * Sets an empty argument Bundle so getArguments() never returns null for this fragment.
     */
    public static PositionFragment newInstance() {
        PositionFragment fragment = new PositionFragment();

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
        // The tag is the key refreshViewData passes to DataManager.getLoadDataState to choose
        // between the list, the empty text and the spinner.
        mCurrentTag = ConfigType.TAB_POSITION_TYPE;

        // The adapter must exist before showSort, because sortTime reads and writes
        // mAdapter.sortType without a null check.
        mAdapter = new PositionAdapter(getActivity(), mListView);
        mListView.setAdapter(mAdapter);
        mListView.setVisibility(View.VISIBLE);

        // Makes the sort bar visible and runs sortTime, which sets the time sort arrow and calls
        // refreshData on the adapter.
        showSort();


    }

    @Override
    public void setEmptyView() {
        mEmptyView.setText(AppMain.getAppString(R.string.order_position_no_date));
    }

    @Override
    public void registerRxBus() {

        // 持仓列表刷新包
        bindSubscription(RxBus.getInstance()
                .registertoObservableSticky("2001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        Logger.i("持仓列表刷新MainActivity 持仓列表回包接收到回调");
                        refreshViewData();
                    }
                }));

        // 行情数据
        bindSubscription(RxBus.getInstance()
                .register("2005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        // Drops the update while the list is being touched or scrolled, so rows
                        // are not rebound in the middle of a gesture; it also stops early if the
                        // list view is gone.
                        if (null == bundle || null == mListView || mListView.mIsOnTouch || mListView.mIsScrolling) {
                            return;
                        }

                        if (null != mAdapter) {
                            // Passes the whole integer list stored under "object" to the adapter
                            // in one call.
                            mAdapter.refreshPrice(bundle.getIntegerArrayList("object"));
                        }
                    }
                }));

        // 订单通知
        bindSubscription(RxBus.getInstance()
                .register("2002", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (null == bundle) {
                            return;
                        }
                        // refreshOrder does its own checks for visibility and gestures before it
                        // reaches the adapter.
                        refreshOrder(bundle.getInt("iNotification"));
                    }
                }));
    }

}
