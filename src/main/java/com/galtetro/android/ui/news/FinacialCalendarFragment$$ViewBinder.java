/*
 * Binds the calendar fragment's views and click handlers by resource id, and later releases them.
 * bind creates an InnerUnbinder. Its constructor looks up each required view in the source, stores
 * it in the fragment's package-level fields, and attaches debounced click listeners that call the
 * fragment's filter, prev and next handlers. The three clicked views are also kept in the unbinder
 * so unbind can remove their listeners. unbind then nulls every view field and the target, so a
 * second call throws.
 */
package com.galtetro.android.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.necer.calendar.WeekCalendar;
import com.galtetro.android.R;

public class FinacialCalendarFragment$$ViewBinder<T extends FinacialCalendarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Calling unbind on the returned object is the only path in this code that clears the
    // fragment's view fields.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FinacialCalendarFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the filter icon so unbind can detach its listener; the next two fields do the same for
     * the prev and next arrows.
     */
    private View view2131296762;

    private View view2131296764;

    private View view2131296763;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rlCalendarZone = finder.findRequiredViewAsType(source, R.id.rl_calendar_zone, "field 'rlCalendarZone'", RelativeLayout.class);
      target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.weekCalendar = finder.findRequiredViewAsType(source, R.id.week_calendar, "field 'weekCalendar'", WeekCalendar.class);
      target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
      // One lookup serves both the field and the click handler, so the description names both uses
      // in the error a missing view produces.
      view = finder.findRequiredView(source, R.id.iv_calendar_filter, "field 'ivCalendarFilter' and method 'onCalendarFilter'");
      target.ivCalendarFilter = finder.castView(view, R.id.iv_calendar_filter, "field 'ivCalendarFilter'");
      view2131296762 = view;
      // The debouncing listener ignores clicks that arrive before the previous one has been
      // handled, so a quick double tap reaches onCalendarFilter once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCalendarFilter(p0);
        }
      });
      target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
      // The prev and next arrows have no field in the fragment; they are looked up only to attach
      // their click handlers.
      view = finder.findRequiredView(source, R.id.iv_calendar_prev, "method 'onCalendarPrev'");
      view2131296764 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCalendarPrev(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_calendar_next, "method 'onCalendarNext'");
      view2131296763 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCalendarNext(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, and a repeated call is treated as an error rather
      // than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlCalendarZone = null;
      target.viewLine = null;
      target.mRecyclerView = null;
      target.weekCalendar = null;
      target.tvMonth = null;
      target.ivCalendarFilter = null;
      target.tvNoData = null;

      view2131296762.setOnClickListener(null);
      view2131296762 = null;
      view2131296764.setOnClickListener(null);
      view2131296764 = null;
      view2131296763.setOnClickListener(null);
      view2131296763 = null;

      this.target = null;
    }
  }
}
