/*
 * An ExpandableListView that measures itself at the full height of its rows, so it lays out every
 * row instead of scrolling inside a limited height.
 */
package com.galtetro.android.ui.system;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class FullExpandListView extends ExpandableListView {
    
        public FullExpandListView(Context context) {
            super(context);
        }
    
        public FullExpandListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    
        public FullExpandListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }
    
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits
            // without touching the mode bits, and AT_MOST lets the list grow to the height its
            // rows need.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
        
}
