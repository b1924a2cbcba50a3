/*
 * Bridges JavaScript running in a Tencent X5 WebView to the host Android activity. Each
 * @JavascriptInterface method can be called from page script, and most pass their work to the UI
 * thread with runOnUiThread, because view and activity calls must run there. The only state is the
 * host activity and its WebView, both set by the constructor. Account login runs appAccountLogin,
 * which updates the global config and account type, then execteLogin, which primes the activity's
 * presenter and starts its login. getQuoteCode and goToOrder look up the tick model and open the
 * chart or order screen on the calling thread.
 */
package com.galtetro.android.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.account.OpenAccountActivity;
import com.galtetro.android.ui.dialog.LoginDialog;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.ui.views.DialogAnalysisDetail;
import com.galtetro.android.utils.Logger;
import com.galtetro.android.utils.ToastUtils;
import com.tencent.smtt.sdk.WebView;

import www.com.library.app.AppActivities;
import www.com.library.model.DataItemDetail;

public class JsTojava {
    /**
     * Host activity. The login and registration callbacks act only when it is an
     * OpenAccountActivity, and several methods finish it.
     */
    Activity activity;
    /**
     * WebView this bridge serves. appGoBack walks its history and getIframeHeight resizes it.
     */
    WebView mWebview;
    public JsTojava(Activity activity,WebView mWebview) {
        this.activity = activity;
        this.mWebview = mWebview;
    }

