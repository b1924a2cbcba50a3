/*
 * Shows the details of one order that is passed in through the launching Intent's string extras.
 * In initLayoutView every extra is read, the four price fields are parsed and reformatted with the
 * digits count, and the texts are then filled in. The status string picks the layout: a "已成交"
 * order also shows the execution price and deal id rows, while any other status hides them. Text
 * colour depends on the buy or sell direction together with the colour preference from GTConfig.
 */
package com.galtetro.android.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.NumbUtils;

/**
 * Its view fields are package-private so the generated binder can assign them and null them again.
 */
public class EntrustDetailActivity extends BaseActivity {
    TextView tv_request_time;

    TextView tv_request_id;

    TextView tv_product_name;

    TextView tv_order_type;

    TextView tv_report_type;

    TextView tv_direction;

    TextView tv_volume;

    TextView tv_request_price;

    TextView tv_exec_price;

    TextView tv_take_profit;

    TextView tv_stop_loss;

    TextView tv_deal_id;

    TextView tv_status;

    TextView tv_exec_time;

    RelativeLayout rl_exec_price;

    RelativeLayout rl_deal_id;

    TextView tv_time_hint;

    /**
     * Number of decimal places, kept as text and parsed again with Integer.parseInt at each use.
     */
    private String mDigits;

    /**
     * Compared with "已成交" to choose between the two layouts in initLayoutView.
     */
    private String mStatus;
    private String mRequestTime;
    private String mRequestId;
    private String mProductName;
    private String mOrderType;
    private String mReportType;
    private String mDirection;
    private String mVolume;
    private String mRequestPrice;
    private String mExecPrice;
    private String mTakeProfit;
    private String mStopLoss;
    private String mDealId;
    private String mExecTime;


    @Override
    protected int getLayoutView() {
        // The layout whose ids the binder looks up.
        return R.layout.activity_entrust_detail;
    }

