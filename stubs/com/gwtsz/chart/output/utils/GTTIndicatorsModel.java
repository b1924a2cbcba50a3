// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): a computed indicator
// (name and lines) as filled by AppTerminal.getKIndicatorsDataList.
package com.gwtsz.chart.output.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GTTIndicatorsModel implements Serializable {
    public String mName;
    public ArrayList<GTTLineModel> mLineList = new ArrayList<GTTLineModel>();

    /** Replaces this indicator's content with a copy of src. */
    public void copyIndicator(GTTIndicatorsModel src) {
        mName = src.mName;
        mLineList.clear();
        for (GTTLineModel line : src.mLineList) {
            GTTLineModel copy = new GTTLineModel();
            copy.mName = line.mName;
            copy.mColor = line.mColor;
            copy.mLineData.mLines.addAll(line.mLineData.mLines);
            mLineList.add(copy);
        }
    }

    /**
     * Takes the newest value of each of src's lines: appends it (a new bar) or replaces the last
     * value (the last bar changed). With no lines yet, or other lines, the whole of src is taken.
     */
    public void copyLastIndicator(boolean append, GTTIndicatorsModel src) {
        if (src == null) {
            return;
        }
        if (mLineList.size() != src.mLineList.size() || (src.mName != null && !src.mName.equals(mName))) {
            copyIndicator(src);
            return;
        }
        for (int i = 0; i < mLineList.size(); i++) {
            List<Double> from = src.mLineList.get(i).mLineData.mLines;
            List<Double> to = mLineList.get(i).mLineData.mLines;
            if (from.isEmpty()) {
                continue;
            }
            Double last = from.get(from.size() - 1);
            if (append || to.isEmpty()) {
                to.add(last);
            } else {
                to.set(to.size() - 1, last);
            }
        }
    }
}
