package com.galtetro.android.model;

/**
 * A page served as JSON: its title and its HTML body.
 */
public class HtmlContent {
    String title;
    String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
