/*
 * Sends the app's HTTP requests through RequestManager and turns the replies into saved settings,
 * cached files, bus events or calls on a caller's ReqCallBack. Config loading runs as a chain:
 * getFuncVersion compares the server's config date with the stored one and only on a change calls
 * getFuncContent, which saves the new version and body. Most request methods pass the shared field
 * map, while the demo-account and WeChat methods build their own. Every reply is handled
 * asynchronously. Callbacks to the caller are dropped once the given Activity is finishing.
 */
package com.galtetro.android.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.utils.CacheUtils;
import com.galtetro.android.utils.ChannelUtil;
import com.galtetro.android.utils.ENV;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.interfaces.ReqCallBack;
import www.com.library.interfaces.ReqProgressCallBack;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DeviceUtil;
import www.com.library.util.JsonUtil;
import www.com.library.util.RequestManager;

public class HttpPresenter extends BasePresenter {
    /**
     * This map is shared by every request method of this instance and is never cleared. Entries
     * accumulate across calls, so each request that passes it also sends every key an earlier call
     * put, such as the version fields or "id". openDemoAccount and the three methods near the
     * end build their own local map instead.
     */
    HashMap paramaters = new HashMap();
    /**
     * Raw body of the last ads reply that parsed as a JSON object. It stays "" until one arrives,
     * and being static it is shared by every instance.
     */
    public static String mAdsJson = "";

