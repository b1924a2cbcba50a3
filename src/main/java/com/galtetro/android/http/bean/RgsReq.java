package com.galtetro.android.http.bean;

public class RgsReq {
    String captcha;
    String device_code;
    String device_type;
    String login_name;
    String password;

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
