package com.galtetro.android.ui.chart.manager;

import android.content.Context;

import com.gwtsz.chart.output.bean.DataParse;
import com.gwtsz.chart.output.customer.MyLineChart;
import com.gwtsz.chart.output.utils.GTTTimeDataModel;

import java.util.ArrayList;

import www.com.library.util.DoubleConverter;
import www.com.library.util.ProductPrecision;

/**
 * The intraday chart of ChartTimeFragment: TimeChartControl drawing, fed from the shared list of
 * minute points. Every refresh rebuilds the minute slots from the list, the session start and
 * the previous close, so a pushed last point shows on the next invalidate().
 */
public class ChartTimeViewImp extends TimeChartControl implements ChartTimeViewInterface {
    private ArrayList<GTTTimeDataModel> mTimeList = new ArrayList<>();
    private double mClosePrice;
    private int mDecimalNum = 2;
    private boolean mHasData;

    public ChartTimeViewImp(MyLineChart lineChart, Context context) {
        super(lineChart, context);
    }

    @Override
    public void setTimeDataList(ArrayList<GTTTimeDataModel> list) {
        mTimeList = list;
    }

    @Override
    public void initPrices(String curPrice, String closePrice, String highPrice, String lowPrice) {
        mClosePrice = DoubleConverter.toDoubleData(closePrice);
    }

    @Override
    public void setProductPrecision(ProductPrecision precision) {
        mDecimalNum = precision.mNumOfDecimalsPoint;
    }

    @Override
    public void refreshDecimalNum(int decimalNum) {
        mDecimalNum = decimalNum;
        refreshProductDecimalNum(decimalNum);
        lineChart.invalidate();
    }

    @Override
    public void refreshData(int uiCode) {
        invalidate();
    }

    @Override
    public void invalidate() {
        DataParse data = new DataParse();
        data.parseTimeData(mTimeList, mStartTime, mClosePrice, mDecimalNum);
        mHasData = data.getDatas().size() > 0;
        refreshData(data);
    }

    @Override
    public boolean hasData() {
        return mHasData;
    }
}
