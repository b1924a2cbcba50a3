// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): event and sign-in statistics. No
// analytics service here: the calls record nothing and reach no network.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onProfileSignIn(String provider, String userId) {
    }
}
