/*
 * Configures a MyLineChart as an intraday time-sharing chart: a filled price line and an
 * average-price line with price labels on the left axis, and a percent-change scale on the right
 * axis. The constructor styles the chart through initChart, builds the x-axis time labels from
 * mStartTime and attaches the three marker views. Each setData call stores the DataParse, rebuilds
 * the price format from the product's decimal count, refreshes the markers and labels, sets both
 * axis ranges, then turns the data list into two entry lists on a fixed 1441-slot x axis.
 * setStartTime only stores a value, so a new start time shows up at the next setData. Several
 * interface methods have empty bodies here.
 */
package com.galtetro.android.ui.chart.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.gwtsz.chart.components.LimitLine;
import com.gwtsz.chart.components.XAxis;
import com.gwtsz.chart.components.YAxis;
import com.gwtsz.chart.data.Entry;
import com.gwtsz.chart.data.LineData;
import com.gwtsz.chart.data.LineDataSet;
import com.gwtsz.chart.formatter.YAxisValueFormatter;
import com.gwtsz.chart.highlight.Highlight;
import com.gwtsz.chart.interfaces.datasets.ILineDataSet;
import com.gwtsz.chart.listener.OnChartValueSelectedListener;
import com.gwtsz.chart.output.bean.DataParse;
import com.gwtsz.chart.output.bean.KLineBean;
import com.gwtsz.chart.output.customer.MyBottomMarkerView;
import com.gwtsz.chart.output.customer.MyLeftMarkerView;
import com.gwtsz.chart.output.customer.MyLineChart;
import com.gwtsz.chart.output.customer.MyRightMarkerView;
import com.gwtsz.chart.output.customer.MyXAxis;
import com.gwtsz.chart.output.customer.MyYAxis;
import com.gwtsz.chart.output.utils.ChartThemeUtil;
import com.gwtsz.chart.output.utils.GTTIndicatorsModel;
import com.galtetro.android.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import www.com.library.app.Logger;
import www.com.library.util.StringFormatter;

public class TimeChartControl implements ChartInterface {
	private static String TAG = "TimeChartControl";
	/**
	 * Prefix for the log lines below, which append a method name taken from the current thread's
	 * stack trace.
	 */
	private static String METHOD = "class=" + TAG + " method=";
	MyXAxis xAxisLine;
	MyYAxis axisLeftLine;
	MyYAxis axisRightLine;
	MyLineChart lineChart;
	private LineDataSet cjDataSet;
	private LineDataSet avDataSet;
	Context mContext;
	/**
	 * Starts as "#0.00" and is replaced, not changed, by DecimalFormat(int). The left-axis
	 * formatters read this field each time they format, so they always use the latest instance.
	 */
	DecimalFormat mDecimalFormat;
	/**
	 * Maps x slot index to time label. It is rebuilt on every setData and also decides which slots
	 * the entry loop skips.
	 */
	SparseArray<String> stringSparseArray;
	MyLeftMarkerView leftMarkerView;
	MyRightMarkerView rightMarkerView;
	MyBottomMarkerView bottomMarkerView;
	private DataParse mData;
	Integer sum = 0;
	/**
	 * Base value for the x labels; setXLabels adds i * 21600 to it for the label at slot i * 360.
	 */
	int mStartTime = 0;

	List<Integer> listA;
	List<Integer> listB;

	/**
	 * initChart must run first because it assigns xAxisLine, which setShowLabels uses. The right
	 * marker is built after the default format exists, so it receives "#0.00".
	 */
	TimeChartControl(MyLineChart lineChart, Context mContext) {
		this.lineChart = lineChart;
		this.mContext = mContext;
		initChart();
		stringSparseArray = setXLabels();
		setShowLabels(stringSparseArray);
		mDecimalFormat = new DecimalFormat("#0.00");
		leftMarkerView = new MyLeftMarkerView(this.mContext,
				R.layout.mymarkerview);
		rightMarkerView = new MyRightMarkerView(this.mContext,
				R.layout.mymarkerview, mDecimalFormat);
		bottomMarkerView = new MyBottomMarkerView(this.mContext,
				R.layout.mymarkerview);
		lineChart.setMarker(leftMarkerView, rightMarkerView, bottomMarkerView);
	}

