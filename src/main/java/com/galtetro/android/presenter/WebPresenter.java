package com.galtetro.android.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galtetro.android.ui.BaseActivity;

import java.util.Locale;

/**
 * Links of the in-app web pages that a WebView must not load itself.
 */
public class WebPresenter extends BasePresenter {

    /**
     * Hands tel:, sms: and mailto: links to the dialer, messages and mail apps, other app schemes
     * (except WeChat's, see toWixinPay) to the app that handles them, and APK downloads to the
     * browser. Web, file, data and javascript links stay in the page. key and cookie are those of
     * the page; these links do not depend on them. Returns true when the link was handled here.
     */
    public boolean dealUrlOperate(String key, Activity activity, String url, String cookie) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        Intent intent;
        switch (scheme) {
            case "tel":
                intent = new Intent(Intent.ACTION_DIAL, uri);
                break;
            case "sms":
            case "smsto":
            case "mailto":
                intent = new Intent(Intent.ACTION_SENDTO, uri);
                break;
            case "http":
            case "https":
                if (!path.endsWith(".apk")) {
                    return false;
                }
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break;
            case "":
            case "file":
            case "data":
            case "about":
            case "javascript":
            case "weixin":
                return false;
            default:
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app for the link: it is still not loaded in the page.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Opens a WeChat pay link (weixin://) in WeChat; tells the user when WeChat is missing.
     * Returns true for such links.
     */
    public boolean toWixinPay(BaseActivity activity, String url) {
        if (activity == null || url == null || !url.toLowerCase(Locale.ROOT).startsWith("weixin://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            activity.showToastPopWindow("请先安装微信");
        }
        return true;
    }
}
