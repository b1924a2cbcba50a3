// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): one intraday (minute)
// point as the native terminal hands it over (filled by AppTerminal.getUptrendDataList / getUptrendDataLatest).
package com.gwtsz.chart.output.utils;

import java.io.Serializable;

public class GTTTimeDataModel implements Serializable {
    /** Minute time, Unix seconds. */
    public int mTime;
    /** Latest price in that minute. */
    public double mPrice;
    /** Average price of the day up to that minute. */
    public double mAvgPrice;

    @Override
    public String toString() {
        return "GTTTimeDataModel{mTime=" + mTime + ", mPrice=" + mPrice + ", mAvgPrice=" + mAvgPrice + "}";
    }
}
