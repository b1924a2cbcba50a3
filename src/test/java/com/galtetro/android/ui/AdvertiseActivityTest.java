package com.galtetro.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.presenter.AdvertisePresenter;
import com.galtetro.android.ui.dialog.AdsPopWindow;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import www.com.library.model.DataItemDetail;

/** The ads of the stand-in's manifest. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseActivityTest {


    private static void foreground(boolean on) {
        android.app.ActivityManager.RunningAppProcessInfo me = new android.app.ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        me.importance = on ? android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(me));
    }

    @Test
    public void guestGetsThePopUpAdOnce() throws Exception {
        MainSupport.openMain(true);
        StartSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AdsPopWindow), 10000);
        Dialog pop = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AdsPopWindow).findFirst().get();
        pop.findViewById(R.id.ads_imageview).performClick();
        DataItemDetail item = MainSupport.nextOf(WebPageActivity.class, 5000).getParcelableExtra("mItem");
        assertTrue(item.getString(ConfigType.CONFIG_TYPE_TYPE_URL_TAG).endsWith("/h5/hotActive"));
    }

    @Test
    public void resumeAdShowsWhenTheAppComesBack() throws Exception {
        // The function configuration served (Func_prd.json) turns the resume ad on.
        Intent mainIntent = MainSupport.toMain(false);
        foreground(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        StartSupport.waitUntil(() -> AdvertisePresenter.getInstance().isCompleted(), 10000);
        // the host stops the screens that finished (launcher, welcome): only the main screen is started
        java.lang.reflect.Field started = com.galtetro.android.app.AppMain.class.getDeclaredField("foreActivities");
        started.setAccessible(true);
        started.set(com.galtetro.android.app.AppMain.getApp(), 1);
        foreground(false);
        main.pause().stop();
        assertTrue(com.galtetro.android.utils.ServerConnnectUtil.instance().isBackRuning);
        foreground(true);
        main.restart().resume();
        AdvertiseActivity ad = StartSupport.open(MainSupport.nextOf(AdvertiseActivity.class, 5000));
        ad.findViewById(R.id.iv_ad).performClick();
        DataItemDetail item = MainSupport.nextOf(WebPageActivity.class, 5000).getParcelableExtra("mItem");
        assertEquals(ConfigType.ADS_DETAIL_TAG, item.getString(ConfigType.CONFIG_TYPE_KEY_TAG));
        assertTrue(ad.isFinishing());
    }
}