    /**
     * 请求获取 功能性配置信息版本号
     *
     * @param context
     */
    public void getFuncVersion(final Activity context) {
        // Config-version endpoint, looked up from the loaded configuration.
        String url = ConfigUtil.instance().getUrlPath(ConfigType.APP_CONFIGFILE_DOWNLOADURL_TAG);

        new ChannelUtil();
        //请求参数
        paramaters.put("appNo", "wgandroid01");
        // These five fixed values are also written by AppVersionCheck. Re-putting them into the
        // shared map overwrites the same keys and never adds duplicates.
        paramaters.put("chlNo", "android02");
        paramaters.put("systemType", "Android");
        paramaters.put("transId", "9033");
        paramaters.put("versionNo", "111");
        Logger.i("paramaters：：" + paramaters.toString());

        AppTerminal.instance().writeLog("getFuncVersion", "url = " + url);

        // The reply is parsed inside the callback. The only follow-up is getFuncContent, and only
        // when the version differs.
        RequestManager.getInstance(context).requestPostByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                String data = result.toString().trim();
                Logger.e("  getFuncVersion 线程id = " + android.os.Process.myTid());
                Logger.e("getFuncVersion = " + data + ", " + GTConfig.instance().getConfigVersion());

                AppTerminal.instance().writeLog("getFuncVersion", "getFuncVersion = " + data + ", " + GTConfig.instance().getConfigVersion());

                try {
                    JSONObject objData = new JSONObject(data);
                    // getString throws if "code" is absent, which the catch below swallows. A
                    // missing or null "data" skips the update.
                    if ("0".equals(objData.getString("code")) && !objData.isNull("data")) {
                        //获取功能文件版本号,
                        JSONObject allDataObj = objData.optJSONObject("data");
                        if (allDataObj != null) {
                            //版本号
                            String configVersion = allDataObj.getString("configDate");
                            //版本变化时按下载地址获取配置
                            if (!GTConfig.instance().getConfigVersion().equals(configVersion)) {
                                String configUrl = allDataObj.getString("configUrl");
                                getFuncContent(context, configUrl, configVersion);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.e("  getFuncVersion 线程id = " + android.os.Process.myTid());
            }
        });
    }

    /**
     * 请求获取 功能性配置信息
     *
     * @param context
     */
    public void getFuncContent(final Activity context, String url, final String version) {
        // The URL is logged before the empty check, so a blank configUrl still leaves a log line.
        AppTerminal.instance().writeLog("getFuncContent", "url = " + url);

        // A null or empty URL ends here with nothing fetched or saved, and the stored version
        // stays old. The next getFuncVersion call will therefore try again.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestManager.getInstance(context).requestGetByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                String data = result.toString().trim();
                Logger.e("  getFuncContent 线程id = " + android.os.Process.myTid());
                Logger.e("getFuncContent = " + data);
                AppTerminal.instance().writeLog("getFuncContent", "onReqSuccess");

                // A body that is not JSON is dropped without saving, so the version also stays
                // unchanged.
                if (JsonUtil.isJsonData(data)) {
                    JSONObject dataObj;
                    try {
                        dataObj = new JSONObject(data);
                        AppTerminal.instance().writeLog("getFuncContent", "companyId = " + dataObj.optInt(ConfigType.COMPANY_ID_TAG));
                        // The download is accepted only when its company id equals the one in the
                        // config already loaded. optInt gives 0 for a missing key, so if both
                        // sides lack it, 0 equals 0 and the body is still accepted.
                        if (ConfigUtil.instance().mConfigObject.optInt(ConfigType.COMPANY_ID_TAG) == dataObj.optInt(ConfigType.COMPANY_ID_TAG)) {
                            // The version is saved before the file is written. The cache file name
                            // is the config file name with the app version code appended, so each
                            // app version reads its own copy.
                            GTConfig.instance().saveConfigVersion(version);
                            CacheUtils.writeFile(ConfigUtil.instance().mFileName + DeviceUtil.instance().appVersionCode(AppMain.getApp()), data);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.e("  getFuncContent 线程id = " + android.os.Process.myTid());
                AppTerminal.instance().writeLog("getFuncContent", "onReqFailed");
            }
        });
    }


    /**
     * 请求获取 广告列表
     *
     * @param context
     */
    public void getFuncAdsList(final Activity context) {
        String url = getAdsUrl();

        // Fetches the ads manifest and shares it three ways: the static field, the advertise
        // preloader and a cache file.
        RequestManager.getInstance(context).requestGetByAsyn(url, paramaters, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                String data = result.toString().trim();

                Logger.e("getFuncAdsList onReqSuccess = " + data);
                AppTerminal.instance().writeLog("getFuncAdsList", "onReqSuccess");

                if (JsonUtil.isJsonData(data)) {
                    JSONObject dataObj;
                    try {
                        dataObj = new JSONObject(data);
                        // mAdsJson is set only after the body parses, so it never holds text that
                        // failed parsing.
                        mAdsJson = data;
                        // Preload runs before the cache write. If preload throws JSONException,
                        // the file is not written.
                        AdvertisePresenter.getInstance().preload(dataObj);
                        CacheUtils.writeFile(CacheUtils.CACHE_ADS_LIST_FILE, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // These two steps run for every successful HTTP reply, even when the body is not
                // JSON. Listeners therefore get the raw text and must check it themselves.
                GTConfig.instance().hasLoadAds = true;
                //RxBus发送消息
                RxBus.getInstance().postSticky("REPLY_RFRESH_ADS", data);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure hasLoadAds is left as it was and no bus message is sent.
                Logger.e("getFuncAdsList onReqFailed = " + errorMsg);
                AppTerminal.instance().writeLog("getFuncAdsList", "onReqFailed");
            }
        });
    }

    /**
     * 从CSR获取广告轮播图列表
     * @return
     */
    private String getAdsUrl() {
        // The host is chosen by environment (UAT or production), then the company id and a path
        // template with @platform@ and @channelName@ tokens are appended. The whole string passes
        // through ConfigUtil.getDealStrUrl.
        String url = ConfigUtil.getDealStrUrl((ENV.isUat() ? AppMain.getAppString(R.string.ads_host_uat) : AppMain.getAppString(R.string.ads_host_prd))
                + ENV.getCompanyId() + "/main/@platform@/@channelName@/ad/latest/manifest.json");

        // String.replace swaps every occurrence. Example: ".../umeng/ad/latest/manifest.json"
        // becomes ".../main/ad/latest/manifest.json".
        if (url.contains("umeng")) {
            url = url.replace("umeng", "main");
        }

        Logger.e("getFuncAdsList url = " + url);
        AppTerminal.instance().writeLog("getFuncAdsList", "url = " + url);

        return url;
    }


    /**
     * 获取 人民币账户状态
     *
     * @param activity
     * @param type     状态
     */
    public void getAccountNoStatus(final Activity activity, int type) {
        // The configured URL may hold a login-name token and a state token. Each one is replaced
        // only if present.
        String loginUrl = ConfigUtil.instance().getUrlPath("accountNoStatus");
        if (loginUrl.contains(ConfigType.REPLACE_LOGIG_NAME_TAG)) {
            loginUrl = loginUrl.replace(ConfigType.REPLACE_LOGIG_NAME_TAG, GTConfig.instance().mCurName);
        }

        if (loginUrl.contains(ConfigType.REPLACE_STATE_TAG)) {
            // The int state becomes text here. Example: type 3 puts "3" where the state token was.
            loginUrl = loginUrl.replace(ConfigType.REPLACE_STATE_TAG, "" + type);
        }

        // Sent over the SSL GET variant. The reply is only logged and no caller is told the
        // result.
        RequestManager.getInstance(activity).requestSSLGetByAsyn(loginUrl, paramaters,
                new ReqCallBack<Object>() {
                    @Override
                    public void onReqSuccess(Object result) {
                        String data = result.toString().trim();
                        Logger.e("getAccountNoStatus = " + data);

                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        Logger.e("  getAccountNoStatus 线程id = " + android.os.Process.myTid());
                    }
                });


    }

    /**
     *
     * 开立模拟账户
     * @param activity
     * @param originId
     * @param mobile
     * @param email
     * @param reqCallBack
     */
    public void openDemoAccount(final Activity activity, String originId,
                                String mobile, String email, final ReqCallBack reqCallBack) {
        ChannelUtil channelUtil = new ChannelUtil();
        // This local map hides the shared field, so keys from other requests never reach the
        // demo-account call.
        HashMap paramaters = new HashMap();
        //开立模拟账户接口
        String url = ConfigUtil.instance().getUrlPath(ConfigType.OPEN_DEMO_ACCOUNT);

        try {
            // Both branches put the same five keys. For now, a company id of 2 and any other id
            // produce the same body.
            if (2 == ConfigUtil.instance().mConfigObject.optInt(ConfigType.COMPANY_ID_TAG)) {
                paramaters.put("login", GTConfig.instance().mCurName);//登入名称
                paramaters.put("uuid", originId);// 第三方登录
                paramaters.put("mobilePhone", mobile);//手机号
                paramaters.put("email", email);
                paramaters.put("password", GTConfig.instance().getLoginPass(GTConfig.instance().getLoginName()));
            } else {
                paramaters.put("login", GTConfig.instance().mCurName);//登入名称
                paramaters.put("uuid", originId);
                paramaters.put("mobilePhone", mobile);//手机号
                paramaters.put("email", email);
                paramaters.put("password", GTConfig.instance().getLoginPass(GTConfig.instance().getLoginName()));
            }
        }catch (Exception e){
            e.printStackTrace();

        }
        paramaters.put("wx","app");
        paramaters.put("openFrom", "app_android");
        paramaters.put("utm_medium", "land");//固定不变
        paramaters.put("utm_campaign", "open_demo");//固定不变
        paramaters.put("utm_content", "gts2_before");
        // utm_source carries the channel that ChannelUtil reads for the app.
        paramaters.put("utm_source", channelUtil.getChannel(AppMain.getApp()));

        // 日志中不输出密码
        HashMap logParamaters = new HashMap(paramaters);
        logParamaters.remove("password");
        Logger.i("paramaters：：" + logParamaters.toString());

        RequestManager.getInstance(activity).requestPostByAsyn(url, paramaters,
                new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result) {
                        Logger.i("开立模拟账户 成功：" + result.toString());

                        // GTDataResolve turns the body into a DataItemDetail. Success requires a
                        // non-null result whose "isOK" flag is true.
                        DataItemDetail itemDetail = GTDataResolve.getInstance().dealOpenDemo(result.toString());

                        if (itemDetail != null && itemDetail.getBoolean("isOK")) {
                            //成功回调
                            if (null != reqCallBack && !activity.isFinishing()) {
                                reqCallBack.onReqSuccess(itemDetail);
                            }
                        } else {
                            //失败回调
                            if (null != reqCallBack && !activity.isFinishing()) {
                                // A null parse result gives the caller an empty message instead of
                                // a null-pointer crash.
                                reqCallBack.onReqFailed(itemDetail != null ? itemDetail.getString("msg") : "");
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        Logger.i("开立模拟账户 失败：" + errorMsg.toString());
                        //失败回调
                        if (null != reqCallBack && !activity.isFinishing()) {
                            reqCallBack.onReqFailed(errorMsg);
                        }
                    }
                });
    }

    /**
     * 上传IKIS视频文件
     *
     * @param file
     */
    public <T> Call uploadVideoFile(final Activity activity, final String phoneNumber, final File file,
                                    final ReqCallBack reqCallBack,final ReqProgressCallBack progressCallBack) {
        // The upload address is the configured video host with "/uploadVideo.do" added.
        String url = ConfigUtil.instance().getHttpUrlIp(ConfigType.VIDEO_URL_TAG) + "/uploadVideo.do";

        // The OkHttp Call is returned so the caller can cancel the upload. The file is posted as
        // "video/mpeg4" along with the phone number and the shared parameter map.
        return RequestManager.getInstance(activity).requestFilePostByAsyn(url, phoneNumber,"video/mpeg4", paramaters, file, new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result) {
                        Logger.e("  uploadVideoFile 线程id = " + android.os.Process.myTid() + ", " + result.toString());

                        // Success hands the caller an empty DataItemDetail. No fields from the
                        // reply are copied into it.
                        DataItemDetail itemDetail = new DataItemDetail();
                        try {
                            JSONObject reqJson = new JSONObject(result.toString());
                            // Only the exact code "OK" counts as success. An unparsable body is
                            // caught and reported as a failure.
                            if (reqJson.optString("code").equals("OK")) {
                                // 成功
                                if(null != reqCallBack && !activity.isFinishing()) {
                                    reqCallBack.onReqSuccess(itemDetail);
                                }
                            } else {
                                if (null != reqCallBack && !activity.isFinishing()) {
                                    // On a non-"OK" code, the server's "message" text is passed
                                    // on, or "" if it is absent.
                                    reqCallBack.onReqFailed(reqJson.optString("message"));
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            if (null != reqCallBack && !activity.isFinishing()) {
                                reqCallBack.onReqFailed(e1.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        Logger.e("  uploadFile 线程id = " + android.os.Process.myTid());
                        if (null != reqCallBack && !activity.isFinishing()) {
                            reqCallBack.onReqFailed(errorMsg);
                        }
                    }
                }, new ReqProgressCallBack() {
                    @Override
                    public void onProgress(long total, long num) {
                        // 上传进度回调
                        if (progressCallBack != null){
                            // Progress values go through unchanged, and only when a progress
                            // listener was given.
                            progressCallBack.onProgress(total,num);
                        }
                    }
                });
    }


    /**
     * 获取app版本，更新
     *
     * @param activity
     */
    public void AppVersionCheck(final Activity activity, final ReqCallBack reqCallBack) {
        // Version-check endpoint. It sends the same fixed fields as getFuncVersion.
        String url = ConfigUtil.instance().getUrlPath(ConfigType.APP_VERSION_CHECKURL_TAG);
        new ChannelUtil();
        //请求参数
        paramaters.put("appNo", "wgandroid01");
        paramaters.put("chlNo", "android02");
        paramaters.put("systemType", "Android");
        paramaters.put("transId", "9033");
        paramaters.put("versionNo", "111");

        com.galtetro.android.utils.Logger.i("AppVersionCheck paramaters：：" + paramaters.toString());
        com.galtetro.android.utils.Logger.i("AppVersionCheck url：：" + url);
        RequestManager.getInstance(activity).requestPostByAsyn(url, paramaters,
                new ReqCallBack() {

                    @Override
                    public void onReqSuccess(Object result) {
                        com.galtetro.android.utils.Logger.i("AppVersionCheck resp = " + result.toString());
                        String data = result.toString();
                        //成功回调
                        if (!TextUtils.isEmpty(data)) {
                            if (null != reqCallBack && !activity.isFinishing()) {
                                reqCallBack.onReqSuccess(data);
                            }
                        } else {
                            if (null != reqCallBack && !activity.isFinishing()) {
                                reqCallBack.onReqFailed(data);
                            }
                        }
                    }


                    @Override
                    public void onReqFailed(String errorMsg) {
                        //失败回调
                        if (null != reqCallBack && !activity.isFinishing()) {
                            // The failure is logged only when a callback was delivered. Otherwise
                            // nothing is logged.
                            reqCallBack.onReqFailed(errorMsg);
                            com.galtetro.android.utils.Logger.i("AppVersionCheck" + errorMsg);
                        }
                    }
                });
    }

    // 是否已绑定微信验证
    public void AppCheckBind(final String accountNo) {
        // Only account type 1 is checked. For any other type, no request is sent and the stored
        // flags keep their old values.
        if (1 != GTConfig.instance().getAccountType()) {
            return;
        }

        String wxUrl = ConfigUtil.instance().getUrlPath(ConfigType.APP_CHECK_BIND_TAG);

        // The account number goes into the shared map under "id", so later requests that use that
        // map also carry it.
        paramaters.put("id", accountNo);
        paramaters.put("platform", AppMain.getApp().getString(R.string.platform));

        Logger.i("paramaters：：" + paramaters.toString());

        RequestManager.getInstance(AppMain.getApp()).requestPostByAsyn(wxUrl, paramaters, new ReqCallBack<Object>() {

            @Override
            public void onReqSuccess(Object result) {
                Logger.e("AppCheckBind", result.toString());

                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    int status = jsonObject.optInt("status");
                    // optInt gives 0 for a missing status, so only an explicit 1 sets both flags
                    // true. Anything else sets them false.
                    if (1 == status) {
                        // The bind flag is keyed per account number. The alarm flag is keyed per
                        // current login name, so one reply updates both stores.
                        GTConfig.instance().setBooleanValue("app_isBind" + accountNo, true);
                        GTConfig.instance().setBooleanValue("intelligentAlarmTag" + GTConfig.instance().mCurName, true);
                    } else {
                        GTConfig.instance().setBooleanValue("app_isBind" + accountNo, false);
                        GTConfig.instance().setBooleanValue("intelligentAlarmTag" + GTConfig.instance().mCurName, false);
                    }


                    // The refresh is posted only after the flags are written. A reply that fails
                    // to parse skips both the flags and the post.
                    RxBus.getInstance().post("REPLY_RFRESH_MESSAGE", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.e("AppCheckBind", errorMsg);
            }
        });
    }


    /**
     * 判断账户是否存在
     * @param platformKey
     * @param callBack
     */
    public void accountExistRequest(String platformKey, final ReqCallBack callBack) {
        // 证券帐户是否存在
        String getAccountNo = ConfigUtil.instance().getUrlPath(ConfigType.APP_WECHATRELATED_CHECKBIND_TAG);

        // Own map with fixed company and platform values. Only platformKey comes from the caller.
        HashMap<String, String> paramater = new HashMap<String, String>();

        paramater.put("companyId", "71");
        paramater.put("platform", "gts2");
        paramater.put("platformKey", platformKey);

        RequestManager.getInstance(AppMain.getApp()).requestGetByAsyn(getAccountNo, paramater, new ReqCallBack<Object>() {

            @Override
            public void onReqSuccess(Object result) {
                if (callBack != null) {
                    // The raw reply is passed on unparsed. A null callBack makes both outcomes
                    // no-ops.
                    callBack.onReqSuccess(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }

    // 微信是否已绑定交易账户
    public void wxIfRelatedAccountRequest(String accountNo, final ReqCallBack callBack) {
        String url = ConfigUtil.instance().getUrlPath(ConfigType.APP_WECHATRELATED_ISACCOUNTWECHAT_TAG);

        HashMap<String, String> paramater = new HashMap<String, String>();
        // Same fixed company and platform as accountExistRequest, keyed here by account number.
        paramater.put("companyId", "71");

        paramater.put("platform", "gts2");
        paramater.put("accountNo", accountNo);

        RequestManager.getInstance(AppMain.getApp()).requestGetByAsyn(url, paramater, new ReqCallBack<Object>() {

            @Override
            public void onReqSuccess(Object result) {
                if (callBack != null) {
                    // Pure relay: the caller parses the reply and decides what bound means.
                    callBack.onReqSuccess(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }

    // 判断是否微信开户
    public void ifAccountOpenedByWx(String accountNo) {
        // Asks whether the account was opened through WeChat, using a third endpoint but the same
        // fixed company and platform values.
        String getAccountNo = ConfigUtil.instance().getUrlPath(ConfigType.APP_WECHATRELATEDCSRURL_TAG);

        HashMap<String, String> paramater = new HashMap<String, String>();
        paramater.put("companyId", "71");
        paramater.put("platform", "gts2");
        paramater.put("accountNo", accountNo);
        RequestManager.getInstance(AppMain.getApp()).requestGetByAsyn(getAccountNo, paramater, new ReqCallBack<Object>() {

            @Override
            public void onReqSuccess(Object result) {
                String data = result.toString().trim();

                Logger.e("WXLogin AccountOpened:", "" + data);

                try {
                    JSONObject json = new JSONObject(data);

                    // getInt throws when "code" is missing or not a number. The catch below then
                    // leaves the stored flag unchanged.
                    int code = json.getInt("code");

                    // Only code 0 writes the flag true and posts a refresh. Any other code leaves
                    // an earlier true value as it is, since false is never written here.
                    if (0 == code) { // 微信开户
                        GTConfig.instance().setBooleanValue("account_from_wechat" + GTConfig.instance().mCurName, true);
                        RxBus.getInstance().post("REPLY_RFRESH_MELIST", true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Logger.e("WXLogin AccountOpened:", "" + errorMsg);
            }
        });
    }

}
