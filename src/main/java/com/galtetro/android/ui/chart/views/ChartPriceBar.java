/*
 * Price header shown above a chart, fed from three sources. setTickData shows the latest tick,
 * setCursorData shows the bar under the crosshair, and setExpiryTime shows the product's expiry.
 * While isCursor is true, setTickData updates only the current price, leaving change, percent and
 * OHLC to the cursor data. Colors come from ColorThemeUtil, driven by a direction code: 1 for
 * above the reference, -1 for below, 0 otherwise.
 */
package com.galtetro.android.ui.chart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gwtsz.chart.output.utils.ChartConfig;
import com.gwtsz.chart.output.utils.GTTKDataModel;
import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.utils.ColorThemeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DoubleConverter;
import www.com.library.util.JsonUtil;
import www.com.library.util.ProductPrecision;
import www.com.library.util.StringFormatter;

public class ChartPriceBar extends RelativeLayout {

    TextView mNewPriceView;

    TextView mRangeView;

    TextView mPrecentView;

    TextView mOpenView;

    TextView mHighView;

    TextView mCloseView;

    TextView mLowView;

    TextView mExpiryTime;

    LinearLayout llExpiryTime;

    /**
     * Holds the latest tick so that setPriceView can read it without parameters.
     */
    private DataItemDetail mTickModel;
    /**
     * Rebuilt on every setExpiryTime call from the product's property JSON.
     */
    public DataItemDetail model;

    public boolean isCursor = false;
    /**
     * Overwritten in initView from ChartConfig. A value of 1 makes the two-argument setTextColor
     * use a single color.
     */
    private int mScreenOrientation = 1;
    private int mUiCode;

    public ChartPriceBar(Context context) {
        super(context);
        initView(context);
    }

    public ChartPriceBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public ChartPriceBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    public void initView(Context context) {

        // attachToRoot is true, so the layout's children become children of this view before
        // ButterKnife fills the fields.
        View root_view = LayoutInflater.from(context).inflate(R.layout.chart_price_bar, this, true);
        ButterKnife.bind(this, root_view);
        // The orientation is read only once here, so later changes in ChartConfig do not reach
        // this view.
        mScreenOrientation = ChartConfig.instance().mScreenOrientation;

    }

    /*显示数据*/
    public void setTickData(DataItemDetail tick_model) {
        // A null tick leaves every field showing its previous values.
        if (tick_model == null)
            return;
        mTickModel = tick_model;
        mNewPriceView.setText(tick_model.getString("CurPrice"));
        ColorThemeUtil.instance().setNewPriceColor(mNewPriceView, tick_model.getInt("CurPriceState"), tick_model.getInt("CurPriceArraw"), true);
        if (isCursor) {
            return;
        }
        // The direction comes from the leading sign character: "-0.50" gives -1, "+0.50" gives 1,
        // and "0.00" gives 0.
        int increaseState = mTickModel.getString("Rise").startsWith("-") ? -1 : mTickModel.getString("Rise").startsWith("+") ? 1 : 0;
        mRangeView.setText(mTickModel.getString("Rise"));
        ColorThemeUtil.instance().setPriceColor(mRangeView, increaseState);
        int increaseState2 = mTickModel.getString("Percent").startsWith("-") ? -1 : mTickModel.getString("Percent").startsWith("+") ? 1 : 0;
        mPrecentView.setText(mTickModel.getString("Percent") + "%");
        ColorThemeUtil.instance().setPriceColor(mPrecentView, increaseState2);
        setPriceView();
    }

    private void setPriceView() {
        mOpenView.setText(mTickModel.getString("OpenPrice"));
        mOpenView.setTextColor(ColorThemeUtil.instance().getPriceColor(mTickModel.getInt("OpenPriceState")));

        // Close is colored by comparing the current price against it. For example, close 1.20 and
        // current 1.25 give 1. A close of 0 or less keeps nType at 0.
        float close = DoubleConverter.toFloatData(mTickModel.getString("ClosePrice"));
        float newprice = DoubleConverter.toFloatData(mTickModel.getString("CurPrice"));
        int nType = 0;
        if (close > 0)
            if (newprice > close) {
                nType = 1;
            } else if (newprice < close) {
                nType = -1;
            }
        mCloseView.setText(mTickModel.getString("ClosePrice"));
        mCloseView.setTextColor(ColorThemeUtil.instance().getPriceColor(nType));

        mHighView.setText(mTickModel.getString("HighPrice"));
        mHighView.setTextColor(ColorThemeUtil.instance().getPriceColor(mTickModel.getInt("HighPriceState")));
        mLowView.setText(mTickModel.getString("LowPrice"));
        mLowView.setTextColor(ColorThemeUtil.instance().getPriceColor(mTickModel.getInt("LowPriceState")));
    }

