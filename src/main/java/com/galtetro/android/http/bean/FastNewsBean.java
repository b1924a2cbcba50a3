package com.galtetro.android.http.bean;

public class FastNewsBean {
    String addtime;
    String content;
    String important;

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getImportant() {
        return important;
    }
}
