package com.galtetro.android.ui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.gwtsz.chart.interfaces.datasets.ILineDataSet;
import com.gwtsz.chart.data.LineData;
import com.gwtsz.chart.output.customer.MyLineChart;
import com.gwtsz.chart.output.utils.GTTKDataManager;
import com.gwtsz.chart.output.utils.GTTTimeDataModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time-share chart of a watch-list row after a login from the start. */
@RunWith(RobolectricTestRunner.class)
public class ChartTimeTest {

    @Test
    public void minutePointsReachTheChartAndTheLastOneMoves() throws Exception {
        ChartActivity chart = ChartStart.open(0);
        MyLineChart line = chart.findViewById(R.id.time_chart);
        // 10002: one point a minute since the session start, drawn as the price line.
        StartSupport.waitUntil(() -> ChartStart.<LineData>field(line, "mData") != null, 10000);
        LineData data = ChartStart.field(line, "mData");
        int points = GTTKDataManager.instance().mTimeDataList.size();
        assertTrue(points > 0);
        assertEquals(points, data.getDataSets().get(0).getEntryCount());
        // 12002 each tick: the latest point follows the price and the chart is given new data.
        StartSupport.waitUntil(() -> ChartStart.field(line, "mData") != data, 10000);
        ILineDataSet price = ChartStart.<LineData>field(line, "mData").getDataSets().get(0);
        List<GTTTimeDataModel> list = GTTKDataManager.instance().mTimeDataList;
        assertEquals(list.size(), price.getEntryCount());
        assertEquals(list.get(list.size() - 1).mPrice, price.getEntryForIndex(price.getEntryCount() - 1).getVal(), 0.01);
    }
}
