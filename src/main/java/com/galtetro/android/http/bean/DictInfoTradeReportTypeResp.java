package com.galtetro.android.http.bean;

import java.util.List;

public class DictInfoTradeReportTypeResp {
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
            List<ContentBean.ZHCNBean.TradeReportTypeBean> trade_report_type;

            public List<ContentBean.ZHCNBean.TradeReportTypeBean> getTrade_report_type() {
                return trade_report_type;
            }

            public static class TradeReportTypeBean {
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
