// Stand-in for the maker's chart library com.gwtsz.chart (a renamed fork of MPAndroidChart 2.x):
// the intraday line chart. It draws the line data sets it is given against the left axis (price),
// the right axis (percent), the X labels, limit lines and the crosshair with its three markers,
// and reports a touched value to the OnChartValueSelectedListener.
package com.gwtsz.chart.output.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.gwtsz.chart.charts.BarLineChartBase;
import com.gwtsz.chart.components.LimitLine;
import com.gwtsz.chart.components.YAxis;
import com.gwtsz.chart.data.Entry;
import com.gwtsz.chart.data.LineData;
import com.gwtsz.chart.highlight.Highlight;
import com.gwtsz.chart.interfaces.datasets.ILineDataSet;
import com.gwtsz.chart.listener.OnChartValueSelectedListener;
import com.gwtsz.chart.output.bean.DataParse;

import java.text.DecimalFormat;

import www.com.library.util.StringFormatter;

public class MyLineChart extends BarLineChartBase {
    private final MyYAxisRenderer mRendererLeftYAxis = new MyYAxisRenderer();
    private final MyYAxisRenderer mRendererRightYAxis = new MyYAxisRenderer();
    private final Path mPath = new Path();
    private LineData mData;
    private OnChartValueSelectedListener mSelectionListener;
    private MyLeftMarkerView mLeftMarker;
    private MyRightMarkerView mRightMarker;
    private MyBottomMarkerView mBottomMarker;
    private DataParse mDataParse;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyYAxisRenderer getRendererLeftYAxis() {
        return mRendererLeftYAxis;
    }

    public MyYAxisRenderer getRendererRightYAxis() {
        return mRendererRightYAxis;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMarker(MyLeftMarkerView left, MyRightMarkerView right, MyBottomMarkerView bottom) {
        mLeftMarker = left;
        mRightMarker = right;
        mBottomMarker = bottom;
    }

    /** As above; the bottom marker shows the time of the highlighted minute of data. */
    public void setMarker(MyLeftMarkerView left, MyRightMarkerView right, MyBottomMarkerView bottom, DataParse data) {
        setMarker(left, right, bottom);
        mDataParse = data;
    }

    /** The format of the prices on the left marker. */
    public void refreshProductDecimalNum(DecimalFormat format) {
        if (mLeftMarker != null) {
            mLeftMarker.mFormat = format;
        }
        invalidate();
    }

    /** Drops the data: the chart shows its no-data text. */
    public void noDataView() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    @Override
    protected boolean hasData() {
        return mData != null && mData.getXValCount() > 1;
    }

    /** {min, max} of an axis: its fixed values, else those of the data; never an empty range. */
    private float[] range(YAxis axis, float dataMin, float dataMax) {
        float min = Float.isNaN(axis.getAxisMinValue()) ? dataMin : axis.getAxisMinValue();
        float max = Float.isNaN(axis.getAxisMaxValue()) ? dataMax : axis.getAxisMaxValue();
        if (!(max - min > 1e-9f)) {
            float pad = Math.abs(min) > 1e-6f ? Math.abs(min) * 0.01f : 1f;
            max = min + pad;
            min -= pad;
        }
        return new float[]{min, max};
    }

    private float xPixel(RectF content, int xIndex) {
        return content.left + xIndex * content.width() / (mData.getXValCount() - 1);
    }

    @Override
    protected void drawContent(Canvas canvas, RectF content) {
        float dataMin = Float.MAX_VALUE, dataMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = set.getEntryForIndex(i).getVal();
                if (!Float.isNaN(v)) {
                    dataMin = Math.min(dataMin, v);
                    dataMax = Math.max(dataMax, v);
                }
            }
        }
        if (dataMin > dataMax) {
            dataMin = 0;
            dataMax = 1;
        }
        float[] left = range(mAxisLeft, dataMin, dataMax);
        float[] right = range(mAxisRight, 0, 0);
        drawAxes(canvas, content, left, right);

