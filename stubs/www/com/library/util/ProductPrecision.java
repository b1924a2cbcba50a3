// Stand-in for the maker's library www.com.library: ProductPrecision, the price formatter for a
// product's number of decimals.
package www.com.library.util;

public class ProductPrecision {
    public int mNumOfDecimalsPoint;

    public ProductPrecision(int digits) {
        mNumOfDecimalsPoint = Math.max(digits, 0);
    }

    /** flag: product type; every caller passes 0, and the format depends only on the digits. */
    public ProductPrecision(int flag, int digits) {
        this(digits);
    }

    /** The value with exactly mNumOfDecimalsPoint decimals. */
    public String format(double value) {
        return DoubleConverter.toStringData(value, mNumOfDecimalsPoint);
    }
}
