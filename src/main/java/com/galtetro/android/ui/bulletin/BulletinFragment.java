/*
 * Shows one bulletin category as a paged, pull-to-refresh list. newInstance stores type and title
 * in the arguments and onCreate reads them back. initLayoutView binds views and sets up the list;
 * initViewData builds the adapter and listeners and starts the first refresh. onRefresh and
 * onLoadMore start a background request at the current offset, while loadFinish and onFail update
 * the adapter and the list state. mCurPage and mLoadingMore are shared across these steps, and the
 * offset moves forward only after a full page arrives.
 */
package com.galtetro.android.ui.bulletin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.views.AccountLockingView;
import com.galtetro.android.utils.AppJsonUtil;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.RecycleViewDivider;
import www.com.library.view.RecyclerClickListener;
import www.com.library.view.XRecyclerView;

public class BulletinFragment extends PushMsgTabFragment implements XRecyclerView.LoadingListener{

    XRecyclerView mListView;
    View mErrorView;
    AccountLockingView mAccountLockingView;

    RelativeLayout mTip;
    ImageView mTipClose;
    Button mTipOpen;

    /**
     * The first offset; comparing mCurPage with it is how loadFinish and onFail tell a refresh
     * result from a load-more result.
     */
    private int defalutPage = 0;
    private int mCurPage = defalutPage;
    /**
     * mCurPage counts items, not pages: after each full page it grows by pageSize, so requests go
     * 0, 10, 20.
     */
    private int pageSize = 10;

    private String mType;
    private String mTitle;

    private BulletinItemAdapter mAdapter;
    private Thread mThread;
    /**
     * True from onLoadMore until loadFinish or onFail, so that onRefresh does not start a second
     * load meanwhile.
     */
    private boolean mLoadingMore = false;

    public static BulletinFragment newInstance(String type, String title) {
        BulletinFragment fragment = new BulletinFragment();
        Bundle bundle= new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mTitle = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return mRootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_item;
    }

