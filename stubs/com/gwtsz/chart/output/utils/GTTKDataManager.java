// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): in-memory cache of the
// shown product's K-line bars, intraday points, indicator results and formulas, shared by
// GTSDataListener, ReqDataUtils and the chart fragments.
package com.gwtsz.chart.output.utils;

import java.util.ArrayList;
import java.util.TreeMap;

public class GTTKDataManager {
    private static GTTKDataManager mInstance;

    public static synchronized GTTKDataManager instance() {
        if (mInstance == null) {
            mInstance = new GTTKDataManager();
        }
        return mInstance;
    }

    /** K-line bars, oldest first. */
    public ArrayList<GTTKDataModel> mCacheList = new ArrayList<GTTKDataModel>();
    /** Number of bars in mCacheList. */
    public int kLineNumbers = 0;
    /** Number of K-line pages received since the last clearKData. */
    public int reqKLineNumber = 0;
    public GTTIndicatorsModel mSuperIndicators;
    public GTTIndicatorsModel mSecondIndicators;
    public GTTFormularContent mSuperFormularContent = new GTTFormularContent();
    public GTTFormularContent mSecondFormularContent = new GTTFormularContent();
    /** Intraday points, oldest first. */
    public ArrayList<GTTTimeDataModel> mTimeDataList = new ArrayList<GTTTimeDataModel>();
    /** Time (s) of the newest intraday point, 0 when there is none. */
    public int lastTime = 0;
    /** Start time (s) of the intraday session shown. */
    public int uiStartTime = 0;

    /** Merges a page of bars into the cache by bar time; a bar of the same time is replaced. */
    public synchronized void addAllKLineData(ArrayList<GTTKDataModel> list) {
        TreeMap<Integer, GTTKDataModel> bars = new TreeMap<Integer, GTTKDataModel>();
        for (GTTKDataModel m : mCacheList) {
            bars.put(m.priceTime, m);
        }
        if (list != null) {
            for (GTTKDataModel m : list) {
                bars.put(m.priceTime, m);
            }
        }
        mCacheList.clear();
        mCacheList.addAll(bars.values());
        kLineNumbers = mCacheList.size();
        reqKLineNumber++;
    }

    public synchronized void addKLineData(GTTKDataModel model) {
        mCacheList.add(model);
        kLineNumbers = mCacheList.size();
    }

    public synchronized void setLastKLineData(GTTKDataModel model) {
        if (mCacheList.isEmpty()) {
            addKLineData(model);
        } else {
            mCacheList.set(mCacheList.size() - 1, model);
        }
    }

    public synchronized GTTKDataModel getKLineModel(int index) {
        return index >= 0 && index < mCacheList.size() ? mCacheList.get(index) : null;
    }

    public synchronized GTTKDataModel getLastKLineModel() {
        return getKLineModel(mCacheList.size() - 1);
    }

    public synchronized int getSize() {
        return mCacheList.size();
    }

    public synchronized boolean hasKLineData() {
        return !mCacheList.isEmpty();
    }

    public synchronized void clearKData() {
        mCacheList.clear();
        kLineNumbers = 0;
        reqKLineNumber = 0;
    }

    public synchronized void clearIndictor() {
        mSuperIndicators = null;
        mSecondIndicators = null;
    }

    /** Adds points newer than the cached ones; a point of the newest minute replaces it. */
    public synchronized void addTimeList(ArrayList<GTTTimeDataModel> list) {
        for (GTTTimeDataModel m : list) {
            int size = mTimeDataList.size();
            if (size == 0 || m.mTime > mTimeDataList.get(size - 1).mTime) {
                mTimeDataList.add(m);
            } else if (m.mTime == mTimeDataList.get(size - 1).mTime) {
                mTimeDataList.set(size - 1, m);
            }
        }
        if (!mTimeDataList.isEmpty()) {
            lastTime = mTimeDataList.get(mTimeDataList.size() - 1).mTime;
        }
    }

    public synchronized void addTimeModel(GTTTimeDataModel model) {
        mTimeDataList.add(model);
    }

    public synchronized void setLastTimeData(GTTTimeDataModel model) {
        if (mTimeDataList.isEmpty()) {
            mTimeDataList.add(model);
        } else {
            mTimeDataList.set(mTimeDataList.size() - 1, model);
        }
    }

    public synchronized boolean hasTimeData() {
        return !mTimeDataList.isEmpty();
    }

    public synchronized void clearTimeData() {
        mTimeDataList.clear();
        lastTime = 0;
        uiStartTime = 0;
    }
}
