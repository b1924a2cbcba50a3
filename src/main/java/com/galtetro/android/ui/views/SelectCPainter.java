package com.galtetro.android.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galtetro.android.R;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Day cells of the financial calendar's week strip: the day of month centred in the cell, the
 * checked day white on a filled circle, today in the accent colour.
 */
public class SelectCPainter implements CalendarPainter {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mAccentColor;
    private final int mTextColor = Color.parseColor("#333333");

    public SelectCPainter(Context context) {
        mAccentColor = context.getResources().getColor(R.color.color_blue);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        mCirclePaint.setColor(mAccentColor);
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDay(canvas, rectF, localDate, checkedDateList.contains(localDate), mAccentColor);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDay(canvas, rectF, localDate, checkedDateList.contains(localDate), mTextColor);
    }

    private void drawDay(Canvas canvas, RectF rectF, LocalDate localDate, boolean checked, int textColor) {
        if (checked) {
            float radius = Math.min(rectF.width(), rectF.height()) / 2f * 0.8f;
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius, mCirclePaint);
            mTextPaint.setColor(Color.WHITE);
        } else {
            mTextPaint.setColor(textColor);
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float baseline = rectF.centerY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(String.valueOf(localDate.getDayOfMonth()), rectF.centerX(), baseline, mTextPaint);
    }
}
