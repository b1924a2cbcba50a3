package com.galtetro.android.majia.ui.common.adapter.item;

/**
 * One article card of a home tab, shown like the home feed's cards.
 */
public class HomeTabItem extends PageItem {

    public HomeTabItem(int imageRes, String title, String description, String htmlPath) {
        super(imageRes, title, description, htmlPath);
    }
}
