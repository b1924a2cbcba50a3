/*
 * Turns the JSON configuration held by ConfigUtil into menu rows for the bottom tab bar and the
 * personal-center list, and dispatches clicks on those rows. getButtomTabTypeList picks the debug
 * or the normal tab array, and getBottomMenuList converts each enabled element into a
 * DataItemDetail with a localized title and a bundled icon. getMyList goes through getSystemList,
 * which chooses a sub-array by account type, and then getGroupList, which adds header rows to the
 * caller's result and item lists to the returned list. onViewClick routes on a row's type field.
 */
package com.galtetro.android.model;

import androidx.fragment.app.FragmentActivity;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.dialog.LoginDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.NetworkMonitor;

public class ConfigMenuDeal {


    /**
     * 获取底部导航栏
     *
     * @return
     */
    public DataItemResult getButtomTabTypeList() {
        JSONArray itemArray;
        // With the audit function on, the tab list comes from the debug key instead of the normal
        // one, and both are read from the same config object.
        if (ConfigUtil.instance().hasopenAuditFunction()) {
            itemArray = ConfigUtil.instance().mConfigObject.optJSONArray(ConfigType.BUTTOM_TAB_LIST_DEBUG_TAG);
        } else {
            itemArray = ConfigUtil.instance().mConfigObject.optJSONArray(ConfigType.BUTTOM_TAB_LIST_TAG);
        }
        // A missing or empty array yields an empty result rather than null, so callers can iterate
        // it without a check.
        if (itemArray == null || itemArray.length() <= 0) {
            return new DataItemResult();
        }
        return getBottomMenuList(itemArray);
    }