    @JavascriptInterface
    public void appOpenBrower(final String url) {
        // Posts to the UI thread. The intent carries FLAG_ACTIVITY_NEW_TASK, so the link opens in
        // whichever external app handles ACTION_VIEW for that URI. If no app can handle it,
        // startActivity throws ActivityNotFoundException.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void appOpenNewpage(final String url, final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appOpenNewpage(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appSetTitle(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoQuote() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoChart(final String params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoNewOrder(final String params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoNewOrder(final String params,final String params2) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoLogin() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoRegister() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoRegister(final String params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoCS() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoWithdrawal() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoDeposit() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoAssets() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoPositionList() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoOrderList() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoDealList() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoMine() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void appGoBack() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Steps back only when the WebView has history. On the first page the call does
                // nothing and does not close the activity.
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                }
            }
        });
    }

    @JavascriptInterface
    public void appClose() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ends the host activity, whatever page the WebView is showing.
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void appAccountLogin(String customerNo, String passwd, String herf, String other_href) {//this method app与H5交互
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ignored unless the host is an OpenAccountActivity, because the code needs that
                // activity's presenter and loading UI.
                if (activity instanceof OpenAccountActivity) {
                    final OpenAccountActivity openAccountActivity = (OpenAccountActivity) activity;
                    // Any non-zero last account type disconnects the terminal before the new login
                    // starts. goToOrder treats type 0 as not logged in.
                    int accountType = GTConfig.instance().mLastAccountType;
                    if (accountType != 0) {
                        AppTerminal.instance().onDisconnect(1);
                    }
                    openAccountActivity.mLoginName = customerNo;
                    openAccountActivity.showLoading();
                    GTConfig.instance().isPhoneLogin = false;
                    // Both redirect targets are stored as one comma-joined string. For example,
                    // herf "a" and other_href "b" give "a,b". A null argument appears in it as the
                    // text "null".
                    AppMain.getApp().actionAfterLogin = herf + "," + other_href;
                    // customerNo must not be null. Numbers that start with the demo prefix string
                    // resource select account type 2, and all others select type 1. Both branches
                    // then log in the same way through execteLogin.
                    if (customerNo.startsWith(AppMain.getAppString(R.string.prefix_demo_account))) {
                        Logger.i("用户点击账号登录按钮执行登录功能，demo登录");
                        GTConfig.instance().setAccountType(2);
                        execteLogin(openAccountActivity, customerNo, passwd);
                    } else {
                        Logger.i("用户点击账号登录按钮执行登录功能,real登录");
                        GTConfig.instance().setAccountType(1);
                        execteLogin(openAccountActivity, customerNo, passwd);
                    }
                    // Runs after the login has started and asks AppActivities to pop every
                    // activity except OpenAccountActivity.
                    AppActivities.getSingleton().popAllActivityExceptOne("OpenAccountActivity");
                }
            }
        });
    }

    @JavascriptInterface
    public void appOnRegisterSuc(final boolean boo) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is applied only when the host is an OpenAccountActivity: true calls
                // handleOpenSuccess and false calls handleOpenFail.
                if (activity instanceof OpenAccountActivity) {
                    if (boo) {
                        ((OpenAccountActivity) activity).handleOpenSuccess();
                    } else {
                        ((OpenAccountActivity) activity).handleOpenFail();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void appOnRegisterSuc(String s) {
        // Parsed before posting. Boolean.parseBoolean returns true only for "true" in any letter
        // case, so null, "1" or "yes" all take the failure path.
        final boolean boo = Boolean.parseBoolean(s);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof OpenAccountActivity) {
                    if (boo) {
                        ((OpenAccountActivity) activity).handleOpenSuccess();
                    } else {
                        ((OpenAccountActivity) activity).handleOpenFail();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void getRegisterResult(Object message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message argument is ignored. The activity reports result code 303 to its
                // caller and closes.
                activity.setResult(303);
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void getPasswordResult(boolean bean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The boolean argument is ignored, so the success toast shows and the activity
                // closes whatever value page script passes.
                ToastUtils.showShort(AppMain.getApp().getString(R.string.password_update_success));
                activity.finish();
            }
        });
    }

    /**
     * Order matters. Credentials and the loading and click flags go on the presenter, the activity
     * is bound as its implementation, and DataManager is reset. Only then is loginFun called, so
     * the login starts with those fields and the reset data already in place.
     */
    private void execteLogin(OpenAccountActivity openAccountActivity, String mCurName, String mPassword) {
        openAccountActivity.mPresenter.mCurName = mCurName;
        openAccountActivity.mPresenter.mPassword = mPassword;
        openAccountActivity.mPresenter.isLoading = true;
        openAccountActivity.mPresenter.isClickLogin = true;
        openAccountActivity.mPresenter.setPresenterImpl(openAccountActivity);
        DataManager.instance().reset();
        openAccountActivity.mPresenter.loginFun();
    }

    @JavascriptInterface
    public void getQuoteIndexMore(String timeKey, String uiCode, int gtsUiCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds and shows the analysis detail dialog from the three values exactly as
                // page script sent them.
                new DialogAnalysisDetail.Builder(activity).setTime(timeKey).setUiCode(uiCode).setGtsUiCode(gtsUiCode).show();
            }
        });
    }

    @JavascriptInterface
    public void getQuoteCode(int symbolCode) {
        // Runs on the calling thread, without runOnUiThread. A symbol with no tick model yet shows
        // the loading-error toast. Otherwise the chart opens with the zone taken from the tick's
        // "Zone" field.
        DataItemDetail item = DataManager.instance().getTickModel(symbolCode);
        if (null != item) {
            ActivityManager.showChartActivity(activity, symbolCode, item.getInt("Zone"), 0);
        } else {
            ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
        }
    }

    @JavascriptInterface
    public void getIframeHeight(int height) {
        final int h = height;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page height is multiplied by the WebView's current scale and truncated to int.
                // For example, at scale 1.5 a height of 500 gives 750 and 333 gives 499. The
                // layout params must be LinearLayout.LayoutParams, so the WebView has to sit in a
                // LinearLayout or the cast throws ClassCastException.
                float scale = mWebview.getScale();
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mWebview.getLayoutParams();
                linearParams.height = (int) (h * scale);
                mWebview.setLayoutParams(linearParams);
            }
        });
    }

    @JavascriptInterface
    public void goToOrder(String direction, int symbolCode) {

       DataItemDetail item = DataManager.instance().getTickModel(symbolCode);
        if (null != item) {
            // Account type 0 counts as not logged in. The login dialog is shown on the UI thread
            // and no order screen opens.
            if (GTConfig.instance().getAccountType() == 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginDialog.showLoginDialog(activity, AppMain.getAppString(R.string.error_not_login), ConfigType.TAB_QUOTE_TAG);
                    }
                });
                return;
            }

            // The order screen opens only when PreOrderCheck returns true for the tick's zone and
            // trade state. Otherwise nothing more happens.
            if(TradeBusiness.PreOrderCheck(activity,item.getInt("Zone"),item.getInt("TradeState"), true,false)){
                boolean isBuy = true;
                // Only "sell", in any letter case, selects selling. Any other direction, including
                // unknown words, opens a buy order. direction must not be null.
                if (direction.equalsIgnoreCase("sell"))
                    isBuy = false;
                // 1 = buy, 2 = sell
                ActivityManager.showOrderActivity(activity, item, isBuy ? 1 : 2, 0);
            }
        } else {
            // The symbol is not yet in the tick data, so a loading-error toast shows and the order
            // flow does not run.
            ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
        }

    }
}
