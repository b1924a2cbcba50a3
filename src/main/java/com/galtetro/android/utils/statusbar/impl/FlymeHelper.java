/*
 * Turns dark status bar icons on or off on Meizu builds by reading a vendor bit and a flag field
 * from WindowManager.LayoutParams through reflection, setting or clearing that bit, and applying
 * the params again. It returns false when the window is null or when either field is absent, as on
 * other builds.
 */
package com.galtetro.android.utils.statusbar.impl;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.galtetro.android.utils.statusbar.IStatusBarFontHelper;

import java.lang.reflect.Field;

/**
 * 功能 : 通过反射设置魅族状态栏图标颜色
 */
public class FlymeHelper implements IStatusBarFontHelper {

    @Override
    public boolean setStatusBarLightMode(Activity acty, boolean isDark) {
        boolean result = false;
        Window window = acty.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.
                        getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.
                        getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static field, so the instance argument is null; for example, flags
                // 0101 with bit 0100 become 0001 when the bit is cleared.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }
}
