// Stand-in for the maker's chart library com.gwtsz.chart: one K-line bar as handed to the
// K-line chart controller.
package com.gwtsz.chart.output.bean;

public class KLineBean {
    /** Bar time (s) as text. */
    public String date;
    public float open;
    public float close;
    public float high;
    public float low;
    /** Change in percent. */
    public double range;
    public double changePrice;
}
