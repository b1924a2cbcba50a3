// Stand-in for the maker's library www.com.library: StringUtils, small string helpers.
package www.com.library.util;

import java.util.ArrayList;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isHasStrInArray(String s, ArrayList<String> list) {
        return list != null && list.contains(s);
    }

    /** Lenient parse of user input: 0 when empty or not a number. */
    public static double parseToDouble(String s) {
        return DoubleConverter.toDoubleData(s);
    }

    /** The non-empty entries of the array. */
    public static ArrayList<String> removeNullStrInStrArr(String[] arr) {
        ArrayList<String> list = new ArrayList<>();
        if (arr != null) for (String s : arr) if (!isEmpty(s)) list.add(s);
        return list;
    }

    /** Comparator result for product names (alphabetical, null first). */
    public static int sortPro(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        return a.compareTo(b);
    }
}
