/*
 * Holds a withdrawal's account, payment type, amounts, wallet details and sign, matching
 * WithdrawCheckReq field for field.
 */
package com.galtetro.android.http.bean;

public class WithdrawReq {
    /**
     * The account number and the wallet fields can both be set; no method clears one when the
     * other is filled.
     */
    String bank_account_number;
    String payment_type;
    /**
     * The only numeric field; it defaults to 0, so an unset pay amount reads as zero, whereas
     * withdraw_amount is text that starts null.
     */
    int pay_amount;
    String wallet_address;
    String withdraw_amount;
    String wallet_company;
    /**
     * Stored as given, with no computation or validation here.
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
