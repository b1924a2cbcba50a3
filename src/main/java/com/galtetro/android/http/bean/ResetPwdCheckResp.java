package com.galtetro.android.http.bean;

public class ResetPwdCheckResp {
    String code;
    ContentBean content;
    String desc;
    String token;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getToken() {
        return token;
    }

    public static class ContentBean {
        String customer_account_no;
        String mobile_phone;

        public String getCustomer_account_no() {
            return customer_account_no;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }
    }
}
