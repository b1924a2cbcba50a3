package com.galtetro.android.http.bean;

public class CmsSettingItem {
    String app_hide;
    String btn_text;
    String href;
    String login_type;
    String new_window;
    String other_href;
    String pic;

    public String getApp_hide() {
        return app_hide;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public String getHref() {
        return href;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getNew_window() {
        return new_window;
    }

    public String getOther_href() {
        return other_href;
    }

    public String getPic() {
        return pic;
    }
}
