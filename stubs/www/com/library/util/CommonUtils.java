// Stand-in for the maker's library www.com.library: CommonUtils, the double-click guard of click handlers.
package www.com.library.util;

import android.os.SystemClock;

public final class CommonUtils {
    private static final long INTERVAL_MS = 500;
    private static long sLastClick;

    private CommonUtils() {
    }

    /**
     * True for a tap within 500 ms after the last one let through. The same tap may be checked again down
     * its handlers (the settings rows check in onViewClick and again in onViewClickFunc/Check/Page), so a
     * check at the very moment of the last one let through passes too.
     */
    public static synchronized boolean isFastDoubleClick() {
        long since = SystemClock.elapsedRealtime() - sLastClick;
        if (since > 0 && since < INTERVAL_MS) return true;
        sLastClick += since;
        return false;
    }
}
