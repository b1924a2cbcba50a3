package com.galtetro.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galtetro.android.majia.audit.AuditControllerActivity;
import com.galtetro.standin.http.StandInServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as Android does (AppMain, then the launcher) against the local HTTP stand-in, and drives it. */
public final class StartSupport {

    private StartSupport() {
    }

    /** Runs the main looper until the condition holds; the app's HTTP answers arrive from other threads. */
    public static void waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen an activity started, waiting for it. */
    public static Intent nextStarted(long millis) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Opens the launcher with the stand-in answering approval_state and city as given, and returns the screen it opens. */
    public static Intent launch(String approval, String city) throws Exception {
        System.setProperty("standin.approval", approval);
        System.setProperty("standin.city", city);
        StandInServer.start();
        Robolectric.buildActivity(AuditControllerActivity.class).setup();
        return nextStarted(10000);
    }

    /** Creates and shows the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
