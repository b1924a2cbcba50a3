package com.galtetro.android.http.bean;

public class CustomerAccountInfoResp {
    ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        String chinese_name;
        String customer_account_no;
        String mask_id_document_number;
        String mask_mobile_phone;
        String maskemail;
        String open_customer_date;

        public String getChinese_name() {
            return chinese_name;
        }

        public String getCustomer_account_no() {
            return customer_account_no;
        }

        public String getMask_id_document_number() {
            return mask_id_document_number;
        }

        public String getMask_mobile_phone() {
            return mask_mobile_phone;
        }

        public String getMaskemail() {
            return maskemail;
        }

        public String getOpen_customer_date() {
            return open_customer_date;
        }
    }
}
