package com.galtetro.android.jpush;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

import com.galtetro.android.StartSupport;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.WebPageActivity;
import com.galtetro.android.ui.WelcomeActivity;
import com.galtetro.android.ui.chart.ChartActivity;
import com.galtetro.android.ui.news.NewsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification opens the login screen, and after login the main screen opens the pushed chart. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void openedPushLeadsThroughLoginToTheChart() throws Exception {
        NewsTest.start();
        // What the JPush SDK hands its receiver when the user taps the notification.
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"title\":\"伦敦金\",\"url\":\"http://127.0.0.1:18080/h5/push\",\"appGo\":\"appGoChart&3289648\"}";
        new JPushReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        Intent welcome = NewsTest.nextScreen(5000);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(true, GTConfig.instance().getShowMsgTip());

        NewsTest.logIn(StartSupport.open(welcome));
        // appGo wins over the url; the chart opens and the pushed target is cleared.
        Intent chart = NewsTest.nextScreen(5000);
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(3289648, chart.getIntExtra("proCode", 0));
        assertEquals("", GTConfig.instance().getAppGo());
        assertEquals("", GTConfig.instance().getUrl());
    }

    @Test
    public void pushWithOnlyAUrlOpensTheWebPage() throws Exception {
        NewsTest.start();
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"title\":\"活动\",\"url\":\"http://127.0.0.1:18080/h5/push\",\"appGo\":\"\"}";
        new JPushReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        NewsTest.logIn(StartSupport.open(NewsTest.nextScreen(5000)));
        assertEquals(WebPageActivity.class.getName(), NewsTest.nextScreen(5000).getComponent().getClassName());
        assertEquals("", GTConfig.instance().getUrl());
    }
}
