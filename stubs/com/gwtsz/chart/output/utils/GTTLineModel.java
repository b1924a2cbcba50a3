// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): one line of a computed
// indicator (name, colour, one value per bar, aligned to the newest bar).
package com.gwtsz.chart.output.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GTTLineModel implements Serializable {
    /** Line name; "L0" for an unnamed single line. */
    public String mName;
    public int mColor;
    public LineData mLineData = new LineData();

    public static class LineData implements Serializable {
        public List<Double> mLines = new ArrayList<Double>();
    }
}
