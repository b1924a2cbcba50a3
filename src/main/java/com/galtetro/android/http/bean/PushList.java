package com.galtetro.android.http.bean;

import java.util.List;

public class PushList {
    List<NewsBean> lists;
    int totalPage;

    public List<NewsBean> getLists() {
        return lists;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
