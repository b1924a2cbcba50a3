// Stand-in for the maker's library www.com.library: NetworkMonitor, connectivity checks. The context
// is the application context seen last (NetworkReceiver.register, getNetworkType or the current
// activity). getNetworkType codes of this stand-in: 0 none, 1 Wi-Fi, 2 mobile, 3 other.
package www.com.library.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Locale;

import www.com.library.app.AppActivities;

public final class NetworkMonitor {
    private static Context sContext;

    private NetworkMonitor() {
    }

    static synchronized void setContext(Context context) {
        if (context != null) sContext = context.getApplicationContext();
    }

    private static NetworkInfo activeInfo() {
        Activity current = AppActivities.getSingleton().currentActivity();
        if (current != null) setContext(current);
        Context context = sContext;
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean hasNetWorkNoToast() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    /** Like hasNetWorkNoToast, but tells the user when there is no network. */
    public static boolean hasNetWork() {
        if (hasNetWorkNoToast()) return true;
        final Context context = sContext;
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    boolean zh = Locale.getDefault().getLanguage().startsWith("zh");
                    Toast.makeText(context, zh ? "网络连接不可用，请检查网络设置" : "No network connection", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return false;
    }

    public static int getNetworkType(Context context) {
        setContext(context);
        NetworkInfo info = activeInfo();
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }
}
