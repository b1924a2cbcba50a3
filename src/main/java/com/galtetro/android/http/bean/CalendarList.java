package com.galtetro.android.http.bean;

import java.util.List;

public class CalendarList {
    DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        List<EconomicsBean> economics;

        public List<EconomicsBean> getEconomics() {
            return economics;
        }
    }
}