        for (ILineDataSet set : mData.getDataSets()) {
            mPath.reset();
            Path fill = set.isDrawFilledEnabled() ? new Path() : null;
            float firstX = 0, lastX = 0;
            boolean open = false;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (Float.isNaN(e.getVal())) {
                    if (open && fill != null) {
                        fill.lineTo(lastX, content.bottom);
                        fill.lineTo(firstX, content.bottom);
                        fill.close();
                    }
                    open = false;
                    continue;
                }
                float x = xPixel(content, e.getXIndex()), y = yPixel(content, e.getVal(), left[0], left[1]);
                if (!open) {
                    mPath.moveTo(x, y);
                    if (fill != null) fill.moveTo(x, y);
                    firstX = x;
                    open = true;
                } else {
                    mPath.lineTo(x, y);
                    if (fill != null) fill.lineTo(x, y);
                }
                lastX = x;
            }
            if (open && fill != null) {
                fill.lineTo(lastX, content.bottom);
                fill.lineTo(firstX, content.bottom);
                fill.close();
            }
            if (fill != null) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity);
            mPaint.setColor(set.getColor());
            canvas.drawPath(mPath, mPaint);
        }
        drawHighlight(canvas, content, left, right);
    }

    private void drawAxes(Canvas canvas, RectF content, float[] left, float[] right) {
        // Horizontal grid and the Y labels of both axes, at the same evenly spaced positions.
        int count = mAxisLeft.getLabelCount();
        mPaint.setStrokeWidth(mDensity / 2);
        for (int i = 0; i < count; i++) {
            float f = i / (float) (count - 1);
            float y = content.bottom - f * content.height();
            float change = right[0] + f * (right[1] - right[0]);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mAxisLeft.getGridColor());
                mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, mPaint);
                mPaint.setPathEffect(null);
            }
            mPaint.setStyle(Paint.Style.FILL);
            float textY = i == 0 ? y - 2 * mDensity : i == count - 1 ? y + mPaint.getTextSize() : y + mPaint.getTextSize() / 3;
            if (mAxisLeft.isDrawLabelsEnabled()) {
                mPaint.setColor(mRendererLeftYAxis.getLabelColor(change));
                mPaint.setTextAlign(Paint.Align.LEFT);
                String text = mAxisLeft.getValueFormatter().getFormattedValue(left[0] + f * (left[1] - left[0]), mAxisLeft);
                canvas.drawText(text, content.left + 2 * mDensity, textY, mPaint);
            }
            if (mAxisRight.isDrawLabelsEnabled()) {
                mPaint.setColor(mRendererRightYAxis.getLabelColor(change));
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mAxisRight.getValueFormatter().getFormattedValue(change, mAxisRight), content.right - 2 * mDensity, textY, mPaint);
            }
        }
        for (LimitLine line : mAxisRight.getLimitLines()) {
            float y = yPixel(content, line.getLimit(), right[0], right[1]);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(line.getLineWidth() * mDensity);
            mPaint.setColor(line.getLineColor());
            canvas.drawLine(content.left, y, content.right, y, mPaint);
        }
        // Vertical grid and the labels under the content at the labelled x slots.
        SparseArray<String> labels = mXAxis.getXLabels();
        mPaint.setStrokeWidth(mDensity / 2);
        for (int i = 0; labels != null && i < labels.size(); i++) {
            float x = xPixel(content, labels.keyAt(i));
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
                canvas.drawLine(x, content.top, x, content.bottom, mPaint);
                mPaint.setPathEffect(null);
            }
            if (mXAxis.isDrawLabelsEnabled() && labels.valueAt(i) != null) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == labels.size() - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                canvas.drawText(labels.valueAt(i), x, content.bottom + mPaint.getTextSize() + 2 * mDensity, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
        }
    }

    /** The entry of the data set at that x slot, or null. */
    private Entry entryAt(ILineDataSet set, int xIndex) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getXIndex() == xIndex) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    private void drawHighlight(Canvas canvas, RectF content, float[] left, float[] right) {
        if (mIndicesToHighlight == null) {
            return;
        }
        Highlight h = mIndicesToHighlight[0];
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSets().size()) {
            return;
        }
        ILineDataSet set = mData.getDataSets().get(h.getDataSetIndex());
        Entry e = entryAt(set, h.getXIndex());
        if (!set.isHighlightEnabled() || e == null || Float.isNaN(e.getVal())) {
            return;
        }
        float x = xPixel(content, e.getXIndex()), y = yPixel(content, e.getVal(), left[0], left[1]);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(set.getHighLightColor());
        canvas.drawLine(x, content.top, x, content.bottom, mPaint);
        canvas.drawLine(content.left, y, content.right, y, mPaint);
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        if (mLeftMarker != null) {
            mLeftMarker.draw(canvas, mLeftMarker.mFormat.format(e.getVal()), 0, y, bounds);
        }
        if (mRightMarker != null) {
            float change = right[0] + (e.getVal() - left[0]) / (left[1] - left[0]) * (right[1] - right[0]);
            mRightMarker.draw(canvas, mRightMarker.mFormat.format(change * 100) + "%", getWidth(), y, bounds);
        }
        if (mBottomMarker != null && mDataParse != null) {
            String time = StringFormatter.instance().secToTimeSimple(mDataParse.getStartTime() + e.getXIndex() * 60);
            mBottomMarker.draw(canvas, time, x, getHeight(), bounds);
        }
    }

    /** A touch on the content highlights the value of the first highlightable data set nearest to it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            disallowParentIntercept(false);
            return true;
        }
        disallowParentIntercept(true);
        RectF content = mViewPortHandler.getContentRect();
        int xIndex = Math.round((event.getX() - content.left) / content.width() * (mData.getXValCount() - 1));
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            ILineDataSet set = mData.getDataSets().get(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry nearest = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!Float.isNaN(e.getVal()) && (nearest == null
                        || Math.abs(e.getXIndex() - xIndex) < Math.abs(nearest.getXIndex() - xIndex))) {
                    nearest = e;
                }
            }
            if (nearest != null) {
                Highlight h = new Highlight(nearest.getXIndex(), s);
                highlightValues(new Highlight[]{h});
                if (mSelectionListener != null) {
                    mSelectionListener.onValueSelected(nearest, s, h);
                }
                return true;
            }
        }
        highlightValues(null);
        if (mSelectionListener != null) {
            mSelectionListener.onNothingSelected();
        }
        return true;
    }
}
