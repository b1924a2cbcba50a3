/*
 * Callback that delivers a picked set of dates as DateBean entries.
 */
package com.galtetro.android.ui.views.calendar;

import java.util.List;

/**
 * 日历 监听日期改变
 */

public interface CalendarListener {

    void onDaySelect(List<DateBean> daysList);

}
