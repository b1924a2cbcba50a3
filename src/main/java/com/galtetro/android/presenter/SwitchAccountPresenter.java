/*
 * Switches the signed-in session between a real account and a demo account (type 2): it looks up
 * the customers linked to the current login or phone, binds or opens a missing account, and
 * finally logs in through a LoginPresenter. AccAccountSwitch is the entry point: it shows the
 * loading view, subscribes to the related-customer reply, and then either requests that relation
 * or goes straight to the phone lookup. Replies flow through accLoginOrBind and accountOpenOrBind
 * into bind dialogs, demo opening or accAccountLogin. Every request overwrites mSeq, and
 * loginAccount, loginPass and mAccountType carry the chosen account between steps. Reported
 * failures go through onPhoneRequestFail, which shows a message and calls clearData to release the
 * presenter, the subscription and the activity.
 */
package com.galtetro.android.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.gwtsz.android.rxbus.RxBus;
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
import com.galtetro.android.ui.dialog.AddAccountInfoDialog;
import com.galtetro.android.ui.dialog.BackLoginDialog;
import com.galtetro.android.ui.dialog.BindEnterPasswordDialog;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.dialog.PopupDoubleBtnDialog;
import com.galtetro.android.ui.dialog.SwitchAccountDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.interfaces.ReqCallBack;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.StringUtils;
import www.com.library.view.BtnClickListener;

public class SwitchAccountPresenter {
    /**
     * LoginPresenter created in init and reused for the final login. clearData sets it to null,
     * and nothing in this class creates it again.
     */
    private LoginPresenter mPresenter = null;
    private DataItemDetail mAccountInfo;
    /**
     * Sequence of the most recent request. Each request method overwrites it with the next
     * GTSDataListener.curSeq value, and onResultPresenter checks replies against it.
     */
    private int mSeq = 0;

    /**
     * Account number and password chosen by accLoginOrBind or openDemoAccount for the next
     * accAccountLogin call.
     */
    private String loginAccount = "";
    private String loginPass = "";
    /**
     * Account type of the switch in progress. AccAccountSwitch sets it, and accLoginOrBind
     * overwrites it with 2 for the demo number or 1 for the real number when both numbers exist.
     */
    private int mAccountType = 0;
    /**
     * Where the switch was started. Only the value from_quote is tested; it makes accLoginOrBind
     * log in at once instead of asking for confirmation first.
     */
    private String switchFrom = "";
    private PresenterImpl mPresenterImpl = null;
    /**
     * Subscription to REPLY_TYPE_GET_CUSTOMER. At most one is live, because AccAccountSwitch
     * disposes the previous one before subscribing again.
     */
    private Disposable rxBusRegister;
    private HttpPresenter httpPresenter;
    /**
     * Tab tag passed to BackLoginDialog when the relation check stops the switch. The constructor
     * replaces the quote-tab default.
     */
    private String curTag = ConfigType.TAB_QUOTE_TAG;

    /**
     * Activity used for dialogs and cast to BaseActivity for the loading view. clearData sets it
     * to null.
     */
    public Activity mContext;

    /**
     * Stores the activity, callback target and tab tag before init runs, because init builds the
     * LoginPresenter from mContext.
     */
    public SwitchAccountPresenter(Activity mParent, PresenterImpl mImpl, String aCurTag) {
        this.curTag = aCurTag;
        this.mContext = mParent;
        this.mPresenterImpl = mImpl;

        this.init();
    }

    /**
     * Creates the LoginPresenter. When GTConfig has no current name, it copies the cached
     * account's Name field there, so later steps that read mCurName use the cached account name.
     * It then asks the terminal for the mobile number.
     */
    private void init() {
        mPresenter = new LoginPresenter(mContext);
        if ("".equals(GTConfig.instance().mCurName)) {
            mAccountInfo = DataManager.instance().mAccount;
            GTConfig.instance().mCurName = mAccountInfo.getString("Name");
        }

        AppTerminal.instance().getMobileNumber();
    }

