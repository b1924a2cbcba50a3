package com.galtetro.android.ui.news;

import static com.galtetro.android.StartSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.WelcomeActivity;

import java.time.Duration;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The News tab's lists and the news detail, after the trading way's start and a login. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** Starts the trading way, logs in as 81000001 and returns the main screen (home tab). */
    public static MainActivity signIn() throws Exception {
        return logIn(start());
    }

    /** Starts the trading way and returns its login screen. */
    public static WelcomeActivity start() throws Exception {
        // Storage only: the phone permissions stay unanswered, so MainActivity initialises once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return StartSupport.open(StartSupport.launch("1", "香港"));
    }

    /** Logs in on the login screen as 81000001 and returns the main screen it opens. */
    public static MainActivity logIn(WelcomeActivity welcome) throws Exception {
        ((EditText) welcome.findViewById(R.id.et_welcome_login_account_no)).setText("81000001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ((EditText) welcome.findViewById(R.id.et_welcome_login_password)).setText("abc12345");
        welcome.findViewById(R.id.button_welcome_Login_sign_in).performClick();
        Intent main = nextScreen(20000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity screen = StartSupport.open(main);
        // The account's type letter comes with the customer info, which the CMS filters read.
        waitUntil(() -> !"Nothing".equals(GTConfig.instance().getAccountTypeStr()), 20000);
        return screen;
    }

    /** The next app screen started, passing over the system's permission requests. */
    public static Intent nextScreen(long millis) {
        Intent next = StartSupport.nextStarted(millis);
        return next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())
                ? next : nextScreen(millis);
    }

    /** Clicks and lets a second pass as a user's pause would (double-tap guards, a bound click blocked until its post runs). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void newsTabListsPagesAndOpensTheDetail() throws Exception {
        MainActivity main = signIn();
        click(main.findViewById(R.id.lottie_news));
        MainNewsFragment news = (MainNewsFragment) main.getSupportFragmentManager().findFragmentByTag("news");
        NewsRecommendFragment recommend = news.mDMImportantFragment;
        // 3 recommended news and the 2 CMS items of category 1013
        waitUntil(() -> recommend.adapter.getItemCount() == 5, 10000);

        ViewPager pager = news.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        waitUntil(() -> news.mFocusNewsFragment.adapter != null && news.mFocusNewsFragment.adapter.getItemCount() == 2, 10000);

        pager.setCurrentItem(2);
        FastNewsFragment fast = news.mDMFastNewsFragment;
        waitUntil(() -> fast.adapter != null && fast.adapter.getItemCount() == 3, 10000);
        // The next page is older than the last item: none here, and nothing is repeated.
        fast.refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> !fast.maxtTime.isEmpty(), 5000);
        assertEquals(3, fast.adapter.getItemCount());

        pager.setCurrentItem(3);
        waitUntil(() -> news.mStrategyNewsFragment.adapter != null && news.mStrategyNewsFragment.adapter.getItemCount() == 1, 10000);

        pager.setCurrentItem(0);
        waitUntil(() -> recommend.adapter.getItemCount() == 5, 10000);
        RecyclerView list = recommend.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows 0-1 are the CMS items (content with them); row 2 is news 101, its content fetched by id.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        Intent detail = nextScreen(5000);
        NewsDetailActivity page = StartSupport.open(detail);
        assertEquals("金价在美联储会议前窄幅震荡", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        waitUntil(() -> ((ViewGroup) page.findViewById(R.id.ll_web_zone)).getChildCount() == 1, 5000);

        // The title-bar toggle steps the font size 0 -> 1 -> 2 -> 0 and keeps it.
        TextView title = page.findViewById(R.id.tv_title);
        click(page.findViewById(R.id.title_right_btn));
        assertEquals(1, GTConfig.instance().getIntValue("news_font_szie_mode", 0));
        assertEquals(21 * page.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);
        click(page.findViewById(R.id.title_right_btn));
        click(page.findViewById(R.id.title_right_btn));
        assertEquals(0, GTConfig.instance().getIntValue("news_font_szie_mode", 0));
    }
}
