package com.galtetro.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galtetro.android.majia.audit.AuditControllerActivity;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.WelcomeActivity;
import com.galtetro.standin.http.StandInServer;

import java.time.Duration;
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

    /** Waits as waitUntil does, also moving the main looper's clock on, so the app's delayed steps run. */
    public static void waitTicking(BooleanSupplier condition, long millis) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, millis);
    }

    /** A user's second between two steps (the app drops a tap within 500 ms of the last). */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The next screen of that class started, passing over others (the unanswered permission requests) started before it. */
    public static Intent nextOf(Class<?> screen, long millis) {
        Intent next;
        do {
            next = nextStarted(millis);
        } while (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** The launcher's trading way up to the login form of the welcome screen. */
    public static WelcomeActivity welcome() throws Exception {
        WelcomeActivity welcome = open(launch("1", "香港"));
        waitTicking(() -> welcome.findViewById(R.id.ll_welcome_login).getVisibility() == android.view.View.VISIBLE, 30000);
        return welcome;
    }

    /** Types name and password as a user does (the name field's watcher runs in between) and presses the button. */
    public static void type(Activity screen, int nameId, String name, int passwordId, String password, int buttonId) {
        ((EditText) screen.findViewById(nameId)).setText(name);
        pause();
        ((EditText) screen.findViewById(passwordId)).setText(password);
        pause();
        screen.findViewById(buttonId).performClick();
    }

    /** Logs in on the welcome screen's form. */
    public static void login(WelcomeActivity welcome, String name, String password) {
        type(welcome, R.id.et_welcome_login_account_no, name, R.id.et_welcome_login_password, password, R.id.button_welcome_Login_sign_in);
    }

    /** From the start: launcher, welcome login, and the main screen the app opens. */
    public static MainActivity loginToMain(String name, String password) throws Exception {
        login(welcome(), name, password);
        return open(nextOf(MainActivity.class, 30000));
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
