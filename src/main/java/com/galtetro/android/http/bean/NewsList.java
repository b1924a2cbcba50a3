package com.galtetro.android.http.bean;

import java.util.List;

public class NewsList {
    DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        String total_count;
        List<NewsBean> lists;

        public String getTotal_count() {
            return total_count;
        }

        public List<NewsBean> getLists() {
            return lists;
        }
    }
}
