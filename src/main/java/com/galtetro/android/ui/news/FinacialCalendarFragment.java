/*
 * Shows a week-based economic calendar. Picking a date in the week strip requests that day's
 * events from the server, and the parsed list is narrowed by the user's status, region and
 * importance filters before the recycler view shows it. A request counter lets only the newest
 * response change the screen, and each accepted response also reports a pixel height to an
 * optional size listener. When the arguments set isInChart, the header is hidden, list scrolling
 * is turned off and today's data is fetched at once. The view fields are assigned by the companion
 * binder and are null until it runs.
 */
package com.galtetro.android.ui.news;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.WeekCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.galtetro.android.R;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.CalendarList;
import com.galtetro.android.http.bean.EconomicsBean;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.news.adapter.CalendarDataAdapter;
import com.galtetro.android.ui.views.DialogCalendarFilter;
import com.galtetro.android.ui.views.SelectCPainter;
import com.galtetro.android.utils.DisplayUtils;
import com.galtetro.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import www.com.library.app.PushMsgTabFragment;

//财经日历
public class FinacialCalendarFragment extends PushMsgTabFragment {
    private static final String TAG = "FinacialCalendarFragment";

    /**
     * Package-private so the companion binder can assign them; they are null before binding and
     * again after unbind.
     */
    RelativeLayout rlCalendarZone;
    View viewLine;
    RecyclerView mRecyclerView;
    WeekCalendar weekCalendar;
    TextView tvMonth;
    ImageView ivCalendarFilter;
    TextView tvNoData;
    public CalendarDataAdapter adapter;

    //选择状态(全部、已公布，未公布)--null代表“全部”
    private ArrayList<String> selectedStatus;
    //选择地区
    private ArrayList<String> selectedArea;
    //选择重要性（低，较低，中等，较高，高）
    private ArrayList<String> selectImp;
    /**
     * Filled in initViewData and indexed from zero, while the calendar reports months starting at
     * 1.
     */
    String[] monthName;

    int pageIndex = 1;

    /**
     * Unfiltered events from the latest accepted response; updateListDate rebuilds the shown list
     * from it, so a filter change needs no new request.
     */
    List<EconomicsBean> sourceList = new ArrayList<>();

    /**
     * Sequence number of the latest request; responses carrying an older number are ignored.
     */
    private int requestSeq = 0;

    boolean isInChart = false;

    OnFragmentSizeChange mChangeListener;

    public interface OnFragmentSizeChange {
        void onSizeChange(int height);
    }


