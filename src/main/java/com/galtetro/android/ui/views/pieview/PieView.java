package com.galtetro.android.ui.views.pieview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Ring chart: each PieEntry gets a sweep proportional to its share of the total, drawn clockwise
 * from the start degree (270 = top). The setters return this for chaining; refresh() draws.
 */
public class PieView extends View {
    private final List<PieEntry> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mShowAnimator;
    private int mCenterAlpha = 255;
    private int mStartDegree = 270;
    private float mHoleRadiusPercent = 0.5f;
    private boolean mDisplayPercent = true;
    /** Fraction of the full circle drawn so far, 1 when not animating. */
    private float mProgress = 1f;

    public PieView(Context context) {
        super(context);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PieView setData(List<PieEntry> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        return this;
    }

    public PieView setShowAnimator(boolean show) {
        mShowAnimator = show;
        return this;
    }

    /** Alpha (0-255) of the white centre disc; 0 leaves the hole transparent. */
    public PieView setCenterAlpha(int alpha) {
        mCenterAlpha = alpha;
        return this;
    }

    public PieView setStartDegree(int degree) {
        mStartDegree = degree;
        return this;
    }

    /** Hole radius as a fraction of the outer radius, e.g. 0.84f for a thin ring. */
    public PieView setHoleRadiusPercent(float percent) {
        mHoleRadiusPercent = percent;
        return this;
    }

    /** Whether each slice shows its percentage. */
    public PieView setDisPlayPercent(boolean display) {
        mDisplayPercent = display;
        return this;
    }

    public void refresh() {
        if (mShowAnimator) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(800);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            mProgress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = 0;
        for (PieEntry entry : mData) {
            total += Math.max(0, entry.getValue());
        }
        if (total <= 0) {
            return;
        }
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float hole = radius * mHoleRadiusPercent;
        // Each slice is a stroked arc along the middle of the ring, so the hole stays see-through.
        float ringWidth = radius - hole;
        float mid = hole + ringWidth / 2f;
        mRect.set(cx - mid, cy - mid, cx + mid, cy + mid);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        float start = mStartDegree;
        float drawn = 360f * mProgress;
        for (PieEntry entry : mData) {
            float sweep = (float) (360 * Math.max(0, entry.getValue()) / total);
            float visible = Math.min(sweep, drawn - (start - mStartDegree));
            if (visible > 0) {
                mPaint.setColor(entry.getColor());
                canvas.drawArc(mRect, start, visible, false, mPaint);
            }
            start += sweep;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(mCenterAlpha, 255, 255, 255));
        canvas.drawCircle(cx, cy, hole, mPaint);
        if (mDisplayPercent && mProgress >= 1f) {
            mPaint.setColor(Color.WHITE);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(radius * 0.15f);
            start = mStartDegree;
            for (PieEntry entry : mData) {
                float sweep = (float) (360 * Math.max(0, entry.getValue()) / total);
                double angle = Math.toRadians(start + sweep / 2);
                String text = String.format(Locale.US, "%.1f%%", 100 * Math.max(0, entry.getValue()) / total);
                canvas.drawText(text, cx + (float) (mid * Math.cos(angle)),
                        cy + (float) (mid * Math.sin(angle)) + mPaint.getTextSize() / 3, mPaint);
                start += sweep;
            }
        }
    }
}
