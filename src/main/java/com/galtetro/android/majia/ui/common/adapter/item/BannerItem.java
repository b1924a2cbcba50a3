package com.galtetro.android.majia.ui.common.adapter.item;

/**
 * One banner page: a drawable resource id.
 */
public class BannerItem {
    private final int imageRes;

    public BannerItem(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
