package com.galtetro.android.http.bean;

public class CheckVersionResp {
    int code;
    DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        int forceStatus;
        String upAddress;
        String versionDes;

        public int getForceStatus() {
            return forceStatus;
        }

        public String getUpAddress() {
            return upAddress;
        }

        public String getVersionDes() {
            return versionDes;
        }
    }
}
