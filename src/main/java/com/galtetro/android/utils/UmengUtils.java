/*
 * Reports an analytics event named by the account type string, an underscore and the key, so type
 * demo with key login gives demo_login; any exception is only printed.
 */
package com.galtetro.android.utils;

import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.umeng.analytics.MobclickAgent;

public class UmengUtils {

    public static void event(String key) {
        try {
            String curKey = key;
            curKey = GTConfig.instance().getAccountTypeStr() + "_" + curKey;
            Logger.d("umeng event is " + curKey);
            MobclickAgent.onEvent(AppMain.getApp(),curKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
