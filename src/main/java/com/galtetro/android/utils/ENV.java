/*
 * Holds constant environment flags and a fixed company id; as set, isRelease() returns true and
 * isUat() and isPrd() return false.
 */
package com.galtetro.android.utils;

public class ENV {
    private static final boolean isUat = false;
    private static final boolean isPrd = false;
    private static final boolean isRelease = true;

    public static boolean isUat() {
        return isUat;
    }

    public static boolean isPrd() {
        return isPrd;
    }

    public static boolean isRelease() {
        return isRelease;
    }

    public static int getCompanyId() {
        return 71;
    }
}
