package com.galtetro.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.utils.CacheUtils;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Waits for the condition while the main looper's clock runs on (the splash waits up to 3 s before the form). */
    static void until(BooleanSupplier condition) {
        StartSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, 15000);
    }

    /** J6: the trading way from the launcher up to the login form. */
    static WelcomeActivity welcome() throws Exception {
        Intent next = StartSupport.launch("1", "香港");
        WelcomeActivity welcome = StartSupport.open(next);
        until(() -> welcome.findViewById(R.id.ll_welcome_login).getVisibility() == View.VISIBLE);
        return welcome;
    }

    /** The next screen of the given class that the app starts (the permission requests come between). */
    static Intent started(Class<?> type) {
        Intent next;
        do {
            next = StartSupport.nextStarted(10000);
        } while (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    static void login(WelcomeActivity welcome, String name, String password) {
        ((EditText) welcome.findViewById(R.id.et_welcome_login_account_no)).setText(name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) welcome.findViewById(R.id.et_welcome_login_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        welcome.findViewById(R.id.button_welcome_Login_sign_in).performClick();
    }

    @Test
    public void startUpShowsTheLoginForm() throws Exception {
        ShadowLog.stream = System.out;
        welcome();
        String root = GTConfig.instance().getRootDirectory();
        assertTrue(new File(root, "formular.db").length() > 0);
        assertTrue(new File(root, "ssl_public.pem").length() > 0);
        assertTrue(CacheUtils.readFile(CacheUtils.CACHE_ADS_LIST_FILE).contains("adPics"));
        until(() -> "20261201".equals(GTConfig.instance().getConfigVersion()));
        assertTrue(DataManager.instance().getAllTickList().getDataCount() > 0);
    }

    @Test
    public void accountLoginOpensHome() throws Exception {
        ShadowLog.stream = System.out;
        WelcomeActivity welcome = welcome();
        login(welcome, "81000001", "abc12345");
        Intent main = started(MainActivity.class);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = StartSupport.open(main);
        until(() -> true);
        assertEquals("home", activity.mCurrentTag);
    }
}
