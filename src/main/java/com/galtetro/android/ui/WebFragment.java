/*
 * Shows a web page inside a tab or web page activity with an X5 web view. The page comes from one
 * of three sources: a URL decorated with device id and terminal query parameters, an inline HTML
 * string, or HTML fetched as JSON. A top progress bar, a 30-second timeout and an error view track
 * each load. Before the web view loads a navigation, it passes through presenter handlers that can
 * open native screens instead. Page scripts call the fragment through the "uiObject" interface for
 * login, account info, trading, native screens, calendar reminders and liveness checks, and the
 * fragment answers by evaluating JavaScript callbacks. loadView restarts the timeout before each
 * load, the timer thread and the license thread reach the views through two Handlers, and file
 * chooser callbacks wait in fields until a photo, a failure or a cancel answers them.
 */
package com.galtetro.android.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.JsTojava;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.model.HtmlContent;
import com.galtetro.android.presenter.AppActivityPresenter;
import com.galtetro.android.presenter.LoginPresenter;
import com.galtetro.android.presenter.WebPresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.dialog.JumpPermissionManageDialog;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.dialog.SelectPhotoPopWindow;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.ui.views.AccountLockingView;
import com.galtetro.android.ui.views.CommonTitleBar;
import com.galtetro.android.utils.CalendarSetUtils;
import com.galtetro.android.utils.CampaignUtil;
import com.galtetro.android.utils.ChannelUtil;
import com.galtetro.android.utils.GlideEngine;
import com.galtetro.android.utils.ImageUtil;
import com.galtetro.android.utils.ToastUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.app.ObjectSessionStore;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.util.AESCrypto;
import www.com.library.util.CommonUtils;
import www.com.library.util.DeviceUtil;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.PermissionUtil;
import www.com.library.view.BtnClickListener;
import www.com.library.view.ProgressBarLoading;
import www.com.library.view.X5WebView;

public class WebFragment extends PushMsgTabFragment {

    @BindView(R.id.main_tab_title_bar)
    CommonTitleBar mTitleBar;//标题栏
    @BindView(R.id.top_divide)
    View topView;//分割线
    @BindView(R.id.loading_progress_view)
    View mProgressView;//加载中view
    @BindView(R.id.error_layout)
    View mErrorView;//加载失败
    @BindView(R.id.top_progress)
    ProgressBarLoading mTopProgress;//进度条
    @BindView(R.id.locking_tips_layout)
    AccountLockingView mAccountLockingView;//账户锁定
    @BindView(R.id.webview)
    X5WebView mWebView;
    @BindView(R.id.tv_debug)
    TextView tvDebug;
    /**
     * When false, initLayoutView hides the title bar entirely.
     */
    private boolean hasTitle = false;//控制是否显示标题栏
    private String title = "";//标题
    protected String url;//webview加载的url
    protected String key;//tab页面标记
    /**
     * Optional item argument. When present, it supplies the auto-login credentials, the wx login
     * data and the HTML-mode settings read in onCreate.
     */
    public DataItemDetail mItem;
    private String account; //自动登录的账号
    private String pwd;     //自动登录的密码
    private String wxAccessData;     //微信登录access_token
    private String openId;     //微信登录openId
    private WebPresenter mWebPresenter;
    protected boolean isTitleInvisible;
    /**
     * True while the final animation to 100% started in onProgressChanged is running. It makes
     * later progress callbacks of 80 or more return early so the animation is not restarted, and
     * the animation's end listener clears it.
     */
    private boolean isContinue = false;//防止progress乱跳
    /**
     * Cookies of the last finished page, saved in onFinishedPage and passed to the presenter's URL
     * handler on every navigation.
     */
    protected String CookieStr = "";
    /**
     * When true, loadView shows HTML instead of navigating: htmlContent if it is non-empty,
     * otherwise HTML fetched from url.
     */
    private Boolean isHtmlString = false;
    private String htmlContent;

    /**
     * The one pending timeout task. initTimerTask cancels the previous task before scheduling a
     * new one, so at most one is pending at a time.
     */
    public TimerTask task;

