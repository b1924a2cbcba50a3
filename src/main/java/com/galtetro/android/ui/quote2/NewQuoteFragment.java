/*
 * Hosts the quote tab: a title bar that switches between the all-quotes and hot-quotes child
 * fragments, a user info bar for switching accounts, and loading, network-error and server-error
 * overlays. initLayoutView binds views and wires the title bar, and initViewData shows the
 * all-quotes child. RxBus events, server notices and a 30-second timer toggle the overlays from
 * network state, the connection flags in ServerConnnectUtil and DataManager's "15" load state.
 * Children are tracked both in the child FragmentManager and in FragmentsManagerUtil under
 * mCurrentTag. Account switches go through SwitchAccountPresenter and report back through
 * onRequestSuc or onRequestFail.
 */
package com.galtetro.android.ui.quote2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppContances;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.PresenterImpl;
import com.galtetro.android.presenter.SwitchAccountPresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.quote2.view.ServerErrorView;
import com.galtetro.android.ui.quote2.view.UserInfoHBar;
import com.galtetro.android.ui.views.CommonTitleBar;
import com.galtetro.android.utils.ServerConnnectUtil;
import com.galtetro.android.utils.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

import www.com.library.app.FragmentsManagerUtil;
import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.BtnClickListener;
import www.com.library.view.LoadingProgress;

/**
 * 自选行情界面
 */
public class NewQuoteFragment extends PushMsgTabFragment implements PresenterImpl {

    // Views are bound by NewQuoteFragment$$ViewBinder
    CommonTitleBar mTitleBar;
    LoadingProgress mProgress;
    TextView mNetErrorTopView;
    /**
     * Top bar shown when a server link is down but the "15" data has already loaded; it is a plain
     * View because the binder looks it up untyped.
     */
    View mServerErrorTopView;
    /**
     * Full-layout network error, used instead of mNetErrorTopView when the "15" data has not
     * loaded yet.
     */
    TextView mNetErrorLayout;
    /**
     * Full error view, shown only after the load timeout fires with the "15" data still not
     * loaded.
     */
    ServerErrorView mServerErrorView;

    UserInfoHBar mUserinfoBar;

    private QuoteAllFragment mAllFragment;
    private QuoteHotFragment mHotFragment;
    /**
     * Child currently shown; showFragment hides it before showing the next one, and quote, hide
     * and symbol notices are forwarded to it.
     */
    private PushMsgTabFragment mCurrentFragment = null;

    /**
     * Tag of the child being shown or about to be; showFragment checks the child FragmentManager
     * for this tag to decide whether to add.
     */
    private String mCurrentTag = AppContances.TAB_SELF_QUOTE_TAG; //默认加载自选行情界面
    /**
     * Overwritten in initLayoutView from the stored "riseQuote" setting, whose default there is
     * false, and toggled by the second right title button.
     */
    private boolean isRiseType = true;//默认显示涨跌

    /**
     * One Timer per fragment, cancelled in onDestroy. task is non-null only while a timeout is
     * pending, and onProgressVisible uses that to avoid scheduling a second one.
     */
    public Timer timer = new Timer();
    public TimerTask task;
    /**
     * Set by the timeout message and cleared by initTimerTask and the "5005" event; while set, the
     * progress and network-error overlays are left alone.
     */
    protected boolean isTimeOut = false;  //服务器加载超时
    private SwitchAccountPresenter mSwitchPresenter;

    public static NewQuoteFragment newInstance() {
        NewQuoteFragment fragment = new NewQuoteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onAccountNotify() {
        super.onAccountNotify();
        // Refreshes the bar only when the fragment is on screen and its views are bound;
        // onHiddenChanged and the "6002" event also route through here.
        if (isResumed() && !isHidden() && mUserinfoBar != null) {
            mUserinfoBar.updateUserInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // No inflation happens here; the view returned is the base class's mRootView.
        return mRootView;
    }

    @Override
    protected void initLayoutView() {
        ButterKnife.bind(this, mRootView);
        BaseActivity mActivity = (BaseActivity) getActivity();
        if (mActivity != null) {
            mActivity.setTransparentBar(false);
        }

        // A no-op listener makes the progress view consume clicks, so touches don't fall through
        // to the list beneath it.
        mProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截事件,避免点击穿透
            }
        });

        // Shows the spinner and, if the "15" data is not loaded yet, starts the 30-second timeout.
        onProgressVisible(true);

