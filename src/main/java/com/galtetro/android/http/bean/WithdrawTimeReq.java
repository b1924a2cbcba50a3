/*
 * Holds a payment type, a key and three int fields for a start, an end and a weekday, all reached
 * through plain accessors.
 */
package com.galtetro.android.http.bean;

public class WithdrawTimeReq {
    String payment_type;
    String key;
    /**
     * The int fields default to 0, and the setters accept any value, including negative or very
     * large ones, so callers must keep them within whatever range they expect.
     */
    int start_timezone;
    int end_timezone;
    int weekday;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getStart_timezone() {
        return start_timezone;
    }

    public void setStart_timezone(int start_timezone) {
        this.start_timezone = start_timezone;
    }

    public int getEnd_timezone() {
        return end_timezone;
    }

    public void setEnd_timezone(int end_timezone) {
        this.end_timezone = end_timezone;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }
}