    @Override
    protected void initLayoutView() {
        Intent in = getIntent();

        if (in != null) {
            mDigits = in.getStringExtra("digits");
            mRequestTime = in.getStringExtra("requestTime");
            mRequestId = in.getStringExtra("orderId");
            mProductName = in.getStringExtra("name");
            mOrderType = in.getStringExtra("orderType");
            mReportType = in.getStringExtra("reportType");
            mDirection = in.getStringExtra("direction");
            mVolume = in.getStringExtra("volume");
            // The raw extra is stored in the field for a moment, parsed with Double.parseDouble,
            // and then replaced by the text that NumbUtils.displayDouble builds from it. A missing
            // or non-numeric price or digits extra throws at this point.
            mRequestPrice = NumbUtils.displayDouble(Double.parseDouble((mRequestPrice = in.getStringExtra("requestPrice"))), Integer.parseInt(mDigits));
            mExecPrice = NumbUtils.displayDouble(Double.parseDouble((mExecPrice = in.getStringExtra("execPrice"))), Integer.parseInt(mDigits));
            mTakeProfit = NumbUtils.displayDouble(Double.parseDouble((mTakeProfit = in.getStringExtra("takeProfit"))), Integer.parseInt(mDigits));
            mStopLoss = NumbUtils.displayDouble(Double.parseDouble((mStopLoss = in.getStringExtra("stopLoss"))), Integer.parseInt(mDigits));
            mDealId = in.getStringExtra("dealId");
            mStatus = in.getStringExtra("status");
            mExecTime = in.getStringExtra("execTime");

        }
        // Hides the deal id and execution price rows and labels the time "取消时间", so tv_exec_time
        // shows the time for a non-filled order.
        if (!mStatus.equals("已成交")) {
            rl_deal_id.setVisibility(View.GONE);
            rl_exec_price.setVisibility(View.GONE);
            tv_time_hint.setText("取消时间");
            tv_request_time.setText(mRequestTime);
            tv_request_id.setText("#" + mRequestId);
            tv_product_name.setText(mProductName);
            tv_order_type.setText(mOrderType);
            tv_report_type.setText(mReportType);

            // Colour rule, traced case by case: a buy is green under "greenRed" and red otherwise,
            // and a sell is green under "redGreen" and red otherwise. So under "greenRed" buy is
            // green and sell is red, under "redGreen" buy is red and sell is green, and under any
            // other value both are red.
            if (mDirection.equals("买")) {
                if (GTConfig.instance().getPrefColorConfig().equals("greenRed")) {
                    tv_direction.setTextColor(getResources().getColor(R.color.font_green2));
                    tv_volume.setTextColor(getResources().getColor(R.color.font_green2));
                } else {
                    tv_direction.setTextColor(getResources().getColor(R.color.font_red2));
                    tv_volume.setTextColor(getResources().getColor(R.color.font_red2));
                }
            } else {
                if (GTConfig.instance().getPrefColorConfig().equals("redGreen")) {
                    tv_direction.setTextColor(getResources().getColor(R.color.font_green2));
                    tv_volume.setTextColor(getResources().getColor(R.color.font_green2));
                } else {
                    tv_direction.setTextColor(getResources().getColor(R.color.font_red2));
                    tv_volume.setTextColor(getResources().getColor(R.color.font_red2));
                }
            }

            // The volume gets the same colour as the direction, set just above.
            tv_direction.setText(mDirection);
            tv_volume.setText(mVolume);
            tv_request_price.setText(mRequestPrice);
            // A dash replaces take-profit only when its formatted text is exactly "0.00", whatever
            // the digits value is.
            if (mTakeProfit.equals("0.00")) {
                tv_take_profit.setText("-");
            } else {
                tv_take_profit.setText(mTakeProfit);
            }
            // The stop-loss shows "-" when its formatted text equals a zero price formatted with
            // the same digits value.
            if (mStopLoss.equals(NumbUtils.displayDouble(0d, Integer.parseInt(mDigits)))) {
                tv_stop_loss.setText("-");
            } else {
                tv_stop_loss.setText(mStopLoss);
            }
            // The status text is shown as received, for example the same string that chose this
            // branch.
            tv_status.setText(mStatus);
            tv_exec_time.setText(mExecTime);
        } else {
            // A filled order makes both optional rows visible again and relabels the time as
            // "成交时间".
            rl_deal_id.setVisibility(View.VISIBLE);
            rl_exec_price.setVisibility(View.VISIBLE);
            tv_time_hint.setText("成交时间");
            tv_request_time.setText(mRequestTime);
            tv_request_id.setText("#" + mRequestId);
            tv_product_name.setText(mProductName);
            tv_order_type.setText(mOrderType);
            tv_report_type.setText(mReportType);

            if (mDirection.equals("买")) {
                if (GTConfig.instance().getPrefColorConfig().equals("greenRed")) {
                    tv_direction.setTextColor(getResources().getColor(R.color.font_green2));
                    tv_volume.setTextColor(getResources().getColor(R.color.font_green2));
                } else {
                    tv_direction.setTextColor(getResources().getColor(R.color.font_red2));
                    tv_volume.setTextColor(getResources().getColor(R.color.font_red2));
                }
            } else {
                if (GTConfig.instance().getPrefColorConfig().equals("redGreen")) {
                    tv_direction.setTextColor(getResources().getColor(R.color.font_green2));
                    tv_volume.setTextColor(getResources().getColor(R.color.font_green2));
                } else {
                    tv_direction.setTextColor(getResources().getColor(R.color.font_red2));
                    tv_volume.setTextColor(getResources().getColor(R.color.font_red2));
                }
            }

            tv_direction.setText(mDirection);
            tv_volume.setText(mVolume);
            tv_request_price.setText(mRequestPrice);
            if (mTakeProfit.equals("0.00")) {
                tv_take_profit.setText("-");
            } else {
                tv_take_profit.setText(mTakeProfit);
            }
            // Same zero test as in the other branch: the text is compared against zero formatted
            // with the same digits value.
            if (mStopLoss.equals(NumbUtils.displayDouble(0d, Integer.parseInt(mDigits)))) {
                tv_stop_loss.setText("-");
            } else {
                tv_stop_loss.setText(mStopLoss);
            }
            tv_status.setText(mStatus);
            tv_exec_time.setText(mExecTime);

            // Only this branch fills the execution price and deal id, since their rows are hidden
            // in the other one.
            tv_exec_price.setText(mExecPrice);
            tv_deal_id.setText("#" + mDealId);
        }





    }

    /**
     * Nothing to load here, because initLayoutView already fills every view from the Intent.
     */
    @Override
    protected void initViewData() {

    }


    void onClickBack() {
        // Closes this screen and returns to whatever launched it.
        finish();
    }

    void onClickCs() {
        // Hands off to ActivityManager.goCs, with this activity as the context.
        ActivityManager.goCs(this);
    }
}
