package com.galtetro.android.http.bean;

import java.util.List;

public class DataCenterBean {
    List<ChMsgBean> ch_msg;
    int code;

    public List<ChMsgBean> getCh_msg() {
        return ch_msg;
    }

    public int getCode() {
        return code;
    }

    public static class ChMsgBean {
        int buy;
        int sell;
        String time;

        public int getBuy() {
            return buy;
        }

        public int getSell() {
            return sell;
        }

        public String getTime() {
            return time;
        }
    }
}
