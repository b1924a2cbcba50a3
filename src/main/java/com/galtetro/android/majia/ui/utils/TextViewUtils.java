/*
 * Paints a TextView's text with a linear gradient by installing a shader on its Paint and
 * invalidating the view so it redraws. Removing the shader restores the plain text color. One
 * overload takes two color resource IDs and fades from top to bottom. The other takes raw colors
 * with stop positions and spreads them across the text's measured width.
 */
package com.galtetro.android.majia.ui.utils;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.widget.TextView;

public class TextViewUtils {

    public static void setTextColorGradient(final TextView textView, final int startcolor, final int endcolor) {

        if ((textView == null) || (textView.getContext() == null))
            return;

        Context mContext = textView.getContext();
        // Both ints are resolved as color resource IDs, not as ARGB values.
        int startColor = mContext.getResources().getColor(startcolor);
        int endColor = mContext.getResources().getColor(endcolor);

        float textSize = textView.getPaint().getTextSize();
        // The gradient runs vertically from the top of the text box to a height equal to the text
        // size, and CLAMP keeps the end color for anything drawn below that.
        LinearGradient linearGradient = new LinearGradient(0, 0,
                0, textSize,
                startColor,
                endColor,
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    public static void setTextColorGradient(final TextView textView, final int[] colors, final float[] positions) {

        if ((textView == null) || (textView.getContext() == null))
            return;

        String str = textView.getText().toString();
        Rect textbounds = new Rect();
        // The gradient spans the width of the text present at call time and does not follow later
        // text changes, so it must be applied again after setText. REPEAT tiles it past that
        // width, and positions must be null or the same length as colors.
        textView.getPaint().getTextBounds(str, 0, str.length(), textbounds);
        float textSize = textbounds.width();
        LinearGradient linearGradient = new LinearGradient(0, 0,
                textSize, 0,
                colors,
                positions,
                Shader.TileMode.REPEAT);
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    public static void clearTextColorGradient(final TextView textView) {
        // Unlike the two setters, this method has no null check, so textView must be non-null.
        textView.getPaint().setShader(null);
        textView.invalidate();
    }
}
