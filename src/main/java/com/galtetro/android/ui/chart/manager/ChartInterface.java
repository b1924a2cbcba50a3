package com.galtetro.android.ui.chart.manager;

import com.gwtsz.chart.output.bean.DataParse;
import com.gwtsz.chart.output.bean.KLineBean;
import com.gwtsz.chart.output.utils.GTTIndicatorsModel;

/**
 * Contract of a chart controller that draws data into one chart view: the data, the indicator
 * rows under it, the axis range, the price decimals and the session start time.
 */
public interface ChartInterface {
    void refreshData(DataParse mData);

    void refreshData(GTTIndicatorsModel chartModel, boolean first);

    void refreshCandleData();

    void addDataToFoot(KLineBean klineBean, GTTIndicatorsModel chartMacdModel, GTTIndicatorsModel chartkdjModel);

    void refreshFootData(KLineBean klineBean, GTTIndicatorsModel chartMacdModel, GTTIndicatorsModel chartkdjModel);

    void addMaxMinValue();

    void setProductDecimalNum(int productDecimalNum);

    void refreshProductDecimalNum(int productDecimalNum);

    /** Session start in seconds, the time of the first minute slot. */
    void setStartTime(int startTimeStamp);
}
