package com.galtetro.android.http.bean;

import java.util.List;

public class NewsDetailsBean {
    List<DataBean> data;
    String msg;
    int result;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public static class DataBean {
        String content;

        public String getContent() {
            return content;
        }
    }
}
