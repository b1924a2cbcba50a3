// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: selection
// callback of a line chart.
package com.gwtsz.chart.listener;

import com.gwtsz.chart.data.Entry;
import com.gwtsz.chart.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
