/*
 * Wraps one national code string, which is null until set; the setter stores it unchanged.
 */
package com.galtetro.android.http.bean;

public class ProvinceCityReq {
    String national_code;

    public String getNational_code() {
        return national_code;
    }

    public void setNational_code(String national_code) {
        this.national_code = national_code;
    }
}
