// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): one parameter of an
// indicator formula.
package com.gwtsz.chart.output.utils;

import java.io.Serializable;

public class GTTFormularParam implements Serializable {
    public double mDefaultVal;
}
