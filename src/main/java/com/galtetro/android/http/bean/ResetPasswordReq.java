/*
 * Pairs an account number with a new password, both as plain strings. The setters store them as
 * given, and this class does no hashing or format checking.
 */
package com.galtetro.android.http.bean;

public class ResetPasswordReq {
    String reset_customer_account_no;
    String reset_customer_account_pwd;

    public String getReset_customer_account_no() {
        return reset_customer_account_no;
    }

    public void setReset_customer_account_no(String reset_customer_account_no) {
        this.reset_customer_account_no = reset_customer_account_no;
    }

    public String getReset_customer_account_pwd() {
        return reset_customer_account_pwd;
    }

    public void setReset_customer_account_pwd(String reset_customer_account_pwd) {
        this.reset_customer_account_pwd = reset_customer_account_pwd;
    }
}
