/*
 * Wires CummonCalendarView to its layout: bind returns an InnerUnbinder whose constructor looks up
 * the month list, the weekday header row and the tip text by resource id through the Finder and
 * stores them in the view's fields, failing if any one is absent. unbind nulls those fields and
 * drops the target, so a second call throws.
 */
package com.galtetro.android.ui.views.calendar;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class CummonCalendarView$$ViewBinder<T extends com.galtetro.android.ui.views.calendar.CummonCalendarView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galtetro.android.ui.views.calendar.CummonCalendarView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_calendar, "field 'recyclerView'", RecyclerView.class);
      target.weekLayout = finder.findRequiredViewAsType(source, R.id.week_layout, "field 'weekLayout'", LinearLayout.class);
      target.tipsView = finder.findRequiredViewAsType(source, R.id.calendar_tips, "field 'tipsView'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a null here means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.weekLayout = null;
      target.tipsView = null;

      this.target = null;
    }
  }
}
