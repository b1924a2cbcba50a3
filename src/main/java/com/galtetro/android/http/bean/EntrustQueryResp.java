package com.galtetro.android.http.bean;

import java.util.List;

public class EntrustQueryResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        List<ContentBean.EntrustInfoListBean> entrust_info_list;

        public List<ContentBean.EntrustInfoListBean> getEntrust_info_list() {
            return entrust_info_list;
        }

        public static class EntrustInfoListBean {
            String deal_id;
            String digits;
            String direction;
            String exec_price;
            String exec_time;
            String name;
            String order_id;
            String order_type;
            String report_type;
            String request_price;
            String request_time;
            String request_volume;
            String status;
            String stop_loss;
            String take_profit;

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

            public String getExec_time() {
                return exec_time;
            }

            public String getName() {
                return name;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getReport_type() {
                return report_type;
            }

            public String getRequest_price() {
                return request_price;
            }

            public String getRequest_time() {
                return request_time;
            }

            public String getRequest_volume() {
                return request_volume;
            }

            public String getStatus() {
                return status;
            }

            public String getStop_loss() {
                return stop_loss;
            }

            public String getTake_profit() {
                return take_profit;
            }
        }
    }
}
