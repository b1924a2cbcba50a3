/*
 * Holds the inputs for a verification code request: a code type, a send type, a phone number, an
 * account number and a code. The fields are independent, and the class requires no particular
 * combination of them.
 */
package com.galtetro.android.http.bean;

public class SendVerifyCodeReq {
    String code_type;
    String iMobilePhone;
    String reset_customer_account_no;
    String send_type;
    String verify_code;

    public String getCode_type() {
        return code_type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    /**
     * The accessors are named getiMobilePhone and setiMobilePhone, keeping the field's lowercase i
     * after get and set.
     */
    public String getiMobilePhone() {
        return iMobilePhone;
    }

    public void setiMobilePhone(String iMobilePhone) {
        this.iMobilePhone = iMobilePhone;
    }

    public String getReset_customer_account_no() {
        return reset_customer_account_no;
    }

    public void setReset_customer_account_no(String reset_customer_account_no) {
        this.reset_customer_account_no = reset_customer_account_no;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
