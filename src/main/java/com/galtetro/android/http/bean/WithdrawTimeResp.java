package com.galtetro.android.http.bean;

import java.util.List;

public class WithdrawTimeResp {
    String code;
    List<ContentBean> content;

    public String getCode() {
        return code;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        String start_date;
        String end_date;
        String week_day;

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getWeek_day() {
            return week_day;
        }
    }
}
