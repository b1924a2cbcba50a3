// Stand-in for the maker's library www.com.library: DoubleConverter, lenient number parsing, decimal
// rounding, comparison at a number of decimals and formatting. Written from the app's calls.
package www.com.library.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DoubleConverter {
    private DoubleConverter() {
    }

    private static BigDecimal round(double v, int digits) {
        if (Double.isNaN(v) || Double.isInfinite(v)) v = 0;
        return new BigDecimal(Double.toString(v)).setScale(Math.max(digits, 0), RoundingMode.HALF_UP);
    }

    public static double toDoubleData(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloatData(String s) {
        return (float) toDoubleData(s);
    }

    public static int toIntData(String s) {
        return (int) toDoubleData(s);
    }

    public static long toLongData(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return (long) toDoubleData(s);
        }
    }

    /** value rounded half-up to the given decimals. */
    public static double toDouble(int digits, double value) {
        return round(value, digits).doubleValue();
    }

    public static float toFloat(int digits, float value) {
        return round(value, digits).floatValue();
    }

    public static double add(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double sub(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /** Sign class of a total (1, 0 or -1 at 2 decimals), used to pick the profit/loss colour. */
    public static int addResult(double total) {
        return round(total, 2).signum();
    }

    public static boolean isEqual(float a, float b, int digits) {
        return round(a, digits).compareTo(round(b, digits)) == 0;
    }

    public static boolean isEqual(double a, double b, int digits) {
        return round(a, digits).compareTo(round(b, digits)) == 0;
    }

    public static boolean isGT(double a, double b, int digits) {
        return round(a, digits).compareTo(round(b, digits)) > 0;
    }

    public static boolean isLT(float a, float b, int digits) {
        return round(a, digits).compareTo(round(b, digits)) < 0;
    }

    public static boolean isZero(float f) {
        return Math.abs(f) < 1e-7f;
    }

    public static String toStringData(double v) {
        return toStringData(v, 2);
    }

    /** v with exactly the given decimals, e.g. (1.5, 2) gives "1.50". */
    public static String toStringData(double v, int digits) {
        return round(v, digits).toPlainString();
    }

    public static String toStringData(CharSequence s, int digits) {
        return toStringData(toDoubleData(s == null ? null : s.toString()), digits);
    }

    public static String to2Decimal(double v) {
        return toStringData(v, 2);
    }

    /** "0" or the whole number when v is whole, else v with 2 decimals. */
    public static String toZeroOr2Decimal(double v) {
        BigDecimal r = round(v, 2);
        return r.stripTrailingZeros().scale() <= 0 ? r.setScale(0, RoundingMode.HALF_UP).toPlainString() : r.toPlainString();
    }
}
