// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: what the line
// chart and the combined (K-line) chart share: axes, content rectangle, highlight, touch switch,
// no-data text. Subclasses draw their data in drawContent.
package com.gwtsz.chart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.gwtsz.chart.components.Legend;
import com.gwtsz.chart.highlight.Highlight;
import com.gwtsz.chart.output.customer.MyXAxis;
import com.gwtsz.chart.output.customer.MyYAxis;
import com.gwtsz.chart.utils.ViewPortHandler;

public abstract class BarLineChartBase extends View {
    protected final MyXAxis mXAxis = new MyXAxis();
    protected final MyYAxis mAxisLeft = new MyYAxis();
    protected final MyYAxis mAxisRight = new MyYAxis();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mTouchEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mLogEnabled = false;
    private String mDescription = "";
    private String mNoDataText = "No chart data available.";
    private boolean mDrawBorders = false;
    private int mBorderColor = Color.BLACK;
    private float mMinOffset = 15f;
    private float mExtraBottomOffset = 0f;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDensity);
    }

    /** Whether there is data to draw; otherwise the no-data text is shown. */
    protected abstract boolean hasData();

    /** Draws the data inside and around the content rectangle. */
    protected abstract void drawContent(Canvas canvas, RectF content);

    public MyYAxis getAxisLeft() {
        return mAxisLeft;
    }

    public MyYAxis getAxisRight() {
        return mAxisRight;
    }

    public MyXAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Text drawn at the bottom right; none when empty. */
    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Kept for the caller; this stand-in does not zoom. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** Smallest space (dp) around the content. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
        updateContentRect();
    }

    /** Extra space (dp) under the content, where the X labels go. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
        updateContentRect();
    }

    /** Highlights the value (null clears it). */
    public void highlightValue(Highlight highlight) {
        highlightValues(highlight == null ? null : new Highlight[]{highlight});
    }

    public void highlightValues(Highlight[] highlights) {
        mIndicesToHighlight = highlights == null || highlights.length == 0 ? null : highlights;
        invalidate();
    }

    /** Takes in changes to the data it holds. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Pixel of a value on a vertical range, inside the content rectangle. */
    protected float yPixel(RectF content, float value, float min, float max) {
        return content.bottom - (value - min) / (max - min) * content.height();
    }

    /** Keeps a scrolling parent from taking the touch while the chart follows the finger. */
    protected void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateContentRect();
    }

    private void updateContentRect() {
        float offset = mMinOffset * mDensity;
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), offset, offset, offset, offset + mExtraBottomOffset * mDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = mViewPortHandler.getContentRect();
        if (!hasData() || content.width() <= 0 || content.height() <= 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawContent(canvas, content);
        mPaint.setPathEffect(null);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity);
            mPaint.setColor(mBorderColor);
            canvas.drawRect(content, mPaint);
        }
        if (mDescription != null && mDescription.length() > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, content.right, getHeight() - 2 * mDensity, mPaint);
        }
    }
}
