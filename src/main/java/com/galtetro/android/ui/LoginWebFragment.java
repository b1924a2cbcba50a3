/*
 * Loads a single sign-on web page whose address is fetched from the terminal for the chosen menu
 * key. onCreate turns the key into a request type. loadView takes a new sequence number and sends
 * one of three requests: report SSO URL, HTTP token or SSO URL. Replies arrive on RxBus as the
 * token reply or as event "20002", and both go to loadUrlView. loadUrlView loads the page only
 * when the reply code is 0 and the reply's sequence equals mSeq. Otherwise it shows the
 * account-locked view or the error view.
 */
package com.galtetro.android.ui;

import android.os.Bundle;
import android.view.View;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.utils.ColorThemeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.StringUtils;
import www.com.library.util.UrlEncode;

public class LoginWebFragment extends WebFragment {

    /**
     * Request type that loadView branches on: 1 asks for the report SSO URL, 15 asks for an HTTP
     * token, and any other value asks getSSOURL.
     */
    private int mRgsType = 1;
    /**
     * Sequence of the latest request; loadUrlView drops successful replies tagged with any other
     * sequence.
     */
    private int mSeq = 0;
    /**
     * Address template taken from url on the first token reply, before loadUrlView overwrites url,
     * so later replies can still find the token placeholders.
     */
    private String mTokenUrl;

    public static LoginWebFragment newInstance() {

        LoginWebFragment fragment = new LoginWebFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.e("LoginWebFragment key = "+key);
        // key is dereferenced here, so a null key throws. REPORT_TAG gives 1, the same as the
        // default. Both the activity and bank-card tags give 8, and any key not listed gives 15.
        if (key.equals(ConfigType.DEPOSIT_TAG)) {
            mRgsType = 2;
        } else if (key.equals(ConfigType.DRAW_TAG)) {
            mRgsType = 3;
        } else if (key.equals(ConfigType.REPORT_TAG)) {
            mRgsType = 1;
        } else if (key.equals(ConfigType.MY_INFO_TAG)) {
            mRgsType = 4;
        } else if (key.equals(ConfigType.MY_BANK_INFO_TAG)) {
            mRgsType = 5;
        } else if (key.equals(ConfigType.MY_UPLOAD_INFO_TAG)) {
            mRgsType = 6;
        } else if (key.equals(ConfigType.MY_DEPOSIT_FILE_TAG)) {
            mRgsType = 7;
        } else if (key.equals(ConfigType.MY_ACTIVITY_TAG)) {
            mRgsType = 8;
        } else if (key.equals(ConfigType.BANK_CARD_TAG)) {
            mRgsType = 8;
        } else {
            mRgsType = 15;//不走单点登录
        }
    }

