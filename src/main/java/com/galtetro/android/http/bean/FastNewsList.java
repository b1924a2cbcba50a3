package com.galtetro.android.http.bean;

import java.util.List;

public class FastNewsList {
    DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        List<FastNewsBean> lists;

        public List<FastNewsBean> getLists() {
            return lists;
        }
    }
}
