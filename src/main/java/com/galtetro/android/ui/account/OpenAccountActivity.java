/*
 * Hosts two WebFragments, one for opening a real account and one for a demo account, and switches
 * between them with the title bar's two tabs. The starting tab comes from the "fromType" intent
 * extra: it shows demo only when the extra equals the demo tag, and real otherwise. Each fragment
 * is created once per tag with a URL from ConfigUtil and found again by tag on later switches. The
 * activity is also the LoginPresenter's callback. On success it records login flags, opens the
 * main tab and finishes. On failure it shows a blocking error dialog.
 */
package com.galtetro.android.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.presenter.LoginPresenter;
import com.galtetro.android.presenter.PresenterImpl;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.WebFragment;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;

import java.util.ArrayList;

import www.com.library.app.FragmentsManagerUtil;
import www.com.library.view.BtnClickListener;

//开户页面（实盘/模拟）
public class OpenAccountActivity extends BaseActivity implements PresenterImpl {

    public String herf;
    public String other_herf;
    public LoginPresenter mPresenter;
    private WebFragment mRealOpenFragment;
    private WebFragment mDemoOpenFragment;
    /**
     * Defaults to real, but setAcitivityParam overwrites it with the raw extra. That value is null
     * when the extra is missing, which still leads to the real tab.
     */
    private String mFromType = ConfigType.ADD_LOGIN_REAL_TAG;
    /**
     * Tab passed to showMainTab after a successful request.
     */
    private String curTag = ConfigType.TAB_HOME_TAG;
    /**
     * Filled in initViewData. While it is null, every login name is recorded as a first login.
     */
    private ArrayList<String> mLoginList = null;
    //当前登录的登录名
    public String mLoginName = "";


    @Override
    protected int getLayoutView() {
        return R.layout.activity_open_account;
    }


    @Override
    protected void setAcitivityParam(Intent intent) {
        // getStringExtra returns null when "fromType" is absent.
        if (intent != null)
            mFromType = intent.getStringExtra("fromType");
    }

    @Override
    protected void initLayoutView() {
        mTitleBar.setTabLeftResource(R.string.login_open_real_trade);
        mTitleBar.setTabRightResource(R.string.login_open_demo_trade);
        mTitleBar.mSwitchViewVisibility(View.VISIBLE);
        mTitleBar.mTitleViewVisibility(View.GONE);
        mTitleBar.setAppTitle(R.string.login_open_phone_trade);

        mTitleBar.setLeftResource("");

        mTitleBar.mSwitchView.setBtnClickListener(new BtnClickListener() {
            @Override
            public void onBtnClick(int id) {
                if (id == R.id.main_top_left_tab)//实盘
                    showRealOpenFragment();
                else if (id == R.id.main_top_right_tab)//模拟
                    showDemoOpenFragment();
            }
        });
        // Calling equals on the constant keeps a null mFromType from throwing.
        if (ConfigType.ADD_LOGIN_DEMO_TAG.equals(mFromType)) {
            mTitleBar.mSwitchView.checkedButton(R.id.main_top_right_tab);
            showDemoOpenFragment();
        } else {
            mTitleBar.mSwitchView.checkedButton(R.id.main_top_left_tab);
            showRealOpenFragment();
        }
        // The presenter is created after the first fragment is shown, so it exists before any
        // request callback can arrive.
        mPresenter = new LoginPresenter(this);
    }

    @Override
    protected void initViewData() {
        mLoginList = GTConfig.instance().getLoginList();
    }

    /**
     * 展示实盘开户界面
     */
    public void showRealOpenFragment() {
        // The inherited mCurrentTag is used both as the fragment manager tag and as the key for
        // the URL lookup.
        mCurrentTag = ConfigType.ADD_LOGIN_REAL_TAG;
        WebFragment fragment = (WebFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        // A fragment is built only when none is registered under this tag. Its URL is fixed at
        // creation, and later switches reuse the same instance.
        if (fragment == null) {
            mRealOpenFragment = new WebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", ConfigUtil.instance().getUrlPath(mCurrentTag));
            bundle.putString(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.ADD_LOGIN_REAL_TAG);
            mRealOpenFragment.setArguments(bundle);
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mRealOpenFragment, mCurrentTag);
        } else {
            mRealOpenFragment = fragment;
        }
        showFragment(mRealOpenFragment);
    }

