package com.galtetro.android.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.galtetro.android.common.CmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMainTest {

    @Test
    public void onCreateRunsThroughToTheCmsConfiguration() {
        AppMain app = (AppMain) RuntimeEnvironment.getApplication();
        assertSame(app, AppMain.getApp());
        assertNotNull(app.getHandler());
        assertNotNull(CmsManager.getInstance().cmsConfig);
    }
}
