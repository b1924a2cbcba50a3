package com.galtetro.android.http.bean;

public class UploadFileResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        String FILE_TYPE_BANK_1_CARD_FRONT;
        String FILE_TYPE_BANK_1_CARD_FRONT_LOCAL;

        public String getFILE_TYPE_BANK_1_CARD_FRONT() {
            return FILE_TYPE_BANK_1_CARD_FRONT;
        }

        public String getFILE_TYPE_BANK_1_CARD_FRONT_LOCAL() {
            return FILE_TYPE_BANK_1_CARD_FRONT_LOCAL;
        }
    }
}
