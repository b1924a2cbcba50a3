package com.galtetro.android.utils.statusbar;

import android.app.Activity;

/**
 * 功能: 设置状态栏字体颜色的接口
 */

public interface IStatusBarFontHelper {

    /**
     * 设置状态栏字体色值(谨记MIUI系统分深色浅色)
     *
     * @param acty   目标界面
     * @param isDark 是否使用深色字体
     * @return 是否设置成功
     */
    public boolean setStatusBarLightMode(Activity acty, boolean isDark);

}
