/*
 * Builds the row models for a set of settings screens and reacts when a row is tapped, a switch is
 * flipped or a choice is checked. Each screen builder returns a list of groups and, for every
 * group, adds one matching header entry to the caller's headerResult, so the two lists stay
 * index-aligned. Every row is a DataItemDetail keyed by the ConfigType key, title, type and value
 * tags, and onViewClick later reads the type tag back to choose a handler. Saved choices go to the
 * GTConfig preferences, AppTerminal and StringFormatter, and those same preferences are read back
 * when the lists are rebuilt.
 */
package com.galtetro.android.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.presenter.HttpPresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.chart.ChartTypeData;
import com.galtetro.android.ui.dialog.PopupDoubleBtnDialog;
import com.galtetro.android.ui.system.AppSettingActivity;
import com.galtetro.android.upgrade.UpgradeTool;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.ServerConnnectUtil;
import com.galtetro.android.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.app.ObjectSessionStore;
import www.com.library.interfaces.ReqCallBack;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.DeviceUtil;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.StringFormatter;
import www.com.library.view.BtnClickListener;

/**
 * Holds no fields, so each instance is interchangeable; onViewClickCustom creates a fresh one just
 * to call openContact.
 */
public class ConfigSettingDeal {

    /**
     * Builds a row from the JSON entry stored under key in ConfigUtil's loaded config; if that
     * entry is absent, the row comes back with no tags set at all, not even the key.
     */
    public DataItemDetail getItemValue(String key) {
        DataItemDetail item = new DataItemDetail();
        JSONObject infoObject = ConfigUtil.instance().mConfigObject.optJSONObject(key);
        if (infoObject == null) {
            return item;
        }
        item.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, key);
        // Only the exact language string "zh_CN" selects the simplified description field; every
        // other language, including null-free values like "zh_TW" or "en", falls back to the
        // traditional one.
        if (GTConfig.instance().getLanguage().equals("zh_CN")) {
            item.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, infoObject.optString(ConfigType.CONFIG_TYPE_TYPE_DES_TAG));
        } else {
            item.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, infoObject.optString(ConfigType.CONFIG_TYPE_TYPE_TW_DES_TAG));
        }
        // The type and value are copied straight from the JSON entry; optString yields an empty
        // string when a field is missing, so the row then matches no branch in onViewClick.
        item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, infoObject.optString(ConfigType.CONFIG_TYPE_TYPE_TAG));
        item.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, infoObject.optString(ConfigType.CONFIG_TYPE_VALUE_TAG));
        return item;
    }

    /**
     * Convenience overload for web-link rows that need no key; the key is stored as the empty
     * string.
     */
    public DataItemDetail getItemValue(String title, String pageUrl) {
        return getItemValue("", title, pageUrl);
    }

    /**
     * Produces a URL-type row, so a tap reaches the URL branch of onViewClick and opens the web
     * page only when a network is present.
     */
    public DataItemDetail getItemValue(String key, String title, String pageUrl) {
        DataItemDetail item = new DataItemDetail();
        item.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, key);
        item.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, title);
        item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
        item.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, "");
        // The link itself is stored under the URL type tag used as a key, separate from the value
        // tag, which stays empty.
        item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, pageUrl);
        return item;
    }

    /**
     * Assembles the main settings screen: with a non-zero account type it returns four groups
     * (account, general, cache/version, logout), otherwise only the two middle ones, and
     * headerResult grows by the same count.
     */
    public ArrayList<DataItemResult> getSettingList(DataItemResult headerResult) {
        ArrayList<DataItemResult> resultList = new ArrayList<>();

        // Password change and auto-login rows only make sense for account type non-zero, so this
        // whole group and its header entry are skipped for type 0.
        if (GTConfig.instance().getAccountType() != 0) {
            DataItemResult result1 = new DataItemResult();
            DataItemDetail item1 = new DataItemDetail();
            // Each group gets a header entry with an empty title; adding it here, once per group,
            // is what keeps headerResult aligned with resultList.
            item1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "");
            headerResult.addItem(item1);

            DataItemDetail infoItem1 = new DataItemDetail();
            infoItem1.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.MODIFY_PASS_TAG);
            infoItem1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_update_password_title));
            infoItem1.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_PAGE_TAG);
            result1.addItem(infoItem1);

            DataItemDetail infoItem2 = new DataItemDetail();
            infoItem2.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.AUTO_LOGIN_TAG);
            infoItem2.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_auto_login_title));
            infoItem2.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_SWITCH_TAG);
            // Switch rows get their initial "isCheck" state from the saved preference before they
            // are shown.
            setSwitchItemValue(ConfigType.AUTO_LOGIN_TAG, infoItem2);
            result1.addItem(infoItem2);
            resultList.add(result1);
        }

        DataItemResult result2 = new DataItemResult();
        DataItemDetail item2 = new DataItemDetail();
        item2.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "");
        headerResult.addItem(item2);

        DataItemDetail timeInfo = new DataItemDetail();
        timeInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.ZONE_TAG);
        timeInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_zone_title));
        // A NEXTSUB row opens another settings screen keyed by ZONE_TAG, while the value shown
        // beside it is the current offset text from setSubItemValue.
        timeInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_NEXTSUB_TAG);
        setSubItemValue(ConfigType.ZONE_TAG, timeInfo);
        result2.addItem(timeInfo);

        DataItemDetail screenInfo = new DataItemDetail();
        screenInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.SCREEN_BRIGHT_TAG);
        screenInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_screen_bright_title));
        screenInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_SWITCH_TAG);
        setSwitchItemValue(ConfigType.SCREEN_BRIGHT_TAG, screenInfo);
        result2.addItem(screenInfo);

        DataItemDetail notifyInfo = new DataItemDetail();
        notifyInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.PUSH_SETTING);
        notifyInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.push_setting));
        notifyInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_SWITCH_TAG);
        // The push switch reflects whether the system currently allows this app's notifications,
        // not a stored preference.
        setSwitchItemValue(ConfigType.PUSH_SETTING, notifyInfo);
        result2.addItem(notifyInfo);


        DataItemDetail colorInfo = new DataItemDetail();
        colorInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.COLOR_TAG);
        colorInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_color_set_title));
        colorInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_NEXTSUB_TAG);
        setSubItemValue(ConfigType.COLOR_TAG, colorInfo);
        result2.addItem(colorInfo);

        // This row gets no value, so nothing is displayed beside its title; tapping it opens the
        // sound sub-screen built by getSoundList.
        DataItemDetail soundData = new DataItemDetail();
        soundData.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.SOUND_SETTING_TAG);
        soundData.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_sound_set_title));
        soundData.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_NEXTSUB_TAG);
        result2.addItem(soundData);
        resultList.add(result2);

        DataItemResult result3 = new DataItemResult();
        DataItemDetail item3 = new DataItemDetail();
        item3.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "");
        headerResult.addItem(item3);

        DataItemDetail cacheInfo = new DataItemDetail();
        cacheInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.CLEAR_CACHE_TAG);
        cacheInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_clear_cache_title));
        // FUNC rows run an action in place through onViewClickFunc instead of opening a screen.
        cacheInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_FUNC_TAG);
        result3.addItem(cacheInfo);

        DataItemDetail versionInfo = new DataItemDetail();
        versionInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.VERSION_UPDATE_TAG);
        versionInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_version_update_title));
        versionInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_FUNC_TAG);
        // The installed version name is shown as the value even though the row is a FUNC action
        // that triggers an update check.
        setSubItemValue(ConfigType.VERSION_UPDATE_TAG, versionInfo);
        result3.addItem(versionInfo);
        resultList.add(result3);
        // Logout is offered only to the same non-zero account types that received the account
        // group above.
        if (GTConfig.instance().getAccountType() != 0) {
            DataItemResult result4 = new DataItemResult();
            DataItemDetail item4 = new DataItemDetail();
            item4.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "");
            headerResult.addItem(item4);

            DataItemDetail exitInfo = new DataItemDetail();
            exitInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.EXIT_TAG);
            exitInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_exit_login_title));
            // CENTER rows are dispatched exactly like FUNC rows in onViewClick, so the EXIT key
            // reaches the quit dialog in onViewClickFunc.
            exitInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CENTER_TAG);

            result4.addItem(exitInfo);
            resultList.add(result4);
        }
        return resultList;
    }

    /**
     * Two checkable language rows in one group; selecting one is handled by the language branch of
     * onViewClickCheck.
     */
    public ArrayList<DataItemResult> getLanguageList(DataItemResult headerResult) {
        ArrayList<DataItemResult> resultList = new ArrayList<>();
        DataItemResult result1 = new DataItemResult();
        DataItemDetail item1 = new DataItemDetail();
        item1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "");
        headerResult.addItem(item1);

        DataItemDetail langInfo1 = new DataItemDetail();
        langInfo1.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.ZH_CN_TAG);
        langInfo1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.zh_CN));
        langInfo1.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result1.addItem(langInfo1);

        DataItemDetail langInfo2 = new DataItemDetail();
        langInfo2.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.ZH_TW_TAG);
        langInfo2.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.zh_TW));
        langInfo2.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result1.addItem(langInfo2);
        resultList.add(result1);
        return resultList;
    }

    /**
     * Two checkable color scheme rows; onViewClickCheck maps GREEN_UP to the "greenRed" preference
     * and RED_UP to "redGreen".
     */
    public ArrayList<DataItemResult> getColorList(DataItemResult headerResult) {
        ArrayList<DataItemResult> resultList = new ArrayList<>();
        DataItemResult result1 = new DataItemResult();
        DataItemDetail item1 = new DataItemDetail();
        item1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "");
        headerResult.addItem(item1);

        DataItemDetail colorInfo1 = new DataItemDetail();
        colorInfo1.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.GREEN_UP_TAG);
        colorInfo1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.greenUp));
        colorInfo1.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result1.addItem(colorInfo1);

        DataItemDetail colorInfo2 = new DataItemDetail();
        colorInfo2.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.RED_UP_TAG);
        colorInfo2.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.redUp));
        colorInfo2.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result1.addItem(colorInfo2);
        resultList.add(result1);
        return resultList;
    }

    /**
     * Sound and vibration switches for pending order notices; both read as on when the preference
     * was never saved, because the reads default to true.
     */
    public ArrayList<DataItemResult> getSoundList(DataItemResult headerResult) {
        ArrayList<DataItemResult> resultList = new ArrayList<>();
        DataItemResult result1 = new DataItemResult();
        DataItemDetail item1 = new DataItemDetail();
        item1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "");
        headerResult.addItem(item1);

        DataItemDetail soundInfo = new DataItemDetail();
        soundInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.SOUND_TAG);
        soundInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_sound_title));
        soundInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_SWITCH_TAG);
        setSwitchItemValue(ConfigType.SOUND_TAG, soundInfo);
        result1.addItem(soundInfo);

        DataItemDetail shakeInfo = new DataItemDetail();
        shakeInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.SHAKE_TAG);
        shakeInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_shake_title));
        shakeInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_SWITCH_TAG);
        setSwitchItemValue(ConfigType.SHAKE_TAG, shakeInfo);
        result1.addItem(shakeInfo);
        resultList.add(result1);
        return resultList;
    }

    /**
     * About-us screen with one group of three page rows and one sub-screen row.
     */
    public ArrayList<DataItemResult> getAboutUsList(DataItemResult headerResult) {
        ArrayList<DataItemResult> resultList = new ArrayList<>();
        DataItemResult result1 = new DataItemResult();
        DataItemDetail item1 = new DataItemDetail();
        // Unlike the other builders, the header entry's title is the logo tag rather than an empty
        // string.
        item1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, ConfigType.CONFIG_TYPE_TYPE_LOGO_TAG);
        headerResult.addItem(item1);

        DataItemDetail desInfo = new DataItemDetail();
        desInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.APP_DES_TAG);
        desInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_app_des_title));
        desInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_PAGE_TAG);
        result1.addItem(desInfo);

        DataItemDetail guideInfo = new DataItemDetail();
        guideInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.USER_GUIDE_TAG);
        guideInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_user_guide_title));
        guideInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_PAGE_TAG);
        result1.addItem(guideInfo);

        DataItemDetail clauseInfo = new DataItemDetail();
        clauseInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.PRIVACY_CLAUSE_TAG);
        clauseInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_privacy_clause_title));
        clauseInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_PAGE_TAG);
        result1.addItem(clauseInfo);

        DataItemDetail serviceInfo = new DataItemDetail();
        serviceInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.CUSTOM_SERVICE_TAG);
        serviceInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_custom_service_title));
        // NEXT rows are routed like NEXTSUB rows, opening a further settings screen keyed by
        // CUSTOM_SERVICE_TAG.
        serviceInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_NEXT_TAG);
        result1.addItem(serviceInfo);
        resultList.add(result1);
        return resultList;
    }

    /**
     * Contact screen whose rows are CUSTOM type; onViewClick has no CUSTOM branch, so these rows
     * are acted on only through onViewClickCustom.
     */
    public ArrayList<DataItemResult> getContactUsList(DataItemResult headerResult) {
        ArrayList<DataItemResult> resultList = new ArrayList<>();
        DataItemResult result1 = new DataItemResult();
        DataItemDetail item1 = new DataItemDetail();
        item1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "");
        headerResult.addItem(item1);

        DataItemDetail phoneInfo = new DataItemDetail();
        phoneInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.PHONE_TAG);
        phoneInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_phone_title));
        phoneInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CUSTOM_TAG);
        // The value tag is filled with a fixed string; onViewClickCustom acts on the value
        // argument it is given rather than reading this tag.
        phoneInfo.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, "phoneValue");
        result1.addItem(phoneInfo);

        DataItemDetail emailInfo = new DataItemDetail();
        emailInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.EMAIL_TAG);
        emailInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_email_title));
        emailInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CUSTOM_TAG);
        emailInfo.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, "emailValue");
        result1.addItem(emailInfo);

        DataItemDetail serviceInfo = new DataItemDetail();
        serviceInfo.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.CONTACT_SERVICE_TAG);
        serviceInfo.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.system_contact_service_title));
        serviceInfo.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CUSTOM_TAG);
        serviceInfo.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, "live800");
        result1.addItem(serviceInfo);
        resultList.add(result1);
        return resultList;
    }

    /**
     * Time zone picker split into two groups: the first holds offsets 0 and 8, the second holds
     * every other whole offset from -12 to 12, 23 rows in all, so no offset appears twice.
     */
    public ArrayList<DataItemResult> getZoneTypeList(DataItemResult headerResult) {
        ArrayList<DataItemResult> resultList = new ArrayList<>();
        DataItemResult result1 = new DataItemResult();
        DataItemDetail item1 = new DataItemDetail();
        item1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "");
        headerResult.addItem(item1);

        DataItemDetail zoneInfo1 = new DataItemDetail();
        // The key is the offset in hours as a decimal string; onViewClickCheck's fallback branch
        // parses it with Integer.valueOf, so it must stay numeric.
        zoneInfo1.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "0");
        zoneInfo1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_0));
        zoneInfo1.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result1.addItem(zoneInfo1);

        DataItemDetail zoneInfo10 = new DataItemDetail();
        zoneInfo10.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "8");
        zoneInfo10.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_8));
        zoneInfo10.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result1.addItem(zoneInfo10);
        resultList.add(result1);

        // The second group's header entry is added before the group is filled, but it is still the
        // second header, matching the second group added to resultList.
        DataItemDetail item2 = new DataItemDetail();
        item2.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "");
        headerResult.addItem(item2);
        DataItemResult result2 = new DataItemResult();

        DataItemDetail zoneInfo2 = new DataItemDetail();
        // Second group runs from -12 up to -1, then 1 to 7 and 9 to 12, skipping 0 and 8 because
        // they already sit in the first group.
        zoneInfo2.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-12");
        zoneInfo2.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_12));
        zoneInfo2.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo2);

        DataItemDetail zoneInfo3 = new DataItemDetail();
        zoneInfo3.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-11");
        zoneInfo3.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_11));
        zoneInfo3.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo3);

        DataItemDetail zoneInfo4 = new DataItemDetail();
        zoneInfo4.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-10");
        zoneInfo4.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_10));
        zoneInfo4.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo4);

        DataItemDetail zoneInfo5 = new DataItemDetail();
        zoneInfo5.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-9");
        zoneInfo5.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_9));
        zoneInfo5.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo5);

        DataItemDetail zoneInfo6 = new DataItemDetail();
        zoneInfo6.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-8");
        zoneInfo6.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_8));
        zoneInfo6.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo6);

        DataItemDetail zoneInfo7 = new DataItemDetail();
        zoneInfo7.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-7");
        zoneInfo7.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_7));
        zoneInfo7.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo7);

        DataItemDetail zoneInfo8 = new DataItemDetail();
        zoneInfo8.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-6");
        zoneInfo8.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_6));
        zoneInfo8.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo8);

        DataItemDetail zoneInfo9 = new DataItemDetail();
        zoneInfo9.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-5");
        zoneInfo9.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_5));
        zoneInfo9.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo9);

        DataItemDetail zoneInfo7_1 = new DataItemDetail();
        zoneInfo7_1.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-4");
        zoneInfo7_1.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_4));
        zoneInfo7_1.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo7_1);

        DataItemDetail zoneInfo7_2 = new DataItemDetail();
        zoneInfo7_2.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-3");
        zoneInfo7_2.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_3));
        zoneInfo7_2.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo7_2);

        DataItemDetail zoneInfo7_3 = new DataItemDetail();
        zoneInfo7_3.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-2");
        zoneInfo7_3.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_2));
        zoneInfo7_3.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo7_3);

        DataItemDetail zoneInfo7_4 = new DataItemDetail();
        zoneInfo7_4.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "-1");
        zoneInfo7_4.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1_1));
        zoneInfo7_4.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo7_4);

        DataItemDetail zoneInfo12 = new DataItemDetail();
        zoneInfo12.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "1");
        zoneInfo12.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_1));
        zoneInfo12.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo12);

        DataItemDetail zoneInfo13 = new DataItemDetail();
        zoneInfo13.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "2");
        zoneInfo13.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_2));
        zoneInfo13.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo13);

        DataItemDetail zoneInfo14 = new DataItemDetail();
        zoneInfo14.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "3");
        zoneInfo14.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_3));
        zoneInfo14.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo14);

        DataItemDetail zoneInfo15 = new DataItemDetail();
        zoneInfo15.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "4");
        zoneInfo15.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_4));
        zoneInfo15.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo15);

        DataItemDetail zoneInfo16 = new DataItemDetail();
        zoneInfo16.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "5");
        zoneInfo16.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_5));
        zoneInfo16.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo16);

        DataItemDetail zoneInfo17 = new DataItemDetail();
        zoneInfo17.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "6");
        zoneInfo17.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_6));
        zoneInfo17.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo17);

        DataItemDetail zoneInfo18 = new DataItemDetail();
        zoneInfo18.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "7");
        zoneInfo18.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_7));
        zoneInfo18.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo18);

        DataItemDetail zoneInfo19 = new DataItemDetail();
        zoneInfo19.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "9");
        zoneInfo19.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_9));
        zoneInfo19.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo19);

        DataItemDetail zoneInfo20 = new DataItemDetail();
        zoneInfo20.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "10");
        zoneInfo20.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_10));
        zoneInfo20.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo20);

        DataItemDetail zoneInfo21 = new DataItemDetail();
        zoneInfo21.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "11");
        zoneInfo21.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_11));
        zoneInfo21.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo21);

        DataItemDetail zoneInfo22 = new DataItemDetail();
        zoneInfo22.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, "12");
        zoneInfo22.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.GMT_12));
        zoneInfo22.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG);
        result2.addItem(zoneInfo22);
        // Only two groups are returned, matching the two header entries added above.
        resultList.add(result2);
        return resultList;
    }

    /**
     * Fills the value text shown beside a sub-screen row from the current stored setting; a key
     * with no branch here leaves the value unset.
     */
    private void setSubItemValue(String key, DataItemDetail item) {
        if (key.equals(ConfigType.LANGUAGE_TAG)) {
            if (GTConfig.instance().getLanguage().equals("zh_CN")) {
                item.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, AppMain.getAppString(R.string.zh_CN));
            } else {
                item.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, AppMain.getAppString(R.string.zh_TW));
            }
        } else if (key.equals(ConfigType.COLOR_TAG)) {
            // Only the exact preference "greenRed" shows the green-up label; any other stored
            // string, including an empty one, shows red-up.
            if (GTConfig.instance().getPrefColorConfig().equals("greenRed")) {
                item.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, AppMain.getAppString(R.string.greenUp));
            } else {
                item.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, AppMain.getAppString(R.string.redUp));
            }
        } else if (key.equals(ConfigType.ZONE_TAG)) {
            // Non-negative offsets need an explicit plus sign, while negative ones already carry
            // their minus: 8 gives "GMT+8", 0 gives "GMT+0" and -5 gives "GMT-5".
            if (AppTerminal.instance().getZoneType() >= 0) {
                item.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, "GMT+" + AppTerminal.instance().getZoneType());
            } else {
                item.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, "GMT" + AppTerminal.instance().getZoneType());
            }
        } else if (key.equals(ConfigType.VERSION_UPDATE_TAG)) {
            // The displayed version is the app's version name, whereas the update check in
            // onViewClickFunc compares the numeric version code.
            String version = DeviceUtil.instance().appVersionName(AppMain.getApp());
            item.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, version);
        }
    }

    /**
     * Sets the "isCheck" flag each switch row starts with; keys with no branch here leave the flag
     * unset.
     */
    private void setSwitchItemValue(String key, DataItemDetail item) {
        if (key.equals(ConfigType.SCREEN_BRIGHT_TAG)) {
            // The screen-on preference is read with the single-argument getter, while the sound,
            // shake and auto-login reads below pass true as the default.
            item.setBooleanValue("isCheck", GTConfig.instance().getBooleanValue("keepscreenonopen"));
        } else if (key.equals(ConfigType.SOUND_TAG)) {
            item.setBooleanValue("isCheck", GTConfig.instance().getBooleanValue("pendingOrderNoticeSoundOnisopen", true));
        } else if (key.equals(ConfigType.SHAKE_TAG)) {
            item.setBooleanValue("isCheck", GTConfig.instance().getBooleanValue("pendingOrderNoticeVibratorOnisopen", true));
        } else if (key.equals(ConfigType.AUTO_LOGIN_TAG)) {
            item.setBooleanValue("isCheck", GTConfig.instance().getBooleanValue("openAutoLoginisopen2", true));
        } else if (key.equals(ConfigType.PUSH_SETTING)) {
            // Asks the system rather than GTConfig, so the switch follows changes made in the
            // device's settings as soon as the list is rebuilt.
            item.setBooleanValue("isCheck", checkNotifySetting());
        }
    }

    /**
     * NotificationManagerCompat.areNotificationsEnabled reports whether the user has blocked
     * notifications for this app as a whole.
     */
    private boolean checkNotifySetting() {
        return NotificationManagerCompat.from(AppMain.getApp()).areNotificationsEnabled();
    }

    /**
     * Central tap handler: it reads the row's type tag and routes to the handler for that type,
     * passing parentKey along so the next screen can tell where it came from.
     */
    public void onViewClick(FragmentActivity mActivity, DataItemDetail item, String parentKey) {
        // Repeated taps within the double-click window are dropped before any screen is opened.
        if (CommonUtils.isFastDoubleClick()) return;
        String type = item.getString(ConfigType.CONFIG_TYPE_TYPE_TAG);
        String key = item.getString(ConfigType.CONFIG_TYPE_KEY_TAG);
        if (type.equals(ConfigType.CONFIG_TYPE_TYPE_NEXTSUB_TAG) || type.equals(ConfigType.CONFIG_TYPE_TYPE_NEXT_TAG)) {
            // The tapped row's key becomes the key of the new settings screen, and its title
            // becomes that screen's title.
            ActivityManager.showSettingActivity(mActivity, key, parentKey, item.getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
        } else if (type.equals(ConfigType.CONFIG_TYPE_TYPE_FUNC_TAG) || type.equals(ConfigType.CONFIG_TYPE_TYPE_CENTER_TAG)) {
            onViewClickFunc(mActivity, key);
        } else if (type.equals(ConfigType.CONFIG_TYPE_TYPE_PAGE_TAG)) {
            onViewClickPage(mActivity, key, parentKey, item);
        } else if (type.equals(ConfigType.CONFIG_TYPE_TYPE_CHECK_TAG)) {
            // For check rows the value passed on is whatever is stored under the key itself as a
            // tag; onViewClickCheck decides purely on the key.
            onViewClickCheck(mActivity, key, item.getString(key));
        } else if (type.equals(ConfigType.CONFIG_TYPE_TYPE_URL_TAG) || type.equals(ConfigType.CONFIG_TYPE_TYPE_URL_RGS_TAG)) {
            // Web rows do nothing without a network connection, so no empty page is opened
            // offline.
            if (!NetworkMonitor.hasNetWork()) return;
            ActivityManager.showWebPageActivity(mActivity, item, parentKey);
        }
    }

    /**
     * Handles a flipped switch: most keys just save the new state, screen brightness also applies
     * it to the current window, and the push switch opens system settings instead of saving
     * anything.
     */
    public void onViewClickSwitch(FragmentActivity mActivity, DataItemDetail item, boolean isCheck) {
        if (CommonUtils.isFastDoubleClick()) return;
        String key = item.getString(ConfigType.CONFIG_TYPE_KEY_TAG);
        if (key.equals(ConfigType.SCREEN_BRIGHT_TAG)) {
            GTConfig.instance().setBooleanValue("keepscreenonopen",isCheck);
            // The value is read back after saving, so the window flag always matches what was just
            // stored.
            if (GTConfig.instance().getBooleanValue("keepscreenonopen",  false)) {
                // FLAG_KEEP_SCREEN_ON affects only this activity's window; other screens must
                // apply the same preference themselves.
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            }
        } else if (key.equals(ConfigType.SOUND_TAG)) {
            GTConfig.instance().setBooleanValue("pendingOrderNoticeSoundOnisopen",isCheck);
        } else if (key.equals(ConfigType.SHAKE_TAG)) {
            GTConfig.instance().setBooleanValue("pendingOrderNoticeVibratorOnisopen",isCheck);
        } else if (key.equals(ConfigType.AUTO_LOGIN_TAG)) {
            GTConfig.instance().setBooleanValue("openAutoLoginisopen2",isCheck);
        } else if (key.equals(ConfigType.PUSH_SETTING)) {
            // The switch state is ignored here: the user changes the permission in system
            // settings, and the row picks up the result through checkNotifySetting when it is
            // rebuilt.
            try {
                Intent localIntent = new Intent();
                // The two android.provider extras are the ones the app notification settings
                // screen reads on newer platform versions, while "app_package" and "app_uid" cover
                // older ones.
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("android.provider.extra.APP_PACKAGE", mActivity.getPackageName());
                localIntent.putExtra("android.provider.extra.CHANNEL_ID", mActivity.getApplicationInfo().uid);
                localIntent.putExtra("app_package", mActivity.getPackageName());
                localIntent.putExtra("app_uid", mActivity.getApplicationInfo().uid);
                mActivity.startActivity(localIntent);
            } catch (Exception e) {
                // If starting the notification screen throws, for example because no activity
                // handles that action, the fallback opens the app's general details page.
                e.printStackTrace();
                Intent localIntent = new Intent();
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Uri.fromParts("package", name, null) builds the package: URI that the
                // application details screen expects.
                localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                mActivity.startActivity(localIntent);
            }
        }
    }

    /**
     * Runs in-place actions: clearing cache, checking for an update and logging out, each behind
     * its own dialog or request.
     */
    public void onViewClickFunc(FragmentActivity mActivity, String key) {
        if (CommonUtils.isFastDoubleClick()) return;
        if (key.equals(ConfigType.CLEAR_CACHE_TAG)) {
            // The cast requires the caller to be a BaseActivity; any other FragmentActivity would
            // throw ClassCastException here.
            PopupDoubleBtnDialog dialog = PopupDoubleBtnDialog.getAppClearData((BaseActivity) mActivity);
            dialog.show();
        } else if (key.equals(ConfigType.VERSION_UPDATE_TAG)) {
            // Without a network connection the update check is skipped silently, with no toast.
            if (!NetworkMonitor.hasNetWork()) return;
            HttpPresenter mPresenter = new HttpPresenter();
            UpgradeTool mUpgradeTool = new UpgradeTool();
            // The callback reads "data" from the response; if that object is null, nothing happens
            // and no toast is shown.
            mPresenter.AppVersionCheck(mActivity, new ReqCallBack() {
                @Override
                public void onReqSuccess(Object result) {
                    String responseJSONStr = result.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(responseJSONStr);

                        JSONObject contentJson = null;
                        if(!jsonObject.isNull("data")){
                            contentJson = jsonObject.getJSONObject("data");
                        }
                        if (contentJson != null) {
                            // A response whose data carries no versionNo is treated as meaning no
                            // update is available.
                            if (!contentJson.isNull("versionNo")) {
                                // getInt and getString throw JSONException when these fields are
                                // missing, which lands in the catch below and shows the same
                                // no-update toast.
                                int forceStatus = contentJson.getInt("forceStatus"); // 更新状态 1强制 0不强制
                                String address = contentJson.getString("upAddress");
                                String des =  contentJson.getString("versionDes");
                                int newVersion = contentJson.getInt("versionNo");
                                // Compares the installed version code with the server's versionNo;
                                // for example installed 12 and versionNo 13 proceeds to the
                                // upgrade branches, while 13 against 13 shows the no-update toast.
                                if(DeviceUtil.instance().appVersionCode(AppMain.getApp()) < newVersion) {
                                    // A non-forced upgrade needs forceStatus 0 and a non-empty
                                    // download address; it marks hasNewVersion before handing the
                                    // address and description to UpgradeTool.
                                    if (forceStatus == 0 && !TextUtils.isEmpty(address)) {
                                        GTConfig.instance().hasNewVersion = true;
                                        mUpgradeTool.normalUpgradeInfo(address, des);
                                    } else if (forceStatus == 1 && !TextUtils.isEmpty(address)) {
                                        GTConfig.instance().hasNewVersion = true;
                                        mUpgradeTool.forceUpgradeInfo(address, des);
                                    } else {
                                        // Only this branch clears hasNewVersion; the paths where
                                        // the installed version is already current leave the flag
                                        // as it was.
                                        GTConfig.instance().hasNewVersion = false;
                                        ServerConnnectUtil.instance().connnectTimeOutToast(R.string.app_upgrade_no_version_update);
                                    }
                                }else{
                                    ServerConnnectUtil.instance().connnectTimeOutToast(R.string.app_upgrade_no_version_update);
                                }
                            }else{
                                ServerConnnectUtil.instance().connnectTimeOutToast(R.string.app_upgrade_no_version_update);
                            }
                        }
                    }catch(JSONException e1) {
                        // Any parsing failure ends in the same no-update message as a missing
                        // version, so the user never sees the raw error.
                        e1.printStackTrace();
                        ServerConnnectUtil.instance().connnectTimeOutToast(R.string.app_upgrade_no_version_update);
                    }

                }

                // Request failures are ignored here, so the user gets no feedback in that case.
                @Override
                public void onReqFailed(String errString) {
                }
            });
        } else if (key.equals(ConfigType.EXIT_TAG)) {
            // Logout goes through a confirmation dialog; no logout work is done in this method
            // itself.
            PopupDoubleBtnDialog dialog = PopupDoubleBtnDialog.getAppQuit(mActivity);
            dialog.show();
        }
    }

    /**
     * Opens a static content screen for the page row that was tapped; keys with no branch here do
     * nothing.
     */
    public void onViewClickPage(FragmentActivity mActivity, String key, String parentKey, DataItemDetail item) {
        if (CommonUtils.isFastDoubleClick()) return;
        String title = item.getString(ConfigType.CONFIG_TYPE_TITLE_TAG);
        if (key.equals(ConfigType.APP_DES_TAG)) {
            ActivityManager.showDesActivity(mActivity, parentKey, title);
        } else if (key.equals(ConfigType.USER_GUIDE_TAG)) {
            // The false argument is passed straight to showHelpActivity along with parentKey and
            // the title.
            ActivityManager.showHelpActivity(mActivity, false, parentKey, title);
        } else if (key.equals(ConfigType.MODIFY_PASS_TAG)) {
            // The password screen receives only parentKey, not the row title.
            ActivityManager.showModifyActivity(mActivity, parentKey);
        } else if (key.equals(ConfigType.PRIVACY_CLAUSE_TAG)) {
            ActivityManager.showPrivacyActivity(mActivity, parentKey, title);
        }
    }

    /**
     * Applies a checked choice: a color scheme, a language, or else a time zone offset; each
     * branch ends by finishing mActivity.
     */
    public void onViewClickCheck(FragmentActivity mActivity, String key, String value) {
        if (CommonUtils.isFastDoubleClick()) return;
        // The toast is shown first, then the theme colors are switched, then the choice is saved
        // so setSubItemValue shows the new label next time.
        if (key.equals(ConfigType.GREEN_UP_TAG)) {
            ToastUtils.showShort( mActivity.getString(R.string.color_update_green_up));
            ColorThemeUtil.instance().DefaultColorTheme();
            GTConfig.instance().savePrefColorConfig("greenRed");
            mActivity.finish();
        } else if (key.equals(ConfigType.RED_UP_TAG)) {
            ToastUtils.showShort( mActivity.getString(R.string.color_update_red_up));
            ColorThemeUtil.instance().changeColorTheme();
            GTConfig.instance().savePrefColorConfig("redGreen");
            mActivity.finish();
        } else if (key.equals(ConfigType.ZH_CN_TAG) || key.equals(ConfigType.ZH_TW_TAG)) {
            // The language is saved first because the following lines read it back from GTConfig
            // rather than from key.
            if (key.equals(ConfigType.ZH_CN_TAG)) {
                GTConfig.instance().saveLanguage("zh_CN");
            } else if (key.equals(ConfigType.ZH_TW_TAG)) {
                GTConfig.instance().saveLanguage("zh_TW");
            }
            // The new language is then pushed to the terminal layer and to the activity's
            // configuration before ConfigUtil.changeLanguage runs.
            AppTerminal.instance().setLanguage(GTConfig.instance().getLanguage());
            GTConfig.instance().configureLanguage(mActivity);
            ConfigUtil.instance().changeLanguage();

            // Chart type data is reset so it is rebuilt after the restart below.
            ChartTypeData.reset();
            // The running main screen is looked up in ObjectSessionStore under "MainActivity" plus
            // the current mainNum; if none is stored there, no main screen is finished.
            MainActivity mainActivity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
            if (mainActivity != null) {
                mainActivity.finish();
            }
            // The settings screen is finished through its static instance so that no screen built
            // in the old language stays in the back stack.
            if (AppSettingActivity.mInstance != null) {
                AppSettingActivity.mInstance.finish();
            }
            // A fresh main screen is opened on the "myself" tab; the last argument is integer
            // division, so 100 / 6 passes 16.
            ActivityManager.showMainTab(mActivity, ConfigType.TAB_MYSELF_TAG, 100 / 6);
            mActivity.finish();
        } else {
            // any other key is a time zone offset
            Logger.e("key == " + Integer.valueOf(key));
            // Any key that is not a color or language key is taken as an hour offset; a
            // non-numeric key would make Integer.valueOf throw NumberFormatException, so only the
            // zone rows may reach here.
            AppTerminal.instance().setZoneType(Integer.valueOf(key));
            // The offset goes to both AppTerminal and StringFormatter so that stored state and
            // formatted times use the same zone; "-5" for instance sets both to -5.
            StringFormatter.instance().updateZone(Integer.valueOf(key));
            ToastUtils.showShort(mActivity.getString(R.string.timezone_update_success));
            mActivity.finish();
        }
    }

    /**
     * Acts on contact rows, using the value argument instead of the row's value tag.
     */
    public void onViewClickCustom(FragmentActivity mActivity, DataItemDetail item, String value) {
        if (CommonUtils.isFastDoubleClick()) return;
        String key = item.getString(ConfigType.CONFIG_TYPE_KEY_TAG);
        if (key.equals(ConfigType.PHONE_TAG)) {
            // Parentheses are stripped before dialing, so "(852)1234" becomes "8521234"; other
            // characters such as spaces or dashes are left in place.
            final String tel = value.replace("(", "").replace(")","");
            PopupDoubleBtnDialog.newInstance(mActivity, "", tel, AppMain.getAppString(R.string.btn_cancel), AppMain.getAppString(R.string.btn_call),
                    new BtnClickListener() {
                        @Override
                        public void onBtnClick(int infoId) {
                            // The dialer opens only when the button with id action_btn_neg is the
                            // one reported; any other button just closes the dialog.
                            if (infoId == R.id.action_btn_neg) {
                                // ACTION_DIAL only fills in the dialer with the number and does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                                mActivity.startActivity(intent);
                            }
                            return;
                        }
                    }
            ).show();
        } else if (key.equals(ConfigType.EMAIL_TAG)) {
            // ACTION_SENDTO with a mailto: URI restricts the chooser to email apps; when none is
            // installed, the catch shows a toast instead, which again requires a BaseActivity.
            try {
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(Uri.parse("mailto:" + value));
                mActivity.startActivity(email);
            } catch (ActivityNotFoundException e) {
                ((BaseActivity) mActivity).showToastPopWindow(AppMain.getAppString(R.string.customer_mail_not_value));
            }
        } else if (key.equals(ConfigType.CONTACT_SERVICE_TAG)) {
            // The contact service row opens the service center web page with "me" as the
            // description of the previous page.
            ConfigSettingDeal mDeal = new ConfigSettingDeal();
            mDeal.openContact(mActivity, ConfigType.SERVICE_CENTER_TAG, "me");
        }
    }

    /**
     * Builds a URL row for the given key and opens it directly in the web page screen, bypassing
     * the network check done in onViewClick.
     */
    public void openContact(Activity mActivity, String key, String lastPageDesc) {
        DataItemDetail item = new DataItemDetail();
        item.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, key);
        item.setStringValue(ConfigType.CONFIG_TYPE_LASTPAGEDESC_TAG, lastPageDesc);
        item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
        // The has-back flag and the "onReceivedTitle" flag are set on the item for the web page
        // screen; the key stays the one passed in.
        item.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);
        item.setBooleanValue("onReceivedTitle", true);
        // The localized "back" label is passed in the position where onViewClick passes parentKey.
        ActivityManager.showWebPageActivity(mActivity, item, AppMain.getAppString(R.string.btn_back));
    }

}
