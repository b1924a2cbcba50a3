// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): header of the chart
// packets 10001 (K-line) and 10002 (intraday) that the native terminal passes to GTSDataListener.
package com.gwtsz.chart.output.utils;

import java.io.Serializable;

public class GTTNotifyModel implements Serializable {
    public int uiCodeID;
    /** K-line type (Periodicity.nativeKLineType()) of the answered request. */
    public int uiInterval;
    public int uiParam;
    public int uiStartTime;
    /** Number of bars or points now available. */
    public int nShNum;
    /** 0 for a first page, non-zero for a page of older bars. */
    public int uiAppend;
}
