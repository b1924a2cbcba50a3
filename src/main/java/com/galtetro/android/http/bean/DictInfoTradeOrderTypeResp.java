package com.galtetro.android.http.bean;

import java.util.List;

public class DictInfoTradeOrderTypeResp {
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
            List<ContentBean.ZHCNBean.TradeOrderTypeBean> trade_order_type;

            public List<ContentBean.ZHCNBean.TradeOrderTypeBean> getTrade_order_type() {
                return trade_order_type;
            }

            public static class TradeOrderTypeBean {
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
