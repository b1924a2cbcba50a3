/*
 * Runs the app's splash and login screen. At launch it asks for permissions and probes the listed
 * primary and backup API domains in parallel, keeping whichever answers first. Meanwhile a pool
 * thread requests config and ads and prepares app data, and about three seconds after that work
 * began, or sooner once ad loading completes, the login form is revealed. The form is pre-filled
 * from saved accounts and offers a filtered drop-down. A submit goes straight to LoginPresenter
 * for an account name, but a phone number first goes through a customer lookup that can lead to
 * account binding; answers arrive through onRequestSuc and onRequestFail, and finish unbinds the
 * presenter.
 */
package com.galtetro.android.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.action.BaiduAction;
import com.bumptech.glide.Glide;
import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.bean.CmsConfig;
import com.galtetro.android.http.bean.ConfigActionBean;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.AdvertisePresenter;
import com.galtetro.android.presenter.GTDataResolve;
import com.galtetro.android.presenter.HttpPresenter;
import com.galtetro.android.presenter.LoginPresenter;
import com.galtetro.android.presenter.PhoneLoginPresenter;
import com.galtetro.android.presenter.PresenterImpl;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.account.LoginPopWindow;
import com.galtetro.android.ui.dialog.BindEnterPasswordDialog;
import com.galtetro.android.ui.dialog.IPrivacyListener;
import com.galtetro.android.ui.dialog.PhoneLoginDialog;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.dialog.PrivacyDialog;
import com.galtetro.android.utils.SplashTimer;
import com.galtetro.android.utils.ThreadPool;
import com.galtetro.android.utils.UmengUtils;
import com.galtetro.android.utils.permissions.PermissionsUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonTextWatcher;
import www.com.library.util.CommonUtils;
import www.com.library.util.DeviceUtil;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.PermissionUtil;
import www.com.library.util.StringUtils;
import www.com.library.view.TintImageView;
import www.com.library.view.TintTextView;

/**
 * @desc 闪屏页
 */

public class WelcomeActivity extends BaseActivity implements IPrivacyListener,PresenterImpl {

    /**
     * mlayout through tintTVWelcomeLoginLoginRealType, except privacyDialog, are assigned by
     * WelcomeActivity$$ViewBinder and nulled by its unbind, so they are usable only while that
     * binding is live.
     */
    RelativeLayout mlayout;
    PrivacyDialog privacyDialog;
    ImageView mImageView;
    ImageView ivImagAd;
    TextView tvCountDown;
    LinearLayout llWelcomeLogin;
    EditText etWelcomeLoginAccountNo;
    TintImageView tintIVWelcomeLoginDropDown;
    EditText etWelcomeLoginPassword;
    TintTextView tintTVWelcomeLoginLoginRealType;
    /**
     * Delayed task that reveals the login form. onInitCompleted sets it, and the ad-completed
     * listener or onDestroy cancels it.
     */
    private Runnable forwardTask;

    /**
     * Tab passed to the main screen after a successful login and to closeLogin on back; a curTag
     * intent extra can replace it.
     */
    private String curTag = ConfigType.TAB_HOME_TAG;
    /**
     * Splash wait in milliseconds (3000), counted from when initViewData or OnPositiveClick
     * started its pool work.
     */
    private static final int DELAY = 1000 * 3;
    /**
     * Set only while this activity's listener is registered on the AdvertisePresenter singleton;
     * onDestroy unregisters it.
     */
    private AdvertiseCompletedListener listener;
    private ArrayList<String> mLoginList = null;// 下拉账号列表数据
    private String mCurName = "";// 当前用户名
    private String mPassword = "";// 当前用户密码
    private LoginPopWindow mPopWindows;  // 登录界面下拉账号弹窗
    /**
     * Sequence number taken from GTSDataListener.curSeq for the latest phone lookup or bind
     * request.
     */
    private int mSeq = 0;
    /**
     * Created in OnPositiveClick and started by showAdvertisePage. onSkip and onAdClick stop it,
     * because its end callback would otherwise navigate again.
     */
    private SplashTimer mSplashTimer;

    // 初始化presenter
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The null argument is ignored, since this class's requestPermission override always
        // starts the requestPermissions chain.
        super.onCreate(savedInstanceState);

