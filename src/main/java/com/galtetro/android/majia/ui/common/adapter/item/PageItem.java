package com.galtetro.android.majia.ui.common.adapter.item;

/**
 * One article card: picture, title, short description and the page under assets/html/.
 */
public class PageItem {
    private final int imageRes;
    private final String title;
    private final String description;
    private final String htmlPath;

    public PageItem(int imageRes, String title, String description, String htmlPath) {
        this.imageRes = imageRes;
        this.title = title;
        this.description = description;
        this.htmlPath = htmlPath;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getHtmlPath() {
        return htmlPath;
    }
}
