/*
 * Handles account login for the app: each entry point writes the credentials and account type into
 * the shared GTConfig singleton and then asks AppTerminal to log in. The server's answer arrives
 * through a one-shot RxBus subscription that setPresenterImpl opens and onResultPresenter closes.
 * Callers choose the entry point: password login, phone login, guest login, auto login from saved
 * or encrypted credentials, or wx login. On success the account is saved, preferences are reloaded
 * and HTTP follow-up checks run. On failure the error code goes to the current PresenterImpl. The
 * last two methods decide which account-binding dialog to show.
 */
package com.galtetro.android.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.gwtsz.android.rxbus.RxBus;
import com.gwtsz.chart.output.utils.ChartConfig;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.dialog.BindCustomerDialog;
import com.galtetro.android.ui.dialog.BindEnterPasswordDialog;
import com.galtetro.android.ui.dialog.BottomChangeAccountDialog;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.utils.CookieUtils;
import com.galtetro.android.utils.ServerConnnectUtil;

import java.security.SecureRandom;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.app.ObjectSessionStore;
import www.com.library.interfaces.ReqCallBack;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.AESCrypto;
import www.com.library.util.DeviceUtil;
import www.com.library.util.Md5;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.StringFormatter;
import www.com.library.util.StringUtils;
import www.com.library.view.BtnClickListener;
import www.com.library.view.RecyclerClickListener;

/**
 * mContext, mRequestImpl and rxBusRegister are inherited from BasePresenter. mRequestImpl is the
 * callback installed by the latest setPresenterImpl call, and it receives the outcome of the next
 * login reply.
 */
public class LoginPresenter extends BasePresenter {

    private final String TAG = "LoginPresenter";

    /**
     * Loads the last saved login name and the password stored for it, so that autoLogin() can run
     * without the caller passing credentials. init() runs first, and the fields are assigned after
     * it.
     */
    public LoginPresenter(Activity context) {
        init();
        mContext = context;
        mCurName = GTConfig.instance().getLoginName();
        mPassword = GTConfig.instance().getLoginPass(mCurName);
    }

    /**
     * Set to true when an account is picked in the change-account popup. closeLogin reads it, so
     * leaving the login screen after a switch attempt falls back to a guest login.
     */
    public boolean isClickLogin = false;

    /**
     * Name sent by loginFun. autoLogin and showChangePop may replace a phone number held here with
     * the account stored for that phone, and saveLoginName persists it after success.
     */
    public String mCurName = "";

    /**
     * Password sent with mCurName or mCurLoginPhone. It is persisted only when
     * GTConfig.isFromLogin is true at success time.
     */
    public String mPassword = "";

    /**
     * Phone number sent by phoneLoginFun instead of an account name.
     */
    public String mCurLoginPhone = "";

    /**
     * Set to true by showChangePop so that further taps are ignored while a switch is in flight.
     * Within this class, only the failure callbacks of the auto and wx login methods set it back
     * to false.
     */
    public boolean isLoading = false;