    /**
     * 处理获取绑定关系的返回结果
     *
     * @param aBundle 返回数据
     */
    protected void onResultPresenter(Bundle aBundle) {
        // A null bundle is ignored.
        if (null != aBundle) {
            int iResult = aBundle.getInt("iValue");
            // The reply is used only when its notification sequence equals the one stored by
            // AccGetrelatedCustomer. A zero result with any other sequence is skipped.
            if (iResult == 0 && mSeq == aBundle.getInt("iNotification")) {
                String curName = GTConfig.instance().mCurName;
                String relatedCustomer = aBundle.getString("strObject");
                if (!StringUtils.isEmpty(relatedCustomer)) {
                    try {
                        JSONObject object = new JSONObject(relatedCustomer);
                        // An absent demoCustomerNumber, or one equal to the current login name,
                        // lets the switch continue; any other number stops it and offers to go
                        // back to login. Example: with current name A1, a demo number A1 continues
                        // and a demo number B2 stops.
                        if (object.isNull("demoCustomerNumber") || curName.equals(object.getString("demoCustomerNumber"))) {
                            AccSwitch(mAccountType);
                        } else {
                            hideLoading();
                            String errInfo = AppMain.getAppString(R.string.account_isbinded);
                            BackLoginDialog.showBackLoginDialog(mContext, errInfo, curTag);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                } else {
                    // A reply with no relation data also continues with the switch.
                    AccSwitch(mAccountType);
                }

                // The subscription is released once a matching reply has been handled, so later
                // replies are ignored until AccAccountSwitch subscribes again.
                if (rxBusRegister != null && !rxBusRegister.isDisposed()) {
                    rxBusRegister.dispose();
                    rxBusRegister = null;
                }

            } else if (iResult == 1326) {
                onPhoneRequestFail(7);

            } else if (iResult != 0) {
                onPhoneRequestFail(iResult);
            }

        }
    }

    /**
     * Starts the phone lookup for the requested type. A phone stored in GTConfig takes priority;
     * otherwise the cached account's PhoneNO is used without a leading 86, so 8612345 becomes
     * 12345. Both paths send mUserPwd as the password under a fresh sequence. With no usable
     * phone, the loading view is hidden and the user is asked to bind a phone.
     */
    public void AccSwitch(final int aAccountType) {
        if (!"".equals(GTConfig.instance().mCurLoginPhone)) {
            final String phone = GTConfig.instance().mCurLoginPhone;
            final String password = GTConfig.instance().mUserPwd;

            // Post-increment: mSeq takes the current counter and the shared counter advances. For
            // example, curSeq 5 gives mSeq 5 and leaves curSeq at 6.
            mSeq = GTSDataListener.curSeq++;
            accPhoneLoginFun(mSeq, phone, password, aAccountType);

        } else {
            mAccountInfo = DataManager.instance().mAccount;
            String phone = mAccountInfo.getString("PhoneNO");

            // A phone of two characters or fewer counts as missing, so a bare 86 never reaches the
            // substring below.
            if (!StringUtils.isEmpty(phone) && phone.length() > 2) {
                if (phone.startsWith("86")) { // 去除手机号开头的86
                    phone = phone.substring(2, phone.length());
                }
                String password = GTConfig.instance().mUserPwd;

                mSeq = GTSDataListener.curSeq++;
                accPhoneLoginFun(mSeq, phone, password, aAccountType);

            } else { // 手机号为空，未绑定手机号，弹出框绑定手机号
                Logger.i("切换账号没获取到手机号！！！");
                hideLoading();
                String msg = AppMain.getAppString(R.string.wx_bind_phone_tologin);

                PopupDoubleBtnDialog.newInstance(mContext, "", msg,
                        AppMain.getAppString(R.string.btn_confirm), AppMain.getAppString(R.string.btn_cancel),
                        new BtnClickListener() {
                            @Override
                            public void onBtnClick(int iBtnId) {
                                // Only the positive button opens the bind page, and a missing bind
                                // URL in the config makes that click do nothing.
                                if (iBtnId == R.id.action_btn_pos) {
                                    String bindPhoneUrl = ConfigUtil.instance().getUrlPath(ConfigType.BIND_MOBILE_TAG);
                                    if (TextUtils.isEmpty(bindPhoneUrl)) {
                                        return;
                                    }
                                    String acc = GTConfig.instance().mCurName;
                                    // The account and close flag are appended with & when the URL
                                    // already has a query and with ? otherwise; for example, path
                                    // bind becomes bind?account=NAME&to=close.
                                    if (bindPhoneUrl.contains("?")) {
                                        bindPhoneUrl += "&account=" + acc + "&to=close";
                                    } else {
                                        bindPhoneUrl += "?account=" + acc + "&to=close";
                                    }
                                    // The URL and the page title are passed to the web page
                                    // activity together in one item.
                                    DataItemDetail curItem = new DataItemDetail();
                                    curItem.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, bindPhoneUrl);
                                    curItem.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.bind_phone_to_openaccount));
                                    ActivityManager.showWebPageActivity(mContext, curItem, AppMain.getAppString(R.string.btn_back));
                                }
                            }
                        }).show();
            }
        }
    }

    /**
     * 获取绑定关系
     */
    public void AccGetrelatedCustomer() {
        // The new sequence is registered under relatedCustomer before the request is sent.
        // onResultPresenter later compares the reply's notification value with this mSeq.
        mSeq = GTSDataListener.curSeq++;

        GTSDataListener.instance().addSeqList(mSeq + "", "relatedCustomer");
        AppTerminal.instance().NormalReqConfigSvr("getRelatedCustomer", "", mSeq);
    }

    /**
     * 切换账号
     *
     * @param aAccountType Account Type
     */
    public void AccAccountSwitch(final int aAccountType, String from) {

        showLoading();

        // Type and origin are kept in fields because the RxBus reply and the lookup callbacks read
        // them later.
        mAccountType = aAccountType;
        switchFrom = from;
        // If this method is called again before a reply arrives, the earlier subscription is
        // disposed here before the new one replaces it.
        if (rxBusRegister != null && !rxBusRegister.isDisposed()) {
            rxBusRegister.dispose();
        }
        // Replies are observed on the main thread because onResultPresenter shows dialogs and
        // changes the loading view.
        rxBusRegister = RxBus.getInstance().register("REPLY_TYPE_GET_CUSTOMER", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        onResultPresenter(bundle);
                    }
                });

        // Type 2 skips the relation check and goes straight to the phone lookup. Any other type
        // waits for the reply handled by onResultPresenter, which then calls AccSwitch.
        if (aAccountType == 2) {
            //模拟账号切换
            AccSwitch(mAccountType);
        } else {
            // 获取绑定关系 判断是否是真实账号
            AccGetrelatedCustomer();
        }

    }

    /**
     * Sends get_CustomerByMobile with the given sequence. A successful payload is a JSONObject and
     * is passed as a string to accLoginOrBind; a failure code goes to onPhoneRequestFail.
     */
    private void accPhoneLoginFun(int aSeq, final String phone, final String password, final int aAccountType) {
        PhoneLoginPresenter.instance().PhoneLoginFun("get_CustomerByMobile", aSeq, phone, password, new PhoneLoginPresenter.OnMobileReqResultListener() {
            @Override
            public void reqResultSuccess(Object data) {
                JSONObject object = (JSONObject) data;
                accLoginOrBind(object.toString(), aAccountType);
            }

            @Override
            public void reqResultFail(int errorCode) {
                onPhoneRequestFail(errorCode);
            }
        });
    }

    //绑定客户号，成功后登录
    private void accBindCustomer(final String loginName, DataItemDetail mAccountItem, final String mPassWord, final int bindType, final int accountType) {
        // Without a network connection, the loading view is hidden and the bind is dropped with no
        // message.
        if (!NetworkMonitor.hasNetWork()) {
            hideLoading();
            return;
        }
        // The number to bind comes from the item confirmed in the dialog, while loginName is the
        // account logged in afterwards.
        final String customerNum = mAccountItem.getString("customerNumber");
        mSeq = GTSDataListener.curSeq++;
        PhoneLoginPresenter.instance().BindCustomerFun("bindCustomer", mSeq, bindType, customerNum, mPassWord, new PhoneLoginPresenter.OnMobileReqResultListener() {
            @Override
            public void reqResultSuccess(Object data) {
                BindEnterPasswordDialog.instance().dismiss();
                // The stored login info for the current name is updated with this password and
                // bind type before any further request.
                GTConfig.instance().updateLoginInfo(GTConfig.instance().mCurName, mPassWord, bindType);
                // After a type 1 bind, a reply with a real customer number but no demo number
                // triggers a second bind of type 2 for the current name before login. Any other
                // reply, including a missing or malformed result, logs in directly.
                if (bindType == 1) {
                    JSONObject json = (JSONObject) data;
                    if (!json.isNull("result")) {
                        try {
                            JSONObject result = json.getJSONObject("result");
                            if (!result.isNull("customerNumber") && result.isNull("demoCustomerNumber")) {
                                accBindDemoCustomer(GTConfig.instance().mCurName, mPassWord, loginName, accountType, 2);
                            } else {
                                accAccountLogin(loginName, mPassWord, accountType);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            accAccountLogin(loginName, mPassWord, accountType);
                        }
                    } else {
                        accAccountLogin(loginName, mPassWord, accountType);
                    }
                } else {
                    accAccountLogin(loginName, mPassWord, accountType);
                }
            }

            @Override
            public void reqResultFail(int errorCode) {
                hideLoading();
                // Code 1 keeps the password dialog open with its error line visible so the user
                // can retry. Other codes close the dialog and report the failure.
                if (errorCode == 1) {
                    BindEnterPasswordDialog.instance().setmErrorViewVisble(true);
                } else {
                    BindEnterPasswordDialog.instance().dismiss();
                    onPhoneRequestFail(errorCode);
                }
            }
        });
    }

    /**
     * Binds name with bind type dt using the same password. On success it records the new login
     * info and logs in as loginName; on failure it reports through onPhoneRequestFail.
     */
    private void accBindDemoCustomer(final String name, final String mPassWord, final String loginName, final int accountType, final int dt) {
        mSeq = GTSDataListener.curSeq++;
        PhoneLoginPresenter.instance().BindCustomerFun("bindCustomer", mSeq, dt, name, mPassWord,
                new PhoneLoginPresenter.OnMobileReqResultListener() {
                    @Override
                    public void reqResultSuccess(Object data) {
                        GTConfig.instance().updateLoginInfo(name, mPassWord, dt);
                        accAccountLogin(loginName, mPassWord, accountType);
                    }

                    @Override
                    public void reqResultFail(int errorCode) {
                        onPhoneRequestFail(errorCode);
                    }
                });
    }

    /**
     * Reads uuid, mobilePhone and email from the lookup result and asks HttpPresenter to open a
     * demo account. On success the GTS2 number is the login name, with customerNumber used when
     * GTS2 is empty, and the account logs in as type 2. A missing field or a failed request is
     * reported as code 100.
     */
    private void openDemoAccount(JSONObject jsonObj) {
        try {
            JSONObject result = jsonObj.getJSONObject("result");
            final String uuid = result.getString("uuid");
            final String mobilePhone = result.getString("mobilePhone");
            final String email = result.getString("email");
            httpPresenter = new HttpPresenter();
            httpPresenter.openDemoAccount(mContext, uuid, mobilePhone, email, new ReqCallBack() {
                @Override
                public void onReqSuccess(Object result) {
                    DataItemDetail detail = (DataItemDetail) result;
                    loginAccount = detail.getString("GTS2");
                    if (StringUtils.isEmpty(loginAccount)) {
                        loginAccount = detail.getString("customerNumber");
                    }
                    loginPass = detail.getString("password");
                    accAccountLogin(loginAccount, loginPass, 2);
                }

                @Override
                public void onReqFailed(String errMsg) {
                    onPhoneRequestFail(100);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            onPhoneRequestFail(100);
        }
    }

    /**
     * Chooses the next step from the numbers in the lookup result. With both numbers, the one for
     * the requested type is logged in, either at once (from_quote) or after confirmation. With
     * only the number of the requested type, that number goes to accountToBind2 (bind type 1 for a
     * demo number, 2 for a real one). With only the other number, with neither, or with no result,
     * accountOpenOrBind handles it. Example: type 2 with only customerNumber calls
     * accountOpenOrBind(data, 2).
     */
    private void accLoginOrBind(String aData, int finalAccountType) {
        try {
            JSONObject data = new JSONObject(aData);
            if (!data.isNull("result")) {
                JSONObject result = data.getJSONObject("result");

                if (!result.isNull("customerNumber") && !result.isNull("demoCustomerNumber")) {
                    if (finalAccountType == 2) {
                        loginAccount = result.getString("demoCustomerNumber");
                        loginPass = GTConfig.instance().mUserPwd;
                        mAccountType = 2;
                    } else {
                        loginAccount = result.getString("customerNumber");
                        loginPass = GTConfig.instance().mUserPwd;
                        mAccountType = 1;
                    }

                    if("from_quote".equals(switchFrom)){
                        accAccountLogin(loginAccount, loginPass, mAccountType);
                    }else{
                        showLoginDialog(loginAccount, loginPass, finalAccountType);
                    }

                } else {
                    if (finalAccountType == 2) {
                        if (!result.isNull("customerNumber") && result.isNull("demoCustomerNumber")) {
                            accountOpenOrBind(data, 2);
                        } else if (result.isNull("customerNumber") && !result.isNull("demoCustomerNumber")) {
                            String curName = GTConfig.instance().mCurName;
                            accountToBind2(result.getString("demoCustomerNumber"), curName, finalAccountType, 1);
                        } else {
                            accountOpenOrBind(data, finalAccountType);
                        }
                    } else {
                        if (!result.isNull("customerNumber") && result.isNull("demoCustomerNumber")) {
                            String curName = GTConfig.instance().mCurName;
                            accountToBind2(result.getString("customerNumber"), curName, finalAccountType, 2);
                        } else if (result.isNull("customerNumber") && !result.isNull("demoCustomerNumber")) {
                            accountOpenOrBind(data, 1);
                        } else {
                            accountOpenOrBind(data, finalAccountType);
                        }
                    }

                }
            } else {
                accountOpenOrBind(data, finalAccountType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the lookup reply into a customer list for the type and branches on its size. No
     * customers opens or prepares a new account; exactly one is refused with code 7 when locked;
     * otherwise the list goes to the bind dialog. For type 2, an empty list opens a demo account,
     * binding the current login as type 1 first when the reply has no result. For other types, an
     * empty list asks for extra account info, binding as type 2 first when there is no result.
     */
    private void accountOpenOrBind(JSONObject data, final int finalAccountType) {
        final DataItemResult customers = GTDataResolve.getInstance().dealPhoneLoginData(data, finalAccountType);
        if (finalAccountType == 2) {
            if (customers.getDataCount() < 1) {
                if (!data.isNull("result")) {
                    openDemoAccount(data);
                } else {
                    String name = GTConfig.instance().mCurName;
                    String pass = GTConfig.instance().mUserPwd;
                    mSeq = GTSDataListener.curSeq++;
                    // With no result object, the current login is bound as type 1 first, and the
                    // result from that reply is used to open the demo account. A reply without a
                    // result is reported as a failed demo opening.
                    PhoneLoginPresenter.instance().BindCustomerFun("bindCustomer", mSeq, 1, name, pass,
                            new PhoneLoginPresenter.OnMobileReqResultListener() {
                                @Override
                                public void reqResultSuccess(Object data) {
                                    JSONObject result = (JSONObject) data;
                                    if (result != null && !result.isNull("result")) {
                                        openDemoAccount(result);
                                    } else {
                                        onPhoneRequestFail(100);
                                    }
                                }

                                @Override
                                public void reqResultFail(int errorCode) {
                                    hideLoading();
                                    onPhoneRequestFail(errorCode);
                                }
                            });
                }


            } else if (customers.getDataCount() == 1) {
                Boolean locked = customers.getItem(0).getBoolean("locked");
                if (locked) {
                    onPhoneRequestFail(7);
                } else {
                    accountToBind(customers, finalAccountType);
                }
            } else {
                // Two or more customers go to the bind dialog without a lock check.
                accountToBind(customers, finalAccountType);
            }
        } else {
            if (customers.getDataCount() < 1) {
                if (!data.isNull("result")) {
                    // The loading view is hidden before the info dialog because no further request
                    // follows on this path.
                    hideLoading();
                    try {
                        JSONObject result = data.getJSONObject("result");
                        String uuid = result.getString("uuid");
                        String mobilePhone = result.getString("mobilePhone");

                        AddAccountInfoDialog.showAddAccountInfoDialog(mContext,
                                AppMain.getAppString(R.string.add_info_tips),
                                uuid, mobilePhone);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    String name = GTConfig.instance().mCurName;
                    String pass = GTConfig.instance().mUserPwd;
                    mSeq = GTSDataListener.curSeq++;
                    PhoneLoginPresenter.instance().BindCustomerFun("bindCustomer", mSeq, 2, name, pass,
                            new PhoneLoginPresenter.OnMobileReqResultListener() {
                                @Override
                                public void reqResultSuccess(Object data) {
                                    hideLoading();
                                    JSONObject result = (JSONObject) data;
                                    // A reply without a result ends the flow here, with the
                                    // loading view already hidden and no message shown.
                                    if (result != null && !result.isNull("result")) {
                                        try {
                                            JSONObject info = result.getJSONObject("result");
                                            String uuid = info.getString("uuid");
                                            String mobilePhone = info.getString("mobilePhone");

                                            AddAccountInfoDialog.showAddAccountInfoDialog(mContext,
                                                    AppMain.getAppString(R.string.add_info_tips),
                                                    uuid, mobilePhone);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                                @Override
                                public void reqResultFail(int errorCode) {
                                    hideLoading();
                                    onPhoneRequestFail(errorCode);
                                }
                            });
                }
            } else if (customers.getDataCount() == 1) {
                Boolean locked = customers.getItem(0).getBoolean("locked");
                if (locked) {
                    onPhoneRequestFail(7);
                } else {
                    accountToBind(customers, finalAccountType);
                }
            } else {
                accountToBind(customers, finalAccountType);
            }
        }

    }

    /**
     * Hides the loading view and lets the LoginPresenter ask for the password of bindName. On
     * confirm, the loading view returns and accBindCustomer binds with the given bindType, then
     * logs in as bindName.
     */
    private void accountToBind2(final String bindName, String logName, int accountType, final int bindType) {
        hideLoading();
        mPresenter.accSwitchAccount2(bindName, logName, accountType, mContext, new BindEnterPasswordDialog.BtnConfirmListener() {
            @Override
            public void onBtnClick(DataItemDetail mAccountItem, String mPassWord) {
                showLoading();
                accBindCustomer(bindName, mAccountItem, mPassWord, bindType, accountType);
            }
        });
    }

    /**
     * Works like accountToBind2 but offers the resolved customer list. The customer confirmed in
     * the dialog is both bound and logged in, and the request type also serves as the bind type.
     */
    private void accountToBind(DataItemResult customers, final int finalAccountType) {
        hideLoading();
        mPresenter.accSwitchAccount(GTConfig.instance().mCurName, customers, false, finalAccountType, mContext, new BindEnterPasswordDialog.BtnConfirmListener() {
            @Override
            public void onBtnClick(DataItemDetail mAccountItem, String mPassWord) {
                showLoading();
                final String loginName = mAccountItem.getString("customerNumber");
                //参数说明：输入的是loginName 真实名的密码；绑定成功后，登录loginName；
                accBindCustomer(loginName, mAccountItem, mPassWord, finalAccountType, finalAccountType);
            }
        });
    }

    /**
     * The cast expects mContext to be a BaseActivity. The null check makes both loading helpers do
     * nothing after clearData.
     */
    private void showLoading() {
        BaseActivity baseActivity = (BaseActivity) mContext;
        if (baseActivity != null) {
            baseActivity.showLoading();
        }
    }

    private void hideLoading() {
        BaseActivity baseActivity = (BaseActivity) mContext;
        if (baseActivity != null) {
            baseActivity.hideLoading();
        }
    }

    /**
     * Asks the user to confirm before logging in to the found account. On a click from the dialog,
     * the loading view returns and login runs only when the name and password are both non-empty.
     */
    private void showLoginDialog(final String loginName, final String loginPass, final int accountType) {
        hideLoading();
        SwitchAccountDialog.showSwitchAccountDialog(mContext, AppMain.getAppString(R.string.error_not_real), new BtnClickListener() {
            @Override
            public void onBtnClick(int iBtnId) {
                showLoading();
                if (!StringUtils.isEmpty(loginName) && !StringUtils.isEmpty(loginPass)) {
                    accAccountLogin(loginName, loginPass, accountType);
                }
            }
        });
    }

    /**
     * 账号登录
     *
     * @param aUserName  用户名
     * @param aPassword  用户密码
     * @param type       账号类型
     */
    private void accAccountLogin(String aUserName, String aPassword, int type) {
        // Credentials and flags are set on the LoginPresenter first; loginFun runs last, after
        // cached data is reset and REPLY_SWITCH_ACCOUNT is posted with true.
        mPresenter.mCurName = aUserName;
        mPresenter.mPassword = aPassword;
        mPresenter.isLoading = true;
        mPresenter.isClickLogin = true;
        GTConfig.instance().setAccountType(type);
        mPresenter.setPresenterImpl(mPresenterImpl);
        DataManager.instance().reset();
        RxBus.getInstance().post("REPLY_SWITCH_ACCOUNT", true);
        mPresenter.loginFun();
    }

    /**
     * Hides the loading view and shows a non-cancelable message chosen by code: 1 means the
     * account is already bound, 7 locked, 100 a failed demo opening. Any other code shows the
     * no-response text with the code appended, so 503 shows that text followed by (503). It then
     * calls clearData. Nothing happens once mContext is null.
     */
    private void onPhoneRequestFail(int errorCode) {
        BaseActivity baseActivity = (BaseActivity) mContext;
        if (baseActivity != null) {
            baseActivity.hideLoading();
            String message = "";
            if (errorCode == 1) {
                message = AppMain.getAppString(R.string.account_isbinded);
            } else if (errorCode == 7) {
                message = AppMain.getAppString(R.string.account_locked);
            } else if (errorCode == 100) {
                message = AppMain.getAppString(R.string.open_demo_account_error);
            } else {
                message = AppMain.getAppString(R.string.error_server_no_response) + "(" + errorCode + ")";
            }

            PopupConfirmDialog dialog = PopupConfirmDialog.newInstance(baseActivity, message);
            dialog.setCancelable(false);
            dialog.show();
            clearData();
        }
    }

    /**
     * Releases what the switch holds: it detaches and drops the LoginPresenter, disposes the reply
     * subscription and drops the activity. Each step checks for null, so a second call does
     * nothing.
     */
    public void clearData() {
        if (mPresenter != null) {
            mPresenter.isLoading = false;
            mPresenter.setPresenterImpl(null);
            mPresenter = null;
        }
        if (rxBusRegister != null && !rxBusRegister.isDisposed()) {
            rxBusRegister.dispose();
            rxBusRegister = null;
        }
        mContext = null;
    }
}
