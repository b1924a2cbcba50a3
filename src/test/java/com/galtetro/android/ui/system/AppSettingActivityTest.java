package com.galtetro.android.ui.system;

import static com.galtetro.android.ui.LoginSupport.*;
import static org.junit.Assert.*;

import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10: log out from Settings. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {

    @Test
    public void logOutReturnsToGuest() throws Exception {
        AppSettingActivity settings = settings(loggedIn("81000001", "abc12345"));
        tap(settings, ConfigType.EXIT_TAG);
        confirm();
        assertTrue(settings.isFinishing());
        assertEquals(0, GTConfig.instance().getAccountType());
        assertTrue(GTConfig.instance().getBooleanValue("accountExit", false));
        assertEquals("", GTConfig.instance().mCurName);
        assertFalse(DataManager.instance().hasAccount());
    }
}
