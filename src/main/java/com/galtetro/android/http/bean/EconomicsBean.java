package com.galtetro.android.http.bean;

public class EconomicsBean {
    String actual;
    String consensus;
    String country;
    String country_icon;
    String name;
    String previous;
    String pub_time;
    int star;

    public String getActual() {
        return actual;
    }

    public String getConsensus() {
        return consensus;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public String getName() {
        return name;
    }

    public String getPrevious() {
        return previous;
    }

    public String getPub_time() {
        return pub_time;
    }

    public int getStar() {
        return star;
    }
}
