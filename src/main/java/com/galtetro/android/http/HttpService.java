/*
 * Builds and sends the app's HTTP calls: signed or plain GET queries for news, calendar and market
 * data, and POSTs for login, deposit, withdrawal, bank card, report and identity calls. Most
 * account calls share one routing scheme. While AppMain's bestBackupDomain is empty, the request
 * goes to every front URL from ConfigUtil; the first URL to answer becomes bestBackupDomain, and
 * later calls go only there. A per-call trace id in apiResult lets the first JSON reply through
 * and drops the rest. A failed call to the chosen domain runs getNewBestBackup, which clears the
 * domain and probes the backup list for a new one.
 */
package com.galtetro.android.http;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.http.bean.BindCardReq;
import com.galtetro.android.http.bean.CreditQueryReq;
import com.galtetro.android.http.bean.DepositExchangeRateReq;
import com.galtetro.android.http.bean.DepositReq;
import com.galtetro.android.http.bean.DictInfoReq;
import com.galtetro.android.http.bean.EntrustQueryReq;
import com.galtetro.android.http.bean.FillInfoReq;
import com.galtetro.android.http.bean.NewWithdrawCardReq;
import com.galtetro.android.http.bean.ProfitLossReq;
import com.galtetro.android.http.bean.ProvinceCityReq;
import com.galtetro.android.http.bean.RealNameAuthReq;
import com.galtetro.android.http.bean.RemoveCardReq;
import com.galtetro.android.http.bean.ReportProductsInfoReq;
import com.galtetro.android.http.bean.RgsReq;
import com.galtetro.android.http.bean.RgsResp;
import com.galtetro.android.http.bean.TradeQueryReq;
import com.galtetro.android.http.bean.WithdrawCheckReq;
import com.galtetro.android.http.bean.WithdrawFeeReq;
import com.galtetro.android.http.bean.WithdrawReq;
import com.galtetro.android.http.bean.WithdrawTimeReq;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.utils.Logger;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import www.com.library.util.JsonUtil;

/**
 * Holds only static members and static state, so every caller in the process shares the same
 * apiResult, pageSize and lastBestFrontUrl.
 */
public class HttpService {

    /**
     * Maps the trace id of each account call to whether it is still open: true when the call
     * starts, false once a reply has been passed to the caller. Every reply callback checks it
     * first, so duplicate replies from other front URLs are dropped. Every method puts its id
     * before posting because the callbacks unbox get(traceId), and a missing key would throw a
     * NullPointerException.
     */
    private static ConcurrentHashMap<String, Boolean> apiResult = new ConcurrentHashMap<>();
    /**
     * Page size for the paged news queries, sent as the pageSize or count query value. It is
     * public and not final, so a change here alters every later paged request.
     */
    public static String pageSize = "20";

    /**
     * Front URL whose reply was last accepted on a fan-out path. Outside those paths the shown
     * code only reads it for debug logs, so after a re-probe it can name a different host from
     * bestBackupDomain.
     */
    public static String lastBestFrontUrl = "";

    //资讯

    /**
     * 获取滚动新闻
     */
    public static void getNewsRecommend(int page, HttpCallBack<String> callback) {
        // One timestamp string is both sent as a query value and folded into the signature.
        // Reading the clock twice could make the two differ.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Only the fixed salt and the timestamp are signed; page and pageSize travel unsigned. For
        // timestamp T the hashed text is "gmx" directly followed by T.
        String sign = md5("gmx" + timestamp);
        // ConfigUtil supplies the base URL by key, so configuration chooses the host, not this
        // method.
        Uri uri = Uri.parse(ConfigUtil.instance().getHttpUrl("newsRecmmtURL"));
        // buildUpon keeps any query already in the configured URL, and appendQueryParameter
        // encodes each value it adds after it.
        uri = uri.buildUpon().appendQueryParameter("callback", "json").appendQueryParameter("page", String.valueOf(page)).appendQueryParameter("pageSize", pageSize).appendQueryParameter("timestamp", timestamp).build();
        // The sign goes to the three-argument HttpUtils2.get overload as its own argument, not as
        // part of the query string.
        HttpUtils2.get(uri.toString(), sign, callback);
    }

    /**
     * 获取推送的新闻列表
     */
    public static void getPushList(int categoryId, int page, HttpCallBack<String> callback) {
        // Unsigned query with no timestamp or sign. The paging values use the names pageIndex and
        // count instead of page and pageSize.
        Uri uri = Uri.parse(ConfigUtil.instance().getHttpUrl("PushUrl")).buildUpon().appendQueryParameter("categoryId", String.valueOf(categoryId)).appendQueryParameter("pageIndex", String.valueOf(page)).appendQueryParameter("count", pageSize).build();
        HttpUtils2.get(uri.toString(), callback);
    }

