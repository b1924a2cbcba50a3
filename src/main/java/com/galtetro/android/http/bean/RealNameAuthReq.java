/*
 * Describes the two sides of an identity card, each by a name, a local reference and a URL, held
 * as six independent strings.
 */
package com.galtetro.android.http.bean;

public class RealNameAuthReq {
    /**
     * The front-side values are set one by one, so nothing keeps the name, local reference and URL
     * pointing at the same image.
     */
    String id_card_front_name;
    String id_card_front_local;
    String id_card_front_url;
    /**
     * The back-side values mirror the front ones; if only one side is filled, the other side's
     * three fields stay null.
     */
    String id_card_back_name;
    String id_card_back_local;
    String id_card_back_url;

    public String getId_card_back_local() {
        return id_card_back_local;
    }

    public void setId_card_back_local(String id_card_back_local) {
        this.id_card_back_local = id_card_back_local;
    }

    public String getId_card_back_name() {
        return id_card_back_name;
    }

    public void setId_card_back_name(String id_card_back_name) {
        this.id_card_back_name = id_card_back_name;
    }

    public String getId_card_back_url() {
        return id_card_back_url;
    }

    public void setId_card_back_url(String id_card_back_url) {
        this.id_card_back_url = id_card_back_url;
    }

    public String getId_card_front_local() {
        return id_card_front_local;
    }

    public void setId_card_front_local(String id_card_front_local) {
        this.id_card_front_local = id_card_front_local;
    }

    public String getId_card_front_name() {
        return id_card_front_name;
    }

    public void setId_card_front_name(String id_card_front_name) {
        this.id_card_front_name = id_card_front_name;
    }

    public String getId_card_front_url() {
        return id_card_front_url;
    }

    public void setId_card_front_url(String id_card_front_url) {
        this.id_card_front_url = id_card_front_url;
    }
}
