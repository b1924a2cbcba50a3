/*
 * Callback contract telling a view holder when it is selected and later cleared.
 */
package com.galtetro.android.ui.quote2.widget;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
