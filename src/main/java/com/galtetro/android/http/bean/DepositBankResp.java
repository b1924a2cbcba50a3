package com.galtetro.android.http.bean;

import java.util.ArrayList;

public class DepositBankResp {
    String code;
    ArrayList<ContentBean> content;

    public String getCode() {
        return code;
    }

    public ArrayList<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        public String bank_account_number;
        public String bank_code;
        public String bank_name;
        String bank_number;

        public String getBank_account_number() {
            return bank_account_number;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBank_number(String bank_number) {
            this.bank_number = bank_number;
        }
    }
}
