// Stand-in for the maker's chart library com.gwtsz.chart: the intraday data shown by the
// time chart: one slot per minute from the session start, the price range and its percent range
// against the previous close.
package com.gwtsz.chart.output.bean;

import com.gwtsz.chart.output.utils.GTTTimeDataModel;

import java.util.ArrayList;
import java.util.List;

public class DataParse {
    /** Minutes in the chart's day: slots 0 to 1440. */
    private static final int MINUTES = 1440;

    private final ArrayList<MinutesBean> mDatas = new ArrayList<MinutesBean>();
    private float mMinValue, mMaxValue, mPercentMin, mPercentMax;
    private int mProductCode;
    private int mStartTime;

    /**
     * Fills the minute slots from the points (Unix seconds from startTime on; a minute without a
     * point is null) and the ranges. With a previous close the range is symmetric around it.
     * productCode is what getProductCode() gives back: TimeChartControl formats prices with that
     * many decimals.
     */
    public void parseTimeData(List<GTTTimeDataModel> list, int startTime, double preClose, int productCode) {
        mDatas.clear();
        mStartTime = startTime;
        mProductCode = productCode;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (GTTTimeDataModel m : list) {
            int slot = (m.mTime - startTime) / 60;
            if (slot < 0 || slot > MINUTES) {
                continue;
            }
            while (mDatas.size() <= slot) {
                mDatas.add(null);
            }
            MinutesBean bean = new MinutesBean();
            bean.cjprice = (float) m.mPrice;
            bean.avprice = (float) m.mAvgPrice;
            mDatas.set(slot, bean);
            min = Math.min(min, Math.min(bean.cjprice, bean.avprice));
            max = Math.max(max, Math.max(bean.cjprice, bean.avprice));
        }
        if (mDatas.isEmpty()) {
            mMinValue = mMaxValue = (float) preClose;
            mPercentMin = mPercentMax = 0;
            return;
        }
        if (preClose > 0) {
            float d = Math.max(Math.abs(max - (float) preClose), Math.abs((float) preClose - min));
            mMinValue = (float) preClose - d;
            mMaxValue = (float) preClose + d;
            mPercentMin = (float) (-d / preClose);
            mPercentMax = (float) (d / preClose);
        } else {
            mMinValue = min;
            mMaxValue = max;
            mPercentMin = mPercentMax = 0;
        }
    }

    /** The minute slots; null for a minute without a point. */
    public ArrayList<MinutesBean> getDatas() {
        return mDatas;
    }

    public float getMinValue() {
        return mMinValue;
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    /** Percent range as fractions (0.01 = 1%). */
    public float getPercentMin() {
        return mPercentMin;
    }

    public float getPercentMax() {
        return mPercentMax;
    }

    public int getProductCode() {
        return mProductCode;
    }

    /** Session start (s), the time of slot 0. */
    public int getStartTime() {
        return mStartTime;
    }
}
