/*
 * Login screen that lets the user pick a real or demo account type, fills the name and password
 * from saved logins, and signs in by account number, by phone number or as a guest. initLayoutView
 * and initViewData prepare the views bound by the view binder, restore the stored account type,
 * and wire text watchers and a popup of saved names; changAccType reloads the saved credentials
 * whenever the type changes. accLogin checks the input and either calls execteLogin directly or,
 * for a phone number, first asks PhoneLoginPresenter for the customer numbers and binding records,
 * which can lead to a bind dialog or a choose-type dialog before login. LoginPresenter answers
 * through onRequestSuc and onRequestFail, which end the loading state and then open the main tab
 * or show an error. GTConfig holds the account type, saved logins and login-mode flags that this
 * class reads and writes.
 */
package com.galtetro.android.ui.account;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.GTDataResolve;
import com.galtetro.android.presenter.LoginPresenter;
import com.galtetro.android.presenter.PhoneLoginPresenter;
import com.galtetro.android.presenter.PresenterImpl;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.dialog.BindEnterPasswordDialog;
import com.galtetro.android.ui.dialog.PhoneLoginDialog;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.utils.UmengUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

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
import www.com.library.util.StringUtils;
import www.com.library.view.TintImageView;
import www.com.library.view.TintTextView;

public class LoginActivity extends BaseActivity implements PresenterImpl {

    /**
     * The view fields are filled by the view binder before initLayoutView runs, and are set back
     * to null on unbind.
     */
    TintTextView mRealTypeView;
    TintTextView mDemoTypeView;

    EditText mLoginEditView;
    TintImageView mLoginDropView;
    EditText mPassWordView;

    /**
     * Holds the name shown or last submitted. Phone login replaces it with the resolved customer
     * number, and onRequestSuc passes it to onLoginSuccess.
     */
    private String mCurName = "";
    private String mPassword = "";
    /**
     * Saved login names for the current account type. getLoginInfo loads it, and the popup's
     * delete callback reloads it.
     */
    private ArrayList<String> mLoginList = null;
    /**
     * Taken from GTSDataListener.curSeq with a post-increment, so each phone or bind request gets
     * a new number.
     */
    private int mSeq = 0;

    private LoginPresenter mPresenter;
    private LoginPopWindow mPopWindows;
    /**
     * Tab to return to. It defaults to the home tab and is passed to closeLogin and showMainTab.
     */
    private String curTag = ConfigType.TAB_HOME_TAG;
    TextView tvLoginTitle;
    TextView tvGoCs;

