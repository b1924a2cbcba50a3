package com.galtetro.android.http.bean;

import java.util.ArrayList;

public class DepositGatewayResp {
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
        String bank_code;
        String bank_name;
        String bank_number;

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }
    }
}
