package com.galtetro.android.http.bean;

public class IdFileResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        String FILE_TYPE_IDCARD_FRONT_LOCAL;
        String FILE_TYPE_IDCARD_FRONT;
        String FILE_TYPE_IDCARD_BACK_LOCAL;
        String FILE_TYPE_IDCARD_BACK;

        public String getFILE_TYPE_IDCARD_FRONT_LOCAL() {
            return FILE_TYPE_IDCARD_FRONT_LOCAL;
        }

        public String getFILE_TYPE_IDCARD_FRONT() {
            return FILE_TYPE_IDCARD_FRONT;
        }

        public String getFILE_TYPE_IDCARD_BACK_LOCAL() {
            return FILE_TYPE_IDCARD_BACK_LOCAL;
        }

        public String getFILE_TYPE_IDCARD_BACK() {
            return FILE_TYPE_IDCARD_BACK;
        }
    }
}
