/*
 * Shows a bundled HTML page. initLayoutView configures the bound WebView; initViewData appends the
 * "url" extra to the asset html folder path and loads the result only if its parsed path has no
 * ".." segment. onBack closes the activity.
 */
package com.galtetro.android.majia.ui;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity;

public class MajiaWebActivity extends BaseActivity {
    WebView webLocal;
    @Override
    protected int getLayoutView() {
        return R.layout.majia_activity_web;
    }

    @Override
    protected void initLayoutView() {
        initWebSetting();
    }

    @Override
    protected void initViewData() {
        String url = getIntent().getStringExtra("url");
        String loadPath="file:///android_asset/html/"+url;
        // A rejected path leaves the WebView blank, with nothing shown or logged.
        if (!staysInHtmlFolder(loadPath)) {
            return;
        }
        webLocal.loadUrl(loadPath);
    }

    /**
     * getPath returns the decoded path, so percent-encoded dots are checked too. Backslashes count
     * as separators. html/../x.html yields a ".." segment and fails; html/a..b.html passes because
     * its segment is "a..b.html". A null path also fails.
     */
    private static boolean staysInHtmlFolder(String loadPath) {
        String path = Uri.parse(loadPath).getPath();
        if (path == null) {
            return false;
        }
        for (String segment : path.replace('\\', '/').split("/")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    private void initWebSetting() {
        WebSettings webSettings = webLocal.getSettings();
        //打开页面时， 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);

        //設置緩存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        //支持JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);

        //不保存密碼
        webSettings.setSavePassword(false);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //5.0新增設定套件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //按需加載
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }
    public void onBack(){
        this.finish();
    }
}
