/*
 * Shows a centred pop-up with a buy/sell analysis for one instrument and lets the user change the
 * time period it covers. The Builder fills in the instrument codes and the starting period. show()
 * then marks the matching period tab and calls getDateFromApi. Each tab click, and each pick from
 * the extra-period pop-up, runs the same fetch again with a new period. The reply fills in the
 * moving-average and indicator summaries, their two lists and the action button. That button goes
 * to login, an order screen or a chart, depending on the overall summary and the account type.
 */
package com.galtetro.android.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galtetro.android.ui.newui.adapter.AnalysisMovingAdapter;
import com.galtetro.android.ui.newui.adapter.AnalysisTechAdapter;
import com.galtetro.android.utils.OtherUtils;
import com.galtetro.android.utils.ToastUtils;
import com.spreada.utils.chinese.ZHConverter;

import java.util.HashMap;

import www.com.library.model.DataItemDetail;

/**
 * Build it through the Builder so that uiCode, gtsUiCode and timeKey are set before show() runs.
 * The constructor only inflates the layout and wires up the listeners. It sends no request.
 */
public class DialogAnalysisDetail extends Dialog {

    /**
     * Integer instrument code. The action button uses it to look up the tick model and to open the
     * chart. It is never sent to the analysis endpoint.
     */
    int gtsUiCode;
    /**
     * Instrument code sent as the pid query parameter on every analysis request.
     */
    String uiCode;
    /**
     * The starting period value, such as "300" or "week". show() maps it back to a tab label and
     * sends it as the first request's period.
     */
    String timeKey;

