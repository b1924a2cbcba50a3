// Stand-in for the maker's library www.com.library: CommonUtils, the double-click guard of click handlers.
package www.com.library.util;

import android.os.SystemClock;

public final class CommonUtils {
    private static final long INTERVAL_MS = 500;
    private static long sLastClick;

    private CommonUtils() {
    }

    /** True when called again within 500 ms of the previous call. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now >= sLastClick && now - sLastClick < INTERVAL_MS; // a clock set back (a new run) is no double click
        sLastClick = now;
        return fast;
    }
}
