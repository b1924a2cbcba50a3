package com.galtetro.android.ui.chart.manager;

import com.gwtsz.chart.output.bean.KLineBean;
import com.gwtsz.chart.output.utils.GTTIndicatorsModel;
import com.gwtsz.chart.output.utils.GTTKDataModel;

import java.util.ArrayList;

import www.com.library.util.ProductPrecision;

/**
 * The K-line chart pair (main chart with bars and main indicator, sub-chart with the secondary
 * indicator) as ChartKFragment drives it.
 */
public interface ChartKViewInterface {
    /** The bars, oldest first; the list is shared, not copied. */
    void setDataList(ArrayList<GTTKDataModel> list);

    void setMainIndicator(GTTIndicatorsModel indicator);

    void setViceIndicator(GTTIndicatorsModel indicator);

    /** Shows the bars and indicators of the product in the given zone and K-line period. */
    void refreshData(int uiCode, int zoneType, int kLineType);

    /** A new newest bar was appended to the bar list. */
    void addNewData(KLineBean bean);

    /** The newest bar of the bar list changed. */
    void refreshNewData(KLineBean bean);

    /** Redraws the indicators after they were replaced. */
    void refreshIndicator();

    void setProductPrecision(ProductPrecision precision);

    void refreshDecimalNum(int decimalNum);

    /** Applies the chart style chosen in ChartConfig (candles, line, ...). */
    void setPaintStype();

    /** Shows or hides the sub-chart. */
    void setVisibility(boolean visible);
}
