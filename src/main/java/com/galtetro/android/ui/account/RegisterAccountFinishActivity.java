/*
 * Shows the result of a successful account opening with the new customer number and password, then
 * signs the user in automatically. initViewData fills the views, loads up to two CMS-configured
 * banners, and sends a phone lookup. The reply to that lookup leads to a direct login, an
 * account-binding step through accSwitchAccount, a real-or-demo choice dialog, or an error popup.
 * Logins go through LoginPresenter, which reports back through onRequestSuc and onRequestFail
 * because this class registers itself as the presenter callback. After a successful login it
 * listens for and requests the customer info, records whether the account is active, and then
 * requests the file status, reading and writing GTConfig settings and the shared GTSDataListener
 * sequence counter along the way.
 */
package com.galtetro.android.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.action.BaiduAction;
import com.bumptech.glide.Glide;
import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.http.bean.CmsConfig;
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
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;

public class RegisterAccountFinishActivity extends BaseActivity implements PresenterImpl {

    /**
     * The view binder assigns these before initViewData runs and clears them on unbind; they are
     * package-private so the binder can reach them.
     */
    TextView tvCustomerNumber;
    TextView tvPassword;
    ImageView ivBanner1;
    ImageView ivBanner2;
    TextView tvTitle;

    /**
     * These are filled from intent extras. phone is later replaced by the resolved customer number
     * once the lookup reply or a binding picks an account, and onRequestSuc uses it as the login
     * name.
     */
    private String customerNumber = "";
    private String password = "";
    private String phone;

    /**
     * Sequence ids taken from GTSDataListener.curSeq. mSeq is reused for the phone lookup and any
     * later bind request, while the other two let replies be matched to the customer-info and
     * file-status requests.
     */
    private int mSeq = 0;
    private int mCustomInfoSeq = 0;
    private int mCustomFileStatuSeq = 0;
    /**
     * Set by validateCustomerInfo from the GTS2 accountStatusCode, and true only for "A".
     */
    private boolean isActiviceUser = false;

