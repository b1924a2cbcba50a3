// Stand-in for the maker's chart library com.gwtsz.chart (output.utils): the chart settings of
// the logged-in user (chart type, K-line period, indicators, sub-chart, drawing style), kept in
// SharedPreferences named after the user, and the chart screen's orientation.
package com.gwtsz.chart.output.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

public class ChartConfig {
    private static ChartConfig mInstance;

    public static synchronized ChartConfig instance() {
        if (mInstance == null) {
            mInstance = new ChartConfig();
        }
        return mInstance;
    }

    /** Screen density of the device. */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE; not saved. */
    public int mScreenOrientation = Configuration.ORIENTATION_PORTRAIT;

    private SharedPreferences mPrefs;
    private String mUserName;
    private int mChartType = 1;
    private Periodicity mPeriodicity = Periodicity.AvailablePeriodicities[0];
    private String mMainKType = "MA";
    private String mSecondKType = "MACD";
    private boolean mSecondChartOn = true;
    private ChartRendererFactory.ChartRendererType mRendererType = ChartRendererFactory.ChartRendererType.CANDLE_STICK;

    /** Loads the user's settings unless they are the ones loaded. */
    public void checkPreference(Context context, String userName) {
        if (mPrefs == null || userName == null || !userName.equals(mUserName)) {
            readPrefrence(context, userName);
        }
    }

    /** Loads the user's settings; missing ones take the defaults. */
    public void readPrefrence(Context context, String userName) {
        mUserName = userName;
        mPrefs = context.getSharedPreferences("chart_config_" + (userName == null ? "" : userName), Context.MODE_PRIVATE);
        mChartType = mPrefs.getInt("chartType", 1);
        int period = mPrefs.getInt("periodicity", 0);
        mPeriodicity = Periodicity.AvailablePeriodicities[period >= 0 && period < Periodicity.AvailablePeriodicities.length ? period : 0];
        mMainKType = mPrefs.getString("mainKType", "MA");
        mSecondKType = mPrefs.getString("secondKType", "MACD");
        mSecondChartOn = mPrefs.getBoolean("secondChartOn", true);
        mRendererType = ChartRendererFactory.ChartRendererType.getType(mPrefs.getInt("rendererType", 0));
    }

    /** Saves one setting, once the user's settings are loaded. */
    private void save(String key, Object value) {
        if (mPrefs == null) {
            return;
        }
        SharedPreferences.Editor editor = mPrefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public boolean isScreenPort() {
        return mScreenOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public int getChartType() {
        return mChartType;
    }

    public void setChartType(int chartType) {
        mChartType = chartType;
    }

    public void saveChartType() {
        save("chartType", mChartType);
    }

    public Periodicity getChartPeriodicity() {
        return mPeriodicity;
    }

    public void setChartPeriodicity(Periodicity periodicity) {
        mPeriodicity = periodicity;
    }

    public void saveChartPeriodicity() {
        int index = java.util.Arrays.asList(Periodicity.AvailablePeriodicities).indexOf(mPeriodicity);
        save("periodicity", Math.max(index, 0));
    }

    public String getMainKType() {
        return mMainKType;
    }

    public void setMainKType(String mainKType) {
        mMainKType = mainKType;
    }

    public void saveMainKType() {
        save("mainKType", mMainKType);
    }

    public String getSecondKType() {
        return mSecondKType;
    }

    public void setSecondKType(String secondKType) {
        mSecondKType = secondKType;
    }

    public void saveSecondKType() {
        save("secondKType", mSecondKType);
    }

    public boolean isSecondChartOn() {
        return mSecondChartOn;
    }

    public void saveSecondChartOn(boolean on) {
        mSecondChartOn = on;
        save("secondChartOn", on);
    }

    public ChartRendererFactory.ChartRendererType getChartRendererType() {
        return mRendererType;
    }

    public void setChartRendererType(ChartRendererFactory.ChartRendererType type) {
        mRendererType = type;
    }

    public void saveChartRendererType() {
        save("rendererType", mRendererType.typeId());
    }
}
