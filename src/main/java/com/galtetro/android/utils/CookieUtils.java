/*
 * Clears WebView session cookies through the com.tencent.smtt cookie manager, using the newer API
 * on Lollipop and above. It then blanks the cookie for the UAT or production address taken from
 * resources, and syncs.
 */
package com.galtetro.android.utils;

import android.os.Build;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

public class CookieUtils {
    public static void clearCookie() {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(AppMain.getApp());
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Passing null skips the completion callback, and flush persists the removal.
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
        }
        cookieManager.setCookie(AppMain.getAppString(ENV.isUat() ? R.string.cookie_uat : R.string.cookie_prd), "");
        cookieSyncManager.sync();
    }
}
