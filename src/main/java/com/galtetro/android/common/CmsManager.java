/*
 * Keeps one shared CMS configuration and turns its banner entries into clickable ad carousels.
 * loadCms sets cmsConfig at once from the cached string or a bundled asset. It then replaces the
 * config, and refreshes the cache, when the network request succeeds. addAds keeps a position's
 * banners that pass the picture, publish-window, show-flag and account-type checks, and encodes
 * each target through getAction as an "href,other_href" string. handleAction later reads that
 * string by substring and comma split to open screens or web pages, or to return result codes.
 */
package com.galtetro.android.common;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.CmsConfig;
import com.galtetro.android.http.bean.ConfigActionBean;
import com.galtetro.android.http.bean.IPConfigResp;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.account.RegisterAccountFinishActivity;
import com.galtetro.android.utils.GlideImageLoader;
import com.galtetro.android.utils.ToastUtils;
import com.galtetro.android.utils.UmengUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import www.com.library.model.DataItemDetail;

public class CmsManager {
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static CmsManager mInstance;

    /**
     * Position keys for addAds, compared ignoring case; each one selects one of the trade banner
     * lists in cmsConfig.
     */
    public static final String AD_MODULE_OPEN = "open";
    public static final String AD_MODULE_CLOSE = "close";
    public static final String AD_MODULE_OPTIONAL = "optional";

    /**
     * Replaced as a whole by loadCms; stays null if no load has parsed yet, and addAds then
     * catches the resulting exception and leaves its banner hidden.
     */
    public CmsConfig cmsConfig;
    public IPConfigResp ipConfigBean;

    public boolean homeAdShown = false;
    public boolean homeH5 = true;

    //Withraw AD
    private DataItemDetail mDepositDetail;
    /**
     * Both are reassigned every time handleAction runs a gotoWithraw link for account type 1.
     */
    private ConfigSettingDeal mSettingDeal;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized CmsManager getInstance() {
        if (mInstance == null) {
            mInstance = new CmsManager();
        }
        return mInstance;
    }

