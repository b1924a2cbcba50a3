/*
 * Shows a technical-analysis summary for one instrument over a chosen period, with five period
 * tabs, a popup for further periods, two lists and an action button. During layout setup it reads
 * pid and uiCode from the arguments, fills timeMap with period labels mapped to peid values, and
 * probes the analysis URL once per period, dropping any period whose pivot points are all "-".
 * Each successful probe re-sorts the remaining periods by length, relabels the five tabs, keeps or
 * resets timeKey, marks the matching tab and loads the full analysis for it. Tab and popup clicks
 * go through onTimeViewClick, which looks up the peid for the clicked label and loads again.
 */
package com.galtetro.android.ui.chart.fragment;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.AnalysisDetailResp;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.chart.views.ChartAnalysisPopWindow;
import com.galtetro.android.ui.newui.adapter.AnalysisMovingAdapter;
import com.galtetro.android.ui.newui.adapter.AnalysisTechAdapter;
import com.galtetro.android.utils.OtherUtils;
import com.galtetro.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;

public class ChartAnalysisFragment extends PushMsgTabFragment {
    @BindView(R.id.tv_time_1)
    TextView tvTime1;
    @BindView(R.id.tv_time_2)
    TextView tvTime2;
    @BindView(R.id.tv_time_3)
    TextView tvTime3;
    @BindView(R.id.tv_time_4)
    TextView tvTime4;
    @BindView(R.id.tv_time_5)
    TextView tvTime5;
    @BindView(R.id.iv_time_more)
    ImageView ivTimeMore;

    @BindView(R.id.tv_moving_summary)
    TextView tvMovingSummary;
    @BindView(R.id.tv_moving_sell)
    TextView tvMovingSell;
    @BindView(R.id.tv_moving_buy)
    TextView tvMovingBuy;

