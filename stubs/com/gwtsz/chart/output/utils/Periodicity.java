// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): a K-line period. The
// native K-line type code is the period's length in minutes.
package com.gwtsz.chart.output.utils;

public class Periodicity {
    /** In the order of the chart tabs: 1, 5, 15, 30, 60 minutes, 2 and 4 hours, day, week, month. */
    public static final Periodicity[] AvailablePeriodicities = {
            new Periodicity(1), new Periodicity(5), new Periodicity(15), new Periodicity(30), new Periodicity(60),
            new Periodicity(120), new Periodicity(240), new Periodicity(1440), new Periodicity(10080), new Periodicity(43200)};

    private final int mMinutes;

    private Periodicity(int minutes) {
        mMinutes = minutes;
    }

    /** The terminal's K-line type code of this period. */
    public int nativeKLineType() {
        return mMinutes;
    }

    @Override
    public String toString() {
        return "Periodicity{" + mMinutes + " min}";
    }
}
