package com.galtetro.android.ui.chart.manager;

import android.app.Activity;
import android.view.View;

import com.gwtsz.chart.components.YAxis;
import com.gwtsz.chart.formatter.YAxisValueFormatter;
import com.gwtsz.chart.output.bean.KLineBean;
import com.gwtsz.chart.output.customer.MyCombinedChart;
import com.gwtsz.chart.output.utils.GTTIndicatorsModel;
import com.gwtsz.chart.output.utils.GTTKDataModel;

import java.util.ArrayList;

import www.com.library.util.ProductPrecision;

/**
 * The K-line charts of ChartKFragment: the main chart draws the bars with the main indicator, the
 * sub-chart the secondary indicator over the same bars. The bar list is the shared cache, so a
 * pushed bar is already in it when addNewData / refreshNewData are called; price labels use the
 * product's decimals.
 */
public class ChartKViewImp implements ChartKViewInterface {
    private final MyCombinedChart mMainChart;
    private final MyCombinedChart mViceChart;
    private ArrayList<GTTKDataModel> mDataList;
    private GTTIndicatorsModel mMainIndicator;
    private GTTIndicatorsModel mViceIndicator;
    private ProductPrecision mPrecision = new ProductPrecision(2);

    /** The activity is the charts' host; drawing needs only the charts. */
    public ChartKViewImp(MyCombinedChart mainChart, MyCombinedChart viceChart, Activity activity) {
        mMainChart = mainChart;
        mViceChart = viceChart;
        YAxisValueFormatter formatter = new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return mPrecision.format(value);
            }
        };
        mMainChart.getAxisRight().setValueFormatter(formatter);
        mViceChart.getAxisRight().setValueFormatter(formatter);
    }

    @Override
    public void setDataList(ArrayList<GTTKDataModel> list) {
        mDataList = list;
    }

    @Override
    public void setMainIndicator(GTTIndicatorsModel indicator) {
        mMainIndicator = indicator;
    }

    @Override
    public void setViceIndicator(GTTIndicatorsModel indicator) {
        mViceIndicator = indicator;
    }

    @Override
    public void refreshData(int uiCode, int zoneType, int kLineType) {
        mMainChart.setKLineData(mDataList, true);
        mViceChart.setKLineData(mDataList, false);
        refreshIndicator();
    }

    @Override
    public void addNewData(KLineBean bean) {
        mMainChart.notifyDataSetChanged();
        mViceChart.notifyDataSetChanged();
        refreshIndicator();
    }

    @Override
    public void refreshNewData(KLineBean bean) {
        refreshIndicator();
    }

    @Override
    public void refreshIndicator() {
        mMainChart.setIndicator(mMainIndicator);
        mViceChart.setIndicator(mViceIndicator);
    }

    @Override
    public void setProductPrecision(ProductPrecision precision) {
        mPrecision = precision;
    }

    @Override
    public void refreshDecimalNum(int decimalNum) {
        mPrecision = new ProductPrecision(0, decimalNum);
        mMainChart.invalidate();
        mViceChart.invalidate();
    }

    @Override
    public void setPaintStype() {
        mMainChart.invalidate();
        mViceChart.invalidate();
    }

    @Override
    public void setVisibility(boolean visible) {
        mViceChart.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
