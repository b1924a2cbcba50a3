// Stand-in for NCalendar (com.necer.painter.CalendarPainter): draws one day cell of the calendar into rectF.
// checkedDateList holds the checked dates (here at most one), so a painter can mark the checked day.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.List;

public interface CalendarPainter {
    /** The cell of today. */
    void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    /** The cell of any other day of the shown week (or month). */
    void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);
}
