/*
 * Wraps one withdrawal amount as text; the setter neither parses it nor checks it.
 */
package com.galtetro.android.http.bean;

public class WithdrawFeeReq {
    String withdraw_amount;

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    public void setWithdraw_amount(String withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }
}
