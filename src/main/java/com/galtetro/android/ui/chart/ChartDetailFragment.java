package com.galtetro.android.ui.chart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetro.android.utils.DisplayUtils;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;

import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DoubleConverter;
import www.com.library.util.ProductPrecision;

/**
 * Quote detail page of ChartActivity: the product's latest, open, high, low and previous close
 * prices, bid and ask, and the change, with prices shown at the product's decimals.
 */
public class ChartDetailFragment extends PushMsgTabFragment {
    /** Label and tick key of each row, in display order. */
    private static final int[] LABELS = {R.string.chart_detail_cur, R.string.chart_detail_open,
            R.string.chart_detail_high, R.string.chart_detail_low, R.string.chart_detail_close,
            R.string.chart_detail_sell, R.string.chart_detail_buy, R.string.chart_detail_rise,
            R.string.chart_detail_percent};
    private static final String[] KEYS = {"CurPrice", "OpenPrice", "HighPrice", "LowPrice", "ClosePrice",
            "SellPrice", "BuyPrice", "Rise", "Percent"};
    /** Rows from here on are changes, shown as the terminal formats them. */
    private static final int FIRST_CHANGE_ROW = 7;

    private final TextView[] mValueViews = new TextView[KEYS.length];
    private ProductPrecision mPrecision = new ProductPrecision(2);
    private int mUiCode;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        mUiCode = args.getInt("uiCode", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_detail;
    }

    @Override
    protected void initLayoutView() {
        LinearLayout container = mRootView.findViewById(R.id.detail_container);
        int padding = DisplayUtils.dp2px2(requireContext(), 12);
        for (int i = 0; i < KEYS.length; i++) {
            LinearLayout row = new LinearLayout(getActivity());
            row.setPadding(padding, padding, padding, padding);
            TextView label = new TextView(getActivity());
            label.setText(AppMain.getAppString(LABELS[i]));
            row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            mValueViews[i] = new TextView(getActivity());
            mValueViews[i].setGravity(Gravity.END);
            row.addView(mValueViews[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            container.addView(row);
        }
        clearData();
    }

    @Override
    protected void initViewData() {
        DataItemDetail tick = DataManager.instance().getTickModel(mUiCode);
        if (tick != null) {
            onRefreshSymbol(tick);
        }
    }

    /** Takes the product's number of decimals for the prices. */
    public void setPrecision(DataItemDetail tick) {
        mPrecision = new ProductPrecision(0, tick.getInt("Digits_"));
    }

    /** A new product or new product settings: decimals and all values. */
    public void onRefreshSymbol(DataItemDetail tick) {
        setPrecision(tick);
        onRefreshPrice(tick);
    }

    public void onRefreshPrice(DataItemDetail tick) {
        if (mValueViews[0] == null) {
            return;
        }
        for (int i = 0; i < KEYS.length; i++) {
            String value = tick.getString(KEYS[i]);
            if (TextUtils.isEmpty(value)) {
                value = "--";
            } else if (i < FIRST_CHANGE_ROW) {
                value = mPrecision.format(DoubleConverter.toDoubleData(value));
            } else if (i == KEYS.length - 1) {
                value = value + "%";
            }
            mValueViews[i].setText(value);
        }
    }

    /** Blanks every value until the next refresh. */
    public void clearData() {
        for (TextView view : mValueViews) {
            if (view != null) {
                view.setText("--");
            }
        }
    }
}
