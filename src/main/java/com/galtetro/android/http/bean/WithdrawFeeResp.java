package com.galtetro.android.http.bean;

public class WithdrawFeeResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        String withdraw_fee;

        public String getWithdraw_fee() {
            return withdraw_fee;
        }
    }
}