    public DialogAnalysisDetail(Activity mActivity) {
        super(mActivity, R.style.NoTitleDialog);
        this.mActivity = mActivity;
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager winManager = mActivity.getWindowManager();
        Display display = winManager.getDefaultDisplay();
        if (window != null) {
            WindowManager.LayoutParams params = window
                    .getAttributes();
            window.setContentView(R.layout.dialog_analysis_detail);
            window.setGravity(Gravity.CENTER);
            // The size is a fraction of the default display. For example, a 1080x2340 display
            // gives a 1026x2106 dialog window.
            params.width = (int) (display.getWidth() * 0.95);
            params.height = (int) (display.getHeight() * 0.9);
            window.setAttributes(params);
            // The transparent window background lets the layout's own shape show, instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        this.setCanceledOnTouchOutside(true);

        tvTime1 = findViewById(R.id.tv_time_1);
        tvTime2 = findViewById(R.id.tv_time_2);
        tvTime3 = findViewById(R.id.tv_time_3);
        tvTime4 = findViewById(R.id.tv_time_4);
        tvTime5 = findViewById(R.id.tv_time_5);

        ivTimeMore = findViewById(R.id.iv_time_more);
        tvTimeMonth = findViewById(R.id.tv_time_month);
        tvTime5Hour = findViewById(R.id.tv_5_hour);
        tvTime30Minute = findViewById(R.id.tv_30_minute);
        tvTime1Minute = findViewById(R.id.tv_1_minute);

        ivDialogClose = findViewById(R.id.iv_dialog_close);

        tvMovingSummary = findViewById(R.id.tv_moving_summary);
        tvMovingBuy = findViewById(R.id.tv_moving_buy);
        tvMovingSell = findViewById(R.id.tv_moving_sell);
        tvTechSummary = findViewById(R.id.tv_tech_summary);
        tvTechBuy = findViewById(R.id.tv_tech_buy);
        tvTechSell = findViewById(R.id.tv_tech_sell);

        tvBuyCount = findViewById(R.id.tv_buy_count);
        tvSellCount = findViewById(R.id.tv_sell_count);
        tvSummaryAction = findViewById(R.id.tv_summary_action);
        tvTechBuyCount = findViewById(R.id.tv_tech_buy_count);
        tvTechSellCount = findViewById(R.id.tv_tech_sell_count);
        tvTechNeutralCount = findViewById(R.id.tv_tech_neutral_count);
        tvTechSummaryAction = findViewById(R.id.tv_tech_summary_action);

        scroll = findViewById(R.id.scroll);
        rlTimePop = findViewById(R.id.rl_time_pop);
        llTimePopContent = findViewById(R.id.ll_time_pop_content);
        btnAction = findViewById(R.id.btn_action);
        recycler1 = findViewById(R.id.recycler1);
        // Vertical scrolling is turned off in this layout manager, so this list does not scroll on
        // its own inside the dialog.
        recycler1.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler1.setAdapter(mAdapter1 = new AnalysisMovingAdapter(mActivity));

        recycler2 = findViewById(R.id.recycler2);
        recycler2.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler2.setAdapter(mAdapter2 = new AnalysisTechAdapter(mActivity));

        ivDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A tap on the pop-up's backing layout hides it. The arrow icon on ivTimeMore is not
        // changed here.
        rlTimePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTimePop.setVisibility(View.GONE);
            }
        });

        // period label -> request period (seconds, or week/month)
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
        // All five visible tabs share one listener. Their current text must be a key of timeMap,
        // or the request is sent with no period found.
        tvTime1.setOnClickListener(timeClickListener);
        tvTime2.setOnClickListener(timeClickListener);
        tvTime3.setOnClickListener(timeClickListener);
        tvTime4.setOnClickListener(timeClickListener);
        tvTime5.setOnClickListener(timeClickListener);

        // Toggles the extra-period pop-up and flips the arrow icon to match its visibility.
        ivTimeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlTimePop.getVisibility() == View.VISIBLE) {
                    rlTimePop.setVisibility(View.GONE);
                    ivTimeMore.setImageResource(R.mipmap.ic2_triangle_up);
                } else {
                    rlTimePop.setVisibility(View.VISIBLE);
                    ivTimeMore.setImageResource(R.mipmap.ic2_triangle_down);
                }
            }
        });
        // These four pop-up entries do not fetch directly. popClickListener moves their label into
        // the fourth tab first.
        tvTimeMonth.setOnClickListener(popClickListener);
        tvTime5Hour.setOnClickListener(popClickListener);
        tvTime1Minute.setOnClickListener(popClickListener);
        tvTime30Minute.setOnClickListener(popClickListener);
    }

    View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTimeViewClick((TextView) v);
        }
    };

    /**
     * Clears all five tabs and then selects only the tapped one. The period is found by the tab's
     * current text, so it follows whatever label tvTime4 has been given.
     */
    private void onTimeViewClick(TextView v) {
        tvTime1.setSelected(false);
        tvTime2.setSelected(false);
        tvTime3.setSelected(false);
        tvTime4.setSelected(false);
        tvTime5.setSelected(false);
        v.setSelected(true);
        String text = v.getText().toString();
        getDateFromApi(uiCode, timeMap.get(text));
    }

    /**
     * Swaps the picked label into the fourth tab and reuses onTimeViewClick, which selects that
     * tab and fetches. The pop-up is then hidden. Picking the 5-hour entry, for example, relabels
     * tvTime4 and requests period "18000".
     */
    View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String text = ((TextView) v).getText().toString();
            tvTime4.setText(text);
            onTimeViewClick(tvTime4);
            rlTimePop.setVisibility(View.GONE);
        }
    };

    /**
     * Built in the constructor. It is read both ways: label to value on a tab click, and value to
     * label in show().
     */
    private HashMap<String, String> timeMap;

    private Activity mActivity;
    private TextView tvTime1, tvTime2, tvTime3, tvTime4, tvTime5, tvTime5Hour, tvTime30Minute, tvTime1Minute;
    private ImageView ivTimeMore;
    private RelativeLayout rlTimePop;
    private TextView tvTimeMonth;
    private ImageView ivDialogClose;
    private ScrollView scroll;
    private TextView tvMovingSummary;
    private TextView tvMovingBuy;
    private TextView tvMovingSell;
    private TextView tvTechSummary;
    private TextView tvTechBuy;
    private TextView tvTechSell;
    private LinearLayout llTimePopContent;
    private TextView tvBuyCount, tvSellCount, tvSummaryAction;
    private TextView tvTechBuyCount, tvTechSellCount, tvTechNeutralCount, tvTechSummaryAction;
    private Button btnAction;
    private RecyclerView recycler1;
    /**
     * Gets the moving-average rows from each reply. mAdapter2 gets the technical-indicator rows.
     */
    AnalysisMovingAdapter mAdapter1;
    private RecyclerView recycler2;
    AnalysisTechAdapter mAdapter2;

    /**
     * Requires setTime with a non-null value first, since it is sent as the period. Nothing is
     * shown without an activity.
     */
    @Override
    public void show() {
        // With no activity, the method returns before any request is made, and the dialog is never
        // shown.
        if (mActivity == null) {
            return;
        }

        // Reverse lookup: the label whose value equals timeKey. With no match key stays empty.
        String key = "";
        for (String k : timeMap.keySet()) {
            if (timeMap.get(k).equals(timeKey)) {
                key = k;
                break;
            }
        }
        // Only the first tab whose text equals the label is selected. Selections left from earlier
        // calls are not cleared here.
        if (tvTime1.getText().toString().equals(key)) {
            tvTime1.setSelected(true);
        } else if (tvTime2.getText().toString().equals(key)) {
            tvTime2.setSelected(true);
        } else if (tvTime3.getText().toString().equals(key)) {
            tvTime3.setSelected(true);
        } else if (tvTime4.getText().toString().equals(key)) {
            tvTime4.setSelected(true);
        } else if (tvTime5.getText().toString().equals(key)) {
            tvTime5.setSelected(true);
        } else {
            tvTime4.setText(key);
            tvTime4.setSelected(true);
        }
        // Uses timeKey itself, not the label found above, so the first request matches what
        // setTime gave.
        getDateFromApi(uiCode, timeKey);
        super.show();
    }

    /**
     * Builds the request from the configured quoteAnalysisURL, adding reType=json, pid, peid and
     * lang=hk. It then fills the dialog from the reply. A failed request leaves every view as it
     * was.
     */
    private void getDateFromApi(String pid, String peid) {
        Uri uri = Uri.parse(ConfigUtil.instance().getHttpUrl("quoteAnalysisURL"));
        uri = uri.buildUpon().appendQueryParameter("reType", "json").appendQueryParameter("pid", pid).appendQueryParameter("peid", peid).appendQueryParameter("lang", "hk").build();
        HttpUtils2.get(uri.toString(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    // The response text goes through ZHConverter before it is parsed. The summary
                    // names and operate values checked below are therefore compared after that
                    // conversion.
                    AnalysisDetailResp resp = (JsonUtils.fromJson(ZHConverter.getInstance(1).convert(json), AnalysisDetailResp.class));
                    AnalysisDetailResp.TechStudiesInnerWrapBean.MovingaverageBean ma = resp.getTechStudiesInnerWrap().getMovingaverage();
                    tvMovingSummary.setText(ma.getName());
                    // The summary label and its colour both come from the same name string.
                    OtherUtils.setColorByText(tvMovingSummary, ma.getName());
                    tvMovingBuy.setText("买入" + ma.getMaBuy());
                    tvMovingSell.setText("卖出" + ma.getMaSell());
                    AnalysisDetailResp.TechStudiesInnerWrapBean.TechnicalindicatorsBean tec = resp.getTechStudiesInnerWrap().getTechnicalindicators();
                    tvTechSummary.setText(tec.getName());
                    OtherUtils.setColorByText(tvTechSummary, tec.getName());
                    tvTechBuy.setText("买入" + tec.getTiBuy());
                    tvTechSell.setText("卖出" + tec.getTiSell());
                    // Both lists are replaced with each reply, so switching periods never mixes
                    // rows from two periods.
                    mAdapter1.update(resp.getMovingAverage());
                    mAdapter2.update(resp.getTechnicalIndicators());
                    // The parentheses are stripped from the counts for the second summary block.
                    // For example, a maBuy of "(5)" is shown here as 5, while tvMovingBuy above
                    // keeps "(5)".
                    String buy = resp.getTechStudiesInnerWrap().getMovingaverage().getMaBuy().replace("(", "").replace(")", "");
                    tvBuyCount.setText("买入：" + buy);
                    String sell = resp.getTechStudiesInnerWrap().getMovingaverage().getMaSell().replace("(", "").replace(")", "");
                    tvSellCount.setText("卖出：" + sell);
                    String summaryBuySell=resp.getTechStudiesInnerWrap().getMovingaverage().getName();
                    OtherUtils.setColorByText(tvSummaryAction,summaryBuySell);
                    tvSummaryAction.setText(summaryBuySell);
                    String buy2 = resp.getTechStudiesInnerWrap().getTechnicalindicators().getTiBuy().replace("(", "").replace(")", "");
                    tvTechBuyCount.setText("买入：" + buy2);
                    String sell2 = resp.getTechStudiesInnerWrap().getTechnicalindicators().getTiSell().replace("(", "").replace(")", "");
                    tvTechSellCount.setText("卖出：" + sell2);
                    String buySell2=resp.getTechStudiesInnerWrap().getTechnicalindicators().getName();
                    OtherUtils.setColorByText(tvTechSummaryAction,buySell2);
                    tvTechSummaryAction.setText(buySell2);

                    // Counts the indicator rows whose operate value contains the neutral
                    // character. Three such rows out of twelve show 3.
                    int count=0;
                    for (AnalysisDetailResp.TechnicalIndicatorsBean bean:resp.getTechnicalIndicators()){
                        if(bean.getOperate().getValue().contains("中")){
                            count++;
                        }
                    }
                    tvTechNeutralCount.setText("中性："+count);

                    // The overall summary name sets the button's colour, target and text. The buy
                    // character is checked first, so a name containing both characters takes the
                    // red buy branch.
                    String summaryAction = resp.getTechStudiesInnerWrap().getSummarize().getName();
                    if (summaryAction.contains("买")) {
                        btnAction.setBackgroundResource(R.drawable.bg_corners_red_4dp);
                        btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tick model is looked up at click time, not when the reply
                                // arrives. If no model is loaded yet, a toast is shown and the
                                // dialog stays open.
                                DataItemDetail model = DataManager.instance().getTickModel(gtsUiCode);
                                if (model != null) {
                                    // Account types G and R are sent back to login instead of the
                                    // order screen. The dialog closes in both cases.
                                    if (GTConfig.instance().getAccountTypeStr().equals("G") || GTConfig.instance().getAccountTypeStr().equals("R")) {
                                        ActivityManager.backLogin(mActivity, false, ConfigType.TAB_HOME_TAG);
                                    } else {
                                        // Passes 1 on this buy branch and 2 on the sell branch
                                        // below. That value is the only difference between the two
                                        // order calls.
                                        ActivityManager.showOrderActivity(mActivity, model, 1, 0);
                                    }
                                    dismiss();
                                } else {
                                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                                }
                            }
                        });
                    } else if (summaryAction.contains("卖")) {
                        btnAction.setBackgroundResource(R.drawable.bg_corners_green_4dp);
                        btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataItemDetail model = DataManager.instance().getTickModel(gtsUiCode);
                                if (model != null) {
                                    if (GTConfig.instance().getAccountTypeStr().equals("G") || GTConfig.instance().getAccountTypeStr().equals("R")) {
                                        ActivityManager.backLogin(mActivity, false, ConfigType.TAB_HOME_TAG);
                                    } else {
                                        ActivityManager.showOrderActivity(mActivity, model, 2, 0);
                                    }
                                    dismiss();
                                } else {
                                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                                }
                            }
                        });
                    } else {
                        // Neither character was found, so the grey button opens the instrument's
                        // chart instead of an order screen.
                        btnAction.setBackgroundResource(R.drawable.bg_corners_grey_4dp);
                        btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataItemDetail model = DataManager.instance().getTickModel(gtsUiCode);
                                if (model != null) {
                                    if (GTConfig.instance().getAccountTypeStr().equals("G") || GTConfig.instance().getAccountTypeStr().equals("R")) {
                                        ActivityManager.backLogin(mActivity, false, ConfigType.TAB_HOME_TAG);
                                    } else {
                                        // The chart call takes its zone from the tick model's
                                        // "Zone" field.
                                        ActivityManager.showChartActivity(mActivity, gtsUiCode, model.getInt("Zone"), 0);
                                    }
                                    dismiss();
                                } else {
                                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                                }
                            }
                        });
                    }
                    // The button shows the summary name as its label in all three branches.
                    btnAction.setText(summaryAction);
                } catch (JsonErrorException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Chained setters write straight into the dialog's fields. Call setTime, setUiCode and
     * setGtsUiCode before show(), since show() reads them right away.
     */
    public static class Builder {
        private DialogAnalysisDetail mDialog;

        /**
         * Forwards to the wrapped dialog's dismiss().
         */
        public void dimiss() {
            mDialog.dismiss();
        }

        /**
         * The dialog, with its views and listeners, is built here, not in show().
         */
        public Builder(Activity activity) {
            mDialog = new DialogAnalysisDetail(activity);
        }


        public Builder setTime(String timeKey) {
            mDialog.timeKey = timeKey;
            return this;
        }

        public Builder setUiCode(String uiCode) {
            mDialog.uiCode = uiCode;
            return this;
        }

        public Builder setGtsUiCode(int gtsUiCode) {
            mDialog.gtsUiCode = gtsUiCode;
            return this;
        }


        /**
         * Runs the dialog's show(), which selects a tab, starts the request and then displays the
         * dialog.
         */
        public void show() {
            mDialog.show();
        }
    }
}
