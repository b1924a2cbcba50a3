package com.galtetro.android.ui;

import android.content.Intent;
import android.view.View;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;

/** Reaches MainActivity from the start: launcher → WelcomeActivity → login (or guest by Back). */
public final class MainSupport {

    private MainSupport() {
    }

    /** Logs in 81000001 / abc12345 from the login form; guest logs in as guest by Back. */
    public static Intent toMain(boolean guest) throws Exception {
        return toMain(guest, launch());
    }

    /** The same from the welcome screen the launcher opened. */
    public static Intent toMain(boolean guest, Intent welcomeIntent) throws Exception {
        WelcomeActivity welcome = StartSupport.open(welcomeIntent);
        View form = welcome.findViewById(R.id.ll_welcome_login);
        waitTicking(() -> form.getVisibility() == View.VISIBLE, 30000);
        // the user reads the form before tapping (taps closer than the double-tap limit are dropped)
        StartSupport.pause();
        if (guest) {
            welcome.onKeyUp(android.view.KeyEvent.KEYCODE_BACK, null);
        } else {
            StartSupport.login(welcome, "81000001", "abc12345");
        }
        return nextOf(MainActivity.class, 30000);
    }

    /** The launcher's trading way, once the CMS configuration AppMain asked for at start has come. */
    public static Intent launch() throws Exception {
        Intent next = StartSupport.launch("1", "香港");
        StartSupport.waitUntil(() -> !com.galtetro.android.app.GTConfig.instance().getStringValue("cms_config").isEmpty(), 10000);
        return next;
    }

    /** Waits as StartSupport.waitUntil does, also moving the main looper's clock on (the app's postDelayed steps). */
    public static void waitTicking(java.util.function.BooleanSupplier condition, long millis) {
        StartSupport.waitTicking(condition, millis);
    }

    /** The next screen of that class started, passing over others started before it. */
    public static Intent nextOf(Class<?> screen, long millis) {
        return StartSupport.nextOf(screen, millis);
    }

    /** Clicks the nearest clickable holder of the shown text under root, as a finger on it would. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    public static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    public static MainActivity openMain(boolean guest) throws Exception {
        return StartSupport.open(toMain(guest));
    }
}
