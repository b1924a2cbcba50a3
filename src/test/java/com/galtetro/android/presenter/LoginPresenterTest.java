package com.galtetro.android.presenter;

import static com.galtetro.android.ui.LoginSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;

import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.MainActivity;
import com.gwtsz.android.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Auto-login: the main screen opened with where 0 (as after a withdrawal) logs in the remembered account. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    /** Opens the main screen as WithdrawSuccessActivity does and returns the account type the login left. */
    private static int reopenMain(MainActivity main) throws Exception {
        List<Bundle> answers = new ArrayList<>();
        Disposable d = RxBus.getInstance().register("1000", Bundle.class).subscribe(answers::add);
        ActivityManager.showMainTab(main, ConfigType.TAB_MYSELF_TAG, 0);
        StartSupport.open(started(MainActivity.class));
        until(() -> !answers.isEmpty());
        d.dispose();
        assertEquals(0, answers.get(0).getInt("iNotification"));
        return GTConfig.instance().getAccountType();
    }

    @Test
    public void autoLoginLogsInTheRememberedAccount() throws Exception {
        MainActivity main = loggedIn("81000001", "abc12345");
        assertEquals(1, reopenMain(main));
        assertEquals("81000001", GTConfig.instance().mCurName);
    }

    @Test
    public void autoLoginSwitchedOffInSettingsGoesGuest() throws Exception {
        MainActivity main = loggedIn("81000001", "abc12345");
        tap(settings(main), ConfigType.AUTO_LOGIN_TAG);
        try {
            assertFalse(GTConfig.instance().getBooleanValue("openAutoLoginisopen2", true));
            assertEquals(0, reopenMain(main));
        } finally {
            GTConfig.instance().setBooleanValue("openAutoLoginisopen2", true); // the stored switch outlives the test
        }
    }
}
