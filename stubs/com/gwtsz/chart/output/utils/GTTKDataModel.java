// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): one K-line bar as the
// native terminal hands it over (filled by AppTerminal.getKLineDataList / getKLineDataLatest).
package com.gwtsz.chart.output.utils;

import java.io.Serializable;

public class GTTKDataModel implements Serializable {
    /** Bar open time, Unix seconds. */
    public int priceTime;
    public double openPrice;
    public double highPrice;
    public double lowPrice;
    /** Close (latest) price of the bar. */
    public double lastPrice;
    /** Change against the previous bar's close. */
    public double changePrice;
    /** Change in percent. */
    public double range;

    @Override
    public String toString() {
        return "GTTKDataModel{priceTime=" + priceTime + ", open=" + openPrice + ", high=" + highPrice + ", low=" + lowPrice
                + ", last=" + lastPrice + ", change=" + changePrice + ", range=" + range + "}";
    }
}
