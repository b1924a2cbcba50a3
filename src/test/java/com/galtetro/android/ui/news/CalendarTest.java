package com.galtetro.android.ui.news;

import static com.galtetro.android.StartSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetro.android.R;
import com.galtetro.android.ui.MainActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The financial calendar of the News tab: a week's day, the next week, the filter dialog. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Test
    public void calendarChangesDateAndFilters() throws Exception {
        FinacialCalendarFragment calendar = openCalendar();
        // The week calendar checks today when laid out and asks for today's events.
        waitUntil(() -> calendar.adapter != null && calendar.adapter.getItemCount() == 3, 10000);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        assertEquals(day.format(new Date()), calendar.sourceList.get(0).getPub_time().substring(0, 10));

        // Published (actual given) and 4 stars: only the euro-zone figure; reset shows all three again.
        NewsTest.click(calendar.getView().findViewById(R.id.iv_calendar_filter));
        Dialog filter = ShadowDialog.getLatestDialog();
        NewsTest.click(filter.findViewById(R.id.tv_status_2));
        NewsTest.click(filter.findViewById(R.id.tv_imp_4));
        NewsTest.click(filter.findViewById(R.id.tv_confirm));
        assertEquals(1, calendar.adapter.getItemCount());
        NewsTest.click(calendar.getView().findViewById(R.id.iv_calendar_filter));
        NewsTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reset));
        assertEquals(3, calendar.adapter.getItemCount());

        // The next week's day has its own two events.
        NewsTest.click(calendar.getView().findViewById(R.id.iv_calendar_next));
        String nextWeek = day.format(new Date(System.currentTimeMillis() + 7 * 86400000L));
        waitUntil(() -> calendar.adapter.getItemCount() == 2 && calendar.sourceList.get(0).getPub_time().startsWith(nextWeek), 10000);
        assertEquals("美联储利率决议", calendar.sourceList.get(0).getName());

        // The week before has none: the empty state.
        NewsTest.click(calendar.getView().findViewById(R.id.iv_calendar_prev));
        waitUntil(() -> calendar.adapter.getItemCount() == 3, 10000);
        NewsTest.click(calendar.getView().findViewById(R.id.iv_calendar_prev));
        waitUntil(() -> calendar.adapter.getItemCount() == 0, 10000);
        assertEquals(View.VISIBLE, calendar.getView().findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void filterConfirmedBeforeTheDayArrives() throws Exception {
        FinacialCalendarFragment calendar = openCalendar();
        // The filter is confirmed before today's events have come back (a slow network); then they show.
        calendar.getView().findViewById(R.id.iv_calendar_filter).performClick();
        // the bound clicks' one-tap guard is lifted without running the main looper, which would deliver the reply
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> calendar.adapter.getItemCount() == 3, 10000);
    }

    /** The News tab's calendar page, after a login from the start. */
    private static FinacialCalendarFragment openCalendar() throws Exception {
        MainActivity main = NewsTest.signIn();
        NewsTest.click(main.findViewById(R.id.lottie_news));
        MainNewsFragment news = (MainNewsFragment) main.getSupportFragmentManager().findFragmentByTag("news");
        ((ViewPager) news.getView().findViewById(R.id.view_pager)).setCurrentItem(4);
        return news.mDMFinacialCalendarFragment;
    }
}
