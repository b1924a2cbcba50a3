// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface): no push service here; it registers
// nothing, reaches no network and delivers nothing by itself.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
