/*
 * Shows the detail of one message identified by the "mDataId" intent extra. initViewData sets up
 * the WebView and then calls loadData, which on a background thread marks the message read and
 * sends a detail request tagged with a fresh sequence number. The "20007" RxBus reply is accepted
 * only if it carries that number. If the reply has a URL, the page loads in the WebView; otherwise
 * title, time and HTML content are shown in place. pageType, set by the reply, decides whether
 * tapped links open a separate web page activity or load in place. Failures show the error layout,
 * and tapping it repeats the request.
 */
package com.galtetro.android.ui.bulletin;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.presenter.WebPresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.util.CommonUtils;
import www.com.library.util.DoubleConverter;
import www.com.library.util.StringFormatter;
import www.com.library.util.StringUtils;
import www.com.library.view.BtnClickListener;

/**
 * @Description 消息详情
 */
public class BulletinDetailActivity extends BaseActivity {
    /**
     * Package-private so the generated view binder can assign them.
     */
    View mContentLayout;
    TextView mTitleSubView;
    TextView mTitleTimeView;
    View mProgressView;
    View mErrorView;
    WebView mWebView;

    private Thread mThread; //公告详情页签线程
    private String mTitle;
    /**
     * Origin code from the "fromType" extra. Value 14 gives the left button the system bulletin
     * label; any other value gives the back label.
     */
    private int formType = 14;
    private String type;
    private String url;              //消息对应的网址
    private int mDataId;            //单条消息记录ID
    private ConfigSettingDeal mSettingDeal;
    private WebPresenter mWebPresenter;

    private final int NEWS_DETAIL = 1; //消息内容直接展现的详情
    private final int URL_NEWS_DETAIL = 2; //url的消息详情
    /**
     * Chooses the link handling in webViewClient; the reply handler switches it to URL_NEWS_DETAIL
     * when the message is a URL.
     */
    private int pageType = NEWS_DETAIL;
    /**
     * Replies whose iNotification differs from this value are ignored.
     */
    private int mSeq = 0;       //发送的消息请求序号

    /**
     * The "title" extra is read but then replaced by the fixed detail string, so the title bar
     * always shows that string.
     */
    protected void initLayoutView() {
        mTitle = getIntent().getStringExtra("title");
        mDataId = getIntent().getIntExtra("mDataId", 0);
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        Logger.e("消息详情界面接收到的数据：" + mDataId + ", " + type);
        formType = getIntent().getIntExtra("fromType", 14);
        mTitle = AppMain.getAppString(R.string.system_notice_detail);
        mTitleBar.setAppTitle(mTitle);
        if (formType == 14) {
            mTitleBar.setLeftResource(R.string.system_bulletin);
        } else {
            mTitleBar.setLeftResource(R.string.btn_back);
        }
        // The left button first steps back through the WebView history and finishes the activity
        // only when there is none.
        mTitleBar.setBtnClickListener(new BtnClickListener() {
            public void onBtnClick(int id) {
                if(id == R.id.title_left_btn) {
                    if(mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        goBack();
                    }
                }
            }
        });
    }

    /**
     * The progress view stays up and the content stays hidden until a reply arrives.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViewData() {
        mWebPresenter = new WebPresenter();
        mSettingDeal = new ConfigSettingDeal();
        mProgressView.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);

        mWebView.getSettings().setJavaScriptEnabled(true);  //支持javascript
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Colour 0 is fully transparent, so the layout behind shows through.
        mWebView.setBackgroundColor(0);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Together with LoadWithOverviewMode, pages follow their viewport meta tag and are zoomed
        // out to fit the screen width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new ReWebChomeClient());
        mWebView.setWebViewClient(new webViewClient());

        // The request is sent only after both WebView clients are set, so a fast URL reply loads
        // into a configured view.
        loadData();
    }

    /**
     * Each call starts a new thread, so a retry through errorClick sends a second request with a
     * new sequence number.
     */
    private void loadData() {
        // 在子线程中发送详情请求
        mThread = new Thread(new Runnable() {
            public void run() {
                // An empty or missing "language" extra falls back to the configured app language.
                Logger.e("bulletindetail线程id = " + android.os.Process.myTid());
                String strLanguage = getIntent().getStringExtra("language");
                if (strLanguage == null || strLanguage.isEmpty()) {
                    strLanguage = GTConfig.instance().getLanguage(); //获取语言设置类型
                }
                Logger.e("language = " + strLanguage);
                AppTerminal.instance().setNewsMarkRead(2, "0", mDataId); //设置当前发送id为已读
                // The shared counter is read and then incremented. If curSeq is 7, this request
                // uses 7 and the next one gets 8.
                mSeq = GTSDataListener.curSeq++;
                AppTerminal.instance().getBulletinDetail(mDataId, strLanguage, mSeq); //获取消息详情
            }
        });
        mThread.start();
    }