    /**
     * 获取快讯
     */
    public static void getNewsFast(String time, HttpCallBack<String> callback) {
        // Unlike getNewsRecommend, the caller's time value is both sent as maxtime and included in
        // the signature.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Uri uri = Uri.parse(ConfigUtil.instance().getHttpUrl("newsExpressURL"));
        uri = uri.buildUpon().appendQueryParameter("callback", "json").appendQueryParameter("maxtime", time).appendQueryParameter("timestamp", timestamp).build();
        // The signed text is salt, then maxtime, then timestamp, with no separators. For time
        // "100" and timestamp T it is "gmx100" followed by T.
        String sign = md5("gmx" + time + timestamp);
        HttpUtils2.get(uri.toString(), sign, callback);
    }

    /**
     * 获取财经日历
     */
    public static void getCalendar(String time, HttpCallBack<String> callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        Uri uri = Uri.parse(ConfigUtil.instance().getHttpUrl("newsCalendarURL"));
        // The caller's time string is sent under the name date.
        uri = uri.buildUpon().appendQueryParameter("callback", "json").appendQueryParameter("date", time).appendQueryParameter("timestamp", timestamp).build();
        // The signature covers the date value and the timestamp, in the same salt-value-timestamp
        // order as getNewsFast.
        String sign = md5("gmx" + time + timestamp);
        HttpUtils2.get(uri.toString(), sign, callback);
    }

    /**
     * 获取重要新闻
     */
    public static void getFocusNews(String type, int page, HttpCallBack<String> callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        Uri uri = Uri.parse(ConfigUtil.instance().getHttpUrl("newsImportURL"));
        // type, page and pageSize are all sent, but only type enters the signature below.
        uri = uri.buildUpon().appendQueryParameter("callback", "json").appendQueryParameter("type", type).appendQueryParameter("page", String.valueOf(page)).appendQueryParameter("pageSize", pageSize).appendQueryParameter("timestamp", timestamp).build();
        // The signed text is salt, type, timestamp. For type "1" it is "gmx1" followed by the
        // timestamp.
        String sign = md5("gmx" + type + timestamp);
        HttpUtils2.get(uri.toString(), sign, callback);
    }

    /**
     * 推荐新闻详情
     */
    public static void getNewsDetails(String id, HttpCallBack<String> callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        Uri uri = Uri.parse(ConfigUtil.instance().getHttpUrl("newsRecmmtDetailBotURL"));
        // The item id is sent as the id query value next to the callback and timestamp parameters.
        uri = uri.buildUpon().appendQueryParameter("callback", "json").appendQueryParameter("id", id).appendQueryParameter("timestamp", timestamp).build();
        // The signature covers the id, so a different id with the same timestamp gives a different
        // sign.
        String sign = md5("gmx" + id + timestamp);
        HttpUtils2.get(uri.toString(), sign, callback);
    }

    /**
     * 获取资讯列表
     */
    public static void getCmsNewsList(String contenttype, int page, HttpCallBack<String> callback) {
        // Unsigned. contenttype goes out as categoryId, ordering is fixed to desc, and no page
        // size is sent with this query.
        Uri uri = Uri.parse(ConfigUtil.instance().getHttpUrl("newsRecmmtHotURL")).buildUpon().appendQueryParameter("categoryId", contenttype).appendQueryParameter("orderType", "desc").appendQueryParameter("pageIndex", String.valueOf(page)).build();
        HttpUtils2.get(uri.toString(), callback);
    }

    /**
     * 获取市场行情的资讯新闻
     */
    public static void getNewsByPid(String pid, HttpCallBack<String> callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        Uri uri = Uri.parse(ConfigUtil.instance().getHttpUrl("relateNewsURL"));
        // Only the first page is requested: the page number is fixed at "1" and the size comes
        // from pageSize.
        uri = uri.buildUpon().appendQueryParameter("callback", "json").appendQueryParameter("productId", pid).appendQueryParameter("page", "1").appendQueryParameter("pageSize", pageSize).appendQueryParameter("timestamp", timestamp).build();
        // The signature covers the product id, which is sent here as productId.
        String sign = md5("gmx" + pid + timestamp);
        HttpUtils2.get(uri.toString(), sign, callback);
    }

    /**
     * 获取数据中心数据
     */
    public static void getDataCenter(String pid, HttpCallBack<String> callback) {
        // Unsigned. The pid is sent as symbol, with a fixed flavor of CF.
        Uri uri = Uri.parse(ConfigUtil.instance().getHttpUrl("datCenterURL")).buildUpon().appendQueryParameter("symbol", pid).appendQueryParameter("flavor", "CF").build();
        HttpUtils2.get(uri.toString(), callback);
    }