    //结期时间
    public void setExpiryTime(int uiCode, int time) {
        mUiCode = uiCode;
        model = new DataItemDetail();
        DataItemDetail dataItemDetail = DataManager.instance().getTickModel(mUiCode);
        // The expiry row can show only when the account type is nonzero, a tick exists for uiCode,
        // time is not 3, and TradeState is not 3. Every other case hides the row.
        if (GTConfig.instance().getAccountType() != 0 && dataItemDetail != null && time != 3 && dataItemDetail.getInt("TradeState") != 3) {
            String jsonStr = AppTerminal.instance().getProtertyModel(mUiCode);
            Logger.e("jsonStr == " + jsonStr);
            try {
                // Text that is not JSON is skipped, leaving model empty.
                if (JsonUtil.isJsonData(jsonStr)) {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    model.clear();
                    JsonUtil.toDataItemDetail(model, jsonObject);
                }
            } catch (JSONException e) {
                // A parse failure is only printed, and the flow continues with whatever model
                // holds.
                e.printStackTrace();
            }
            // Beyond the checks above, the row shows only for time 4 or 5 with a positive
            // ExpireTime. For example, time 4 with ExpireTime 0 hides it.
            if (time == 4 || time == 5) {
                if (model.getInt("ExpireTime") > 0) {
                    if (mExpiryTime != null) {
                        llExpiryTime.setVisibility(VISIBLE);
                        // ExpireTime is formatted by secToDateTime, and getStr turns a null result
                        // into an empty string.
                        mExpiryTime.setText(getStr(StringFormatter.instance().secToDateTime(model.getInt("ExpireTime"))));
                    }
                } else {
                    if (llExpiryTime != null)
                        llExpiryTime.setVisibility(GONE);
                }
            } else {
                if (llExpiryTime != null)
                    llExpiryTime.setVisibility(GONE);
            }
        } else {
            if (llExpiryTime != null)
                llExpiryTime.setVisibility(GONE);
        }

    }

    /**
     * Maps null or empty input to "" and returns anything else unchanged.
     */
    private String getStr(String str) {
        if (str != null && str.length() >= 1) {
            return str;
        } else {
            return "";

        }
    }

    /*十字光标处的数据显示*/
    public void setCursorData(double lastPrice, GTTKDataModel m, ProductPrecision precisionV) {
        // With no bar under the cursor, six fields show "---" and the current price is left as it
        // was.
        if (m == null) {
            mOpenView.setText("---");
            mCloseView.setText("---");
            mHighView.setText("---");
            mLowView.setText("---");
            mPrecentView.setText("---");
            mRangeView.setText("---");
            return;
        }
        ChartConfig.instance().getChartPeriodicity();
        // The change is formatted with the product's precision and gets a "+" only when positive.
        // Negative values already carry "-".
        String r = precisionV.format(m.changePrice);
        if (m.changePrice > 0) r = "+" + r;
        mRangeView.setText(r);
        setTextColor(m.changePrice, mRangeView);
        // The percent is rounded to two decimals, and a negative zero is normalized. For example,
        // -0.004 gives "-0.00", which becomes "0.00".
        r = DoubleConverter.to2Decimal(m.range);
        if (r.equals("0.00") || r.equals("-0.00")) {
            r = "0.00";
            mPrecentView.setText(r + "%");
        } else {
            if (Double.parseDouble(r) > 0) {
                mPrecentView.setText("+" + r + "%");
            } else {
                mPrecentView.setText(r + "%");
            }
        }
        // The color uses the unrounded m.range, not the rounded text.
        setTextColor(m.range, mPrecentView);
        //开
        setTextColor(lastPrice, m.openPrice, "", mOpenView, precisionV);
        //收
        setTextColor(lastPrice, m.lastPrice, "", mCloseView, precisionV);
        //高
        setTextColor(lastPrice, m.highPrice, "", mHighView, precisionV);
        //低
        setTextColor(lastPrice, m.lowPrice, "", mLowView, precisionV);


    }

    /**
     * In orientation 1 every value gets color_e. Otherwise the sign of base picks rise, fall or
     * idle color.
     */
    private void setTextColor(double base, TextView view) {
        if (mScreenOrientation == 1) {
            view.setTextColor(ColorThemeUtil.instance().color_e);
        } else {
            view.setTextColor(ColorThemeUtil.instance().IdleColor);
            if (base > 0) {
                view.setTextColor(ColorThemeUtil.instance().RiseColor);
            } else if (base < 0) {
                view.setTextColor(ColorThemeUtil.instance().FallColor);
            }
        }
    }

    /**
     * src is the reference price. For example, src 100 and dst 101 give 1. An src of 0 or less
     * gives neutral 0, and the text is dst in the product's precision.
     */
    private void setTextColor(double src, double dst, String str, TextView view, ProductPrecision precisionV) {
        int nType = 0;
        if (src > 0) {
            if (dst > src) {
                nType = 1;
            } else if (dst < src) {
                nType = -1;
            }
        }
        view.setText(precisionV.format(dst));
        view.setTextColor(ColorThemeUtil.instance().getPriceColor(nType));
    }


}
