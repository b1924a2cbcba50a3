package com.galtetro.android.http.bean;

import java.util.List;

public class DictInfoFoReportTypeResp {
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
            List<ContentBean.ZHCNBean.FoReportTypeBean> fo_report_type;

            public List<ContentBean.ZHCNBean.FoReportTypeBean> getFo_report_type() {
                return fo_report_type;
            }

            public static class FoReportTypeBean {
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
