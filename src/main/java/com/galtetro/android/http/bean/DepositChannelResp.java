package com.galtetro.android.http.bean;

import java.util.ArrayList;

public class DepositChannelResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        ArrayList<DepositBean> deposit;

        public ArrayList<DepositBean> getDeposit() {
            return deposit;
        }
    }

    public static class DepositBean {
        String channel_code;
        String channel_id;
        String display_name_cn;

        public String getChannel_code() {
            return channel_code;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getDisplay_name_cn() {
            return display_name_cn;
        }
    }
}
