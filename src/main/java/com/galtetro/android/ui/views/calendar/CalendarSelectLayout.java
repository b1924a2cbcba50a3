/*
 * Provides a date-range bar with today, week and month presets and a custom range picked from a
 * pop-up calendar. The constructor inflates the layout into this view and binds it, starting with
 * today selected and both date labels showing the current date. A preset tap, or a completed
 * custom pick, marks one choice as selected, updates the start and end labels and reports the two
 * dates to the CalendarSelectListener, which must be set before any tap. Each preset tap also
 * records an analytics event.
 */
package com.galtetro.android.ui.views.calendar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetro.android.R;
import com.galtetro.android.utils.UmengUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import www.com.library.util.StringFormatter;
import www.com.library.view.TintTextView;

public class CalendarSelectLayout extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View layout;

    @BindView(R.id.calendar_choose)
    View calendarChoose;

    @BindView(R.id.calendar_divider)
    TintTextView calendarDivider;

    @BindView(R.id.calendar_start)
    TintTextView calendarStart;
    @BindView(R.id.calendar_end)
    TintTextView calendarEnd;

    @BindView(R.id.calendar_today)
    TintTextView calendarToday;
    @BindView(R.id.calendar_week)
    TintTextView calendarWeek;
    @BindView(R.id.calendar_month)
    TintTextView calendarMonth;


    /**
     * A new pop-up is created on every custom tap, and this field keeps only the latest one.
     */
    CalendarViewPop mCalendarViewpop;

    private  CalendarSelectListener mCalendarListener;
    public CalendarSelectLayout(Context context) {
        this(context, null);
    }

    public CalendarSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Inflating with attachToRoot set to true makes this LinearLayout the parent, so the bound
     * views are its children.
     */
    private void initView(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        layout = inflater.inflate(R.layout.calendar_select_layout, this, true);
        ButterKnife.bind(this, layout);
        // The initial labels use the fixed yyyy/MM/dd pattern, while later updates go through
        // getDateTime's formatter.
        calendarStart.setText(getNowDate());
        calendarEnd.setText(getNowDate());
        //默认选择"今天"
        calendarToday.setSelected(true);
        setCalendarChoose(false);
        calendarWeek.setSelected(false);
        calendarMonth.setSelected(false);
    }




    public void setOnCalendarSelectListener(CalendarSelectListener calendarListener) {
        this.mCalendarListener = calendarListener;
    }

    /**
     * 自定义 日期选择
     */
    @OnClick(R.id.calendar_choose)
    void onCalendarChoose() {

        // Casts the context to Activity, so this view must be inflated with an Activity context.
        mCalendarViewpop = new CalendarViewPop((Activity) mContext,
                calendarChoose,
                new CalendarListener() {
                    @Override
                    public void onDaySelect(List<DateBean> daysList) {
                        // With fewer than two dates the bar stays unchanged; the first entry is
                        // taken as the start and the second as the end.
                        if (daysList == null || daysList.size() < 2)
                            return;
                        Date daySart = daysList.get(0).getSaverCalendar().getTime();
                        Date dayEnd = daysList.get(1).getSaverCalendar().getTime();
                        calendarStart.setText(getDateTime(daySart));
                        calendarEnd.setText(getDateTime(dayEnd));

                        // The custom range shows as selected while all three presets are cleared.
                        setCalendarChoose(true);
                        calendarToday.setSelected(false);
                        calendarWeek.setSelected(false);
                        calendarMonth.setSelected(false);
                        mCalendarListener.onDaySelect(daySart, dayEnd);
                    }
                });

        mCalendarViewpop.show();
    }

    /**
     * "今天"按钮
     */
    @OnClick(R.id.calendar_today)
    void onCalendarToday() {
        UmengUtils.event("Trade_Close_Today");
        calendarToday.setSelected(true);
        setCalendarChoose(false);
        calendarWeek.setSelected(false);
        calendarMonth.setSelected(false);

        Date mToday = Calendar.getInstance().getTime();
        calendarStart.setText(getDateTime(mToday));
        calendarEnd.setText(getDateTime(mToday));
        // Today is reported as both start and end, using the same instant.
        mCalendarListener.onDaySelect(mToday, mToday);
    }


    /**
     * "本周"按钮
     */
    @OnClick(R.id.calendar_week)
    void onCalendarWeek() {
        UmengUtils.event("Trade_Close_Week");
        calendarWeek.setSelected(true);
        calendarToday.setSelected(false);
        setCalendarChoose(false);
        calendarMonth.setSelected(false);

        Date mToday = Calendar.getInstance().getTime();
        // getLastWeekDate() is called twice, so the label and the reported start come from
        // separate Calendar reads a few milliseconds apart.
        calendarStart.setText(getDateTime(getLastWeekDate()));
        calendarEnd.setText(getDateTime(mToday));
        mCalendarListener.onDaySelect(getLastWeekDate(), mToday);

    }


    /**
     * "本月"按钮
     */
    @OnClick(R.id.calendar_month)
    void onCalendarMonth() {
        UmengUtils.event("Trade_Close_Month");
        calendarMonth.setSelected(true);
        calendarWeek.setSelected(false);
        calendarToday.setSelected(false);
        setCalendarChoose(false);

        Date mToday = Calendar.getInstance().getTime();
        calendarStart.setText(getDateTime(getLastMonthDate()));
        calendarEnd.setText(getDateTime(mToday));
        mCalendarListener.onDaySelect(getLastMonthDate(), mToday);
    }


    /**
     * Highlights or clears the start, divider and end labels together; this is the custom-range
     * indicator.
     */
    void setCalendarChoose(boolean isSel) {
        calendarStart.setSelected(isSel);
        calendarDivider.setSelected(isSel);
        calendarEnd.setSelected(isSel);
    }

    public String getNowDate() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return simpleDateFormat.format(date);
    }


    /**
     * Subtracting one WEEK_OF_MONTH moves back seven days and keeps the time, e.g. a Wednesday at
     * 10:00 gives the previous Wednesday at 10:00.
     */
    public Date getLastWeekDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.WEEK_OF_MONTH, -1);
        return calendar.getTime();
    }


    /**
     * Moves back one calendar month and keeps the time; a day that does not exist in that month is
     * clamped, e.g. 31 March gives 28 or 29 February.
     */
    public Date getLastMonthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }




    /**
     * Formatting is left to StringFormatter, so its pattern decides how the preset and custom
     * labels look.
     */
    public String getDateTime(Date date) {
        return StringFormatter.instance().toDate(date);
    }

    /**
     * Receives the start and end dates of the chosen range.
     */
    public interface CalendarSelectListener {
        void onDaySelect(Date daySart, Date dayEnd);
    }
}
