// Stand-in for the maker's library www.com.library: StringFormatter, date/time formatting in the
// server's time zone (an hour offset from GMT, as AppTerminal.getZoneType() reports it).
package www.com.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class StringFormatter {
    private static final StringFormatter sInstance = new StringFormatter();
    private TimeZone mZone = TimeZone.getDefault();

    public static StringFormatter instance() {
        return sInstance;
    }

    public void initTime(int zone) {
        updateZone(zone);
    }

    /** Sets the zone to GMT plus the given hours. */
    public synchronized void updateZone(int zone) {
        mZone = TimeZone.getTimeZone(zone >= 0 ? "GMT+" + zone : "GMT" + zone);
    }

    private synchronized String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(mZone);
        return f.format(new Date(millis));
    }

    /** Unix seconds as "yyyy-MM-dd HH:mm:ss". */
    public String secToDateTime(long seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds * 1000L);
    }

    /** Unix seconds as "yyyy-MM-dd HH:mm". */
    public String secToDateTimeHM(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    /** Unix seconds as "HH:mm:ss". */
    public String secToTime(int seconds) {
        return format("HH:mm:ss", seconds * 1000L);
    }

    /** Unix seconds as "HH:mm". */
    public String secToTimeSimple(int seconds) {
        return format("HH:mm", seconds * 1000L);
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public String milToDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** The date as "yyyy-MM-dd". */
    public String toDate(Date date) {
        return format("yyyy-MM-dd", date.getTime());
    }

    /** Milliseconds as a "yyyyMMddHHmmss" time stamp. */
    public static String ms2Time(long millis) {
        return sInstance.format("yyyyMMddHHmmss", millis);
    }

    /** Whether a "yyyy-MM-dd..." date text is today in the server zone. */
    public static boolean IsToday(String date) {
        return date != null && date.startsWith(sInstance.format("yyyy-MM-dd", System.currentTimeMillis()));
    }
}
