package com.galtetro.android.http.bean;

public class SendVerifyCodeResp {
    String code;
    String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
