package com.galtetro.android.http.bean;

public class IPConfigResp {
    String city;

    public String getCity() {
        return city;
    }
}
