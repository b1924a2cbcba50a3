package com.galtetro.android.http.bean;

public class TradeRankingItem {
    String bullishRate;
    String productCode;
    String productId;
    String productName;
    String publishDate;
    String rank;

    public String getBullishRate() {
        return bullishRate;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getRank() {
        return rank;
    }
}
