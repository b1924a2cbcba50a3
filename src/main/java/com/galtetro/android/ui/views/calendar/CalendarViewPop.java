/*
 * Shows a full-screen pop-up calendar over the Activity and forwards the picked dates to the
 * caller's listener. The constructor builds the window from calendar_pop_layout through the base
 * class, and createPopWindow(View) wires its calendar and title bar. Picking dates first closes
 * the pop-up and then passes the list on unchanged, while the title bar's left button closes it
 * without reporting anything.
 */
package com.galtetro.android.ui.views.calendar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.ui.views.CommonTitleBar;

import java.util.List;

import www.com.library.dialog.BasePopWindow;
import www.com.library.view.BtnClickListener;

public class CalendarViewPop extends BasePopWindow {

    CommonTitleBar mTitleBar = null;
    CalendarListener mCalendarListener
            ;
    CummonCalendarView mCummonCalendarView = null;


    public CalendarViewPop(Activity act,
                           View parentView,
                           CalendarListener calendarListener) {

        super();

        initPopWindow(act, parentView, R.layout.calendar_pop_layout, null);
        // This listener is read only when a pick happens.
        mCalendarListener = calendarListener;
    }

    /**
     * The no-argument variant has an empty body; the set-up work is in the View overload.
     */
    public void createPopWindow() {
    }

    @Override
    public void createPopWindow(View view) {
        mCummonCalendarView = view.findViewById(R.id.calendar_seclect);
        mCummonCalendarView.setOnCalendarListener(new CalendarListener() {
            @Override
            public void onDaySelect(List<DateBean> daysList) {
                // Closes the pop-up before forwarding, so the caller's handler runs with the
                // pop-up already dismissed.
                dissmiss();
                mCalendarListener.onDaySelect(daysList);
            }
        });
        mTitleBar = view.findViewById(R.id.common_title_bar);
        mTitleBar.setBtnClickListener(new BtnClickListener() {
            @Override
            public void onBtnClick(int id) {
                if (id == R.id.title_left_btn) {
                    popWindow.dismiss();
                }
            }
        });
        mTitleBar.setAppTitle(AppMain.getAppString(R.string.calendar_choose));
        mTitleBar.setLeftResource("");

    }

    /**
     * Guards against a window that was never created.
     */
    public void dissmiss() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    @Override
    public void show() {

        // A second show() while the pop-up is visible is ignored.
        if (this.hasShowing())
            return;
        popWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // Nothing is shown if the Activity is finishing.
        if (activity.isFinishing() == false) {
            view = activity.getWindow().getDecorView();
            // Anchored to the decor view with FILL gravity and zero offsets, so the pop-up covers
            // the whole window.
            popWindow.showAtLocation(view, Gravity.FILL, 0, 0);
        }


    }
}
