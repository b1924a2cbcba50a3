package com.galtetro.android.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galtetro.android.utils.DisplayUtils;
import com.galtetro.android.utils.statusbar.impl.FlymeHelper;
import com.galtetro.android.utils.statusbar.impl.MIUIHelper;

import java.util.Locale;

/**
 * Status-bar colour and icon colour.
 */
public class StatusBarUtil {

    /**
     * Sets the status bar to color and its icons/text to dark (darkFont) or light. Before API 21
     * the bar is made translucent and a StatusBarView of the bar's height is drawn under it.
     * The font colour goes through the MIUI or Flyme helper on those systems before API 24, and
     * otherwise through the light-status-bar flag (API 23 on).
     */
    public static void updateStatusBar(Activity activity, int color, boolean darkFont) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decor = (ViewGroup) window.getDecorView();
            View bar = null;
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof StatusBarView) {
                    bar = decor.getChildAt(i);
                }
            }
            if (bar == null) {
                bar = new StatusBarView(activity);
                decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.getStatusBarHeight(activity)));
            }
            bar.setBackgroundColor(color);
        }
        String maker = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        IStatusBarFontHelper helper = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? null
                : maker.contains("xiaomi") ? new MIUIHelper() : maker.contains("meizu") ? new FlymeHelper() : null;
        if (helper != null && helper.setStatusBarLightMode(activity, darkFont)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
