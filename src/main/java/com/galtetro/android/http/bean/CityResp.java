package com.galtetro.android.http.bean;

import java.util.List;

public class CityResp {
    List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        String code;
        String name;
        String parent_code;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getParent_code() {
            return parent_code;
        }
    }
}
