/*
 * Connects CalendarSelectLayout's annotated fields and click handlers to the views of its inflated
 * layout. bind() returns an InnerUnbinder whose constructor looks up each required view by id,
 * stores it on the target and attaches debouncing click listeners that call the target's four
 * handlers. unbind() reverses all of this and may run only once per binding.
 */
package com.galtetro.android.ui.views.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintTextView;

public class CalendarSelectLayout$$ViewBinder<T extends CalendarSelectLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CalendarSelectLayout> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here so that unbind() can still remove their listeners after
     * the target's fields are nulled.
     */
    private View calendarChooseView;
    private View calendarTodayView;
    private View calendarWeekView;
    private View calendarMonthView;

    /**
     * findRequiredView throws if an id is missing; the description string names the field and
     * method in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // calendarChoose is declared as a plain View, so it needs no cast, unlike the text views
      // below.
      view = finder.findRequiredView(source, R.id.calendar_choose, "field 'calendarChoose' and method 'onCalendarChoose'");
      target.calendarChoose = view;
      calendarChooseView = view;
      // The debouncing listener ignores taps that arrive too soon after an accepted one, so quick
      // double taps do not open the calendar twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCalendarChoose();
        }
      });
      target.calendarDivider = finder.findRequiredViewAsType(source, R.id.calendar_divider, "field 'calendarDivider'", TintTextView.class);
      target.calendarStart = finder.findRequiredViewAsType(source, R.id.calendar_start, "field 'calendarStart'", TintTextView.class);
      target.calendarEnd = finder.findRequiredViewAsType(source, R.id.calendar_end, "field 'calendarEnd'", TintTextView.class);
      view = finder.findRequiredView(source, R.id.calendar_today, "field 'calendarToday' and method 'onCalendarToday'");
      // castView checks that the view is a TintTextView and throws, naming the field, if it is
      // not.
      target.calendarToday = finder.castView(view, R.id.calendar_today, "field 'calendarToday'");
      calendarTodayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCalendarToday();
        }
      });
      view = finder.findRequiredView(source, R.id.calendar_week, "field 'calendarWeek' and method 'onCalendarWeek'");
      target.calendarWeek = finder.castView(view, R.id.calendar_week, "field 'calendarWeek'");
      calendarWeekView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCalendarWeek();
        }
      });
      view = finder.findRequiredView(source, R.id.calendar_month, "field 'calendarMonth' and method 'onCalendarMonth'");
      target.calendarMonth = finder.castView(view, R.id.calendar_month, "field 'calendarMonth'");
      calendarMonthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCalendarMonth();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind() throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.calendarChoose = null;
      target.calendarDivider = null;
      target.calendarStart = null;
      target.calendarEnd = null;
      target.calendarToday = null;
      target.calendarWeek = null;
      target.calendarMonth = null;

      // Clearing the listeners drops the inner classes' references to the target, so the layout is
      // no longer held through its views.
      calendarChooseView.setOnClickListener(null);
      calendarChooseView = null;
      calendarTodayView.setOnClickListener(null);
      calendarTodayView = null;
      calendarWeekView.setOnClickListener(null);
      calendarWeekView = null;
      calendarMonthView.setOnClickListener(null);
      calendarMonthView = null;

      this.target = null;
    }
  }
}
