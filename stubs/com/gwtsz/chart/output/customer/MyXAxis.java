// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: the X axis of the
// intraday chart, labelled only at the given x slots.
package com.gwtsz.chart.output.customer;

import android.util.SparseArray;

import com.gwtsz.chart.components.XAxis;

public class MyXAxis extends XAxis {
    private SparseArray<String> mLabels = new SparseArray<String>();

    /** Labels by x slot. */
    public void setXLabels(SparseArray<String> labels) {
        mLabels = labels;
    }

    public SparseArray<String> getXLabels() {
        return mLabels;
    }
}
