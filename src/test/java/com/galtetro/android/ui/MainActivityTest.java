package com.galtetro.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.ui.news.MainNewsFragment;
import com.galtetro.android.ui.newui.HomeFragment;
import com.galtetro.android.ui.positions.MainTradeFragment;
import com.galtetro.android.ui.quote2.NewQuoteFragment;
import com.galtetro.android.ui.system.AppSystemFragment;
import com.galtetro.android.ui.views.HomeAdDialog;

import android.view.KeyEvent;

import com.galtetro.android.ui.dialog.PopupDoubleBtnDialog;
import com.gwtsz.android.rxbus.RxBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The main screen and its start-up duties. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {


    private static Class<?> shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass();
        }
        return null;
    }

    @Test
    public void loginOpensHomeWithDutiesAndTabsSwitch() throws Exception {
        MainActivity main = MainSupport.openMain(false);
        assertTrue(GTConfig.instance().hasShowMain);
        // customer info from the terminal: the verified real account, then the CMS pop-up
        StartSupport.waitUntil(() -> "A".equals(GTConfig.instance().getStringValue("81000001real_Type")), 10000);
        StartSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof HomeAdDialog, 10000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the FOS app login for the deposit token
        StartSupport.waitUntil(() -> AccountManager.getInstance().mToken != null, 10000);
        assertEquals(HomeFragment.class, shown(main));
        int[] tabs = {R.id.lottie_market, R.id.lottie_trade, R.id.lottie_news, R.id.lottie_mine, R.id.lottie_home};
        Class<?>[] fragments = {NewQuoteFragment.class, MainTradeFragment.class, MainNewsFragment.class, AppSystemFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            StartSupport.waitUntil(() -> true, 100);
            assertEquals(fragments[i], shown(main));
        }
    }

    /** As after Allow on the first start: every permission the manifest asks for is held. */
    private static void grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void laterStartAsGuestStaysGuest() throws Exception {
        grantAll();
        MainActivity main = MainSupport.openMain(true);
        StartSupport.pause();
        assertEquals(HomeFragment.class, shown(main));
        assertEquals(0, com.galtetro.android.app.GTConfig.instance().getAccountType());
    }

    @Test
    public void laterStartWithPermissionsHeldShowsHomeOnce() throws Exception {
        grantAll();
        MainActivity main = MainSupport.openMain(false);
        StartSupport.waitUntil(() -> AccountManager.getInstance().mToken != null, 10000);
        assertEquals(HomeFragment.class, shown(main));
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        // the welcome screen's set-up ran again at the grant; its login is remembered all the same
        assertEquals("81000001", com.galtetro.android.app.GTConfig.instance().getLoginName());
    }

    @Test
    public void backAsksAndConfirmingEndsTerminalAndApp() throws Exception {
        MainActivity main = MainSupport.openMain(true);
        AtomicInteger ticks = new AtomicInteger();
        RxBus.getInstance().register("5006", www.com.library.model.DataItemDetail.class).subscribe(t -> ticks.incrementAndGet());
        MainSupport.waitTicking(() -> ticks.get() > 0, 10000);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof PopupDoubleBtnDialog && ask.isShowing());
        ask.findViewById(R.id.action_btn_pos).performClick();
        StartSupport.waitUntil(() -> ShadowProcess.wasKilled(android.os.Process.myPid()), 5000);
        assertTrue(main.isFinishing());
        ticks.set(0);
        Thread.sleep(2500);
        assertEquals(0, ticks.get());
    }
}
