// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): in/out structure of
// AppTerminal.getKIndicatorsDataList, which fills superIndic and secondIndic.
package com.gwtsz.chart.output.utils;

import java.io.Serializable;

public class GTTIndexDataRequest implements Serializable {
    public int uCodeID;
    public int uKLineType;
    public int uStartTime;
    /** Number of bars; negative counts back from the newest. */
    public int nNum;
    public int uFromHead;
    /** Main and secondary indicator names, e.g. "MA" and "MACD". */
    public String superName;
    public String secondName;
    public GTTIndicatorsModel superIndic;
    public GTTIndicatorsModel secondIndic;
}