        isRiseType = GTConfig.instance().getBooleanValue("riseQuote", false);
        mTitleBar.setTabBarBackground(R.color.font_light);
        // With the audit function on, the title is plain text, there is no all/hot switch and the
        // user info bar is hidden.
        if (ConfigUtil.instance().hasopenAuditFunction()) {
            mTitleBar.setAppTitle(R.string.main_menu_item_quote);
            mTitleBar.setLeftButtonVisible(false);
            mUserinfoBar.setVisibility(View.GONE);
        } else {
            mTitleBar.setTabLeftResource(R.string.main_menu_item_quote);
            mTitleBar.setTabRightResource(R.string.main_menu_item_hot_quote);
            mTitleBar.mSwitchViewVisibility(View.VISIBLE);
            mTitleBar.mTitleViewVisibility(View.GONE);
            mTitleBar.mSwitchView.setBtnClickListener(new BtnClickListener() {
                @Override
                public void onBtnClick(int viewId) {
                    if (viewId == R.id.main_top_left_tab) {
                        UmengUtils.event("Market_Market");
                        // setRightButton2 is passed true here and false for hot quotes; only
                        // mAllFragment receives setRiseType.
                        mTitleBar.setRightButton2(true);
                        showAllFragment();
                    } else if (viewId == R.id.main_top_right_tab) {
                        UmengUtils.event("Market_HotList");
                        mTitleBar.setRightButton2(false);
                        // Records that the hot tab has been opened; the "REPLY_QUOTE_HOT" event
                        // sets the same flag when it switches tabs.
                        GTConfig.instance().setBooleanValue("hotQuote", true);
                        showHotQuoteFragment();
                    }
                }
            });

            mTitleBar.setLeftResource(R.mipmap.ic2_quote_edit, 0);

            if (isRiseType) {
                mTitleBar.setRightResource2(R.mipmap.a_nav_quote_bs, 0);
            } else {
                mTitleBar.setRightResource2(R.mipmap.a_nav_quote_pa, 0);
            }

            mTitleBar.setRightResource(R.mipmap.ic2_quote_add_self, 0);
            mTitleBar.setBtnClickListener(new BtnClickListener() {
                @Override
                public void onBtnClick(int viewId) {
                    switch (viewId) {
                        case R.id.title_left_btn:
                            UmengUtils.event("Market_Selected_Edit");
                            ActivityManager.showEditOptionalActivity(getActivity(), AppMain.getAppString(R.string.quote_title_edit_product));
                            break;

                        case R.id.title_right_btn:
                            UmengUtils.event("Market_Selected_Add");
                            ActivityManager.showQuoteSelfAddActivity(getActivity());
                            break;

                        case R.id.title_right_btn2:
                            // Flips the mode, swaps the icon, pushes the mode to the all-quotes
                            // child if it exists, and persists it under "riseQuote" so the next
                            // initLayoutView restores it.
                            isRiseType = !isRiseType;
                            if (isRiseType) {
                                UmengUtils.event("Market_TypesettingList");
                                mTitleBar.setRightResource2(R.mipmap.a_nav_quote_bs, 0);
                            } else {
                                UmengUtils.event("Market_TypesettingImage");
                                mTitleBar.setRightResource2(R.mipmap.a_nav_quote_pa, 0);
                            }
                            if (mAllFragment != null) {
                                mAllFragment.setRiseType(isRiseType);
                            }
                            GTConfig.instance().setBooleanValue("riseQuote", isRiseType);
                            break;

                        default:
                            break;
                    }
                }
            });
            // Buttons start enabled or greyed according to the "15" load state; the "5005" and
            // "REPLY_SWITCH_ACCOUNT" events call this again.
            setClickView();
        }
        // These run after either branch, so the left and right buttons configured above are set
        // hidden regardless of the audit setting.
        mTitleBar.setLeftButtonVisible(false);
        mTitleBar.setRightButton(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_new_quote;
    }

    @Override
    protected void initViewData() {
        // The all-quotes child is always the first one shown; showAllFragment also sets
        // mCurrentTag, which showFragment depends on.
        showAllFragment();
    }

