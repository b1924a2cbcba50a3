/*
 * A plain View that adds no drawing, measuring or state of its own, only the two standard
 * constructors.
 */
package com.galtetro.android.utils.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
