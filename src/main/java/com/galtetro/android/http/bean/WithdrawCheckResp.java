package com.galtetro.android.http.bean;

public class WithdrawCheckResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        String withdraw_sign;
        String min_cashout_amount;

        public String getWithdraw_sign() {
            return withdraw_sign;
        }

        public String getMin_cashout_amount() {
            return min_cashout_amount;
        }
    }
}
