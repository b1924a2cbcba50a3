// Stand-in for the maker's library www.com.library: CommonUtils, the double-click guard of click handlers.
package www.com.library.util;

import android.os.SystemClock;

public final class CommonUtils {
    private static final long INTERVAL_MS = 500;
    private static long sLastClick;

    private CommonUtils() {
    }

    /**
     * True when called again within 500 ms of the last accepted call. A check nested in the same
     * tap (no time between, as ConfigSettingDeal.onViewClick then onViewClickPage) passes, and so
     * does one after the clock was set back (a new run).
     */
    public static synchronized boolean isFastDoubleClick() {
        long gap = SystemClock.elapsedRealtime() - sLastClick;
        if (gap > 0 && gap < INTERVAL_MS) return true;
        sLastClick += gap;
        return false;
    }
}
