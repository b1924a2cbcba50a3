package com.galtetro.android.http.bean;

public class CheckConfigResp {
    int code;
    DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        Object configDate;

        public Object getConfigDate() {
            return configDate;
        }
    }
}
