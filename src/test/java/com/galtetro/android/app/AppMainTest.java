package com.galtetro.android.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.galtetro.android.common.CmsManager;
import com.galtetro.android.model.ConfigUtil;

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
        // the CMS asset parses into its nested bean, and the URL configuration points at this machine
        assertFalse(CmsManager.getInstance().cmsConfig.getContact_us().getPhone().isEmpty());
        assertTrue(ConfigUtil.instance().getHttpUrl("IpConfURL").startsWith("http://127.0.0.1:18080/"));
    }
}
