package com.galtetro.android.http.bean;

public class RgsResp {
    String token;

    public String getToken() {
        return token;
    }
}
