/*
 * Switches status bar text between dark and light, using the standard system UI flags above API 23
 * and otherwise MIUI's extra window flag through reflection. Any exception, such as a missing MIUI
 * class, is swallowed and reported as false, and a null window also returns false.
 */
package com.galtetro.android.utils.statusbar.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtetro.android.utils.statusbar.IStatusBarFontHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MIUIHelper implements IStatusBarFontHelper {

    @Override
    public boolean setStatusBarLightMode(Activity acty, boolean isDark) {
        boolean result = false;
        Window window = acty.getWindow();
        if (window != null) {
            Class<?> windowCLS = window.getClass();
            try {
                // The check is strictly greater than, so API 23 itself takes the reflective MIUI
                // path.
                if (Build.VERSION.SDK_INT > 23) {
                    if (isDark) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        acty.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Zero clears every system UI visibility flag, not only the light status
                        // bar bit set above.
                        acty.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                    result = true;
                } else {
                    @SuppressLint("PrivateApi")
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    // The field is static, so the object passed to getInt is ignored.
                    int darkModeValue = darkModeFlag.getInt(layoutParams);
                    Method extraFlagField = windowCLS.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                    // setExtraFlags takes a value and a mask: passing the flag for both sets it,
                    // while 0 with the same mask clears it.
                    if (isDark) {
                        extraFlagField.invoke(window, darkModeValue, darkModeValue);//状态栏透明且黑色字体
                    } else {
                        extraFlagField.invoke(window, 0, darkModeValue);//清除黑色字体
                    }
                    result = true;
                }
            } catch (Exception e) {

            }
        }
        return result;
    }
}
