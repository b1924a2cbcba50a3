// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: the chart legend
// (this stand-in draws none; the flag is kept).
package com.gwtsz.chart.components;

public class Legend extends ComponentBase {
}
