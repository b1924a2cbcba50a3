// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: the X axis.
package com.gwtsz.chart.components;

public class XAxis extends AxisBase {
    /** Where the labels go; this stand-in draws them under the chart. */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
