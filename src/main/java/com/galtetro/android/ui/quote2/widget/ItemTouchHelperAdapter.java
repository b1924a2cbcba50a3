/*
 * Callback contract for moving an item between positions or dismissing one.
 */
package com.galtetro.android.ui.quote2.widget;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
