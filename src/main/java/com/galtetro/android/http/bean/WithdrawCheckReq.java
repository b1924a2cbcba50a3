/*
 * Holds the same seven fields as WithdrawReq, with identical names and types, so both can be
 * filled from the same values.
 */
package com.galtetro.android.http.bean;

public class WithdrawCheckReq {
    /**
     * Bank account and wallet fields sit side by side; nothing here makes them mutually exclusive
     * or clears one when the other is set.
     */
    String bank_account_number;
    String payment_type;
    /**
     * pay_amount is an int and reads 0 until set, while withdraw_amount is text that starts null;
     * this class does not relate the two.
     */
    int pay_amount;
    String wallet_address;
    String withdraw_amount;
    String wallet_company;
    /**
     * The sign is stored as given and is neither computed nor checked here.
     */
    String withdraw_sign;


    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }

    public int getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(int pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getWallet_address() {
        return wallet_address;
    }

    public void setWallet_address(String wallet_address) {
        this.wallet_address = wallet_address;
    }

    public String getWallet_company() {
        return wallet_company;
    }

    public void setWallet_company(String wallet_company) {
        this.wallet_company = wallet_company;
    }

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    public void setWithdraw_amount(String withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }

    public String getWithdraw_sign() {
        return withdraw_sign;
    }

    public void setWithdraw_sign(String withdraw_sign) {
        this.withdraw_sign = withdraw_sign;
    }
}
