// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: the time label under
// the intraday chart's crosshair.
package com.gwtsz.chart.output.customer;

import android.content.Context;

import com.gwtsz.chart.components.MarkerView;

public class MyBottomMarkerView extends MarkerView {
    public MyBottomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