    /**
     * 获取讯息详情
     */
    public static void getInterDetails(String newsId, HttpCallBack<String> callback) {
        // The news id is spliced in by plain text replacement of the #newsId# marker instead of
        // through Uri.Builder, and a null newsId makes String.replace throw. The two-argument get
        // is used, so no sign is sent.
        String url = "http://cms.iyuba.cn/cmsApi/getText.jsp?format=json&NewsId=#newsId#&uid=0&appid=YOUR_APP_ID"
                .replace("#newsId#", newsId);
        HttpUtils2.get(url, callback);
    }

    /**
     * MD5，返回小写十六进制字符串，空输入或异常时返回空串
     */
    public static String md5(String api) {
        // TextUtils.isEmpty also treats null as empty, so null input returns "" rather than
        // throwing.
        if (TextUtils.isEmpty(api)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // String.getBytes() uses the platform default charset, which decides the bytes hashed
            // for non-ASCII text. The digest is 16 bytes long.
            byte[] result = digest.digest(api.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // 与运算
                int number = b & 0xff;
                // Converts the masked value to hex. Masking keeps negative bytes from
                // sign-extending: byte -5 becomes 251 and gives "fb", not "fffffffb".
                String hex = Integer.toHexString(number);
                // Values below 16 give a single hex digit, so a zero is put in front: 10 gives
                // "a", written as "0a". Each byte therefore adds exactly two characters, and the
                // result is 32 characters long.
                if (hex.length() == 1) {
                    sb.append("0").append(hex);
                } else {
                    sb.append(hex);
                }
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            // In this case the empty string is returned, and the signed news methods then send it
            // as their sign.
            e.printStackTrace();
            return "";
        }
    }

    //账户，充值，提现
    //APK鉴权登录接口
    public static void rgsLogin(HttpCallBack<String> callback) {
        // The stored token is cleared before the login URL is built because uponParams reads
        // rgs_token from GTConfig. The login request therefore carries an empty token, and the
        // stored token stays empty unless a reply with a token arrives.
        GTConfig.instance().saveStringValue("rgs_token", "");//重置token
        // This id is only logged; the body reads getUUIDConfig again further down.
        String id = ConfigUtil.instance().getUUIDConfig();
        Log.i("debug test", "id:" + id);
        RgsReq body = new RgsReq();
        // Login name and password come from the GTConfig instance fields, so they must be filled
        // before this method runs.
        body.setLogin_name(GTConfig.instance().mCurName);
        body.setPassword(GTConfig.instance().mUserPwd);
        body.setCaptcha("8");//默认值
        body.setDevice_code(ConfigUtil.instance().getUUIDConfig());
        body.setDevice_type("android");
        // A fresh id for each login attempt, so replies to an earlier attempt cannot close this
        // one.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        // An empty bestBackupDomain means no front URL has been chosen yet, so the login goes to
        // every front URL. Otherwise it goes only to the chosen domain.
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // Each front URL receives the same body. The loop variable is effectively final
                // per iteration, so each callback remembers the URL it was sent to.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/user/applogin"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Any onSuccess claims the domain, even one with a non-JSON body. The
                        // emptiness test is repeated inside the callback, so only the first
                        // success sets bestBackupDomain and posts REPLY_BESTBACKUP_READY on RxBus.
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                            RxBus.getInstance().post("REPLY_BESTBACKUP_READY", true);
                        }
                        // Replies after the first accepted one, and bodies that are not JSON, stop
                        // here and never reach the caller.
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositExchangeRate------数据丢弃---");
                            return;
                        }
                        // The id is closed before parsing, so a second reply is dropped even when
                        // this one fails to parse or carries no token.
                        apiResult.put(traceId, false);
                        try {
                            RgsResp responseData = JsonUtils.fromJson(data, RgsResp.class);
                            // Only a non-empty token counts as success. It is stored in GTConfig
                            // for later uponParams calls and in AccountManager.mToken, and then
                            // handed to the caller.
                            if (!TextUtils.isEmpty(responseData.getToken())) {
                                GTConfig.instance().saveStringValue("rgs_token", responseData.getToken());
                                AccountManager.getInstance().mToken = responseData.getToken();
                                callback.onSuccess(responseData.getToken());
                            } else {
                                // A reply without a token is reported with code "0" and the
                                // rgslogin_fail text.
                                callback.onFailure("0", AppMain.getAppString(R.string.rgslogin_fail));
                            }
                        } catch (JsonErrorException e) {
                            // A parse error also ends the login as a failure. Because the id is
                            // already closed, later replies are still dropped.
                            e.printStackTrace();
                            callback.onFailure("0", AppMain.getAppString(R.string.rgslogin_fail));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {
                        // A failure from a front URL is passed on at once with the server's error
                        // message and the rgslogin_fail text; apiResult is not consulted.
                        callback.onFailure(errorMsg, AppMain.getAppString(R.string.rgslogin_fail));
                    }
                });
            }
        } else {
            // A domain is already chosen, so the ready event is posted right away, before the
            // login reply comes back.
            RxBus.getInstance().post("REPLY_BESTBACKUP_READY", true);
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/user/applogin"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // Only one request is sent on this path, so this check mainly drops a non-JSON
                    // body.
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositExchangeRate------数据丢弃---");
                        return;
                    }
                    apiResult.put(traceId, false);
                    try {
                        RgsResp responseData = JsonUtils.fromJson(data, RgsResp.class);
                        if (!TextUtils.isEmpty(responseData.getToken())) {
                            GTConfig.instance().saveStringValue("rgs_token", responseData.getToken());
                            AccountManager.getInstance().mToken = responseData.getToken();
                            callback.onSuccess(responseData.getToken());
                        } else {
                            callback.onFailure("0", AppMain.getAppString(R.string.rgslogin_fail));
                        }
                    } catch (JsonErrorException e) {
                        e.printStackTrace();
                        callback.onFailure("0", AppMain.getAppString(R.string.rgslogin_fail));
                    }
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // The caller hears of the failure first; the domain list is probed again
                    // afterwards.
                    callback.onFailure(errorMsg, AppMain.getAppString(R.string.rgslogin_fail));
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    /**
     * Picks a new bestBackupDomain from the configured backup list by posting a probe to each
     * entry and keeping the first one that answers. Until one answers the domain stays empty, so
     * account calls made in the meantime go to the front URLs again.
     */
    private static void getNewBestBackup() {
        // ConfigUtil supplies the backup domains as one comma-separated string.
        String list = ConfigUtil.instance().getBackupDomainList();
        // split keeps a string without commas whole, so a single entry still gives one probe, and
        // "a,b" gives two.
        String[] urls = list.split(",");
        // split returns at least one element for any non-null string, so this test passes whenever
        // a list string exists.
        if (urls.length > 0) {
            // The domain is cleared before the probes go out, so the first successful probe can
            // claim it and calls made meanwhile use the fan-out path.
            AppMain.getApp().bestBackupDomain = "";
            for (String backup : urls) {
                Log.i("debug test", "backup:" + backup);
                // Each probe goes to the mis_info config path with the usual uponParams query. The
                // template host text is then replaced by the backup entry, and an empty Object is
                // sent as the body.
                HttpUtils2.post(uponParams("https://api.broker.example/fos/pc/config/mis_info").replace("broker.example", backup), new Object(), new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Only the first probe to succeed is kept. Later successes see a non-empty
                        // domain and do nothing.
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            Log.i("debug test", "best backup:" + backup);
                            // The stored base gets an https scheme and an api. subdomain in front
                            // of the backup entry. Later calls append their endpoint paths to this
                            // base.
                            AppMain.getApp().bestBackupDomain = "https://api." + backup;
                            // AccountManager.prepareForDeposit runs once, right after a new domain
                            // has been set.
                            AccountManager.getInstance().prepareForDeposit();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {
                        // A failed probe is only logged. If every probe fails, the domain stays
                        // empty until a later fan-out success sets it.
                        Log.i("debug test:", " 域名無效");
                    }
                });
            }
        }
    }

    //获取汇率列表
    public static void depositExchangeRate(HttpCallBack<String> callback) {
        // Trace id for this call, registered as open before any request goes out so callbacks can
        // always read it.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        DepositExchangeRateReq body = new DepositExchangeRateReq();
        // Every request from this method carries the same fixed channel code.
        body.setChannel_code("chinaway_onestop");
        // Counts the front URLs still outstanding; each failure decrements it, so with three URLs
        // it takes three failures to reach 0. A non-JSON success does not decrement it, so in that
        // case the count never reaches 0.
        final AtomicInteger pending = new AtomicInteger(frontUrlList.size());
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            if (frontUrlList.isEmpty()) {
                // No return follows this call. Execution goes on to a loop that sends nothing for
                // an empty list.
                callback.onFailure("0", "");
            }
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/deposit_exchange_rate"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The domain is claimed before the JSON check, so even a non-JSON reply
                        // fixes the route for later calls.
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositExchangeRate------数据丢弃---");
                            return;
                        }
                        // Recorded only for a reply that passed both checks.
                        lastBestFrontUrl = frontUrl;
                        // The id is closed before the callback runs, so the caller already sees
                        // this call as finished, and any reply or failure still on its way is
                        // dropped.
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    // A fan-out failure is reported only when every front URL has failed and no
                    // reply has been delivered. An empty list is reported before sending.
                    @Override
                    public void onFailure(String errorMsg, String exception) {
                        // With two URLs: the first failure leaves 1 and reports nothing. The
                        // second leaves 0 and, if the id is still open, closes it and reports the
                        // second error. If a reply was accepted in between, the id is already
                        // closed and nothing is reported.
                        if (pending.decrementAndGet() == 0 && apiResult.get(traceId)) {
                            apiResult.put(traceId, false);
                            callback.onFailure(errorMsg, exception);
                        }
                    }
                });
            }
        } else {
            // A domain is chosen, so one request goes there and the pending counter plays no part.
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/deposit_exchange_rate"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositExchangeRate------数据丢弃---");
                        return;
                    }
                    // Unlike the fan-out branch, this branch leaves lastBestFrontUrl unchanged.
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // The caller is told of the failure, and a re-probe is started.
                    callback.onFailure(errorMsg, exception);
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //获取可充值银行卡列表
    public static void depositCardInfo(HttpCallBack<String> callback) {
        // Lists the cards that can be used for deposit. The body is an empty Object, so the
        // uponParams query, with its token, carries all request data.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // Each front URL gets its own HttpUtils2.post, and the first one to succeed claims
                // bestBackupDomain.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/deposit_card_info"), new Object(), new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        // Non-JSON bodies and replies after the first accepted one are dropped,
                        // with a debug log.
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCardInfo------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    // Failures from single front URLs are ignored here; only an accepted reply
                    // reaches the callback.
                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            // A domain is already chosen: one request, no fan-out.
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/deposit_card_info"), new Object(), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCardInfo------数据丢弃---");
                        return;
                    }
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // On this path a failure starts the re-probe only. Unlike in
                    // depositExchangeRate, the callback receives no onFailure.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //获取可充值渠道列表
    public static void depositGatewayInfo(HttpCallBack<String> callback) {
        // Fetches the deposit gateway list with an empty body. Route choice and reply filtering
        // are the same as in depositCardInfo.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/deposit_gateway_info"), new Object(), new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            // If two front URLs answer, the first callback to run sets the domain.
                            // The second finds it non-empty and leaves it as it is.
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositGatewayInfo------数据丢弃---");
                            return;
                        }
                        // Set only after the reply passes both checks, so lastBestFrontUrl names a
                        // URL whose JSON reached a caller.
                        lastBestFrontUrl = frontUrl;
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            // Later calls reuse bestBackupDomain directly, adding the endpoint path and then the
            // uponParams query.
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/deposit_gateway_info"), new Object(), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositGatewayInfo------数据丢弃---");
                        return;
                    }
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // getNewBestBackup empties the domain at once, so the next call fans out again
                    // until a probe or a front URL answers.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //获取字典信息
    public static void depositDictInfo(String key, HttpCallBack<String> callback) {
        // Dictionary lookup by key. The body gets the caller's key and a fixed ZH_CN language,
        // whatever language uponParams puts in the query.
        DictInfoReq body = new DictInfoReq();
        body.setKey(key);
        body.setLanguage("ZH_CN");
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // Posts to the dict_info path. The dictInfo methods further down use the same path
                // but take a body the caller has already built.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositGatewayInfo------数据丢弃---");
                            return;
                        }
                        // The front URL that answered first is remembered only after its reply
                        // passed the JSON check.
                        lastBestFrontUrl = frontUrl;
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            // One request to the chosen domain, carrying the same key and language body.
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositGatewayInfo------数据丢弃---");
                        return;
                    }
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //获取充值渠道信息 deposit_channel_info
    public static void depositChannelInfo(String typeCode, HttpCallBack<String> callback) {
        // The body is a Gson JsonObject holding a single bank_code property taken from typeCode.
        JsonObject body = new JsonObject();
        body.addProperty("bank_code", typeCode);
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // The same JsonObject is handed to every front URL's post.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/deposit_channel_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositChannelInfo------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        // Debug log of the accepted front URL.
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                        // This log runs after the callback returns, so it comes after whatever the
                        // caller did with the data.
                        Logger.d("----depositChannelInfo------数据有效---");
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/deposit_channel_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositChannelInfo------数据丢弃---");
                        return;
                    }
                    // On this path lastBestFrontUrl is logged but not updated, so it can name a
                    // URL other than bestBackupDomain.
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                    Logger.d("----depositChannelInfo------数据有效---");
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //充值检测
    public static void depositCheck(DepositReq body, HttpCallBack<String> callback) {
        // Pre-deposit check using the caller's DepositReq. The deposit method further down posts
        // the same request type to the deposit path.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // Unlike deposit, this check is sent to every front URL, so each of them may
                // receive it.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/deposit_check"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        // Only the accepted front URL is recorded; ignored replies leave the
                        // previous value in place.
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            // With a domain chosen, the check is posted once, to that domain.
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/deposit_check"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // A failed check changes only the routing for later calls; the callback gets
                    // no onFailure.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //银行卡支付新增银行卡
    public static void bindCard(BindCardReq body, HttpCallBack<String> callback) {
        // Adds a deposit card. The trace id still guards the callback, even though at most one
        // request is sent on either path.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // With no chosen domain, the card-binding body is sent only to the first front
                // URL, so it runs at most once.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/new_deposit_card"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // If the first front URL succeeds, its address becomes bestBackupDomain
                        // for later calls.
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
                break;
            }
        } else {
            // With a domain chosen, the single request goes there.
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/new_deposit_card"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // A failed card binding re-probes the domains. The callback is not called, and
                    // the request is not sent again here.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }


    //获取银行卡提现列表
    public static void withdrawCard(HttpCallBack<String> callback) {
        // Fetches the withdrawal card proposal with an empty body.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // Each front URL gets the same path and query; only the host part differs.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/withdraw_card_proposal"), new Object(), new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        // The raw JSON text is handed over; the caller does the parsing.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/withdraw_card_proposal"), new Object(), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // A failure clears the chosen domain through getNewBestBackup and starts new
                    // probes.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //移除银行卡
    public static void removeBankCard(RemoveCardReq body, HttpCallBack<String> callback) {
        // Removes a deposit card described by RemoveCardReq. Unlike bindCard, this loop has no
        // break, so every front URL receives the request when no domain is chosen.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // The request body is the caller's RemoveCardReq, unchanged.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/remove_deposit_bank_card"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        // The caller gets the first JSON reply; replies from the other front URLs
                        // are dropped by the check above.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/remove_deposit_bank_card"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // Failure here re-probes the backup domains; the removal is not sent again.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }


    //查询省
    public static void provinceInfo(ProvinceCityReq body, HttpCallBack<String> callback) {
        // Province lookup. cityInfo takes the same ProvinceCityReq type but posts to the city_info
        // path.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // Sent to every front URL while no domain is chosen.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/config/province_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            // One request to the chosen domain, same body and path.
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/config/province_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    /**
     * 根据渠道和银行获取提现时间
     */
    public static void withdrawTimeInfo(WithdrawTimeReq body, HttpCallBack<String> callback) {
        // Posts WithdrawTimeReq to withdraw_time_info under the config path group, not the pay
        // group.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/config/withdraw_time_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        // Replies that fail JsonUtil.isJsonData never reach the caller, on either
                        // path.
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            // The chosen-domain path sends the same body once.
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/config/withdraw_time_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //查询城市
    public static void cityInfo(ProvinceCityReq body, HttpCallBack<String> callback) {
        // City lookup with ProvinceCityReq, posted to city_info. Routing and reply filtering match
        // provinceInfo.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // uponParams runs again for each front URL, so each request reads the token stored
                // at the moment its URL is built.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/config/city_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/config/city_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // Failure on the chosen domain starts getNewBestBackup, which empties
                    // bestBackupDomain at once, so a cityInfo call made right after uses the
                    // fan-out path.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //获取银行信息
    public static void customerAccountInfo(HttpCallBack<String> callback) {
        // Bank information for the customer, from the user path group, sent with an empty body.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/user/customer_account_info"), new Object(), new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Checks the shared domain again at reply time, because an earlier
                        // callback of this or another call may already have set it.
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            // Once a domain exists, this endpoint is called on it directly.
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/user/customer_account_info"), new Object(), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // The failed request is not retried; only the domain choice is reset.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //查询账户信息
    public static void accountInfo(HttpCallBack<String> callback) {
        // Account information with an empty body. The reply goes to the caller as the raw JSON
        // string.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/user/account_info"), new Object(), new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        // apiResult.get is unboxed here; the put at the start of the method makes
                        // sure the key exists.
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/user/account_info"), new Object(), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    // The id is closed before onSuccess, so a late duplicate cannot be delivered a
                    // second time while the caller's code runs.
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //查询汇率
    public static void exchangeRate(HttpCallBack<String> callback) {
        // Exchange rates from the config path group. Unlike depositExchangeRate, it sends an empty
        // body and does not count failures.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/config/exchange_rate"), new Object(), new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The first onSuccess from any front URL fixes the route for every later
                        // account call, not just for this method.
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/config/exchange_rate"), new Object(), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // A failure here affects the routing of every other account method too, since
                    // bestBackupDomain is shared.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //获取提现手续费
    public static void withdrawFee(WithdrawFeeReq body, HttpCallBack<String> callback) {
        // Fee lookup for a withdrawal described by WithdrawFeeReq. It fans out like the other
        // queries.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // The fee request body goes to the pay path group on each front URL.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/withdraw_fee"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/withdraw_fee"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // Re-probing replaces bestBackupDomain only once a backup answers; until then
                    // it is empty.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //提现前确认
    public static void withdrawCheck(WithdrawCheckReq body, HttpCallBack<String> callback) {
        // Pre-withdrawal check. Unlike withdraw itself, it is sent to every front URL when no
        // domain is chosen.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/withdraw_check"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        // The first accepted check result reaches the caller; later ones are
                        // dropped.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/withdraw_check"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // The callback gets no onFailure here; the re-probe only prepares later calls.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //提现
    public static void withdraw(WithdrawReq body, HttpCallBack<String> callback) {
        // Submits a withdrawal. The trace id still filters replies even though at most one request
        // is sent.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // With no chosen domain, the withdrawal body is posted only to the first front
                // URL, so no server receives it twice.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/withdraw"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        // Records the first front URL as the accepted one when its reply passes.
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
                break;
            }
        } else {
            // With a domain chosen, the withdrawal goes only there.
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/withdraw"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // A failed withdrawal is not resent. The re-probe affects only later calls,
                    // and the callback gets no failure.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //添加提现银行卡
    public static void newWithdrawCard(NewWithdrawCardReq body, HttpCallBack<String> callback) {
        // Adds a withdrawal card from NewWithdrawCardReq. This loop has no break, so every front
        // URL receives the body when no domain is chosen.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/new_withdraw_card"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        // Replies from all but the first accepted front URL stop here.
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/new_withdraw_card"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // Failure on the chosen domain starts probing the backup list again.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //成交查询
    public static void tradeQuery(TradeQueryReq body, HttpCallBack<String> callback) {
        // Trade record query under the report path group, filtered by the caller's TradeQueryReq.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/report/trade_query"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        // The response text goes to the caller unparsed.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/report/trade_query"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // The query is not repeated after the re-probe; the caller must call again.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //盈亏查询
    public static void profitLossQuery(ProfitLossReq body, HttpCallBack<String> callback) {
        // Profit and loss report query with the same routing as tradeQuery; only the path and the
        // body type differ.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/report/profit_loss_query"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/report/profit_loss_query"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //委托记录查询
    public static void entrustQuery(EntrustQueryReq body, HttpCallBack<String> callback) {
        // Order record query on the report path group, using EntrustQueryReq.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/report/entrust_query"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/report/entrust_query"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //信用查询
    public static void creditQuery(CreditQueryReq body, HttpCallBack<String> callback) {
        // Credit report query, using CreditQueryReq.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/report/credit_query"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/report/credit_query"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //成交委托买卖方向
    public static void dictInfoDirection(DictInfoReq body, HttpCallBack<String> callback) {
        // Dictionary lookup for trade direction. The caller builds the DictInfoReq, so key and
        // language come from it, unlike depositDictInfo, which fixes ZH_CN.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //委托记录开平类型
    public static void dictInfoTradeOrderType(DictInfoReq body, HttpCallBack<String> callback) {
        // Same dict_info request as dictInfoDirection; only the caller's body tells the two apart.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //报表类型
    public static void dictInfoTradeReportType(DictInfoReq body, HttpCallBack<String> callback) {
        // Another dict_info lookup; what it returns depends only on the key the caller puts in the
        // body.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //委托记录状态
    public static void dictInfoEntrustRecordOrderStatus(DictInfoReq body, HttpCallBack<String> callback) {
        // dict_info lookup for order record status, routed like the other dictionary calls.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //FO报表类型
    public static void dictInfoFoReportType(DictInfoReq body, HttpCallBack<String> callback) {
        // dict_info lookup for the other report type list, again driven only by the caller's body.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/config/dict_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //获取报表产品信息
    public static void reportProductsInfo(ReportProductsInfoReq body, HttpCallBack<String> callback) {
        // Product list for reports, posted to the config path group with ReportProductsInfoReq.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/config/report_products_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/config/report_products_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //提交补充身份信息
    public static void fillInfo(FillInfoReq body, HttpCallBack<String> callback) {
        // Sends extra identity data from FillInfoReq to update_identity_info. With no domain
        // chosen, every front URL receives it.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/user/update_identity_info"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/user/update_identity_info"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //真实姓名认证
    public static void realNameAuth(RealNameAuthReq body, HttpCallBack<String> callback) {
        // Real-name check from RealNameAuthReq. It fans out like the queries; there is no break in
        // this loop.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/user/real_name_auth"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/user/real_name_auth"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //充值
    public static void deposit(DepositReq body, HttpCallBack<String> callback) {
        // Places a deposit from DepositReq, the same type depositCheck sends first.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // With no chosen domain, the deposit body is posted only to the first front URL,
                // so only one order is created.
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/pay/deposit"), body, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Even when the only request succeeds, its front URL is kept as
                        // bestBackupDomain for later calls.
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
                break;
            }
        } else {
            // With a domain chosen, the deposit is posted once, to that domain.
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/pay/deposit"), body, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    // A failed deposit is not resent. The callback receives no onFailure, and only
                    // the domain is re-probed.
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //获取客户文件信息
    public static void customerFileInfo( HttpCallBack<String> callback) {
        // Customer file information, sent with an empty body to the user path group.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.post(uponParams(frontUrl + "/fos/m/user/customer_file_info"), new Object(), new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.post(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/user/customer_file_info"), new Object(), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //上传两个文件
    public static void uploadFiles(File image1,File image2, HttpCallBack<String> callback) {
        // Uploads two image files through HttpUtils2.postFiles. With no domain chosen, both files
        // are posted to every front URL.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                // The same two File objects go to every front URL's upload.
                HttpUtils2.postFiles(uponParams(frontUrl + "/fos/m/user/file"), image1, image2,new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.postFiles(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/user/file"), image1, image2,new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }


    //上传单个文件
    public static void uploadFiles(File image1, HttpCallBack<String> callback) {
        // Single-file form. Routing, endpoint and reply filtering are the same as in the two-file
        // overload.
        final String traceId = UUID.randomUUID().toString();
        apiResult.put(traceId, true);
        ArrayList<String> frontUrlList = ConfigUtil.instance().getFrontUrlList();
        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            for (String frontUrl : frontUrlList) {
                HttpUtils2.postFiles(uponParams(frontUrl + "/fos/m/user/file"), image1,new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
                            AppMain.getApp().bestBackupDomain = frontUrl;
                        }
                        if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                            Logger.d("----depositCheck------数据丢弃---");
                            return;
                        }
                        lastBestFrontUrl = frontUrl;
                        Logger.d("----当前最佳---" + lastBestFrontUrl);
                        apiResult.put(traceId, false);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorMsg, String exception) {

                    }
                });
            }
        } else {
            HttpUtils2.postFiles(uponParams(AppMain.getApp().bestBackupDomain + "/fos/m/user/file"), image1,new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!apiResult.get(traceId) || !JsonUtil.isJsonData(data)) {
                        Logger.d("----depositCheck------数据丢弃---");
                        return;
                    }
                    Logger.d("----当前最佳---" + lastBestFrontUrl);
                    apiResult.put(traceId, false);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String errorMsg, String exception) {
                    getNewBestBackup(); //重新測試域名
                }
            });
        }
    }

    //支付请求
    public static void payment(String url, String encryptedText, String merchantId, String signedText, HttpCallBack<String> callback) {
        // Sends a payment to a full URL given by the caller, with no uponParams query, trace id or
        // domain choice. Replies and failures go straight to the callback.
        HashMap<String, String> headParams = new HashMap<>();
        // The three values go into one map under fixed keys. The map is passed to HttpUtils2.post
        // in the slot the other methods use for their body.
        headParams.put("encryptedText", encryptedText);
        headParams.put("merchantId", merchantId);
        headParams.put("signedText", signedText);
        HttpUtils2.post(url, headParams, callback);
    }

    /**
     * Adds the fixed device, company, type, platform and businessType values, the current language
     * and the stored rgs_token as query parameters. The token is read at call time, so a URL built
     * before rgsLogin stores a token carries an empty one.
     */
    public static String uponParams(String url) {
        Uri uri = Uri.parse(url);
        // buildUpon keeps any query already in url, and appendQueryParameter encodes each value it
        // adds.
        uri = uri.buildUpon().appendQueryParameter("device", "android")
                .appendQueryParameter("lang", GTConfig.instance().getLanguage())
                .appendQueryParameter("company", "71")
                .appendQueryParameter("type", "real")
                .appendQueryParameter("platform", "gts2")
                .appendQueryParameter("token", GTConfig.instance().getStringValue("rgs_token"))
                .appendQueryParameter("businessType", "cx").build();
        return uri.toString();
    }

    /**
     * Builds the same query as the one-argument form, but takes the token from the caller instead
     * of from GTConfig.
     */
    public static String uponParams(String url, String token) {
        Uri uri = Uri.parse(url);
        uri = uri.buildUpon().appendQueryParameter("device", "android")
                .appendQueryParameter("lang", GTConfig.instance().getLanguage())
                .appendQueryParameter("company", "71")
                .appendQueryParameter("type", "real")
                .appendQueryParameter("platform", "gts2")
                .appendQueryParameter("token", token)
                .appendQueryParameter("businessType", "cx").build();
        return uri.toString();
    }

}
