/*
 * Wraps one bank code string, which stays null until setBank_code is called.
 */
package com.galtetro.android.http.bean;

public class ChannelInfoReq {
    String bank_code;

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }
}