    //静态资源，暂时存在cmsConfig
    public void loadCms() {
        // A JSON string cached by an earlier successful network load takes priority over the
        // bundled asset.
        String cmsStr = GTConfig.instance().getStringValue("cms_config");
        Log.i("dev test", "cmsStr:"+ cmsStr);
        if(TextUtils.isEmpty(cmsStr)){
            // loadAssetJson returns an empty or partial string if the asset can't be read, and
            // parsing then decides the outcome.
            cmsStr = loadAssetJson("cmsConfig.json");
            Log.i("dev test", "cmsStr2:"+ cmsStr);
        }

        // On a parse failure the error is logged and cmsConfig keeps its previous value, possibly
        // null.
        try {
            getInstance().cmsConfig = JsonUtils.fromJson(cmsStr, CmsConfig.class);
        } catch (JsonErrorException e) {
            e.printStackTrace();
        }


        //读网络
        Log.i("dev test", "url:"+ ConfigUtil.instance().getHttpUrl("confURL"));
        // The request is asynchronous, so addAds calls made before the reply use the cached or
        // asset config loaded above.
        HttpUtils2.get(ConfigUtil.instance().getHttpUrl("confURL"), new HttpCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                try {
                    // The reply is written to the cache only after it parses and the logging line
                    // completes, so a reply that fails to parse never overwrites the stored copy.
                    getInstance().cmsConfig = JsonUtils.fromJson(t, CmsConfig.class);
                    Log.i("dev test", "phone:"+ getInstance().cmsConfig.getContact_us().getPhone());
                    GTConfig.instance().saveStringValue("cms_config",t);
                } catch (JsonErrorException e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored; the locally loaded config stays in use.
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * Joins the asset's lines with no separators, which keeps JSON valid because line breaks are
     * only whitespace between tokens.
     */
    private String loadAssetJson(String file) {
        StringBuilder buf = new StringBuilder();
        try {
            AssetManager assetManager = AppMain.getApp().getAssets();
            //打开文本文件
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(file)))) {
                String str;

                while ((str = bf.readLine()) != null) {
                    buf.append(str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buf.toString();
    }

    /**
     * True if any entry's login_type string contains the current account type string; an empty
     * list gives false, so a banner with no config entries is never shown.
     */
    public boolean containsLoginType(List<ConfigActionBean> configList){
        for(ConfigActionBean config : configList){
            if(config.getLogin_type().contains(GTConfig.instance().getAccountTypeStr()))
                return true;
        }
        return false;
    }

    /**
     * An empty or null bound leaves that side open, and an unparseable bound rejects the ad. Both
     * comparisons are strict, so a start equal to the current millisecond fails.
     */
    public boolean isTimeOK(String startDate, String endDate) {
        boolean startOk = true;
        boolean endOk = true;
        long now = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Date strings are read as GMT+8 wall-clock time whatever the device time zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        if(!TextUtils.isEmpty(startDate)) {
            try {
                long start = dateFormat.parse(startDate).getTime();
                startOk = (now > start);
            } catch (ParseException e) {
                e.printStackTrace();
                startOk = false;
            }
        }

        if(!TextUtils.isEmpty(endDate)) {
            try {
                long end = dateFormat.parse(endDate).getTime();
                endOk = (end > now);
            } catch (ParseException e) {
                e.printStackTrace();
                endOk = false;
            }
        }

        return (startOk && endOk);
    }

    /**
     * Uses the first entry whose login_type matches the account type and returns an empty string
     * if none match. For gotoArticle, other_href is taken as an article id: with "42" the result
     * is "gotoArticle," + strategyNewsURL + "?id=42". Other entries give "href,other_href", and a
     * null other_href becomes the text "null" through string concatenation.
     */
    public String getAction(List<ConfigActionBean> configAction, String title){
        for(ConfigActionBean action : configAction){
            if(action.getLogin_type().contains(GTConfig.instance().getAccountTypeStr())){
                if(action.getHref().equals("gotoArticle") && !TextUtils.isEmpty(action.getOther_href())){
                    String fullUrl = ConfigUtil.instance().getHttpUrl("strategyNewsURL") + "?id=" + action.getOther_href();
                    return action.getHref()+","+ fullUrl;
                } else {
                    return action.getHref() + "," + action.getOther_href();
                }
            }
        }
        return "";
    }

    public void addAds(Activity activity, Banner banner, String position){
        // Hidden first, so it stays hidden for an unknown position, an empty list, no qualifying
        // ad, or any exception below.
        banner.setVisibility(View.GONE);
        try {
            // Stays null for a position that matches none of the three constants.
            List<CmsConfig.HomeBean.BannerBean> adList = null;
            if(position.equalsIgnoreCase(AD_MODULE_OPTIONAL)) {
                adList = cmsConfig.getTrade().getOptional_banner();
            } else if(position.equalsIgnoreCase(AD_MODULE_OPEN)) {
                adList = cmsConfig.getTrade().getBuy_banner();
            } else if(position.equalsIgnoreCase(AD_MODULE_CLOSE)) {
                adList = cmsConfig.getTrade().getSell_banner();
            }
            if (adList != null && adList.size() > 0) {
                List<String> imageUrl = new ArrayList<String>();
                // Filled in step with imageUrl, so a click index from the carousel picks the link
                // of the same ad.
                final List<String> linkUrl = new ArrayList<String>();
                for (CmsConfig.HomeBean.BannerBean ad : adList) {
                    // The show flag must equal "true" ignoring case; a null field throws and is
                    // caught below, which hides the whole banner.
                    if (!TextUtils.isEmpty(ad.getPic()) &&
                            isTimeOK(ad.getPublishDate(), ad.getEndDate()) &&
                            ad.getShow().equalsIgnoreCase("true") && containsLoginType(ad.getConfig())) {
                        imageUrl.add(ad.getPic());
                        linkUrl.add(getAction(ad.getConfig(), ad.getTitle()));
                    }
                }
                if (imageUrl.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    // Auto-plays, switching image every 3000 ms.
                    banner.setImages(imageUrl)
                            .isAutoPlay(true)
                            .setDelayTime(3000)
                            .setImageLoader(new GlideImageLoader())
                            .start();
                    banner.setOnBannerListener(new OnBannerListener() {

                        @Override
                        public void OnBannerClick(int position) {
                            UmengUtils.event("Market_adBanner");
                            handleAction(activity, linkUrl.get(position));
                        }
                    });
                    banner.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handleAction(Activity activity, String linkInfo){

        // A separate if, not part of the chain below, so the later keywords are still checked.
        // Account type 1 goes to deposit, 0 goes to register, and any other value does nothing.
        if(linkInfo.contains("gotoDeposit") || linkInfo.contains("goToDeposit")){
            if(GTConfig.instance().getAccountType() == 1) {
                ActivityManager.goDeposit(activity);
            } else if(GTConfig.instance().getAccountType() == 0) {
                ActivityManager.goRegister(activity);
            }
        }
        // From here on the checks form one else-if chain, and the whole link is matched by
        // substring. Only the first keyword found acts, so a keyword that appears inside the URL
        // part can also pick a branch.
        if(linkInfo.contains("gotoWithraw")){
            if(GTConfig.instance().getAccountType() == 1) {
                mSettingDeal = new ConfigSettingDeal();
                mDepositDetail = mSettingDeal.getItemValue(ConfigType.DEPOSIT_TAG);
                ActivityManager.showWebPageActivity(activity,
                        mDepositDetail,
                        AppMain.getAppString(R.string.btn_back));
            } else if(GTConfig.instance().getAccountType() == 0) {
                ActivityManager.goRegister(activity);
            }
        } else if(linkInfo.contains("gotoCS")){
            ActivityManager.goCs(activity);
        } else if(linkInfo.contains("gotoLogin")){
            if(GTConfig.instance().getAccountType() == 0) {

                // Account type is switched to 1 before returning to login with the home tab.
                GTConfig.instance().setAccountType(1);

                ActivityManager.backLogin(activity, ConfigType.TAB_HOME_TAG);
            } else {
                ToastUtils.showShort("您已登录");
            }
        } else if(linkInfo.contains("gotoProduct")){
            // For example "gotoProduct,123" splits into ["gotoProduct", "123"], and id 123 is
            // looked up in the tick models.
            String[] result = linkInfo.split(",");
            if(result.length > 1 && !TextUtils.isEmpty(result[1])){
                // The second segment must be a decimal integer. Anything else is ignored.
                int id;
                try {
                    id = Integer.parseInt(result[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                //从对象池查询
                DataItemDetail detail = DataManager.instance().getTickModel(id);

                if(detail != null){
                    // The chart opens with the CodeId and Zone stored in the tick model, not the
                    // raw id.
                    ActivityManager.showChartActivity(activity, detail.getInt("CodeId"),
                            detail.getInt("Zone"), 0);

                } else {
                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                }
            }
        } else if(linkInfo.contains("gotoRegister") || linkInfo.contains("gotoRealRegister")){
            ActivityManager.goRegister(activity);
        } else if(linkInfo.contains("gotoDemoRegister")){
            ActivityManager.showOpenAccount(activity, ConfigType.ADD_LOGIN_DEMO_TAG);
        } else if(linkInfo.contains("gotoDemoAccount")){
            if(activity instanceof MainActivity) {
                ((MainActivity) activity).switchToDemo();
            } else {
                // Outside the main screen the caller receives this result code and the activity
                // closes; 303 and 301 below do the same for real account and trade.
                activity.setResult(302);
                activity.finish();
            }
        } else if(linkInfo.contains("gotoRealAccount")){
            if(activity instanceof MainActivity) {
                ((MainActivity) activity).switchToReal();
            } else {
                activity.setResult(303);
                activity.finish();
            }
        } else if(linkInfo.contains("gotoPersonalInfo")){
            ActivityManager.goPersonalInfo(activity);
        } else if(linkInfo.contains("gotoSetting")){
            ActivityManager.showSettingActivity(activity,
                    ConfigType.SYSTEM_SETTING_TAG,
                    AppMain.getAppString(R.string.main_menu_item_my),
                    AppMain.getAppString(R.string.system_set_up));
        } else if(linkInfo.contains("gotoMsgPush")){
            ActivityManager.goMsg(activity);
        } else if(linkInfo.contains("gotoTrade")){
            if(activity instanceof MainActivity) {
                ((MainActivity) activity).showQuoteFragment();
            } else if(activity instanceof RegisterAccountFinishActivity){
                // From the registration-finished screen, opens the main tabs on the quote tab and
                // closes itself.
                ActivityManager.showMainTab(activity, ConfigType.TAB_QUOTE_TAG, 18);
                activity.finish();
            } else {
                activity.setResult(301);
                activity.finish();
            }
        } else if(linkInfo.contains("gotoOther") || linkInfo.contains("gotoArticle") || linkInfo.contains("gotoBankCard")) {
            //开网页，webview
            String[] result = linkInfo.split(",");
            if (result.length > 1) {
                DataItemDetail itemDetail = new DataItemDetail();

                // Known page names in the URL are replaced by bundled asset pages, checked in this
                // order; the first match wins and any other URL is used as given.
                if(result[1].contains("learningcentre.html")){
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, "file:///android_asset/learningcentre/learningcentre.html?utm_source=o7&utm_medium=m-guanwang&headfoot=none");
                } else if(result[1].contains("event.html")){
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, "file:///android_asset/cerex_webpage/specialoffer.html?utm_source=o7&utm_medium=m-guanwang&headfoot=none");
                } else if(result[1].contains("questions.html")){
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, "file:///android_asset/cerex_webpage/questions.html?utm_source=o7&utm_medium=m-guanwang&headfoot=none");
                } else if(result[1].contains("aboutus.html")){
                    // An aboutus URL that contains "h5" is loaded as given instead of the bundled
                    // copy.
                    if(result[1].contains("h5")) {
                        //load from home
                        itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, result[1]);
                    } else {
                        itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, "file:///android_asset/cerex_webpage/aboutus.html?utm_source=o7&utm_medium=m-guanwang&headfoot=none");
                    }
                } else if(result[1].contains("products.html")){
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, "file:///android_asset/cerex_webpage/products.html?utm_source=o7&utm_medium=m-guanwang&headfoot=none");
                } else if(result[1].contains("announcement.html")){
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, "file:///android_asset/cerex_webpage/notice.html?utm_source=o7&utm_medium=m-guanwang&headfoot=none");
                } else if(result[1].contains("contract.html")){
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, "file:///android_asset/cerex_webpage/contract.html?utm_source=o7&utm_medium=m-guanwang&headfoot=none");
                } else {
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, result[1]);
                }

                itemDetail.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, false);

                // The third segment, if present and non-empty, becomes the page title.
                if (result.length > 2 && !TextUtils.isEmpty(result[2]) && !TextUtils.isEmpty(result[2])) {
                    itemDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, result[2]);
                }

                // Article links are marked as HTML content; the others are not.
                if (linkInfo.contains("gotoArticle")) {
                    itemDetail.setBooleanValue(ConfigType.CONFIG_TYPE_HTML_CONTENT_TAG, true);
                } else {
                    itemDetail.setBooleanValue(ConfigType.CONFIG_TYPE_HTML_CONTENT_TAG, false);
                }

                // Each segment overwrites the open-window flag, so the last segment decides it.
                // For example "gotoOther,url,OpenWindow=true" ends true, while "gotoOther,url"
                // ends false because the href and URL segments set false.
                for(int i = 0;i<result.length;i++){
                    if(result[i].contains("OpenWindow")){
                        String openWindow[] = result[i].split("=");
                        if(openWindow.length > 1) {
                            boolean isOpen = Boolean.parseBoolean(openWindow[1]);
                            itemDetail.setBooleanValue(ConfigType.CONFIG_TYPE_OPEN_WINDOW_TAG, isOpen);
                        }
                    } else {
                        itemDetail.setBooleanValue(ConfigType.CONFIG_TYPE_OPEN_WINDOW_TAG, false);
                    }
                }

                // Bank card links open the bank card screen and ignore the page details built
                // above.
                if(linkInfo.contains("gotoBankCard")){
                    ActivityManager.goMyBankCard(activity);
                } else if (itemDetail.getBoolean(ConfigType.CONFIG_TYPE_OPEN_WINDOW_TAG) && !linkInfo.contains("gotoArticle")) {
                    ActivityManager.openWebBrowserActivity(activity,
                            itemDetail.getString(ConfigType.CONFIG_TYPE_TYPE_URL_TAG));
                } else {
                    ActivityManager.showWebPageActivity(activity,
                            itemDetail,
                            AppMain.getAppString(R.string.btn_back));

                }
            }
        }

    }
}