    /**
     * Both subscriptions deliver on the main thread because loadUrlView changes views and loads
     * the WebView.
     */
    @Override
    public void registerRxBus() {
        //登录业苏验证后再刷新网页
        bindSubscription(RxBus.getInstance().register("REPLY_TYPE_GET_TOKEN", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (bundle != null) {
                            if (mTokenUrl == null) {
                                mTokenUrl = url;
                            }
                            String tokenUrl = mTokenUrl;
                            // A null token leaves the template unchanged. Otherwise every
                            // occurrence of either placeholder becomes the token, and the result
                            // goes back into strObject for loadUrlView. The same bundle supplies
                            // iValue and iNotification for its checks.
                            String token = bundle.getString("strObject");
                            if (token != null) {
                                if (tokenUrl.contains(ConfigType.REPLACE_LOGIN_TOKEN_TAG)) {
                                    tokenUrl = tokenUrl.replace(ConfigType.REPLACE_LOGIN_TOKEN_TAG, token);
                                }
                                if (tokenUrl.contains(ConfigType.REPLACE_HTML_LOGIN_TOKEN_TAG)) {
                                    tokenUrl = tokenUrl.replace(ConfigType.REPLACE_HTML_LOGIN_TOKEN_TAG, token);
                                }
                            }
                            bundle.putString("strObject", tokenUrl);
                            loadUrlView(bundle);
                        }
                    }
                }));

        //单点登录网页返回
        bindSubscription(RxBus.getInstance().register("20002", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        // SSO URL replies pass through unchanged; loadUrlView does the code and
                        // sequence checks.
                        if (bundle != null) {
                            loadUrlView(bundle);
                        }
                    }
                }));
    }

    @Override
    public void loadView(String toUrl) {
        //没有网络，直接返回
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }

        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }

        if (mTopProgress != null) {
            mTopProgress.setVisibility(View.VISIBLE);
            mTopProgress.setNormalProgress(5);
        }

        //获取访问地址
        mSeq = GTSDataListener.curSeq++;
        Logger.e("单点登录请求的seq = "+mSeq);

        // mSeq takes the shared counter before it increments. For example, curSeq 7 gives this
        // request 7 and leaves 8 for the next caller.
        if (1 == mRgsType) {
            // Colour order sent with the report request: "greenRed" when the theme's green means
            // rise, otherwise "redGreen".
            String isGreenRise = "redGreen";
            if (ColorThemeUtil.instance().isGreenRise) {
                isGreenRise = "greenRed";
            }

            //远程获取单点登录地址
            AppTerminal.instance().getReportSSOURL(mRgsType, mSeq, isGreenRise, mItem.getString(ConfigType.CONFIG_TYPE_VALUE_TAG));
        } else if (15 == mRgsType) {
            //通过terminal获取登录token
            JSONObject object = new JSONObject();
            try {
                object.put("weblinkId", "ANDROID_DEPOSITE");
                object.put("fromURL", "ANDROID");
                object.put("toURL", toUrl);
                // An account type of 0 adds TokenEmpty = 1 to the token request.
                if (GTConfig.instance().getAccountType() == 0) {
                    object.put("TokenEmpty", 1);
                }

                // The sequence is recorded under "get_token" before the request is sent, so the
                // record is in place before any reply.
                GTSDataListener.instance().addSeqList(""+mSeq, "get_token");
                AppTerminal.instance().NormalReqConfigSvr("GetHttpToken", object.toString(), mSeq);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //远程获取单点登录地址
            AppTerminal.instance().getSSOURL(mRgsType, mSeq);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //网页加载
    public void loadUrlView(Bundle objBundle) {
        // Called by both subscriptions with the terminal's reply bundle.
        int iValue = objBundle.getInt("iValue");
        AppTerminal.instance().writeLog("WebFragment", "loadUrlView iValue = " + iValue);
        // A successful reply needs iValue 0 and the current seq; a success for an older seq is
        // ignored, and any other reply takes the error branch.
        if (iValue == 0 && mSeq == objBundle.getInt("iNotification")) {
            String rgsUrl = objBundle.getString("strObject");
            Logger.e("网页加载 rgsUrl = "+rgsUrl);

            // A missing WebView or an empty address leaves every view and the progress bar
            // unchanged.
            if (mWebView != null && rgsUrl != null && rgsUrl.length() > 0) {
                url = rgsUrl;

                if (mErrorView != null) {
                    mErrorView.setVisibility(View.GONE);
                }
                //初始化访问超时提示
                initTimerTask();
                //显示网页
                if (mWebView != null) {
                    if (url != null && url.length() > 0) {
                        // The service value runs from "service=" to the end of the address and is
                        // decoded and passed through replaceForWeb. Device and session parameters
                        // are appended URL-encoded, starting with "?" when the rewritten value has
                        // no "?" and with "&" otherwise. The original service substring is then
                        // swapped for the rewritten one.
                        if (url.contains("service=")) {
                            int index = url.indexOf("service=");
                            String serviceValue = url.substring(index);
                            String replaceValue = "service="+ ConfigUtil.replaceForWeb(UrlEncode.decode(serviceValue).replace("service=", ""));
                            if (StringUtils.isEmpty(serviceValue) || !replaceValue.contains("?")) {
                                url = url + UrlEncode.encode("?deviceId=" + GTConfig.instance().deviceId + "&AccountSessionID=" + GTConfig.instance().accountSessionID + "&terminal=android&version=111");
                                url = url.replace(serviceValue, replaceValue);
                            } else {
                                url = url + UrlEncode.encode("&deviceId=" + GTConfig.instance().deviceId + "&AccountSessionID=" + GTConfig.instance().accountSessionID + "&terminal=android&version=111");
                                url = url.replace(serviceValue, replaceValue);
                            }
                        } else if (url.contains("?")) {
                            url = url + "&deviceId=" + GTConfig.instance().deviceId + "&AccountSessionID=" + GTConfig.instance().accountSessionID + "&terminal=android&version=111";
                        } else {
                            url = url + "?deviceId=" + GTConfig.instance().deviceId + "&AccountSessionID=" + GTConfig.instance().accountSessionID + "&terminal=android&version=111";
                        }
                    }

                    Logger.e("网页加载 url = "+url);
                    AppTerminal.instance().writeLog("WebFragment", "loadUrlView 网页加载 rgsUrl= " + url);
                    // replaceForWeb runs again on the whole address after it is logged, so tvDebug
                    // and the WebView get the rewritten form.
                    url = ConfigUtil.replaceForWeb(url);
                    tvDebug.setText(url);
                    mWebView.loadUrl(url);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
        } else if (iValue != 0) {
            //账户被锁定
            if (iValue == 1326) {
                // Code 1326 shows only the locked-account view.
                mWebView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mAccountLockingView.setVisibility(View.VISIBLE);
            } else {
                // The toast appears only while the fragment is resumed, not hidden and attached.
                if (isResumed() && !isHidden() && getActivity() != null) {
                    showToastPopWindow(AppMain.getAppString(R.string.error_server_no_response));
                }
                mWebView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }

            // Both error branches finish and hide the progress bar. A success for an old sequence
            // matches neither branch and leaves the bar as it is.
            mTopProgress.setNormalProgress(100);
            mTopProgress.setVisibility(View.GONE);
        }
    }

}
