/*
 * Static helpers that turn a calling Activity plus a few arguments into an Intent, fill in the
 * extras each target screen reads, and start it. Each method builds its own Intent, so calls share
 * no state, but several rely on app singletons. GTConfig decides whether to disconnect on logout
 * and which message flow to show. CmsManager and ConfigUtil supply web addresses, AccountManager
 * supplies bank card data, and ChartConfig is set before some chart screens open. Some methods
 * finish the caller or clear the activity stack after launching, while others use
 * startActivityForResult so the caller's onActivityResult gets a fixed request code; the extra key
 * strings must match what each target screen reads.
 */
package com.galtetro.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.gwtsz.chart.output.utils.ChartConfig;
import com.galtetro.android.R;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.http.bean.CmsNewsBean;
import com.galtetro.android.http.bean.NewsBean;
import com.galtetro.android.majia.audit.AuditEnum;
import com.galtetro.android.majia.ui.MajiaAboutUsActivity;
import com.galtetro.android.majia.ui.MajiaCustomerServiceActivity;
import com.galtetro.android.majia.ui.MajiaMainActivity;
import com.galtetro.android.majia.ui.MajiaPrivacyActivity;
import com.galtetro.android.majia.ui.MajiaStartActivity;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.AboutUsActivity;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.PrivacyAcitivty;
import com.galtetro.android.ui.UserHelpActivity;
import com.galtetro.android.ui.WebPageActivity;
import com.galtetro.android.ui.WelcomeActivity;
import com.galtetro.android.ui.WelcomeForgotPasswordActivity;
import com.galtetro.android.ui.WelcomeForgotPasswordSecondActivity;
import com.galtetro.android.ui.account.BindActivity;
import com.galtetro.android.ui.account.BindSuccessActivity;
import com.galtetro.android.ui.account.CreditDetailActivity;
import com.galtetro.android.ui.account.DepositActivity;
import com.galtetro.android.ui.account.EntrustDetailActivity;
import com.galtetro.android.ui.account.ForgotPwActivity;
import com.galtetro.android.ui.account.ForgotPwSecondActivity;
import com.galtetro.android.ui.account.HistoryRecordActivity;
import com.galtetro.android.ui.account.LoginActivity;
import com.galtetro.android.ui.account.ModifyPassActivity;
import com.galtetro.android.ui.account.MyBankCardActivity;
import com.galtetro.android.ui.account.OpenAccountActivity;
import com.galtetro.android.ui.account.PersonalInfoActivity;
import com.galtetro.android.ui.account.RegisterAccountActivity;
import com.galtetro.android.ui.account.RegisterAccountFinishActivity;
import com.galtetro.android.ui.account.RegisterAccountSecondActivity;
import com.galtetro.android.ui.account.TradeDetailActivity;
import com.galtetro.android.ui.account.VerifyBankCardActivity;
import com.galtetro.android.ui.account.VerifyBankCardSuccessActivity;
import com.galtetro.android.ui.account.WithdrawActivity;
import com.galtetro.android.ui.account.WithdrawCheckActivity;
import com.galtetro.android.ui.account.WithdrawSuccessActivity;
import com.galtetro.android.ui.account.WithdrawVerifyActivity;
import com.galtetro.android.ui.bulletin.BulletinActivity;
import com.galtetro.android.ui.bulletin.BulletinDetailActivity;
import com.galtetro.android.ui.chart.ChartActivity;
import com.galtetro.android.ui.chart.ChartSetActivity;
import com.galtetro.android.ui.chart.PropertyActivity;
import com.galtetro.android.ui.dialog.LoginDialog;
import com.galtetro.android.ui.news.NewsDetailActivity;
import com.galtetro.android.ui.news.NewsListActivity;
import com.galtetro.android.ui.news.PushListActivity;
import com.galtetro.android.ui.quote2.addquote.QuoteAddSelfActivity;
import com.galtetro.android.ui.quote2.editquote.EditOptionalActivity;
import com.galtetro.android.ui.record.RecordActivity;
import com.galtetro.android.ui.system.AppDesActivity;
import com.galtetro.android.ui.system.AppPrivacyActivity;
import com.galtetro.android.ui.system.AppSettingActivity;
import com.galtetro.android.ui.trade.OrderCloseActivity;
import com.galtetro.android.ui.trade.OrderCreateActivity;
import com.galtetro.android.ui.trade.OrderModifyActivity;
import com.galtetro.android.ui.trade.PendingOrderModifyActivity;

