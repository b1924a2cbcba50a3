package com.galtetro.android.ui.chart.manager;

import com.gwtsz.chart.output.utils.GTTTimeDataModel;

import java.util.ArrayList;

import www.com.library.util.ProductPrecision;

/**
 * The intraday (time-sharing) chart as ChartTimeFragment drives it.
 */
public interface ChartTimeViewInterface {
    /** The minute points to draw; the list is shared, not copied. */
    void setTimeDataList(ArrayList<GTTTimeDataModel> list);

    /** Current, previous close, high and low price of the product, as price strings. */
    void initPrices(String curPrice, String closePrice, String highPrice, String lowPrice);

    void setStartTime(int startTime);

    void setProductPrecision(ProductPrecision precision);

    void refreshDecimalNum(int decimalNum);

    /** Draws the points of the product with this code. */
    void refreshData(int uiCode);

    /** Redraws from the current points and prices. */
    void invalidate();

    /** Whether the chart shows points. */
    boolean hasData();
}
