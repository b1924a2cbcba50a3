package com.galtetro.android.http.bean;

import java.util.List;

public class FocusNewsList {
    int code;
    DataBean data;
    String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        List<NewsBean> lists;

        public List<NewsBean> getLists() {
            return lists;
        }
    }
}