    /**
     * 加载WebView的方法
     */
    public class ReWebChomeClient extends WebChromeClient {
        // 监听网页标题变动
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The left label switches to back once there is WebView history or when the screen was
            // not opened with origin 14.
            super.onReceivedTitle(view, title);
            Log.d("ANDROID_LAB", "TITLE=" + title);
            if (view.canGoBack() || formType != 14) {
                mTitleBar.setLeftResource(R.string.btn_back);
            } else {
                mTitleBar.setLeftResource(R.string.system_bulletin);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is hidden only at exactly 100; every other value shows it again.
            if(newProgress == 100) {
                mProgressView.setVisibility(View.GONE);
            } else {
                mProgressView.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 子类（用于webview重定向拦截）
     */
    class webViewClient extends WebViewClient {
        /**
         * Always returns true, so the WebView never follows a link by itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The empty cookie is passed in both string positions; when the presenter reports the
            // URL as handled, nothing else happens.
            String cookie = "";
            if (mWebPresenter.dealUrlOperate(cookie, BulletinDetailActivity.this, url, cookie)) {
                return true;
            }
            // In content mode a link opens a separate web page screen flagged to show a back
            // button. In URL mode the link loads in this WebView, which builds the history used by
            // the back handling.
            if (pageType == NEWS_DETAIL) {
                DataItemDetail dataItem = mSettingDeal.getItemValue(AppMain.getAppString(R.string.system_notice_detail), url);
                dataItem.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);
                ActivityManager.showWebPageActivity(BulletinDetailActivity.this, dataItem, AppMain.getAppString(R.string.btn_back));
            } else {
                mWebView.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The WebView is destroyed when the window detaches; later calls on mWebView are not
        // guarded.
        super.onDetachedFromWindow();
        mWebView.destroy();
    }

    private void goBack() {
        finish();
    }

    /**
     * 当加载失败的时候，点击加载错误界面，重新加载数据
     */
    public void errorClick() {
        // Rapid repeat taps are ignored; otherwise the error layout is replaced by the progress
        // view and the request is sent again.
        if(CommonUtils.isFastDoubleClick()) return;
        if(mErrorView != null) mErrorView.setVisibility(View.GONE);
        if(mProgressView != null) mProgressView.setVisibility(View.VISIBLE);
        loadData();
    }

    /**
     * 网络失败需要处理的操作
     */
    private void failDeal(String msg) {
        // Hides both progress and content so that only the error layout, which is tappable to
        // retry, remains.
        mProgressView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        showToastPopWindow(msg);
    }

    /**
     * 注册广播
     */
    public void registerRxBus() {
        // Keeps the base registrations, and adds the detail reply handled on the main thread.
        super.registerRxBus();
        bindSubscription(RxBus.getInstance().register("20007", Bundle.class)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                @Override
                public void accept(Bundle bundle) throws Exception {
                    int iValue = bundle.getInt("iValue");
                    Logger.e("消息详情数据返回成功 iValue = " + iValue + ", mseq = " + bundle.getInt("iNotification"));
                    // Stale replies, such as those from an earlier attempt before a retry, are
                    // dropped by comparing the sequence number.
                    if(bundle.getInt("iNotification") != mSeq) return;
                    // Any non-zero result code counts as failure.
                    if(iValue != 0) {
                        failDeal(AppMain.getAppString(R.string.error_server_no_response));
                    } else {
                        if(bundle != null) {
                            String strData = bundle.getString("strObject");
                            JSONObject object;
                            try {
                                object = new JSONObject(strData);
                                JSONArray arry = object.optJSONArray("data");
                                if (arry != null && arry.length() > 0) {
                                    // getString throws when "url" is missing, which lands in the
                                    // catch block and shows the error layout; an empty url selects
                                    // the in-place content branch.
                                    url = arry.optJSONObject(0).getString("url");
                                    if (!StringUtils.isEmpty(url)) { //url不为空，无返回
                                        pageType = URL_NEWS_DETAIL;
                                        if (url != null && !url.startsWith("http")) {
                                            url = "http://" + url;
                                        }
                                        // Content stays hidden in URL mode; the progress view is
                                        // then driven by onProgressChanged.
                                        mContentLayout.setVisibility(View.GONE);
                                        mWebView.loadUrl(url);
                                    } else {
                                        // 只处理当前查看的消息id对应的返回
                                        if (mDataId == arry.optJSONObject(0).optInt("dataid")) {
                                            // 消息内容放到WebView展现
                                            pageType = NEWS_DETAIL;
                                            // This branch is reached only when the first entry's
                                            // dataid equals mDataId; any other id shows the error
                                            // layout.
                                            Logger.e("消息详情数据返回成功2");
                                            mProgressView.setVisibility(View.GONE);
                                            mErrorView.setVisibility(View.GONE);
                                            mContentLayout.setVisibility(View.VISIBLE);
                                            mTitleSubView.setText(arry.optJSONObject(0).optString("title"));
                                            String time = arry.optJSONObject(0).optString("createtimestamp");
                                            // An empty millisecond timestamp falls back to the
                                            // preformatted createtime string.
                                            if("".equals(time)) {
                                                mTitleTimeView.setText(arry.optJSONObject(0).optString("createtime"));
                                            } else {
                                                // Milliseconds become whole seconds before
                                                // formatting. For example, "5000" gives 5, and any
                                                // fraction is truncated by the cast.
                                                long date = (long) (DoubleConverter.toLongData(time) / 1000);
                                                mTitleTimeView.setText(StringFormatter.instance().secToDateTime(date));
                                            }

                                            // The content is wrapped in a page with a device-width
                                            // viewport and full-width images, so pictures scale to
                                            // the screen. The content text is inserted unescaped.
                                            String stringBuffer = new StringBuffer()
                                                .append("<html><head><meta name='viewport' content='width=device-width, initial-scale=1.0' />")
                                                .append("<style type='text/css'>")
                                                .append("img {height: auto;position: relative;width: 100%;}")
                                                .append("</style>")
                                                .append("</head>")
                                                .append("<body>")
                                                .append("<div style='font-size:15px;color:#404040;line-height:160%;word-break:break-all'>")
                                                .append(arry.optJSONObject(0).optString("content"))
                                                .append("</div></body>")
                                                .append("<html>").toString();
                                            if (mWebView != null) {
                                                // A null base URL means relative links in the
                                                // content have no base to resolve against.
                                                mWebView.loadDataWithBaseURL(null, stringBuffer, "text/html", "utf-8", null);
                                            }
                                        } else {
                                            failDeal(AppMain.getAppString(R.string.error_server_no_response));
                                        }
                                    }
                                } else {
                                    // A missing or empty data array is treated the same as a
                                    // server failure.
                                    failDeal(AppMain.getAppString(R.string.error_server_no_response));
                                }
                            } catch (JSONException e) {
                                failDeal(AppMain.getAppString(R.string.error_server_no_response));
                                e.printStackTrace();
                            }
                        } else {
                            failDeal(AppMain.getAppString(R.string.error_server_no_response));
                        }
                    }
                }
            }));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed only while the WebView has history; otherwise the base activity
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_message_detail;
    }
}
