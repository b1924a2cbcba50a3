package com.galtetro.android.upgrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.MainSupport;
import com.galtetro.android.ui.system.AppSettingActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The upgrade check against the stand-in's version answer, from Settings and from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeToolTest {

    @Test
    public void settingsVersionOffersNewerDownloadsThroughServiceAndSameShowsNoUpdate() throws Exception {
        MainActivity main = MainSupport.openMain(false);
        ActivityManager.showSettingActivity(main, ConfigType.SYSTEM_SETTING_TAG, "我的", "设置");
        AppSettingActivity settings = StartSupport.open(MainSupport.nextOf(AppSettingActivity.class, 5000));
        System.setProperty("standin.latestVersion", "112");
        com.galtetro.android.ui.system.AppSettingActivityTest.clickRow(settings, "版本更新");
        StartSupport.waitUntil(() -> UpdateDialog.instance() != null && UpdateDialog.instance().isShowing(), 5000);
        UpdateDialog dialog = UpdateDialog.instance();
        dialog.findViewById(R.id.tv_positive).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(service.getStringExtra("url").endsWith("/apk/app-112.apk"));
        Robolectric.buildService(AppUpgradeService.class, service).create().startCommand(0, 1);
        File apk = new File(GTConfig.instance().getRootDirectory(), AppMain.getAppString(R.string.apk_name));
        StartSupport.waitUntil(() -> apk.length() > 0 && dialog.findViewById(R.id.tv_install).getVisibility() == View.VISIBLE, 10000);
        dialog.findViewById(R.id.tv_install).performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the same version: nothing offered
        dialog.dismiss();
        System.setProperty("standin.latestVersion", "111");
        com.galtetro.android.ui.system.AppSettingActivityTest.clickRow(settings, "版本更新");
        StartSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && "当前已是最新版本".contentEquals(((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getText()), 5000);
        assertNull(UpdateDialog.instance());
    }

    @Test
    public void mainWithWhereZeroOffersNewerAndDownloadsThroughOkhttplib() throws Exception {
        MainActivity main = MainSupport.openMain(false);
        System.setProperty("standin.latestVersion", "112");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityManager.showMainTab(main, ConfigType.TAB_HOME_TAG, 0);
        StartSupport.open(MainSupport.nextOf(MainActivity.class, 5000));
        StartSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.galtetro.android.ui.views.UpdateDialog, 10000);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_positive).performClick();
        File apk = new File(Environment.getExternalStorageDirectory(), "okHttp_download/app-112.apk");
        StartSupport.waitUntil(() -> apk.length() > 0 && dialog.findViewById(R.id.tv_install).getVisibility() == View.VISIBLE, 10000);
        // 安装: the install screen is asked for the file downloaded
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before the tap
        }
        dialog.findViewById(R.id.tv_install).performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/app-112.apk"));
    }
}
