package com.galtetro.android.http.bean;

public class DictInfoReq {
    String key;
    String language;

    public void setKey(String key) {
        this.key = key;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
