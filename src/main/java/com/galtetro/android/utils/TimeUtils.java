package com.galtetro.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the news and calendar screens. The news "addtime" values are epoch seconds:
 * getFormatTime and getFormatTime7 take milliseconds, getFormatTime6, getFormatTimeYY and
 * getTimeFormatText take seconds.
 */
public class TimeUtils {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** News time, e.g. "2024-03-05 14:30". */
    public static String getFormatTime(long millis) {
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }

    /** Clock time of a flash-news item, e.g. "14:30". */
    public static String getFormatTime6(long seconds) {
        return format("HH:mm", new Date(seconds * 1000));
    }

    /** Day header of the flash news, e.g. "2024-03-05". */
    public static String getFormatTimeYY(long seconds) {
        return format("yyyy-MM-dd", new Date(seconds * 1000));
    }

    /** The "date" query of the financial calendar, e.g. "2024-03-05". */
    public static String getFormatTime7(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    /** Clock time of a calendar event; "" when the date could not be parsed. */
    public static String getFormatTime8(Date date) {
        return date == null ? "" : format("HH:mm", date);
    }

    /**
     * Age of a news item: "刚刚" under a minute, then minutes, hours and days ago; older than
     * 30 days gives the date.
     */
    public static String getTimeFormatText(Long seconds) {
        if (seconds == null) {
            return "";
        }
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400L) {
            return diff / 86400 + "天前";
        }
        return format("yyyy-MM-dd", new Date(seconds * 1000));
    }
}