    @Override
    protected void initLayoutView() {
        if (getIntent() != null) {
            // An empty extra is treated the same as a missing one, so the default tag stays.
            if (getIntent().getStringExtra("curTag") != null && getIntent().getStringExtra("curTag").length() > 0) {
                curTag = getIntent().getStringExtra("curTag");
            }
        }

        // The login-view flag is set to 1 here and reset to 0 in both finish and onDestroy.
        AppTerminal.instance().setLoginView(1);
        // The real tab starts selected. initViewData then switches tabs to match the stored
        // account type.
        mRealTypeView.setSelected(true);
        mDemoTypeView.setSelected(false);
        mPresenter = new LoginPresenter(this);
        /** 登录标题渐变色 */
        changeTextAppearance(tvLoginTitle, getResources().getColor(R.color.color_login_title_text_color0),
                getResources().getColor(R.color.color_login_title_text_color1));
        // Paints the customer-service link with the same top-to-bottom gradient as the title.
        changeTextAppearance(tvGoCs, getResources().getColor(R.color.color_login_go_custom_service0),
                getResources().getColor(R.color.color_login_go_custom_service1));
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewData() {
        // Selects the stored type's tab and, through getLoginInfo, fills the name and password
        // fields.
        changAccType(GTConfig.instance().getAccountType());
        // The handler receives codes from CommonTextWatcher as the name field changes.
        CommonTextWatcher.bind(mLoginEditView, R.id.username_content_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // These three codes only hide the popup. 100302 also refills or clears the
                    // password, and 100303 only filters the popup.
                    case 100301:
                    case 100304:
                    case 100305:
                        hiddenPop();
                        break;
                    case 100302:
                        String logName = mLoginEditView.getText().toString();
                        associateLoginName(logName);
                        // A name that matches a saved login gets its saved password. Any other
                        // name clears the password, so a password never stays paired with the
                        // wrong name.
                        if (StringUtils.isHasStrInArray(logName, mLoginList)) {
                            String password = GTConfig.instance().getLoginPass(logName);
                            mPassWordView.setText(password);
                            // Puts the cursor after the last character, and only when there is
                            // text to place it after.
                            if (password != null && password.length() > 0) {
                                mPassWordView.setSelection(password.length());
                            }
                        } else {
                            mPassWordView.setText("");
                        }
                        break;
                    case 100303:
                        String logNames = mLoginEditView.getText().toString();
                        associateLoginName(logNames);
                        break;
                }
            }
        });

        CommonTextWatcher.bind(mPassWordView, R.id.passwprd_content_clean);
        mPassWordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action submits like the sign-in button. Returning true
                // consumes the action, while other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Logger.i("点击手机虚拟键盘上登录按钮，用户登录操作！！！hasTourist = false");
                    accLogin();
                    return true;
                }
                return false;
            }
        });
        // The back arrow hands closing to the presenter with curTag, as the back key does.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.closeLogin(LoginActivity.this, curTag);
            }
        });
        // initPopWindow runs after changAccType, so the first getLoginInfo finds mPopWindows null
        // and replacePopData skips. The popup then starts with the list given to its constructor.
        initPopWindow();
    }

    /**
     * Reloads the saved list, the last name and its password from GTConfig, and puts them into the
     * fields.
     */
    private void getLoginInfo() {
        mLoginList = GTConfig.instance().getLoginList();
        {// 切换账户模式的时候要重新获取
            mCurName = GTConfig.instance().getLoginName();
            mPassword = GTConfig.instance().getLoginPass(mCurName);
            Logger.e(mLoginList.toString() + ", " + mCurName);
            // When no last name is stored, the newest saved entry is used. For example, list [a,
            // b, c] with name "" fills in c and c's password.
            if ("".equals(mCurName) && mLoginList != null && mLoginList.size() > 0) {
                mCurName = mLoginList.get(mLoginList.size() - 1);
                mPassword = GTConfig.instance().getLoginPass(mCurName);
            }
            mLoginEditView.setText(mCurName);
            mPassWordView.setText(mPassword);
            mLoginEditView.setSelection(mCurName.length());
        }

        // The drop arrow shows only when the list has a non-empty first entry. Otherwise the popup
        // gets an empty list.
        if ((mLoginList != null && mLoginList.size() > 0) && (!"".equals(mLoginList.get(0).toString()))) {
            mLoginDropView.setVisibility(View.VISIBLE);
            replacePopData(mLoginList);
        } else {
            mLoginDropView.setVisibility(View.GONE);
            replacePopData(new ArrayList<String>());
        }
    }

    /**
     * Lists the saved names that contain the typed text but differ from it. For example, saved
     * [8001, 8002, 9001] with typed "800" shows [8001, 8002], and typed "8001" shows []. The popup
     * is shown even when the filtered list is empty, and nothing happens when no names are saved.
     */
    private void associateLoginName(String logNames) {
        if (mLoginList != null && mLoginList.size() > 0) {
            ArrayList<String> list = new ArrayList<>();
            for (int k = 0; k < mLoginList.size(); k++) {
                if (null != mLoginList.get(k) && !logNames.equals( mLoginList.get(k))
                        && mLoginList.get(k).contains(logNames)) {
                    list.add(mLoginList.get(k));
                }
            }
            mPopWindows.replaceData(list);
            mPopWindows.show();
        }
    }

    private void initPopWindow() {
        // The popup is anchored to the username layout and starts with mLoginList as it is at this
        // point.
        mPopWindows = new LoginPopWindow(this, findViewById(R.id.username_layout), mLoginList, new LoginPopWindow.PopItemClick() {
            @Override
            public void onPopItemClick(String item) {
                // Picking an entry fills the name with the cursor at the end, then loads that
                // name's saved password.
                if (mLoginEditView != null && item != null) {
                    mLoginEditView.setText(item);
                    if (mLoginEditView.length() > 0) {
                        mLoginEditView.setSelection(item.length());
                    }
                }
                String password = GTConfig.instance().getLoginPass(item);
                mPassWordView.setText(password);
                if (password != null && password.length() > 0) {
                    mPassWordView.setSelection(password.length());
                }
            }

            @Override
            public void onDeleteItem(String name) {
                if (name.equals(mLoginEditView.getText().toString())) {
                    mLoginEditView.setText("");
                    mPassWordView.setText("");
                }
                mLoginList = GTConfig.instance().getLoginList();
            }
        });
    }

    private void hiddenPop() {
        // hidden is called only while the popup is showing, so it is safe to call this at any
        // time, including before the popup exists.
        if (mPopWindows != null && mPopWindows.hasShowing())
            mPopWindows.hidden();
    }

    private void showPop() {
        if (mPopWindows != null) {
            mPopWindows.show();
        }
    }

    private void replacePopData(ArrayList<String> listData) {
        if (mPopWindows != null) {
            mPopWindows.replaceData(listData);
        }
    }

    //回调成功
    @Override
    public void onRequestSuc(Object obj) {
        // Clearing isLoading lets accLogin accept a new attempt. finish then detaches the
        // presenter, so the screen is left only after the success state is recorded.
        Logger.i("LoginActivity 登录回包接收到回调");
        hideLoading();
        mPresenter.isLoading = false;

        /** 登录成功回调 */
        onLoginSuccess(mCurName);
        GTConfig.instance().setBooleanValue("accountExit", false);
        ActivityManager.showMainTab(this, curTag, 17);
        this.finish();
    }

    //回调失败
    @Override
    public void onRequestFail(int errCode) {
        Logger.i("LoginActivity 登录回包接收到回调");
        hideLoading();

        String errMsg;
        // Codes 1100 to 1199 show the no-response text with the code appended, for example 1105
        // gives "...(1105)". Other codes are looked up as string keys in the error config, and
        // optString gives "" for a code that is not listed.
        if (errCode >= 1100 && errCode < 1200) {
            errMsg = AppMain.getAppString(R.string.error_server_no_response) + "(" + errCode + ")";
        } else {
            errMsg = ConfigUtil.instance().getErrorConfigObject().optString(errCode + "");
        }
        dealException(errMsg);
        mPresenter.isLoading = false;
        // Undoes the isFromLogin flag that accLogin set before the request.
        GTConfig.instance().isFromLogin = false;
    }

    void openForgotView() {
        // Records the analytics event, then opens the forgot-password screen.
        UmengUtils.event("Login_ForgotPW");
        DataItemDetail detail = new DataItemDetail();
        detail.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.FORGET_PWD_TAG);
        detail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
        detail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.forget_title));
        ActivityManager.showForgotPwActivity(this);
    }

    void changRealAcc() {
        // Type 1 is real; changAccType treats every type except 2 as real.
        changAccType(1);
    }

    void changDemoAcc() {
        changAccType(2);

    }

    /**
     * Hides the popup so a list from the old type is not left on screen. It stores the type before
     * getLoginInfo, which then rereads the saved logins from GTConfig.
     */
    private void changAccType(int type) {
        hiddenPop();
        GTConfig.instance().setAccountType(type);
        if (type == 2) {
            Logger.i("用户点击demo账号tab");
            mRealTypeView.setSelected(false);
            mDemoTypeView.setSelected(true);
        } else {
            Logger.i("用户点击real账号tab");
            mRealTypeView.setSelected(true);
            mDemoTypeView.setSelected(false);
        }
        getLoginInfo();
    }

    void dropDownFuc() {
        Logger.i("登录用户名下拉选中");
        // Toggles the popup. Reloading the full list before showing it removes any filter left
        // from typing.
        if (mPopWindows.hasShowing()) {
            hiddenPop();
        } else {
            replacePopData(mLoginList);
            showPop();
        }
    }

    void accLogin() {
        // The event is recorded before the guards, so it counts taps that then return early.
        UmengUtils.event("Login_Login");
        // Each guard returns silently: a fast double tap, no network, or a request already in
        // flight (isLoading, cleared by onRequestSuc or onRequestFail).
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        if (mPresenter.isLoading) {
            return;
        }
        mCurName = mLoginEditView.getText().toString().trim();//去掉开头和结尾的空白字符
        mPassword = mPassWordView.getText().toString().trim();

        if (TextUtils.isEmpty(mCurName)) {
            dealException(AppMain.getAppString(R.string.login_account_null));
            return;
        }
        if (TextUtils.isEmpty(mPassword)) {
            dealException(AppMain.getAppString(R.string.login_password_null));
            return;
        }
        // Loading is shown before the branch, so execteLogin, which does not show it, relies on
        // this call.
        showLoading();
        GTConfig.instance().isFromLogin = true;
        // A name that DeviceUtil recognises as a phone number goes through the customer lookup
        // first. Any other name is logged in directly as an account number.
        if (DeviceUtil.instance().isPhone(mCurName)) {//手机登录
            GTConfig.instance().mCurLoginPhone = mCurName;
            GTConfig.instance().isPhoneLogin = true;
            mSeq = GTSDataListener.curSeq++;
            PhoneLoginPresenter.instance().PhoneLoginFun("get_CustomerByMobile", mSeq,
                    mCurName, mPassword, new PhoneLoginPresenter.OnMobileReqResultListener() {

                        @Override
                        public void reqResultSuccess(Object object) {
                            JSONObject jsonObject = (JSONObject) object;
                            try {
                                // The result is split by which customer numbers are present: both,
                                // real only, demo only, or neither.
                                if (!jsonObject.isNull("result")) {
                                    JSONObject obj = jsonObject.getJSONObject("result");
                                    if (!obj.isNull("customerNumber") && !obj.isNull("demoCustomerNumber")) {//real账号和demo账号都有就按最后类型登录
                                        // When both exist, the type last used with this phone
                                        // picks the number: 2 gives demo, anything else gives
                                        // real.
                                        if (GTConfig.instance().getLastPhoneLoginType(mCurName) == 2) {//demo登录
                                            mCurName = obj.getString("demoCustomerNumber");
                                            Logger.i("用户点击账号登录按钮执行登录功能，demo登录");
                                            GTConfig.instance().setAccountType(2);
                                            MobclickAgent.onProfileSignIn("Demo_Login", mCurName);
                                        } else {
                                            mCurName = obj.getString("customerNumber");
                                            Logger.i("用户点击账号登录按钮执行登录功能,real登录");
                                            GTConfig.instance().setAccountType(1);
                                            MobclickAgent.onProfileSignIn("Real_Login", mCurName);
                                        }
                                        execteLogin(mCurName, mPassword);
                                    } else if (!obj.isNull("customerNumber") && obj.isNull("demoCustomerNumber")) {//只有real账号
                                        mCurName = obj.getString("customerNumber");
                                        // With a real number only, one binding record opens the
                                        // bind dialog, more than one asks the user to log in by
                                        // account, and none logs in as real.
                                        DataItemResult realBinResult = GTDataResolve.getInstance().dealPhoneLoginData(jsonObject, 2);//是否有绑定关系
                                        if (realBinResult.getDataCount() == 1) {//一对一绑定
                                            accSwitchAccount(mCurName, realBinResult, 2);
                                        } else if (realBinResult.getDataCount() > 1) {//多对一绑定或一对多绑定
                                            hideLoading();
                                            dealException(AppMain.getAppString(R.string.title_to_accountlogin_tips));
                                        } else {//无绑定
                                            GTConfig.instance().setAccountType(1);
                                            execteLogin(mCurName, mPassword);
                                        }
                                    } else if (obj.isNull("customerNumber") && !obj.isNull("demoCustomerNumber")) {//只有demo账号
                                        mCurName = obj.getString("demoCustomerNumber");
                                        // Same rule as the real-only case, but with no binding it
                                        // logs in as demo.
                                        DataItemResult demoBinResult = GTDataResolve.getInstance().dealPhoneLoginData(jsonObject, 1);//是否有绑定关系
                                        if (demoBinResult.getDataCount() == 1) {//一对一绑定
                                            accSwitchAccount(mCurName, demoBinResult, 1);
                                        } else if (demoBinResult.getDataCount() > 1) {//多对一绑定或一对多绑定
                                            hideLoading();
                                            dealException(AppMain.getAppString(R.string.title_to_accountlogin_tips));
                                        } else {//无绑定
                                            GTConfig.instance().setAccountType(2);
                                            execteLogin(mCurName, mPassword);
                                        }
                                    } else {//都没有
                                        DataItemResult realBinResult = GTDataResolve.getInstance().dealPhoneLoginData(jsonObject, 2);//是否有绑定关系
                                        DataItemResult demoBinResult = GTDataResolve.getInstance().dealPhoneLoginData(jsonObject, 1);
                                        // With neither number, more than one record on either side
                                        // asks for account login. A single demo record is tried
                                        // before a single real one. The empty loginName tells
                                        // accSwitchAccount this came from a phone with no number.
                                        if (realBinResult.getDataCount() > 1 || demoBinResult.getDataCount() > 1) {//多对一绑定或一对多绑定
                                            hideLoading();
                                            dealException(AppMain.getAppString(R.string.title_to_accountlogin_tips));
                                        } else {
                                            if (demoBinResult.getDataCount() == 1) {
                                                accSwitchAccount("", demoBinResult, 1);
                                            } else if (realBinResult.getDataCount() == 1) {
                                                accSwitchAccount("", realBinResult, 2);
                                            } else {
                                                hideLoading();
                                                dealException(AppMain.getAppString(R.string.title_to_accountlogin_tips));
                                            }
                                        }
                                    }
                                } else {
                                    DataItemResult realBinResult = GTDataResolve.getInstance().dealPhoneLoginData(jsonObject, 2);//是否有绑定关系
                                    DataItemResult demoBinResult = GTDataResolve.getInstance().dealPhoneLoginData(jsonObject, 1);
                                    if (realBinResult.getDataCount() > 1 || demoBinResult.getDataCount() > 1) {//多对一绑定或一对多绑定
                                        hideLoading();
                                        dealException(AppMain.getAppString(R.string.title_to_accountlogin_tips));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void reqResultFail(int type) {
                            hideLoading();
                            // Codes 0 and 1012 open a dialog where the user picks real (type 1) or
                            // demo (type 2) for a phone login. Code 7 shows the locked-account
                            // text, and other codes use the error config.
                            if ((type == 0) || (type == 1012)) {//手机号登录有real账号和demo账号异常提示框
                                PhoneLoginDialog.showPhoneLoginDialog(LoginActivity.this, AppMain.getAppString(R.string.choose_to_phonelogin), new PhoneLoginDialog.onPhoneLoginListener() {
                                    @Override
                                    public void realPhoneLogin() {
                                        MobclickAgent.onProfileSignIn("Real_Login", mCurName);
                                        exectePhoneLogin(mCurName, mPassword, 1);
                                    }

                                    @Override
                                    public void demoPhoneLogin() {

                                        MobclickAgent.onProfileSignIn("Demo_Login", mCurName);
                                        exectePhoneLogin(mCurName, mPassword, 2);
                                    }
                                });
                            } else if (type == 7) {//账号锁定提示框
                                String errMsg = AppMain.getAppString(R.string.account_locked);
                                dealException(errMsg);
                            } else {
                                String errMsg = ConfigUtil.instance().getErrorConfigObject().optString(type + "");
                                dealException(errMsg);
                            }
                        }
                    });
        } else {
            // Clears the phone-login flags, because the phone branch may have set them on an
            // earlier attempt.
            GTConfig.instance().mCurLoginPhone = "";
            GTConfig.instance().isPhoneLogin = false;
            // A name that starts with the demo prefix string logs in as type 2, and every other
            // name as type 1.
            if (mCurName.startsWith(AppMain.getAppString(R.string.prefix_demo_account))) {
                Logger.i("用户点击账号登录按钮执行登录功能，demo登录");
                GTConfig.instance().setAccountType(2);
                MobclickAgent.onProfileSignIn("Demo_Login", mCurName);
                execteLogin(mCurName, mPassword);
            } else {
                Logger.i("用户点击账号登录按钮执行登录功能,real登录");
                GTConfig.instance().setAccountType(1);
                MobclickAgent.onProfileSignIn("Real_Login", mCurName);
                execteLogin(mCurName, mPassword);
            }
        }
    }

    void onPasswdToggle(ImageView passwdToggle) {
        // Selected means the password is shown as plain text. Moving the cursor to the end keeps
        // it after the text when the display mode changes.
        passwdToggle.setSelected(!passwdToggle.isSelected());
        if (passwdToggle.isSelected()) {
            mPassWordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPassWordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mPassWordView.setSelection(mPassWordView.getText().toString().length());
    }

    void goCs(View view) {
        UmengUtils.event("Login_CS");
        ActivityManager.goCs(this);
    }

    /**
     * Stores a per-user first-login flag under "<name>_localFirstLogin". For example, saved [8001]
     * with user 8002 sets 8002_localFirstLogin to true. A null list counts every user as new.
     */
    private void onLoginSuccess(final String userName) {
        GTConfig config = GTConfig.instance();

        // 用户是否是第一次登陆
        String localFirstLoginKey = userName + "_localFirstLogin";
        boolean isFirstLogin = (mLoginList == null || !mLoginList.contains(userName));
        config.setBooleanValue(localFirstLoginKey, isFirstLogin);

        // The real-login marker is set only when the stored type is 1, and never cleared here.
        if (GTConfig.instance().getAccountType() == 1) {
            GTConfig.instance().setBooleanValue("realAccountLogined", true);
        }
    }

    //real和demo账号绑定提示框
    private void accSwitchAccount(final String loginName, final DataItemResult binResult, final int accountType) {
        // Loading is hidden while the password dialog is open. onBtnClick shows it again once the
        // user confirms.
        hideLoading();
        mPresenter.accSwitchAccount(loginName, binResult, true, accountType, this, new BindEnterPasswordDialog.BtnConfirmListener() {
            @Override
            public void onBtnClick(final DataItemDetail detail, final String loginPassWord) {
                showLoading();

                mSeq = GTSDataListener.curSeq++;

                // The bind request sends accountType as the type to choose, with the bound
                // customer number and the password typed into the dialog. That dialog password,
                // not mPassword, is then used for login.
                final String bindName = detail.getString("customerNumber");
                //type  用户要选择的账号类型1-Real账号类型 2-Demo账号类型
                PhoneLoginPresenter.instance().BindCustomerFun("bindCustomer", mSeq, accountType, bindName,
                        loginPassWord, new PhoneLoginPresenter.OnMobileReqResultListener() {

                            @Override
                            public void reqResultSuccess(Object object) {
                                BindEnterPasswordDialog.instance().dismiss();

                                // An empty loginName means the phone had no number of its own, so
                                // the chosen type and bound number are used. Otherwise the type is
                                // forced to 1 and the real number is logged in: loginName when the
                                // bound one is demo (type 2), else bindName.
                                if ("".equals(loginName)) {//手机登录
                                    GTConfig.instance().setAccountType(accountType);
                                    mCurName = bindName;
                                    execteLogin(bindName, loginPassWord);
                                } else {//账号登录
                                    GTConfig.instance().setAccountType(1);
                                    if (accountType == 2) {//bindName肯定是demo
                                        execteLogin(loginName, loginPassWord);
                                    } else {//bindName肯定是real
                                        mCurName = bindName;
                                        execteLogin(bindName, loginPassWord);
                                    }
                                }
                            }

                            @Override
                            public void reqResultFail(int type) {
                                hideLoading();
                                // Code 1 keeps the dialog open and shows its error line so the
                                // password can be retyped. Code 7 and any other code close it, and
                                // other codes show the code in brackets, for example "(1105)".
                                if (type == 1) {//密码错误
                                    BindEnterPasswordDialog.instance().setmErrorViewVisble(true);
                                } else if (type == 7) {//账号锁定
                                    BindEnterPasswordDialog.instance().dismiss();
                                    String errMsg = AppMain.getAppString(R.string.account_locked);
                                    dealException(errMsg);
                                } else {//其他错误
                                    BindEnterPasswordDialog.instance().dismiss();
                                    String errMsg = AppMain.getAppString(R.string.error_server_no_response) + "(" + type + ")";
                                    dealException(errMsg);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Prepares the presenter for a phone login. The name is cleared and the phone set, so the
     * presenter logs in by phone with the type stored just before.
     */
    private void exectePhoneLogin(String phone, String password, int type) {           //执行手机号登录
        showLoading();
        mPresenter.mCurName = "";
        mPresenter.mCurLoginPhone = phone;
        mPresenter.mPassword = password;
        GTConfig.instance().setAccountType(type);
        mPresenter.isLoading = true;
        mPresenter.isClickLogin = true;
        mPresenter.setPresenterImpl(this);
        // Both login paths reset DataManager and close every other activity before the request
        // starts, so the login screen is the only one left when it answers.
        DataManager.instance().reset();
        AppActivities.getSingleton().popAllActivityExceptOne(getClass().getSimpleName());
        mPresenter.phoneLoginFun();
    }

    /**
     * Unlike exectePhoneLogin it does not show loading itself; every caller already did.
     */
    private void execteLogin(String userName, String password) {
        mPresenter.mCurName = userName;
        mPresenter.mPassword = password;
        mPresenter.isLoading = true;
        mPresenter.isClickLogin = true;
        mPresenter.setPresenterImpl(this);
        DataManager.instance().reset();
        AppActivities.getSingleton().popAllActivityExceptOne(getClass().getSimpleName());
        mPresenter.loginFun();
    }

    void touristLogin() {
        // Uses the same double-tap and network guards as accLogin but does not check or set
        // isLoading.
        if (CommonUtils.isFastDoubleClick())
            return;
        if (!NetworkMonitor.hasNetWork())
            return;
        Logger.i("用户点击游客登录按钮执行登录功能");
        showLoading();
        // The guest login's answer comes to onRequestSuc, which closes the loading and opens the main screen.
        mPresenter.setPresenterImpl(this);
        mPresenter.guestLogin();
        MobclickAgent.onProfileSignIn("Guest_Login", "");
    }

    void openRealUrl() {
        UmengUtils.event("Login_Register");
        if (CommonUtils.isFastDoubleClick())
            return;
        // The real tab opens registration, and the demo tab opens demo account opening.
        if (mRealTypeView.isSelected()) {
            ActivityManager.goRegister(LoginActivity.this);
        } else {
            ActivityManager.showOpenAccount(LoginActivity.this, ConfigType.ADD_LOGIN_DEMO_TAG);
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Both subscriptions are observed on the main thread because they touch the loading view
        // and the toast. They act only while the stored WeChat login type is 0.
        bindSubscription(RxBus.getInstance().register("WX_AUTHORIZATION_SUCCESS", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (GTConfig.instance().getWxLoginType() == 0) {
                            showLoading();
                            String wxAccessData = bundle.getString("wxAccessData");
                            String OpenId = bundle.getString("OpenId");
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().register("WX_AUTHORIZATION_FAIL", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (GTConfig.instance().getWxLoginType() == 0) {
                            hideLoading();
                            // Only error code 100 shows the toast; other failures just hide the
                            // loading.
                            if (bundle.getInt("errCode") == 100) {
                                showToastPopWindow("授权失败");
                            }
                        }
                    }
                }));
    }

    private void dealException(String errMsg) {
        // Shows a dialog with an empty title that cannot be cancelled. errMsg may be "" when a
        // code is missing from the error config.
        PopupConfirmDialog dialog = PopupConfirmDialog.newInstance(this, "", errMsg);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Detaching the presenter stops a late login answer from calling back into a finished
        // screen.
        AppTerminal.instance().setLoginView(0);

        if (mPresenter != null) {
            mPresenter.setPresenterImpl(null);
            mPresenter.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the flag reset for a destroy that did not go through finish.
        AppTerminal.instance().setLoginView(0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // closeLogin runs after the default back handling. onKeyUp below also consumes the back
        // key's release and calls closeLogin itself.
        mPresenter.closeLogin(this, curTag);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.closeLogin(this, curTag);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The gradient runs from y=0 to one line height, and CLAMP holds color1 beyond it. So on a
     * two-line text the first line shades from color0 to color1 and the second is plain color1.
     */
    private void changeTextAppearance(TextView textView, int color0, int color1) {
        Shader shader = new LinearGradient(0, 0, 0, textView.getLineHeight(), color0, color1, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
    }
}
