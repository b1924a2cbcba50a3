// Stand-in for the maker's library www.com.library: Logger, a switchable wrapper over android.util.Log
// (written from the app's calls; the original is not available).
package www.com.library.app;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";
    private static boolean sEnabled = true;

    private Logger() {
    }

    /** Turns every later log call into a no-op (release builds). */
    public static void disableLogger() {
        sEnabled = false;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sEnabled) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sEnabled) Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        e("", t);
    }

    public static void e(String msg, Throwable t) {
        if (sEnabled) Log.e(TAG, String.valueOf(msg), t);
    }
}
