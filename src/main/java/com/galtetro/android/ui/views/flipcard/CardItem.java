package com.galtetro.android.ui.views.flipcard;

/**
 * One card of the home hot-topics pager: the image URL and the CMS action run when it is tapped.
 */
public class CardItem {
    private final String imageUrl;
    private final String action;

    public CardItem(String imageUrl, String action) {
        this.imageUrl = imageUrl;
        this.action = action;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAction() {
        return action;
    }
}