    /**
     * Last height in pixels sent to the size listener; it stays 0 until a response is handled
     * while a listener is set.
     */
    public int fHeight = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finacial_calendar;
    }

    @Override
    protected void initLayoutView() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing key reads as false, so a fragment created without this flag behaves as a
            // normal scrolling page.
            isInChart = bundle.getBoolean("isInChart");
        }

    }

    @Override
    protected void initViewData() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity) {

            @Override //禁止滑动
            public boolean canScrollVertically() {
                // In chart mode the list does not scroll by itself, which is why the height
                // reported to the size listener grows with the row count.
                return !isInChart;
            }

        });

        monthName = activity.getResources().getStringArray(R.array.month_name);

        adapter = new CalendarDataAdapter(activity, CalendarDataAdapter.TYPE_DATA);
        mRecyclerView.setAdapter(adapter);


        weekCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        weekCalendar.setDefaultCheckedFirstDate(false);
        weekCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate pivotDate, DateChangeBehavior behavior) {
                long time = pivotDate.toDate().getTime();
                // month starts at 1, so month 3 reads monthName[2].
                tvMonth.setText(monthName[month - 1]);
                // Every date change starts a new request; outside chart mode this listener is the
                // only thing that loads data.
                getDataFromServer(time);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            weekCalendar.setOnCapturedPointerListener(new View.OnCapturedPointerListener() {
                @Override
                public boolean onCapturedPointer(View view, MotionEvent motionEvent) {

                    return false;
                }
            });
        }

        SelectCPainter selectCPainter = new SelectCPainter(activity);
        weekCalendar.setCalendarPainter(selectCPainter);
        if (isInChart) {
            rlCalendarZone.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            // The date header is hidden here, so today's date is fetched directly instead of
            // waiting for a calendar change.
            getDataFromServer(System.currentTimeMillis());
        }
    }

    private void getDataFromServer(long milliseconds) {
        // Each call takes a new number. A callback whose number is no longer the latest, e.g.
        // request 3 answering after request 4 started, returns without touching views.
        final int seq = ++requestSeq;
        HttpService.getCalendar(TimeUtils.getFormatTime7(milliseconds), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (seq != requestSeq) {
                    return;
                }
                try {
                    // Any exception in this block, including a null session, data or event list,
                    // lands in the catch, which empties both lists so rows from another day do not
                    // stay on screen.
                    CalendarList session = JsonUtils.fromJson(response, CalendarList.class);
                    sourceList = session.getData().getEconomics();
                    updateListDate();
                } catch (Exception e) {
                    e.printStackTrace();
                    sourceList = new ArrayList<>();
                    adapter.update(new ArrayList<EconomicsBean>());
                } finally {

                    // This runs even when parsing fails, so visibility and height follow whatever
                    // the adapter holds.
                    if (adapter.getItemCount() > 0) {
                        tvNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (mChangeListener != null) {
                            // Height is 90 dp per shown row plus 20 dp, e.g. 3 filtered rows give
                            // 290 dp, converted to pixels before notifying.
                            fHeight = DisplayUtils.dp2px2(activity, (float) (adapter.getItemCount() * 90 + 20));
                            mChangeListener.onSizeChange(fHeight);
                        }
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        if (mChangeListener != null) {
                            // An empty result still reserves 200 dp so the no-data message has
                            // room.
                            fHeight = DisplayUtils.dp2px2(activity, 200f);
                            mChangeListener.onSizeChange(fHeight);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Stale failures are dropped too, so an old error cannot hide a newer list.
                if (seq != requestSeq) {
                    return;
                }
                tvNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                if (mChangeListener == null) {
                    return;
                }
                fHeight = DisplayUtils.dp2px2(activity, 200f);
                mChangeListener.onSizeChange(fHeight);
            }
        });
    }


    private void updateListDate() {
        // The icon shows its active state when any of the three selections is non-empty; null and
        // empty both mean no filter.
        if (selectedStatus != null && selectedStatus.size() > 0 ||
                selectedArea != null && selectedArea.size() > 0 ||
                selectImp != null && selectImp.size() > 0) {
            ivCalendarFilter.setImageResource(R.mipmap.ic2_calendar_filter_ok);
        } else {
            ivCalendarFilter.setImageResource(R.mipmap.ic2_calendar_filter);
        }

        ArrayList<EconomicsBean> list1 = new ArrayList<>();
        ArrayList<EconomicsBean> list2 = new ArrayList<>();
        ArrayList<EconomicsBean> list3 = new ArrayList<>();

        // Filters run in sequence, status then region then importance, each stage working on the
        // previous stage's output.
        if (selectedStatus != null && selectedStatus.size() > 0) {

            // The outer loop runs over selections, so results are grouped in selection order:
            // choosing unpublished then published lists every event without an actual value before
            // those with one.
            for (String s1 : selectedStatus) {
                for (EconomicsBean bean : sourceList) {
                    if (s1.equalsIgnoreCase("未公布") && TextUtils.isEmpty(bean.getActual())) {
                        list1.add(bean);
                    } else if (s1.equalsIgnoreCase("已公布") && !TextUtils.isEmpty(bean.getActual())) {
                        list1.add(bean);
                    }
                }
            }

        } else {
            list1.addAll(sourceList);
        }

        if (selectedArea != null && selectedArea.size() > 0) {

            for (String s1 : selectedArea) {
                for (EconomicsBean bean : list1) {
                    // Region matches the bean's country text ignoring case; an event whose country
                    // is null never matches.
                    if (s1.equalsIgnoreCase(bean.getCountry())) {
                        list2.add(bean);
                    }
                }
            }

        } else {
            list2.addAll(list1);
        }

        if (selectImp != null && selectImp.size() > 0) {

            for (String s1 : selectImp) {
                for (EconomicsBean bean : list2) {
                    // Importance labels map to star counts 1 to 5, so while an importance filter
                    // is set, an event with any other star value is dropped.
                    if (s1.equalsIgnoreCase("低") && bean.getStar() == 1) {
                        list3.add(bean);
                    } else if (s1.equalsIgnoreCase("较低") && bean.getStar() == 2) {
                        list3.add(bean);
                    } else if (s1.equalsIgnoreCase("中等") && bean.getStar() == 3) {
                        list3.add(bean);
                    } else if (s1.equalsIgnoreCase("较高") && bean.getStar() == 4) {
                        list3.add(bean);
                    } else if (s1.equalsIgnoreCase("高") && bean.getStar() == 5) {
                        list3.add(bean);
                    }
                }
            }

        } else {
            list3.addAll(list2);
        }

        // Visibility is updated here for filter changes too, but the listener height is recomputed
        // only when a server response arrives.
        adapter.update(list3);
        if (list3.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    void onCalendarPrev(View v) {
        weekCalendar.toLastPager();
    }

    void onCalendarNext(View v) {
        weekCalendar.toNextPager();
    }

    void onCalendarFilter(View v) {
        // Current selections are passed so the dialog can show them. The chosen lists replace the
        // fields and sourceList is re-filtered without a new request.
        new DialogCalendarFilter.Builder(activity)
                .setStatus(selectedStatus)
                .setImps(selectImp)
                .setArea(selectedArea)
                .setListener(new DialogCalendarFilter.Builder.OnFilterSelectListener() {
                    @Override
                    public void onSelect(ArrayList<String> areas, ArrayList<String> status, ArrayList<String> impList) {
                        selectedStatus = status;
                        selectedArea = areas;
                        selectImp = impList;
                        updateListDate();
                    }
                })
                .show();
    }

    /**
     * Returns 0 until a response has been handled while a size listener was set.
     */
    public int getFragmentHeight() {
        return fHeight;
    }


    /**
     * Only responses handled after this is set report a height, so it has to be set before the
     * first load for that load to report one.
     */
    public void setOnFragmentSizeChange(OnFragmentSizeChange changeListener) {
        this.mChangeListener = changeListener;
    }

}
