package com.galtetro.android.http.bean;

import java.util.List;

public class CreditQueryResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        List<ContentBean.CreditInfoListBean> credit_info_list;

        public List<ContentBean.CreditInfoListBean> getCredit_info_list() {
            return credit_info_list;
        }

        public static class CreditInfoListBean {
            String amount_dst;
            String amount_src;
            String expenditure;
            String income;
            String pno;
            String report_type;
            String time;

            public String getAmount_dst() {
                return amount_dst;
            }

            public String getAmount_src() {
                return amount_src;
            }

            public String getExpenditure() {
                return expenditure;
            }

            public String getIncome() {
                return income;
            }

            public String getPno() {
                return pno;
            }

            public String getReport_type() {
                return report_type;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
