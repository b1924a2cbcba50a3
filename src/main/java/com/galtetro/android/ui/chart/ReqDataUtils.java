/*
 * Sends K-line and indicator requests to AppTerminal and merges incoming bars, indicator values
 * and time-line points into the shared GTTKDataManager. One instance is created lazily by
 * instance() and serves every call. reqIndictorData builds an indicator request for the current
 * chart settings; copyIndictorData loads a whole result into the manager's indicator models, which
 * must exist before updataOrAddLastLine updates only the latest bar's indicators.
 */
package com.galtetro.android.ui.chart;

import com.gwtsz.chart.output.utils.ChartConfig;
import com.gwtsz.chart.output.utils.GTTIndexDataRequest;
import com.gwtsz.chart.output.utils.GTTIndicatorsModel;
import com.gwtsz.chart.output.utils.GTTKDataManager;
import com.gwtsz.chart.output.utils.GTTKDataModel;
import com.gwtsz.chart.output.utils.GTTKDataRequest;
import com.gwtsz.chart.output.utils.GTTTimeDataModel;
import com.galtetro.android.terminal.AppTerminal;

import www.com.library.app.Logger;

public class ReqDataUtils {

    private static ReqDataUtils instance;

    public static ReqDataUtils instance() {
        if (instance == null)
            instance = new ReqDataUtils();
        return instance;
    }

    /**
     * Passed unchanged as the count of every K-line request built here.
     */
    public static final int nNum = -400;
    public boolean isReqLastest = false;

    public void reqKLineData(int uCodeID, int uBourseID, int uKLineType, int uStartTime) {
        // Locks on the shared instance so concurrent callers build and send requests one at a
        // time.
        synchronized (instance) {
            GTTKDataRequest mRequest = new GTTKDataRequest();
            mRequest.uBourseID = uBourseID;
            mRequest.uCodeID = uCodeID;
            mRequest.uStartTime = uStartTime;
            mRequest.uKLineType = uKLineType;
            mRequest.uParam = 0;
            mRequest.nNum = nNum;
            Logger.e(" mRequest.uKLineType = " + mRequest.uKLineType + ",uStartTime=" + uStartTime);
            AppTerminal.instance().requestKData(mRequest);
        }
    }


    public GTTIndexDataRequest reqIndictorData(int uCodeID, int nNum, int uStartTime, int uFromHead) {
        return reqIndictorParam(uCodeID, nNum, uStartTime, uFromHead);
    }


    public void copyIndictorData(GTTIndexDataRequest mRequest) {

        // Creates the manager's indicator models when absent, so the copies below and
        // reqLastIndictorData have targets; null request parts are skipped.
        if (GTTKDataManager.instance().mSuperIndicators == null) {
            GTTKDataManager.instance().mSuperIndicators = new GTTIndicatorsModel();
        }
        if (GTTKDataManager.instance().mSecondIndicators == null) {
            GTTKDataManager.instance().mSecondIndicators = new GTTIndicatorsModel();
        }
        if (mRequest != null && mRequest.superIndic != null) {
            GTTKDataManager.instance().mSuperIndicators.copyIndicator(mRequest.superIndic);
        }
        if (mRequest != null && mRequest.secondIndic != null) {
            GTTKDataManager.instance().mSecondIndicators.copyIndicator(mRequest.secondIndic);
        }
    }

    private void reqLastIndictorData(boolean isadd, GTTIndexDataRequest mRequest) {
        // Updates only when the request's K-line type still equals the chart's current
        // periodicity; otherwise the manager's indicators stay as they are.
        if (mRequest.uKLineType == ChartConfig.instance().getChartPeriodicity().nativeKLineType()) {
            GTTKDataManager.instance().mSuperIndicators.copyLastIndicator(isadd, mRequest.superIndic);
            GTTKDataManager.instance().mSecondIndicators.copyLastIndicator(isadd, mRequest.secondIndic);
        }
    }

    private GTTIndexDataRequest reqIndictorParam(int uCodeID, int nNum, int uStartTime, int uFromHead) {
        GTTIndexDataRequest mRequest = new GTTIndexDataRequest();
        // Starts with empty indicator models and takes indicator names and K-line type from
        // ChartConfig; the same object goes to the terminal and back to the caller.
        mRequest.superIndic = new GTTIndicatorsModel();
        mRequest.secondIndic = new GTTIndicatorsModel();
        mRequest.superName = ChartConfig.instance().getMainKType();
        mRequest.secondName = ChartConfig.instance().getSecondKType();
        mRequest.uCodeID = uCodeID;
        mRequest.nNum = nNum;
        mRequest.uStartTime = uStartTime;
        mRequest.uFromHead = uFromHead;
        mRequest.uKLineType = ChartConfig.instance().getChartPeriodicity().nativeKLineType();

        AppTerminal.instance().getKIndicatorsDataList(mRequest);
        return mRequest;
    }


    public int updataOrAddLastLine(GTTKDataModel mKLineModel, GTTIndexDataRequest mRequest) {
        if (mKLineModel != null) {
            GTTKDataModel last = GTTKDataManager.instance().getLastKLineModel();
            // Compares with the manager's last bar: equal time replaces it and refreshes the last
            // indicator values, returning 0; newer appends it and adds indicator values, returning
            // 1; older, or no last bar, changes nothing and returns 0.
            if (last != null && mKLineModel != null) {
                if ((last.priceTime == mKLineModel.priceTime)) {
                    GTTKDataManager.instance().setLastKLineData(mKLineModel);
                    reqLastIndictorData(false, mRequest);
                } else if (last.priceTime < mKLineModel.priceTime) {
                    GTTKDataManager.instance().addKLineData(mKLineModel);
                    reqLastIndictorData(true, mRequest);
                    return 1;
                }
            }
        }
        return 0;
    }

    //K线 时间线，更新增量分时
    public int updateLastTimeLine(GTTTimeDataModel mTimeModel) {
        // The gap to lastTime is divided by 60 with truncation: lastTime 1000 and mTime 1060 give
        // 1, so the point is appended and lastTime moves on; mTime 1059 gives 0, so the last point
        // is overwritten, as is any negative gap.
        if ((int) ((mTimeModel.mTime - GTTKDataManager.instance().lastTime) / 60L) > 0) {
            GTTKDataManager.instance().addTimeModel(mTimeModel);
            GTTKDataManager.instance().lastTime = mTimeModel.mTime;
        } else {
            GTTKDataManager.instance().setLastTimeData(mTimeModel);
        }

        return 0;
    }

}
