package com.galtetro.android.http.bean;

import java.util.List;

public class DictInfoEntrustRecordOrderStatusResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        ContentBean.ZHCNBean ZH_CN;

        public ContentBean.ZHCNBean getZH_CN() {
            return ZH_CN;
        }

        public static class ZHCNBean {
            List<ContentBean.ZHCNBean.EntrustRecordOrderStatusBean> entrust_record_order_status;

            public List<ContentBean.ZHCNBean.EntrustRecordOrderStatusBean> getEntrust_record_order_status() {
                return entrust_record_order_status;
            }

            public static class EntrustRecordOrderStatusBean {
                String code;
                String name;

                public String getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
