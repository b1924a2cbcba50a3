package com.galtetro.android.http.bean;

import java.util.List;

public class CmsNewsList {
    List<CmsNewsBean> list;
    int totalCount;

    public List<CmsNewsBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
