/*
 * Hosts the trade screen: a title bar, an account summary, a loading overlay and a tab strip over
 * a ViewPager. Pages are created lazily by getFragment and cached in four fields. showFragment
 * picks a page by tag, while onPageSelected, onResume, onHiddenChanged and quoteServerNotice
 * refresh whichever page mCurrentFragment points to. Three flags coordinate those refreshes:
 * mRefreshAccount is raised in onStop, and mShowFragment and mRefreshList are raised by
 * showFragment and cleared later. Views are bound in initLayoutView and must exist before
 * initViewData runs.
 */
package com.galtetro.android.ui.positions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigTypesDeal;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.ViewPagerAdapter;
import com.galtetro.android.utils.ServerConnnectUtil;
import com.galtetro.android.utils.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.dialog.DialogDismissedListener;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.view.LoadingProgress;

public class MainTradeFragment extends PushMsgTabFragment {

    // 记录已选择的Fragment
    private String mCurrentTag = ConfigType.TAB_POSITION_TYPE;
    /**
     * The page that refreshes act on. It is set by showFragment and onPageSelected, and by
     * getFragment when the requested page matches mCurrentTag; it stays null until one of those
     * runs.
     */
    private PushMsgTabFragment mCurrentFragment = null;

    /**
     * getFragment creates each page at most once and then reuses it, so these fields stay null
     * until that position is first requested.
     */
    private PositionFragment mPositionFragment = null;
    private PendingFragment mPendingFragment = null;
    private ClosingRecordsFragment mClosingRecordsFragment;
    private MoreFragment mMoreFragment = null;

    private ConfigTypesDeal mTypesDeal;
    private DataItemResult mTabTitles;
    private ViewPagerAdapter mAdapter;

    /**
     * Raised in onStop so the next onResume reloads the account and the current page. It is
     * cleared only when the fragment is shown again through onHiddenChanged.
     */
    private boolean mRefreshAccount = false;
    /**
     * Set by showFragment and cleared at the end of initViewData or when the fragment is next
     * shown. It tells onHiddenChanged that a page was chosen explicitly.
     */
    private boolean mShowFragment = false;
    /**
     * Set by showFragment and cleared by onPageSelected, so onHiddenChanged refreshes a chosen
     * page only if no page change has happened since.
     */
    private boolean mRefreshList = false;


    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;

    @BindView(R.id.main_user_info_view)
    AccountInfoView mAccountView;

