package com.galtetro.android.http.bean;

import java.util.List;

public class ProfitLossResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        List<ContentBean.ProfitLossInfoListBean> profit_loss_info_list;

        public List<ContentBean.ProfitLossInfoListBean> getProfit_loss_info_list() {
            return profit_loss_info_list;
        }

        public static class ProfitLossInfoListBean {
            String deal_id;
            String profit;
            String swap;

            public String getDeal_id() {
                return deal_id;
            }

            public String getProfit() {
                return profit;
            }

            public String getSwap() {
                return swap;
            }
        }
    }
}
