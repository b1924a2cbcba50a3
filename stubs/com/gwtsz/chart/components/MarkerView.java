// Stand-in for the maker's chart library com.gwtsz.chart, a renamed fork of MPAndroidChart 2.x: a label drawn on
// the chart at the highlighted value; it inflates its layout and shows its text on top of it.
package com.gwtsz.chart.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class MarkerView extends RelativeLayout {
    private final TextView mTextView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setBackgroundColor(0xCC3C3C3C);
        int pad = (int) (2 * context.getResources().getDisplayMetrics().density);
        mTextView.setPadding(2 * pad, pad, 2 * pad, pad);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Draws the marker showing text, centred on (x, y) but kept inside bounds. */
    public void draw(Canvas canvas, String text, float x, float y, RectF bounds) {
        mTextView.setText(text);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        layout(0, 0, w, h);
        float left = Math.max(bounds.left, Math.min(x - w / 2f, bounds.right - w));
        float top = Math.max(bounds.top, Math.min(y - h / 2f, bounds.bottom - h));
        canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restore();
    }
}
