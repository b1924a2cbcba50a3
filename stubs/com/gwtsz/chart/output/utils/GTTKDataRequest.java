// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): a K-line request given
// to AppTerminal.requestKData.
package com.gwtsz.chart.output.utils;

public class GTTKDataRequest {
    public int uBourseID;
    public int uCodeID;
    /** 0 for the newest bars, else the priceTime before which older bars are wanted. */
    public int uStartTime;
    public int uKLineType;
    public int uParam;
    /** Number of bars; negative counts back from uStartTime. */
    public int nNum;
}
