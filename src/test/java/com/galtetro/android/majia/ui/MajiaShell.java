package com.galtetro.android.majia.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the shell as a user does: launcher, consent, then the screens it opens. */
public final class MajiaShell {

    private MajiaShell() {
    }

    /** The start screen the launcher opens in the shell way. */
    public static MajiaStartActivity start() throws Exception {
        return StartSupport.open(StartSupport.launch("0", "香港"));
    }

    /** The home screen, reached by agreeing to the privacy policy. */
    public static MajiaMainActivity home() throws Exception {
        start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return StartSupport.open(started(MajiaMainActivity.class));
    }

    /** The screen started last, which must be of the given class (null if none was started). */
    public static Intent started(Class<? extends Activity> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (type != null) {
            assertEquals(type.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    /** Opens the article page the intent names and returns the URL its WebView loaded (null if none). */
    public static String loaded(Intent web) throws Exception {
        MajiaWebActivity page = StartSupport.open(web);
        return shadowOf((WebView) page.findViewById(R.id.web_local)).getLastLoadedUrl();
    }
}
