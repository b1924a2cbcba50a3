package com.galtetro.android.http.bean;

import java.io.Serializable;

public class CmsNewsBean implements Serializable {
    String addtime;
    String content;
    String image;
    String isFeatured;
    String isHot;
    String productId;
    String product_name;
    String resource;
    String title;

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getIsFeatured() {
        return isFeatured;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getProductId() {
        return productId;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getResource() {
        return resource;
    }

    public String getTitle() {
        return title;
    }
}
