// Stand-in for the maker's library www.com.library: DataItemDetail, the app-wide untyped key/value
// record. Values are kept as strings and converted on read (missing keys read as "", 0, false).
// Written from the app's calls; the original is not available.
package www.com.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

import www.com.library.app.Logger;

public class DataItemDetail implements Parcelable {
    private final Map<String, String> mValues = new LinkedHashMap<>();

    public DataItemDetail() {
    }

    public synchronized void setStringValue(String key, String value) {
        mValues.put(key, value == null ? "" : value);
    }

    public void setIntValue(String key, int value) {
        setStringValue(key, String.valueOf(value));
    }

    public void setBooleanValue(String key, boolean value) {
        setStringValue(key, String.valueOf(value));
    }

    /** The value as text, never null ("" when absent). */
    public synchronized String getString(String key) {
        String v = mValues.get(key);
        return v == null ? "" : v;
    }

    /** The value as an int: 0 when absent or not a number; decimals are truncated. */
    public int getInt(String key) {
        String v = getString(key).trim();
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** True for "true" (any case) or a non-zero number. */
    public boolean getBoolean(String key) {
        return "true".equalsIgnoreCase(getString(key).trim()) || getInt(key) != 0;
    }

    public synchronized int getCount() {
        return mValues.size();
    }

    /** A record holding at least one entry. */
    public boolean isValidDetailData() {
        return getCount() > 0;
    }

    public synchronized DataItemDetail clear() {
        mValues.clear();
        return this;
    }

    /** Copies every entry of the other record into this one (same keys are overwritten). */
    public DataItemDetail append(DataItemDetail other) {
        if (other == null || other == this) return this;
        Map<String, String> copy;
        synchronized (other) {
            copy = new LinkedHashMap<>(other.mValues);
        }
        synchronized (this) {
            mValues.putAll(copy);
        }
        return this;
    }

    public DataItemDetail Copy() {
        return new DataItemDetail().append(this);
    }

    public synchronized void Dump() {
        Logger.i("DataItemDetail", mValues.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mValues.size());
        for (Map.Entry<String, String> e : mValues.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
    }

    public static final Parcelable.Creator<DataItemDetail> CREATOR = new Parcelable.Creator<DataItemDetail>() {
        @Override
        public DataItemDetail createFromParcel(Parcel in) {
            DataItemDetail detail = new DataItemDetail();
            for (int n = in.readInt(); n > 0; n--) {
                String key = in.readString();
                detail.mValues.put(key, in.readString());
            }
            return detail;
        }

        @Override
        public DataItemDetail[] newArray(int size) {
            return new DataItemDetail[size];
        }
    };
}
