package com.galtetro.android.majia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galtetro.android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shell's privacy consent, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MajiaStartActivityTest {

    @Test
    public void policyLinkOpensThePrivacyPageAndAgreeOpensTheHomeAfterASecond() throws Exception {
        MajiaStartActivity activity = MajiaShell.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);
        assertEquals("file:///android_asset/html/app_privacy.html",
                MajiaShell.loaded(MajiaShell.started(MajiaWebActivity.class)));
        links[0].onClick(content); // a second tap within 2 s opens nothing
        assertNull(MajiaShell.started(null));

        dialog.findViewById(R.id.tv_privacy_positive).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(MajiaShell.started(null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MajiaShell.started(MajiaMainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        MajiaStartActivity activity = MajiaShell.start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_negative).performClick();
        assertTrue(activity.isFinishing());
        assertNull(MajiaShell.started(null));
    }
}