	/**
	 * Static factory, needed outside this package because the constructor has package access.
	 */
	public static TimeChartControl Build(MyLineChart lineChart, Context mContext) {
		return new TimeChartControl(lineChart, mContext);
	}

	/**
	 * 刷新图表数据
	 */
	@Override
	public void refreshData(DataParse mData) {
		Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",mData=" + mData);
		setData(mData);
	}

	/**
	 * Applies the theme colors, disables scaling and the legend, and sets up both y axes with
	 * seven forced labels inside the chart area. It also sets up the highlight listener.
	 */
	private void initChart() {
		lineChart.setMinOffset(0f);
		lineChart.setExtraBottomOffset(12f);
		lineChart.setScaleEnabled(false);
		lineChart.setDrawBorders(false);
		lineChart.setBorderColor(ChartThemeUtil.instance().color_line);
		lineChart.setDescription("");
		lineChart.getLegend().setEnabled(false);
		lineChart.setLogEnabled(false);
		lineChart.getRendererLeftYAxis().setNeutralColor(
				ChartThemeUtil.instance().IdleColor);
		lineChart.getRendererLeftYAxis().setDecreasingColor(
				ChartThemeUtil.instance().FallColor);
		lineChart.getRendererLeftYAxis().setIncreasingColor(
				ChartThemeUtil.instance().RiseColor);
		lineChart.getRendererRightYAxis().setNeutralColor(
				ChartThemeUtil.instance().IdleColor);
		lineChart.getRendererRightYAxis().setDecreasingColor(
				ChartThemeUtil.instance().FallColor);
		lineChart.getRendererRightYAxis().setIncreasingColor(
				ChartThemeUtil.instance().RiseColor);
		xAxisLine = lineChart.getXAxis();
		xAxisLine.setAxisLineColor(ChartThemeUtil.instance().color_line);
		xAxisLine.setDrawLabels(true);
		xAxisLine.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxisLine.enableGridDashedLine(4f, 3f, 0f);

		axisLeftLine = lineChart.getAxisLeft();
		axisLeftLine.setAxisLineColor(ChartThemeUtil.instance().color_line);
		axisLeftLine.setLabelCount(7, true);
		axisLeftLine.setDrawLabels(true);
		axisLeftLine.setDrawGridLines(true);
		axisLeftLine.enableGridDashedLine(4f, 3f, 0f);
		axisLeftLine.setDrawAxisLine(false);
		axisLeftLine.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

		axisRightLine = lineChart.getAxisRight();
		axisRightLine.setLabelCount(7, true);
		axisRightLine.setDrawLabels(true);
		axisRightLine
				.setValueFormatter(new YAxisValueFormatter() {
					@Override
					public String getFormattedValue(float arg0, YAxis axis) {
						// The percent pattern multiplies by 100, so an axis value of 0.0123 is
						// shown as "1.23%".
						DecimalFormat format = new DecimalFormat("#0.00%");
						return format.format(arg0);
					}
				});
		axisRightLine.setDrawGridLines(false);
		axisRightLine.setDrawAxisLine(false);
		axisRightLine.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

		xAxisLine.setGridColor(ChartThemeUtil.instance().color_line);
		xAxisLine.setAxisLineColor(ChartThemeUtil.instance().color_line);
		xAxisLine.setTextColor(ChartThemeUtil.instance().color_text);
		axisLeftLine.setGridColor(ChartThemeUtil.instance().color_line);
		axisLeftLine.setTextColor(ChartThemeUtil.instance().color_text);
		axisRightLine.setAxisLineColor(ChartThemeUtil.instance().color_line);
		axisRightLine.setTextColor(ChartThemeUtil.instance().color_text);
		// A tap highlights only the chosen entry, and a tap on empty space clears any highlight.
		lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

			@Override
			public void onValueSelected(Entry e, int datasetIndex, Highlight h) {
				lineChart.highlightValues(new Highlight[] { h });
			}

			@Override
			public void onNothingSelected() {
				lineChart.highlightValue(null);
			}
		});
	}

	/**
	 * Rebuilds the whole chart from mData. mData.getDatas() must be non-null. An empty list only
	 * sets the no-data text and returns before any axis range or chart data is set here.
	 */
	public void setData(DataParse mData) {
		Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",mData=" + mData);
		this.mData = mData;
		// Runs before the formatter below so that mDecimalFormat already has the product's decimal
		// count when the axis labels are drawn.
		refreshProductDecimalNum(mData.getProductCode());
		setMarkerView(mData);
		// Labels are rebuilt here so that a start time given through setStartTime since the last
		// call takes effect.
		stringSparseArray = setXLabels();
		setShowLabels(stringSparseArray);
		Log.e("###", mData.getDatas().size() + "ee");
		if (mData.getDatas().size() == 0) {
			lineChart.setNoDataText("暂无数据");
			return;
		}
		// A flat series would give an empty range. The left axis maximum is left to auto-scale.
		// The right axis is padded by 1e-6 above the larger of percentMax and 0 and always
		// spans 0, so its range is never zero.
		if (mData.getMinValue() == mData.getMaxValue()) {
			axisLeftLine.setAxisMinValue((float) mData.getMinValue());
			axisLeftLine.resetAxisMaxValue();
			axisRightLine.setAxisMaxValue(Math.max(mData.getPercentMax(), 0f) + (float) 1e-6);
			axisRightLine.setAxisMinValue(Math.min(mData.getPercentMin(), 0f));
		} else {
			axisLeftLine.setAxisMinValue((float) mData.getMinValue());
			axisLeftLine.setAxisMaxValue((float) mData.getMaxValue());
			axisRightLine.setAxisMinValue(mData.getPercentMin());
			axisRightLine.setAxisMaxValue(mData.getPercentMax());
		}

		axisLeftLine.setValueFormatter(new YAxisValueFormatter() {
			@Override
			public String getFormattedValue(float arg0, YAxis axis) {
				return mDecimalFormat.format(arg0);
			}
		});
		// The 0% baseline is added only when the right axis has no limit line yet, so repeated
		// setData calls do not stack baselines.
		if (axisRightLine.getLimitLines().size() < 1) {
			// 0% 基准线
			LimitLine ll = new LimitLine(0);
			ll.setLineWidth(1.0f);
			ll.setLineColor(ChartThemeUtil.instance().color_line);
			ll.setLineWidth(1f);
			axisRightLine.addLimitLine(ll);
		}
		ArrayList<Entry> cj = new ArrayList<Entry>();
		ArrayList<Entry> av = new ArrayList<Entry>();
		ArrayList<String> sPosition = new ArrayList<String>();
		Log.e("##", Integer.toString(sPosition.size()));
		// xAsix is both the index into the data list and the entry's x slot, so data element n is
		// drawn at slot n. If a slot's label contains "/", that slot gets no entry and its data
		// element is passed over. With such a label at slot 360, entries jump from 359 to 361. The
		// inner break stops the loop when that skip runs past the last element.
		int xAsix = 0;
		for (int i = 0; xAsix < mData.getDatas().size(); i++) {
			// 标签含 "/" 的位置跳过一格
			if (!TextUtils.isEmpty(stringSparseArray.get(xAsix))
					&& stringSparseArray.get(xAsix).contains("/")) {
				xAsix++;
				if (xAsix >= mData.getDatas().size()) {
					break;
				}
			}
			// A null element becomes NaN in both lines, which keeps the slot position without a
			// real price.
			if (mData.getDatas().get(xAsix) == null) {
				float val1 = Float.NaN;
				cj.add(new Entry(val1, xAsix));
				float val2 = Float.NaN;
				av.add(new Entry(val2, xAsix));
			} else {
				float val1 = mData.getDatas().get(xAsix).cjprice;
				cj.add(new Entry(val1, xAsix));
				float val2 = mData.getDatas().get(xAsix).avprice;
				av.add(new Entry(val2, xAsix));
			}
			xAsix++;
		}
		// These names are data set labels only. The legend is disabled in initChart, so they are
		// not displayed.
		cjDataSet = new LineDataSet(cj, "成交价");
		avDataSet = new LineDataSet(av, "均价");
		cjDataSet.setDrawValues(false);
		avDataSet.setDrawValues(false);
		cjDataSet.setCircleRadius(0);
		avDataSet.setCircleRadius(0);
		cjDataSet.setColor(ChartThemeUtil.instance().color_time_line);
		avDataSet.setColor(ChartThemeUtil.instance().color_avg_line);
		cjDataSet
				.setHighLightColor((ChartThemeUtil.instance().color_time_line));
		// Only the price line responds to highlighting. The average line keeps its color when a
		// value is selected.
		avDataSet.setHighlightEnabled(false);

		cjDataSet.setDrawFilled(true);
		cjDataSet.setFillColor(ChartThemeUtil.instance().color_time_shadow);
		cjDataSet.setFillAlpha(60);

		cjDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
		ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
		dataSets.add(cjDataSet);
		dataSets.add(avDataSet);
		// The x range is always 1441 slots, whatever the data length, so a partly filled session
		// is drawn from the left edge with empty space to the right.
		LineData data = new LineData(getMinutesCount(), dataSets);
		lineChart.setData(data);
		lineChart.invalidate();

	}

	private SparseArray<String> setXLabels() {
		Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
		SparseArray<String> sparseArray = new SparseArray<String>();
		// This produces five labels at slots 0, 360, 720, 1080 and 1440. For example, i = 2 puts
		// mStartTime + 43200 at slot 720, so each slot accounts for 60 units of the start-time
		// value.
		for (int i = 0; i < 5; i++) {
			sparseArray.put(i * 360, StringFormatter.instance().secToTimeSimple(mStartTime + i * 3600 * 6));
		}
		return sparseArray;
	}

	public void setShowLabels(SparseArray<String> labels) {
		Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",labels=" + labels);
		xAxisLine.setXLabels(labels);
	}

	@Override
	public void setProductDecimalNum(int productDecimalNum) {
	}

	@Override
	public void addMaxMinValue() {
	}

	/**
	 * The strings are all null; only the length matters. 1441 slots hold indices 0 to 1440, which
	 * keeps the last label from setXLabels, at slot 1440, on the axis.
	 */
	public String[] getMinutesCount() {
		Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName());
		int minutes = 1441;
		String[] xAxis = new String[minutes];
		return xAxis;
	}

	private void setMarkerView(DataParse data) {
		Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",mData=" + data);
		// Hands the current DataParse to the chart along with the markers, so the markers can read
		// the data being shown.
		lineChart.setMarker(leftMarkerView, rightMarkerView, bottomMarkerView,
				data);
	}

	@Override
	public void refreshData(GTTIndicatorsModel chartModel, boolean first) {
	}

	/**
	 * Builds a pattern with num zeros after the point. For example, num = 3 gives "#0.000" and 1.5
	 * is shown as "1.500", while num = 0 gives "#0" with no decimal point.
	 */
	private void DecimalFormat(int num) {
		Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",num=" + num);
		StringBuilder decimalFormat = new StringBuilder();
		for (int i = 0; i < num; i++) {
			decimalFormat.append("0");
		}
		if(num ==0){
			mDecimalFormat = new DecimalFormat("#0");
		} else {
			mDecimalFormat = new DecimalFormat("#0." + decimalFormat.toString());
		}
	}

	@Override
	public void refreshCandleData() {
	}

	@Override
	public void addDataToFoot(KLineBean klineBean, GTTIndicatorsModel chartMacdModel, GTTIndicatorsModel chartkdjModel) {
	}

	@Override
	public void refreshFootData(KLineBean klineBean, GTTIndicatorsModel chartMacdModel,
								GTTIndicatorsModel chartkdjModel) {
	}

	@Override
	public void setStartTime(int startTimeStamp) {
		// Only stores the value. The x labels are rebuilt from it on the next setData.
		this.mStartTime = startTimeStamp;
	}

	@Override
	public void refreshProductDecimalNum(int productDecimalNum) {
		Logger.i("ChartLibraryLogInfo", METHOD + Thread.currentThread().getStackTrace()[2].getMethodName() + ",num=" + productDecimalNum);
		DecimalFormat(productDecimalNum);
		// The formatter reads the mDecimalFormat field when called, so it picks up the instance
		// that DecimalFormat(int) just built.
		axisLeftLine.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float arg0, YAxis axis) {
                return mDecimalFormat.format(arg0);
            }
        });
		// Passes the same format to the chart itself, so drawing done by the chart matches the
		// left-axis precision.
		lineChart.refreshProductDecimalNum(mDecimalFormat);


	}
}
