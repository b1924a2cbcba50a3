// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: formats the
// labels of a Y axis.
package com.gwtsz.chart.formatter;

import com.gwtsz.chart.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