import java.util.Timer;
import java.util.TimerTask;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.view.LoadingDialog;

/**
 * Holds no instance state; every member is a static method that takes the calling Activity, which
 * serves as the Context for the Intent and performs the start.
 */
public class ActivityManager {

    /**
     * Starts the welcome screen and finishes the caller, so pressing back on the welcome screen
     * does not return to it.
     */
    public static void showWelcomeActivity(Activity activity) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Returns to the login screen after a fixed 200 ms pause behind a loading dialog, then
     * finishes the caller; screens below the caller stay on the back stack. The caller's tag is
     * passed to the login screen under the curTag extra.
     */
    public static void backLogin(final Activity activity, final String curTag) {
        Logger.d("", "backLogin 返回到登陆界面");

        LoadingDialog.showLoading(activity);
        // The terminal is told to disconnect only when the last account type stored in GTConfig is
        // non-zero; with zero, the delay and navigation still happen.
        if (GTConfig.instance().mLastAccountType != 0) {
            AppTerminal.instance().onDisconnect(1);
        }
        // A Timer runs its task on its own background thread. Cancelling the timer inside the task
        // ends that thread after this single run instead of leaving it idle.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                // Hiding the dialog and starting an activity must happen on the main thread, which
                // the timer thread is not, so the work is posted back with runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        LoadingDialog.hideLoading();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("curTag", curTag);
                        activity.startActivity(intent);

                        activity.finish();
                    }
                });
            }
        }, 200);
    }

    /**
     * Same delayed logout as the two-argument overload, but navigation goes through resetApp. That
     * path does not finish the caller, and when isFinish is true it clears the tracked activities
     * instead.
     */
    public static void backLogin(final Activity activity, final boolean isFinish, final String curTag) {
        Logger.d("", "backLogin 返回到登陆界面");

        // The loading dialog covers the 200 ms wait and is hidden on the main thread just before
        // navigation.
        LoadingDialog.showLoading(activity);
        if (GTConfig.instance().mLastAccountType != 0) {
            AppTerminal.instance().onDisconnect(1);
        }
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        LoadingDialog.hideLoading();
                        resetApp(activity, isFinish, curTag);
                    }
                });
            }
        }, 200);
    }

    /**
     * Starts the login screen, then, only when isFinish is true, asks AppActivities to pop every
     * activity except the one named LoginActivity. The login screen is started before the pop
     * call. With isFinish false nothing is popped, and the caller stays beneath the login screen.
     */
    private static void resetApp(Activity activity, boolean isFinish, String curTag) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("curTag", curTag);
        activity.startActivity(intent);
        if (isFinish)
            AppActivities.getSingleton().popAllActivityExceptOne("LoginActivity");
    }

    /**
     * Opens the main tab screen with the requested tab in mCurTag and where as an int extra. tag
     * must be non-null because equals is called on it. Either branch stores the tag's own value:
     * TAB_HOME_TAG in gives TAB_HOME_TAG out, and any other tag is stored as given.
     */
    public static void showMainTab(Activity activity, String tag, int where) {
        Intent intent = new Intent(activity, MainActivity.class);
        // setFlags replaces any flags already on the Intent, so this is the only flag the launch
        // carries.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("where", where);
        if (tag.equals(ConfigType.TAB_HOME_TAG)) {
            intent.putExtra("mCurTag", ConfigType.TAB_HOME_TAG);
        } else {
            intent.putExtra("mCurTag", tag);
        }
        activity.startActivity(intent);
    }

    /**
     * In this overload, every entry of bundle is copied into the extras first. An mCurTag already
     * inside the bundle is therefore overwritten by the tag put afterwards. No launch flag is set
     * here, unlike the int overload.
     */
    public static void showMainTab(Activity activity, String tag, Bundle bundle) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtras(bundle);
        if (tag.equals(ConfigType.TAB_HOME_TAG)) {
            intent.putExtra("mCurTag", ConfigType.TAB_HOME_TAG);
        } else {
            intent.putExtra("mCurTag", tag);
        }
        activity.startActivity(intent);
    }

    /**
     * fromType is passed through unchanged to the account-opening screen.
     */
    public static void showOpenAccount(Activity activity, String fromType) {
        Intent intent = new Intent(activity, OpenAccountActivity.class);
        intent.putExtra("fromType", fromType);
        activity.startActivity(intent);
    }

    /**
     * Shows the help screen with its back title and title. When hasBtn is true the caller is
     * finished, so the help screen replaces it instead of stacking on top of it.
     */
    public static void showHelpActivity(final Activity activity, final boolean hasBtn, final String backTitle, final String title) {
        Intent intent = new Intent();
        intent.setClass(activity, UserHelpActivity.class);
        intent.putExtra("hasBtn", hasBtn);
        intent.putExtra("mBackTitle", backTitle);
        intent.putExtra("mTitle", title);
        activity.startActivity(intent);
        if (hasBtn)
            activity.finish();
    }

    /**
     * The back label travels under backTitle here, while the description, privacy, help and
     * settings launchers use mBackTitle.
     */
    public static void showEditOptionalActivity(final Activity activity, final String backTitle) {
        Intent intent = new Intent(activity, EditOptionalActivity.class);
        intent.putExtra("backTitle", backTitle);
        activity.startActivity(intent);
    }

    /**
     * Started for a result with request code 100, which the caller's onActivityResult receives
     * when the add screen closes.
     */
    public static void showQuoteSelfAddActivity(final Activity activity) {
        Intent intent = new Intent(activity, QuoteAddSelfActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Shared web page launcher. The DataItemDetail carries the page address, title and back flag
     * under ConfigType keys, and title is sent separately as left_title. Request code 0 is what
     * the caller's onActivityResult sees.
     */
    public static void showWebPageActivity(final Activity activity, final DataItemDetail item, final String title) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("left_title", title);
        intent.putExtra("mItem", item);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * The description and privacy screens both take mBackTitle and mTitle and are not started for
     * a result.
     */
    public static void showDesActivity(final Activity activity, final String backTitle, final String title) {
        Intent intent = new Intent(activity, AppDesActivity.class);
        intent.putExtra("mBackTitle", backTitle);
        intent.putExtra("mTitle", title);
        activity.startActivity(intent);
    }

    public static void showPrivacyActivity(final Activity activity, final String backTitle, final String title) {
        Intent intent = new Intent(activity, AppPrivacyActivity.class);
        intent.putExtra("mBackTitle", backTitle);
        intent.putExtra("mTitle", title);
        activity.startActivity(intent);
    }

    /**
     * Settings open for a result with request code 100. The self-quote add and news detail
     * launches use the same code, so a caller that starts more than one of them gets 100 back from
     * each.
     */
    public static void showSettingActivity(final Activity activity, final String tag, final String backTitle, final String title) {
        Intent intent = new Intent(activity, AppSettingActivity.class);
        intent.putExtra("mTag", tag);
        intent.putExtra("mBackTitle", backTitle);
        intent.putExtra("mTitle", title);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * The back label goes to the password screen under mBack.
     */
    public static void showModifyActivity(final Activity activity, final String back) {
        Intent intent = new Intent(activity, ModifyPassActivity.class);
        intent.putExtra("mBack", back);
        activity.startActivity(intent);
    }

    /**
     * The bulletin list receives only its title, under mTitle.
     */
    public static void showBulletinActivity(final Activity activity, final String title) {
        Intent intent = new Intent(activity, BulletinActivity.class);
        intent.putExtra("mTitle", title);
        activity.startActivity(intent);
    }

    public static void showNewsActivity(final Activity activity) {
        Intent intent = new Intent(activity, NewsListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens a bulletin detail by its source address, marked with fromType 14;
     * showBulletinDetailActivity uses 15. The createDate argument is stored under the key type,
     * not under a date key. REORDER_TO_FRONT brings an existing detail instance forward instead of
     * stacking a second one.
     */
    public static void showBulletinDetailActivity2(final Activity activity, final String source, final String title, final int mDataId, final String createDate) {
        Intent detailsIntent = new Intent(activity, BulletinDetailActivity.class);
        detailsIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        detailsIntent.putExtra("url", source);
        detailsIntent.putExtra("title", title);
        detailsIntent.putExtra("mDataId", mDataId);
        detailsIntent.putExtra("type", createDate);
        detailsIntent.putExtra("fromType", 14);
        activity.startActivity(detailsIntent);

    }

    /**
     * Opens a bulletin detail with no address but with the language code, marked with fromType 15.
     * FLAG_ACTIVITY_NEW_TASK asks the system to start it in a task matching its affinity rather
     * than simply on top of the caller.
     */
    public static void showBulletinDetailActivity(final Activity activity, final String title, final int mDataId, final String createDate, final String localCode, final String isH5) {
        Intent detailsIntent = new Intent(activity, BulletinDetailActivity.class);
        detailsIntent.putExtra("title", title);
        detailsIntent.putExtra("mDataId", mDataId);
        detailsIntent.putExtra("type", createDate);
        detailsIntent.putExtra("language", localCode);
        detailsIntent.putExtra("fromType", 15);
        detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(detailsIntent);

    }

    /**
     * News detail receives the bean under data. All three overloads use request code 100.
     */
    public static void showNewsDetailActivity(final Activity activity, final NewsBean bean) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("data", bean);
        activity.startActivityForResult(intent, 100);
    }
    /**
     * Adds a tag extra alongside the bean and is otherwise the same as the two-argument form.
     */
    public static void showNewsDetailActivity(final Activity activity, final NewsBean bean,String tag) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("tag",tag);
        activity.startActivityForResult(intent, 100);
    }


    /**
     * CMS beans go under cms_data rather than data, so the detail screen must look under that key
     * for this source.
     */
    public static void showNewsDetailActivity(final Activity activity, final CmsNewsBean bean) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("cms_data", bean);
        activity.startActivityForResult(intent, 100);
    }
    /**
     * Packs the order identifiers into a nested Bundle under params rather than as top-level
     * extras: CodeId becomes uiCode and Id becomes id. The close, create, modify and
     * pending-modify launches all use request code 102.
     */
    public static void showCloseOrderActivity(final Activity activity, DataItemDetail item, int fromType) {
        Intent intent = new Intent(activity, OrderCloseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle mBundle = new Bundle();
        mBundle.putInt("uiCode", item.getInt("CodeId"));
        mBundle.putInt("id", item.getInt("Id"));
        mBundle.putInt("fromType", fromType);

        intent.putExtra("params", mBundle);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * Order entry from a list row. The row's Zone field becomes zoneType and direct becomes
     * orderDir. No lot size is sent, unlike the overload below.
     */
    public static void showOrderActivity(final Activity activity, DataItemDetail item, int direct, int fromType) {
        Intent intent = new Intent(activity, OrderCreateActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("fromType", fromType);
        mBundle.putInt("uiCode", item.getInt("CodeId"));
        mBundle.putInt("zoneType", item.getInt("Zone"));
        mBundle.putInt("orderDir", direct);
        intent.putExtra("params", mBundle);

        activity.startActivityForResult(intent, 102);
    }

    /**
     * Order entry from raw values. curLot is the only string in the params bundle and is stored as
     * mCurLot.
     */
    public static void showOrderActivity(final Activity activity, int uiCode, int zoneType, int direct, String curLot, int fromType) {
        Intent intent = new Intent(activity, OrderCreateActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("fromType", fromType);
        mBundle.putInt("uiCode", uiCode);
        mBundle.putInt("zoneType", zoneType);
        mBundle.putInt("orderDir", direct);
        mBundle.putString("mCurLot", curLot);
        intent.putExtra("params", mBundle);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * Uses the same params layout as the close screen: uiCode, id and fromType.
     */
    public static void showOrderModifyActivity(final Activity activity, DataItemDetail item, int fromType) {
        Intent intent = new Intent(activity, OrderModifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle mBundle = new Bundle();
        mBundle.putInt("uiCode", item.getInt("CodeId"));
        mBundle.putInt("id", item.getInt("Id"));
        mBundle.putInt("fromType", fromType);
        intent.putExtra("params", mBundle);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * Pending order edit carries only uiCode and id; no fromType is included.
     */
    public static void showPendingOrderModifyActivity(final Activity activity, DataItemDetail item) {
        Intent intent = new Intent(activity, PendingOrderModifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle mBundle = new Bundle();
        mBundle.putInt("uiCode", item.getInt("CodeId"));
        mBundle.putInt("id", item.getInt("Id"));
        intent.putExtra("params", mBundle);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * Opens the customer service page, whose address comes from the CMS home IM config. Each
     * getter result in that chain is dereferenced, so the config must be loaded before this is
     * called. The address is wrapped in a DataItemDetail with a fixed title and a back button and
     * sent through showWebPageActivity.
     */
    public static void goCs(Activity activity) {
        DataItemDetail item = new DataItemDetail();
        String csUrl = CmsManager.getInstance().cmsConfig.getHome().getIm_config().getCS_url();
        com.galtetro.android.utils.Logger.d("csUrl=" + csUrl);
        item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, csUrl);
        item.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "联系客服");
        item.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);

        showWebPageActivity(activity, item, AppMain.getAppString(R.string.btn_back));
    }

    /**
     * Second registration step. ext is forwarded under the key code, next to phone, email and
     * password.
     */
    public static void goRegisterSecond(Activity activity, String phone, String email, String password, String ext) {
        Intent intent = new Intent(activity, RegisterAccountSecondActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        intent.putExtra("code", ext);
        activity.startActivity(intent);
    }

    /**
     * userId is passed to the final registration screen as customerNumber.
     */
    public static void goRegisterFinish(Activity activity, String userId, String password, String phone) {
        Intent intent = new Intent(activity, RegisterAccountFinishActivity.class);
        intent.putExtra("customerNumber", userId);
        intent.putExtra("password", password);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    public static void goRegister(Activity activity) {
        Intent intent = new Intent(activity, RegisterAccountActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Shows a privacy page from a bundled asset through the shared web page launcher, with a fixed
     * title and a back button.
     */
    public static void goPrivacy(Activity activity) {
        DataItemDetail item = new DataItemDetail();
        item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, "file:///android_asset/policy/privacystatement.html");
        item.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "私隐条款");
        item.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);

        showWebPageActivity(activity, item, AppMain.getAppString(R.string.btn_back));
    }

    /**
     * Same pattern as goPrivacy, with a different bundled asset and title.
     */
    public static void goComment(Activity activity) {
        DataItemDetail item = new DataItemDetail();
        item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, "file:///android_asset/policy/disclaimer.html");
        item.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "免责声明");
        item.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);

        showWebPageActivity(activity, item, AppMain.getAppString(R.string.btn_back));
    }

    /**
     * Same pattern, but the address is a remote document rather than a bundled asset, so loading
     * it needs network access.
     */
    public static void goRisk(Activity activity) {
        DataItemDetail item = new DataItemDetail();
        item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, "https://www.broker.example/ProductRiskDisclaimer_WG.pdf");
        item.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "产品风险披露声明");
        item.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);

        showWebPageActivity(activity, item, AppMain.getAppString(R.string.btn_back));
    }

    public static void goFirstPrivacy(Activity activity) {
        Intent intent = new Intent(activity, PrivacyAcitivty.class);
        activity.startActivity(intent);
    }

    /**
     * Entry to the message box, guarded by the account type from GTConfig. G shows a login dialog
     * with the open-account title, R shows one with the login title, and any other value opens the
     * push list. The account type string must be non-null because equals is called on it.
     */
    public static void goMsg(Activity activity) {       //消息盒子
        if (GTConfig.instance().getAccountTypeStr().equals("G")) {
            LoginDialog.showLoginDialog(activity, AppMain.getAppString(R.string.open_dialog_title), AppMain.getAppString(R.string.error_tip_go_msgbox), ConfigType.TAB_HOME_TAG);
        } else if (GTConfig.instance().getAccountTypeStr().equals("R")) {
            LoginDialog.showLoginDialog(activity, AppMain.getAppString(R.string.login_dialog_title), AppMain.getAppString(R.string.error_tip_go_msgbox_login), ConfigType.TAB_HOME_TAG);
        } else {
            Intent intent = new Intent(activity, PushListActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Sets ChartConfig to portrait before the chart opens, so the chart does not start in an
     * orientation left over from earlier. REORDER_TO_FRONT reuses an existing chart instance. All
     * chart-related launches use request code 101.
     */
    public static void showChartActivity(final Activity activity, int uiCode, int ZoneType, int changeTab) {
        Logger.d("open id is " + uiCode);
        ChartConfig.instance().mScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
        Intent i = new Intent(activity, ChartActivity.class);
        i.putExtra("proCode", uiCode);
        i.putExtra("zoneType", ZoneType);
        i.putExtra("fromType", changeTab);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(i, 101);
    }

    /**
     * Like showChartActivity, but with CLEAR_TOP: if a chart instance is already in the task, the
     * activities above it are finished and that instance is used.
     */
    public static void showChartActivity2(final Activity activity, int uiCode, int ZoneType, int changeTab) {
        ChartConfig.instance().mScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
        Intent i = new Intent(activity, ChartActivity.class);
        i.putExtra("proCode", uiCode);
        i.putExtra("zoneType", ZoneType);
        i.putExtra("fromType", changeTab);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(i, 101);
    }

    /**
     * Leaves ChartConfig's orientation unchanged, so the chart opens in whatever orientation was
     * last stored, unlike the two launchers above.
     */
    public static void showChartActivity3(final Activity activity, int uiCode, int ZoneType, int changeTab) {
        Intent i = new Intent(activity, ChartActivity.class);
        i.putExtra("proCode", uiCode);
        i.putExtra("zoneType", ZoneType);
        i.putExtra("fromType", changeTab);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(i, 101);
    }

    /**
     * formularName is handed over as mCurFormularName; this launch shares request code 101 with
     * the chart screens.
     */
    public static void showChartSetActivity(final Activity activity, String formularName) {
        Intent intent = new Intent(activity, ChartSetActivity.class);
        intent.putExtra("mCurFormularName", formularName);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * The extra keys differ from the chart launch: the code goes under uiCode and the zone under
     * zone.
     */
    public static void showPropertyActivity(final Activity activity, int proCode, int ZoneType, String title, String subTitle) {
        Intent intent = new Intent(activity, PropertyActivity.class);
        intent.putExtra("uiCode", proCode);
        intent.putExtra("zone", ZoneType);
        intent.putExtra("name", title);
        intent.putExtra("subName", subTitle);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Passes the account and cookie strings as the userName and cookie extras.
     */
    public static void showRecordActivity(final Activity activity, String userAccount, String cookie) {
        Intent intent = new Intent(activity, RecordActivity.class);
        intent.putExtra("userName", userAccount);
        intent.putExtra("cookie", cookie);
        activity.startActivity(intent);
    }

    /**
     * Uses an implicit VIEW intent so the system picks an app for the Uri. If no app can handle
     * it, startActivity throws ActivityNotFoundException.
     */
    public static void openWebBrowserActivity(final Activity activity, final String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Chooses the next screen from the audit state: DefautAudit leads to the welcome screen, H5 to
     * the web page screen with a landing address, and any other value to MajiaStartActivity.
     * auditStatus must be non-null, because switching on a null enum throws NullPointerException.
     */
    public static void showAuditActivity(final Activity activity, final AuditEnum auditStatus) {
        Class<?> T = null;
        String url = "";
        switch (auditStatus) {
            case DefautAudit:
                T = WelcomeActivity.class;
                break;
            case H5:
                T = WebPageActivity.class;
                url = ConfigUtil.instance().getUrlPath("h5Landing"); // the landing page the URL configuration names
                // An empty configured address falls back to a fixed landing address, so the H5
                // case always reaches the branch that adds h5_url.
                url = TextUtils.isEmpty(url) ? "https://landing.example/" : url;
                break;
            default: {
                T = MajiaStartActivity.class;
            }
        }
        // Only the H5 case sets url, so DefautAudit and the default case take this branch and
        // start their screen with no extras. Both branches finish the caller, removing it from the
        // back stack.
        if (TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(activity, T);
            activity.startActivity(intent);
            activity.finish();
            return;
        } else {
            Intent intent = new Intent(activity, T);
            intent.putExtra("h5_url", url);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public static void goBind(Activity activity) {
        Intent intent = new Intent(activity, BindActivity.class);
        activity.startActivity(intent);
    }

    public static void goDeposit(Activity activity) {
        Intent intent = new Intent(activity, DepositActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same as goDeposit, but passes the position index as an extra.
     */
    public static void goDeposit(Activity activity, int position) {
        Log.i("dev test", "position:" + position);
        Intent intent = new Intent(activity, DepositActivity.class);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    public static void goBindSuccess(Activity activity) {
        Intent intent = new Intent(activity, BindSuccessActivity.class);
        activity.startActivity(intent);
    }

    public static void goMyBankCard(Activity activity) {
        Intent intent = new Intent(activity, MyBankCardActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Reads the card at position from AccountManager's avlibaleBankCard list three times, for the
     * name, account number and code. position must refer to an existing entry. reload is sent as
     * an empty string in this overload.
     */
    public static void goVerifyBankCard(Activity activity, int position) {
        Intent intent = new Intent(activity, VerifyBankCardActivity.class);
        intent.putExtra("bankName", AccountManager.getInstance().avlibaleBankCard.get(position).getBank_name());
        intent.putExtra("bankAccount", AccountManager.getInstance().avlibaleBankCard.get(position).getBank_account_number());
        intent.putExtra("bankCode", AccountManager.getInstance().avlibaleBankCard.get(position).getBank_code());
        intent.putExtra("reload", "");
        activity.startActivity(intent);
    }

    /**
     * Same lookups as the overload above, but forwards the caller's reload value.
     */
    public static void goVerifyBankCard(Activity activity, int position, String reload) {
        Intent intent = new Intent(activity, VerifyBankCardActivity.class);
        intent.putExtra("bankName", AccountManager.getInstance().avlibaleBankCard.get(position).getBank_name());
        intent.putExtra("bankAccount", AccountManager.getInstance().avlibaleBankCard.get(position).getBank_account_number());
        intent.putExtra("bankCode", AccountManager.getInstance().avlibaleBankCard.get(position).getBank_code());
        intent.putExtra("reload", reload);
        activity.startActivity(intent);
    }

    public static void goVerifyBankCardSuccess(Activity activity) {
        Intent intent = new Intent(activity, VerifyBankCardSuccessActivity.class);
        activity.startActivity(intent);
    }

    public static void showForgotPwActivity(final Activity activity) {
        activity.startActivity(new Intent(activity, ForgotPwActivity.class));
    }

    public static void showWelcomeForgotPasswordActivity(final Activity activity) {
        activity.startActivity(new Intent(activity, WelcomeForgotPasswordActivity.class));
    }

    /**
     * The account number from the first step goes to the second under account_no; the welcome
     * variant below uses the same key.
     */
    public static void showForgotPwSecondActivity(final Activity activity, final String accountNo) {
        Intent intent = new Intent(activity, ForgotPwSecondActivity.class);
        intent.putExtra("account_no", accountNo);
        activity.startActivity(intent);
    }

    public static void showWelcomeForgotPasswordSecondActivity(final Activity activity, final String accountNo) {
        Intent intent = new Intent(activity, WelcomeForgotPasswordSecondActivity.class);
        intent.putExtra("account_no", accountNo);
        activity.startActivity(intent);
    }

    public static void goWithdraw(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawActivity.class));
    }

    public static void goWithdrawVerify(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawVerifyActivity.class));
    }

    public static void goWithdrawCheck(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawCheckActivity.class));
    }

    /**
     * amount and dateTime are sent as preformatted strings under amount and time.
     */
    public static void goWithdrawSuccess(Activity activity, String amount, String dateTime) {
        Intent intent = new Intent(activity, WithdrawSuccessActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("time", dateTime);
        activity.startActivity(intent);
    }

    public static void goPersonalInfo(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalInfoActivity.class));
    }

    public static void goHistoryRecord(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryRecordActivity.class));
    }

    /**
     * Forwards each trade field as a string, renaming several: orderAmount becomes volume,
     * orderFee becomes commission, holdingOrderDealID becomes positionId, margin becomes swap and
     * pricePrecision becomes digits. These keys must stay in step with what the detail screen
     * reads.
     */
    public static void goTradeDetail(Activity activity, String orderTime, String orderDealID, String orderCodeName,
                                     String orderType, String orderOutType, String orderBS, String orderAmount,
                                     String orderPrice, String orderFee, String holdingOrderDealID, String profitLoss, String margin, String pricePrecision) {
        Intent intent = new Intent(activity, TradeDetailActivity.class);
        intent.putExtra("tradeTime", orderTime);
        intent.putExtra("dealId", orderDealID);
        intent.putExtra("name", orderCodeName);
        intent.putExtra("orderType", orderType);
        intent.putExtra("reportType", orderOutType);
        intent.putExtra("direction", orderBS);
        intent.putExtra("volume", orderAmount);
        intent.putExtra("execPrice", orderPrice);
        intent.putExtra("commission", orderFee);
        intent.putExtra("positionId", holdingOrderDealID);
        intent.putExtra("profit", profitLoss);
        intent.putExtra("swap", margin);
        intent.putExtra("digits", pricePrecision);
        activity.startActivity(intent);
    }

    /**
     * Same approach for an entrust record: orderPrice becomes requestPrice, executionPrice becomes
     * execPrice, orderHoldingID becomes dealId, orderDeleteState becomes status and
     * codePricePrecision becomes digits.
     */
    public static void goEntrustDetail(Activity activity, String requestTime, String orderID, String orderCodeName,
                                       String orderType, String orderOutType, String orderBS, String orderAmount,
                                       String orderPrice, String executionPrice, String orderTakeProfit, String orderStopLoss,
                                       String orderHoldingID, String orderDeleteState, String orderExecutionTime, String codePricePrecision) {
        Intent intent = new Intent(activity, EntrustDetailActivity.class);
        intent.putExtra("requestTime", requestTime);
        intent.putExtra("orderId", orderID);
        intent.putExtra("name", orderCodeName);
        intent.putExtra("orderType", orderType);
        intent.putExtra("reportType", orderOutType);
        intent.putExtra("direction", orderBS);
        intent.putExtra("volume", orderAmount);
        intent.putExtra("requestPrice", orderPrice);
        intent.putExtra("execPrice", executionPrice);
        intent.putExtra("takeProfit", orderTakeProfit);
        intent.putExtra("stopLoss", orderStopLoss);
        intent.putExtra("dealId", orderHoldingID);
        intent.putExtra("status", orderDeleteState);
        intent.putExtra("execTime", orderExecutionTime);
        intent.putExtra("digits", codePricePrecision);
        activity.startActivity(intent);
    }

    /**
     * Credit change record: changeBefore goes under amount_src, increase under income, decrease
     * under expenditure, changeLater under amount_dst and remark under pno.
     */
    public static void goCreditDetail(Activity activity, String requestTime, String orderOutType, String changeBefore,
                                      String increase, String decrease, String changeLater, String remark) {
        Intent intent = new Intent(activity, CreditDetailActivity.class);
        intent.putExtra("time", requestTime);
        intent.putExtra("report_type", orderOutType);
        intent.putExtra("amount_src", changeBefore);
        intent.putExtra("income", increase);
        intent.putExtra("expenditure", decrease);
        intent.putExtra("amount_dst", changeLater);
        intent.putExtra("pno", remark);
        activity.startActivity(intent);
    }

    public static void goAboutUs(Activity activity) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens MajiaMainActivity and finishes the caller, so back does not return to the launching
     * screen.
     */
    public static void showMajiaMainActivity(final Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MajiaMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * This launcher and the two below start their screen with no extras and leave the caller
     * running.
     */
    public static void goMajiaAboutUs(Activity activity) {
        Intent intent = new Intent(activity, MajiaAboutUsActivity.class);
        activity.startActivity(intent);
    }

    public static void goMajiaCs(Activity activity) {
        Intent intent = new Intent(activity, MajiaCustomerServiceActivity.class);
        activity.startActivity(intent);
    }

    public static void goMajiaPrivacy(Activity activity) {
        Intent intent = new Intent(activity, MajiaPrivacyActivity.class);
        activity.startActivity(intent);
    }

}
