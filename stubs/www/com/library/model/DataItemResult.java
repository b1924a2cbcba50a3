// Stand-in for the maker's library www.com.library: DataItemResult, an ordered list of DataItemDetail
// with result metadata. Written from the app's calls; the original is not available.
package www.com.library.model;

import java.util.ArrayList;
import java.util.List;

import www.com.library.app.Logger;

public class DataItemResult {
    /** Summary record of the whole list. */
    public DataItemDetail detailInfo = new DataItemDetail();
    /** Number of items held, kept in step with the list. */
    public int maxCount;
    public String message = "";
    public int totalPage;
    private final List<DataItemDetail> mList = new ArrayList<>();

    public DataItemResult() {
    }

    /** The backing list itself (sorting or removing on it changes this result). */
    public List<DataItemDetail> getDataList() {
        return mList;
    }

    public int getDataCount() {
        return mList.size();
    }

    /** The item at index, or null when out of range. */
    public DataItemDetail getItem(int index) {
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    public void addItem(DataItemDetail item) {
        mList.add(item);
        maxCount = mList.size();
    }

    public void addItem(int index, DataItemDetail item) {
        mList.add(index, item);
        maxCount = mList.size();
    }

    public void appendItems(DataItemResult other) {
        if (other != null && other != this) mList.addAll(other.mList);
        maxCount = mList.size();
    }

    public void removeByIndex(int index) {
        if (index >= 0 && index < mList.size()) mList.remove(index);
        maxCount = mList.size();
    }

    public void removeItem(DataItemDetail item) {
        mList.remove(item);
        maxCount = mList.size();
    }

    public void clear() {
        mList.clear();
        maxCount = 0;
    }

    public void Dump() {
        Logger.i("DataItemResult", "count = " + mList.size() + ", message = " + message);
        for (DataItemDetail item : mList) item.Dump();
    }
}
