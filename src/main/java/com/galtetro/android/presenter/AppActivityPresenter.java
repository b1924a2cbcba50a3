/*
 * Turns commands from web pages into native navigation. dealUrlToActiviy rewrites an intercepted
 * url into a JSON string with a func key plus its query pairs and passes it to dealWebviewJsFunc.
 * That method switches on func, ignoring case, to open screens through ActivityManager, show login
 * dialogs or switch tabs of the MainActivity kept in ObjectSessionStore. Several commands check
 * GTConfig's account type first and show a login dialog instead when it does not fit. All methods
 * are static and use no presenter state.
 */
package com.galtetro.android.presenter;

import android.app.Activity;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.dialog.LoginDialog;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.TradeBusiness;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.app.ObjectSessionStore;
import www.com.library.model.DataItemDetail;
import www.com.library.util.JsonUtil;
import www.com.library.util.UrlEncode;

public class AppActivityPresenter extends BasePresenter {

    /**
     * 通过Webview跳转到原生APP界面
     *
     * @param url APP代理地址
     */
    public static boolean dealUrlToActiviy(Activity context, String url) {
        // Only urls containing intercepttag_ are handled; null or any other url returns false.
        if (url != null && url.contains("intercepttag_")) {
            url = UrlEncode.decode(url);
            // The trailing slash is removed so it does not end up in the last value. Example: a
            // decoded url ending in intercepttag_market&name=GOLD&direction=1/ gives func market,
            // name GOLD and direction 1.
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            JSONObject jsonObject = new JSONObject();
            if (url.contains("&")) {
                try {
                    String[] splitArray = url.split("&");
                    String split = splitArray[0];
                    // func is the text after the first underscore, up to the end of the first
                    // &-segment. The index taken from split also fits url because split is a
                    // prefix of url.
                    jsonObject.put("func", url.substring(split.indexOf("_") + 1, split.length()));
                    for (int i = 1; i < splitArray.length; i++) {
                        String keyAndValue = splitArray[i];
                        // Pairs without = are skipped. A repeated key overwrites the earlier
                        // value, as JSONObject.put replaces it.
                        if (keyAndValue.indexOf("=") < 0) {
                            continue;
                        }
                        jsonObject.put(keyAndValue.substring(0, keyAndValue.indexOf("=")), keyAndValue.substring(keyAndValue.indexOf("=") + 1, keyAndValue.length()));
                    }
                    // Returns true once the command is handed over, whether or not func matches a
                    // known command.
                    dealWebviewJsFunc(context, jsonObject.toString());
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                try {
                    // Without any &, func is everything after the first underscore.
                    jsonObject.put("func", url.substring(url.indexOf("_") + 1, url.length()));
                    dealWebviewJsFunc(context, jsonObject.toString());
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Non-JSON input is ignored, and an unknown func does nothing. A non-numeric uicode or
     * direction throws NumberFormatException; it is caught at the end, so the command is dropped.
     */
    public static void dealWebviewJsFunc(Activity context, String message) {
        if (!JsonUtil.isJsonData(message)) {
            return;
        }
        try {
            JSONObject jsonCallBack = new JSONObject(message);
            String type = jsonCallBack.optString("func");
            if (type.equalsIgnoreCase("login")) {
                // The account type is set to 1 before going back to the login screen.
                GTConfig.instance().setAccountType(1);
                ActivityManager.backLogin(context, ConfigType.TAB_HOME_TAG);
            } else if (type.equalsIgnoreCase("tabbar")) {
                String tabbarKey = jsonCallBack.optString("tabbarKey");
                // optString returns an empty string for a missing key, so the length test also
                // covers an absent tabbarKey, which then falls back to the home tab.
                if (tabbarKey == null || tabbarKey.length() < 1) {
                    tabbarKey = ConfigType.TAB_HOME_TAG;
                }
                showMainTab(tabbarKey);
            } else if (type.equalsIgnoreCase("goquote")) {
                // Other activities are popped before the lookup, so this also happens when no
                // MainActivity is stored.
                AppActivities.getSingleton().popAllActivityExceptOne("MainActivity");
                // Looked up under MainActivity plus GTSDataListener.mainNum, the same key
                // showMainTab uses.
                MainActivity activity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
                if (activity != null) {
                    activity.setTabFragment(ConfigType.TAB_QUOTE_TAG, "");
                }
            } else if (type.equalsIgnoreCase("forgotpassword")) {
                // Builds a URL page item by hand, keyed by FORGET_PWD_TAG, with the back label for
                // its button.
                DataItemDetail info = new DataItemDetail();
                info.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.FORGET_PWD_TAG);
                info.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
                info.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.forget_title));
                ActivityManager.showWebPageActivity(context, info, AppMain.getAppString(R.string.btn_back));
            } else if (type.equalsIgnoreCase("openaccount")) {
                // An empty accounttype or "real" in any letter case opens a real account; any
                // other value opens a demo one.
                String accountType = jsonCallBack.optString("accounttype");
                if (accountType == null || accountType.length() < 1) {
                    accountType = ConfigType.ADD_LOGIN_REAL_TAG;
                } else {
                    if (accountType.equalsIgnoreCase("real")) {
                        accountType = ConfigType.ADD_LOGIN_REAL_TAG;
                    } else {
                        accountType = ConfigType.ADD_LOGIN_DEMO_TAG;
                    }
                }
                ActivityManager.showOpenAccount(context, accountType);
            } else if (type.equalsIgnoreCase("live800")) {
                new ConfigSettingDeal().openContact(context, ConfigType.SERVICE_CENTER_TAG, "web");
            } else if (type.equalsIgnoreCase("chart")) {
                String name = jsonCallBack.optString("name");
                if (name == null || name.length() < 1) {
                    return;
                } else {
                    // getTickModel returns null here while quote data is still loading, and then
                    // only an error is logged.
                    DataItemDetail info = DataManager.instance().getTickModel(name);
                    if (info != null) {
                        ActivityManager.showChartActivity(context, info.getInt("CodeId"), info.getInt("Zone"), 0);
                    } else {
                        Logger.e("行情数据正在加载中。。。 ");
                    }
                }

            } else if (type.equalsIgnoreCase("market")) {
                DataItemDetail val = null;
                // uicode wins over name; isNull is true for a missing key or a JSON null. When
                // neither key is present nothing happens.
                if (!jsonCallBack.isNull("uicode")) {
                    String name = jsonCallBack.optString("uicode");
                    val = DataManager.instance().getTickModel(Integer.valueOf(name));
                } else if (!jsonCallBack.isNull("name")) {
                    String name = jsonCallBack.optString("name");
                    val = DataManager.instance().getTickModel(name);
                } else {
                    return;
                }
                String direction = jsonCallBack.optString("direction");
                // direction defaults to "1" and is parsed to an int only when the order screen
                // opens.
                if (direction == null || direction.length() < 1) {
                    direction = "1";
                }
                if (val != null) {
                    // Account type 0 gets the not-logged-in dialog. Any other type must pass
                    // PreOrderCheck for the product's Zone and TradeState before the order screen
                    // opens.
                    if (GTConfig.instance().getAccountType() == 0) {
                        LoginDialog.showLoginDialog(context, AppMain.getAppString(R.string.error_not_login), ConfigType.TAB_QUOTE_TAG);
                    } else {
                        if (!TradeBusiness.PreOrderCheck(context, val.getInt("Zone"), val.getInt("TradeState"), true, false)) {
                            return;
                        }
                        ActivityManager.showOrderActivity(context, val, Integer.parseInt(direction), 0);
                    }
                } else {
                    Logger.e("行情数据正在加载中。。。 ");
                }

            } else if (type.equalsIgnoreCase("quoteinfo")) {
                String name = jsonCallBack.optString("name");
                if (name == null || name.length() < 1) {
                    return;
                } else {
                    DataItemDetail info = DataManager.instance().getTickModel(name);
                    if (info != null) {
                        // The property page gets the product's CodeId, Zone, display name from
                        // getPrdName and SubSymbolName.
                        ActivityManager.showPropertyActivity(context, info.getInt("CodeId"), info.getInt("Zone"), DataManager.instance().getPrdName(info), info.getString("SubSymbolName"));
                    } else {
                        Logger.e("行情数据正在加载中。。。 ");
                    }
                }

            } else if (type.equalsIgnoreCase("addproduct")) {
                ActivityManager.showEditOptionalActivity(context, AppMain.getAppString(R.string.quote_title_edit_product));
            } else if (type.equalsIgnoreCase("editproduct")) {
                ActivityManager.showQuoteSelfAddActivity(context);
            } else if (type.equalsIgnoreCase("news")) {
                ActivityManager.showNewsActivity(context);
            } else if (type.equalsIgnoreCase("messagecenter")) {
                ActivityManager.showBulletinActivity(context, AppMain.getAppString(R.string.system_bulletin));
            } else if (type.equalsIgnoreCase("setting")) {
                ActivityManager.showSettingActivity(context, ConfigType.SYSTEM_SETTING_TAG, AppMain.getAppString(R.string.main_menu_item_my), AppMain.getAppString(R.string.system_set_up));
            } else if (type.equalsIgnoreCase("deposit")) {
                // deposit, draw and myinfo need account type 1; any other type gets the not-real
                // dialog that points to the myself tab.
                if (GTConfig.instance().getAccountType() != 1) {
                    LoginDialog.showLoginDialog(context, AppMain.getAppString(R.string.error_not_real), ConfigType.TAB_MYSELF_TAG);
                    return;
                }
                ActivityManager.goDeposit(context);
            } else if (type.equalsIgnoreCase("draw")) {
                if (GTConfig.instance().getAccountType() != 1) {
                    LoginDialog.showLoginDialog(context, AppMain.getAppString(R.string.error_not_real), ConfigType.TAB_MYSELF_TAG);
                    return;
                }
                DataItemDetail item = new ConfigSettingDeal().getItemValue(ConfigType.DRAW_TAG);
                ActivityManager.showWebPageActivity(context, item, AppMain.getAppString(R.string.main_menu_item_my));
            } else if (type.equalsIgnoreCase("myinfo")) {
                if (GTConfig.instance().getAccountType() != 1) {
                    LoginDialog.showLoginDialog(context, AppMain.getAppString(R.string.error_not_real), ConfigType.TAB_MYSELF_TAG);
                    return;
                }
                DataItemDetail item = new ConfigSettingDeal().getItemValue(ConfigType.MY_INFO_TAG);
                ActivityManager.showWebPageActivity(context, item, AppMain.getAppString(R.string.main_menu_item_my));
            } else if (type.equalsIgnoreCase("report")) {
                String value = jsonCallBack.optString("value");
                if (value == null || value.length() < 1) {
                    // Without a value the report page opens on tradeRecord, as a URL page keyed by
                    // REPORT_TAG.
                    value = "tradeRecord";
                }
                DataItemDetail info = new DataItemDetail();
                info.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, value);
                info.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_URL_RGS_TAG);
                info.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.REPORT_TAG);
                info.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "查询历史记录");
                Logger.e("MoreFragment key = " + info.getString(ConfigType.CONFIG_TYPE_KEY_TAG));
                ActivityManager.showWebPageActivity(context, info, AppMain.getAppString(R.string.main_menu_item_trade));
            } else if (type.equalsIgnoreCase("webview")) {
                String nativeFunc = jsonCallBack.optString("nativeFunc");
                String urlAdress = jsonCallBack.optString("url");
                String title = jsonCallBack.optString("title");
                // nativeFunc wins over url and becomes the key of a URL page with a back button.
                // Without it, url opens an ads detail page under the given title; with neither,
                // nothing opens.
                if (nativeFunc == null || nativeFunc.length() < 1) {
                    if (urlAdress == null || urlAdress.length() < 1) {
                        return;
                    } else {
                        DataItemDetail itemValue = new ConfigSettingDeal().getItemValue(ConfigType.ADS_DETAIL_TAG, title, urlAdress);
                        itemValue.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);
                        ActivityManager.showWebPageActivity(context, itemValue, AppMain.getAppString(R.string.btn_back));
                    }
                } else {
                    DataItemDetail item = new DataItemDetail();
                    item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
                    item.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, nativeFunc);
                    item.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, title);
                    item.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);
                    ActivityManager.showWebPageActivity(context, item, AppMain.getAppString(R.string.btn_back));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no MainActivity is stored under MainActivity plus mainNum. Otherwise all
     * other activities are closed and the tab switched. The trade tab opens only once DataManager
     * has account data; until then a loading dialog is shown.
     */
    private static void showMainTab(String tabKey) {
        MainActivity activity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
        if (activity != null) {
            AppActivities.getSingleton().popAllActivityExceptOne("MainActivity");
            if (tabKey.equals(ConfigType.TAB_TRADE_TAG)) {
                if (!DataManager.instance().hasAccount()) {
                    PopupConfirmDialog tipDialog = PopupConfirmDialog.newInstance(activity, "", AppMain.getAppString(R.string.error_data_loading));
                    tipDialog.show();
                } else {
                    activity.setTabFragment(tabKey, "");
                }
            } else {
                activity.setTabFragment(tabKey, "");
            }

        }
    }
}
