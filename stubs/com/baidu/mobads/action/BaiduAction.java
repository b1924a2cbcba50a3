// Stand-in for the Baidu OCPC action SDK (com.baidu.mobads.action.BaiduAction): ad conversion reporting. No ad
// service here: every call is a no-op that records and sends nothing.
package com.baidu.mobads.action;

import android.content.Context;

import org.json.JSONObject;

public class BaiduAction {
    public static void init(Context context, long userActionSetId, String appSecretKey) {
    }

    public static void setPrintLog(boolean print) {
    }

    public static void setActivateInterval(Context context, int days) {
    }

    public static void setPrivacyStatus(int status) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void logAction(String type) {
    }

    public static void logAction(String type, JSONObject params) {
    }
}
