// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): the chart colour palette
// (green-rise or red-rise scheme).
package com.gwtsz.chart.output.utils;

import android.graphics.Color;

public class ChartThemeUtil {
    private static ChartThemeUtil mInstance;

    public static synchronized ChartThemeUtil instance() {
        if (mInstance == null) {
            mInstance = new ChartThemeUtil();
        }
        return mInstance;
    }

    private static final int GREEN = 0xFF1DB46C;
    private static final int RED = 0xFFE5484D;

    public int RiseColor = GREEN;
    public int FallColor = RED;
    public int IdleColor = Color.GRAY;
    /** Grid, border and axis lines. */
    public int color_line = 0xFFDDDDDD;
    /** Axis labels. */
    public int color_text = 0xFF888888;
    /** Intraday price line, its fill and the average line. */
    public int color_time_line = 0xFF3C7BE8;
    public int color_time_shadow = 0xFF3C7BE8;
    public int color_avg_line = 0xFFF5A623;

    /** Green rise and red fall when isGreenRise, else the reverse. */
    public void setColorConfig(boolean isGreenRise) {
        RiseColor = isGreenRise ? GREEN : RED;
        FallColor = isGreenRise ? RED : GREEN;
    }
}
