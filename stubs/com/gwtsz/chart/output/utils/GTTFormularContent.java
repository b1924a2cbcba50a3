// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): an indicator formula
// (name and parameters) filled by AppTerminal.getFormularContent(name, out, 0).
package com.gwtsz.chart.output.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class GTTFormularContent implements Serializable {
    public String mName;
    public ArrayList<GTTFormularParam> mParamList = new ArrayList<GTTFormularParam>();
    public int mParamNum;

    /** Recomputes mParamNum from the parameter list. */
    public void setParamNum() {
        mParamNum = mParamList.size();
    }
}
