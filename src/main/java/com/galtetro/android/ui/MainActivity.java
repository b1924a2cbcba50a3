/*
 * Runs the app's main screen: a bottom bar of five tabs (home, quotes, trade, news, mine). Each
 * tab's fragment is created on first use, kept by tag in FragmentsManagerUtil and brought forward
 * with showFragment. On start it acts on the launch intent (settings, auto-login with a version
 * check, or a bulletin), runs any pending post-login action or stored app target, and asks
 * AppTerminal for customer info. The reply comes back on the RxBus, matched by sequence number,
 * and it sets the real-account flag and decides whether the CMS pop-up ad may show. An update
 * dialog blocks that ad. Bus events are relayed to whichever tab fragments exist.
 */
package com.galtetro.android.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.action.BaiduAction;
import com.gwtsz.android.rxbus.RxBus;
import com.gwtsz.chart.output.utils.GTTKDataManager;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.CheckVersionResp;
import com.galtetro.android.http.bean.CmsConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.HomePresenter;
import com.galtetro.android.presenter.HttpPresenter;
import com.galtetro.android.presenter.LoginPresenter;
import com.galtetro.android.presenter.PresenterImpl;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.dialog.PopupDoubleBtnDialog;
import com.galtetro.android.ui.news.MainNewsFragment;
import com.galtetro.android.ui.newui.HomeFragment;
import com.galtetro.android.ui.positions.MainTradeFragment;
import com.galtetro.android.ui.positions.TradeLoginFragment;
import com.galtetro.android.ui.quote2.NewQuoteFragment;
import com.galtetro.android.ui.system.AppSystemFragment;
import com.galtetro.android.ui.views.HomeAdDialog;
import com.galtetro.android.ui.views.UpdateDialog;
import com.galtetro.android.utils.ToastUtils;
import com.galtetro.android.utils.UmengUtils;
import com.galtetro.android.utils.permissions.PermissionsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import www.com.library.app.FragmentsManagerUtil;
import www.com.library.app.Logger;
import www.com.library.app.ObjectSessionStore;
import www.com.library.interfaces.ReqCallBack;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DeviceUtil;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.PermissionUtil;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements PresenterImpl, EasyPermissions.PermissionCallbacks {

    /**
     * These fields are package-level rather than private so that MainActivity$$ViewBinder can
     * assign them and clear them again on unbind.
     */
    LinearLayout lottieHome;
    ImageView ivHome;
    TextView tvHome;
    LinearLayout lottieMarket;
    ImageView ivMarket;
    TextView tvMarket;
    LinearLayout lottieTrade;
    ImageView ivTrade;
    TextView tvTrade;
    LinearLayout lottieNews;
    ImageView ivNews;
    TextView tvNews;
    LinearLayout lottieMine;
    ImageView ivMine;
    TextView tvMine;

    /**
     * Handles the pop-up ad data. It is created in initViewData and used by onResume and
     * refreshHomeAds, and onResume checks it for null before use.
     */
    private HomePresenter homePresenter;
    /**
     * Cached tab fragments. Each show method refreshes its own field, and removeFragment nulls the
     * ones that are not in use so the next show builds a fresh instance.
     */
    private HomeFragment mHomeUrlFragment = null;
    private NewQuoteFragment mQuoteFragment = null;
    private MainTradeFragment mTradeFragment = null;
    private TradeLoginFragment mTradeLoginFragment = null;
    private MainNewsFragment mNewFragment = null;
    private AppSystemFragment mSysFragment = null;
    private PopupDoubleBtnDialog mExitDialog = null;
    private int mainNum = 0; //开启多个main的时候，区分不同的key
    private int mHomeRefresh = 0;
    private LoginPresenter mPresenter;
    private HttpPresenter mHttpPresenter;
    HomeAdDialog homeAdDialog;
    UpdateDialog uploadDialog;
    /**
     * These hold the sequence numbers of the latest getCustomerInfo and getCustomerFileStatus
     * requests. A bus reply is acted on only when its iNotification value equals the stored
     * number.
     */
    private int mCustomInfoSeq = 0;
    private int mCustomFileStatuSeq = 0;
    private boolean isActiviceUser = false; //是否是实盘手机号
    /**
     * Set to 1 when the user accepts the update dialog. onPermissionGranted2 starts the download
     * only in that state, so other permission results pass through without effect.
     */
    public int requestPermissionTag = 0;
    /**
     * Both permissions are checked by requestPermission2 before the update download starts, using
     * EasyPermissions with request code 1.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private PermissionUtil mIMEIPermission;
    private PermissionUtil mContactPermission;

    /**
     * 构造方法
     */
    public MainActivity() {
        super();
        Logger.e("MainActivity is new ");
        // Looks up the instance stored under the current counter value and finishes it, so a new
        // main screen replaces the previous one. For example, with the counter at 2 the key is
        // "MainActivity2". That activity is finished, the counter becomes 3, and this instance is
        // stored as "MainActivity3". getClass() gives the runtime class, so a subclass builds keys
        // from its own simple name.
        MainActivity preViewActivity = (MainActivity) ObjectSessionStore.getObject(getClass().getSimpleName() + GTSDataListener.mainNum);
        if (preViewActivity != null) {
            Logger.e("MainActivity is finish ");
            preViewActivity.finish();
        }
        mExitDialog = null;
        GTSDataListener.mainNum++;
        mainNum = GTSDataListener.mainNum;
        // onDestroy removes this key again, so a later instance finds nothing to finish once this
        // one is gone.
        ObjectSessionStore.setObject(getClass().getSimpleName() + mainNum, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GTConfig.instance().setBooleanValue("userfirst", true);
        // The null argument is never read. The override further down ignores its listener and
        // always runs requestPermissions.
        requestPermission(null);
    }

    @Override
    protected void initLayoutView() {
        // With no extras at all, none of these branches run, so there is no auto-login and no
        // version check. When other extras exist but "where" does not, getIntExtra returns 0 and
        // the login path runs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            GTConfig.instance().hasNotify = false;
            mCurrentTag = getIntent().getStringExtra("mCurTag");
            int where = getIntent().getIntExtra("where", 0);
            // A value of 16 only opens the settings screen. Values 0 and 15 log in and check the
            // version. Any other value does nothing inside this block.
            if (where == 16) {
                ActivityManager.showSettingActivity(MainActivity.this, ConfigType.SYSTEM_SETTING_TAG,
                        AppMain.getAppString(R.string.main_menu_item_my), AppMain.getAppString(R.string.system_set_up));
            } else if (where == 0 || where == 15) {
                mPresenter = new LoginPresenter(this);
                mPresenter.setPresenterImpl(this);
                //登陆
                if (!NetworkMonitor.hasNetWork()) {
                    // When there is no connection, the terminal is marked offline before autoLogin
                    // runs.
                    AppTerminal.instance().setNetWorkState(0, false);
                }
                mPresenter.autoLogin();
                // hasNotify is cleared above for every launch with extras and is set again only on
                // this login path.
                GTConfig.instance().hasNotify = true;
                mHttpPresenter = new HttpPresenter();
                mHttpPresenter.AppVersionCheck(MainActivity.this, new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result) {
                        String responseResult = result.toString();
                        CheckVersionResp checkVersionBean = null;
                        try {
                            checkVersionBean = JsonUtils.fromJson(responseResult, CheckVersionResp.class);
                            if (checkVersionBean.getCode() == 0) {
                                if (checkVersionBean.getData() != null) {
                                    // An update is offered only when the reply code is 0, data is
                                    // present, forceStatus is not -1 and upAddress is non-empty
                                    // and starts with "http" (which also covers https). Any parse
                                    // failure or null in this chain is caught and printed, and
                                    // then no dialog appears.
                                    if (checkVersionBean.getData().getForceStatus() != -1 && !TextUtils.isEmpty(checkVersionBean.getData().getUpAddress())
                                            && checkVersionBean.getData().getUpAddress().startsWith("http")) {
                                        Logger.d("-------需要升级-------");
                                        updateVersion(checkVersionBean.getData());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        Logger.i("responseResult：11" + errorMsg);
                    }
                });
                // Only launch code 15 with a nonzero mDataId opens the bulletin detail. The type,
                // language and title also come from the same intent.
                if (where == 15 && getIntent().getIntExtra("mDataId", 0) != 0) {
                    ActivityManager.showBulletinDetailActivity(MainActivity.this, AppMain.getAppString(R.string.system_notice_detail),
                            getIntent().getIntExtra("mDataId", 0), getIntent().getStringExtra("type"),
                            getIntent().getStringExtra("language"), getIntent().getStringExtra("title"));
                }
            }
        }
        RxBus.getInstance().post("REPLY_HUAWEI_NOTIFICATION", true);
        GTConfig.instance().hasShowMain = true;
        Logger.e("分辨率width = " + DeviceUtil.instance().getScreenPixelsWidth(this)
                + ", height = " + DeviceUtil.instance().getScreenPixelsHeight(this)
                + ", desity = " + DeviceUtil.instance().getScreenDensity(this));
        // The reply listener is registered before the request is sent, so a fast reply posted on
        // the bus is not missed.
        registerCustomerFileStatus();
        requestCustomInfo();


    }

    private void requestCustomInfo() {
        Log.i("main test", "requestCustomInfo");
        // The post-increment takes the shared counter's current value and then advances it, so
        // each request gets its own number. addSeqList records that number together with the
        // request name.
        mCustomInfoSeq = GTSDataListener.curSeq++;
        GTSDataListener.instance().addSeqList(mCustomInfoSeq + "", "get_CustomerInfo");
        AppTerminal.instance().NormalReqConfigSvr("getCustomerInfo", "", mCustomInfoSeq);
    }

    private void registerCustomerFileStatus() {
        Log.i("main test", "registerStatus");
        // observeOn moves the handling onto the main thread, where validateCustomerInfo may go on
        // to show the pop-up ad dialog.
        bindSubscription(RxBus.getInstance().register("REPLY_GET_CUSTOMERINFO", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {

                    @Override
                    public void accept(Bundle rspBundle) throws Exception {
                        // Other replies can arrive under the same bus name. Only the one carrying
                        // this activity's latest request number is processed, and stale or foreign
                        // replies are ignored.
                        if (mCustomInfoSeq == rspBundle.getInt("iNotification")) {
                            String customerInfo = rspBundle.getString("strObject");
                            Logger.e("CustomerInfo：" + customerInfo);
                            Log.i("main test customerInfo:", String.valueOf(customerInfo));
                            validateCustomerInfo(customerInfo);
                        }
                    }
                })
        );
    }


    /**
     * 获取用户的客户信息文件状态
     */
    public void requestCustomerFileStatus() {
        // Uses the same numbering scheme as requestCustomInfo, and the number is kept in
        // mCustomFileStatuSeq.
        mCustomFileStatuSeq = GTSDataListener.curSeq++;
        GTSDataListener.instance().addSeqList(mCustomFileStatuSeq + "", "get_CustomerFileStatus");
        AppTerminal.instance().NormalReqConfigSvr("getCustomerFileStatus", "", mCustomFileStatuSeq);
    }


    /**
     * 验证客户信息是否有认证账户的实盘账户
     *
     * @param customerInfo
     */
    private void validateCustomerInfo(String customerInfo) {

        // The file-status request is sent for every matched reply, before any parsing and even
        // when the info is empty.
        this.requestCustomerFileStatus();
        // An empty reply stops here without calling parseCms, so no pop-up ad is tried in that
        // case.
        if (!TextUtils.isEmpty(customerInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(customerInfo);
                // getString throws when "code" is absent. That lands in the catch block, which
                // still calls parseCms.
                String code = jsonObject.getString("code");
                if ("SUCCESS".equals(code)) {
                    JSONObject resultObj1 = jsonObject.optJSONObject("result");
                    if (resultObj1 != null) {
                        JSONObject resultObj2 = resultObj1.optJSONObject("result");
                        if (resultObj2 != null) {
                            // The path read is result, then result again, then accountGroupMap,
                            // then GTS2, then accountStatusCode. If any level is missing,
                            // isActiviceUser and the saved value keep their previous state.
                            JSONObject accountGroupMapObj = resultObj2.optJSONObject("accountGroupMap");
                            if (accountGroupMapObj != null) {
                                JSONObject accountGroupObject = accountGroupMapObj.optJSONObject("GTS2");
                                if (accountGroupObject != null) {
                                    String accountStatusCode = accountGroupObject.optString("accountStatusCode");
                                    // optString returns "" for a missing key, so an absent status
                                    // counts as not "A" and saves "N". The key is the current user
                                    // name followed by "real_Type"; for user "abc" it is
                                    // "abcreal_Type".
                                    if (accountStatusCode.equals("A")) {
                                        //实盘是认证账户
                                        isActiviceUser = true;
                                        //记录全局实盘是认证用户
                                        GTConfig.instance().saveStringValue(GTConfig.instance().mCurName + "real_Type", "A");
                                    } else {
                                        isActiviceUser = false;
                                        GTConfig.instance().saveStringValue(GTConfig.instance().mCurName + "real_Type", "N");
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs for every reply that parses, whatever its code, so the ad check does not
                // depend on the account status result.
                parseCms();
            } catch (JSONException e) {
                parseCms();
                Logger.e(e);
            }
        }
    }

    /**
     * 版本升级
     **/
    private void updateVersion(CheckVersionResp.DataBean versionBean) {
        // Only a forceStatus of 1 makes the update forced. Any other value that reaches here (the
        // caller already rules out -1) gives an optional update.
        boolean shouldUpgrade = versionBean.getForceStatus() == 1;
        uploadDialog = new UpdateDialog.Builder(MainActivity.this)
                .setIsForce(shouldUpgrade)//是否强制升级
                .setDownloadUrl(versionBean.getUpAddress())
                .setTitles(getString(R.string.app_upgrade_find))
                .setContent(versionBean.getVersionDes())
                .setOnNegativeButton(new UpdateDialog.OnNegativeListener() {
                    @Override
                    public void onNegative() {
                    }
                })
                .setPositiveButton(new UpdateDialog.OnPositiveListener() {
                    @Override
                    public void onPositve() {
                        // The tag is set before permissions are asked for, because
                        // onPermissionGranted2 is shared with the other permission results and
                        // uses this tag to know it should download.
                        requestPermissionTag = 1;
                        requestPermission2();
                    }
                })
                .build();
        // Any pop-up ad is dismissed so the update dialog is the one left showing. parseCms also
        // refuses to show an ad once uploadDialog has been set.
        uploadDialog.show();
        if (homeAdDialog != null) {
            homeAdDialog.dismiss();
        }
    }

    @Override
    protected void initViewData() {
        // Created before setTabFragment and before anything that handles pop-up ads.
        homePresenter = new HomePresenter(this);
        // mCurrentTag may hold the intent's "mCurTag". A null or empty value falls back to the
        // quote tab, and an empty inner tag is passed on.
        setTabFragment(mCurrentTag, "");
        actionAfterLogin();
        AccountManager.getInstance().prepareForDeposit();
    }

    private void actionAfterLogin() {
        if (!TextUtils.isEmpty(AppMain.getApp().actionAfterLogin)) {
            // The three account or product actions wait 1000 ms on a Handler of the current thread
            // before they run. Any other action runs immediately. In both cases the stored action
            // is then cleared, so it runs only once.
            if (AppMain.getApp().actionAfterLogin.contains("gotoProduct") || AppMain.getApp().actionAfterLogin.contains("gotoRealAccount") || AppMain.getApp().actionAfterLogin.contains("gotoDemoAccount")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CmsManager.getInstance().handleAction(MainActivity.this, AppMain.getApp().actionAfterLogin);
                        AppMain.getApp().actionAfterLogin = "";
                    }
                }, 1000);
            } else {
                CmsManager.getInstance().handleAction(MainActivity.this, AppMain.getApp().actionAfterLogin);
                AppMain.getApp().actionAfterLogin = "";
            }
            // Returning here leaves the stored appGo, title and url untouched, so they stay for a
            // later call.
            return;
        }
        String appGo = GTConfig.instance().getAppGo().trim();
        String title = GTConfig.instance().getTitle().trim();
        String url = GTConfig.instance().getUrl().trim();
        // A url with no appGo opens a web page titled with the stored title, with the back flag
        // set to false.
        if (TextUtils.isEmpty(appGo) && !TextUtils.isEmpty(url)) {
            DataItemDetail mItemDate = new DataItemDetail();
            mItemDate.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, url);
            mItemDate.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, false);
            mItemDate.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, title);
            ActivityManager.showWebPageActivity(MainActivity.this, mItemDate, AppMain.getAppString(R.string.btn_back));
        } else if (!TextUtils.isEmpty(appGo)) {
            if (appGo.equals("appGoQuote")) {
                showQuoteFragment();
            } else {
                // appGo holds parts separated by "&". For example, "appGoChart&12" splits into
                // "appGoChart" and "12" and opens the chart for id 12, using that product's "Zone"
                // from its tick model. A non-numeric id or a failed lookup is caught and printed.
                // Any other first part does nothing.
                String appGoSplit[] = appGo.split("&");
                List<String> list = Arrays.asList(appGoSplit);
                if (list.get(0).equals("appGoChart") && list.size() >= 2) {
                    try {
                        int id = Integer.parseInt(list.get(1));
                        ActivityManager.showChartActivity(MainActivity.this, id, DataManager.instance().getTickModel(id).getInt("Zone"), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //清除标记
        GTConfig.instance().setUrl("");
        // The three values are cleared after handling, so the same target is not opened again on a
        // later start.
        GTConfig.instance().setTitle("");
        GTConfig.instance().setAppGo("");
    }

    @Override
    public void registerRxBus() {
        // super runs first so the base class's subscriptions are in place. Every handler below is
        // moved to the main thread because it touches fragments or views.
        super.registerRxBus();
        bindSubscription(RxBus.getInstance().register("REPLY_STATUS_PROGRESS", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean visible) throws Exception {
                        onProgressVisible(visible);
                    }
                }));

        // The Boolean payload is ignored. Any event on this name refreshes the message indicator
        // on the mine tab, if that fragment exists.
        bindSubscription(RxBus.getInstance().register("REPLY_RFRESH_MESSAGE", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean visible) throws Exception {
                        messageVisibility();
                    }
                }));

        bindSubscription(RxBus.getInstance().register("REPLY_RFRESH_MELIST", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (mSysFragment != null) {
                            mSysFragment.listRefresh();
                        }
                    }
                }));

        /**刷新广告列表**/
        bindSubscription(RxBus.getInstance().registertoObservableSticky("REPLY_RFRESH_ADS", String.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String adsJson) throws Exception {
                        // refreshHomeAds does nothing once loadedAdsPop is set, so later ad lists
                        // are dropped.
                        refreshHomeAds(adsJson);
                    }
                }));

        // This name and the two below all do the same thing: call onSendQuote on the current
        // fragment, and only while the activity is resumed. A main screen in the background
        // therefore does not react. The bundle content is not read.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (mCurrentFragment != null && isResumed) {
                            mCurrentFragment.onSendQuote();
                        }
                    }
                }));

        bindSubscription(RxBus.getInstance().registertoObservableSticky("2001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (mCurrentFragment != null && isResumed) {
                            mCurrentFragment.onSendQuote();
                        }
                    }
                }));

        bindSubscription(RxBus.getInstance().registertoObservableSticky("4001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (mCurrentFragment != null && isResumed) {
                            mCurrentFragment.onSendQuote();
                        }
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending kick-out shows its dialog on every resume for as long as mHasKickOut stays
        // set.
        if (GTConfig.instance().mHasKickOut) {
            PopupConfirmDialog.getKickOut(this, GTSDataListener.instance().mContent);
        }
        // Pop-up ads are handled from the last cached ad JSON on every resume until loadedAdsPop
        // becomes true.
        if (!GTConfig.instance().loadedAdsPop && homePresenter != null)
            homePresenter.dealPopAdsData(HttpPresenter.mAdsJson);
        if (mCurrentFragment != null && isResumed)
            mCurrentFragment.onSendQuote();
    }

    void onHomeClick(View view) {
        UmengUtils.event("MenuTab_Home");
        showHomeFragment();
    }

    void onMarketClick(View view) {
        UmengUtils.event("MenuTab_Market");
        showQuoteFragment();
    }

    void onTradeClick(View view) {
        UmengUtils.event("MenuTab_Trade");
        // Account type strings "G" and "R" show the trade login page instead of the trade page.
        // setTabFragment makes the same choice differently, by testing whether the numeric
        // getAccountType() equals 0.
        if (GTConfig.instance().getAccountTypeStr().equals("G") || GTConfig.instance().getAccountTypeStr().equals("R"))
            showTradeLoginFragment();
        else
            showTradeFragment("");
    }

    void onNewsClick(View view) {
        UmengUtils.event("MenuTab_News");
        showNewFragment();
    }

    void onMineClick(View view) {
        UmengUtils.event("MenuTab_Mine");
        showSysFragment();
    }

    public void setTabFragment(String curTag, String mTag) {
        // A null or "" tag falls back to the quote tab. A tag that matches no branch is stored in
        // mCurrentTag but shows nothing. mTag reaches the trade fragment as its inner tag.
        if (curTag != null && !curTag.equals(""))
            mCurrentTag = curTag;
        else
            mCurrentTag = ConfigType.TAB_QUOTE_TAG;
        if (mCurrentTag.equals(ConfigType.TAB_QUOTE_TAG)) {
            showQuoteFragment();
        } else if (mCurrentTag.equals(ConfigType.TAB_TRADE_TAG)) {
            if (GTConfig.instance().getAccountType() == 0)
                showTradeLoginFragment();
            else
                showTradeFragment(mTag);
        } else if (mCurrentTag.equals(ConfigType.TAB_HOME_TAG)) {
            showHomeFragment();
        } else if (mCurrentTag.equals(ConfigType.TAB_NEWS_TAG)) {
            if (mTag.length() > 0) {
                showNewFragment();
            } else {
                showNewFragment();
            }
        } else if (mCurrentTag.equals(ConfigType.TAB_MYSELF_TAG)) {
            showSysFragment();
        }
    }

    public void removeFragment(String curTag) {
        // All removals go into a single transaction, and only the fragment for curTag is kept.
        // Each removed fragment is also dropped from FragmentsManagerUtil and its field is nulled,
        // so showing that tab again creates a new instance.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (mHomeUrlFragment != null && !curTag.equals(ConfigType.TAB_HOME_TAG)) {
            mFragmentTransaction.remove(mHomeUrlFragment);
            FragmentsManagerUtil.instance().removeFragmentbyTag(this, ConfigType.TAB_HOME_TAG);
            mHomeUrlFragment = null;
        }
        if (mQuoteFragment != null && !curTag.equals(ConfigType.TAB_QUOTE_TAG)) {
            // The quote fragment gets its own removeFragment call before it is removed from the
            // transaction.
            mQuoteFragment.removeFragment();
            mFragmentTransaction.remove(mQuoteFragment);
            FragmentsManagerUtil.instance().removeFragmentbyTag(this, ConfigType.TAB_QUOTE_TAG);
            mQuoteFragment = null;
        }
        if (mTradeFragment != null && !curTag.equals(ConfigType.TAB_TRADE_TAG)) {
            mFragmentTransaction.remove(mTradeFragment);
            FragmentsManagerUtil.instance().removeFragmentbyTag(this, ConfigType.TAB_TRADE_TAG);
            mTradeFragment = null;
        }
        if (mNewFragment != null && !curTag.equals(ConfigType.TAB_NEWS_TAG)) {
            mFragmentTransaction.remove(mNewFragment);
            FragmentsManagerUtil.instance().removeFragmentbyTag(this, ConfigType.TAB_NEWS_TAG);
            mNewFragment = null;
        }
        if (mSysFragment != null && !curTag.equals(ConfigType.TAB_MYSELF_TAG)) {
            mFragmentTransaction.remove(mSysFragment);
            FragmentsManagerUtil.instance().removeFragmentbyTag(this, ConfigType.TAB_MYSELF_TAG);
            mSysFragment = null;
        }
        // commitAllowingStateLoss lets this run even after the activity has saved its state,
        // instead of throwing. The change may then be missing if that state is restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    public void showQuoteFragment() {
        // Exactly one tab's icon and label end up selected. Every show method repeats this same
        // reset for its own tab.
        ivHome.setSelected(false);
        tvHome.setSelected(false);
        ivMine.setSelected(false);
        tvMine.setSelected(false);
        ivNews.setSelected(false);
        tvNews.setSelected(false);
        ivTrade.setSelected(false);
        tvTrade.setSelected(false);
        ivMarket.setSelected(true);
        tvMarket.setSelected(true);

        mCurrentTag = ConfigType.TAB_QUOTE_TAG;
        // The fragment is looked up by tag first, so an instance FragmentsManagerUtil still holds
        // is reused rather than being added a second time.
        mQuoteFragment = (NewQuoteFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if (mQuoteFragment == null) {
            // 可能是销毁后导致的数据为空
            mQuoteFragment = NewQuoteFragment.newInstance();
            Bundle bundle1 = new Bundle();
            mQuoteFragment.setArguments(bundle1);
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mQuoteFragment, mCurrentTag);
        }
        showFragment(mQuoteFragment);
    }

    public void switchToDemo() {
        // Only the home fragment is told to switch. The other tabs are not notified here.
        if (mHomeUrlFragment != null) {
            mHomeUrlFragment.switchToDemo();
        }
    }

    public void switchToReal() {
        // Only the tab shown now is told, and only when it is home, quotes or mine. On the trade
        // or news tabs the call does nothing.
        if (mCurrentTag.equals(ConfigType.TAB_HOME_TAG)) {
            if (mHomeUrlFragment != null) {
                mHomeUrlFragment.switchToReal(null);
            }
        } else if (mCurrentTag.equals(ConfigType.TAB_QUOTE_TAG)) {
            if (mQuoteFragment != null) {
                mQuoteFragment.switchToReal(null);
            }
        } else if (mCurrentTag.equals(ConfigType.TAB_MYSELF_TAG)) {
            if (mSysFragment != null) {
                mSysFragment.switchToReal(null);
            }
        }
    }

    public void showHomeFragment() {
        ivHome.setSelected(true);
        tvHome.setSelected(true);
        ivMine.setSelected(false);
        tvMine.setSelected(false);
        ivNews.setSelected(false);
        tvNews.setSelected(false);
        ivTrade.setSelected(false);
        tvTrade.setSelected(false);
        ivMarket.setSelected(false);
        tvMarket.setSelected(false);
        mCurrentTag = ConfigType.TAB_HOME_TAG;
        // Unlike the other tabs, the home fragment is found only through its field and not by a
        // tag lookup. If removeFragment has nulled the field, a new one is added.
        if (mHomeUrlFragment == null) {
            mHomeUrlFragment = new HomeFragment();
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mHomeUrlFragment, mCurrentTag);
        }
        // The quote subscription is sent again every time the home tab is shown, using
        // DataManager.getQuoteSubscribeCode(0).
        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(0));
        showFragment(mHomeUrlFragment);
    }


    public void showTradeFragment(String mTag) {
        ivHome.setSelected(false);
        tvHome.setSelected(false);
        ivMine.setSelected(false);
        tvMine.setSelected(false);
        ivNews.setSelected(false);
        tvNews.setSelected(false);
        ivTrade.setSelected(true);
        tvTrade.setSelected(true);
        ivMarket.setSelected(false);
        tvMarket.setSelected(false);

        mCurrentTag = ConfigType.TAB_TRADE_TAG;
        mTradeFragment = (MainTradeFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if (mTradeFragment == null) {
            // 可能是销毁后导致的数据为空
            mTradeFragment = MainTradeFragment.newInstance();
            // A new trade fragment receives mTag as its "mCurTag" argument, while an existing one
            // is told through showFragment(mTag). A null or empty mTag leaves the inner page
            // unchanged.
            if (mTag != null && !mTag.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("mCurTag", mTag);
                mTradeFragment.setArguments(bundle);
            }
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mTradeFragment, mCurrentTag);
        } else {
            if (mTag != null && !mTag.equals(""))
                mTradeFragment.showFragment(mTag);
        }
        showFragment(mTradeFragment);
    }

    public void showNewFragment() {
        ivHome.setSelected(false);
        tvHome.setSelected(false);
        ivMine.setSelected(false);
        tvMine.setSelected(false);
        ivNews.setSelected(true);
        tvNews.setSelected(true);
        ivTrade.setSelected(false);
        tvTrade.setSelected(false);
        ivMarket.setSelected(false);
        tvMarket.setSelected(false);

        mCurrentTag = ConfigType.TAB_NEWS_TAG;
        mNewFragment = (MainNewsFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if (mNewFragment == null) {
            mNewFragment = new MainNewsFragment();
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mNewFragment, mCurrentTag);
        }
        showFragment(mNewFragment);
    }

    public void showTradeLoginFragment() {
        ivHome.setSelected(false);
        tvHome.setSelected(false);
        ivMine.setSelected(false);
        tvMine.setSelected(false);
        ivNews.setSelected(false);
        tvNews.setSelected(false);
        // Highlights the trade tab but records TAB_TRADE_LOGIN_TAG, so switchToReal and
        // setTabFragment treat the login page as separate from the trade tab.
        ivTrade.setSelected(true);
        tvTrade.setSelected(true);
        ivMarket.setSelected(false);
        tvMarket.setSelected(false);

        mCurrentTag = ConfigType.TAB_TRADE_LOGIN_TAG;
        mTradeLoginFragment = (TradeLoginFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if (mTradeLoginFragment == null) {
            // 可能是销毁后导致的数据为空
            mTradeLoginFragment = TradeLoginFragment.newInstance();
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mTradeLoginFragment, mCurrentTag);
        }
        showFragment(mTradeLoginFragment);
    }


    public void showSysFragment() {
        ivHome.setSelected(false);
        tvHome.setSelected(false);
        ivMine.setSelected(true);
        tvMine.setSelected(true);
        ivNews.setSelected(false);
        tvNews.setSelected(false);
        ivTrade.setSelected(false);
        tvTrade.setSelected(false);
        ivMarket.setSelected(false);
        tvMarket.setSelected(false);

        mCurrentTag = ConfigType.TAB_MYSELF_TAG;
        mSysFragment = (AppSystemFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if (mSysFragment == null) {
            // 可能是销毁后导致的数据为空
            mSysFragment = AppSystemFragment.newInstance();
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mSysFragment, mCurrentTag);
        }
        showFragment(mSysFragment);
    }


    public void refreshHomeWeb() {
    }

    /**
     * 刷新广告列表
     */
    public void refreshHomeAds(String adsJson) {
        Logger.e("MainAcitivity  refreshHomeAds");
        // After pop-up ads have been loaded (loadedAdsPop), later ad lists are ignored here.
        if (!GTConfig.instance().loadedAdsPop) {
            homePresenter.dealPopAdsData(adsJson);
        }
    }

    @Override
    public void onRequestSuc(Object data) {

    }

    @Override
    public void onRequestFail(int errorCode) {

    }

    @Override
    public void quoteServerNotice(Boolean data) {
        Logger.e("mainActivity quoteServerNotice " + data);
        // Sent to every existing quote and trade fragment, not just the one on screen.
        if (mQuoteFragment != null) {
            mQuoteFragment.quoteServerNotice(data);
        }
        if (mTradeFragment != null) {
            mTradeFragment.quoteServerNotice(data);
        }
    }

    @Override
    public void tradeServerNotice(Boolean data) {
        // After the base class handles the notice, only the quote fragment is told.
        super.tradeServerNotice(data);
        Logger.e("mainActivity tradeServerNotice " + data);
        if (mQuoteFragment != null) {
            mQuoteFragment.tradeServerNotice(data);
        }
    }

    public void onProgressVisible(Boolean data) {
        // Visibility is relayed to whichever of the quote and trade fragments exist, whichever tab
        // is showing.
        if (mQuoteFragment != null) {
            mQuoteFragment.onProgressVisible(data);
        }
        if (mTradeFragment != null) {
            mTradeFragment.onProgressVisible(data);
        }
    }

    public void messageVisibility() {
        if (mSysFragment != null) {
            mSysFragment.messageVisibility();
        }
    }

    @Override
    protected void onSendQuote() {
    }

    @Override
    public void finish() {
        super.finish();
        // The presenter is detached as soon as finish is called, so login callbacks stop reaching
        // this activity before onDestroy. onDestroy repeats the detach in case finish was never
        // called.
        if (mPresenter != null) {
            mPresenter.setPresenterImpl(null);
            mPresenter.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed here so they do not outlive the activity's window.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        if (homeAdDialog != null) {
            homeAdDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.setPresenterImpl(null);
            mPresenter.clear();
        }
        // Removes the key stored by the constructor, so a later instance does not find and finish
        // this destroyed one.
        ObjectSessionStore.removeObject(getClass().getSimpleName() + mainNum);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.e("onKeyDown = " + keyCode);
        // Back is consumed by returning true and only opens the exit dialog, so the default back
        // handling never finishes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出应用
    public void showExitDialog() {
        // The dialog is built once and then reused. The isShowing check stops it from being shown
        // twice.
        if (mExitDialog == null) {
            mExitDialog = PopupDoubleBtnDialog.getAppExit(this);
        }
        if (!mExitDialog.isShowing())
            mExitDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the chart screen returning here. Its time data, K data, indicators and
        // chart caches are all cleared.
        if (requestCode == 101) {
            Logger.e("图表界面返回到主面板 ");
            GTTKDataManager.instance().clearTimeData();
            GTTKDataManager.instance().clearKData();
            GTTKDataManager.instance().clearIndictor();
            AppTerminal.instance().clearAllChartCache();
        }
        // canRequestPackageInstalls exists only from API 26, which is why the version is checked.
        // Once the install permission is granted, the update dialog installs its downloaded
        // package.
        if (requestCode == 500 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                if (uploadDialog != null) {
                    uploadDialog.installApk();
                }
            }
        }
    }

    private void parseCms() {
        // The ad shows at most once while CmsManager's homeAdShown stays false, and never after an
        // update dialog has been built.
        if (!CmsManager.getInstance().homeAdShown && uploadDialog == null) {
            showAdDialog();
        }
    }

    public void showAdDialog() {
        if (CmsManager.getInstance().cmsConfig != null) {
            List<CmsConfig.HomeBean.PopupFloatBean> popList = new ArrayList<>();
            if (CmsManager.getInstance().cmsConfig.getHome().getPopup_float() != null) {
                for (CmsConfig.HomeBean.PopupFloatBean popupFloatBean : CmsManager.getInstance().cmsConfig.getHome().getPopup_float()) {
                    // An entry qualifies when its show field parses to true (only "true", in any
                    // case), isTimeOK accepts its publish and end dates, and its config matches
                    // the login type. Only the first qualifying entry is shown.
                    if (Boolean.parseBoolean(popupFloatBean.getShow()) && CmsManager.getInstance().isTimeOK(popupFloatBean.getPublishDate(), popupFloatBean.getEndDate())
                            && CmsManager.getInstance().containsLoginType(popupFloatBean.getConfig())) {
                        popList.add(popupFloatBean);
                    }
                }
                if (popList.size() > 0) {
                    homeAdDialog = new HomeAdDialog
                            .Builder(this)
                            .setImageConfi(popList.get(0).getPic(),
                                    CmsManager.getInstance().getAction(popList.get(0).getConfig(), popList.get(0).getTitle()))
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // When the ad is dismissed, the home fragment's animator is
                                    // started and its envelope shown, but only if the home
                                    // fragment exists and has an animator.
                                    if (mHomeUrlFragment != null && mHomeUrlFragment.objectAnimator != null) {
                                        mHomeUrlFragment.objectAnimator.start();
                                        mHomeUrlFragment.showEnvelope();
                                    }
                                }
                            }).create();
                    homeAdDialog.show();
                    // Marked as shown right away, so a later parseCms will not open a second ad.
                    CmsManager.getInstance().homeAdShown = true;
                }
            }
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granted and denied both continue the same way. A denial only adds a toast, and
        // onPermissionGranted2 still downloads when requestPermissionTag is 1.
        onPermissionGranted2();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("您禁用了权限，部分服务可能无法使用！");
        onPermissionGranted2();
    }

    /**
     * 申请权限
     */
    public void requestPermission2() {
        // If both permissions are already held, the download path runs directly. Otherwise
        // EasyPermissions asks for them with request code 1.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            onPermissionGranted2();
        } else {
            EasyPermissions.requestPermissions(this, "需要获取您的权限", 1, permissions);
        }
    }

    private void onPermissionGranted2() {
        // Does nothing unless the update dialog started this flow and still exists.
        if (requestPermissionTag == 1) {
            if (uploadDialog != null) {
                uploadDialog.download();//申请成功，进行业务逻辑
            }
        }
    }

    @Override
    public void requestPermission(PermissionUtil.OnRequestPermissionResult requestPermissionListener) {
        // The listener argument is not used, and every call runs the same fixed flow.
        requestPermissions();
    }

    private void requestPermissions() {
        super.requestPermission(new PermissionUtil.OnRequestPermissionResult() {
            @Override
            public void onGranted() {
                // When the base request is granted, the phone-state request, the config requests
                // and the parameter reload run in that order. When it is refused, nothing further
                // happens.
                requestPhonePermission();
                requestConfig();
                // initParam reads the preferences again, whose account type is the last login's, not this session's
                int accountType = GTConfig.instance().getAccountType();
                AppMain.getApp().initParam();
                GTConfig.instance().setAccountType(accountType);
                AppMain.getApp().copyFormular();
            }

            @Override
            public void onRefused() {

            }
        });
    }

    private void requestContactPermission() {
        if (GTConfig.instance().getBooleanValue("request_contacts_permission", false)) {
            requestCallLogPermission();
        } else {
            PermissionsUtils.getInstance().requestPermission(this, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissons(List<String> permission) {
                    requestCallLogPermission();
                }

                @Override
                public void forbitPermissons(List<String> permission) {
                    GTConfig.instance().setBooleanValue("request_contacts_permission", true);
                    requestCallLogPermission();
                }
            }, Manifest.permission.READ_CONTACTS);
        }
    }

    private void requestCallLogPermission() {
        if (GTConfig.instance().getBooleanValue("request_call_log_permission", false)) {
            onPermissionGranted();
        } else {
            PermissionsUtils.getInstance().requestPermission(this, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissons(List<String> permission) {
                    onPermissionGranted();
                }

                @Override
                public void forbitPermissons(List<String> permission) {
                    GTConfig.instance().setBooleanValue("request_call_log_permission", true);
                    onPermissionGranted();
                }
            }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        }
    }

    private void requestPhonePermission() {
        // Shares the "request_call_log_permission" flag. After one denial the flag is stored as
        // true and the prompt is never shown again. onPermissionGranted runs whether the
        // permission was given or not.
        if (GTConfig.instance().getBooleanValue("request_call_log_permission", false)) {
            onPermissionGranted();
        } else {
            PermissionsUtils.getInstance().requestPermission(this, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissons(List<String> permission) {
                    onPermissionGranted();
                }

                @Override
                public void forbitPermissons(List<String> permission) {
                    GTConfig.instance().setBooleanValue("request_call_log_permission", true);
                    onPermissionGranted();
                }
            }, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array, as with a cancelled request, stops here.
        if (permissions.length <= 0) {
            return;
        }
        // If READ_PHONE_STATE is among the results, the full result arrays are passed to
        // BaiduAction once, and the loop stops at the first match.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                BaiduAction.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                break;
            }
        }
        // Request codes 2 and 6 are passed on to the matching PermissionUtil holder, but only when
        // that holder exists.
        if (mIMEIPermission != null && requestCode == 2) {
            mIMEIPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (mContactPermission != null && requestCode == 6) {
            mContactPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void requestConfig() {
        HttpPresenter httpPresenter = new HttpPresenter();
        // The ad list is fetched only while the audit function is off. The function version is
        // fetched only when config download is enabled. Both calls go through a fresh
        // HttpPresenter.
        if (!ConfigUtil.instance().hasopenAuditFunction())
            httpPresenter.getFuncAdsList(this);
        if (ConfigUtil.instance().hasDownCofigFunction())
            httpPresenter.getFuncVersion(this);
    }

}