    // 网页加载超时处理
    public Handler handler = new Handler() {
        // Runs on the looper of the thread that created the fragment. It receives what == 1 from
        // the timer thread after 30 s with neither onPageFinished nor progress of 80 or more.
        // isTimeOut is set first so that a late onFinishedPage will not reveal the web view. The
        // toast only appears while the fragment is resumed and visible.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    isTimeOut = true;
                    cancelTask();
                    if (isResumed() && !isHidden() && getActivity() != null) {
                        showToastPopWindow(AppMain.getAppString(R.string.error_server_no_response));
                    }
                    // finishOperation(true) completes the bar but also hides the error view, which
                    // is why the error view is made visible again right after it.
                    finishOperation(true);
                    mProgressView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.e("WebFragment 加载网页异常！", e);
            }
        }
    };

    /**
     * One Timer thread per fragment. onDestroy cancels it and sets it to null; after that,
     * scheduling fails and initTimerTask only logs the failure.
     */
    public Timer timer = new Timer();
    /**
     * Each initTimerTask resets this to false, and only the timeout message sets it. While it is
     * true, onFinishedPage leaves the error view showing.
     */
    protected boolean isTimeOut = false;

    /**
     * The arguments bundle is empty, so onCreate reads a null url, key and title and a false
     * hasTitle. With a null url, loadView returns without loading anything.
     */
    public static WebFragment newInstance() {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All fields keep their defaults when no arguments were set, and getBoolean gives false
        // for a missing hasTitle.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            key = getArguments().getString(ConfigType.CONFIG_TYPE_KEY_TAG);
            title = getArguments().getString(ConfigType.CONFIG_TYPE_TITLE_TAG);
            mItem = getArguments().getParcelable("item");
            hasTitle = getArguments().getBoolean("hasTitle");
            // Credentials and HTML-mode settings come only from the item. Without it, isHtmlString
            // stays false and the url is loaded directly.
            if (null != mItem) {
                account = mItem.getString("account");
                pwd = mItem.getString("pwd");
                /**
                 * wxAccessData: access_token
                 * openId: 用户ID
                 */
                wxAccessData = mItem.getString("wxAccessData");
                openId = mItem.getString("openId");
                isTitleInvisible = mItem.getBoolean(ConfigType.CONFIG_TYPE_SHOWTITLE_TAG);
                isHtmlString = mItem.getBoolean(ConfigType.CONFIG_TYPE_HTML_CONTENT_TAG);
                htmlContent = mItem.getString(ConfigType.CONFIG_TYPE_TYPE_CONTENT_TAG);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sys_webview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    protected void initLayoutView() {
        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it from mRootView.
        ButterKnife.bind(this, mRootView);
        BaseActivity activity = (BaseActivity) getActivity();
        if (null != activity) {
            activity.setTransparentBar(false);
        }
        mWebPresenter = new WebPresenter();
        // key is only read when hasTitle is true. The home tab keeps the bar hidden even then;
        // other tabs show it with a refresh icon on the right.
        if (hasTitle) {
            mTitleBar.setLeftButtonVisible(false);
            mTitleBar.setAppTitle(title);
            if (key.equals(ConfigType.TAB_HOME_TAG)) {
                mTitleBar.setVisibility(View.GONE);
            } else {
                mTitleBar.setVisibility(View.VISIBLE);
                mTitleBar.setRightResource(R.mipmap.a_nav_refresh, 0);
            }
            mTitleBar.setBtnClickListener(new BtnClickListener() {
                @Override
                public void onBtnClick(int btnId) {
                    // The left button goes back through web history while it can. Once history is
                    // empty, the whole bar is hidden.
                    switch (btnId) {
                        case R.id.title_left_btn:
                            if (mWebView.canGoBack()) {
                                mTitleBar.setLeftButtonVisible(true);
                                mWebView.goBack();
                            } else {
                                mTitleBar.setVisibility(View.GONE);
                                mTitleBar.setLeftButtonVisible(false);
                            }
                            break;
                        case R.id.title_right_btn:
                            refreshView();
                            break;
                    }
                }
            });
        } else {
            mTitleBar.setVisibility(View.GONE);
        }
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps are dropped, so one tap reloads the current url once.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                refreshView();
            }
        });

        mAccountLockingView.setBtnClickListener(new AccountLockingView.TipsBtnClickListener() {
            @Override
            public void onBtnClick(int btnId) {
                switch (btnId) {
                    // tv_tip1 opens the forget-password page in a web page activity. tv_tip2 opens
                    // the service center contact with the "AccountIsLocked" source.
                    case R.id.tv_tip1:
                        DataItemDetail item = new DataItemDetail();
                        item.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.FORGET_PWD_TAG);
                        item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
                        item.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.forget_title));
                        ActivityManager.showWebPageActivity(getActivity(), item, AppMain.getAppString(R.string.btn_back));
                        break;
                    case R.id.tv_tip2:
                        ConfigSettingDeal configSetting = new ConfigSettingDeal();
                        configSetting.openContact(getActivity(), ConfigType.SERVICE_CENTER_TAG, "AccountIsLocked");
                        break;
                }
            }
        });
        // The error view is shown up front when offline, because loadView returns without touching
        // any view when there is no network.
        if (!NetworkMonitor.hasNetWork()) {
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setVisibility(View.GONE);
        }
        try {
            // Turns on hardware acceleration for the activity window; the flag exists from SDK 11.
            // A failure here, such as a missing activity, is only printed.
            if (Build.VERSION.SDK_INT >= 11) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image directory must exist before the camera or the album writes into it.
        fixDirPath();
        x5WebviewInit();
        // Query parameters are added once, here, before the first load, and refreshView reuses the
        // decorated url. Example with deviceId D: "a/b" becomes
        // "a/b?deviceId=D&terminal=android&version=111", and "a/b?x=1" becomes
        // "a/b?x=1&deviceId=D&terminal=android&version=111".
        if (url != null && url.length() > 0) {
            if (url.contains("?"))
                url = url + "&deviceId=" + GTConfig.instance().deviceId;
            else
                url = url + "?deviceId=" + GTConfig.instance().deviceId;
            /**
             * 添加terminal=android&version=111
             */
            url = url + "&terminal=android&version=111";
        }
        Logger.e("WebFragment 网页加载 url = " + url);
        // Posting defers the first load until the web view's queue runs it, which is after this
        // setup returns.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                loadView(url);
            }
        });

        // createInstance must run before getInstance, or getInstance has no instance to return.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onSendQuote() {
        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(0));
    }

    @Override
    protected void initViewData() {

    }


    private void x5WebviewInit() {
        // The settings below turn on JavaScript, DOM storage, zoom and an app cache. The
        // JavaScript interfaces added further down depend on JavaScript being on.
        X5WebView.setSmallWebViewEnabled(true);
        mWebView.initView(mWebView);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);

        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        // Compatibility mode lets an HTTPS page load some HTTP resources instead of blocking all
        // of them.
        if (Build.VERSION.SDK_INT >= 16) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The cache, database and geolocation stores live in private app directories (mode 0),
        // which getDir creates when missing.
        webSetting.setAppCachePath(this.getActivity().getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getActivity().getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getActivity().getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Scripts reach this fragment's @JavascriptInterface methods as uiObject and the JsTojava
        // helper as JsHook. Only methods with that annotation can be called from the page.
        mWebView.addJavascriptInterface(WebFragment.this, "uiObject");
        mWebView.addJavascriptInterface(new JsTojava(activity, mWebView), "JsHook");
        // Pages can recognise the app by the ";gts2App" suffix on the user agent.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + ";gts2App");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses every certificate error, so such a load stops without any
                // prompt.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // tvDebug shows the last URL seen, whether from a finished page, an override or a
                // load.
                tvDebug.setText(url);
                onFinishedPage(url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Any reported error switches to the error view and starts the error progress
                // animation.
                onErrorPage();
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading a URL that a native handler took
                // over. Otherwise the field url, not this parameter, is rewritten with
                // replaceForWeb, and the default decision applies.
                if (overrideUrlLoading(url)) return true;
                WebFragment.this.url = ConfigUtil.replaceForWeb(WebFragment.this.url);
                tvDebug.setText(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // This request-based overload rewrites the request URL with replaceForWeb, then
                // defers to the string overload, so both paths go through the same native handler
                // chain.
                Logger.i("11--WebFragment 跳转的URL:" + webResourceRequest.getUrl());
                String url = ConfigUtil.replaceForWeb(webResourceRequest.getUrl().toString());
                tvDebug.setText(url);
                return shouldOverrideUrlLoading(webView, url);
            }

        });

        // The chrome client drives the progress bar, the page title, full-screen video and the
        // file chooser.
        mWebView.setWebChromeClient(new ReWebChomeClient());
    }

    public void onFinishedPage(String url) {
        // A finished page ends the timeout. After a timeout, isTimeOut keeps the error view
        // showing even if the page finishes later; otherwise the web view is revealed. The cookie
        // for this url is saved for the next navigation's handler.
        cancelTask();
        if (!isTimeOut) {
            mErrorView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
        Logger.i("WebFragment onPageFinished() " + url);
        AppTerminal.instance().writeLog("WebFragment", "加载完成 onPageFinished, url = " + url);
        CookieStr = CookieManager.getInstance().getCookie(url);
    }


    public void onErrorPage() {
        // The toast only appears while the fragment is resumed and visible, but the views switch
        // to the error state in every case.
        Logger.i("WebFragment 加载失败：onReceivedError");
        AppTerminal.instance().writeLog("WebFragment", "加载失败 onReceivedError, url = " + url);
        mErrorView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        errorOperation();
        if (isResumed() && !isHidden() && getActivity() != null) {
            showToastPopWindow(AppMain.getAppString(R.string.error_server_no_response));
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the activity bar is set back to non-transparent,
        // as initLayoutView did.
        if (!hidden) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (null != activity) {
                activity.setTransparentBar(false);
            }
        }
    }

    /**
     * 是否通用跳转
     */
    public boolean overrideUrlLoading(String url) {
        // Handlers run in order and the first that returns true wins: the presenter's URL rules
        // with key and the saved cookie, then toWixinPay, then URLs mapped to native activities. A
        // false result lets the web view load the URL.
        Logger.i("WebFragment 跳转的URL:" + url);

        if (mWebPresenter.dealUrlOperate(key, getActivity(), url, CookieStr)) return true;

        if (mWebPresenter.toWixinPay((BaseActivity) getActivity(), url)) return true;

        if (AppActivityPresenter.dealUrlToActiviy((BaseActivity) getActivity(), url)) return true;

        return false;
    }

    // 复制功能
    @SuppressWarnings("deprecation")
    public void copy(String content, Context mcontext) {
        // Copies content with surrounding whitespace trimmed, so content must not be null.
        ClipboardManager clip = (ClipboardManager) mcontext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(content.trim());
    }



    /**
     * 网页中 点击快捷登录
     */
    @JavascriptInterface
    public void webLoginClick() {
        // Like every @JavascriptInterface method here, this runs on a web view thread, not the
        // main thread. It logs in with the account and pwd from the item argument.
        new LoginPresenter(getActivity()).autoWxLogin(account,pwd,(BaseActivity) getActivity());
    }

    /**
     * 网页中 微信登录快捷登录
     * wechatLogin()
     */
    @JavascriptInterface
    public void wechatLogin() {
        // Sets wx login type 1, which the RxBus authorization handlers check before they react.
        // showLoading posts to the UI thread because this method runs off it.
        showLoading();
        GTConfig.instance().setWxLoginType(1);
    }


    /**
     * 更新手机号码
     * updateMobileNo()
     */
    @JavascriptInterface
    public void updateMobileNo(String num) {
        GTConfig.instance().mCurLoginPhone = num;
    }


    /**
     * 登录后返回用户名和密码
     *
     * @param accName
     * @param accPwd
     */
    @JavascriptInterface
    public void getWechatAccPwd(String accName, String accPwd) {
        Logger.e("getWechatAccPwd:::" + accName);
        // Combines the account and password returned by the page with the access data and openId
        // from the item argument.
        new LoginPresenter(getActivity()).autoWxLogin(accName,accPwd,"",wxAccessData,openId,(BaseActivity) getActivity(),false);
    }

    /**
     * 获取测试账户登录信息
     * getInfo()
     */
    @JavascriptInterface
    public String getInfo() {
        JSONObject obj = new JSONObject();
        // account is the logged-in account's Name. When that is empty and the account type is not
        // 0, mCurName is used instead, and firstLogin stays true.
        String account = DataManager.instance().mAccount.getString("Name");
        int type = GTConfig.instance().getAccountType();
        ChannelUtil util = new ChannelUtil();
        String channel = util.getChannel(AppMain.getApp());
        boolean isFirstLogin = true;
        if (!TextUtils.isEmpty(account)) {
            // The first-login flag is stored per account under "<account>_localFirstLogin" and is
            // true when it was never written.
            isFirstLogin = GTConfig.instance().getBooleanValue(account + "_localFirstLogin", true);
        } else {
            if (GTConfig.instance().getAccountType() != 0) {
                account = GTConfig.instance().mCurName;
            }
        }
        boolean realAccountLogined = GTConfig.instance().getBooleanValue("realAccountLogined", false); //是否已开户
        int version = DeviceUtil.instance().appVersionCode(AppMain.getApp());
        String pwd = GTConfig.instance().mUserPwd;
        String keyGuid = "";
        // Encryption only happens when a password is stored. token then carries the encrypted
        // password, and key the encrypted account if there is one; otherwise key stays empty.
        if (!TextUtils.isEmpty(pwd)) {
            try {
                //加密
                pwd = AESCrypto.Encrypt(pwd);
                if (!TextUtils.isEmpty(account)) {
                    keyGuid = AESCrypto.Encrypt(account);
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        // The result is a JSON string. If a JSONException occurs, the keys put before the failure
        // are still returned.
        try {
            obj.put("account", account);
            obj.put("key", keyGuid);
            obj.put("token", pwd);
            obj.put("accountType", type);
            obj.put("channel", channel);
            obj.put("firstLogin", isFirstLogin);
            obj.put("hasReal", realAccountLogined);
            obj.put("version", version);
            obj.put("deviceType", "Android");
            obj.put("deviceId", DeviceUtil.instance().getMacAddr(AppMain.getApp()));
            obj.put("platformName", AppMain.getAppString(R.string.gts2_app_name) + AppMain.getApp().getPackageName());
            // companyId is a fixed value. platformName joins the app name resource with the
            // package name.
            obj.put("companyId", 71);
            String platformType = AppMain.getAppString(R.string.platform_type);
            obj.put("platformType", platformType);
        } catch (JSONException e) {
            Logger.e("WebFragment getInfo", e);
        }
        return obj.toString();
    }


    /**
     * 获取测试微信登录信息
     * getWeixinInfo()
     */
    @JavascriptInterface
    public String getWeixinInfo() {
        // Gives the page the wx openId and access data from the item argument, together with the
        // channel and campaign tags.
        JSONObject obj = new JSONObject();
        ChannelUtil util = new ChannelUtil();
        String channel = util.getChannel(AppMain.getApp());
        try {
            obj.put("deviceId", DeviceUtil.instance().getMacAddr(AppMain.getApp()));
            obj.put("openId", openId);
            obj.put("other", wxAccessData);
            obj.put("utm_source", channel);
            obj.put("utm_medium", "land");
            obj.put("utm_content", "gts2_before");
            CampaignUtil util2 = new CampaignUtil();
            obj.put("utm_campaign", util2.getCampaign(AppMain.getApp()));
        } catch (JSONException e) {
            Logger.e("WebFragment getWeixinInfo", e);
        }
        return obj.toString();
    }

    /**
     * 关闭H5
     * backAction()
     */
    @JavascriptInterface
    public void backAction() {
        // Closes whichever activity is on top, which may not be the host. Nothing happens when
        // there is no activity or when it is MainActivity, so this method never finishes
        // MainActivity.
        BaseActivity baseActivity = (BaseActivity) AppActivities.getSingleton().currentActivity();
        if (baseActivity == null || baseActivity instanceof MainActivity)
            return;
        baseActivity.finish();
    }

    /**
     * 刷新 Home 页面的导航 Icon 图
     *
     * @param num
     */
    @JavascriptInterface
    public void refreshHomeMenu(int num) {
        // Posts the number on the REPLY_RFRESH_BOTTOM_ICON topic for whichever subscriber updates
        // the bottom navigation icons.
        RxBus.getInstance().post("REPLY_RFRESH_BOTTOM_ICON", num);
    }

    /**
     * WebView 选择商品进入了该商品的交易界面
     *
     * @param strCode
     */
    @JavascriptInterface
    public void goTrade(int strCode) {
        // The chart opens with the tick's Zone. While quote data for strCode is not loaded, an
        // error dialog appears instead.
        DataItemDetail item = DataManager.instance().getTickModel(strCode);
        if (null != item) {
            ActivityManager.showChartActivity(getActivity(), strCode, item.getInt("Zone"), 0);
        } else {
            showErrorMsg(AppMain.getAppString(R.string.error_data_loading));
        }
    }

    /**
     * H5 跳转原生页面
     */
    @JavascriptInterface
    public void pushAppNativeController(String pageKey) {
        // AppActivityPresenter maps pageKey to a native screen.
        AppActivityPresenter.dealWebviewJsFunc(getActivity(), pageKey);
    }

    /**
     * 日历设置
     */
    @JavascriptInterface
    public void doCalendarReminder(String title, String date, String time) {
        Logger.e("日历设置doCalendarReminder ：eventTitle == " + title + ", date = " + date + ", minutes = " + time);
        // Permission dialogs need a live activity, so a missing or finishing activity drops the
        // request. time is parsed as a base-10 int, so "15" becomes 15, and a non-numeric value
        // throws here.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        requestCalendarPermission(title, date, Integer.parseInt(time));

    }

    /*
     * 人脸识别
     */
    @JavascriptInterface
    public void megLive() {
        // The license check and the camera dialog need a live activity, so a missing or finishing
        // one drops the request.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        netWorkWarranty();
    }

    private void netWorkWarranty() {
        // License registration uses the network, so it runs on a new thread. Results return to the
        // main thread as mHandler messages: 0 shows progress first, then 1 when the cached license
        // check is above 0, or 2 otherwise.
        new Thread(new Runnable() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);

                String uuid = ConUtil.getUUIDString(getActivity());
                Manager licenseManager = new Manager(getActivity());
                LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(getActivity());
                licenseManager.registerLicenseManager(livenessLicenseManager);
                licenseManager.takeLicenseFromNetwork(uuid);
                if (livenessLicenseManager.checkCachedLicense() > 0) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Messages 0 to 2 come from netWorkWarranty, and only 1 goes on to the camera
            // permission and the liveness screen. Messages 1011 to 1013 report a share outcome;
            // the first two answer the page's callbackShare with '1' or '0'.
            switch (msg.what) {
                case 0:
                    if (null != mProgressView) mProgressView.setVisibility(View.VISIBLE);
                    break;
                case 1: // success
                    if (null != mProgressView) mProgressView.setVisibility(View.GONE);
                    requestCameraPerm();
                    break;
                case 2:
                    if (null != mProgressView) mProgressView.setVisibility(View.GONE);
                    showToastPopWindow("联网授权失败！请检查网络或找服务商");
                    break;
                case 1011:
                    showToastPopWindow(AppMain.getAppString(R.string.app_share_success));
                    mWebView.loadUrl("javascript:callbackShare('1')");
                    break;
                case 1012:
                    showToastPopWindow(AppMain.getAppString(R.string.app_share_fail) + msg.obj);
                    mWebView.loadUrl("javascript:callbackShare('0')");
                    break;
                case 1013:
                    showToastPopWindow(AppMain.getAppString(R.string.app_share_cancel));
                    break;
            }
        }
    };

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Each subscription goes to bindSubscription and is observed on the main thread, so the
        // handlers can touch views.
        bindSubscription(RxBus.getInstance().register("WX_AUTHORIZATION_SUCCESS", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        // Only reacts when wechatLogin set type 1, meaning the flow started from
                        // this page.
                        if (GTConfig.instance().getWxLoginType() == 1) {
                            showLoading();
                            bundle.getString("wxAccessData");
                            bundle.getString("OpenId");
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().register("WX_AUTHORIZATION_FAIL", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (GTConfig.instance().getWxLoginType() == 1) {
                            hideLoading();
                            // The toast only appears for errCode 100; other codes just hide the
                            // loading indicator.
                            if (bundle.getInt("errCode") == 100) {
                                showToastPopWindow("授权失败");
                            }
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().register("WX_LOGIN_FAIL", String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String failcode) throws Exception {
                        weLoginFail(failcode);
                    }
                }));
    }

    /**
     * 刷新首页信息流
     */
    public void homeRefresh() {
        // Nothing happens while mWebView is null.
        if (null != mWebView) {
            mWebView.post(new Runnable() {

                @Override
                public void run() {
                    // From SDK 18, the script is evaluated with an empty result callback; on older
                    // levels it runs as a javascript: URL.
                    if (Build.VERSION.SDK_INT >= 18) {
                        mWebView.evaluateJavascript("javascript:window.refreshInfoflowList()", new ValueCallback<String>() {

                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    } else {
                        mWebView.loadUrl("javascript:window.refreshInfoflowList()");
                    }
                }
            });
        }
    }

    //微信登录失败h5回调
    private void weLoginFail(final String failcode) {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                // The code is wrapped as a JSON object and passed as an object literal, so
                // failcode "E1" gives WechatPreLogin({"code":"E1"}).
                JSONObject obj = new JSONObject();
                try {
                    obj.put("code", failcode);
                    Logger.e("WechatPreLogin " + obj.toString());
                    if (Build.VERSION.SDK_INT >= 18) {
                        mWebView.evaluateJavascript("javascript:WechatPreLogin(" + obj.toString() + ")", new ValueCallback<String>() {

                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    } else {
                        mWebView.loadUrl("javascript:WechatPreLogin(" + obj.toString() + ")");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadView(String url) {
        // The url is stored even when offline, so refreshView can retry the same address later.
        this.url = url;
        // Offline, nothing else changes: no timer starts, and the error view keeps whatever state
        // the caller set.
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        if (null != mErrorView) {
            mErrorView.setVisibility(View.GONE);
        }
        // The 30 s timeout starts before every kind of load, including HTML strings.
        // onPageFinished or progress of 80 or more cancels it.
        initTimerTask();
        if (null != mWebView) {
            if (isHtmlString) {
                // With no inline content, url points at a JSON resource. Its title and content are
                // wrapped in a viewport meta tag, a title element and an image style that keeps
                // pictures within the screen width, then loaded as UTF-8 HTML.
                if (TextUtils.isEmpty(htmlContent)) {
                    tvDebug.setVisibility(View.GONE);
                    HttpUtils2.get(this.url, new HttpCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                HtmlContent content = JsonUtils.fromJson(result, HtmlContent.class);
                                mTitleBar.setAppTitle(content.getTitle());
                                String html = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" /><title>"
                                        + content.getTitle()
                                        + "</title><style>img{display: inline;height: auto;max-width: 100%;}</style>"
                                        + content.getContent();
                                mWebView.loadData(html, "text/html; charset=utf-8", "UTF-8");
                            } catch (JsonErrorException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            // On failure, only the code appears as a toast; the timeout started
                            // above still runs.
                            ToastUtils.showShort(code);
                        }
                    }, false);
                } else {
                    mWebView.loadData(htmlContent, "text/html; charset=utf-8", "UTF-8");
                }
            } else if (TextUtils.isEmpty(this.url)) {
                return;
            } else if (this.url.contains(".pdf")) {
                mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + this.url);
            } else {
                // Other URLs are rewritten with replaceForWeb, and the rewritten value replaces
                // the field.
                this.url = ConfigUtil.replaceForWeb(this.url);
                tvDebug.setText(this.url);
                mWebView.loadUrl(this.url);
                AppTerminal.instance().writeLog("WebFragment", "网页加载开始loadView, url = " + this.url);
                mWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void refreshView() {
        // Reloads the stored url, which is already decorated, so no query parameters are added
        // twice.
        loadView(url);
    }

    /**
     * 30秒加载超时
     */
    public void initTimerTask() {
        // Cancelling first keeps a single pending task. Once onDestroy has cancelled or nulled the
        // timer, schedule throws, and the exception is only logged.
        try {
            cancelTask();
            isTimeOut = false;
            task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, so it only posts what == 1 to handler, which
                    // updates the views on its own thread.
                    handler.sendEmptyMessage(1);
                }
            };
            timer.schedule(task, 30000);
        } catch (Exception e) {
            Logger.e("WebFragment 初始化定时任务异常！", e);
        }
    }

    public void cancelTask() {
        // With no pending task, this does nothing.
        if (null != task) {
            task.cancel();
            task = null;
        }
    }

    public boolean onBackPressed() {
        // Returns true when the back press was consumed, which only happens while the fragment is
        // user-visible and the web view has history.
        if (mWebView != null && getUserVisibleHint() && mWebView.canGoBack()) {
            String currentUrl = mWebView.getUrl();
            // On the chat box page, back leaves the screen instead of going back in history:
            // MainActivity shows its exit dialog, and any other activity finishes.
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("chat-service.example/live800/chatClient/chatbox.jsp")) {
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showExitDialog();
                } else {
                    activity.finish();
                }
                return true;
            }
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        try {
            // The timer stops before handler is nulled, so the timeout task cannot post to a null
            // handler. Pending messages on both handlers are removed so none reach destroyed
            // views.
            cancelTask();
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
            if (null != mWebView) {
                mWebView.setVisibility(View.GONE);
                mWebView.destroy();
            }
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (null != mHandler) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            super.onDestroy();
        } catch (Exception e) {
            Logger.e("WebFragment onDestroy()异常！", e);
        }
    }

    /**
     * Path of the camera capture file set by launchCamera.
     */
    private String takePhotoPath;

    private SelectPhotoPopWindow mTakePhotoView;

    private boolean showSelectPhotoPopWindow() {
        // Opens the album picker with request code 3, which onActivityResult handles. Returning
        // true tells the web view that the chooser callback will be answered later.
        EasyPhotos.createAlbum(this,true, false,GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setFileProviderAuthority("com.mcjy.majia.provider")
                .start(3);
        return true;
    }

    /**
     * Answering a pending file chooser with null ends that request, so the page can open the
     * chooser again. Each call answers only one callback, and mUploadMsg is checked first.
     */
    private void restoreUploadMsg() {
        if (null != mUploadMsg) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (null != mUploadMsgForAndroid5) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    private void launchCamera() {
        try {
            // Request code 4 is for the camera capture. If building or starting the intent fails,
            // the pending chooser is answered with null.
            takePhotoPath = ImageUtil.getNewPhotoPath();
            startActivityForResult(ImageUtil.takeBigPicture(getContext(), takePhotoPath), 4);
        } catch (Exception e) {
            restoreUploadMsg();
        }
    }

    private void pickAlbum() {
        try {
            // Uses request code 3, the same code as the album picker result handled in
            // onActivityResult.
            startActivityForResult(ImageUtil.choosePicture(), 3);
        } catch (Exception e) {
            restoreUploadMsg();
        }
    }

    /**
     * Holds the most recent permission request. Each new request replaces it, so
     * onRequestPermissionsResult forwards results only to the latest one.
     */
    private PermissionUtil mAccessPermission;
    private void requestCameraPermission() {
        mAccessPermission = new PermissionUtil();
        // Request code 5 is the same code requestCameraPerm uses.
        mAccessPermission.requestPermission(this, Manifest.permission.CAMERA, 5,
                new PermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void onGranted() {
                        launchCamera();
                    }

                    @Override
                    public void onRefused() {
                        restoreUploadMsg();
                    }
                });
    }

    private void fixDirPath() {
        // mkdirs also creates any missing parent directories.
        String dirPath = ImageUtil.getDirPath();
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * File path of the best liveness frame, saved by VerifyResult.
     */
    private String bestPath;
    private void CallJsFaceVerify(final boolean success, final String video,
                                  final String head) {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                // Each value is wrapped in single quotes, so success arrives as 'true' or 'false'.
                // video carries the liveness data and head the Base64 best image.
                if (Build.VERSION.SDK_INT >= 18) {
                    mWebView.evaluateJavascript("javascript:setFaceVerifyResult('" + success + "','" + video + "','"
                            + head + "')", new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } else {
                    mWebView.loadUrl("javascript:setFaceVerifyResult('" + success + "','" + video + "','"
                            + head + "')");
                }
            }
        });
    }
    @SuppressWarnings("unchecked")
    private void VerifyResult(Intent data) {
        // data holds a JSON string under "result". Its "result" text is compared with the
        // verify_success string to pick the branch, and resultcode goes on to the failure toast.
        Bundle bundle = data.getExtras();
        String result = bundle.getString("result");
        try {
            JSONObject obj = new JSONObject(result);
            int resultcode = obj.getInt("resultcode");
            String resultString = obj.getString("result");

            if (resultString.equals(getResources().getString(R.string.verify_success))) {
                String megliveStr = bundle.getString("delta");
                // On success, the images map must hold "image_best" bytes. They are saved as a JPG
                // and also sent to the page as Base64 without line breaks.
                Map<String, byte[]> images = (Map<String, byte[]>) bundle.getSerializable("images");
                byte[] imageBest = images.get("image_best");
                bestPath = ConUtil.saveJPGFile(getActivity(), imageBest, "image_best");
                String HeadStr = Base64.encodeToString(imageBest, Base64.NO_WRAP);//获取最佳图
                CallJsFaceVerify(true, megliveStr, HeadStr);
            } else { // fail
                CallJsFaceVerify(false, "", "");
                checkID(resultcode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void checkID(int resultcode) {
        if (null != mProgressView) {
            mProgressView.setVisibility(View.GONE);
        }
        // resultcode is compared against string resource ids, so the outcome must arrive as one of
        // those ids. Any unknown code falls back to the generic failure text.
        if (resultcode == R.string.verify_success) {
            showToastPopWindow(AppMain.getAppString(R.string.verify_success));
        } else if (resultcode == R.string.liveness_detection_failed_not_video) {
            showToastPopWindow(AppMain.getAppString(R.string.liveness_detection_failed_not_video));
        } else if (resultcode == R.string.liveness_detection_failed_timeout) {
            showToastPopWindow(AppMain.getAppString(R.string.liveness_detection_failed_timeout));
        } else if (resultcode == R.string.liveness_detection_failed) {
            showToastPopWindow(AppMain.getAppString(R.string.liveness_detection_failed));
        } else {
            showToastPopWindow(AppMain.getAppString(R.string.liveness_detection_failed));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The field is null until the first permission request. After that, only the latest
        // PermissionUtil receives the results.
        if (mAccessPermission != null)
            mAccessPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void enterNextPage() {
        // Request code 103 routes the liveness result to VerifyResult.
        Intent intent = new Intent(getActivity(),LivenessActivity.class);
        startActivityForResult(intent,103);
    }

    private void requestCameraPerm() {
        // Runtime camera permission only exists from Android M. Below M, or when permission is
        // already granted, the liveness screen opens at once; a refusal only shows a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mAccessPermission = new PermissionUtil();
                mAccessPermission.requestPermission(this, Manifest.permission.CAMERA, 5,
                        new PermissionUtil.OnRequestPermissionResult() {
                            @Override
                            public void onGranted() {
                                enterNextPage();
                            }

                            @Override
                            public void onRefused() {
                                showToastPopWindow("获取相机权限失败");
                            }
                        });
            } else {
                enterNextPage();
            }
        } else {
            enterNextPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, for any request code, answers the pending file chooser with
        // null and stops here.
        if(resultCode != Activity.RESULT_OK) {
            // 取消或失败时重置上传回调
            restoreUploadMsg();
            return;
        } else if (requestCode == 103) {
            VerifyResult(data);
        } else if (requestCode == 3) {
            // Only the first photo is used. It is compressed with Luban into the app cache
            // directory before being handed to the page.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            Luban.with(activity)
                    .load(resultPhotos.get(0).path)
                    .setTargetDir(AppMain.getApp().getCacheDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            Logger.d("file path " + file.getAbsolutePath());
                            if (file != null) {
                                try {
                                    Uri uri;
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        uri = FileProvider.getUriForFile(activity,"com.mcjy.majia.provider",file);
                                    } else {
                                        uri = Uri.fromFile(file);
                                    }
                                    // Both callback styles are answered and cleared, whichever one
                                    // the web view set.
                                    if (mUploadMsg != null) {
                                        mUploadMsg.onReceiveValue(uri);
                                        mUploadMsg = null;
                                    }
                                    if (mUploadMsgForAndroid5 != null) {
                                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                                        mUploadMsgForAndroid5 = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort("图片解析失败!");
                                    // 异常情况下需要重置
                                    restoreUploadMsg();
                                }
                            } else {
                                restoreUploadMsg();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩失败
                            restoreUploadMsg();
                        }
                    }).launch();
        }
    }

    public Uri getImageContentUri(Context context, File imageFile) {
        // Looks up the MediaStore id whose DATA column equals the file's path; for example, id 42
        // gives the images media URI ending in /42. When no row matches, an existing file is
        // inserted and its new URI returned, and a missing file gives null.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 控制页面刷新 Start/Finish
     *
     * @param success
     */
    private void finishOperation(boolean success) {
        // Sets the bar to 100, shows the error view only when success is false, and hides the bar
        // with an animation.
        mTopProgress.setNormalProgress(100);
        mErrorView.setVisibility(success ? View.GONE : View.VISIBLE);
        mTopProgress.hideProgressWithAnim();
    }
    //页面刷新失败
    private void errorOperation() {
        // Animates the bar to 80, then to 100, over 1.5 s each, about 3 s in all, before
        // finishOperation(false) leaves the error view visible.
        if (View.INVISIBLE == mTopProgress.getVisibility()) {
            mTopProgress.setVisibility(View.VISIBLE);
        }
        mTopProgress.setCurProgress(80, 1500, new ProgressBarLoading.OnEndListener() {
            @Override
            public void onEnd() {
                mTopProgress.setCurProgress(100, 1500, new ProgressBarLoading.OnEndListener() {
                    @Override
                    public void onEnd() {
                        finishOperation(false);
                    }
                });
            }
        });
    }

    private void onTradeClick(DataItemDetail item) {
        if (!checkTradable(item)) {
            return;
        }
        ActivityManager.showOrderActivity(getActivity(), item, 1, 0);
    }

    private boolean checkTradable(DataItemDetail item) {
        // A null quote item sends the user back to MainActivity on the quote tab and shows an
        // error dialog.
        if (null == item) {
            Logger.i("行情数据对象为空！！！");
            AppActivities.getSingleton().popAllActivityExceptOne("MainActivity");
            MainActivity mainActivity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
            if (null != mainActivity) {
                mainActivity.setTabFragment(ConfigType.TAB_QUOTE_TAG, "");
            }
            showErrorMsg(AppMain.getAppString(R.string.error_data_loading));
            return false;
        }
        // An account type of 0 or a kicked-out session switches the type to 1 and calls backLogin
        // with the trade tab tag. Otherwise PreOrderCheck decides from the zone and trade state.
        if (GTConfig.instance().getAccountType() == 0 || GTConfig.instance().mHasKickOut) {
            GTConfig.instance().setAccountType(1);
            ActivityManager.backLogin(getActivity(), false, ConfigType.TAB_TRADE_TAG);
            return false;
        }
        return TradeBusiness.PreOrderCheck(getActivity(), item.getInt("Zone"), item.getInt("TradeState"), true, false);
    }

    private void showErrorMsg(String msg) {
        PopupConfirmDialog.newInstance(getActivity(), "", msg).show();
    }

    private void showLoading() {
        // Callers include JavaScript interface methods that run off the main thread, so the
        // activity call is posted to the UI thread. The activity is read again there in case it
        // detached meanwhile.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity activity = (BaseActivity) getActivity();
                if (null != activity) {
                    activity.showLoading();
                }
            }
        });
    }

    private void hideLoading() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity activity = (BaseActivity) getActivity();
                if (null != activity) {
                    activity.hideLoading();
                }
            }
        });
    }

    @JavascriptInterface
    public void h5AppOpenAccount(String json) {
    }

    private void requestCalendarPermission(final String eventTitle, final String date, final int time) {
        mAccessPermission = new PermissionUtil();
        // Request code 7. Once write access is granted, READ_CALENDAR is checked separately before
        // any event is touched.
        mAccessPermission.requestPermission(this, Manifest.permission.WRITE_CALENDAR, 7,
                new PermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void onGranted() {
                        int checkResult = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALENDAR);
                        if (checkResult == PackageManager.PERMISSION_GRANTED) {
                            // An existing event with the same title is deleted before the new one
                            // is added, so each title keeps one reminder. Both branches report
                            // success to the page.
                            boolean permissionresult = CalendarSetUtils.selectCalendarEvent(getActivity(), eventTitle);
                            if (!permissionresult) {
                                CalendarSetUtils.addCalendarEvent(getActivity(), eventTitle, date, time, AppMain.getAppString(R.string.app_gts2_calendar));
                                CallJsSetCalendar(true);
                                showToastPopWindow(AppMain.getAppString(R.string.app_calendarset_success));
                                Logger.e("日历设置授权成功");
                            } else {
                                CalendarSetUtils.deleteCalendarEvent(getActivity(), eventTitle);
                                CalendarSetUtils.addCalendarEvent(getActivity(), eventTitle, date, time, AppMain.getAppString(R.string.app_gts2_calendar));
                                CallJsSetCalendar(true);
                                showToastPopWindow(AppMain.getAppString(R.string.app_calendarset_success));
                                Logger.e("日历设置授权修改");
                            }
                        } else {
                            // Write access was granted but read access denied, so the user is sent
                            // to the permission settings dialog.
                            JumpPermissionManageDialog.showJumpPermissionManageDialog(getActivity(), AppMain.getAppString(R.string.permission_access_calendar2), false, null);
                        }
                    }

                    @Override
                    public void onRefused() {
                        // From SDK 23, shouldShowRequestPermissionRationale tells a plain denial
                        // (toast plus dialog) apart from one the system will no longer ask about.
                        // In both cases the page gets setCalender(false).
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.
                                    WRITE_CALENDAR)) {
                                Logger.e("日历6.x权限授权失败1");
                                showToastPopWindow(AppMain.getAppString(R.string.app_calendarset_fail));
                                JumpPermissionManageDialog.showJumpPermissionManageDialog(getActivity(), AppMain.getAppString(R.string.
                                        permission_access_calendar), true, null);
                            } else {
                                JumpPermissionManageDialog.showJumpPermissionManageDialog(getActivity(), AppMain.getAppString(R.string.
                                        permission_access_calendar2), false, null);
                                Logger.e("日历6.x权限授权失败2");
                            }
                        }
                        CallJsSetCalendar(false);
                        Logger.e("日历权限授权失败");
                    }
                });

    }

//日历h5回调
    private void CallJsSetCalendar(final boolean success) {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 18) {
                    // success is inserted as a bare literal, giving setCalender(true) or
                    // setCalender(false).
                    mWebView.evaluateJavascript("javascript:setCalender(" + success + ")", new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } else {
                    mWebView.loadUrl("javascript:setCalender(" + success + ")");
                }
            }
        });
    }

    private class ReWebChomeClient extends WebChromeClient {
        private View myView = null;
        private IX5WebChromeClient.CustomViewCallback myCallback = null;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title is used only when the host is a WebPageActivity with no title of its
            // own.
            if (activity instanceof WebPageActivity
                    // 如果没有设置title的情况下,按照网页的title作为导航栏
                    && TextUtils.isEmpty(((WebPageActivity) activity).showTitle)) {
                ((WebPageActivity) activity).setAppTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress below 80 is shown as it is. At 80 or above, the first callback cancels the
            // timeout and animates to 100 over 1.5 s; later callbacks during that animation return
            // early and skip the close icon update. Example: 40 shows 40, 85 starts the animation,
            // and 100 during the animation returns.
            if (View.INVISIBLE == mTopProgress.getVisibility()) {
                mTopProgress.setVisibility(View.VISIBLE);
            }
            if (newProgress >= 80) {
                if (isContinue) {
                    return;
                } else {
                    cancelTask();
                }
                mTopProgress.setCurProgress(100, 1500, new ProgressBarLoading.OnEndListener() {
                    @Override
                    public void onEnd() {
                        finishOperation(true);
                        isContinue = false;
                    }
                });
                // Set right after the animation starts so that later callbacks skip it; the end
                // listener clears it.
                isContinue = true;
            } else {
                mTopProgress.setNormalProgress(newProgress);
            }
            // At 100, the host's close icon shows only when the web view has history to go back
            // to.
            if (newProgress >= 100) {
                if (mWebView.canGoBack()) {
                    if (activity instanceof WebPageActivity) {
                        ((WebPageActivity) activity).ivClose.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity instanceof WebPageActivity) {
                        ((WebPageActivity) activity).ivClose.setVisibility(View.GONE);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame serves as the video loading view.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view,
                                     IX5WebChromeClient.CustomViewCallback callback) {
            // A second full-screen request while one is already showing only ends the earlier one
            // and returns.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }

            // The web view is swapped out for the custom view in the same parent, centred and full
            // size, and onHideCustomView puts it back.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            FrameLayout.LayoutParams lay = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lay.gravity = Gravity.CENTER;
            parent.addView(view, lay);
            myView = view;
            myCallback = callback;
        }

        @Override
        public void onCloseWindow(WebView webview) {
            super.onCloseWindow(webview);
            // A window closed by script closes the top activity through backAction.
            backAction();
        }

        @Override
        public void onHideCustomView() {

            // Ends the custom view and adds the web view back to the parent it was removed from.
            if (myView != null) {
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }
                ViewGroup parent = (ViewGroup) myView.getParent();
                parent.removeView(myView);
                parent.addView(mWebView);
                myView = null;
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The openFileChooser overloads store a single-URI callback, and each one opens the
            // album picker.
            mUploadMsg = uploadMsg;
            showSelectPhotoPopWindow();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            mUploadMsg = uploadMsg;
            showSelectPhotoPopWindow();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType) {
            mUploadMsg = uploadMsg;
            showSelectPhotoPopWindow();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // This variant hands over a URI-array callback, and the picked image arrives later
            // through onActivityResult.
            mUploadMsgForAndroid5 = filePathCallback;
            return showSelectPhotoPopWindow();
        }
    }

    /* 腾讯 */ private ValueCallback<Uri> mUploadMsg;
    /* 安卓5.0 */ public ValueCallback<Uri[]> mUploadMsgForAndroid5;

}
