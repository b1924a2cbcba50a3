/*
 * Holds the chart's label arrays and menu lists as one lazily created shared instance, loaded from
 * app resources when it is first built. Index lookups return an empty string for a missing array
 * or an out-of-range position. getIdByPeriod and getPeriodById convert between period ids 1 to 12
 * and their resolved display strings, and both fall back to the time-chart entry. The menu list is
 * rebuilt on each setMenuNames call, so getMenuNames and getMenuName see only the list from the
 * most recent call.
 */
package com.galtetro.android.ui.chart;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;

/**
 * 图表共享变量单例
 */
public class ChartTypeData {

    public static ChartTypeData instance() {
        // The instance is created on first use. After reset(), the next call builds a new one and
        // reloads every array from resources.
        if (mInstance == null) {
            mInstance = new ChartTypeData();
        }
        return mInstance;
    }

    private static ChartTypeData mInstance = null;

    public static void reset() {
        mInstance = null;
    }

    private String[] mChartSupIndicator = null;
    private String[] mChartInfIndicator = null;
    private String[] mLandPeriodNames = null;
    private String[] mPortPeriodNames = null;
    private DataItemResult mPopPeriodNames = null;
    private DataItemResult mMenuNames = null;

    private ChartTypeData() {
        mLandPeriodNames = AppMain.getAppArrayString(R.array.chart_land_period_names);
        mPortPeriodNames = AppMain.getAppArrayString(R.array.chart_port_period_names);
        mChartSupIndicator = AppMain.getAppArrayString(R.array.chart_main_k_names);
        mChartInfIndicator = AppMain.getAppArrayString(R.array.chart_second_k_names);
        // The popup list is fixed at construction. The menu list stays null until setMenuNames is
        // first called.
        setPopPeriodNames();
    }

    private void setPopPeriodNames() {
        // Builds six entries that each hold only a "title" string resource id. getPopPeriodName
        // turns an id into text when it is read.
        mPopPeriodNames = new DataItemResult();
        DataItemDetail newRanCode = new DataItemDetail();
        newRanCode.setIntValue("title", R.string.chart_period_1_mins);
        mPopPeriodNames.addItem(newRanCode);

        newRanCode = new DataItemDetail();
        newRanCode.setIntValue("title", R.string.chart_period_15_mins);
        mPopPeriodNames.addItem(newRanCode);

        newRanCode = new DataItemDetail();
        newRanCode.setIntValue("title", R.string.chart_period_4_hours);
        mPopPeriodNames.addItem(newRanCode);

        newRanCode = new DataItemDetail();
        newRanCode.setIntValue("title", R.string.chart_period_week);
        mPopPeriodNames.addItem(newRanCode);

        newRanCode = new DataItemDetail();
        newRanCode.setIntValue("title", R.string.chart_period_month);
        mPopPeriodNames.addItem(newRanCode);

        newRanCode = new DataItemDetail();
        newRanCode.setIntValue("title", R.string.chart_type_detail);
        mPopPeriodNames.addItem(newRanCode);
    }

    /**
     * Always creates a new list. It holds one property entry, or four entries when isHasTF is
     * true. The current-price and hollow-line items use the _p icon when their GTConfig flags are
     * true.
     */
    public DataItemResult setMenuNames(int decialNum, boolean isHasTF) {
        mMenuNames = new DataItemResult();
        DataItemDetail newRanCode = new DataItemDetail();
        newRanCode.setIntValue("title", R.string.chart_set_property);
        newRanCode.setIntValue("imageID", R.mipmap.a_chartmenu_property);
        mMenuNames.addItem(newRanCode);
        if (isHasTF) {
            newRanCode = new DataItemDetail();
            newRanCode.setIntValue("title", R.string.chart_switch_type);
            newRanCode.setIntValue("imageID", R.mipmap.a_chartmenu_type);
            mMenuNames.addItem(newRanCode);

            newRanCode = new DataItemDetail();
            newRanCode.setIntValue("title", R.string.chart_set_new_price);
            if (GTConfig.instance().getBooleanValue("keepcurrentklineshow", false)) {
                newRanCode.setIntValue("imageID", R.mipmap.a_chartmenu_presentprice_p);
            } else {
                newRanCode.setIntValue("imageID", R.mipmap.a_chartmenu_presentprice);
            }
            mMenuNames.addItem(newRanCode);

            newRanCode = new DataItemDetail();
            newRanCode.setIntValue("title", R.string.chart_set_hollow_line);
            if (GTConfig.instance().getBooleanValue("keephollowklineshow", false)) {
                newRanCode.setIntValue("imageID", R.mipmap.a_chartmenu_presentprice_p);
            } else {
                newRanCode.setIntValue("imageID", R.mipmap.a_chartmenu_presentprice);
            }
            mMenuNames.addItem(newRanCode);
        }
        return mMenuNames;
    }

    public String[] getChartSupIndicator() {
        return mChartSupIndicator;
    }

    public String getChartSupIndicator(int pos) {
        if (mChartSupIndicator == null) {
            return "";
        }
        // A negative index or one past the end gives an empty string rather than an exception. The
        // same holds for the other position lookups below.
        if (pos >= 0 && pos < mChartSupIndicator.length) {
            return mChartSupIndicator[pos];
        }
        return "";
    }

