package com.galtetro.android.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumbUtils {

    /**
     * The value rounded half-up to the given number of decimals, without grouping separators,
     * e.g. (1234.5678, 2) gives "1234.57" and (3.0, 2) gives "3.00". Callers parse it back with
     * Double.valueOf.
     */
    public static String displayDouble(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        return new BigDecimal(Double.toString(value)).setScale(Math.max(digits, 0), RoundingMode.HALF_UP).toPlainString();
    }
}
