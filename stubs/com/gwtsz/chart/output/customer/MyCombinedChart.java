// Stand-in for the maker's chart library com.gwtsz.chart (a renamed fork of MPAndroidChart 2.x):
// the K-line chart, used as main chart (bars plus the main indicator) and as sub-chart (the
// secondary indicator only). It shows the newest bars that fit, scrolls with the finger, asks for
// older bars at the left end, shows a cursor on a long press or tap, and reports all of that to
// its onChartStateListenner. Charts of one parent scroll together.
package com.gwtsz.chart.output.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.gwtsz.chart.charts.BarLineChartBase;
import com.gwtsz.chart.highlight.Highlight;
import com.gwtsz.chart.listener.onChartStateListenner;
import com.gwtsz.chart.output.utils.ChartConfig;
import com.gwtsz.chart.output.utils.ChartRendererFactory;
import com.gwtsz.chart.output.utils.ChartThemeUtil;
import com.gwtsz.chart.output.utils.GTTIndicatorsModel;
import com.gwtsz.chart.output.utils.GTTKDataModel;
import com.gwtsz.chart.output.utils.GTTLineModel;

import java.util.List;

import www.com.library.util.StringFormatter;

public class MyCombinedChart extends BarLineChartBase {
    private final GestureDetector mGestures;
    private final Path mPath = new Path();
    private final float mBarWidth;
    private onChartStateListenner mStateListener;
    private List<GTTKDataModel> mBars;
    private boolean mDrawBars;
    private GTTIndicatorsModel mIndicator;
    private boolean mShowNowPrice;
    /** Index of the first bar shown, and whether the newest bar is kept in view. */
    private int mFirstIndex;
    private boolean mFollowLast = true;
    private int mAnchorTime;
    private int mBarCount;
    private float mScrollRest;
    private boolean mOlderAsked;

