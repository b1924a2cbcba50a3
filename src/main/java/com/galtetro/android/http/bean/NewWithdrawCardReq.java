/*
 * Collects the data for one withdrawal bank card: account, bank and branch details, an action
 * type, location and currency, and one front image. The class only stores strings; no method
 * checks one field against another, so any consistency between country, province and city, or
 * between bank code and branch, is left to whoever fills it. Every field starts null, and each
 * setter overwrites only its own field.
 */
package com.galtetro.android.http.bean;

public class NewWithdrawCardReq {
    String bank_account_number;
    String bank_code;
    String bank_branch;
    String bank_account_type;
    /**
     * The card id and the account number are set separately; neither is derived from the other.
     */
    String bank_card_id;
    String bank_order;
    /**
     * The action type is plain text; nothing here limits it to a fixed set of values or acts on
     * it.
     */
    String action_type;
    String bank_city;
    String bank_province;
    String bank_currency;
    String bank_country;
    /**
     * The front image is described three ways: a file name, a local reference and a URL. Setting
     * one leaves the other two untouched, so a caller that replaces the image must update all
     * three to keep them pointing at the same file.
     */
    String front_file_name;
    String front_file_local;
    String front_file_url;

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    /**
     * Returns the account number as stored, or null if it was never set.
     */
    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }

    public String getBank_account_type() {
        return bank_account_type;
    }

    public void setBank_account_type(String bank_account_type) {
        this.bank_account_type = bank_account_type;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    public void setBank_branch(String bank_branch) {
        this.bank_branch = bank_branch;
    }

    public String getBank_card_id() {
        return bank_card_id;
    }

    public void setBank_card_id(String bank_card_id) {
        this.bank_card_id = bank_card_id;
    }

    public String getBank_city() {
        return bank_city;
    }

    public void setBank_city(String bank_city) {
        this.bank_city = bank_city;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getBank_country() {
        return bank_country;
    }

    public void setBank_country(String bank_country) {
        this.bank_country = bank_country;
    }

    public String getBank_currency() {
        return bank_currency;
    }

    public void setBank_currency(String bank_currency) {
        this.bank_currency = bank_currency;
    }

    public String getBank_order() {
        return bank_order;
    }

    public void setBank_order(String bank_order) {
        this.bank_order = bank_order;
    }

    public String getBank_province() {
        return bank_province;
    }

    public void setBank_province(String bank_province) {
        this.bank_province = bank_province;
    }

    public String getFront_file_local() {
        return front_file_local;
    }

    public void setFront_file_local(String front_file_local) {
        this.front_file_local = front_file_local;
    }

    public String getFront_file_name() {
        return front_file_name;
    }

    public void setFront_file_name(String front_file_name) {
        this.front_file_name = front_file_name;
    }

    public String getFront_file_url() {
        return front_file_url;
    }

    public void setFront_file_url(String front_file_url) {
        this.front_file_url = front_file_url;
    }
}
