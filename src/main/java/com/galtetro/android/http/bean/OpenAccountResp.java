package com.galtetro.android.http.bean;

public class OpenAccountResp {
    String message;
    String result;
    IResultBean iResult;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public IResultBean getiResult() {
        return iResult;
    }

    public static class IResultBean {
        String customerNumber;
        String password;

        public String getCustomerNumber() {
            return customerNumber;
        }

        public String getPassword() {
            return password;
        }
    }
}
