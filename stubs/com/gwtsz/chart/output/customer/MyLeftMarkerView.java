// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: the price label at
// the left edge of the intraday chart's crosshair.
package com.gwtsz.chart.output.customer;

import android.content.Context;

import com.gwtsz.chart.components.MarkerView;

import java.text.DecimalFormat;

public class MyLeftMarkerView extends MarkerView {
    DecimalFormat mFormat = new DecimalFormat("#0.00");

    public MyLeftMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
