/*
 * Gathers the details of one deposit: an amount, a sign value, bank and channel identifiers and a
 * device type. The fields are package-private, so classes in this package can bypass the
 * accessors.
 */
package com.galtetro.android.http.bean;

public class DepositReq {
    /**
     * The amount is text; this class neither parses it nor checks its format.
     */
    String deposit_amount;
    String deposit_sign;
    String bank_code;
    String channel_id;
    String channel_code;
    /**
     * This int reads 0 until setDevType runs, so an unset device type looks the same as an
     * explicit 0.
     */
    int devType;

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getChannel_code() {
        return channel_code;
    }

    public void setChannel_code(String channel_code) {
        this.channel_code = channel_code;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getDeposit_amount() {
        return deposit_amount;
    }

    public void setDeposit_amount(String deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    public String getDeposit_sign() {
        return deposit_sign;
    }

    public void setDeposit_sign(String deposit_sign) {
        this.deposit_sign = deposit_sign;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }
}