    @BindView(R.id.loading_progress_view)
    LoadingProgress mProgress;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    public static MainTradeFragment newInstance() {
        MainTradeFragment fragment = new MainTradeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance stores an empty Bundle, so the saved tag is normally absent and the position
        // tab is used. A caller that puts mCurTag into the arguments chooses the starting tab
        // instead.
        if (getArguments() != null) {
            String cTag = getArguments().getString("mCurTag");
            mCurrentTag = cTag;
            if (TextUtils.isEmpty(mCurrentTag) || mCurrentTag.length() < 1) {
                mCurrentTag = ConfigType.TAB_POSITION_TYPE;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_trade;
    }

    @Override
    protected void initLayoutView() {
        // Binding must come first, because the very next steps and the later lifecycle methods
        // dereference mProgress, tvAccountType, mAccountView, mTabLayout and mViewPager.
        ButterKnife.bind(this,mRootView);

        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.setTransparentBar(false);
        }

        // 拦截点击，防止穿透加载层
        mProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The title uses the system_account_change_demo format when the account type is 2 and the
        // real format for every other value. Both formats are filled with the trade menu label.
        if (GTConfig.instance().getAccountType() == 2) {
            tvAccountType.setText(AppMain.getAppString(R.string.system_account_change_demo,AppMain.getAppString(R.string.main_menu_item_trade)));
        }else {
            tvAccountType.setText(AppMain.getAppString(R.string.system_account_change_real,AppMain.getAppString(R.string.main_menu_item_trade)));
        }

    }

    @OnClick(R.id.tv_close_set)
    void onCloseSet(){
        UmengUtils.event("Trade_Close_Setting");
        // The popup is anchored to the title bar. When it closes, the positions page reloads so a
        // changed close setting shows; nothing happens if that page was never created.
        CloseTypePopWindow popCloseSet = new CloseTypePopWindow(getActivity(),rlTitle);
        popCloseSet.setOnDismissedListener(new DialogDismissedListener() {
            @Override
            public void onDismissed() {
                // 关闭设置窗口后，刷新持仓显示
                if(mPositionFragment!= null){
                    mPositionFragment.refreshViewData();
                }
            }
        });
        popCloseSet.show();
    }
    @OnClick(R.id.tv_new_order)
    void onNewOrder(){
        UmengUtils.event("Trade_NewTrade");
        // The cast assumes the host is MainActivity; under any other host it throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.showQuoteFragment();
    }

    @Override
    protected void initViewData() {
        // 账户信息
        mAccountView.updateData();
        // The adapter gets each page from getFragment by position. The title order from
        // getTradeTypeList must therefore match the four positions handled there.
        mTypesDeal = new ConfigTypesDeal();
        mTabTitles = mTypesDeal.getTradeTypeList();
        mAdapter = new ViewPagerAdapter(mFragmentManager, mTabTitles, new ViewPagerAdapter.ShowFragmentListener() {
            @Override
            public PushMsgTabFragment showFragment(String title, int position) {
                return getFragment(position);
            }
        });
        // 设置视图
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The off-screen limit equals the tab count, so the pager keeps every page alive while the
        // user swipes between them.
        mViewPager.setOffscreenPageLimit(mTabTitles.getDataCount());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.e("MainTradeFragment onPageSelected " + position);
                // Positions 0 to 3 each report their own event name. Any other position reports
                // nothing but still goes through the refresh below.
                if(position == 0){
                    UmengUtils.event("Trade_Position");
                }else if(position == 1){
                    UmengUtils.event("Trade_Pending");
                }
                else if(position == 2){
                    UmengUtils.event("Trade_Close");
                }
                else if(position == 3){
                    UmengUtils.event("Trade_More");
                }
                // A swipe or tab tap makes the new page current and refreshes it right away, so
                // the pending refresh flag from showFragment is dropped. The closing records page
                // uses autoRefresh instead.
                mCurrentFragment = getFragment(position);
                mRefreshList = false;
                if (mCurrentFragment != null && mCurrentFragment instanceof SubFragment) {
                    ((SubFragment) mCurrentFragment).refreshViewData();
                }else if(mCurrentFragment != null && mCurrentFragment == mClosingRecordsFragment){
                    //刷新交易记录界面
                    mClosingRecordsFragment.autoRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens the tab taken from the arguments, then clears mShowFragment. The first
        // onHiddenChanged(false) therefore takes the branch that always refreshes the current
        // page.
        showFragment(mCurrentTag);
        mShowFragment = false;
    }

    // 显示某一页
    public void showFragment(String tag) {
        // Raises both flags before moving the pager. Example: with the pager on page 0,
        // showFragment(TAB_PENDING_TYPE) moves it to page 1, onPageSelected refreshes the pending
        // page and clears mRefreshList, and the next onHiddenChanged(false) skips a second
        // refresh. An unknown tag leaves the pager and mCurrentFragment unchanged.
        Logger.i("MainTradeFragment changeViews " + tag);
        mShowFragment = true;
        mRefreshList = true;
        mCurrentTag = tag;
        if (tag.equals(ConfigType.TAB_POSITION_TYPE)) {
            mViewPager.setCurrentItem(0);
            // Assigns the cached page, which is still null if it has not been created yet. In that
            // case getFragment fills mCurrentFragment later, because mCurrentTag was set above.
            mCurrentFragment = mPositionFragment;
        }else if (tag.equals(ConfigType.TAB_PENDING_TYPE)) {
            mViewPager.setCurrentItem(1);
            mCurrentFragment = mPendingFragment;
        } else if (tag.equals(ConfigType.TAB_CLOSINGRECORDS_TYPE)) {
            mViewPager.setCurrentItem(2);
            mCurrentFragment = mClosingRecordsFragment;
        }else if (tag.equals(ConfigType.TAB_TRADE_TYPE_MORE)) {
            mViewPager.setCurrentItem(3);
            mCurrentFragment = mMoreFragment;
        }
    }

    /**
     * Creates the page for a position on its first request and returns the cached one after that.
     * Positions outside 0 to 3 get mCurrentFragment back, which may be null.
     */
    private PushMsgTabFragment getFragment(int position) {
        Logger.i("MainTradeFragment initFragment " + position + ", " + mCurrentTag);
        if (position == 0) {
            if (mPositionFragment == null) {
                mPositionFragment = PositionFragment.newInstance();
            }
            if (mCurrentTag.equals(ConfigType.TAB_POSITION_TYPE)) {
                mCurrentFragment = mPositionFragment;
            }
            return mPositionFragment;
        }else if (position == 1) {
            if (mPendingFragment == null) {
                mPendingFragment = PendingFragment.newInstance();
            }
            if (mCurrentTag.equals(ConfigType.TAB_PENDING_TYPE)) {
                mCurrentFragment = mPendingFragment;
            }
            return mPendingFragment;
        }else if (position == 2) {
            if (mClosingRecordsFragment == null) {
                mClosingRecordsFragment = ClosingRecordsFragment.newInstance();
            }
            if (mCurrentTag.equals(ConfigType.TAB_CLOSINGRECORDS_TYPE)) {
                mCurrentFragment = mClosingRecordsFragment;
            }
            return mClosingRecordsFragment;
        }else if (position == 3) {
            if (mMoreFragment == null) {
                mMoreFragment = MoreFragment.newInstance();
            }
            if (mCurrentTag.equals(ConfigType.TAB_TRADE_TYPE_MORE)) {
                mCurrentFragment = mMoreFragment;
            }
            return mMoreFragment;
        }
        return mCurrentFragment;
    }

    /**
     * 交易界面显示加载界面
     */
    public void onTradeProgressVisible(boolean visible) {
        // mProgress is null before binding and after unbinding, so calls arriving then only log.
        if (mProgress != null) {
            Logger.e("main trade progress is " + visible);
            if (visible) {
                mProgress.setVisibility(View.VISIBLE);
            } else {
                mProgress.setVisibility(View.GONE);
            }
        } else {
            Logger.e("main trade progress is null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAccountView != null) {
            // Only a resume that follows onStop reloads; the first resume skips this because the
            // flag starts false. The flag is not cleared here, so every later resume also reloads
            // until onHiddenChanged(false) clears it.
            if (mRefreshAccount) {
                Logger.e("MainTradeFragment onResume mRefreshAccount");
                // 账户信息
                mAccountView.updateData();
                // 当前界面刷新数据
                if (mCurrentFragment != null && mCurrentFragment instanceof SubFragment) {
                    ((SubFragment) mCurrentFragment).refreshViewData();
                }else if(mCurrentFragment != null && mCurrentFragment == mClosingRecordsFragment){
                    //刷新交易记录界面
                    mClosingRecordsFragment.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mRefreshAccount = true;
    }

    @Override
    public void registerRxBus() {
        // Each event on this RxBus key reloads the account view on the main thread, but only while
        // the fragment is not hidden. The Disposable is handed to bindSubscription.
        Disposable disposablePush = RxBus.getInstance().registertoObservableSticky("6002", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail dataItemDetail) throws Exception {
                        if (mAccountView != null && !isHidden()) {
                            mAccountView.updateData();
                        }
                    }
                });
        bindSubscription(disposablePush);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 显示交易界面
        if (!hidden) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null) {
                baseActivity.setTransparentBar(false);
            }
            // 正在显示的那个
            if (mCurrentFragment != null && mCurrentFragment instanceof SubFragment) {
                // After showFragment, mShowFragment is true. If onPageSelected has already run,
                // mRefreshList is false and nothing refreshes here; otherwise the page refreshes
                // once. Without showFragment, the current page always refreshes.
                if (mShowFragment) {
                    if (mRefreshList) {
                        Logger.e(getClass().getSimpleName() + " onHiddenChanged mShowFragment");
                        ((SubFragment) mCurrentFragment).refreshViewData();
                    }
                    mRefreshList = false;
                } else {
                    Logger.e(getClass().getSimpleName() + " onHiddenChanged mRefreshView");
                    ((SubFragment) mCurrentFragment).refreshViewData();
                }
                mShowFragment = false;
            }
            // 刷新，账户信息
            if (mAccountView != null) {
                Logger.e("MainTradeFragment onHiddenChanged mRefreshAccount");
                // Clearing the flag here stops the next onResume from reloading the account and
                // the page again.
                mRefreshAccount = false;
                mAccountView.updateData();
            }
            // 接收行情数据
            onSendQuote();
        }

    }

    /**
     * Requests quotes for the subscribe codes from DataManager. onHiddenChanged calls this every
     * time the trade screen is shown again.
     */
    @Override
    public void onSendQuote() {
        // 请求订阅数据
        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(0));
    }

    @Override
    public void quoteServerNotice(Boolean notice) {
        super.quoteServerNotice(notice);
        // 服务器通知可用时，刷新数据
        if (notice) {
            // A true notice cancels the ServerConnnectUtil task and refreshes the current page,
            // but only while the fragment is visible. A false notice only reaches the base class.
            ServerConnnectUtil.instance().cancelTask(true);
            if (isVisible()) {
                if (mCurrentFragment != null && mCurrentFragment instanceof SubFragment) {
                    ((SubFragment) mCurrentFragment).refreshViewData();
                }
            }

        }
    }

    // 显示或隐藏加载界面
    public void onProgressVisible(Boolean notice) {
        // The current page receives the negated value, so onProgressVisible(true) here passes
        // false to it. Pages that are not SubFragment receive nothing.
        onTradeProgressVisible(notice);
        if (mCurrentFragment != null && mCurrentFragment instanceof SubFragment) {
            // 取反
            ((SubFragment) mCurrentFragment).onProgressVisible(!notice);
        }
    }
}
