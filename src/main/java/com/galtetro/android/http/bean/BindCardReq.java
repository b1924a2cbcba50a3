/*
 * Carries a bank account number and a mobile phone number as text. Both start null, and the
 * setters store whatever they receive without any checks.
 */
package com.galtetro.android.http.bean;

public class BindCardReq {
    String bank_account_number;
    String imobile_phone;

    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }

    public String getImobile_phone() {
        return imobile_phone;
    }

    public void setImobile_phone(String imobile_phone) {
        this.imobile_phone = imobile_phone;
    }
}
