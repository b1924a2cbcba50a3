// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: a Y axis (range,
// label count and formatter).
package com.gwtsz.chart.components;

import com.gwtsz.chart.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {
    /** The axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT
    }

    /** Where the labels go; this stand-in draws them inside the chart. */
    public enum YAxisLabelPosition {
        INSIDE_CHART
    }

    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private float mCustomMin = Float.NaN;
    private float mCustomMax = Float.NaN;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.INSIDE_CHART;
    private YAxisValueFormatter mValueFormatter;

    /** count labels; with force they sit evenly from the axis minimum to its maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    /** A fixed minimum; without one the chart takes the data's. */
    public void setAxisMinValue(float min) {
        mCustomMin = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomMax = max;
    }

    /** Back to the data's minimum. */
    public void resetAxisMinValue() {
        mCustomMin = Float.NaN;
    }

    /** Back to the data's maximum. */
    public void resetAxisMaxValue() {
        mCustomMax = Float.NaN;
    }

    /** The fixed minimum, or NaN when there is none. */
    public float getAxisMinValue() {
        return mCustomMin;
    }

    public float getAxisMaxValue() {
        return mCustomMax;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label formatter; without one, two decimals. */
    public YAxisValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new YAxisValueFormatter() {
                private final DecimalFormat mFormat = new DecimalFormat("#0.00");

                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    return mFormat.format(value);
                }
            };
        }
        return mValueFormatter;
    }
}
