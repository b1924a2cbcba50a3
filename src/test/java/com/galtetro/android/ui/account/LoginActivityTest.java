package com.galtetro.android.ui.account;

import static com.galtetro.android.ui.LoginSupport.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the login screen: the tourist button. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void touristButtonOpensMainAsGuest() throws Exception {
        WelcomeActivity welcome = welcome();
        welcome.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        MainActivity main = StartSupport.open(started(MainActivity.class));
        // Mine's login button
        ActivityManager.backLogin(main, false, ConfigType.TAB_MYSELF_TAG);
        LoginActivity login = StartSupport.open(started(LoginActivity.class));
        until(() -> true);
        login.findViewById(R.id.tourist_in_button).performClick();
        started(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(0, GTConfig.instance().getAccountType());
    }
}
