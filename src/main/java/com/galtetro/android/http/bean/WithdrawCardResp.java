package com.galtetro.android.http.bean;

import java.util.List;

public class WithdrawCardResp {
    List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        String bank_account_number;
        String bank_file_status;
        String bank_name;
        String bank_order;

        public String getBank_account_number() {
            return bank_account_number;
        }

        public String getBank_file_status() {
            return bank_file_status;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_order() {
            return bank_order;
        }
    }
}