    public void handleOpenSuccess() {
        // Hiding the switch after a result stops the user from changing tabs. The title then shows
        // the outcome text instead.
        mTitleBar.mSwitchViewVisibility(View.GONE);
        mTitleBar.mTitleViewVisibility(View.VISIBLE);
        mTitleBar.setAppTitle(getString(R.string.open_success));
    }

    public void handleOpenFail() {
        // Same layout change as on success, with the failure string as the title.
        mTitleBar.mSwitchViewVisibility(View.GONE);
        mTitleBar.mTitleViewVisibility(View.VISIBLE);
        mTitleBar.setAppTitle(getString(R.string.open_failure));
    }

    /**
     * 显示模拟账号开户界面
     */
    public void showDemoOpenFragment() {
        mCurrentTag = ConfigType.ADD_LOGIN_DEMO_TAG;
        WebFragment fragment = (WebFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if (fragment == null) {
            mDemoOpenFragment = new WebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", ConfigUtil.instance().getUrlPath(mCurrentTag));
            bundle.putString(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.ADD_LOGIN_DEMO_TAG);
            mDemoOpenFragment.setArguments(bundle);
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mDemoOpenFragment, mCurrentTag);
        } else {
            mDemoOpenFragment = fragment;
        }
        showFragment(mDemoOpenFragment);
    }

    @Override
    public void onRequestSuc(Object object) {
        // Order matters: login flags are stored and "accountExit" is cleared before the main tab
        // opens and this screen finishes.
        hideLoading();
        mPresenter.isLoading = false;
        onLoginSuccess(mLoginName);
        GTConfig.instance().setBooleanValue("accountExit", false);

        ActivityManager.showMainTab(this, this.curTag, 17);//展示主界面
        finish();
    }

    @Override
    public void onRequestFail(int code) {
        hideLoading();
        // Codes from 1100 to 1199 are shown as "no server response" with the code appended, for
        // example "(1105)". Other codes are looked up as strings in the error config, and
        // optString gives an empty message when the code has no entry.
        if (code >= 1100 && code < 1200) {
            //网络错误
            String errormsg = AppMain.getAppString(R.string.error_server_no_response) + "(" + code + ")";
            dealException(errormsg);
        } else {
            dealException(ConfigUtil.instance().getErrorConfigObject().optString(code + ""));
        }
        // These resets run only on failure. On success, only isLoading is cleared.
        mPresenter.isLoading = false;
        GTConfig.instance().isFromLogin = false;
        AppMain.getApp().actionAfterLogin = "";
    }

    /**
     * 登陆成功之后处理
     *
     * @param loginName 登陆账号
     */
    private void onLoginSuccess(String loginName) {
        // 判断是否第一次登录
        GTConfig.instance().setBooleanValue((loginName + "_localFirstLogin"),
                null == mLoginList || !mLoginList.contains(loginName));
        // The flag above is stored under the login name plus "_localFirstLogin". It is true when
        // no login list was loaded or the name is not in it. Account type 1 also sets
        // "realAccountLogined".
        if (GTConfig.instance().getAccountType() == 1) {
            GTConfig.instance().setBooleanValue("realAccountLogined", true);
        }
    }

    /**
     * 弹框报错
     */
    private void dealException(String errorMsg) {
        // The empty title and cancelable=false mean the dialog stays up until the user confirms
        // it.
        PopupConfirmDialog dialog = PopupConfirmDialog.newInstance(this, "", errorMsg);
        dialog.setCancelable(false);
        dialog.show();
    }
}