    @Override
    protected void initLayoutView(){
        ButterKnife.bind(this,mRootView);

        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL));
    }
    @Override
    protected void initViewData() {
        mAccountLockingView.setBtnClickListener(new AccountLockingView.TipsBtnClickListener() {
            @Override
            public void onBtnClick(int resourceId) {
                // The first tip opens the forgot-password page in a web view, described by a
                // DataItemDetail holding key, type and title. The second tip opens the
                // service-center contact.
                switch (resourceId) {
                    case R.id.tv_tip1:
                        DataItemDetail detail = new DataItemDetail();
                        detail.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.FORGET_PWD_TAG);
                        detail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
                        detail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.forget_title));
                        ActivityManager.showWebPageActivity(getActivity(), detail, AppMain.getAppString(R.string.btn_back));
                        break;
                    case R.id.tv_tip2:
                        new ConfigSettingDeal().openContact(getActivity(), ConfigType.SERVICE_CENTER_TAG, "message");
                        break;
                }
            }
        });

        mAdapter = new BulletinItemAdapter(getActivity(), mType, new RecyclerClickListener() {
            @Override
            public void onClick(int position, DataItemDetail itemDetail) {
                // The item is re-read from the adapter by position, and its dataid is recorded as
                // read so the row shows as read on its next bind, before onResume reloads the
                // marks.
                DataItemDetail result = mAdapter.getItem(position);
                ActivityManager.showBulletinDetailActivity2(getActivity(), mTitle, result.getString("url"), result.getInt("dataid"), mType);
                mAdapter.addMark(result.getInt("dataid"));

            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setLoadingListener(this);
        mListView.setRefreshing(true);//默认刚进来刷新
        mListView.hideFooter();
    }

    @Override
    public void onRefresh() {
        Logger.e( "onRefresh mType = " + mType);
        // While a load-more is in flight, a refresh is refused. Resetting mCurPage to 0 now would
        // make loadFinish treat the appended page as a refresh and replace the whole list.
        if (mLoadingMore) {
            mListView.refreshComplete();
            return;
        }
        mCurPage = defalutPage;

        // Clears the no-more state so load-more works again after a short page had ended it.
        mListView.resetNoMore(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        Logger.e( "onLoadMore mType = " + mType);
        // Set before the request starts so a pull-to-refresh arriving meanwhile is turned away.
        mLoadingMore = true;
        loadData();
    }

    public void autoRefresh(){
        mListView.setRefreshing(true);
    }

    private void loadData(){

        // Each load gets its own thread so the request stays off the main thread; mType is
        // converted to an int, and mCurPage is read when run() executes.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.e("bulletinfragment线程id = " + android.os.Process.myTid());
                AppTerminal.instance().getBulletinList(AppJsonUtil.toIntData(mType), pageSize, mCurPage);
            }
        });
        mThread.start();
    }

    public void loadFinish(int codeType, String jsonString) {
        mLoadingMore = false;
        // Success needs code 0 and non-empty JSON; code 0 with empty text falls through to onFail.
        if(codeType == 0 && !"".equals(jsonString)) {
            DataItemResult result =  AppJsonUtil.getMessageList(jsonString);

            // At offset 0 the result replaces the list and ends the pull-to-refresh. Otherwise it
            // is appended and the load-more footer stops.
            if(mCurPage == defalutPage){
                mAdapter.replaceData(result);
                Logger.e( "onRefresh end mType = " + mType);
                mListView.refreshComplete();
            }else{
                mAdapter.addData(result);
                mListView.loadMoreComplete();
                Logger.e( "onLoadMore end mType = " + mType + " mCurPage = " + mCurPage);
            }

            // A short page ends paging. With pageSize 10, a page of 7 items sets no-more and
            // leaves mCurPage alone, while 10 items move it from 0 to 10 for the next onLoadMore.
            if(result.getDataCount() < pageSize){
                mListView.setNoMore(true);
            }else{
                mListView.setNoMore(false);
                mCurPage += pageSize;
            }
        }else if (codeType == 1326){
            // account locked
            mListView.refreshComplete();
            mListView.setNoMore(false);
            // The list is swapped for the locking view here, not for the error view, so its tip
            // buttons can be used.
            mListView.setVisibility(View.GONE);
            mAccountLockingView.setVisibility(View.VISIBLE);
        }
        else{
            // Any other code is reported through onFail with the no-response text.
            onFail(AppMain.getAppString(R.string.error_server_no_response));
        }
    }
    public void onFail(String errorMessage) {
        mLoadingMore = false;
        // A first-page failure hides the list and shows the error view, which can be tapped to
        // retry. A failed load-more keeps the rows already loaded and clears no-more so it can be
        // tried again.
        if(mCurPage == defalutPage){
            mListView.refreshComplete();
            mListView.setNoMore(true);
            Logger.e( "onRefresh end mType = " + mType);
            mListView.setVisibility(View.GONE);
            if(mErrorView != null) {
                mErrorView.setVisibility(View.VISIBLE);
            }
        }else{
            mListView.loadMoreComplete();
            mListView.setNoMore(false);
            Logger.e( "onLoadMore end mType = " + mType + " mCurPage = " + mCurPage);
        }

        // The toast appears only while the fragment is resumed and attached, the message is
        // non-empty and the device has a network.
        if(isResumed() && getActivity() != null && !"".equals(errorMessage) && NetworkMonitor.hasNetWork()) {
            showToastPopWindow(errorMessage);
        }
    }

    public void errorClick() {
        // Without a network the tap does nothing and the error view stays.
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }

        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
            mListView.hideFooter();
            // This is the same call initViewData uses to start the first load.
            mListView.setRefreshing(true);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is null until initViewData runs; reloading the marks here picks up items read
        // on the detail screen.
        if(mAdapter != null){
            mAdapter.refreshMark(mType);
        }
    }
    private void toNotificationSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.mcjy.majia", null);
        intent.setData(uri);
        // startActivity is called only when some activity resolves the intent, because starting an
        // unresolved one throws ActivityNotFoundException.
        if (intent.resolveActivity(AppMain.getApp().getPackageManager()) != null) {
            startActivity(intent);
        }

    }
}