    private LoginPresenter mPresenter;
    private ArrayList<String> mLoginList = null;
    /**
     * The tab passed to ActivityManager.showMainTab when the user leaves with the back button; it
     * starts on the home tab.
     */
    private String curTag = ConfigType.TAB_HOME_TAG;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_register_account_finish;
    }

    @Override
    protected void initLayoutView() {}

    @Override
    protected void initViewData() {

        tvTitle.setText("开户成功");

        BaiduAction.logAction("REGISTER");

        // Extras replace the empty defaults; a missing extra gives null, which setText shows as
        // empty text.
        if (getIntent() != null) {
            customerNumber = getIntent().getStringExtra("customerNumber");
            password = getIntent().getStringExtra("password");
            phone = getIntent().getStringExtra("phone");
        }

        tvCustomerNumber.setText(customerNumber);
        tvPassword.setText(password);

        List<CmsConfig.RegisterBean.SuccessPageBean.SuccessBannerFirstBean> successBannerFirst;
        List<CmsConfig.RegisterBean.SuccessPageBean.SuccessBannerSecondBean> successBannerSecond;

        // Banners load only when the CMS config is present; otherwise both image views keep their
        // layout content.
        if (CmsManager.getInstance().cmsConfig != null) {

            successBannerFirst = CmsManager.getInstance().cmsConfig.getRegister().getSuccessPage().getSuccessBannerFirst();
            // An entry qualifies when its show flag is exactly the string "true" and isTimeOK
            // accepts its publish and end dates. Each later match starts a new Glide load into the
            // same view, so the last qualifying entry's picture is the one left showing, and that
            // is the entry onClickBanner1 acts on.
            for (CmsConfig.RegisterBean.SuccessPageBean.SuccessBannerFirstBean successBannerFirstBean : successBannerFirst) {

                if (successBannerFirstBean.getShow().equals("true")) {
                    if (CmsManager.getInstance().isTimeOK(successBannerFirstBean.getPublishDate(), successBannerFirstBean.getEndDate())) {

                        Glide.with(this).load(successBannerFirstBean.getPic()).into(ivBanner1);
                    }
                }
            }

            successBannerSecond = CmsManager.getInstance().cmsConfig.getRegister().getSuccessPage().getSuccessBannerSecond();

            // Same selection as the first banner, applied to ivBanner2 and matching
            // onClickBanner2.
            for (CmsConfig.RegisterBean.SuccessPageBean.SuccessBannerSecondBean successBannerSecondBean : successBannerSecond) {

                if (successBannerSecondBean.getShow().equals("true")) {
                    if (CmsManager.getInstance().isTimeOK(successBannerSecondBean.getPublishDate(), successBannerSecondBean.getEndDate())) {

                        Glide.with(this).load(successBannerSecondBean.getPic()).into(ivBanner2);
                    }
                }
            }
        }

        mPresenter = new LoginPresenter(this);
        GTConfig.instance().isFromLogin = true;
        GTConfig.instance().mCurLoginPhone = phone;
        GTConfig.instance().isPhoneLogin = true;
        // Takes the current shared sequence value and then advances the counter, so this request
        // gets its own id; for example, curSeq 41 gives mSeq 41 and leaves curSeq at 42.
        mSeq = GTSDataListener.curSeq++;

        PhoneLoginPresenter.instance().PhoneLoginFun("get_CustomerByMobile", mSeq, phone, password, new PhoneLoginPresenter.OnMobileReqResultListener() {
            @Override
            public void reqResultSuccess(Object response) {
                // The reply is handled according to which of customerNumber and demoCustomerNumber
                // are present in result. dealPhoneLoginData is called with 2 for the real list and
                // 1 for the demo list, which is the reverse of setAccountType's codes, where 1 is
                // real and 2 is demo.
                JSONObject object = (JSONObject) response;
                try {
                    if (!object.isNull("result")) {
                        JSONObject result = object.getJSONObject("result");
                        if (!result.isNull("customerNumber") && !result.isNull("demoCustomerNumber")) {
                            // When both numbers are present, the last phone login type stored for
                            // this phone decides which number becomes the login name; for example,
                            // a stored type 2 logs in with demoCustomerNumber as account type 2.
                            if (GTConfig.instance().getLastPhoneLoginType(phone) == 2) {
                                //demo登录类型
                                phone = result.getString("demoCustomerNumber");
                                Logger.i("用户点击账号登录按钮执行登录功能，demo登录");
                                GTConfig.instance().setAccountType(2);
                                MobclickAgent.onProfileSignIn("Demo_Login",phone);
                            } else {
                                //real登录类型
                                phone = result.getString("customerNumber");
                                Logger.i("用户点击账号登录按钮执行登录功能,real登录");
                                GTConfig.instance().setAccountType(1);
                                MobclickAgent.onProfileSignIn("Real_Login",phone);
                            }
                            execteLogin(phone, password);
                        } else if (!result.isNull("customerNumber") && result.isNull("demoCustomerNumber")) {
                            // With only a real number: one bound real account goes through the
                            // binding flow, more than one shows the account-login message, and
                            // none logs in straight away as a real account.
                            phone = result.getString("customerNumber");
                            DataItemResult realDataItemResult = GTDataResolve.getInstance().dealPhoneLoginData(object, 2);
                            //real为1个绑定账号直接绑定 ，大于一个跳账号登录页方便用户选择
                            if (realDataItemResult.getDataCount() == 1) {
                                //需要执行绑定切换流程
                                accSwitchAccount(phone, realDataItemResult, 2);
                            } else if (realDataItemResult.getDataCount() > 1) {
                                hideLoading();
                                dealException(AppMain.getAppString(R.string.title_to_accountlogin_tips));
                            } else {
                                GTConfig.instance().setAccountType(1);
                                execteLogin(phone, password);
                            }
                        } else if (result.isNull("customerNumber") && !result.isNull("demoCustomerNumber")) {
                            // With only a demo number, the same three cases apply, and the user
                            // logs in as account type 2 when no bound demo account is listed.
                            phone = result.getString("demoCustomerNumber");
                            DataItemResult demoDataItemResult = GTDataResolve.getInstance().dealPhoneLoginData(object, 1);
                            //demo为1个绑定账号直接绑定 ，大于一个跳账号登录页方便用户选择
                            if (demoDataItemResult.getDataCount() == 1) {
                                //需要执行绑定切换流程
                                accSwitchAccount(phone, demoDataItemResult, 1);
                            } else if (demoDataItemResult.getDataCount() > 1) {
                                hideLoading();
                                dealException(AppMain.getAppString(R.string.title_to_accountlogin_tips));
                            } else {
                                GTConfig.instance().setAccountType(2);
                                execteLogin(phone, password);
                            }
                        } else {
                            // With neither number, any list holding more than one entry shows the
                            // message. Otherwise a single demo account is bound, and a single real
                            // account is bound only when no demo account is listed.
                            DataItemResult realDataItemResult = GTDataResolve.getInstance().dealPhoneLoginData(object, 2);
                            DataItemResult demoDataItemResult = GTDataResolve.getInstance().dealPhoneLoginData(object, 1);
                            //只有一个real,一个demo的需要绑定切换流程
                            if (realDataItemResult.getDataCount() > 1 || demoDataItemResult.getDataCount() > 1) {
                                hideLoading();
                                dealException(AppMain.getAppString(R.string.title_to_accountlogin_tips));
                            } else {
                                if (demoDataItemResult.getDataCount() == 1) {
                                    accSwitchAccount("", demoDataItemResult, 1);
                                } else if (realDataItemResult.getDataCount() == 1) {
                                    accSwitchAccount("", realDataItemResult, 2);
                                }
                            }
                        }
                    } else {
                        // Without a result object, only the case of several bound accounts is
                        // acted on.
                        DataItemResult realDataItemResult = GTDataResolve.getInstance().dealPhoneLoginData(object, 2);
                        DataItemResult demoDataItemResult = GTDataResolve.getInstance().dealPhoneLoginData(object, 1);
                        if (realDataItemResult.getDataCount() > 1 || demoDataItemResult.getDataCount() > 1) {
                            hideLoading();
                            dealException(AppMain.getAppString(R.string.title_to_accountlogin_tips));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void reqResultFail(int iErr) {
                hideLoading();
                // Codes 0 and 1012 offer a choice between real and demo phone login, passing
                // account type 1 or 2 to exectePhoneLogin. Code 7 shows the account-locked text.
                // Other codes are looked up in the error config by their decimal text, and
                // optString gives an empty message when no entry exists.
                if (iErr == 0 || iErr == 1012) {
                    PhoneLoginDialog.showPhoneLoginDialog(RegisterAccountFinishActivity.this, AppMain.getAppString(R.string.choose_to_phonelogin), new PhoneLoginDialog.onPhoneLoginListener() {
                        @Override
                        public void realPhoneLogin() {
                            MobclickAgent.onProfileSignIn("Real_Login",phone);
                            exectePhoneLogin(phone, password, 1);
                        }

                        @Override
                        public void demoPhoneLogin() {
                            MobclickAgent.onProfileSignIn("Demo_Login",phone);
                            exectePhoneLogin(phone, password, 2);
                        }
                    });
                } else if (iErr == 7) {
                    String sermsg =
                            AppMain.getAppString(R.string.account_locked);
                    dealException(sermsg);
                } else {
                    String sermsg =
                            ConfigUtil.instance().getErrorConfigObject().optString("" + iErr);

                    dealException(sermsg);
                }
            }
        });
    }

    /**
     * Runs handleAction for the href of the last entry that is shown and within its date window,
     * the one whose image stays visible.
     */
    void onClickBanner1() {
        // 配置未加载时不处理点击
        if (CmsManager.getInstance().cmsConfig == null) {
            return;
        }
        List<CmsConfig.RegisterBean.SuccessPageBean.SuccessBannerFirstBean> successBannerFirst = CmsManager.getInstance().cmsConfig.getRegister().getSuccessPage().getSuccessBannerFirst();

        CmsConfig.RegisterBean.SuccessPageBean.SuccessBannerFirstBean shownBanner = null;
        for (CmsConfig.RegisterBean.SuccessPageBean.SuccessBannerFirstBean successBannerFirstBean : successBannerFirst) {
            if (successBannerFirstBean.getShow().equals("true")
                    && CmsManager.getInstance().isTimeOK(successBannerFirstBean.getPublishDate(), successBannerFirstBean.getEndDate())) {
                shownBanner = successBannerFirstBean;
            }
        }
        // A null here means no entry qualifies, so the click does nothing.
        if (shownBanner != null) {
            CmsManager.getInstance().handleAction(this, shownBanner.getHref());
        }
    }


    /**
     * Mirrors onClickBanner1 for the second banner list: the last entry that is shown and within
     * its date window supplies the href passed to handleAction.
     */
    void onClickBanner2() {
        // 配置未加载时不处理点击
        if (CmsManager.getInstance().cmsConfig == null) {
            return;
        }
        List<CmsConfig.RegisterBean.SuccessPageBean.SuccessBannerSecondBean> successBannerSecond = CmsManager.getInstance().cmsConfig.getRegister().getSuccessPage().getSuccessBannerSecond();
        CmsConfig.RegisterBean.SuccessPageBean.SuccessBannerSecondBean shownBanner = null;
        for (CmsConfig.RegisterBean.SuccessPageBean.SuccessBannerSecondBean successBannerSecondBean : successBannerSecond) {
            if (successBannerSecondBean.getShow().equals("true")
                    && CmsManager.getInstance().isTimeOK(successBannerSecondBean.getPublishDate(), successBannerSecondBean.getEndDate())) {
                shownBanner = successBannerSecondBean;
            }
        }
        if (shownBanner != null) {
            CmsManager.getInstance().handleAction(this, shownBanner.getHref());
        }
    }

    /**
     * Opens the main tabs at curTag and then closes this screen.
     */
    void onClickBack() {
        ActivityManager.showMainTab(this, curTag, 18);
        finish();
    }

    //调用登录方法
    private void execteLogin(String phone, String password) {
        // The presenter reads its name, password and flags when loginFun runs, so they are all set
        // first. Registering this activity as the callback routes the result to onRequestSuc or
        // onRequestFail.
        mPresenter.mCurName = phone;
        mPresenter.mPassword = password;
        mPresenter.isLoading = true;
        mPresenter.isClickLogin = true;
        mPresenter.setPresenterImpl(this);
        // Clears cached data and closes every other activity, matched by simple class name, so
        // only this screen stays open while the new account logs in.
        DataManager.instance().reset();
        AppActivities.getSingleton().popAllActivityExceptOne(getClass().getSimpleName());

        mPresenter.loginFun();
    }

    /**
     * Same preparation as execteLogin, but for a login by phone number. mCurName is cleared, the
     * phone goes to mCurLoginPhone, and the account type chosen in the dialog is stored before
     * phoneLoginFun runs.
     */
    private void exectePhoneLogin(String phone, String password, int accountType) {
        showLoading();
        mPresenter.mCurName = "";
        mPresenter.mCurLoginPhone = phone;
        mPresenter.mPassword = password;
        GTConfig.instance().setAccountType(accountType);
        mPresenter.isLoading = true;
        mPresenter.isClickLogin = true;
        mPresenter.setPresenterImpl(this);
        DataManager.instance().reset();
        AppActivities.getSingleton().popAllActivityExceptOne(getClass().getSimpleName());

        mPresenter.phoneLoginFun();
    }


    //公共弹框
    private void dealException(String msg) {
        // Shows msg in a confirm popup with an empty title, set to not cancelable.
        PopupConfirmDialog dialog = PopupConfirmDialog.newInstance(this, "", msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    //切换账号绑定
    private void accSwitchAccount(String phone, DataItemResult phoneResult, int accountType) {
        // Loading is hidden while the presenter shows the binding dialog. Once the user confirms
        // with a password, a bindCustomer request is sent under a fresh mSeq for the chosen item's
        // customerNumber.
        hideLoading();
        mPresenter.accSwitchAccount(phone, phoneResult, true, accountType, this, new BindEnterPasswordDialog.BtnConfirmListener() {
            @Override
            public void onBtnClick(DataItemDetail item, String Phone_PassWord) {
                showLoading();
                mSeq = GTSDataListener.curSeq++;
                String BindPhone = item.getString("customerNumber");
                PhoneLoginPresenter.instance().BindCustomerFun("bindCustomer", mSeq, accountType, BindPhone, Phone_PassWord, new PhoneLoginPresenter.OnMobileReqResultListener() {
                    @Override
                    public void reqResultSuccess(Object object) {
                        // An empty phone comes from the neither-number case, where the bound
                        // item's number becomes the login name under the given type. Otherwise the
                        // type is stored as real (1). The real-list case (accountType 2) then logs
                        // in with the looked-up customer number, and the demo-list case logs in
                        // with the bound item's number.
                        BindEnterPasswordDialog.instance().dismiss();
                        if ("".equals(phone)) {
                            GTConfig.instance().setAccountType(accountType);
                            // Inside these callbacks phone is the parameter, not the field, so the
                            // field is updated explicitly wherever the login name changes;
                            // onRequestSuc later reads the field.
                            RegisterAccountFinishActivity.this.phone = BindPhone;
                            execteLogin(BindPhone, Phone_PassWord);
                        } else {
                            GTConfig.instance().setAccountType(1);
                            if (accountType == 2) {
                                execteLogin(phone, Phone_PassWord);
                            } else {
                                RegisterAccountFinishActivity.this.phone = BindPhone;
                                execteLogin(BindPhone, Phone_PassWord);
                            }
                        }
                    }

                    @Override
                    public void reqResultFail(int iErr) {
                        hideLoading();
                        // Code 1 keeps the password dialog open with its error view shown so the
                        // user can try again. Code 7 and every other code close the dialog and
                        // show a popup, and for other codes the popup text ends with the code, for
                        // example "(1105)".
                        if (iErr == 1) {
                            BindEnterPasswordDialog.instance().setmErrorViewVisble(true);
                        } else if (iErr == 7) {
                            BindEnterPasswordDialog.instance().dismiss();
                            //锁定状态
                            String sermsg =
                                    AppMain.getAppString(R.string.account_locked);
                            dealException(sermsg);
                        } else {
                            BindEnterPasswordDialog.instance().dismiss();
                            String ServerMessage = AppMain.getAppString(R.string.error_server_no_response) + "(" + iErr + ")";
                            dealException(ServerMessage);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRequestSuc(Object object) {//登录成功
        Logger.i("LoginActivity" + " 登录回包接收到回调");

        // The login name is recorded first. The customer-info listener is registered before the
        // info request goes out, so its reply cannot arrive unobserved, and deposit data is
        // prepared last.
        hideLoading();
        mPresenter.isLoading = false;
        onLoginSuccess(phone);
        //账号被踢已退出标志位置位
        GTConfig.instance().setBooleanValue("accountExit", false);
        //登录成功后查询账户状态
        registerCustomerFileStatus();
        requestCustomInfo();

        // 登录成功后 获取出入金信息
        AccountManager.getInstance().prepareForDeposit();
    }

    @Override
    public void onRequestFail(int iErr) {
        Logger.i("LoginActivity" + " 登录回包接收到回调");

        hideLoading();

        // 1100-1199 显示服务器无响应，其余使用配置的错误信息
        String sermsg;
        // For example, 1150 gives the no-response text plus "(1150)", while 1200 and above use the
        // config lookup, which gives an empty message for an unlisted code.
        if (iErr >= 1100 && iErr < 1200) {
            sermsg = AppMain.getAppString(R.string.error_server_no_response) + "(" + iErr + ")";
        } else {
            sermsg = ConfigUtil.instance().getErrorConfigObject().optString("" + iErr);
        }


        dealException(sermsg);

        // Resets the loading and from-login flags that were set when the login began.
        mPresenter.isLoading = false;
        GTConfig.instance().isFromLogin = false;
    }

    private void onLoginSuccess(String name) {
        // Stores whether this is the first local login for the name, which is true when no login
        // list is held or the list lacks the name; account type 1 additionally marks that a real
        // account has logged in.
        GTConfig.instance().setBooleanValue(name + "_localFirstLogin",
                mLoginList == null || !mLoginList.contains(name));

        if (GTConfig.instance().getAccountType() == 1)
            GTConfig.instance().setBooleanValue("realAccountLogined", true);
    }

    /*获取用户信息*/

    private void requestCustomInfo() {
        Log.i("jun test", "requestCustomInfo");
        // The seq is registered as get_CustomerInfo before the request goes out, so the listener
        // can match the reply by comparing iNotification with mCustomInfoSeq.
        mCustomInfoSeq = GTSDataListener.curSeq++;
        GTSDataListener.instance().addSeqList("" + mCustomInfoSeq, "get_CustomerInfo");
        AppTerminal.instance().NormalReqConfigSvr("getCustomerInfo", "", mCustomInfoSeq);
    }

    /*监听用户信息回包*/
    private void registerCustomerFileStatus() {
        Log.i("jun test", "registerStatus");

        // Subscribes to REPLY_GET_CUSTOMERINFO bundles on the main thread and ignores bundles
        // carrying other sequence ids; the disposable is handed to bindSubscription.
        Disposable disposable = RxBus.getInstance().register("REPLY_GET_CUSTOMERINFO", Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle data) throws Exception {

                if (mCustomInfoSeq == data.getInt("iNotification")) {
                    String str = data.getString("strObject");

                    Logger.e("CustomerInfo：" + str);
                    Log.i("jun test customerInfo:", String.valueOf(str));
                    validateCustomerInfo(str);
                }

            }
        });
        bindSubscription(disposable);
    }

    private void validateCustomerInfo(String str) {
        // The file-status request goes out for every matched info reply, before parsing, so it is
        // still sent when the body is empty or not valid JSON.
        requestCustomerFileStatus();
        if (TextUtils.isEmpty(str)) return;

        try {

            JSONObject jsonObject = new JSONObject(str);
            // getString throws when code is missing, which lands in the catch and leaves the
            // stored status unchanged. The value read sits at
            // result.result.accountGroupMap.GTS2.accountStatusCode, and any missing level stops
            // quietly.
            String returnCode = jsonObject.getString("code");

            if ("SUCCESS".equals(returnCode)) {
                JSONObject body = jsonObject.optJSONObject("result");
                if (body != null) {
                    JSONObject objResult = body.optJSONObject("result");
                    if (objResult != null) {
                        //根据accountGroupMap的accountStatusCode的值判断用用户的激活状态
                        JSONObject mapObj = objResult.optJSONObject("accountGroupMap");

                        if (mapObj != null) {

                            JSONObject GTS2 = mapObj.optJSONObject("GTS2");

                            if (GTS2 != null) {

                                String activeCode = GTS2.optString("accountStatusCode");

                                // Only "A" counts as active. Any other value, including the empty
                                // string optString returns for a missing code, saves "N" under the
                                // current name plus "real_Type".
                                if (activeCode.equals("A")) {
                                    //激活
                                    isActiviceUser = true;
                                    GTConfig.instance().saveStringValue(GTConfig.instance().mCurName + "real_Type",
                                            "A");
                                } else {
                                    //未激活
                                    isActiviceUser = false;
                                    GTConfig.instance().saveStringValue(GTConfig.instance().mCurName + "real_Type",
                                            "N");
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.e(e);
        }
    }

    //获取风险评估信息
    public void requestCustomerFileStatus() {
        // Follows the same steps as requestCustomInfo: a fresh seq is registered as
        // get_CustomerFileStatus, then the request is sent.
        mCustomFileStatuSeq = GTSDataListener.curSeq++;
        GTSDataListener.instance().addSeqList("" + mCustomFileStatuSeq, "get_CustomerFileStatus");
        AppTerminal.instance().NormalReqConfigSvr("getCustomerFileStatus", "", mCustomFileStatuSeq);
    }

}