    @BindView(R.id.tv_tech_summary)
    TextView tvTechSummary;
    @BindView(R.id.tv_tech_sell)
    TextView tvTechSell;
    @BindView(R.id.tv_tech_buy)
    TextView tvTechBuy;

    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_summary_action)
    TextView tvSummaryAction;

    @BindView(R.id.tv_tech_buy_count)
    TextView tvTechBuyCount;
    @BindView(R.id.tv_tech_sell_count)
    TextView tvTechSellCount;
    @BindView(R.id.tv_tech_neutral_count)
    TextView tvTechNeutralCount;
    @BindView(R.id.tv_tech_summary_action)
    TextView tvTechSummaryAction;

    @BindView(R.id.btn_action)
    Button btnAction;

    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;

    /**
     * Instrument id read from the arguments and sent as pid on every request. It must be set
     * before removeEmptyData runs, and initLayoutView does it in that order.
     */
    String pid;
    /**
     * Period id sent as peid. It is replaced by the shortest remaining period when a probe
     * response arrives with at least five periods left and it is no longer among them.
     */
    String timeKey = "60";
    /**
     * Read from the uiCode argument, defaulting to 0 when absent. The action button uses it to
     * fetch the tick model and to open the chart.
     */
    int gtsUiCode;

    /**
     * Each loaded response refreshes both adapters: mAdapter1 gets the moving-average rows and
     * mAdapter2 gets the technical-indicator rows.
     */
    AnalysisMovingAdapter mAdapter1;
    AnalysisTechAdapter mAdapter2;

    /**
     * Maps a tab label to its peid value. Values are seconds written as decimal strings, or "week"
     * and "month", which getTimeValue converts to seconds. Probes remove entries for empty
     * periods, so the map only shrinks after setup.
     */
    private HashMap<String, String> timeMap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_analysis;
    }


    @Override
    protected void initViewData() {
    }

    /**
     * A single listener is shared by the five tabs. It casts the view to TextView, so it must only
     * be attached to TextViews.
     */
    View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            onTimeViewClick(textView);
        }
    };

    /**
     * Clears all five selections and then selects the clicked tab, so exactly one tab shows as
     * selected. The tab's text must be a timeMap key; otherwise timeMap.get returns null and
     * timeKey becomes null.
     */
    private void onTimeViewClick(TextView textView) {
        tvTime1.setSelected(false);
        tvTime2.setSelected(false);
        tvTime3.setSelected(false);
        tvTime4.setSelected(false);
        tvTime5.setSelected(false);
        textView.setSelected(true);
        String time = textView.getText().toString();
        timeKey = timeMap.get(time);
        getDateFromApi(pid, timeKey);
    }

    @Override
    protected void initLayoutView() {
        // Reads the arguments before any request is made, because removeEmptyData below builds its
        // URLs from pid.
        gtsUiCode = getArguments().getInt("uiCode", 0);
        pid = getArguments().getString("pid");
        // The layout manager refuses vertical scrolling, so this list never scrolls by itself.
        recycler1.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter1 = new AnalysisMovingAdapter(activity);
        recycler1.setAdapter(mAdapter1);

        recycler2.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter2 = new AnalysisTechAdapter(activity);
        recycler2.setAdapter(mAdapter2);
        // The labels must equal the text shown on the tabs for onTimeViewClick to find them. The
        // values from 60 to 86400 are seconds.
        timeMap = new HashMap<>();
        timeMap.put("1分钟", "60");
        timeMap.put("5分钟", "300");
        timeMap.put("15分钟", "900");
        timeMap.put("30分钟", "1800");
        timeMap.put("每小时", "3600");
        timeMap.put("5小时", "18000");
        timeMap.put("每日", "86400");
        timeMap.put("每周", "week");
        timeMap.put("每月", "month");

        // Starts one probe request per period. Results arrive later through callbacks, and each
        // successful result can relabel the tabs and reload the analysis.
        removeEmptyData(timeMap);

        tvTime1.setOnClickListener(timeClickListener);
        tvTime2.setOnClickListener(timeClickListener);
        tvTime3.setOnClickListener(timeClickListener);
        tvTime4.setOnClickListener(timeClickListener);
        tvTime5.setOnClickListener(timeClickListener);
        // The popup is given the period lengths in seconds. The chosen label is written into the
        // fourth tab, which is then handled as if it had been clicked.
        ivTimeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChartAnalysisPopWindow(activity, v, getTimeMap(), new ChartAnalysisPopWindow.OnItemClick() {
                    @Override
                    public void onClick(String time) {
                        tvTime4.setText(time);
                        onTimeViewClick(tvTime4);
                    }
                });
            }
        });
    }

    /**
     * Converts each remaining peid value to seconds, for example "week" to 604800. The list
     * follows the HashMap's iteration order, so it is not sorted.
     */
    private List<Integer> getTimeMap() {
        Collection<String> collection = timeMap.values();
        List<Integer> list = new ArrayList<>();
        for (String time : collection) {
            int t = getTimeValue(time);
            list.add(t);
            Log.i("QuoteTest", "add time:" + t);
        }
        return list;
    }

    /**
     * Sends one request per period and removes a period once its response has no pivot-point row
     * with data. A failed request, or a response that fails to parse, leaves the period in place;
     * a parse failure still goes on to refresh the tabs.
     */
    private void removeEmptyData(final HashMap<String, String> timeMap) {
        Uri uri2 = Uri.parse(ConfigUtil.instance().getHttpUrl("quoteAnalysisURL"));
        ConfigUtil.instance().getHttpUrl("quoteAnalysisURL");

        // Each callback captures its own key, so a late response removes the correct entry
        // whatever order the responses arrive in.
        for (final String key : timeMap.keySet()) {
            Uri uri3 = uri2.buildUpon()
                    .appendQueryParameter("reType", "json")
                    .appendQueryParameter("pid", pid)
                    .appendQueryParameter("peid", timeMap.get(key))
                    .build();
            Log.i("QuoteTest", key + "==>uri3:" + uri3.toString());
            HttpUtils2.get(uri3.toString(), new HttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        AnalysisDetailResp analysisDetailResp = JsonUtils.fromJson(data, AnalysisDetailResp.class);
                        // Because filtering happens first, a list made only of all-"-" rows counts
                        // as empty, just like a list with no rows.
                        List<AnalysisDetailResp.PivotPointBean> pivotPoint = checkPivotPointHasData(analysisDetailResp.getPivotPoint());
                        Log.i("QuoteTest", key + "==>size:" + pivotPoint.size());
                        if (pivotPoint.size() == 0) {
                            timeMap.remove(key);
                        }
                    } catch (JsonErrorException e) {
                        e.printStackTrace();
                    }
                    // Runs after every successful probe, not once after all of them, so the tabs
                    // and the data can be refreshed several times as responses come in.
                    updataTimeMapUI();
                }

                @Override
                public void onFailure(String errorMsg, String errorCode) {
                    Log.i("QuoteTest", key + "==>errorCode:" + errorCode);
                }
            });
        }

    }

    /**
     * Sorts the remaining periods by length in seconds and writes the first five labels into the
     * tabs in that order. For example, 300, 900 and 3600 come out ascending, with week (604800)
     * and month (2419200) last. With fewer than five periods it returns early and leaves the tabs,
     * timeKey and the data untouched.
     */
    private void updataTimeMapUI() {
        List<Map.Entry<String, String>> infoIds = new ArrayList<>(timeMap.entrySet());

        //排序
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // A value that is neither a number nor week or month makes getTimeValue throw.
                // Such pairs compare as equal instead of aborting the sort.
                try {
                    int t1 = getTimeValue(o1.getValue());
                    int t2 = getTimeValue(o2.getValue());
                    if (t1 > t2) {
                        return 1;
                    } else if (t1 == t2) {
                        return 0;
                    } else {
                        return -1;
                    }
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        });
        for (Map.Entry<String, String> map : infoIds) {
            Log.i("QuoteTest", "key:" + map + " val:" + map.getValue());
        }
        // The tabs below read indexes 0 to 4, which this check guarantees exist.
        if (infoIds.size() < 5) return;
        tvTime1.setText(infoIds.get(0).getKey());
        tvTime2.setText(infoIds.get(1).getKey());
        tvTime3.setText(infoIds.get(2).getKey());
        tvTime4.setText(infoIds.get(3).getKey());
        tvTime5.setText(infoIds.get(4).getKey());

        // A probe response resets the selection to the shortest period only if the selected one
        // was removed.
        if (!timeMap.containsValue(timeKey)) {
            // Example: if "60" was dropped and 300 is now the shortest period, timeKey becomes
            // "300".
            timeKey = infoIds.get(0).getValue();
        }
        // initData needs timeKey to be a current timeMap value so that a matching label is found.
        // The step above ensures this.
        initData();
    }

    /**
     * Converts a peid to seconds: week becomes 604800 (7 × 86400) and month becomes 2419200 (28 ×
     * 86400). Anything else is parsed as an integer, which throws NumberFormatException for other
     * text.
     */
    private int getTimeValue(String key) {
        return key.equals("week") ? 604800 : key.equals("month") ? 2419200 : Integer.parseInt(key);
    }


    /**
     * Finds the label whose value equals timeKey, selects the tab showing it, and loads the
     * analysis. If none of the five tabs shows that label, the label is written into the fourth
     * tab and that tab is selected. If no label matches at all, tTime stays empty and the fourth
     * tab is given empty text.
     */
    private void initData() {
        String tTime = "";
        for (String time : timeMap.keySet()) {
            if (timeMap.get(time).equals(timeKey)) {
                tTime = time;
                break;
            }
        }
        tvTime1.setSelected(false);
        tvTime2.setSelected(false);
        tvTime3.setSelected(false);
        tvTime4.setSelected(false);
        tvTime5.setSelected(false);
        // Tabs are checked in order and the first one whose text matches wins.
        if (tvTime1.getText().toString().equals(tTime)) {
            tvTime1.setSelected(true);
        } else if (tvTime2.getText().toString().equals(tTime)) {
            tvTime2.setSelected(true);
        } else if (tvTime3.getText().toString().equals(tTime)) {
            tvTime3.setSelected(true);
        } else if (tvTime4.getText().toString().equals(tTime)) {
            tvTime4.setSelected(true);
        } else if (tvTime5.getText().toString().equals(tTime)) {
            tvTime5.setSelected(true);
        } else {
            tvTime4.setText(tTime);
            tvTime4.setSelected(true);
        }
        getDateFromApi(pid, timeKey);
    }

    /**
     * Returns a new list without the rows whose A1 to A7 are all "-", leaving the input list
     * unchanged. A row with any other value in even one of those fields is kept.
     */
    private List<AnalysisDetailResp.PivotPointBean> checkPivotPointHasData(List<AnalysisDetailResp.PivotPointBean> list) {
        List<AnalysisDetailResp.PivotPointBean> newList = new ArrayList<>();
        for (AnalysisDetailResp.PivotPointBean bean : list) {
            if (bean.getA1().equals("-")
                    && bean.getA2().equals("-")
                    && bean.getA3().equals("-")
                    && bean.getA4().equals("-")
                    && bean.getA5().equals("-")
                    && bean.getA6().equals("-")
                    && bean.getA7().equals("-")) {
                continue;
            }
            newList.add(bean);
        }
        return newList;
    }

    /**
     * Requests the full analysis for pid and peid and, on success, fills every section from that
     * one response. A JsonErrorException is only printed, and a failed request leaves the views as
     * they were.
     */
    private void getDateFromApi(String pid, String peid) {
        Uri uri2 = Uri.parse(ConfigUtil.instance().getHttpUrl("quoteAnalysisURL"));
        Log.i("QuoteTest", "quoteAnalysisURL:" + ConfigUtil.instance().getHttpUrl("quoteAnalysisURL"));
        Uri uri3 = uri2.buildUpon()
                .appendQueryParameter("reType", "json")
                .appendQueryParameter("pid", pid)
                .appendQueryParameter("peid", peid)
                .build();
        Log.i("QuoteTest", "uri:" + uri3.toString());
        HttpUtils2.get(uri3.toString(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    AnalysisDetailResp analysisDetailResp = JsonUtils.fromJson(data, AnalysisDetailResp.class);
                    //移动平均线
                    AnalysisDetailResp.TechStudiesInnerWrapBean.MovingaverageBean movingaverageBean = analysisDetailResp.getTechStudiesInnerWrap().getMovingaverage();
                    tvMovingSummary.setText(movingaverageBean.getName());
                    OtherUtils.setColorByText(tvMovingSummary, movingaverageBean.getName());
                    // The buy and sell values are shown here exactly as received. The count lines
                    // further down strip parentheses from the same values.
                    tvMovingBuy.setText("买入" + movingaverageBean.getMaBuy());
                    tvMovingSell.setText("卖出" + movingaverageBean.getMaSell());

                    //技术指标
                    AnalysisDetailResp.TechStudiesInnerWrapBean.TechnicalindicatorsBean technicalindicatorsBean = analysisDetailResp.getTechStudiesInnerWrap().getTechnicalindicators();
                    tvTechSummary.setText(technicalindicatorsBean.getName());
                    OtherUtils.setColorByText(tvTechSummary, technicalindicatorsBean.getName());
                    tvTechBuy.setText("买入" + technicalindicatorsBean.getTiBuy());
                    tvTechSell.setText("卖出" + technicalindicatorsBean.getTiSell());


                    //分析
                    mAdapter1.update(analysisDetailResp.getMovingAverage());//移动平均线列表数据
                    mAdapter2.update(analysisDetailResp.getTechnicalIndicators());//技术指标列表数据

                    //汇总 买入
                    String maSell = analysisDetailResp.getTechStudiesInnerWrap().getMovingaverage().getMaBuy();
                    maSell = maSell.replace("(", "").replace(")", "");
                    tvBuyCount.setText("买入：" + maSell);
                    //汇总 卖出
                    String maBuy = analysisDetailResp.getTechStudiesInnerWrap().getMovingaverage().getMaSell();
                    maBuy = maBuy.replace("(", "").replace(")", "");
                    tvSellCount.setText("卖出：" + maBuy);
                    // The summary action repeats the moving-average name, coloured by OtherUtils
                    // according to its text.
                    String action1 = analysisDetailResp.getTechStudiesInnerWrap().getMovingaverage().getName();
                    OtherUtils.setColorByText(tvSummaryAction, action1);
                    tvSummaryAction.setText(action1);

                    //技术指标 买入
                    String tiBuy = analysisDetailResp.getTechStudiesInnerWrap().getTechnicalindicators().getTiBuy();
                    tiBuy = tiBuy.replace("(", "").replace(")", "");
                    tvTechBuyCount.setText("买入：" + tiBuy);
                    //技术指标 卖出
                    String tiSell = analysisDetailResp.getTechStudiesInnerWrap().getTechnicalindicators().getTiSell();
                    tiSell = tiSell.replace("(", "").replace(")", "");
                    tvTechSellCount.setText("卖出：" + tiSell);
                    String action2 = analysisDetailResp.getTechStudiesInnerWrap().getTechnicalindicators().getName();
                    OtherUtils.setColorByText(tvTechSummaryAction, action2);
                    tvTechSummaryAction.setText(action2);

                    //技术指标 中性
                    List<AnalysisDetailResp.TechnicalIndicatorsBean> list2 = analysisDetailResp.getTechnicalIndicators();
                    int neutralCount = 0;
                    for (AnalysisDetailResp.TechnicalIndicatorsBean bean : list2) {
                        if (bean.getOperate().getValue().contains("中")) {
                            neutralCount += 1;
                        }
                    }
                    tvTechNeutralCount.setText("中性：" + neutralCount);

                    // The overall summary name sets the button's colour and click target. A name
                    // containing 买 gives red and opens the order screen with 1; otherwise, a name
                    // containing 卖 gives green and passes 2; anything else gives grey and opens
                    // the chart for the instrument's Zone. A name containing both characters takes
                    // the 买 branch.
                    String action3 = analysisDetailResp.getTechStudiesInnerWrap().getSummarize().getName();
                    if (action3.contains("买")) {
                        btnAction.setBackgroundResource(R.drawable.bg_corners_red_4dp);
                        btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tick model is looked up at click time rather than now, so it
                                // reflects the data present when the button is tapped. A null
                                // result shows the loading-error toast, and account types G and R
                                // are sent to login instead.
                                DataItemDetail dataItemDetail = DataManager.instance().getTickModel(gtsUiCode);
                                if (dataItemDetail != null) {
                                    if (GTConfig.instance().getAccountTypeStr().equals("G")
                                            || GTConfig.instance().getAccountTypeStr().equals("R")){
                                        ActivityManager.backLogin(activity,false, ConfigType.TAB_QUOTE_TAG);
                                    }else {
                                        ActivityManager.showOrderActivity(activity, dataItemDetail, 1, 0);
                                    }
                                } else {
                                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                                }
                            }
                        });
                    } else if (action3.contains("卖")) {
                        btnAction.setBackgroundResource(R.drawable.bg_corners_green_4dp);
                        btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataItemDetail dataItemDetail = DataManager.instance().getTickModel(gtsUiCode);
                                if (dataItemDetail != null) {
                                    if (GTConfig.instance().getAccountTypeStr().equals("G")
                                            || GTConfig.instance().getAccountTypeStr().equals("R")){
                                        ActivityManager.backLogin(activity,false, ConfigType.TAB_QUOTE_TAG);
                                    }else {
                                        ActivityManager.showOrderActivity(activity, dataItemDetail, 2, 0);
                                    }
                                } else {
                                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                                }
                            }
                        });
                    } else {
                        btnAction.setBackgroundResource(R.drawable.bg_corners_grey_4dp);
                        btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataItemDetail dataItemDetail = DataManager.instance().getTickModel(gtsUiCode);
                                if (dataItemDetail != null) {
                                    if (GTConfig.instance().getAccountTypeStr().equals("G")
                                            || GTConfig.instance().getAccountTypeStr().equals("R")){
                                        ActivityManager.backLogin(activity,false, ConfigType.TAB_QUOTE_TAG);
                                    }else {
                                        ActivityManager.showChartActivity(activity, gtsUiCode, dataItemDetail.getInt("Zone"), 0);
                                    }
                                } else {
                                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                                }
                            }
                        });

                    }
                    // The text is set after the listener. Each load replaces the previous listener
                    // and background.
                    btnAction.setText(action3);
                } catch (JsonErrorException e) {
                    e.printStackTrace();
                }

            }

            // Failures are ignored, so the views keep the values from the last successful load.
            @Override
            public void onFailure(String errorMsg, String errorCode) {

            }
        });
    }

}
