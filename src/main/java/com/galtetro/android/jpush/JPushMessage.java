package com.galtetro.android.jpush;

/**
 * The notificationExtras JSON of a tapped push: {"title", "url", "appGo"}.
 */
public class JPushMessage {
    String title;
    String url;
    String appGo;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getAppGo() {
        return appGo;
    }
}