    public String[] getChartInfIndicator() {
        return mChartInfIndicator;
    }

    public String getChartInfIndicator(int pos) {
        if (mChartInfIndicator == null) {
            return "";
        }
        if (pos >= 0 && pos < mChartInfIndicator.length) {
            return mChartInfIndicator[pos];
        }
        return "";
    }

    /**
     * Returns 0 both when nothing matches and when the first entry matches, so a caller cannot
     * tell these two apart. A null name never matches.
     */
    public int getChartInfIndicator(String name) {
        if (mChartInfIndicator == null) {
            return 0;
        }
        for (int i = 0; i < mChartInfIndicator.length; i++) {
            if (mChartInfIndicator[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    public String[] getLandPeriodNames() {
        return mLandPeriodNames;
    }

    public String getLandPeriodName(int pos) {
        if (mLandPeriodNames == null) {
            return "";
        }
        if (pos >= 0 && pos < mLandPeriodNames.length) {
            return mLandPeriodNames[pos];
        }
        return "";
    }

    public String[] getPortPeriodNames() {
        return mPortPeriodNames;
    }

    public String getPortPeriodName(int pos) {
        if (mPortPeriodNames == null) {
            return "";
        }
        if (pos >= 0 && pos < mPortPeriodNames.length) {
            return mPortPeriodNames[pos];
        }
        return "";
    }

    public DataItemResult getPopPeriodNames() {
        return mPopPeriodNames;
    }

    public String getPopPeriodName(int pos) {
        if (mPopPeriodNames == null) {
            return "";
        }
        // The bound is the item count from getDataCount(), and the stored title id is resolved
        // into text here at read time.
        if (pos >= 0 && pos < mPopPeriodNames.getDataCount()) {
            return AppMain.getAppString(mPopPeriodNames.getItem(pos).getInt("title"));
        }
        return "";
    }

    public DataItemResult getMenuNames() {
        return mMenuNames;
    }

    public String getMenuName(int pos) {
        // Stays null until setMenuNames has been called at least once; until then this returns an
        // empty string.
        if (mMenuNames == null) {
            return "";
        }
        if (pos >= 0 && pos < mMenuNames.getDataCount()) {
            return AppMain.getAppString(mMenuNames.getItem(pos).getInt("title"));
        }
        return "";
    }

    /**
     * period must be non-null. It is compared with strings resolved from the current resources, so
     * only an exact match gives ids 2 to 12; the time-chart text and any other input give 1.
     * getIdByPeriod(getPeriodById(n)) returns n for n from 1 to 12 provided those resource strings
     * are all distinct.
     */
    public int getIdByPeriod(String period) {
        if (period.equals(AppMain.getAppString(R.string.chart_type_time))) {
            return 1;
        } else if (period.equals(AppMain.getAppString(R.string.chart_period_1_mins))) {
            return 2;
        } else if (period.equals(AppMain.getAppString(R.string.chart_period_5_mins))) {
            return 3;
        } else if (period.equals(AppMain.getAppString(R.string.chart_period_15_mins))) {
            return 4;
        } else if (period.equals(AppMain.getAppString(R.string.chart_period_30_mins))) {
            return 5;
        } else if (period.equals(AppMain.getAppString(R.string.chart_period_60_mins))) {
            return 6;
        } else if (period.equals(AppMain.getAppString(R.string.chart_period_2_hours))) {
            return 7;
        } else if (period.equals(AppMain.getAppString(R.string.chart_period_4_hours))) {
            return 8;
        } else if (period.equals(AppMain.getAppString(R.string.chart_period_day))) {
            return 9;
        } else if (period.equals(AppMain.getAppString(R.string.chart_period_week))) {
            return 10;
        } else if (period.equals(AppMain.getAppString(R.string.chart_period_month))) {
            return 11;
        } else if (period.equals(AppMain.getAppString(R.string.chart_type_detail))) {
            return 12;
        }
        return 1;
    }

    /**
     * Ids outside 1 to 12 fall back to the time-chart text, the same entry as id 1.
     */
    public String getPeriodById(int id) {
        if (id == 1) {
            return AppMain.getAppString(R.string.chart_type_time);
        } else if (id == 2) {
            return AppMain.getAppString(R.string.chart_period_1_mins);
        } else if (id == 3) {
            return AppMain.getAppString(R.string.chart_period_5_mins);
        } else if (id == 4) {
            return AppMain.getAppString(R.string.chart_period_15_mins);
        } else if (id == 5) {
            return AppMain.getAppString(R.string.chart_period_30_mins);
        } else if (id == 6) {
            return AppMain.getAppString(R.string.chart_period_60_mins);
        } else if (id == 7) {
            return AppMain.getAppString(R.string.chart_period_2_hours);
        } else if (id == 8) {
            return AppMain.getAppString(R.string.chart_period_4_hours);
        } else if (id == 9) {
            return AppMain.getAppString(R.string.chart_period_day);
        } else if (id == 10) {
            return AppMain.getAppString(R.string.chart_period_week);
        } else if (id == 11) {
            return AppMain.getAppString(R.string.chart_period_month);
        } else if (id == 12) {
            return AppMain.getAppString(R.string.chart_type_detail);
        }
        return AppMain.getAppString(R.string.chart_type_time);
    }
}
