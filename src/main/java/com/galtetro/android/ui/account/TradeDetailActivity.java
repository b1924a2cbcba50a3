/*
 * Shows one trade record passed in through Intent extras. initLayoutView reads the extras into the
 * m-fields and formats the price and commission with NumbUtils.displayDouble. It then writes every
 * value into the TextViews bound by TradeDetailActivity$$ViewBinder, substituting "-" for absent
 * or zero amounts. Direction, volume and profit text are coloured from GTConfig's colour
 * preference. The two buttons either finish the screen or call ActivityManager.goCs.
 */
package com.galtetro.android.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.NumbUtils;

public class TradeDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_trade_detail;
    }

    @Override
    protected void initLayoutView() {
        Intent intent = getIntent();
        if (intent != null) {
            mDealTime = intent.getStringExtra("tradeTime");
            mDealId = intent.getStringExtra("dealId");
            mProductName = intent.getStringExtra("name");
            mOrderType = intent.getStringExtra("orderType");
            mReportType = intent.getStringExtra("reportType");
            mDirection = intent.getStringExtra("direction");
            mVolume = intent.getStringExtra("volume");
            mProfit = intent.getStringExtra("profit");
            mSwap = intent.getStringExtra("swap");
            mDigits = intent.getStringExtra("digits");
            // Only one of the two prices comes from execPrice: the report type decides whether it
            // is the open or the close price, and the other is shown as "-". The raw execPrice
            // string is briefly held in the field, parsed to a double and replaced by
            // displayDouble's rendering; with digits "3", the integer 3 is handed to
            // displayDouble.
            if (mReportType.equals("开仓")) {
                mOpenPrice = NumbUtils.displayDouble(Double.valueOf(Double.parseDouble(mOpenPrice = intent.getStringExtra("execPrice"))), Integer.parseInt(mDigits));
                mClosePrice = "-";
            } else if (mReportType.equals("平仓")) {
                mClosePrice = NumbUtils.displayDouble(Double.valueOf(Double.parseDouble(mClosePrice = intent.getStringExtra("execPrice"))), Integer.parseInt(mDigits));
                mOpenPrice = "-";
            }
            // Commission is rendered with a fixed 2 rather than mDigits, and the later "0.00"
            // check compares against this rendered string.
            mCommission = NumbUtils.displayDouble(Double.valueOf(Double.parseDouble(mCommission = intent.getStringExtra("commission"))), 2);
            mPositionId = intent.getStringExtra("positionId");
        }

        tv_deal_time.setText(mDealTime);
        // Ids are shown with a leading "#", so a dealId of "1024" displays as "#1024"; the same
        // applies to the position id.
        tv_deal_id.setText("#" + mDealId);
        tv_product_name.setText(mProductName);
        tv_order_type.setText(mOrderType);
        tv_report_type.setText(mReportType);

        Log.i("dev test", "direction:" + mDirection + ",status:" + GTConfig.instance().getPrefColorConfig());
        // Colour depends on both the direction and the preference. Under "greenRed" the matched
        // direction is green and any other direction red; under "redGreen" it is the reverse;
        // under any other preference value both branches end in red. Direction and volume always
        // share the same colour.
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
        tv_open_price.setText(mOpenPrice);
        tv_close_price.setText(mClosePrice);
        // A zero commission, as rendered above, shows "-" instead of "0.00".
        if (mCommission.equals("0.00")) {
            tv_commission.setText("-");
        } else {
            tv_commission.setText(mCommission);
        }
        tv_position_id.setText("#" + mPositionId);
        // Swap is not reformatted, so only the exact string "0.00" or an empty value becomes "-";
        // "0" or "0.0" would be shown as is.
        if (mSwap.equals("0.00") || TextUtils.isEmpty(mSwap)) {
            tv_swap.setText("-");
        } else {
            tv_swap.setText(mSwap);
        }

        // Profit keeps its raw extra text. It is parsed only to pick the colour, and no colour is
        // set when the text is empty.
        if (TextUtils.isEmpty(mProfit)) {
            tv_profit.setText("-");
        } else {
            // Zero counts as non-positive: with "greenRed", "15.2" turns green while "0" and "-3"
            // turn red.
            if (Double.parseDouble(mProfit) > 0) {
                if (GTConfig.instance().getPrefColorConfig().equals("greenRed")) {
                    tv_profit.setTextColor(getResources().getColor(R.color.font_green2));
                } else {
                    tv_profit.setTextColor(getResources().getColor(R.color.font_red2));
                }
            } else {
                if (GTConfig.instance().getPrefColorConfig().equals("redGreen")) {
                    tv_profit.setTextColor(getResources().getColor(R.color.font_green2));
                } else {
                    tv_profit.setTextColor(getResources().getColor(R.color.font_red2));
                }
            }
            tv_profit.setText(mProfit);
        }
    }

    @Override
    protected void initViewData() {

    }

    /**
     * Bound by TradeDetailActivity$$ViewBinder and set to null again in its unbind.
     */
    @BindView(R.id.tv_deal_time)
    TextView tv_deal_time;
    @BindView(R.id.tv_deal_id)
    TextView tv_deal_id;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_report_type)
    TextView tv_report_type;
    @BindView(R.id.tv_direction)
    TextView tv_direction;
    @BindView(R.id.tv_volume)
    TextView tv_volume;
    @BindView(R.id.tv_open_price)
    TextView tv_open_price;
    @BindView(R.id.tv_close_price)
    TextView tv_close_price;
    @BindView(R.id.tv_profit)
    TextView tv_profit;
    @BindView(R.id.tv_swap)
    TextView tv_swap;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_position_id)
    TextView tv_position_id;

    /**
     * Display strings for the trade; mOpenPrice, mClosePrice and mCommission end up holding
     * formatted text, not the raw extras.
     */
    private String mDealTime, mDealId, mProductName, mOrderType, mReportType, mDigits, mDirection, mVolume, mOpenPrice, mClosePrice, mProfit, mSwap, mCommission, mPositionId;

    /**
     * Reached through the binder's debouncing listener on history_back.
     */
    @OnClick(R.id.history_back)
    void onClickBack() {
        this.finish();
    }

    @OnClick(R.id.history_cs)
    void onClickCs() {
        ActivityManager.goCs(this);
    }
}
