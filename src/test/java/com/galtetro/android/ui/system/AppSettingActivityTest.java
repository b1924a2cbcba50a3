package com.galtetro.android.ui.system;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.MainSupport;
import com.galtetro.android.ui.dialog.PopupDoubleBtnDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, reached from the Mine tab's CMS menu. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {


    /** Taps the list row with that title, as the finger would. */
    public static void clickRow(AppSettingActivity screen, String title) {
        // a finger takes a while between taps (the code drops taps closer than its double-click limit)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ExpandableListView list = screen.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (MainSupport.find(row, title) != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                StartSupport.waitUntil(() -> true, 0);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static AppSettingActivity next() throws Exception {
        return StartSupport.open(MainSupport.nextOf(AppSettingActivity.class, 5000));
    }

    @Test
    public void zoneClearCacheAndLogOut() throws Exception {
        MainActivity main = MainSupport.openMain(false);
        // the Mine menus are filtered by the account's status, which the login's status query brings
        StartSupport.waitUntil(() -> !"Nothing".equals(GTConfig.instance().getAccountTypeStr()), 10000);
        main.findViewById(R.id.lottie_mine).performClick();
        StartSupport.waitUntil(() -> main.findViewById(R.id.recycler_list) != null, 5000);
        // Settings is the bottom menu's second row, below the small screen's fold: the list is laid out whole, as scrolled
        MainSupport.clickText(com.galtetro.android.ui.account.AccountSupport.row(main.findViewById(R.id.recycler_list), 2, 1), "设置");
        AppSettingActivity settings = next();
        // time zone: the sub-list, a choice, the terminal and the formatter take it
        clickRow(settings, "时区设置");
        AppSettingActivity zones = next();
        int zone = AppTerminal.instance().getZoneType() == 0 ? 8 : 0;
        clickRow(zones, AppMain.getAppString(zone == 0 ? R.string.GMT_0 : R.string.GMT_8));
        assertEquals(zone, AppTerminal.instance().getZoneType());
        assertEquals("时区已更新", ShadowToast.getTextOfLatestToast());
        assertTrue(zones.isFinishing());
        // clear cache: asks first, then the terminal's history goes
        assertNotEquals("[]", AppTerminal.instance().getAllProductHistory());
        clickRow(settings, "清除缓存");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof PopupDoubleBtnDialog && ask.isShowing());
        ask.findViewById(R.id.action_btn_pos).performClick();
        StartSupport.waitUntil(() -> "[]".equals(AppTerminal.instance().getAllProductHistory()), 5000);
        // log out: asks, then the app goes on as guest
        clickRow(settings, "退出登录");
        ShadowDialog.getLatestDialog().findViewById(R.id.action_btn_pos).performClick();
        assertEquals(0, GTConfig.instance().getAccountType());
        assertEquals("", GTConfig.instance().mCurName);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void nightThemeAppliesToScreensOpenedAfter() throws Exception {
        MainActivity main = MainSupport.openMain(true);
        AppMain.getApp().changedThemeMode(main, R.style.NightTheme);
        Intent intent = new Intent(main, AppSettingActivity.class).putExtra("mTag", "systemSetting").putExtra("mTitle", "设置");
        TypedValue v = new TypedValue();
        StartSupport.<AppSettingActivity>open(intent).getTheme().resolveAttribute(R.attr.theme_color_a, v, true);
        assertEquals(0xFF14171C, v.data);
        AppMain.getApp().changedThemeMode(main, R.style.DayTheme);
        StartSupport.<AppSettingActivity>open(intent).getTheme().resolveAttribute(R.attr.theme_color_a, v, true);
        assertEquals(0xFFFFFFFF, v.data);
    }
}
