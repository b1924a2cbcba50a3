package com.galtetro.android.majia.ui.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickUtilsTest {

    @Test
    public void secondTapWithinTwoSecondsIsFast() {
        ClickUtils.isFastClick();
        assertTrue(ClickUtils.isFastClick());
    }

    @Test
    public void firstTapAfterTheWindowIsNotFast() throws Exception {
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, System.currentTimeMillis() - 2500);
        assertFalse(ClickUtils.isFastClick());
    }
}
