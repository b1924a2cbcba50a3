/*
 * Holds a login type and two link strings. The fields are private, so they change only through the
 * setters, which store values as given.
 */
package com.galtetro.android.http.bean;

public class ConfigActionBean {
    private String login_type;
    private String href;
    /**
     * A second link kept alongside href; nothing in this class chooses between the two.
     */
    private String other_href;

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getOther_href() {
        return other_href;
    }

    public void setOther_href(String other_href) {
        this.other_href = other_href;
    }
}
