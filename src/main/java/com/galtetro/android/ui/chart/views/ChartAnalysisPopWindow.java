/*
 * Builds and immediately shows a drop-down popup that offers only the time intervals passed in as
 * second counts, and reports the tapped label's text to the caller. Construction inflates the
 * layout and hides every interval row. It then re-shows the rows whose count is in the list, wires
 * one shared click listener onto all five labels, and anchors the window below the given view. The
 * context must be an Activity, because it is cast to one before the window is shown.
 */
package com.galtetro.android.ui.chart.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtetro.android.R;

import java.util.List;

public class ChartAnalysisPopWindow extends PopupWindow {

    TextView tvTimeMonth;
    TextView tvTime1Week;

    TextView tvTime5Hour;
    TextView tvTime30Minute;
    TextView tvTime1Minute;


    LinearLayout llTimeMonth;
    LinearLayout llTime1Week;

    LinearLayout llTime5Hour;
    LinearLayout llTime30Minute;
    LinearLayout llTime1Minute;


    View.OnClickListener click;

    /**
     * Creating the object is enough to display it; no separate show call is needed.
     */
    public ChartAnalysisPopWindow(Context context,View v,List<Integer> times,OnItemClick listener) {
        initPopupWindow(context,v,listener,times);
    }

    private void initPopupWindow(Context context, View v, OnItemClick itemClick, List<Integer> times) {


        View view = LayoutInflater.from(context).inflate(
                R.layout.fragment_chart_analysis_pop, null);

        tvTimeMonth = view.findViewById(R.id.tv_time_month);
        tvTime1Week = view.findViewById(R.id.tv_time_week);

        tvTime5Hour = view.findViewById(R.id.tv_5_hour);
        tvTime30Minute = view.findViewById(R.id.tv_30_minute);
        tvTime1Minute = view.findViewById(R.id.tv_1_minute);


        llTimeMonth = view.findViewById(R.id.ll_time_month);
        llTime1Week = view.findViewById(R.id.ll_time_week);

        llTime5Hour = view.findViewById(R.id.ll_5_hour);
        llTime30Minute = view.findViewById(R.id.ll_30_minute);
        llTime1Minute = view.findViewById(R.id.ll_1_minute);

        // Hiding runs before showTimes so that only rows matched by the list end up visible,
        // whatever visibility the layout itself declares.
        hideAllTime();

        showTimes(times);

        setContentView(view);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The same listener serves every label: it passes the label's displayed text, not its
        // second count, to the callback and then closes the popup.
        click=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.onClick(((TextView) view).getText().toString());
                dismiss();
            }
        };

        tvTimeMonth.setOnClickListener(click);
        tvTime1Week.setOnClickListener(click);

        tvTime5Hour.setOnClickListener(click);
        tvTime30Minute.setOnClickListener(click);
        tvTime1Minute.setOnClickListener(click);

        // A non-Activity context throws ClassCastException here, before the window is shown.
        Activity activity = (Activity) context;
        View decorView = activity.getWindow().getDecorView();
       showAsDropDown(v, 0, 0, Gravity.CENTER_HORIZONTAL);
    }


    // Times are in seconds; only the matching rows are shown
    private void showTimes(List<Integer> times) {
        // Each value is checked against five fixed counts: 60, 1800, 18000 (5 hours), 604800 (7
        // days) and 2419200 (28 days, for the month row). For example, 1800 reveals the 30-minute
        // row. Unmatched values are ignored, duplicates just set the same row visible again, an
        // empty list leaves everything hidden, and a null list throws NullPointerException.
        for(int time:times){
            if(time==60){
                llTime1Minute.setVisibility(View.VISIBLE);
            }
            if(time==1800){
                llTime30Minute.setVisibility(View.VISIBLE);
            }
            if(time==60*60*5)
                llTime5Hour.setVisibility(View.VISIBLE);
            if(time==60*60*24*7)
                llTime1Week.setVisibility(View.VISIBLE);
            if(time==60*60*24*7*4)
                llTimeMonth.setVisibility(View.VISIBLE);
        }
    }

    private void hideAllTime() {
        llTimeMonth.setVisibility(View.GONE);
        llTime1Week.setVisibility(View.GONE);

        llTime5Hour.setVisibility(View.GONE);
        llTime30Minute.setVisibility(View.GONE);
        llTime1Minute.setVisibility(View.GONE);
    }

    /**
     * Receives the text of the tapped label.
     */
    public interface OnItemClick {
         void onClick(String type);
    }

}
