package com.galtetro.android.http.bean;

public class CaptchResp {
    ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        String image;
        String random_sign;

        public String getImage() {
            return image;
        }

        public String getRandom_sign() {
            return random_sign;
        }
    }
}
