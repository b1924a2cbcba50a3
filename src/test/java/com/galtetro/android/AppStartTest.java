package com.galtetro.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galtetro.android.majia.ui.MajiaStartActivity;
import com.galtetro.android.ui.WebPageActivity;
import com.galtetro.android.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's three ways, from the start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void approvedOpensTheTradingApp() throws Exception {
        Intent next = StartSupport.launch("1", "香港");
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        StartSupport.open(next);
    }

    @Test
    public void approvalTwoOpensTheLandingPage() throws Exception {
        Intent next = StartSupport.launch("2", "香港");
        assertEquals(WebPageActivity.class.getName(), next.getComponent().getClassName());
        StartSupport.open(next);
    }

    @Test
    public void otherStatesAndBlacklistedCitiesOpenTheShell() throws Exception {
        assertEquals(MajiaStartActivity.class.getName(), StartSupport.launch("0", "香港").getComponent().getClassName());
        assertEquals(MajiaStartActivity.class.getName(), StartSupport.launch("1", "北京").getComponent().getClassName());
    }
}
