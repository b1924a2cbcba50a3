// Stand-in for NCalendar (com.necer.calendar.BaseCalendar): a calendar view that shows one page of days, keeps one
// checked date (today at first) and draws each day's cell through its CalendarPainter. The listener hears of the
// checked date on the first layout (INITIALIZE), on a click on a day (CLICK) and on a page turn (PAGE).
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.List;

public abstract class BaseCalendar extends View {
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private boolean defaultCheckedFirstDate;
    private OnCalendarChangedListener listener;
    private CalendarPainter painter;
    private LocalDate checkedDate = new LocalDate();
    private boolean initialized;

    public BaseCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The days of the page that holds date, in display order. */
    protected abstract List<LocalDate> getPageDates(LocalDate date);

    /** date moved by the given number of pages (negative: back). */
    protected abstract LocalDate movePages(LocalDate date, int pages);

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
    }

    /** On a page turn check the first day of the new page (true) or the day at the checked one's place (false). */
    public void setDefaultCheckedFirstDate(boolean defaultCheckedFirstDate) {
        this.defaultCheckedFirstDate = defaultCheckedFirstDate;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    public void setCalendarPainter(CalendarPainter painter) {
        this.painter = painter;
        invalidate();
    }

    public void toLastPager() {
        turnPage(-1);
    }

    public void toNextPager() {
        turnPage(1);
    }

    private void turnPage(int pages) {
        LocalDate date = movePages(checkedDate, pages);
        check(defaultCheckedFirstDate ? getPageDates(date).get(0) : date, DateChangeBehavior.PAGE);
    }

    private void check(LocalDate date, DateChangeBehavior behavior) {
        checkedDate = date;
        invalidate();
        if (listener != null) {
            listener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date, behavior);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!initialized) {
            initialized = true;
            check(checkedDate, DateChangeBehavior.INITIALIZE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (painter == null) return;
        List<LocalDate> dates = getPageDates(checkedDate);
        List<LocalDate> checked = Collections.singletonList(checkedDate);
        LocalDate today = new LocalDate();
        float cell = (float) getWidth() / dates.size();
        for (int i = 0; i < dates.size(); i++) {
            RectF rect = new RectF(i * cell, 0, (i + 1) * cell, getHeight());
            if (dates.get(i).equals(today)) {
                painter.onDrawToday(canvas, rect, dates.get(i), checked);
            } else {
                painter.onDrawCurrentMonthOrWeek(canvas, rect, dates.get(i), checked);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            List<LocalDate> dates = getPageDates(checkedDate);
            int index = Math.min(dates.size() - 1, Math.max(0, (int) (event.getX() * dates.size() / getWidth())));
            performClick();
            check(dates.get(index), DateChangeBehavior.CLICK);
        }
        return true;
    }
}
