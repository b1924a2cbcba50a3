// Stand-in for NCalendar (com.necer.calendar.WeekCalendar): a calendar of one week a page, Sunday to Saturday;
// a page turn moves 7 days.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class WeekCalendar extends BaseCalendar {
    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<LocalDate> getPageDates(LocalDate date) {
        LocalDate sunday = date.minusDays(date.getDayOfWeek() % 7);
        List<LocalDate> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) days.add(sunday.plusDays(i));
        return days;
    }

    @Override
    protected LocalDate movePages(LocalDate date, int pages) {
        return date.plusWeeks(pages);
    }
}