    private DataItemResult getBottomMenuList(JSONArray itemArray) {
        DataItemResult resultData = new DataItemResult();
        for (int b = 0; b < itemArray.length(); b++) {
            JSONObject el = itemArray.optJSONObject(b);
            // The element's title field serves as its identifying key, not as display text. The
            // visible title is taken from the description fields below.
            String typeTag = el.optString(ConfigType.CONFIG_TYPE_TITLE_TAG);
            // Elements whose need flag is false or absent are dropped, so the tab order is the
            // config order with the disabled entries removed.
            if (el.optBoolean(ConfigType.CONFIG_TYPE_HAS_NEED_TAG)) {
                DataItemDetail bDtail = new DataItemDetail();
                bDtail.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, typeTag);
                // Only the exact language value zh_CN selects the plain description field, and
                // every other language value takes the TW description.
                if (GTConfig.instance().getLanguage().equals("zh_CN")) {
                    bDtail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, el.optString(ConfigType.CONFIG_TYPE_TYPE_DES_TAG));
                } else {
                    bDtail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, el.optString(ConfigType.CONFIG_TYPE_TYPE_TW_DES_TAG));
                }
                bDtail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_ICONURL_TAG, el.optString(ConfigType.CONFIG_TYPE_TYPE_ICONURL_TAG));
                bDtail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, el.optString(ConfigType.CONFIG_TYPE_TYPE_TAG));
                bDtail.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, el.optString(ConfigType.CONFIG_TYPE_VALUE_TAG));

                // Known keys get a bundled image under "iconID", and any other key gets no iconID
                // entry at all.
                if (typeTag.equals(ConfigType.TAB_QUOTE_TAG)) {
                    bDtail.setIntValue("iconID", R.mipmap.a_tabbar_market);
                } else if (typeTag.equals(ConfigType.TAB_TRADE_TAG)) {
                    bDtail.setIntValue("iconID", R.mipmap.a_tabbar_trade);
                } else if (typeTag.equals(ConfigType.TAB_NEWS_TAG)) {
                    bDtail.setIntValue("iconID", R.mipmap.a_tabbar_news);
                } else if (typeTag.equals(ConfigType.TAB_MYSELF_TAG)) {
                    bDtail.setIntValue("iconID", R.mipmap.a_tabbar_me);
                } else if (typeTag.equals(ConfigType.TAB_HOME_TAG)) {
                    bDtail.setIntValue("iconID", R.mipmap.a_tabbar_home);
                }
                resultData.addItem(bDtail);
            }
        }
        return resultData;
    }



    /**
     * 获取我的列表
     *
     * @param resultData
     * @param typeTag
     * @return
     */
    public ArrayList<DataItemResult> getMyList(DataItemResult resultData, String typeTag) {
        // Fills the passed resultData with one header row per group as a side effect, and returns
        // the rows of each group. typeTag names the config section to read.
        ArrayList<DataItemResult> itemDetailResultArray = getSystemList(resultData, typeTag);
        return itemDetailResultArray;
    }


    /**
     * 系统设置界面列表
     *
     * @param resultData
     * @param typeTag
     * @return
     */
    private ArrayList<DataItemResult> getSystemList(DataItemResult resultData, String typeTag) {
        ArrayList<DataItemResult> itemDetailResultArray = new ArrayList<DataItemResult>();
        // An absent section yields an empty list and leaves resultData untouched.
        JSONObject itemList = ConfigUtil.instance().mConfigObject.optJSONObject(typeTag);
        if (itemList == null)
            return itemDetailResultArray;

        JSONArray itemArray = null;
        // Account type 0 reads the guest list and 2 reads the demo list. Any other value,
        // including 1, reads the real-account list.
        if (GTConfig.instance().getAccountType() == 0) {
            itemArray = itemList.optJSONArray(ConfigType.GUEST_TAG);
        } else if (GTConfig.instance().getAccountType() == 2) {
            itemArray = itemList.optJSONArray(ConfigType.DEMO_TAG);
        } else {
            itemArray = itemList.optJSONArray(ConfigType.REAL_TAG);
        }
        if (itemArray == null || itemArray.length() <= 0)
            return itemDetailResultArray;

        // getGroupList fills both resultData and the returned list in place.
        getGroupList(itemArray, resultData, itemDetailResultArray);
        return itemDetailResultArray;
    }


    /**
     * 获取GroupList
     *
     * @param itemArray
     * @param resultData
     * @param itemDetailResultArray
     */
    private void getGroupList(JSONArray itemArray, DataItemResult resultData, ArrayList<DataItemResult> itemDetailResultArray) {
        for (int i = 0; i < itemArray.length(); i++) {
            JSONObject el = itemArray.optJSONObject(i);
            // Skips entries that are not objects and groups that are not flagged as needed.
            if (el == null || !el.optBoolean(ConfigType.CONFIG_TYPE_HAS_NEED_TAG))
                continue;
            DataItemDetail groupDetail = new DataItemDetail();
            String typeTitle = el.optString(ConfigType.CONFIG_TYPE_TITLE_TAG);
            groupDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, typeTitle);
            // The header row is added before the group's items are checked. A group with no items
            // therefore still gets a header but adds no entry to the returned list, so the two
            // lists line up index by index only when every kept group has items.
            resultData.addItem(groupDetail);

            JSONArray groupArray = el.optJSONArray(ConfigType.CONFIG_TYPE_GROUP_TAG);
            if (groupArray != null && groupArray.length() > 0) {
                DataItemResult item = getIconMenuList(groupArray);
                itemDetailResultArray.add(item);
            }
        }
    }

    /**
     * Builds the rows of one group. Unlike the bottom tabs, each row also carries tip text and the
     * hot, new, login, share and back flags read from config, with absent flags reading as false.
     */
    private DataItemResult getIconMenuList(JSONArray itemArray) {
        DataItemResult resultData = new DataItemResult();
        for (int b = 0; b < itemArray.length(); b++) {
            JSONObject el = itemArray.optJSONObject(b);
            String typeTag = el.optString(ConfigType.CONFIG_TYPE_TITLE_TAG);

            // A row is kept when it is flagged as needed, or when it is the bind-WeChat entry and
            // the stored "wx_isBind" flag for the current user name is false. That entry therefore
            // appears even when config disables it, until the account is bound.
            DataItemDetail itemDetail = new DataItemDetail();
            //只展示配置中需要的
            if (el.optBoolean(ConfigType.CONFIG_TYPE_HAS_NEED_TAG)
                    || (ConfigType.BINDWECHAT_TAG.equals(el.optString(ConfigType.CONFIG_TYPE_TITLE_TAG))
                    && !GTConfig.instance().getBooleanValue("wx_isBind" + GTConfig.instance().mCurName))) {
                itemDetail.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, typeTag);
                // The tip text follows the same language rule as the title: zh_CN uses the plain
                // tips field, and every other language uses the TW tips field.
                if (GTConfig.instance().getLanguage().equals("zh_CN")) {
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, el.optString(ConfigType.CONFIG_TYPE_TYPE_DES_TAG));
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_NEW_TIPS_TAG, el.optString(ConfigType.CONFIG_TYPE_TYPE_TIPS_TAG));
                } else {
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, el.optString(ConfigType.CONFIG_TYPE_TYPE_TW_DES_TAG));
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_NEW_TIPS_TAG, el.optString(ConfigType.CONFIG_TYPE_TYPE_TW_TIPS_TAG));
                }
                itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_ICONURL_TAG, el.optString(ConfigType.CONFIG_TYPE_TYPE_ICONURL_TAG));
                itemDetail.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HOT_TAG, el.optBoolean(ConfigType.CONFIG_TYPE_TYPE_HOT_TAG));
                itemDetail.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_NEW_TAG, el.optBoolean(ConfigType.CONFIG_TYPE_TYPE_NEW_TAG));
                // onViewClick and onViewClickUrl check this login flag before opening the row.
                itemDetail.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASLOGIN_TAG, el.optBoolean(ConfigType.CONFIG_TYPE_TYPE_HASLOGIN_TAG));
                itemDetail.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASSHARE_TAG, el.optBoolean(ConfigType.CONFIG_TYPE_TYPE_HASSHARE_TAG));
                itemDetail.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, el.optBoolean(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG));
                itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, el.optString(ConfigType.CONFIG_TYPE_TYPE_TAG));
                itemDetail.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, el.optString(ConfigType.CONFIG_TYPE_VALUE_TAG));
                // Here TAB_NEWS_TAG maps to a different image than it does in the bottom bar, and
                // keys not listed get no iconID.
                if (typeTag.equals(ConfigType.MY_INFO_TAG)) {
                    itemDetail.setIntValue("iconID", R.mipmap.a_me_personal);
                } else if (typeTag.equals(ConfigType.RECOMMENDED_TAG)) {
                    itemDetail.setIntValue("iconID", R.mipmap.a_me_prize);
                } else if (typeTag.equals(ConfigType.HOT_ACTIVE_TAG)) {
                    itemDetail.setIntValue("iconID", R.mipmap.a_me_activity);
                } else if (typeTag.equals(ConfigType.BULLENTIN_TYPE_TAG)) {
                    itemDetail.setIntValue("iconID", R.mipmap.a_me_message);
                } else if (typeTag.equals(ConfigType.TAB_NEWS_TAG)) {
                    itemDetail.setIntValue("iconID", R.mipmap.a_me_information);
                } else if (typeTag.equals(ConfigType.SYSTEM_SETTING_TAG)) {
                    itemDetail.setIntValue("iconID", R.mipmap.a_me_set);
                } else if (typeTag.equals(ConfigType.OFFICIAL_WEBSITE_KEY)) {
                    itemDetail.setIntValue("iconID", R.mipmap.a_me_website);
                } else if (typeTag.equals(ConfigType.CONTACT_SERVICE_TAG)) {
                    itemDetail.setIntValue("iconID", R.mipmap.a_me_service2);
                } else if (typeTag.equals(ConfigType.MY_ACTIVITY_TAG)) {
                    itemDetail.setIntValue("iconID", R.mipmap.a_me_bonus);
                } else if (typeTag.equals(ConfigType.INDICATOR_STUDY_TAG)) {
                    itemDetail.setIntValue("iconID", R.mipmap.a_me_indicator);
                } else if (typeTag.equals(ConfigType.BINDWECHAT_TAG)) {
                    itemDetail.setIntValue("iconID", R.mipmap.me_wechat);
                }
                resultData.addItem(itemDetail);
            }
        }
        return resultData;
    }

    /**
     * Routes a tap by the row's type field. The two next-page types open a settings screen for
     * keyTag, the two URL types go to onViewClickUrl, and every other type goes to onViewClickPage
     * by key. title is the caller's screen title and is passed on alongside the row's own title.
     */
    public void onViewClick(FragmentActivity activity, DataItemDetail item, String title) {
        String settingTag = item.getString(ConfigType.CONFIG_TYPE_TYPE_TAG);
        String keyTag = item.getString(ConfigType.CONFIG_TYPE_KEY_TAG);
        // This branch has no double-click guard, unlike the URL and page paths.
        if (settingTag.equals(ConfigType.CONFIG_TYPE_TYPE_NEXTSUB_TAG) || settingTag.equals(ConfigType.CONFIG_TYPE_TYPE_NEXT_TAG)) {
            // Rows flagged as requiring login show the login dialog for every account type except
            // 1, and the tap stops there.
            if (item.getBoolean(ConfigType.CONFIG_TYPE_TYPE_HASLOGIN_TAG) && GTConfig.instance().getAccountType() != 1) {
                LoginDialog.showLoginDialog(activity, AppMain.getAppString(R.string.error_not_real), ConfigType.TAB_MYSELF_TAG);
                return;
            }

            ActivityManager.showSettingActivity(activity, keyTag, title, item.getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
        } else if (settingTag.equals(ConfigType.CONFIG_TYPE_TYPE_URL_TAG) || settingTag.equals(ConfigType.CONFIG_TYPE_TYPE_URL_RGS_TAG)) {
            onViewClickUrl(activity, item, title);
        } else {
            onViewClickPage(activity, keyTag, title, item);
        }
    }

    private void onViewClickUrl(FragmentActivity activity, DataItemDetail item, String title) {
        // The double-click check runs first, so a rapid second tap is dropped before anything else
        // happens. When there is no network, the tap is ignored without any message.
        if (CommonUtils.isFastDoubleClick())
            return;
        String urlKey = item.getString(ConfigType.CONFIG_TYPE_KEY_TAG);
        if (!NetworkMonitor.hasNetWork())
            return;
        if (item.getBoolean(ConfigType.CONFIG_TYPE_TYPE_HASLOGIN_TAG) && GTConfig.instance().getAccountType() != 1) {
            LoginDialog.showLoginDialog(activity, AppMain.getAppString(R.string.error_not_real), ConfigType.TAB_MYSELF_TAG);
            return;
        }
        // Sets the flag on the row object that was passed in, so the flag stays set on that row
        // for later taps before the web page opens.
        item.setBooleanValue("onReceivedTitle", true);
        ActivityManager.showWebPageActivity(activity, item, title);
    }

    private void onViewClickPage(FragmentActivity activity, String keyTag, String title, DataItemDetail item) {
        if (CommonUtils.isFastDoubleClick())
            return;
        String showTitle = item.getString(ConfigType.CONFIG_TYPE_TITLE_TAG);
        // Only the news and bulletin keys trigger an action, and any other key does nothing.
        if (keyTag.equals(ConfigType.TAB_NEWS_TAG)) {
            // 显示消息
            ActivityManager.showNewsActivity(activity);
        } else if (keyTag.equals(ConfigType.BULLENTIN_TYPE_TAG)) {
            // 系统消息
            ActivityManager.showBulletinActivity(activity, AppMain.getAppString(R.string.system_bulletin));
            // The stored notification count is reset to 0 as soon as the bulletin screen is
            // opened. The bus event that follows, posted with the value true, tells subscribers to
            // refresh.
            GTConfig.instance().saveNotifiCount("notificationCount", 0);
            //消息中心提示消息清除
            RxBus.getInstance().post("REPLY_RFRESH_MESSAGE", true);
        }
    }
}
