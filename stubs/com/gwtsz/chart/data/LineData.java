// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: the data of a
// line chart (x slots and line data sets).
package com.gwtsz.chart.data;

import com.gwtsz.chart.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final String[] mXVals;
    private final List<ILineDataSet> mDataSets;

    public LineData(String[] xVals, List<ILineDataSet> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    /** Number of x slots. */
    public int getXValCount() {
        return mXVals.length;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }
}
