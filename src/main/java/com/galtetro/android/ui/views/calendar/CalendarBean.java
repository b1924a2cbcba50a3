package com.galtetro.android.ui.views.calendar;

import java.util.List;

/**
 * One month of CummonCalendarView: year, month (1-12), the shown title and its day cells.
 */
public class CalendarBean {
    private int year;
    private int month;
    private String shownTitle;
    private List<DateBean> dateBeans;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getShownTitle() {
        return shownTitle;
    }

    public void setShownTitle(String shownTitle) {
        this.shownTitle = shownTitle;
    }

    public List<DateBean> getDateBeans() {
        return dateBeans;
    }

    public void setDateBeans(List<DateBean> dateBeans) {
        this.dateBeans = dateBeans;
    }
}
