package com.galtetro.android.utils;

/**
 * The app's logger for the HTTP and account layers. It writes through the library Logger, so
 * Logger.disableLogger() in release silences it too.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String msg) {
        www.com.library.app.Logger.d(msg);
    }

    public static void i(String msg) {
        www.com.library.app.Logger.i(msg);
    }

    public static void e(String msg) {
        www.com.library.app.Logger.e(msg);
    }
}
