/*
 * Wraps the bank account number of one card; it stays null until set and is stored unchanged.
 */
package com.galtetro.android.http.bean;

public class RemoveCardReq {
    String bank_account_number;

    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }
}