    public MyCombinedChart(Context context) {
        this(context, null);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarWidth = 8 * mDensity;
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!mDrawBars) {
                    if (mStateListener != null) mStateListener.onNextIndictor();
                } else if (cursorIndex() >= 0) {
                    hideCursor();
                } else {
                    moveCursor(e.getX());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                moveCursor(e.getX());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                disallowParentIntercept(true);
                if (cursorIndex() >= 0) {
                    moveCursor(e2.getX());
                } else {
                    scrollBars(dx);
                }
                return true;
            }
        });
    }

    public void setOnChartStateListenner(onChartStateListenner listener) {
        mStateListener = listener;
    }

    /**
     * The bars to show, oldest first (the list is kept, not copied: call notifyDataSetChanged after
     * changing it). With drawBars they are drawn in ChartConfig's style; without (the sub-chart)
     * they only place the indicator.
     */
    public void setKLineData(List<GTTKDataModel> bars, boolean drawBars) {
        mBars = bars;
        mDrawBars = drawBars;
        notifyDataSetChanged();
    }

    /** The indicator drawn over the bars; its values are aligned to the newest bar. */
    public void setIndicator(GTTIndicatorsModel indicator) {
        mIndicator = indicator;
        invalidate();
    }

    /** Whether a line marks the newest bar's close. */
    public void showNowPrice(boolean show) {
        mShowNowPrice = show;
        invalidate();
    }

    /** Scrolls to the newest bar. */
    public void moveLastIndex() {
        mFollowLast = true;
        mFirstIndex = Math.max(0, size() - visibleCount());
        reportRange();
        invalidate();
    }

    /** Drops the data: the chart shows its no-data text. */
    public void noDataView() {
        mBars = null;
        mIndicator = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /**
     * Takes in a changed bar list: it keeps showing the newest bar if it did, else the same first
     * bar (older bars were put before it); a new series starts at the newest bar.
     */
    @Override
    public void notifyDataSetChanged() {
        if (size() != mBarCount) {
            mOlderAsked = false;
        }
        mBarCount = size();
        int anchor = -1;
        for (int i = 0; !mFollowLast && i < size(); i++) {
            if (mBars.get(i).priceTime == mAnchorTime) {
                anchor = i;
            }
        }
        if (anchor < 0) {
            moveLastIndex();
        } else {
            mFirstIndex = Math.min(anchor, Math.max(0, size() - visibleCount()));
            reportRange();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public void highlightValue(Highlight highlight) {
        if (highlight == null && cursorIndex() >= 0 && mStateListener != null) {
            mStateListener.onHideCursor();
        }
        super.highlightValue(highlight);
    }

    private int size() {
        return mBars == null ? 0 : mBars.size();
    }

    private int visibleCount() {
        float width = mViewPortHandler.getContentRect().width();
        return width > 0 ? Math.max(1, (int) (width / mBarWidth)) : Integer.MAX_VALUE / 2;
    }

    private int lastVisible() {
        return Math.min(size() - 1, mFirstIndex + visibleCount() - 1);
    }

    private int cursorIndex() {
        return mIndicesToHighlight == null ? -1 : mIndicesToHighlight[0].getXIndex();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mFollowLast) {
            moveLastIndex();
        }
    }

    /** Tells the listener the dates shown and whether the newest bar is out of view. */
    private void reportRange() {
        if (!mFollowLast && size() > 0) {
            mAnchorTime = mBars.get(mFirstIndex).priceTime;
        }
        if (mStateListener == null || size() == 0) {
            return;
        }
        mStateListener.onResultData(date(mFirstIndex), date(lastVisible()));
        mStateListener.onShowRightArrow(lastVisible() < size() - 1);
    }

    private String date(int index) {
        String text = StringFormatter.instance().secToDateTimeHM(mBars.get(index).priceTime);
        boolean daily = ChartConfig.instance().getChartPeriodicity().nativeKLineType() >= 1440;
        return daily && text.length() > 10 ? text.substring(0, 10) : text;
    }

    private void scrollBars(float dx) {
        mScrollRest += dx;
        int bars = (int) (mScrollRest / mBarWidth);
        if (bars == 0 || size() == 0) {
            return;
        }
        mScrollRest -= bars * mBarWidth;
        int maxFirst = Math.max(0, size() - visibleCount());
        if (mFirstIndex + bars < 0 && !mOlderAsked && mStateListener != null) {
            mOlderAsked = true;
            mStateListener.updata(mBars.get(0).priceTime);
        }
        int first = Math.max(0, Math.min(maxFirst, mFirstIndex + bars));
        if (first == mFirstIndex) {
            return;
        }
        mFirstIndex = first;
        mFollowLast = first == maxFirst;
        reportRange();
        invalidate();
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof MyCombinedChart && parent.getChildAt(i) != this) {
                    MyCombinedChart other = (MyCombinedChart) parent.getChildAt(i);
                    other.mFirstIndex = Math.min(mFirstIndex, Math.max(0, other.size() - other.visibleCount()));
                    other.mFollowLast = mFollowLast;
                    other.mAnchorTime = mAnchorTime;
                    other.invalidate();
                }
            }
        }
    }

    /** Shows the cursor on the bar under x and reports it. */
    private void moveCursor(float x) {
        if (size() == 0) {
            return;
        }
        boolean shown = cursorIndex() >= 0;
        int index = mFirstIndex + (int) ((x - mViewPortHandler.getContentRect().left) / mBarWidth);
        index = Math.max(mFirstIndex, Math.min(lastVisible(), index));
        Highlight[] highlights = {new Highlight(index, 0)};
        highlightValues(highlights);
        if (mStateListener != null) {
            if (!shown) mStateListener.onShowCursor(true);
            mStateListener.onDrawCursor(mBars.get(index).lastPrice, mBars.get(index));
            mStateListener.onUpdateIndictor(index);
            mStateListener.onHighlightValue(highlights);
        }
    }

    private void hideCursor() {
        highlightValues(null);
        if (mStateListener != null) {
            mStateListener.onHideCursor();
            mStateListener.onUpdateIndictor(size() - 1);
            mStateListener.onHighlightValue(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return false;
        }
        if (mStateListener != null) {
            mStateListener.onTouch(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            disallowParentIntercept(false);
            mScrollRest = 0;
        }
        return mGestures.onTouchEvent(event);
    }

    @Override
    protected boolean hasData() {
        return size() > 0;
    }

    /** The indicator value of a line at a bar, or NaN (none, or off the scale). */
    private double lineValue(GTTLineModel line, int index) {
        List<Double> values = line.mLineData.mLines;
        int i = index - (size() - values.size());
        Double v = i >= 0 && i < values.size() ? values.get(i) : null;
        return v == null || v >= 1E8 || v <= -1E8 ? Double.NaN : v;
    }

    @Override
    protected void drawContent(Canvas canvas, RectF content) {
        int first = Math.min(mFirstIndex, size() - 1), last = lastVisible();
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = first; i <= last; i++) {
            if (mDrawBars) {
                min = Math.min(min, (float) mBars.get(i).lowPrice);
                max = Math.max(max, (float) mBars.get(i).highPrice);
            }
            for (int l = 0; mIndicator != null && l < mIndicator.mLineList.size(); l++) {
                double v = lineValue(mIndicator.mLineList.get(l), i);
                if (!Double.isNaN(v)) {
                    min = Math.min(min, (float) v);
                    max = Math.max(max, (float) v);
                }
            }
        }
        if (!Float.isNaN(mAxisRight.getAxisMinValue())) min = mAxisRight.getAxisMinValue();
        if (!Float.isNaN(mAxisRight.getAxisMaxValue())) max = mAxisRight.getAxisMaxValue();
        if (min > max) {
            return;
        }
        if (max - min < 1e-9f) {
            float pad = Math.abs(min) > 1e-6f ? Math.abs(min) * 0.01f : 1f;
            min -= pad;
            max += pad;
        }
        ChartThemeUtil theme = ChartThemeUtil.instance();
        // Grid and price labels.
        mPaint.setStrokeWidth(mDensity / 2);
        for (int i = 0; i < 4; i++) {
            float f = i / 3f, y = content.bottom - f * content.height();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(theme.color_line);
            canvas.drawLine(content.left, y, content.right, y, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(theme.color_text);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            float textY = i == 0 ? y - 2 * mDensity : i == 3 ? y + mPaint.getTextSize() : y + mPaint.getTextSize() / 3;
            canvas.drawText(mAxisRight.getValueFormatter().getFormattedValue(min + f * (max - min), mAxisRight),
                    content.right - 2 * mDensity, textY, mPaint);
        }
        canvas.save();
        canvas.clipRect(content);
        ChartRendererFactory.ChartRendererType style = ChartConfig.instance().getChartRendererType();
        mPaint.setStrokeWidth(mDensity);
        mPath.reset();
        for (int i = first; mDrawBars && i <= last; i++) {
            GTTKDataModel bar = mBars.get(i);
            float x = content.left + (i - first + 0.5f) * mBarWidth;
            float open = yPixel(content, (float) bar.openPrice, min, max), close = yPixel(content, (float) bar.lastPrice, min, max);
            float high = yPixel(content, (float) bar.highPrice, min, max), low = yPixel(content, (float) bar.lowPrice, min, max);
            mPaint.setColor(bar.lastPrice >= bar.openPrice ? theme.RiseColor : theme.FallColor);
            mPaint.setStyle(Paint.Style.FILL);
            if (style == ChartRendererFactory.ChartRendererType.LINE) {
                if (i == first) mPath.moveTo(x, close); else mPath.lineTo(x, close);
            } else if (style == ChartRendererFactory.ChartRendererType.OHLC) {
                canvas.drawLine(x, high, x, low, mPaint);
                canvas.drawLine(x - mBarWidth * 0.35f, open, x, open, mPaint);
                canvas.drawLine(x, close, x + mBarWidth * 0.35f, close, mPaint);
            } else {
                canvas.drawLine(x, high, x, low, mPaint);
                canvas.drawRect(x - mBarWidth * 0.35f, Math.min(open, close), x + mBarWidth * 0.35f,
                        Math.max(Math.max(open, close), Math.min(open, close) + mDensity), mPaint);
            }
        }
        if (mDrawBars && style == ChartRendererFactory.ChartRendererType.LINE) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(theme.color_time_line);
            canvas.drawPath(mPath, mPaint);
        }
        // Indicator lines; a missing value breaks the line.
        mPaint.setStyle(Paint.Style.STROKE);
        for (int l = 0; mIndicator != null && l < mIndicator.mLineList.size(); l++) {
            GTTLineModel line = mIndicator.mLineList.get(l);
            mPath.reset();
            boolean open = false;
            for (int i = first; i <= last; i++) {
                double v = lineValue(line, i);
                if (Double.isNaN(v)) {
                    open = false;
                    continue;
                }
                float x = content.left + (i - first + 0.5f) * mBarWidth, y = yPixel(content, (float) v, min, max);
                if (open) mPath.lineTo(x, y); else mPath.moveTo(x, y);
                open = true;
            }
            mPaint.setColor((line.mColor & 0xFF000000) == 0 ? line.mColor | 0xFF000000 : line.mColor);
            canvas.drawPath(mPath, mPaint);
        }
        canvas.restore();
        GTTKDataModel newest = mBars.get(size() - 1);
        float nowY = yPixel(content, (float) newest.lastPrice, min, max);
        if (mShowNowPrice && mDrawBars && nowY >= content.top && nowY <= content.bottom) {
            mPaint.setColor(theme.color_avg_line);
            mPaint.setPathEffect(new DashPathEffect(new float[]{4 * mDensity, 3 * mDensity}, 0));
            canvas.drawLine(content.left, nowY, content.right, nowY, mPaint);
            mPaint.setPathEffect(null);
        }
        int cursor = cursorIndex();
        if (cursor >= first && cursor <= last) {
            float x = content.left + (cursor - first + 0.5f) * mBarWidth;
            mPaint.setColor(theme.color_text);
            canvas.drawLine(x, content.top, x, content.bottom, mPaint);
            if (mDrawBars) {
                float y = yPixel(content, (float) mBars.get(cursor).lastPrice, min, max);
                canvas.drawLine(content.left, y, content.right, y, mPaint);
            }
        }
    }
}
