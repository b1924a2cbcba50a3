// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: the Y axis of the
// intraday and K-line charts.
package com.gwtsz.chart.output.customer;

import com.gwtsz.chart.components.YAxis;

public class MyYAxis extends YAxis {
}
