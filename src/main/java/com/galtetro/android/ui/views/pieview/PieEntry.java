package com.galtetro.android.ui.views.pieview;

/**
 * One slice of PieView: its value (the share is value / sum of all values), a label naming it
 * (e.g. "buy") and a colour.
 */
public class PieEntry {
    private final double value;
    private final String label;
    private final int color;

    public PieEntry(double value, String label, int color) {
        this.value = value;
        this.label = label;
        this.color = color;
    }

    public double getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
