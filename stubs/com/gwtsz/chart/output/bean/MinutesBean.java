// Stand-in for the maker's chart library com.gwtsz.chart: one minute of the intraday chart.
package com.gwtsz.chart.output.bean;

public class MinutesBean {
    /** Price. */
    public float cjprice;
    /** Average price. */
    public float avprice;
}
