package com.galtetro.android.http.bean;

import java.util.List;

public class TradeQueryResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        List<ContentBean.TradeInfoListBean> trade_info_list;

        public List<ContentBean.TradeInfoListBean> getTrade_info_list() {
            return trade_info_list;
        }

        public static class TradeInfoListBean {
            String commission;
            String deal_id;
            String digits;
            String direction;
            String exec_price;
            String exec_volume;
            String name;
            String order_type;
            String position_id;
            String report_type;
            String trade_time;

            public String getCommission() {
                return commission;
            }

            public String getDeal_id() {
                return deal_id;
            }

            public String getDigits() {
                return digits;
            }

            public String getDirection() {
                return direction;
            }

            public String getExec_price() {
                return exec_price;
            }

            public String getExec_volume() {
                return exec_volume;
            }

            public String getName() {
                return name;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getPosition_id() {
                return position_id;
            }

            public String getReport_type() {
                return report_type;
            }

            public String getTrade_time() {
                return trade_time;
            }
        }
    }
}
