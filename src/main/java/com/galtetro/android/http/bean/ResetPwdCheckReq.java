/*
 * Holds an account number, a random sign and a captcha for one reset check. All three are private
 * and can be reached only through the accessors.
 */
package com.galtetro.android.http.bean;

public class ResetPwdCheckReq {
    private String reset_customer_account_no;
    /**
     * Stored as opaque text; this class neither generates the sign nor verifies it.
     */
    private String random_sign;
    private String captcha;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getRandom_sign() {
        return random_sign;
    }

    public void setRandom_sign(String random_sign) {
        this.random_sign = random_sign;
    }

    public String getReset_customer_account_no() {
        return reset_customer_account_no;
    }

    public void setReset_customer_account_no(String reset_customer_account_no) {
        this.reset_customer_account_no = reset_customer_account_no;
    }
}