    @Override
    public void registerRxBus() {
        // Every handler touches views, so each is observed on the main thread; bindSubscription
        // hands the subscription to the base class.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("8005", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isNetWork) throws Exception {
                Logger.e("NewQuoteFragment isNetWork is " + isNetWork);
                // Network back: clear both network-error views, but show the server-error bar if
                // either server link is still down once data has loaded.
                if (isNetWork) {
                    mNetErrorTopView.setVisibility(View.GONE);
                    mNetErrorLayout.setVisibility(View.GONE);

                    if ((!ServerConnnectUtil.instance().isTradeConnect || !ServerConnnectUtil.instance().isQuoteConnect)) {
                        if (DataManager.instance().getLoadDataState("15")) {
                            mServerErrorTopView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Network lost before the timeout: stop the timer and pick the top bar when
                    // data is already loaded, else the full-layout error. After a timeout, the
                    // server error view is left in place.
                    if (!isTimeOut) {
                        cancelTask();
                        if (DataManager.instance().getLoadDataState("15")) {
                            mNetErrorTopView.setVisibility(View.VISIBLE);
                            mNetErrorLayout.setVisibility(View.GONE);
                            mServerErrorTopView.setVisibility(View.GONE);
                        } else {
                            mNetErrorTopView.setVisibility(View.GONE);
                            mNetErrorLayout.setVisibility(View.VISIBLE);
                            mServerErrorTopView.setVisibility(View.GONE);
                        }
                        mServerErrorView.setVisibility(View.GONE);
                    }
                    // The spinner is hidden on any loss of network, whether or not the timeout has
                    // fired.
                    mProgress.setVisibility(View.GONE);
                }
            }
        }));

        bindSubscription(RxBus.getInstance().registertoObservableSticky("5005", Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                // Hides the spinner only if the "15" data is loaded or the network is down.
                // Otherwise it stays visible unless a timeout was already flagged, because
                // isTimeOut is cleared only afterwards.
                onProgressVisible(false);
                setClickView();
                isTimeOut = false;
                cancelTask();
                // Network-error views are cleared only when the network is actually up, so an
                // offline error survives this event.
                if (NetworkMonitor.hasNetWorkNoToast()) {
                    mNetErrorTopView.setVisibility(View.GONE);
                    mNetErrorLayout.setVisibility(View.GONE);
                }
                mServerErrorView.setVisibility(View.GONE);
            }
        }));

        bindSubscription(RxBus.getInstance().registertoObservableSticky("6002", DataItemDetail.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DataItemDetail>() {
            @Override
            public void accept(DataItemDetail bundle) throws Exception {
                onAccountNotify();
            }
        }));

        bindSubscription(RxBus.getInstance().registertoObservableSticky("REPLY_SWITCH_ACCOUNT", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean bundle) throws Exception {
                // After an account-switch reply, the shown child refreshes its symbols and the
                // title buttons are re-evaluated against the current load state.
                if (mCurrentFragment != null) {
                    mCurrentFragment.onSymbolNotify();
                }
                setClickView();
            }
        }));

        bindSubscription(RxBus.getInstance().registertoObservableSticky("REPLY_QUOTE_HOT", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean bundle) throws Exception {
                // Same effect as tapping the hot tab, with the tab checked programmatically and no
                // analytics event.
                mTitleBar.mSwitchView.checkedButton(R.id.main_top_right_tab);
                mTitleBar.setRightButton2(false);
                GTConfig.instance().setBooleanValue("hotQuote", true);
                showHotQuoteFragment();
            }
        }));
    }

    /**
     * Enables both title buttons with the normal nav colors once the "15" data is loaded;
     * otherwise disables them and paints both color states with color_h.
     */
    private void setClickView() {
        if (DataManager.instance().getLoadDataState("15")) {
            mTitleBar.mLeftBtn.setClickable(true);
            mTitleBar.mRightBtn.setClickable(true);
            mTitleBar.mLeftBtn.setColorValue(ContextCompat.getColor(getActivity(), R.color.color_nav_font), ContextCompat.getColor(getActivity(), R.color.color_nav_font_p));
            mTitleBar.mRightBtn.setColorValue(ContextCompat.getColor(getActivity(), R.color.color_nav_font), ContextCompat.getColor(getActivity(), R.color.color_nav_font_p));
        } else {
            mTitleBar.mLeftBtn.setClickable(false);
            mTitleBar.mRightBtn.setClickable(false);
            mTitleBar.mLeftBtn.setColorValue(ContextCompat.getColor(getActivity(), R.color.color_h), ContextCompat.getColor(getActivity(), R.color.color_h));
            mTitleBar.mRightBtn.setColorValue(ContextCompat.getColor(getActivity(), R.color.color_h), ContextCompat.getColor(getActivity(), R.color.color_h));
        }
    }

    /**
     * Uses the looper of the thread that constructs the fragment. The TimerTask runs on the Timer
     * thread and posts here, so the view changes happen on that looper.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                //	执行Task所要做的事
                if (msg.what == 1) {
                    Logger.e("NewQuoteFragment 服务器加载数据超时！");
                    // Marks the timeout and drops the task. If the "15" data still hasn't loaded,
                    // the full server error view replaces the spinner and network errors;
                    // otherwise that view is hidden.
                    isTimeOut = true;
                    cancelTask();
                    if (!DataManager.instance().getLoadDataState("15")) {
                        mServerErrorView.setVisibility(View.VISIBLE);
                        mNetErrorTopView.setVisibility(View.GONE);
                        mNetErrorLayout.setVisibility(View.GONE);
                        mProgress.setVisibility(View.GONE);
                    } else {
                        mServerErrorView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                Logger.e("服务器加载数据异常！", e);
            }
        }
    };

    public void initTimerTask() {
        try {
            // Reset first, so onProgressVisible and the network handler treat the new wait as not
            // timed out.
            isTimeOut = false;
            Logger.e("NewQuoteFragment 初始化定时器 is ");
            task = new TimerTask() {

                @Override
                public void run() {
                    // 需要做的事:发送消息
                    handler.sendEmptyMessage(1);
                }
            };
            // Fires once after 30000 ms (30 s); calling cancelTask before then prevents the
            // message.
            timer.schedule(task, 30000L);
        } catch (Exception e) {
            Logger.e("初始化定时任务异常！", e);
        }
    }

    /**
     * Cancelling and nulling task lets onProgressVisible schedule a fresh timeout later. It
     * neither cancels the Timer itself nor removes a message already posted.
     */
    public void cancelTask() {

        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * 自选行情切换真实账户
     */
    public void switchToReal(View v) {
        // Does nothing without network. The presenter is created for any account type, but only
        // type 2 triggers a switch, to 1.
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }

        mSwitchPresenter = new SwitchAccountPresenter(getActivity(), this, ConfigType.TAB_HOME_TAG);
        if (GTConfig.instance().getAccountType() == 2) {
            mSwitchPresenter.AccAccountSwitch(1, "from_quote");
        }
    }

    public void showAllFragment() {
        mCurrentTag = AppContances.TAB_ALL_QUOTE_TAG;
        // Reuses the instance registered in FragmentsManagerUtil under the tag, creating and
        // registering one only on first use.
        mAllFragment = (QuoteAllFragment) FragmentsManagerUtil.instance().getFragmentbyTag(getActivity(), mCurrentTag);
        if (mAllFragment == null) {
            mAllFragment = QuoteAllFragment.newInstance();
            FragmentsManagerUtil.instance().addPushMsgTabFragment(getActivity(), mAllFragment, mCurrentTag);
        }

        showFragment(mAllFragment);
    }

    public void showHotQuoteFragment() {
        mCurrentTag = AppContances.TAB_HOT_QUOTE_TAG;
        mHotFragment = (QuoteHotFragment) FragmentsManagerUtil.instance().getFragmentbyTag(getActivity(), mCurrentTag);
        if (mHotFragment == null) {
            mHotFragment = QuoteHotFragment.newInstance();
            Bundle bundle = new Bundle();
            mHotFragment.setArguments(bundle);
            FragmentsManagerUtil.instance().addPushMsgTabFragment(getActivity(), mHotFragment, mCurrentTag);
        }

        showFragment(mHotFragment);
    }

    /**
     * Callers must set mCurrentTag to mFragment's tag first, because the add check looks that tag
     * up. Example: switching from all to hot, the hot tag is not yet in the child manager, so hot
     * is added, all is hidden, and hot is shown and becomes mCurrentFragment.
     */
    public void showFragment(PushMsgTabFragment mFragment) {
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (mFragmentManager.findFragmentByTag(mCurrentTag) == null) {
            mFragmentTransaction.add(R.id.contentFragment, mFragment, mCurrentTag);
        }
        if (mCurrentFragment != null) {
            mFragmentTransaction.hide(mCurrentFragment);
        }
        mFragmentTransaction.show(mFragment);
        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // though the change may then be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();
        mCurrentFragment = mFragment;
        // Keeps FragmentsManagerUtil's record of the shown child in step with this fragment's.
        FragmentsManagerUtil.instance().setCurrentFragment(getActivity(), mCurrentFragment);
    }

    /**
     * Uses mFragmentManager, which showFragment assigns, so a child must have been shown first.
     * Both children are removed in one transaction and dropped from the registry; mCurrentFragment
     * is not reset.
     */
    public void removeFragment() {
        mFragmentTransaction = mFragmentManager.beginTransaction();

        //移除所有的Fragment对象
        if (mAllFragment != null) {
            mFragmentTransaction.remove(mAllFragment);
            FragmentsManagerUtil.instance().removeFragmentbyTag(getActivity(), AppContances.TAB_ALL_QUOTE_TAG);
            mAllFragment = null;
        }
        if (mHotFragment != null) {
            mFragmentTransaction.remove(mHotFragment);
            FragmentsManagerUtil.instance().removeFragmentbyTag(getActivity(), AppContances.TAB_HOT_QUOTE_TAG);
            mHotFragment = null;
        }

        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 显示内容加载进度
     */
    public void onProgressVisible(Boolean visible) {

        // Only logs until the views are bound.
        if (mProgress != null) {
            Logger.e("NewQuoteFragment progress is " + visible);
            if (visible) {
                // A timeout is scheduled only when none is pending and the "15" data isn't loaded,
                // so repeated calls don't stack timers.
                if (task == null && !DataManager.instance().getLoadDataState("15")) {
                    initTimerTask();
                }

                //如果超时则不显示进度加载
                if (!isTimeOut) {
                    mProgress.setVisibility(View.VISIBLE);
                    mNetErrorTopView.setVisibility(View.GONE);
                    mNetErrorLayout.setVisibility(View.GONE);
                    mServerErrorView.setVisibility(View.GONE);

                    // Even while loading, a server link being down after data has loaded shows the
                    // top server-error bar.
                    if ((!ServerConnnectUtil.instance().isTradeConnect || !ServerConnnectUtil.instance().isQuoteConnect)) {
                        if (DataManager.instance().getLoadDataState("15")) {
                            mServerErrorTopView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Hiding: the spinner goes once data is loaded or the network is down. With the
                // network up, data missing and no timeout, it stays visible.
                if (DataManager.instance().getLoadDataState("15") || !NetworkMonitor.hasNetWorkNoToast()) {
                    mProgress.setVisibility(View.GONE);
                } else if (!isTimeOut) {
                    mProgress.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Logger.e("NewQuoteFragment progress is null");
        }
    }

    @Override
    public void onSendQuote() {
        // Forwards the quote request to whichever child is shown; nothing happens before
        // showFragment has run.
        if (mCurrentFragment != null) {
            mCurrentFragment.onSendQuote();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are reattached on every resume along with initData. Both switch through a new
        // SwitchAccountPresenter under TAB_QUOTE_TAG and skip the switch when offline.
        if (mUserinfoBar != null) {
            mUserinfoBar.initData();
            mUserinfoBar.setAccountChangeViewClickListener(new UserInfoHBar.AccountChangeViewClickListener() {
                @Override
                public void onViewClick(int position) {
                    if (!NetworkMonitor.hasNetWork()) {
                        return;
                    }
                    mSwitchPresenter = new SwitchAccountPresenter(getActivity(), NewQuoteFragment.this, ConfigType.TAB_QUOTE_TAG);
                    mSwitchPresenter.AccAccountSwitch(position, "from_quote");
                }
            });
            mUserinfoBar.setBtnClickListener(new BtnClickListener() {
                @Override
                public void onBtnClick(int viewStatus) {

                    if (!NetworkMonitor.hasNetWork()) {
                        return;
                    }

                    mSwitchPresenter = new SwitchAccountPresenter(getActivity(), NewQuoteFragment.this, ConfigType.TAB_QUOTE_TAG);
                    // The bar's button always targets account 1 with source "from_need_login",
                    // unlike the position-based switch above.
                    mSwitchPresenter.AccAccountSwitch(1, "from_need_login");
                }
            });
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the status bar is set non-transparent as in initLayoutView. The hidden
        // state then goes to the current child, and onAccountNotify refreshes the bar, which acts
        // only when not hidden.
        if (!hidden) {
            BaseActivity mActivity = (BaseActivity) getActivity();
            if (mActivity != null) {
                mActivity.setTransparentBar(false);
            }
        }

        if (mCurrentFragment != null) {
            mCurrentFragment.onHiddenChanged(hidden);
        }

        onAccountNotify();
    }

    @Override
    public void quoteServerNotice(Boolean quoteConnectState) {
        if (quoteConnectState) {
            // Quote link up: stop ServerConnnectUtil's pending task, and resend quotes only if
            // this fragment is visible and the child is resumed. The bar is cleared only when the
            // trade link is also up.
            ServerConnnectUtil.instance().cancelTask(true);
            if (isVisible() && mCurrentFragment != null && mCurrentFragment.isResumed()) {
                mCurrentFragment.onSendQuote();
            }

            if (ServerConnnectUtil.instance().isTradeConnect && mServerErrorTopView != null) {
                mServerErrorTopView.setVisibility(View.GONE);
            }
        } else {
            // Link down: the bar is shown only after data has loaded and while the network is up.
            if (DataManager.instance().getLoadDataState("15") && NetworkMonitor.hasNetWork()) {
                if (mServerErrorTopView != null) {
                    mServerErrorTopView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void tradeServerNotice(Boolean tradeConnectState) {
        if (tradeConnectState) {
            // Mirrors quoteServerNotice: the bar clears only when both links are up.
            if (ServerConnnectUtil.instance().isQuoteConnect && mServerErrorTopView != null) {
                mServerErrorTopView.setVisibility(View.GONE);
            }
        } else {
            if (DataManager.instance().getLoadDataState("15") && NetworkMonitor.hasNetWork()) {
                if (mServerErrorTopView != null) {
                    mServerErrorTopView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onRequestSuc(Object obj) {
        // Ignored unless visible; a result arriving while hidden also leaves mSwitchPresenter in
        // place.
        if (!isVisible()) return;
        MainActivity mActivity = (MainActivity) getActivity();
        if (mActivity != null) {
            mActivity.hideLoading();
            // This is MainActivity's removeFragment, keyed by TAB_QUOTE_TAG, not this class's
            // method.
            mActivity.removeFragment(ConfigType.TAB_QUOTE_TAG);
        } else {
            Logger.e("切换账号 getActivity() is null");
        }

        if (mUserinfoBar != null) {
            mUserinfoBar.refreshView();
            onAccountNotify();
        }

        AppTerminal.instance().setLoginView(0);

        // The presenter is cleared and released after each completed switch, so each switch click
        // builds a new one.
        if (mSwitchPresenter != null) {
            mSwitchPresenter.clearData();
            mSwitchPresenter = null;
        }
    }

    @Override
    public void onRequestFail(int code) {
        BaseActivity mActivity = (BaseActivity) getActivity();
        if (mActivity != null) {
            mActivity.hideLoading();
            // Codes 1 and 34 only hide the loading indicator; returning here skips the dialog and
            // the password and presenter cleanup below.
            if (code == 1 || code == 34) {
                return;
            }
            // Codes 1100 to 1199 show the no-response text with the code appended, e.g. 1105 gives
            // that text followed by "1105". Any other code is looked up by its decimal text in the
            // error config.
            PopupConfirmDialog mPopupConfirm = PopupConfirmDialog.newInstance(mActivity, code >= 1100 && code < 1200 ? AppMain.getAppString(R.string.error_server_no_response) + code : ConfigUtil.instance().getErrorConfigObject().optString(code + ""), new BtnClickListener() {
                @Override
                public void onBtnClick(int viewStatus) {
                    // Confirming resets both server states and the phone login, then returns to
                    // login; setCancelable(false) leaves confirming as the way out.
                    ServerConnnectUtil.instance().setQuoteState(false);
                    ServerConnnectUtil.instance().setTradeState(false);
                    GTConfig.instance().isPhoneLogin = false;
                    GTConfig.instance().mCurLoginPhone = "";
                    ActivityManager.backLogin(mActivity, true, ConfigType.TAB_QUOTE_TAG);
                }
            });
            mPopupConfirm.setCancelable(false);
            mPopupConfirm.show();
        }
        // Runs even when the activity is gone, unless the early return above was taken.
        GTConfig.instance().mUserPwd = "";
        if (mSwitchPresenter != null) {
            mSwitchPresenter.clearData();
            mSwitchPresenter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending task, stops the Timer thread and removes any queued timeout message,
        // so the handler no longer updates views after destruction.
        cancelTask();
        timer.cancel();
        if (handler != null) {
            handler.removeMessages(1);
        }
    }
}
