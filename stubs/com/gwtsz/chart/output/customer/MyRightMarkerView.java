// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: the percent label
// at the right edge of the intraday chart's crosshair.
package com.gwtsz.chart.output.customer;

import android.content.Context;

import com.gwtsz.chart.components.MarkerView;

import java.text.DecimalFormat;

public class MyRightMarkerView extends MarkerView {
    /** Formats the percent number (1.5 for 1.5%). */
    final DecimalFormat mFormat;

    public MyRightMarkerView(Context context, int layoutResource, DecimalFormat format) {
        super(context, layoutResource);
        mFormat = format;
    }
}
