/*
 * Shows a vertical list of month grids covering the current month and the three before it, and
 * lets the user pick a start and an end date by tapping day cells. initData builds one
 * CalendarBean per month holding 35 or 42 DateBean cells, with blank padding before the first day
 * and after the last. initView inflates the layout, binds views and attaches RecyclerAdapter,
 * which hosts one SubRecyclerAdapter grid per month. Cell clicks update the shared seclectDates
 * list and call onDaySelect on this view, which refreshes the list, swaps the tip text and
 * forwards the pair to the external listener once two dates are held. Both adapters read the same
 * calendars list and the same DateBean objects, so the check state lives on the beans.
 */
package com.galtetro.android.ui.views.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CummonCalendarView extends RelativeLayout implements CalendarListener {

    private LayoutInflater inflater;
    private View layout;
    private Context mContext;

    /**
     * Dates tapped so far, in tap order; index 0 is the start date, the click handler never lets
     * it grow past two, and within this class only initData clears it.
     */
    private List<DateBean> seclectDates = new ArrayList<>();

    /**
     * One entry per shown month, oldest first; this same list object is handed to RecyclerAdapter,
     * so changes here show up in the adapter.
     */
    private List<CalendarBean> calendars = new ArrayList<>();

    /**
     * Filled by the view binder when initView binds, and null before that.
     */
    RecyclerView recyclerView;
    LinearLayout weekLayout;
    TextView tipsView;

    /**
     * Column headers Sunday through Saturday, matching the Sunday-first cell order that initData
     * uses.
     */
    private static String[] weeks = {"日","一","二","三","四","五","六"};
    RecyclerAdapter groupAdatper;

    /**
     * External receiver of a completed start/end pair; may be null, in which case selections stay
     * inside this view.
     */
    private CalendarListener mCalendarListener;

    /**
     * Month offsets from the current month, both inclusive; the constructor sets -3 and 0, so four
     * months are built.
     */
    private int[] startToEndMonth = new int[2];

    public void setOnCalendarListener(CalendarListener listener) {
        mCalendarListener = listener;
    }


    public CummonCalendarView(Context context) {
        this(context, null);
    }

    public CummonCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CummonCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startToEndMonth[0] = -3;
        startToEndMonth[1] = 0;
        // initData runs first so calendars is already filled when initView creates the adapter,
        // which keeps the list by reference.
        initData();
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Attaches the inflated layout to this view, and binding then searches it for the three
        // views.
        layout = inflater.inflate(R.layout.common_calendar_layout, this, true);
        ButterKnife.bind(this, layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        groupAdatper = new RecyclerAdapter(calendars, this);
        recyclerView.setAdapter(groupAdatper);

        // Clears any existing header views before adding seven equal-weight TextViews, one per
        // entry in weeks.
        weekLayout.removeAllViews();
        for(int i=0;i<weeks.length;i++){
            TextView weekTv = new TextView(mContext);
            // Width 0 with weight 1 splits the row into seven equal columns, lining up with the
            // seven-column day grids.
            weekTv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            weekTv.setGravity(Gravity.CENTER);
            weekTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            weekTv.setText(weeks[i]);
            // The first and last columns are Sunday and Saturday and get the same weekend red used
            // for day cells.
            if(i == 0 || i== weeks.length-1){
                weekTv.setTextColor(Color.parseColor("#D83939"));
            }else{
                weekTv.setTextColor(Color.parseColor("#111111"));
            }
            weekLayout.addView(weekTv);
        }
    }

    /**
     * Rebuilds seclectDates and calendars from scratch; for each month offset it makes a
     * CalendarBean whose DateBeans fill whole weeks, with days outside the month left blank and
     * only days between endDate and today selectable.
     */
    private void initData() {
        seclectDates.clear();
        calendars.clear();
        int startMothIndex = startToEndMonth[0];
        int endMothIndex = startToEndMonth[1];
        Calendar today = Calendar.getInstance();
        Date todayDate=new Date();
        today.setTime(todayDate);
        // Three months before now; in-month days earlier than this instant cannot be selected.
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, -3);
        int groupPosition = 0;
        // groupPosition counts from 0 alongside the month offset, so with -3..0 the months get
        // group indexes 0 to 3 in order.
        for (int calendarPosition = startMothIndex; calendarPosition <= endMothIndex; calendarPosition++,groupPosition++) {
            CalendarBean calendarBean = new CalendarBean();
            Calendar calendar = (Calendar) today.clone();
            calendar.add(Calendar.MONTH, calendarPosition);
            // Moves to the first of the target month so that DAY_OF_WEEK below gives the column of
            // day 1.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendarBean.setYear(calendar.get(Calendar.YEAR));
            calendarBean.setMonth(calendar.get(Calendar.MONTH) + 1);
            calendarBean.setShownTitle(calendarBean.getYear() + "年" + calendarBean.getMonth() + "月");

            // Sunday gives 0 and Saturday 6, which is also the number of blank cells before day 1.
            int firstdayofWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;//周日为0；
            // roll changes only the day field and wraps within the month, so going back one day
            // from the 1st lands on the last day without changing month or year; calendar stays on
            // that day for the cell loop.
            calendar.roll(Calendar.DAY_OF_MONTH, -1);//本月最后一天
            int monthDay = calendar.get(Calendar.DAY_OF_MONTH);
            List<DateBean> dates = new ArrayList<>();
            int lineCount = 5;
            // Example: a 31-day month starting on Saturday needs 6 + 31 = 37 cells, over 35, so it
            // gets six rows (42 cells); a 28-day month starting on Sunday fits exactly in five.
            if (monthDay + firstdayofWeek > 5 * 7) {
                lineCount = 6;
            }

            // Cell i maps to day i - firstdayofWeek + 1; with firstdayofWeek 3, cell 3 is day 1
            // and cell 33 is day 31.
            for (int i = 0; i < lineCount * 7; i++) {
                DateBean dateBean = new DateBean();
                dateBean.setGroupIndex(groupPosition);
                dateBean.setChildIndex(i);
                // Each cell works on its own copy, so setting the day does not move the month
                // calendar shared by the loop.
                Calendar saverCalendar = (Calendar) calendar.clone();
                // Leading padding cells get blank text, stay unselectable, and are stored without
                // a saverCalendar or year, month and day values.
                if (i < firstdayofWeek) {//之前一个月
                    dateBean.setCanSelect(false);
                    saverCalendar.add(Calendar.DAY_OF_MONTH, i - firstdayofWeek);
                    dateBean.setShownDay("");
                    dateBean.setNongliDay("");
                    dates.add(dateBean);
                } else if (i >= firstdayofWeek + monthDay) {//下个月
                    dateBean.setCanSelect(false);
                    saverCalendar.add(Calendar.MONTH, 1);
                    saverCalendar.set(Calendar.DAY_OF_MONTH, i - firstdayofWeek - monthDay + 1);
                    dateBean.setShownDay("");
                    dateBean.setNongliDay("");
                    dates.add(dateBean);
                } else {
                    // The clone keeps today's time of day, so its instant can be compared directly
                    // with today and endDate.
                    saverCalendar.set(Calendar.DAY_OF_MONTH, i - firstdayofWeek + 1);
                    dateBean.setShownDay(String.valueOf(saverCalendar.get(Calendar.DAY_OF_MONTH)));
                    dateBean.setYear(saverCalendar.get(Calendar.YEAR));
                    dateBean.setMonth(saverCalendar.get(Calendar.MONTH) + 1);
                    dateBean.setDay(saverCalendar.get(Calendar.DAY_OF_MONTH));
                    dateBean.setDayOfWeek(saverCalendar.get(Calendar.DAY_OF_WEEK));
                    //今天之后或三个月之前的日期不可选
                    if(saverCalendar.after(today) || saverCalendar.before(endDate)){
                        dateBean.setCanSelect(false);
                    }else {
                        // Only the cell for today's date holds the same instant and settings as
                        // today, since it was cloned from it; it shows the word for today instead
                        // of a number.
                        if(saverCalendar.equals(today)){
                            dateBean.setShownDay("今天");
                            dateBean.setCanSelect(true);
                        }else{
                            dateBean.setCanSelect(true);
                        }
                    }
                    // Only in-month cells carry a saverCalendar, which the click handler uses to
                    // order the start and end dates.
                    dateBean.setSaverCalendar(saverCalendar);
                    dates.add(dateBean);
                }
            }
            calendarBean.setDateBeans(dates);
            calendars.add(calendarBean);
        }
    }


    //取消与该日期相同的选中状态
    public void initDateItems(DateBean startDate) {
        // Clears the check on every cell in every month whose format tag equals startDate's,
        // startDate included; the click handler calls it when a second tap lands before the first.
        for (CalendarBean calendarBean:calendars){
            List<DateBean> cDates = calendarBean.getDateBeans();
            for (DateBean dateBean:cDates){
                if(dateBean.getFomartTag().equals(startDate.getFomartTag())){
                    dateBean.setCheck(false);
                }
            }
        }
    }

    /**
     * Receives every selection change from the day cells: it redraws all months so check marks and
     * labels match, shows the start tip when no date is held and the end tip otherwise, and calls
     * the external listener only when exactly two dates are held.
     */
    @Override
    public void onDaySelect(List<DateBean> dateBeans) {
        if(groupAdatper != null){
            groupAdatper.notifyDataSetChanged();
        }
        if(dateBeans.size()==0){
            tipsView.setText(AppMain.getAppString(R.string.calendar_start_tips));
        }else{
            tipsView.setText(AppMain.getAppString(R.string.calendar_end_tips));
        }
        if(dateBeans.size()==2 && mCalendarListener != null){
            mCalendarListener.onDaySelect(dateBeans);//回调结果
        }
    }

    /**
     * One row per month, made of a title and a nested grid of that month's days.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_CONTENT = 1;
        private List<CalendarBean> results = new ArrayList<>();
        private CalendarListener calendarListener;

        public RecyclerAdapter(List<CalendarBean> results, CalendarListener calendarListener) {
            // Keeps the caller's list itself; in initView that list is calendars.
            this.results = results;
            // In initView this listener is the CummonCalendarView itself, and it is handed on to
            // each month grid.
            this.calendarListener = calendarListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the parent for layout params without attaching the view; RecyclerView attaches
            // it itself.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.calendar_group_item, parent, false);
            return new CalendarViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            initItemView(holder, position, results.get(position));
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_CONTENT;
        }

        @Override
        public int getItemCount() {
            return results != null ? results.size() : 0;
        }

        private void initItemView(RecyclerView.ViewHolder holder, int position, CalendarBean calendarBean) {
            CalendarViewHolder viewHolder = (CalendarViewHolder) holder;
            viewHolder.mTitle.setText(calendarBean.getShownTitle());
            // Points the holder's grid at this month's DateBeans and redraws it, so a recycled
            // holder switches months here.
            viewHolder.subAdapter.showResult(calendarBean.getDateBeans());
        }

        class CalendarViewHolder extends RecyclerView.ViewHolder {
            TextView mTitle;
            RecyclerView recyclerView;
            SubRecyclerAdapter subAdapter;
            /**
             * Empty starting list, replaced by showResult on the first bind.
             */
            List<DateBean> subResults = new ArrayList<>();

            public CalendarViewHolder(View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.month_title);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.month_recycler);
                // Seven columns, one per weekday, so cell i falls under header column i mod 7.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
                recyclerView.setLayoutManager(gridLayoutManager);
                // Scroll gestures go to the outer month list instead of the inner grid.
                recyclerView.setNestedScrollingEnabled(false);
                subAdapter = new SubRecyclerAdapter(subResults, calendarListener);
                recyclerView.setAdapter(subAdapter);
            }
        }
    }

    /**
     * Adapter for one month grid: each position is a DateBean cell, and binding sets its colours
     * and labels and installs the click handler that edits seclectDates.
     */
    public class SubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<DateBean> results = new ArrayList<>();
        private CalendarListener calendarListener;

        public SubRecyclerAdapter(List<DateBean> result, CalendarListener calendarListener) {
            this.results = result;
            this.calendarListener = calendarListener;
        }

        /**
         * Swaps in another month's cells by reference and redraws the whole grid.
         */
        public void showResult(List<DateBean> results) {
            this.results = results;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null root, the layout_ attributes on the item's root in XML are not applied.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.calendar_child_item, null, false);
            return new SubCalendarViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            initItemView(holder, position, results.get(position));
        }

        @Override
        public int getItemCount() {
            return results != null ? results.size() : 0;
        }

        private void initItemView(RecyclerView.ViewHolder holder, int position, DateBean dateBean) {
            SubCalendarViewHolder viewHolder = (SubCalendarViewHolder) holder;
            viewHolder.mDay.setText(dateBean.getShownDay());//设置组件值;
            //判断是否可以点击，1，7是周末
            if(!dateBean.isCanSelect()){
                viewHolder.mDay.setTextColor(Color.parseColor("#D5D5D5"));
            }else{
                if(dateBean.getDayOfWeek() == 1 || dateBean.getDayOfWeek() == 7){
                    viewHolder.mDay.setTextColor(Color.parseColor("#D83939"));
                }else{
                    viewHolder.mDay.setTextColor(Color.parseColor("#111111"));
                }
            }
            //是否被选中
            if (dateBean.isCheck()) {//可选并选中
                viewHolder.mDay.setTextColor(AppMain.getApp().getResources().getColor(R.color.color_f));
                viewHolder.itemView.setBackgroundResource(R.drawable.calendar_check_bg);
                if(dateBean.isEndDate()){
                    viewHolder.mSubDay.setText(AppMain.getAppString(R.string.end_date));
                }else{
                    viewHolder.mSubDay.setText(AppMain.getAppString(R.string.start_date));
                }

            } else {
                // Resets the background and caption because holders are reused for other cells.
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
                viewHolder.mSubDay.setText("");
            }
            // A new listener is made on each bind and captures this position's DateBean, so a
            // recycled view always acts on the bean it shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//响应点击事件
                    // Clicks on grey cells do nothing.
                    if (!dateBean.isCanSelect())
                        return;
                    // Once two dates are held, every further click returns here, even on a
                    // selected cell, so the pair cannot be changed by tapping.
                    if(seclectDates.size()>=2){//如果已获取到2个日期，那么在解决这2个日期之前点击无效
                        return;
                    }
                    // Toggles the bean's check, and the list step below keeps seclectDates in line
                    // with it.
                    if (dateBean.isCheck()) {
                        dateBean.setCheck(false);
                    }else{
                        dateBean.setCheck(true);
                    }
                    // contains relies on DateBean's equals; a bean not yet held is added, and one
                    // already held is removed, which deselects it.
                    if(!seclectDates.contains(dateBean)){
                        seclectDates.add(dateBean);
                        // Example: the user picks a day and then an earlier day; the first is
                        // unchecked and dropped, so only the new day remains and it becomes the
                        // start. A later second day is flagged as the end.
                        if(seclectDates.size()==2){//确认是否是结束日期
                            DateBean firstDate = seclectDates.get(0);
                            if(firstDate != null){
                                Calendar firstCalendar = firstDate.getSaverCalendar();
                                Calendar endCalendar = dateBean.getSaverCalendar();
                                if(firstCalendar != null && endCalendar != null){
                                    if(endCalendar.before(firstCalendar)){
                                        //结束日期小于开始日期，重选
                                        initDateItems(firstDate);
                                        seclectDates.remove(0);
                                    }else{
                                        dateBean.setEndDate(true);
                                    }
                                }
                            }
                        }
                    }else{
                        seclectDates.remove(dateBean);
                    }
                    // Reports the current list even when it shrank, so the view redraws and
                    // updates its tip.
                    if(calendarListener!=null){
                        calendarListener.onDaySelect(seclectDates);
                    }
                }
            });
        }

        /**
         * Holder for one cell: day shows the number or today's label, and subday shows the start
         * or end caption.
         */
        public class SubCalendarViewHolder extends RecyclerView.ViewHolder {
            TextView mDay, mSubDay;

            public SubCalendarViewHolder(View itemView) {
                super(itemView);
                mDay = (TextView) itemView.findViewById(R.id.day);
                mSubDay = (TextView) itemView.findViewById(R.id.subday);
            }
        }
    }


}