    @Override
    public void setPresenterImpl(PresenterImpl qsRequestImpl) {
        super.setPresenterImpl(qsRequestImpl);
        if (null != qsRequestImpl) {
            // Results arrive on RxBus channel "1000" and are handled on the main thread. Passing
            // null only clears the callback and subscribes to nothing, which is how the failure
            // callbacks detach themselves. A repeated call (WelcomeActivity sets it at start and
            // again for each login) replaces the earlier subscription, so one result is one call.
            if (rxBusRegister != null) rxBusRegister.dispose();
            rxBusRegister = RxBus.getInstance().register("1000", Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                @Override
                public void accept(Bundle bundle) throws Exception {
                    onResultPresenter(bundle);
                }
            });
        }
    }

    @Override
    public void onResultPresenter(Bundle bundle) {
        Logger.i("onResultPresenter 登录回包接收到回调");
        // The bus bundle carries "iNotification": 0 means a successful login. Any other value is a
        // failure, and its error code is read from "iValue".
        int result = bundle.getInt("iNotification");
        AppTerminal.instance().writeLog("login", "onResultPresenter 登录回包接收到回调，result = " + result);
        if (result == 0) {
            // The login type and the account are saved first. Then the user preferences and the
            // chart settings for mCurName are reloaded, so they match the account that just logged
            // in.
            GTConfig.instance().updateLastLoginType();
            saveLoginName();
            GTConfig.instance().readUserPreference();
            ChartConfig.instance().readPrefrence(AppMain.getApp(), mCurName);
            if (mRequestImpl != null) {
                // The caller's success callback runs before the session ID is made. The ID is an
                // Md5 of 32 fresh SecureRandom bytes, so each successful login with a callback set
                // gets a new accountSessionID. Without a callback the old ID is kept.
                mRequestImpl.onRequestSuc("");
                byte[] sessionSeed = new byte[32];
                new SecureRandom().nextBytes(sessionSeed);
                GTConfig.instance().accountSessionID = Md5.md5(sessionSeed);
            } else {
                Logger.e("登录回包接收到回调 mRequestImpl is null");
            }
            // The display time zone is refreshed from the zone type the terminal reports after
            // login.
            StringFormatter.instance().updateZone(AppTerminal.instance().getZoneType());

            // Stored cookies are dropped on every successful login, before the HTTP follow-ups
            // below are issued.
            CookieUtils.clearCookie();

            // Skipped when mCurName is empty. Two separate HttpPresenter instances send the bind
            // check and the wx-opened check for the same account name.
            if (mCurName.length() > 0) {
                HttpPresenter presenter = new HttpPresenter();
                presenter.AppCheckBind(mCurName);

                HttpPresenter p = new HttpPresenter();
                p.ifAccountOpenedByWx(mCurName);
            }
        } else {
            // A failure with no callback set only falls through to the disposal below.
            if (mRequestImpl != null) {
                int error_code = bundle.getInt("iValue");
                mRequestImpl.onRequestFail(error_code);
            }
        }

        // Whatever the result, the subscription is disposed and nulled here. A later post on the
        // channel is therefore ignored until setPresenterImpl installs a new callback.
        if (rxBusRegister != null && !rxBusRegister.isDisposed()) {
            rxBusRegister.dispose();
            rxBusRegister = null;
        }
    }

    /**
     * Copies the credentials into GTConfig and then calls the terminal with mode 0 and the account
     * name. phoneLoginFun makes the same call with mode 2 and the phone number.
     */
    public void loginFun() {
        GTConfig.instance().mCurName = mCurName;
        GTConfig.instance().mUserPwd = mPassword;
        // mLastAccountType keeps the type being logged into. closeLogin uses it to return to this
        // account if the user backs out of the login screen.
        GTConfig.instance().mLastAccountType = GTConfig.instance().getAccountType();
        AppTerminal.instance().loginFun(0, GTConfig.instance().getAccountType(), mCurName, mPassword);
        AppTerminal.instance().writeLog("login", "登录界面登录loginFun，账号 = " + mCurName);
    }

    public void phoneLoginFun() {
        // GTConfig.mCurName is cleared because this login is identified by phone number.
        // saveLoginName later stores the phone and its mapped account separately.
        GTConfig.instance().mCurName = "";
        GTConfig.instance().mCurLoginPhone = mCurLoginPhone;
        GTConfig.instance().mUserPwd = mPassword;
        GTConfig.instance().mLastAccountType = GTConfig.instance().getAccountType();
        AppTerminal.instance().loginFun(2, GTConfig.instance().getAccountType(), mCurLoginPhone, mPassword);
        AppTerminal.instance().writeLog("login", "登录界面登录phoneLoginFun，手机号码 = " + mCurLoginPhone);
    }

    /**
     * 游客登录
     */
    public void guestLogin() {

        // Marks the trade connection as active and sets account type 0. Type 0 is also what
        // saveLoginName treats as "save nothing".
        ServerConnnectUtil.instance().isTradeConnect = true;
        GTConfig.instance().setAccountType(0);

        // Recording 0 here makes closeLogin treat the previous state as a guest session.
        GTConfig.instance().mLastAccountType = GTConfig.instance().getAccountType();

        AppTerminal.instance().loginFun(0, GTConfig.instance().getAccountType(), "", "");
        AppTerminal.instance().writeLog("login", "游客登录 ");
        // "REPLY_GUEST_LOGIN_READY" is posted right after the request is sent, not when the server
        // replies.
        RxBus.getInstance().post("REPLY_GUEST_LOGIN_READY", true);
    }

    public void autoLogin() {
        Logger.i("mCurName:::::" + mCurName);
        AppTerminal.instance().writeLog("login", "自动登录autoLogin");

        // Auto login runs only when "accountExit" is false and "openAutoLoginisopen2" is true; the
        // second defaults to true when unset. Otherwise a guest login is made.
        if (!GTConfig.instance().getBooleanValue("accountExit", false) && GTConfig.instance().getBooleanValue("openAutoLoginisopen2", true)) {
            // If the saved name is a phone number, the account type last used with that phone is
            // restored. mCurName is then replaced by the account stored for that phone and type,
            // and mCurLoginPhone keeps the phone.
            if (DeviceUtil.instance().isPhone(mCurName)) {
                GTConfig.instance().isPhoneLogin = true;
                GTConfig.instance().mCurLoginPhone = mCurName;
                mCurLoginPhone = mCurName;
                int lastAccountType = GTConfig.instance().getLastPhoneLoginType(mCurName);
                GTConfig.instance().setAccountType(lastAccountType);
                String loginName = GTConfig.instance().getPhoneLoginInfo(mCurName, lastAccountType);
                Logger.i("loginName::" + loginName + "..lastAccountType:::" + lastAccountType);
                mCurName = loginName;
            } else {
                // For a plain account name, the type comes from its prefix. A name starting with
                // the demo-account prefix string gives type 2; any other name gives type 1.
                if (mCurName.startsWith(AppMain.getAppString(R.string.prefix_demo_account))) {
                    Logger.i("自动登录功能，demo登录");
                    GTConfig.instance().setAccountType(2);
                } else {
                    Logger.i("自动登录功能,real登录");
                    GTConfig.instance().setAccountType(1);
                }
            }
            // A name and a password are both required; otherwise a guest login is made. isPhone is
            // checked again because the phone branch may have replaced mCurName with a non-phone
            // account name, which then goes through loginFun.
            if (mCurName.length() > 0 && mPassword.length() > 0) {
                if (DeviceUtil.instance().isPhone(mCurName)) {
                    phoneLoginFun();
                } else {
                    loginFun();
                }
            } else {
                guestLogin();
            }
        } else {
            guestLogin();
        }
    }

    /**
     * 保存用户登录成功的账号
     */
    private void saveLoginName() {
        // Guest sessions (type 0) save nothing. When isFromLogin is set, the name and password are
        // stored and the flag is cleared, so later successful logins without a fresh isFromLogin
        // save only the login type. Phone logins also store the mapping from phone to account.
        if (GTConfig.instance().getAccountType() != 0) {
            if (GTConfig.instance().isFromLogin) {
                if (GTConfig.instance().isPhoneLogin) {
                    GTConfig.instance().saveLoginInfo(GTConfig.instance().mCurLoginPhone, mPassword);
                    Logger.i("mCurLoginPhone:::" + GTConfig.instance().mCurLoginPhone + "...mCurName:::" + mCurName);
                    GTConfig.instance().savePhoneLoginInfo(GTConfig.instance().mCurLoginPhone, mCurName);
                } else {
                    GTConfig.instance().saveLoginInfo(mCurName, mPassword);
                }
                GTConfig.instance().isFromLogin = false;
            } else {
                if (GTConfig.instance().isPhoneLogin) {
                    GTConfig.instance().saveLoginType(GTConfig.instance().mCurLoginPhone);
                    GTConfig.instance().savePhoneLoginInfo(GTConfig.instance().mCurLoginPhone, mCurName);
                } else {
                    GTConfig.instance().saveLoginType(mCurName);
                }
            }
        }
    }

    /**
     * Logs in from an AES-encrypted token. A missing network returns at once, before any loading
     * indicator is shown.
     */
    public void autoLogin(final String loginName, final BaseActivity activity) {
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }

        if (activity != null) {
            activity.showLoading();
        }

        String openDataStr;
        try {
            // If decryption throws, the string is left empty. The marker check below then fails
            // and the method ends after hiding the loading indicator.
            openDataStr = AESCrypto.Decrypt(loginName);
        } catch (Exception e) {
            e.printStackTrace();
            openDataStr = "";
        }

        // The decrypted text must contain "uid=", "&pw=" and "&type=" in that order. For
        // "uid=abc&pw=xyz&type=1" the indexes are 0, 7 and 14, which give user "abc" (chars 4–6),
        // password "xyz" (chars 11–13) and type "1" (from char 20).
        int uidIndex = openDataStr.indexOf("uid=");
        int pwIndex = openDataStr.indexOf("&pw=");
        int typeIndex = openDataStr.indexOf("&type=");
        if (uidIndex < 0 || pwIndex < uidIndex + 4 || typeIndex < pwIndex + 4) {
            if (activity != null) {
                activity.hideLoading();
            }
            return;
        }
        String userName = openDataStr.substring(uidIndex + 4, pwIndex);
        String userPwd = openDataStr.substring(pwIndex + 4, typeIndex);
        String accountType = openDataStr.substring(typeIndex + 6);

        Logger.i("automatic 用户名-=-=" + userName + "account_type-===" + accountType);

        // Both flags are set so that saveLoginName stores the name and password once this login
        // succeeds.
        GTConfig.instance().isFromLogin = true;
        GTConfig.instance().savePasswordFlag(true);

        mCurName = userName;
        mPassword = userPwd;

        // Only the exact string "1" selects a real account. Any other value, including an empty
        // one, selects type 2 and sets isDemoAutoLogin.
        if (accountType.equals("1")) {//1真钱
            GTConfig.instance().setAccountType(1);
        } else {//2模拟
            GTConfig.instance().setAccountType(2);
            GTConfig.instance().isDemoAutoLogin = true;
        }

        // When a caller other than MainActivity is given, any existing MainActivity is finished
        // now. On success a new one is opened with the home tab, and every other activity is popped.
        if (activity != null && !(activity instanceof MainActivity)) {
            // The running MainActivity is looked up in ObjectSessionStore under "MainActivity"
            // followed by GTSDataListener.mainNum. The same key is used by every lookup in this
            // class.
            MainActivity mainActivity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
            if (mainActivity != null) {
                mainActivity.finish();
            }
        }

        // This callback serves only this login, because onResultPresenter drops the subscription
        // after the first result.
        setPresenterImpl(new PresenterImpl() {
            @Override
            public void onRequestSuc(Object result) {

                if (activity != null) {
                    activity.hideLoading();
                }
                if (activity != null && !(activity instanceof MainActivity)) {
                    //登录成功后回到首页界面
                    ActivityManager.showMainTab(activity, ConfigType.TAB_HOME_TAG, Gravity.CENTER);
                    AppActivities.getSingleton().popAllActivityExceptOne("MainActivity");
                } else {
                    // When the caller is MainActivity itself, or no activity was given, the
                    // existing MainActivity is kept. Its home fragment is removed and the home web
                    // page is reloaded instead of a new activity being opened.
                    MainActivity mainActivity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
                    if (mainActivity != null) {
                        mainActivity.hideLoading();
                        mainActivity.removeFragment(ConfigType.TAB_HOME_TAG);
                        mainActivity.refreshHomeWeb();
                    } else {
                        Logger.e("切换账号 getActivity() is null");
                    }

                    //置空登录页面的数据
                    AppTerminal.instance().setLoginView(0);
                }
            }

            @Override
            public void onRequestFail(int result) {
                if (activity != null) {
                    activity.hideLoading();

                    String errorString;

                    // Codes 1100–1199 show the no-response message with the code appended; for
                    // example, 1105 gives that message followed by "1105". Other codes are looked
                    // up in the error configuration with the code as the key.
                    if (result >= 1100 && result < 1200) {

                        errorString = AppMain.getAppString(R.string.error_server_no_response) + result;
                    } else {
                        errorString = ConfigUtil.instance().getErrorConfigObject().optString(result + "");
                    }
                    PopupConfirmDialog dialog;
                    dialog = PopupConfirmDialog.newInstance(activity, errorString, new BtnClickListener() {

                        @Override
                        public void onBtnClick(int type) {
                            // The dialog cannot be cancelled, so the user must tap its button. The
                            // tap marks the quote and trade connections down and returns to the
                            // login screen.
                            ServerConnnectUtil.instance().setQuoteState(false);
                            ServerConnnectUtil.instance().setTradeState(false);
                            // 登录查询连接错误界面
                            ActivityManager.backLogin(activity, true, ConfigType.TAB_HOME_TAG);
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }

                // Clearing isLoading lets the change-account popup accept taps again after this
                // failure.
                isLoading = false;
                setPresenterImpl(null);
            }
        });
        // DataManager is reset just before the login request is sent. Every switch path in this
        // class uses this reset-then-login order.
        DataManager.instance().reset();
        loginFun();
    }

    /**
     * Wx login with token data. isFromLogin and the password flag are both false, so success saves
     * only the login type, never the password. The account type is always 1, and success also
     * passes the token data to executWxRelated.
     */
    public void autoWxLogin(String wxAccount, String wxPwd, String iphone, String accessToken, String openId,
                            final BaseActivity activity, boolean err61002) {
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }

        if (activity != null) {
            activity.showLoading();
        }

        Logger.i("automatic 用户名-=-=" + wxAccount);

        GTConfig.instance().isFromLogin = false;
        GTConfig.instance().savePasswordFlag(false);

        mCurName = wxAccount;
        mPassword = wxPwd;

        GTConfig.instance().setAccountType(1);

        // Unlike autoLogin(String, BaseActivity), there is no null check here. A null activity is
        // not an instance of MainActivity, so it also causes any running MainActivity to be
        // finished.
        if (!(activity instanceof MainActivity)) {
            MainActivity mainActivity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
            if (mainActivity != null) {
                mainActivity.finish();
            }
        }

        setPresenterImpl(new PresenterImpl() {
            @Override
            public void onRequestSuc(Object result) {
                activity.hideLoading();
                if (!(activity instanceof MainActivity)) {

                    //登录成功后回到首页界面
                    ActivityManager.showMainTab(activity, ConfigType.TAB_HOME_TAG, Gravity.CENTER);
                    AppActivities.getSingleton().popAllActivityExceptOne("MainActivity");
                } else {
                    MainActivity mainActivity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
                    if (mainActivity != null) {
                        mainActivity.hideLoading();
                        mainActivity.removeFragment(ConfigType.TAB_HOME_TAG);
                        mainActivity.refreshHomeWeb();
                    } else {
                        Logger.e("切换账号 getActivity() is null");
                    }

                    AppTerminal.instance().setLoginView(0);
                }

                executWxRelated(accessToken, openId, wxAccount, wxPwd, iphone, null);
            }

            @Override
            public void onRequestFail(int result) {
                if (activity != null) {
                    activity.hideLoading();
                    // When err61002 is true, the failure code is posted as a string on
                    // "WX_LOGIN_FAIL" and no dialog is shown, leaving the handling to that
                    // channel's subscriber.
                    if (err61002) {
                        RxBus.getInstance().post("WX_LOGIN_FAIL", result + "");
                    } else {
                        String errorString;
                        if (result >= 1100 && result < 1200) {
                            errorString = AppMain.getAppString(R.string.error_server_no_response) + result;
                        } else {
                            errorString = ConfigUtil.instance().getErrorConfigObject().optString(result + "");
                        }
                        PopupConfirmDialog dialog;
                        dialog = PopupConfirmDialog.newInstance(activity, errorString, new BtnClickListener() {
                            @Override
                            public void onBtnClick(int type) {
                                ServerConnnectUtil.instance().setQuoteState(false);
                                ServerConnnectUtil.instance().setTradeState(false);
                                // The button finishes whatever activity is on top, unless it is
                                // MainActivity, instead of going back to the login screen.
                                Activity curActivity = AppActivities.getSingleton().currentActivity();
                                if (curActivity != null && !(curActivity instanceof MainActivity)) {
                                    curActivity.finish();
                                }
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                // After a failed wx login, GTConfig's credentials are cleared, the wx login type
                // is set to -1 and the account type to 0. No guest login request is sent here.
                GTConfig.instance().mCurName = "";
                GTConfig.instance().mUserPwd = "";
                GTConfig.instance().setWxLoginType(-1);
                GTConfig.instance().setAccountType(0);
                isLoading = false;
                setPresenterImpl(null);
            }
        });
        DataManager.instance().reset();
        loginFun();
    }

    /**
     * A non-empty wxPwd is AES-encrypted before being passed on with the other values. An empty or
     * null password is passed through unchanged.
     */
    public void executWxRelated(final String accessToken, final String openId, final String wxAccount, String wxPwd, final String accPhone, ReqCallBack callBack) {
        if (!TextUtils.isEmpty(wxPwd)) {
            try {
                wxPwd = AESCrypto.Encrypt(wxPwd);
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        final String pwd = wxPwd;
        wxAccountRelatedUpdate(accessToken, openId, wxAccount, pwd, accPhone, callBack);
    }

    /**
     * Same flow as the wx login above, but without token data. A failure always shows the error
     * dialog, and success does not call executWxRelated.
     */
    public void autoWxLogin(final String wxAccount, final String wxPwd, final BaseActivity activity) {
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }

        if (activity != null) {
            activity.showLoading();
        }

        Logger.i("automatic 用户名-=-=" + wxAccount);

        GTConfig.instance().isFromLogin = false;
        GTConfig.instance().savePasswordFlag(false);

        mCurName = wxAccount;
        mPassword = wxPwd;

        GTConfig.instance().setAccountType(1);

        if (!(activity instanceof MainActivity)) {
            MainActivity mainActivity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
            if (mainActivity != null) {
                mainActivity.finish();
            }
        }

        setPresenterImpl(new PresenterImpl() {
            @Override
            public void onRequestSuc(Object result) {
                activity.hideLoading();
                if (!(activity instanceof MainActivity)) {
                    // 登录成功后回到首页界面
                    ActivityManager.showMainTab(activity, ConfigType.TAB_HOME_TAG, Gravity.CENTER);
                    AppActivities.getSingleton().popAllActivityExceptOne("MainActivity");
                } else {
                    MainActivity mainActivity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
                    if (mainActivity != null) {
                        mainActivity.hideLoading();
                        mainActivity.removeFragment(ConfigType.TAB_HOME_TAG);
                        mainActivity.refreshHomeWeb();
                    } else {
                        Logger.e("切换账号 getActivity() is null");
                    }

                    AppTerminal.instance().setLoginView(0);
                }
            }

            @Override
            public void onRequestFail(int result) {
                if (activity != null) {
                    activity.hideLoading();
                    String errorString;
                    if (result >= 1100 && result < 1200) {
                        errorString = AppMain.getAppString(R.string.error_server_no_response) + result;
                    } else {
                        errorString = ConfigUtil.instance().getErrorConfigObject().optString(result + "");
                    }
                    PopupConfirmDialog dialog;
                    dialog = PopupConfirmDialog.newInstance(activity, errorString, new BtnClickListener() {
                        @Override
                        public void onBtnClick(int type) {
                            ServerConnnectUtil.instance().setQuoteState(false);
                            ServerConnnectUtil.instance().setTradeState(false);
                            Activity curActivity = AppActivities.getSingleton().currentActivity();
                            if (curActivity != null && !(curActivity instanceof MainActivity)) {
                                curActivity.finish();
                            }
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }

                GTConfig.instance().mCurName = "";
                GTConfig.instance().mUserPwd = "";
                GTConfig.instance().setWxLoginType(-1);
                GTConfig.instance().setAccountType(0);
                isLoading = false;
                setPresenterImpl(null);
            }
        });
        DataManager.instance().reset();
        loginFun();
    }

    private void wxAccountRelatedUpdate(final String accessToken, final String openId, final String wxAccount, String wxPwd, final String accPhone, final ReqCallBack callBack) {
    }

    /**
     * Called when the login screen is left. If an account switch was started from the popup, the
     * session drops to guest on the home tab, and every activity except this one is popped.
     */
    public void closeLogin(Activity activity, String tag) {
        if (isClickLogin) {
            Logger.e("从登录界面返回，isClickLogin变成游客登录");
            GTConfig.instance().setAccountType(0);
            tag = ConfigType.TAB_HOME_TAG;
            AppActivities.getSingleton().popAllActivityExceptOne(activity.getClass().getSimpleName());
            DataManager.instance().reset();
            guestLogin();
        } else {//从登录页面过来
            // The user came from a logged-in session, so its account type is restored. Without a
            // stored password the session falls back to guest. With one, the server connection is
            // re-established.
            if (GTConfig.instance().mLastAccountType != 0) {//之前是登录状态,回到之前登录的账号
                GTConfig.instance().setAccountType(GTConfig.instance().mLastAccountType);
                if (GTConfig.instance().mUserPwd == null || GTConfig.instance().mUserPwd.length() < 1) {
                    AppActivities.getSingleton().popAllActivityExceptOne(activity.getClass().getSimpleName());
                    DataManager.instance().reset();
                    guestLogin();
                } else {
                    NetworkMonitor.hasNetWork();
                    ServerConnnectUtil.instance().hasReConnectServer();
                }
            } else {//之前是游客
                // The user was a guest before, so only the quote connection is re-established.
                GTConfig.instance().setAccountType(0);
                NetworkMonitor.hasNetWork();
                ServerConnnectUtil.instance().hasReConnectQuote();
            }
        }

        // A main tab is opened with the given tag only when no MainActivity is registered. This
        // screen is always finished afterwards.
        MainActivity mainActivity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
        if (mainActivity == null) {
            ActivityManager.showMainTab(activity, tag, Gravity.CENTER);
        }
        activity.finish();
    }

    /**
     * 展示切换账号弹出
     */
    public void showChangePop(Activity activity, PresenterImpl presenterImpl) {
        // The activity must be a BaseActivity, or this cast throws. The dialog receives the
        // current phone or account name, depending on isPhoneLogin.
        final BaseActivity mActivity = (BaseActivity) activity;
        BottomChangeAccountDialog.showBottomChangeAccountDialog(mActivity, GTConfig.instance().isPhoneLogin ? GTConfig.instance().mCurLoginPhone : GTConfig.instance().mCurName, new RecyclerClickListener() {
            @Override
            public void onClick(int position, DataItemDetail item) {
                // A tap is ignored when there is no network or while an earlier switch is still
                // loading.
                if (!NetworkMonitor.hasNetWork()) {
                    return;
                }

                if (isLoading) {
                    return;
                }
                AppTerminal.instance().setLoginView(1);
                // The flag makes closeLogin fall back to a guest login if the user backs out
                // during or after this switch.
                isClickLogin = true;
                isLoading = true;
                mActivity.showLoading();

                mCurName = item.getString("name");
                mPassword = item.getString("password");
                DataManager.instance().reset();
                // The caller's callback is subscribed before the login request is sent, so the
                // reply cannot arrive unobserved.
                setPresenterImpl(presenterImpl);

                GTConfig.instance().isFromLogin = true;
                if (DeviceUtil.instance().isPhone(mCurName)) {
                    GTConfig.instance().isPhoneLogin = true;
                    GTConfig.instance().mCurLoginPhone = mCurName;
                    mCurLoginPhone = mCurName;
                    // For a phone entry, the account last used with that phone decides the target:
                    // the demo account for type 2, otherwise the real account. If no account is
                    // stored, the phone number stays in mCurName.
                    if (GTConfig.instance().getLastPhoneLoginType(mCurName) == 2) {
                        String demoAcc = GTConfig.instance().getPhoneLoginInfo(mCurName, 2);
                        if (!"".equals(demoAcc)) {
                            mCurName = demoAcc;
                        }
                        GTConfig.instance().setAccountType(2);
                    } else {
                        String realAcc = GTConfig.instance().getPhoneLoginInfo(mCurName, 1);
                        if (!"".equals(realAcc)) {
                            mCurName = realAcc;
                        }
                        GTConfig.instance().setAccountType(1);
                    }
                } else {
                    GTConfig.instance().isPhoneLogin = false;
                    GTConfig.instance().mCurLoginPhone = "";
                    if (mCurName.startsWith(AppMain.getAppString(R.string.prefix_demo_account))) {
                        GTConfig.instance().setAccountType(2);
                    } else {
                        GTConfig.instance().setAccountType(1);
                    }
                }

                // isPhone is checked again after the mapping. A phone with no stored account logs
                // in through phoneLoginFun; a mapped account name goes through loginFun.
                if (DeviceUtil.instance().isPhone(mCurName)) {
                    phoneLoginFun();
                } else {
                    loginFun();
                }

            }
        });
    }

    /**
     * 绑定user判断
     *
     * @param userInfo    查询客户号回包内容
     * @param isAutoBind  是否自动绑定
     * @param account     用户界面程序入口传入的绑定账号类型
     */
    public void accSwitchAccount(String userName, DataItemResult userInfo, boolean isAutoBind, int account, Activity activity,
                                 BindEnterPasswordDialog.BtnConfirmListener listener) {
        // With several customer numbers, auto-binding returns without any UI, and a manual bind
        // shows a list to pick from. With exactly one, the password dialog opens directly. With
        // none, nothing happens.
        if (userInfo.getDataCount() > 1) {
            if (isAutoBind) {
                return;
            }
            BindCustomerDialog.showBindCustomerDialog(activity, isAutoBind, account == 2 ? AppMain.getAppString(R.string.title_bind_demo_account) : AppMain.getAppString(R.string.title_bind_real_account),
                    2, userInfo, listener);
        } else if (userInfo.getDataCount() == 1) {
            DataItemDetail detail = userInfo.getItem(0);
            String demoName;
            String realName;
            // account 2 means userName is the real account and the single customer number is the
            // demo one; any other value means the reverse.
            if (account == 2) {
                realName = userName;
                demoName = detail.getString("customerNumber");
            } else {
                realName = detail.getString("customerNumber");
                demoName = userName;
            }
            String tempContent;
            // Auto-binding and phone logins show a tips text with both names, unless one of them
            // is empty. For example, with account 1 and an empty customerNumber, realName is
            // empty, so the enter-password text is used instead.
            if (isAutoBind || GTConfig.instance().isPhoneLogin) {
                tempContent = AppMain.getAppString(R.string.title_real_bind_demo_tips, realName, demoName);
            } else {
                if (account == 2) {
                    tempContent = AppMain.getAppString(R.string.demo_bind_enter_password_account, detail.getString("customerNumber"));
                } else {
                    tempContent = AppMain.getAppString(R.string.real_bind_enter_password_account, detail.getString("customerNumber"));
                }
            }
            //只有一个客户号直接进输入密码界面
            if (isAutoBind || GTConfig.instance().isPhoneLogin) {
                if (StringUtils.isEmpty(realName) || StringUtils.isEmpty(demoName)) {
                    if (account == 2) {
                        tempContent = AppMain.getAppString(R.string.demo_bind_enter_password_account, detail.getString("customerNumber"));
                    } else {
                        tempContent = AppMain.getAppString(R.string.real_bind_enter_password_account, detail.getString("customerNumber"));
                    }
                }
            }

            BindEnterPasswordDialog.showBindEnterPasswordDialog(activity, isAutoBind, tempContent, detail, listener);
        }
    }

    //过户回调
    public void accSwitchAccount2(String realAcc, String demoAcc, int accountType, Activity activity,
                                  BindEnterPasswordDialog.BtnConfirmListener listener) {
        // The detail always carries the demoAcc value as passed in, before any swap, as its
        // customerNumber. For accountType 2 the two names are swapped only for the tips text.
        String displayInfo;
        DataItemDetail detail = new DataItemDetail();
        detail.setStringValue("customerNumber", demoAcc);
        String real = realAcc;
        String demo = demoAcc;
        if (accountType == 2) {
            realAcc = demo;
            demoAcc = real;
        }
        // Phone logins show the tips text with both names. Other logins show the enter-password
        // text naming the realAcc value as passed in. The bind dialog is always opened with
        // isAutoBind false.
        if (GTConfig.instance().isPhoneLogin) {
            displayInfo = AppMain.getAppString(R.string.title_real_bind_demo_tips, realAcc, demoAcc);
        } else {
            if (accountType == 2) {
                displayInfo = AppMain.getAppString(R.string.demo_bind_enter_password_account, real);
            } else {
                displayInfo = AppMain.getAppString(R.string.real_bind_enter_password_account, real);
            }
        }

        BindEnterPasswordDialog.showBindEnterPasswordDialog(activity, false, displayInfo, detail, listener);
    }
}
