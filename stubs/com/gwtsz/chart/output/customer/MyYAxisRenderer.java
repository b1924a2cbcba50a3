// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: the label colours
// of a Y axis of the intraday chart: rising above the previous close, falling below, neutral on it.
package com.gwtsz.chart.output.customer;

public class MyYAxisRenderer {
    private int mIncreasingColor, mDecreasingColor, mNeutralColor;

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    /** Colour of a label whose change against the previous close is change. */
    int getLabelColor(float change) {
        return change > 1e-7f ? mIncreasingColor : change < -1e-7f ? mDecreasingColor : mNeutralColor;
    }
}
