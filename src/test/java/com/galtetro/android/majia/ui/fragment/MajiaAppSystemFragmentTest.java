package com.galtetro.android.majia.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.majia.ui.MajiaAboutUsActivity;
import com.galtetro.android.majia.ui.MajiaCustomerServiceActivity;
import com.galtetro.android.majia.ui.MajiaMainActivity;
import com.galtetro.android.majia.ui.MajiaPrivacyActivity;
import com.galtetro.android.majia.ui.MajiaShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shell's Mine tab, its pages, the contact form and clear cache. */
@RunWith(RobolectricTestRunner.class)
public class MajiaAppSystemFragmentTest {

    private static final int[] FIELDS = {R.id.et_app_system_last_name, R.id.et_app_system_first_name,
            R.id.et_app_system_phone, R.id.et_app_system_email, R.id.et_app_system_content};

    /** Taps the row and opens the screen it starts, which shows its text; its back icon closes it. */
    private static void row(MajiaMainActivity main, int row, Class<? extends Activity> screen, int back, int text)
            throws Exception {
        main.findViewById(row).performClick();
        Activity page = StartSupport.open(MajiaShell.started(screen));
        ArrayList<View> shown = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(shown, page.getString(text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        page.findViewById(back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void mineOpensItsPagesSendsTheFormAndClearsTheCache() throws Exception {
        MajiaMainActivity main = MajiaShell.home();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(main, R.id.cl_majia_app_system_privacy, MajiaPrivacyActivity.class, R.id.im_majia_privacy_back,
                R.string.majia_privacy_content);
        row(main, R.id.cl_majia_app_system_about_us, MajiaAboutUsActivity.class, R.id.im_majia_about_us_back,
                R.string.majia_about_us_version);

        main.findViewById(R.id.cl_majia_app_system_customer_service).performClick();
        Activity cs = StartSupport.open(MajiaShell.started(MajiaCustomerServiceActivity.class));
        View form = cs.findViewById(R.id.cl_majia_customer_service_customer_service);
        View sent = cs.findViewById(R.id.cl_majia_customer_service_customer_service_send);
        String[] typed = {"张", "三", "13800138000", "a@b.example", "你好"};
        for (boolean filled : new boolean[] {true, false}) { // empty fields are sent alike: the form checks none
            for (int i = 0; i < FIELDS.length; i++) {
                ((EditText) cs.findViewById(FIELDS[i])).setText(filled ? typed[i] : "");
            }
            cs.findViewById(R.id.button_app_system_send).performClick();
            for (int field : FIELDS) {
                assertEquals("", ((EditText) cs.findViewById(field)).getText().toString());
            }
            assertEquals(View.GONE, form.getVisibility());
            assertEquals(View.VISIBLE, sent.getVisibility());
            sent.performClick();
            assertEquals(View.VISIBLE, form.getVisibility());
            assertEquals(View.GONE, sent.getVisibility());
        }
        cs.findViewById(R.id.im_majia_customer_service_back).performClick();
        assertTrue(cs.isFinishing());

        main.findViewById(R.id.cl_majia_app_system_clear_cache).performClick();
        assertEquals("清理缓存完成", ShadowToast.getTextOfLatestToast());
    }
}
