package com.galtetro.android.http.bean;

import java.io.Serializable;

public class NewsBean implements Serializable {
    String addtime;
    String content;
    String id;
    String image;
    String productId;
    String resource;
    String title;

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getProductId() {
        return productId;
    }

    public String getResource() {
        return resource;
    }

    public String getTitle() {
        return title;
    }
}
