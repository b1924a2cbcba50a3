/*
 * Lays items out like LinearLayoutManager, but measures the RecyclerView to the full width of the
 * spec and the height of the first item only.
 */
package com.galtetro.android.ui.positions;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerManager extends LinearLayoutManager {
    public RecyclerManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // With no items there is no first view to measure, so the default measuring is used.
        if (state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View view = recycler.getViewForPosition(0);
        if (view != null) {
            view.measure(widthSpec, heightSpec);
            // Width is taken from the spec and height from item 0; a 1080 px spec and a 120 px
            // first row give 1080 by 120.
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            int measuredHeight = view.getMeasuredHeight();
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }
}
