// Stand-in for the maker's library www.com.library: JsonUtil, JSON guards and copies of JSON objects
// and arrays into DataItemDetail/DataItemResult. Written from the app's calls.
package www.com.library.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;

public final class JsonUtil {
    private JsonUtil() {
    }

    private static Object parse(String s) {
        try {
            return s == null ? null : new JSONTokener(s.trim()).nextValue();
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the text is a JSON object. */
    public static boolean isJsonData(String s) {
        return parse(s) instanceof JSONObject;
    }

    /** Whether the text is a JSON array. */
    public static boolean isArrayJsonData(String s) {
        return parse(s) instanceof JSONArray;
    }

    /** Copies every key of the object into the detail as text (JSON null becomes ""). */
    public static void toDataItemDetail(DataItemDetail target, JSONObject src) {
        if (target == null || src == null) return;
        for (Iterator<String> it = src.keys(); it.hasNext(); ) {
            String key = it.next();
            Object v = src.opt(key);
            target.setStringValue(key, v == null || v == JSONObject.NULL ? "" : v.toString());
        }
    }

    /** Appends one DataItemDetail per object element of the array (src may be any value; non-arrays add nothing). */
    public static void toDataItemResult(DataItemResult target, Object src) {
        if (target == null || !(src instanceof JSONArray)) return;
        JSONArray array = (JSONArray) src;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) continue;
            DataItemDetail item = new DataItemDetail();
            toDataItemDetail(item, obj);
            target.addItem(item);
        }
    }
}