        /**
         * 申请权限
         */
        requestPermission(null);
    }

    @Override
    protected void setAcitivityParam(Intent intent) {
        // Don't start a new task Already one running
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // A launch that only brought an existing task to the front closes this screen at once,
            // skipping fullscreen and both domain probes.
            finish();
            return;
        }

        // set fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both probes are asynchronous: their winners are written to AppMain later, while the rest
        // of start-up carries on.
        detectDomains();
        detectBackupDomain();
    }

    // master domain
    private void detectDomains() {
        String domainsString = ConfigUtil.instance().getDomainList();
        // Entries are separated by commas, and each entry becomes one request.
        String[] domains = domainsString.split(",");
        String apiPath = "https://www.primary.example/cx_platform/tradeRanking.json";

        if(domains.length > 0) {

            // Reset before any request so that, in this round, the first success sets the value
            // and later successes only log.
            AppMain.getApp().bestDomain = "";

            for(final String domain: domains) {

                // Only the host part of apiPath changes per entry; the path and file stay the
                // same.
                String _apiPath = apiPath.replace("primary.example", domain);

                HttpUtils2.get(_apiPath, new HttpCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {

                        // First answer wins. With domains a,b, if b replies first, bestDomain
                        // becomes b and a's later success only logs that a is reachable. A failing
                        // domain just logs and never resets the value.
                        if(TextUtils.isEmpty(AppMain.getApp().bestDomain)) {
                            Logger.i(domain + " is best domain");
                            Logger.i(domain + " is best domain");
                            Logger.i(domain + " is best domain");
                            Logger.i(domain + " is best domain");
                            AppMain.getApp().bestDomain = domain;
                        }

                        Logger.i(domain + " 已經回包，可以正常訪問!!");

                    }

                    @Override
                    public void onFailure(String error, String msg) {

                        Logger.i(domain + " 域名無效");

                    }
                });

            }

        }

    }

    // backup domain
    private void detectBackupDomain() {
        String domainsString = ConfigUtil.instance().getBackupDomainList();
        String[] domains = domainsString.split(",");
        // Query parameters are added before the host swap, so every backup request carries the
        // same device, lang, company and other fields.
        String apiPath = uponParams("https://api.backup.example/fos/pc/config/mis_info");

        if(domains.length > 0) {

            // Cleared here and filled by the first backup domain to answer, as with the primary
            // domains.
            AppMain.getApp().bestBackupDomain = "";

            for(final String backupDomain: domains) {

                String _apiPath = apiPath.replace("backup.example", backupDomain);

                // A POST with an empty Object body. Only whether the call succeeds matters here;
                // the response text is used for nothing but the log.
                HttpUtils2.post(_apiPath, new Object(), new HttpCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {

                        if(TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            Logger.i(backupDomain + " is backup domain");
                            Logger.i(backupDomain + " is backup domain");
                            Logger.i(backupDomain + " is backup domain");
                            Logger.i(backupDomain + " is backup domain");
                            // Unlike bestDomain, the stored value is a full base with the scheme
                            // and the api. host label prepended. The REPLY_BESTBACKUP_READY event
                            // is posted only from this winning branch.
                            AppMain.getApp().bestBackupDomain = "https://api." + backupDomain;
                            RxBus.getInstance().postSticky("REPLY_BESTBACKUP_READY", true);

                            Log.i("dev test", "bestbackup:"+AppMain.getApp().bestBackupDomain);
                        }

                        Logger.i(backupDomain + " 已經回包，可以正常訪問!!");

                    }

                    @Override
                    public void onFailure(String error, String msg) {

                        Logger.i(backupDomain + " 域名無效");

                    }
                });

            }

        }

    }

    public static String uponParams(String url) {
        // Appends fixed query parameters plus the configured language. For a language value en,
        // the result ends with
        // ?device=m&lang=en&company=71&type=real&platform=gts2&token=&businessType=default.
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("device", "m")
                .appendQueryParameter("lang", GTConfig.instance().getLanguage())
                .appendQueryParameter("company", "71")
                .appendQueryParameter("type", "real")
                .appendQueryParameter("platform", "gts2")
                .appendQueryParameter("token", "")
                .appendQueryParameter("businessType", "default")
                .build().toString();
    }

    @Override
    protected void initLayoutView() {

        // curTag changes only when the starting intent carries a non-empty curTag extra; otherwise
        // the home tab stays.
        if (getIntent() != null
                && getIntent().getStringExtra("curTag") != null
                && getIntent().getStringExtra("curTag").length() > 0) {
            curTag = getIntent().getStringExtra("curTag");
        }

        // Marks the login view as open; finish sets it back to 0.
        AppTerminal.instance().setLoginView(1);

        // This selected state is what openRealUrl checks when choosing registration over the demo
        // account screen.
        tintTVWelcomeLoginLoginRealType.setSelected(true);
        // a grant reruns this set-up: the earlier presenter stops taking login answers
        if (mLoginPresenter != null) mLoginPresenter.clear();
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.setPresenterImpl(this);

        // Without a connection, the terminal's network state is recorded as down; accLogin
        // likewise returns early while there is no network.
        if (!NetworkMonitor.hasNetWork()) {
            AppTerminal.instance().setNetWorkState(0, false);
        }

        // Each call paints one text view with a vertical gradient between two resource colours.
        changeTextAppearance((TextView) findViewById(R.id.tv_welcome_login_title), getResources().getColor(R.color.color_welcome_go_custom_service0), getResources().getColor(R.color.color_welcome_go_custom_service1));
        changeTextAppearance((TextView) findViewById(R.id.tint_tv_welcome_login_open_account), getResources().getColor(R.color.color_welcome_go_custom_service2), getResources().getColor(R.color.color_welcome_go_custom_service3));
        changeTextAppearance((TextView) findViewById(R.id.tint_tv_welcome_login_forgot_password), getResources().getColor(R.color.color_welcome_go_custom_service2), getResources().getColor(R.color.color_welcome_go_custom_service3));
        changeTextAppearance((TextView) findViewById(R.id.tv_welcome_login_go_cs), getResources().getColor(R.color.color_welcome_go_custom_service0), getResources().getColor(R.color.color_welcome_go_custom_service1));
    }

    @Override
    protected void initViewData() {
        // Taken on the calling thread before the task is queued, so the measured duration includes
        // time spent waiting in the pool as well as the work itself.
        final long start = System.currentTimeMillis();

        // Config requests, parameter setup and formula copying run off the UI thread.
        // onInitCompleted is then called from that same pool thread.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // http请求
                requestConfig();

                AppMain.getApp().initParam();
                // 拷贝默认公式数据
                AppMain.getApp().copyFormular();

                final long duration = System.currentTimeMillis() - start;
                onInitCompleted(duration);
            }
        });

        // Loads the saved account name, password and list into the form before the text watchers
        // are bound.
        changAccType(GTConfig.instance().getAccountType());

       // Receives messages from CommonTextWatcher for the account field. What sends each code is
       // defined in that class.
       CommonTextWatcher.bind(etWelcomeLoginAccountNo, R.id.tint_iv_welcome_login_account_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 处理 CommonTextWatcher 发来的输入事件
                switch (msg.what) {
                    // On 100302 the drop-down is filtered by the current text. A name found in the
                    // saved list brings back its stored password with the cursor at the end, while
                    // any other name empties the password. Example: with saved [1001, 2002],
                    // typing 1001 fills in 1001's password.
                    case 100302:
                        String name = etWelcomeLoginAccountNo.getText().toString();
                        associateLoginName(name);

                        if (StringUtils.isHasStrInArray(name, mLoginList)) {
                            String password = GTConfig.instance().getLoginPass(name);
                            etWelcomeLoginPassword.setText(password);
                            if (password != null && password.length() > 0) {
                                etWelcomeLoginPassword.setSelection(password.length());
                            }
                        } else {
                            etWelcomeLoginPassword.setText("");
                        }
                        break;
                    case 100303:
                        // On 100303 only the drop-down is refreshed; the password field is left as
                        // it is.
                        String beforename = etWelcomeLoginAccountNo.getText().toString();
                        associateLoginName(beforename);
                        break;

                    // These three codes only close the drop-down.
                    case 100301:
                    case 100304:
                    case 100305:
                        hiddenPop();
                        break;
                }
            }
        });

        CommonTextWatcher.bind(etWelcomeLoginPassword, R.id.tint_iv_welcome_login_password_clean);

        // The keyboard's done action submits just like the sign-in button. Other actions return
        // false so the default handling still runs.
        etWelcomeLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Logger.i("点击手机虚拟键盘上登录按钮，用户登录操作！！！hasTourist = false");
                    accLogin();
                    return true;
                }
                return false;
            }
        });

        // Runs after changAccType. On that first pass mPopWindows is still null, so replacePopData
        // does nothing, and the popup receives mLoginList through its constructor here instead.
        initPopWindow();
    }

    void onSkip(View view) {

        // The timer's own end callback also opens the main tab and finishes, which is why it is
        // told to stop first.
        mSplashTimer.setStop(true);
        ActivityManager.showMainTab(this, ConfigType.TAB_HOME_TAG, 0);
        this.finish();

    }


    /**
     * Link pair built by getAction for the banner being shown; it stays unset when no banner has
     * matched.
     */
    String action;

    void onAdClick(View view) {


        // Hands the banner's link pair to the app for use after login, then leaves the same way
        // onSkip does.
        AppMain.getApp().actionAfterLogin = action;

        mSplashTimer.setStop(true);
        ActivityManager.showMainTab(this, ConfigType.TAB_HOME_TAG, 0);
        this.finish();

    }

    @Override
    protected void onDestroy() {
        // The pending reveal is removed before teardown, so the handler does not run forward() on
        // a destroyed screen.
        if (forwardTask != null) {
            AppMain.getApp().getHandler().removeCallbacks(forwardTask);
            forwardTask = null;
        }

        super.onDestroy();

        // Clears the singleton's reference to this activity's listener; otherwise a late ad
        // completion would still call into it.
        if (null != listener) {
            AdvertisePresenter.getInstance().setOnCompletedListener(null);
            listener = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(). setLoginView(0) undoes the 1 set in initLayoutView, and the
        // presenter is detached and cleared so that login answers arriving afterwards reach no
        // view. mLoginPresenter is still null if finish runs before initLayoutView.
        AppTerminal.instance().setLoginView(0);
        //解绑Presenter中的View
        if (mLoginPresenter != null) {
            mLoginPresenter.setPresenterImpl(null);
            mLoginPresenter.clear();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up and consumed; closeLogin decides where to go using curTag,
        // instead of the screen simply finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mLoginPresenter.closeLogin(this, curTag);
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    private void requestConfig() {
        HttpPresenter httpPresenter = new HttpPresenter();
        // Called on the pool thread from initViewData. The ad list is fetched only when the audit
        // function is off, and version info only when config download is on, so either, both or
        // neither request may go out.
        if (!ConfigUtil.instance().hasopenAuditFunction()) {
            httpPresenter.getFuncAdsList(this);
        }

        if (ConfigUtil.instance().hasDownCofigFunction()) {
            httpPresenter.getFuncVersion(this);
        }
    }

    private void onInitCompleted(final long initDuration) {
        Logger.i("AdvertisePresenter", "init duration = " + initDuration);

        // Example: setup took 1200 ms, so the reveal waits 1800 ms. Setup taking 3500 ms gives
        // -500, which is clamped to 0.
        long delay = DELAY - initDuration;
        Logger.i("AdvertisePresenter", "init delay = " + delay);

        if (delay <= 0) {
            delay = 0;
        }
        long realDelay = delay;

        // If ads are still loading, a listener is registered that forwards as soon as they finish
        // and cancels the timed task. If they are already done, the wait drops to 0. In the 1200
        // ms example with ads still loading, the form appears at 1800 ms or at ad completion,
        // whichever comes first.
        if (!AdvertisePresenter.getInstance().isCompleted()) {
            listener = new AdvertiseCompletedListener();
            AdvertisePresenter.getInstance().setOnCompletedListener(listener);
        } else {
            // 广告已加载完成，立即转发
            realDelay = 0;
        }

        // 时间到就转发
        forwardTask = new Runnable() {
            @Override
            public void run() {
                forward();
            }
        };
        // Each call replaces forwardTask, so onDestroy and the listener cancel the task posted by
        // the most recent call.
        AppMain.getApp().getHandler().postDelayed(forwardTask, realDelay);
    }


    @Override
    public void OnPositiveClick() {
        // Runs when the privacy dialog is accepted. As in initViewData, time is measured from here
        // for onInitCompleted.
        final long start = System.currentTimeMillis();
        Logger.i("AdvertisePresenter", "welcome");

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // setPrivacyStatus(1) is called on the pool thread before the reveal is scheduled.
                BaiduAction.setPrivacyStatus(1);

                final long duration = System.currentTimeMillis() - start;
                onInitCompleted(duration);
            }
        });

        //加载倒计时布局
        mSplashTimer = new SplashTimer(this, tvCountDown, 3 * 1000, 1000, new SplashTimer.OnCountDownOverLitener() {
            @Override
            public void onCountDownOver() {
                // The countdown ends after 3000 ms in 1000 ms ticks; it then opens the home tab
                // and closes this screen, the same exit onSkip takes.
                ActivityManager.showMainTab(WelcomeActivity.this, ConfigType.TAB_HOME_TAG, 0);
                WelcomeActivity.this.finish();
            }
        });
    }

    @Override
    public void OnCancelClick() {
        // Declining the privacy dialog closes the screen.
        finish();
    }

    @Override
    public void onRequestSuc(Object tag) {
        Logger.i("LoginActivity " + "登录回包接收到回调");
        hideLoading();
        // Clearing isLoading re-enables accLogin, which returns early while the flag is set.
        mLoginPresenter.isLoading = false;

        // Uses mCurName, which accLogin or the phone lookup may have replaced with a customer
        // number.
        onLoginSuccess(mCurName);

        GTConfig.instance().setBooleanValue("accountExit", false);
        // On success the main tab opens on curTag rather than always on the home tab.
        ActivityManager.showMainTab(WelcomeActivity.this, curTag, 17);
        WelcomeActivity.this.finish();
    }

    @Override
    public void onRequestFail(final int errorCode) {
        Logger.i("LoginActivity " + "登录回包接收到回调");
        hideLoading();
        String errorMessage;
        // Codes 1100 to 1199 become the no-response text with the code appended, so 1150 gives the
        // text followed by (1150). Any other code is looked up in the error config by its decimal
        // string, so 7 uses the key "7".
        if (errorCode >= 1100 && errorCode < 1200) {
            errorMessage = AppMain.getAppString(R.string.error_server_no_response) + "(" + errorCode + ")";
        } else {
            errorMessage = ConfigUtil.instance().getErrorConfigObject().optString("" + errorCode);
        }
        dealException(errorMessage);
        mLoginPresenter.isLoading = false;
        // The flags set by accLogin and executeLogin are cleared so another attempt can start.
        GTConfig.instance().isFromLogin = false;
    }

    private void forward() {
        // This is the only effect of the splash timing: it makes the login form visible.
        llWelcomeLogin.setVisibility(View.VISIBLE);

    }

    /**
     * 显示广告页面
     */
    private boolean showAdvertisePage() {

        //加载广告图片
        CmsConfig.Splash splash = CmsManager.getInstance().cmsConfig.getSplash();
        /**
         * 触发打开引导页
         * 1、引导页时间内
         * 2、有数据
         * 3、本地存储的 是真实 或者 模拟
         */
        if (splash != null && splash.getOptional_banner() != null) {
            // The first banner that is shown, inside its publish window and aimed at the current
            // login type is used; later banners are not checked.
            for (CmsConfig.HomeBean.BannerBean bean : splash.getOptional_banner()) {
                if (bean.getShow().equals("true") &&
                        CmsManager.getInstance().isTimeOK(bean.getPublishDate(), bean.getEndDate()) &&
                        containsLoginType(bean.getConfig())
                ) {
                    ivImagAd.setVisibility(View.VISIBLE);
                    tvCountDown.setVisibility(View.VISIBLE);

                    // The link pair is kept for onAdClick. The countdown text starts at 3, and the
                    // timer created in OnPositiveClick begins counting.
                    action = getAction(bean.getConfig());

                    tvCountDown.setText("跳过 3");
                    Glide.with(this).load(bean.getPic()).into(ivImagAd);
                    mSplashTimer.start();

                    return true;
                }
            }
            //全部都不满足 或者 全部都是显示 false
        }


        // Returns false when there is no splash config, no banner list, or no banner that passes
        // all three tests.
        return false;
    }


    /**
     * Joins href and other_href with a comma for the first entry whose login type contains the
     * current type code, and returns an empty string if none does. Example: last login type 1
     * gives N, so an entry with login type R,N matches and yields href,other_href.
     */
    public String getAction(List<ConfigActionBean> list) {

        for (ConfigActionBean bean : list) {
            if (bean.getLogin_type().contains(switchAccTypeToStr(GTConfig.instance().getLastLoginType()))) {
                return bean.getHref() + "," + bean.getOther_href();
            }
        }

        return "";
    }

    public boolean containsLoginType(List<ConfigActionBean> list) {

        for (ConfigActionBean bean : list) {
            // Uses the same test as getAction, but returns only whether some entry matches.
            if (bean.getLogin_type().contains(switchAccTypeToStr(GTConfig.instance().getLastLoginType()))) {
                return true;
            }
        }

        return false;
    }


    public String switchAccTypeToStr(int type) {

        // Maps the stored login type to the code that banner config is matched against. 0 gives R
        // when saved accounts exist and G when there are none, 1 gives N, 2 gives D, and any other
        // value gives Nothing.
        String accountType = "Nothing";
        switch (type) {
            case 0:

                ArrayList<String> loginList = GTConfig.instance().getLoginList();
                if (null != loginList && loginList.size() > 0) {
                    accountType = "R";
                } else {
                    accountType = "G";
                }

                break;
            case 1:

                accountType = "N";

                break;
            case 2:

                accountType = "D";

                break;
        }

        return accountType;
    }

    @Override
    public void requestPermission(PermissionUtil.OnRequestPermissionResult onRequestPermissionResult) {

        // The passed callback is not used; the fixed chain below decides what follows each result.
        requestPermissions();

    }

    private void requestPermissions() {
        // 先请求基础权限，通过后再请求电话权限
        super.requestPermission(new PermissionUtil.OnRequestPermissionResult() {
            @Override
            public void onGranted() {
                // Base permissions come first, and only a grant leads on to the phone-state
                // request. A refusal ends the chain here without reaching onPermissionGranted.
                requestPhonePermission();
            }

            @Override
            public void onRefused() {
            }
        });

    }

    // 获取联系人权限
    private void requestContactPermission() {
        // A stored true means contacts were denied before, so no request is made. Both allow and
        // deny continue to the call-log step.
        boolean requestContactsPermission = GTConfig.instance().getBooleanValue("request_contacts_permission", false);
        if (requestContactsPermission) {
            requestCallLogPermission();
        } else {
            PermissionsUtils.getInstance().requestPermission(this,
                    new PermissionsUtils.IPermissionsResult() {

                        @Override
                        public void passPermissons(List<String> permission) {
                            requestCallLogPermission();
                        }

                        @Override
                        public void forbitPermissons(List<String> permission) {
                            // The denial is remembered so later launches do not ask again.
                            GTConfig.instance().setBooleanValue("request_contacts_permission", true);
                            requestCallLogPermission();
                        }
                    }, Manifest.permission.READ_CONTACTS);
        }
    }

    // 获取通话记录权限
    private void requestCallLogPermission() {
        // Shares the request_call_log_permission flag with requestPhonePermission, so a denial in
        // either path skips both requests from then on.
        boolean requestCallLogPermission = GTConfig.instance().getBooleanValue("request_call_log_permission", false);
        if (requestCallLogPermission) {
            onPermissionGranted();
        } else {
            PermissionsUtils.getInstance().requestPermission(this,
                    new PermissionsUtils.IPermissionsResult() {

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
        // Same pattern with READ_PHONE_STATE alone: a remembered denial goes straight to
        // onPermissionGranted, and both outcomes of the request lead there too.
        boolean requestCallLogPermission = GTConfig.instance().getBooleanValue("request_call_log_permission", false);
        if (requestCallLogPermission) {
            onPermissionGranted();
        } else {
            PermissionsUtils.getInstance().requestPermission(this,
                    new PermissionsUtils.IPermissionsResult() {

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
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Nothing is forwarded when the result holds no permissions.
        if (permissions.length <= 0) {
            return;
        }

        // 权限
        for (int i = 0; i < permissions.length; i++) {
            // Results are forwarded to BaiduAction once when READ_PHONE_STATE is among them; the
            // break stops the loop at the first match.
            if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {

                // baidu
                BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        // The WX authorization events are observed on the main thread, so the consumers can show
        // or hide the loading view directly.
        bindSubscription(RxBus.getInstance().register("WX_AUTHORIZATION_SUCCESS", Bundle.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {

                        // Both consumers act only when getWxLoginType() is 0; otherwise the event
                        // is ignored here.
                        if (0 == GTConfig.instance().getWxLoginType()) {
                            showLoading();
                            String access_token = bundle.getString("wxAccessData");
                            String openId = bundle.getString("OpenId");
                        }
                    }
                }));


        bindSubscription(RxBus.getInstance().register("WX_AUTHORIZATION_FAIL", Bundle.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {

                        if (GTConfig.instance().getWxLoginType() == 0) {
                            hideLoading();
                            int errCode = bundle.getInt("errCode");
                            // Only error code 100 shows the failure toast; other codes just hide
                            // the loading view.
                            if (errCode == 100) {
                                showToastPopWindow("授权失败");
                            }
                        }

                    }
                }));

    }

    private void changeTextAppearance(TextView tvWelcomeLoginTitle, int startColor, int endColor) {
        // The gradient runs from y 0 to one line height with CLAMP, so any text below the first
        // line keeps the end colour.
        LinearGradient linearGradient = new LinearGradient(0.f, 0.f, 0.f, tvWelcomeLoginTitle.getLineHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        tvWelcomeLoginTitle.getPaint().setShader(linearGradient);
    }

    private void changAccType(int type) {
        // Closes the drop-down before reloading the saved login data into the form.
        hiddenPop();
        getLoginInfo();
    }

    private void getLoginInfo() {
        // 获取登录信息
        mLoginList = GTConfig.instance().getLoginList();
        mCurName = GTConfig.instance().getLoginName();
        mPassword = GTConfig.instance().getLoginPass(mCurName);
        Logger.e(mLoginList.toString() + ", " + mCurName);
        // With no current name and a saved list [1001, 2002], the last entry, 2002, is chosen
        // along with its saved password.
        if ("".equals(mCurName) && mLoginList != null && mLoginList.size() > 0) {
            mCurName = mLoginList.get(mLoginList.size() - 1);
            mPassword = GTConfig.instance().getLoginPass(mCurName);
        }
        etWelcomeLoginAccountNo.setText(mCurName);
        etWelcomeLoginPassword.setText(mPassword);
        etWelcomeLoginAccountNo.setSelection(mCurName.length());

        // The drop-down arrow is shown only when the list has entries and its first entry is not
        // blank; otherwise the popup is given an empty list.
        if (mLoginList != null
                && mLoginList.size() > 0 && !"".equals(mLoginList.get(0).toString())) {
            tintIVWelcomeLoginDropDown.setVisibility(View.VISIBLE);
            replacePopData(mLoginList);
        } else {
            tintIVWelcomeLoginDropDown.setVisibility(View.GONE);
            replacePopData(new ArrayList<String>());
        }

    }

    private void replacePopData(ArrayList<String> arrayList) {

        // Does nothing until initPopWindow has created the popup.
        if (mPopWindows != null)
            mPopWindows.replaceData(arrayList);
    }

    private void showPop() {
        if (mPopWindows != null)
            mPopWindows.show();
    }

    /**
     * 联想账号功能
     * @param account 输入框输入的字符串
     */
    private void associateLoginName(String account) {
        // Nothing happens when the saved list is null or empty. Otherwise suggestions are the
        // saved names containing the typed text, excluding an exact match. Example: with saved
        // [12345, 51234, 999], typing 1234 gives [12345, 51234], while typing 12345 gives []
        // because 12345 itself is skipped and the others do not contain it.
        if (mLoginList != null && mLoginList.size() > 0) {
            ArrayList<String> dropDownAccountList = new ArrayList<>();
            for (int i = 0; i < mLoginList.size(); i++) {
                if (mLoginList.get(i) != null
                        && account.equals(mLoginList.get(i))) {
                    // 账号保存一致，直接过滤掉
                    continue;
                }
                if (mLoginList.get(i) != null
                        && mLoginList.get(i).contains(account)) {
                    dropDownAccountList.add(mLoginList.get(i));
                }

            }

            mPopWindows.replaceData(dropDownAccountList);
            mPopWindows.show();

        }
    }

    private void hiddenPop() {
        if (mPopWindows != null) {
            if (mPopWindows.hasShowing())
                mPopWindows.hidden();
        }
    }

    /**
     * 初始化所有popwindow
     */
    private void initPopWindow() {
        // 下拉帐号选择popwindow
        mPopWindows = new LoginPopWindow(WelcomeActivity.this, findViewById(R.id.rl_welcome_login_account), mLoginList, new LoginPopWindow.PopItemClick() {

            @Override
            public void onPopItemClick(String name) {
                // Picking a saved name fills the account field, puts the cursor at its end, and
                // loads that name's stored password.
                if (etWelcomeLoginAccountNo != null && name != null) {
                    etWelcomeLoginAccountNo.setText(name);
                    if (etWelcomeLoginAccountNo.length() > 0) {
                        etWelcomeLoginAccountNo.setSelection(name.length());
                    }
                }
                String password = GTConfig.instance().getLoginPass(name);
                etWelcomeLoginPassword.setText(password);
                if (password != null && password.length() > 0) {
                    etWelcomeLoginPassword.setSelection(password.length());
                }
            }

            @Override
            public void onDeleteItem(String name) {
                // Deleting the name currently in the field empties both fields. The list is then
                // reread from config so later filtering reflects the removal.
                if (name.equals(etWelcomeLoginAccountNo.getText().toString())) {
                    etWelcomeLoginAccountNo.setText("");
                    etWelcomeLoginPassword.setText("");
                }
                mLoginList = GTConfig.instance().getLoginList();
            }
        });
    }

    private void dealException(final String errorMsg) {
        // Error dialog with an empty title and the message as its body. It is not cancelable, so
        // back or an outside tap does not dismiss it.
        PopupConfirmDialog popupConfirmDialog =
                PopupConfirmDialog.newInstance(WelcomeActivity.this, "", errorMsg);
        popupConfirmDialog.setCancelable(false);
        popupConfirmDialog.show();
    }

    // 执行登录功能
    private void executeLogin(String curName, String password) {

        // Seeds the presenter with the credentials and marks a click-started login as in progress.
        // isLoading stays true until onRequestSuc or onRequestFail resets it.
        mLoginPresenter.mCurName = curName;
        mLoginPresenter.mPassword = password;
        mLoginPresenter.isLoading = true;
        mLoginPresenter.isClickLogin = true;

        mLoginPresenter.setPresenterImpl(this);
        // DataManager is reset and every other activity is closed before loginFun starts, so the
        // new session begins without old screens or data.
        DataManager.instance().reset();
        // 关闭除当前activity以外所有界面
        AppActivities.getSingleton().popAllActivityExceptOne(this.getClass().getSimpleName());
        mLoginPresenter.loginFun();
    }

    /**
     * 执行手机登录
     * @param curPhone 手机号码
     * @param password 密码
     * @param loginType 1:真实账号登录 2：模拟账号登录
     */
    private void executePhoneLogin(String curPhone,String password,int loginType){
        // Shows loading itself because it is reached from PhoneLoginDialog after reqResultFail has
        // already hidden the loading view.
        showLoading();

        // The account name is cleared and the phone number is passed in mCurLoginPhone. The chosen
        // type, 1 or 2, is saved before phoneLoginFun runs.
        mLoginPresenter.mCurName = "";
        mLoginPresenter.mCurLoginPhone = curPhone;
        mLoginPresenter.mPassword = password;
        GTConfig.instance().setAccountType(loginType);
        mLoginPresenter.isLoading = true;
        mLoginPresenter.isClickLogin = true;

        mLoginPresenter.setPresenterImpl(this);
        DataManager.instance().reset();
        // 关闭除当前activity以外所有界面
        AppActivities.getSingleton().popAllActivityExceptOne(this.getClass().getSimpleName());
        mLoginPresenter.phoneLoginFun();
    }

    /**
     * 进行账号回来结果切换交易账号
     * @param loginName
     * @param dataItemResult
     */
    private void accSwitchAccount(final String loginName,final DataItemResult dataItemResult,final int accountType){
        // Loading is hidden while the presenter asks for the binding password, and shown again
        // once the user confirms.
        hideLoading();
        mLoginPresenter.accSwitchAccount(loginName, dataItemResult, true,accountType, this,
                new BindEnterPasswordDialog.BtnConfirmListener() {
                    @Override
                    public void onBtnClick(final DataItemDetail dataItemDetail,final String password) {

                        showLoading();
                        // Post-increment: mSeq takes the current counter value, and the shared
                        // counter moves on by one.
                        mSeq = GTSDataListener.curSeq++;
                        final String bindName = dataItemDetail.getString("customerNumber");
                        PhoneLoginPresenter.instance().BindCustomerFun("bindCustomer",mSeq,accountType,bindName,password,
                                new PhoneLoginPresenter.OnMobileReqResultListener() {
                                    @Override
                                    public void reqResultSuccess(Object object) {
                                        // An empty loginName comes from the lookup branch where
                                        // neither number was returned. In that case the chosen
                                        // account type is saved and login uses the newly bound
                                        // account.
                                        BindEnterPasswordDialog.instance().dismiss();

                                        //输入账号时绑定手机号
                                        if ("".equals(loginName)) {
                                            GTConfig.instance().setAccountType(accountType);
                                            executeLogin(bindName, password);
                                            return;
                                        }

                                        //通过手机验证码登录成功后账号切换失败绑定手机号
                                        GTConfig.instance().setAccountType(1);
                                        // Otherwise type 1 is saved. With accountType 2, login
                                        // uses loginName; otherwise it uses the bound number.
                                        // Example: a lookup returning only customerNumber R and
                                        // one type-2 entry calls this with R and 2, so login
                                        // proceeds with R as a type-1 account.
                                        if(accountType == 2){
                                            executeLogin(loginName, password);
                                        }else{
                                            executeLogin(bindName, password);
                                        }
                                    }

                                    @Override
                                    public void reqResultFail(int errCode) {
                                        hideLoading();

                                        // Error 1 keeps the bind dialog open and shows its error
                                        // view. Code 7 and every other code close it and show an
                                        // error dialog: the locked-account text for 7, and the
                                        // no-response text with the code appended for the rest.
                                        if (errCode == 1){
                                            BindEnterPasswordDialog.instance().setmErrorViewVisble(true);
                                        }else if (errCode == 7) {//锁定账号
                                            BindEnterPasswordDialog.instance().dismiss();
                                            String errString = AppMain.getAppString(R.string.account_locked);
                                            dealException(errString);
                                        }else{
                                            BindEnterPasswordDialog.instance().dismiss();
                                            String errString = AppMain.getAppString(R.string.error_server_no_response) + "(" + errCode + ")";
                                            dealException(errString);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Stores <name>_localFirstLogin as true when there is no saved list or the name is not in it.
     * Example: with saved [1001], logging in as 2002 sets 2002_localFirstLogin to true. When the
     * account type is 1, realAccountLogined is set as well.
     */
    private void onLoginSuccess(String loginName) {
        // 记录该账号是否本地首次登录
        GTConfig.instance().setBooleanValue(loginName + "_localFirstLogin", mLoginList == null || !mLoginList.contains(loginName));

        //第一次真实账号登录成功
        if (GTConfig.instance().getAccountType() == 1) {
            GTConfig.instance().setBooleanValue("realAccountLogined",true);
        }
    }

    void accLogin() {
        // The analytics event fires before the guards, so blocked clicks are counted too.
        UmengUtils.event("Login_Login");
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        // Checked in order: a rapid double click, no network, and a login already in progress each
        // end the call without any message.
        if (mLoginPresenter.isLoading) {// 拦截正在登录的请款
            return;
        }

        // Both values are trimmed and stored in fields, which the phone-lookup callbacks and
        // onRequestSuc read later.
        mCurName = etWelcomeLoginAccountNo.getText().toString().trim();
        mPassword = etWelcomeLoginPassword.getText().toString().trim();
        // 检验用户名密码输入是否合法性
        if (TextUtils.isEmpty(mCurName)) {
            dealException(AppMain.getAppString(R.string.login_account_null));
            return;

        } else if (TextUtils.isEmpty(mPassword)) {
            dealException(AppMain.getAppString(R.string.login_password_null));
            return;
        }

        showLoading();
        // isFromLogin is set before either path runs; onRequestFail clears it.
        GTConfig.instance().isFromLogin = true;

        //判断是否为手机登录
        if(DeviceUtil.instance().isPhone(mCurName)){
            // Text that DeviceUtil recognises as a phone number is first resolved to customer
            // numbers by the get_CustomerByMobile request.
            GTConfig.instance().mCurLoginPhone = mCurName;
            GTConfig.instance().isPhoneLogin = true;

            mSeq = GTSDataListener.curSeq++;

            PhoneLoginPresenter.instance().PhoneLoginFun("get_CustomerByMobile", mSeq, mCurName, mPassword,
                    new PhoneLoginPresenter.OnMobileReqResultListener() {
                        @Override
                        public void reqResultSuccess(Object object) {
                            Log.i("qa test","reqResultSuccess");
                            JSONObject jsonObject = (JSONObject) object;
                            try {
                                if (!jsonObject.isNull("result")) {
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    // When both a real and a demo number come back, the type last
                                    // used with this phone picks one (2 for demo, anything else
                                    // for real), and login proceeds directly.
                                    if (!result.isNull("customerNumber") && !result.isNull("demoCustomerNumber")) {//包含真实账号以及模拟账号

                                        //根据上次使用的账号类型自动选择登录
                                        int lastPhoneLoginType = GTConfig.instance().getLastPhoneLoginType(mCurName);
                                        if(lastPhoneLoginType == 2) {
                                            mCurName = result.getString("demoCustomerNumber");
                                            Logger.i("用户点击账号登录按钮执行登录功能，demo登录");
                                            GTConfig.instance().setAccountType(2);
                                            MobclickAgent.onProfileSignIn("Demo_Login",mCurName);

                                        }else{
                                            mCurName = result.getString("customerNumber");
                                            Logger.i("用户点击账号登录按钮执行登录功能,real登录");
                                            GTConfig.instance().setAccountType(1);
                                            MobclickAgent.onProfileSignIn("Real_Login",mCurName);
                                        }

                                        executeLogin(mCurName, mPassword);

                                    }else if(!result.isNull("customerNumber") && result.isNull("demoCustomerNumber")){//包含真实账号

                                        mCurName = result.getString("customerNumber");
                                        // Only a real number: one type-2 entry leads to binding
                                        // through accSwitchAccount, more than one shows the
                                        // log-in-by-account tip, and none logs in as real.
                                        DataItemResult dataList2 = GTDataResolve.getInstance().dealPhoneLoginData(jsonObject,2);
                                        if(dataList2.getDataCount() == 1){
                                            accSwitchAccount(mCurName,dataList2,2);
                                        }else if(dataList2.getDataCount() > 1) {
                                            hideLoading();
                                            String tips = AppMain.getAppString(R.string.title_to_accountlogin_tips);
                                            dealException(tips);
                                        } else {
                                            GTConfig.instance().setAccountType(1);
                                            executeLogin(mCurName, mPassword);
                                        }

                                    }else if(result.isNull("customerNumber") && !result.isNull("demoCustomerNumber")){//包含模拟账号
                                        mCurName = result.getString("demoCustomerNumber");
                                        // Only a demo number: the same rule applied to the type-1
                                        // data, ending in a demo login when there are no entries.
                                        DataItemResult dataList1 = GTDataResolve.getInstance().dealPhoneLoginData(jsonObject,1);
                                        if(dataList1.getDataCount() == 1){
                                            accSwitchAccount(mCurName,dataList1,1);
                                        }else if(dataList1.getDataCount() > 1) {
                                            hideLoading();
                                            String tips = AppMain.getAppString(R.string.title_to_accountlogin_tips);
                                            dealException(tips);
                                        } else {
                                            GTConfig.instance().setAccountType(2);
                                            executeLogin(mCurName, mPassword);
                                        }

                                    }else{//两者都不包含
                                        // Neither number: more than one entry of either type shows
                                        // the tip. Otherwise a single type-1 entry is bound first,
                                        // then a single type-2 entry, and with no entries the tip
                                        // is shown as well.
                                        DataItemResult dataList2 = GTDataResolve.getInstance().dealPhoneLoginData(jsonObject,2);

                                        DataItemResult dataList1 = GTDataResolve.getInstance().dealPhoneLoginData(jsonObject,1);

                                        if (dataList2.getDataCount() > 1 || dataList1.getDataCount() > 1) {
                                            hideLoading();
                                            String tips = AppMain.getAppString(R.string.title_to_accountlogin_tips);
                                            dealException(tips);
                                        } else if(dataList1.getDataCount() == 1){

                                            accSwitchAccount("",dataList1,1);

                                        }else if(dataList2.getDataCount() == 1){

                                            accSwitchAccount("",dataList2,2);
                                        } else {
                                            hideLoading();
                                            String tips = AppMain.getAppString(R.string.title_to_accountlogin_tips);
                                            dealException(tips);
                                        }
                                    }

                                } else {// 无 result 数据

                                    // Without a result, every case hides loading and shows the
                                    // tip to log in by account.
                                    hideLoading();
                                    String tips = AppMain.getAppString(R.string.title_to_accountlogin_tips);
                                    dealException(tips);
                                }

                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                        }

                        @Override
                        public void reqResultFail(int errCode) {
                            Log.i("qa test","reqResultFail");
                            hideLoading();

                            // Codes 0 and 1012 offer a choice between real and demo phone login,
                            // which then calls executePhoneLogin with type 1 or 2. Code 7 shows
                            // the locked-account text, and other codes show the configured
                            // message.
                            if (errCode == 0 || errCode == 1012) {
                                PhoneLoginDialog.showPhoneLoginDialog(WelcomeActivity.this,
                                        AppMain.getAppString(R.string.choose_to_phonelogin),
                                        new PhoneLoginDialog.onPhoneLoginListener() {
                                            @Override
                                            public void realPhoneLogin() {
                                                MobclickAgent.onProfileSignIn("Real_Login",mCurName);
                                                executePhoneLogin(mCurName,mPassword,1);
                                            }

                                            @Override
                                            public void demoPhoneLogin() {
                                                MobclickAgent.onProfileSignIn("Demo_Login",mCurName);
                                                executePhoneLogin(mCurName,mPassword,2);
                                            }
                                        });
                            }else if(errCode == 7){//锁定账号
                                String errString = AppMain.getAppString(R.string.account_locked);
                                dealException(errString);
                            }else{
                                String errString = ConfigUtil.instance().getErrorConfigObject().optString("" + errCode);
                                dealException(errString);
                            }
                        }
                    });
        }else{//非手机登录
            GTConfig.instance().mCurLoginPhone = "";
            GTConfig.instance().isPhoneLogin = false;

            // Account names starting with the demo prefix string log in as type 2; all others log
            // in as type 1.
            if (mCurName.startsWith(AppMain.getAppString(R.string.prefix_demo_account))) {
                Logger.i("用户点击账号登录按钮执行登录功能，demo登录");
                GTConfig.instance().setAccountType(2);
                MobclickAgent.onProfileSignIn("Demo_Login",mCurName);
                executeLogin(mCurName, mPassword);
            } else {
                Logger.i("用户点击账号登录按钮执行登录功能,real登录");
                GTConfig.instance().setAccountType(1);
                MobclickAgent.onProfileSignIn("Real_Login",mCurName);
                executeLogin(mCurName, mPassword);
            }
        }
    }

    void openForgotView() {
        UmengUtils.event("Login_ForgotPW");
        ActivityManager.showWelcomeForgotPasswordActivity(this);
    }

    void dropDownFuc () {
        Logger.i("登录用户名下拉选中");
        // The arrow toggles the popup. Opening it reloads the full saved list rather than the last
        // filtered one.
        if (mPopWindows.hasShowing()) {
            hiddenPop();
        } else {
            replacePopData(mLoginList);
            showPop();
        }
    }

    void onPasswdToggle(ImageView view) {
        // The image's selected state records the mode: selected shows the password as plain text,
        // unselected masks it.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            //显示密码
            etWelcomeLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //隐藏密码
            etWelcomeLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end of the text after the transformation method changes.
        etWelcomeLoginPassword.setSelection(etWelcomeLoginPassword.getText().toString().length());
    }

    void goCs(View view) {
        UmengUtils.event("Login_CS");
        ActivityManager.goCs(this);
    }

    void openRealUrl(){
        UmengUtils.event("Login_Register");
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // initLayoutView selects this view, so registration is chosen unless the selection is
        // cleared elsewhere; when unselected, the demo account screen opens instead.
        if (tintTVWelcomeLoginLoginRealType.isSelected()) {
            ActivityManager.goRegister(this);
        } else {
            ActivityManager.showOpenAccount(this, ConfigType.ADD_LOGIN_DEMO_TAG);
        }
    }


    /**
     * Removes the pending delayed forward before forwarding at once, so the login form is not
     * revealed a second time by the timer task. onCompleted comes on the ad loader's pool thread,
     * so forward() is handed to the UI thread.
     */
    private class AdvertiseCompletedListener implements AdvertisePresenter.OnCompletedListener {
        @Override
        public void onCompleted() {
            Logger.i("AdvertisePresenter", "load completed and show advertise now");
            if (forwardTask != null) {
                // 转发任务还没执行
                AppMain.getApp().getHandler().removeCallbacks(forwardTask);

            }

            runOnUiThread(() -> forward());
        }
    }

}
