package com.galtetro.android.http.bean;

public class VerifyResp {
    String message;
    String result;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
