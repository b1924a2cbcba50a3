/*
 * Wraps one channel code string, which is null until set; the setter does no validation.
 */
package com.galtetro.android.http.bean;

public class DepositExchangeRateReq {
    String channel_code;

    public String getChannel_code() {
        return channel_code;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }
}
