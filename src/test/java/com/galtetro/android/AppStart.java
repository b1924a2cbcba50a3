package com.galtetro.android;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): AppMain, then the launcher, under Robolectric against the stand-ins; prints the screen
 * that opened. The stand-in's answer is a setting: -Dstandin.approval=1 (trading app), 2 (H5 page), 0 (majia shell),
 * and -Dstandin.city.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent next = StartSupport.launch(System.getProperty("standin.approval", "1"), System.getProperty("standin.city", "香港"));
        System.out.println("launcher opened: " + next.getComponent().getClassName());
        Activity screen = StartSupport.open(next);
        System.out.println("showing: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
    }
}
