package com.galtetro.android.ui.views.calendar;

import java.util.Calendar;

/**
 * One day cell of CummonCalendarView. Filler cells before and after the month keep year, month
 * and day at 0 and have no saverCalendar.
 */
public class DateBean {
    private Calendar saverCalendar;
    private int year;
    private int month;
    private int day;
    /** Calendar.DAY_OF_WEEK: 1 is Sunday, 7 is Saturday. */
    private int dayOfWeek;
    private String shownDay;
    private String nongliDay;
    private int groupIndex;
    private int childIndex;
    private boolean canSelect;
    private boolean check;
    private boolean endDate;

    /**
     * Equality key of the date, e.g. "2024-5-7", so the same day can be matched across cells.
     */
    public String getFomartTag() {
        return year + "-" + month + "-" + day;
    }

    public Calendar getSaverCalendar() {
        return saverCalendar;
    }

    public void setSaverCalendar(Calendar saverCalendar) {
        this.saverCalendar = saverCalendar;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getShownDay() {
        return shownDay;
    }

    public void setShownDay(String shownDay) {
        this.shownDay = shownDay;
    }

    public void setNongliDay(String nongliDay) {
        this.nongliDay = nongliDay;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isEndDate() {
        return endDate;
    }

    public void setEndDate(boolean endDate) {
        this.endDate = endDate;
    }
}
