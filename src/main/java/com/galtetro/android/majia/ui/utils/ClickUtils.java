/*
 * Debounces clicks across the app through one static timestamp that every caller shares.
 */
package com.galtetro.android.majia.ui.utils;

public class ClickUtils {

    private static final int MIN_DELAY_TIME = 2000;
    private static long lastClickTime;

    /**
     * Returns true when less than 2000 ms have passed since the previous call, and the first call
     * compares against zero, so it returns false. The timestamp is updated even for rejected
     * clicks, so taps arriving every 1500 ms are all rejected.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag;
        if ((currentTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }

        lastClickTime = currentTime;
        return flag;
    }

}
