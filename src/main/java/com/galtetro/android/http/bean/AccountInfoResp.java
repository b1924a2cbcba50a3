package com.galtetro.android.http.bean;

import java.util.List;

public class AccountInfoResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        List<ContentBean.AccountListBean> account_list;

        public List<ContentBean.AccountListBean> getAccount_list() {
            return account_list;
        }

        public static class AccountListBean {
            String account_level_code;
            String balance;
            String free_margin;
            String margin;
            String trade_group_id;
            String withdrawable_amount;

            public String getAccount_level_code() {
                return account_level_code;
            }

            public String getBalance() {
                return balance;
            }

            public String getFree_margin() {
                return free_margin;
            }

            public String getMargin() {
                return margin;
            }

            public String getTrade_group_id() {
                return trade_group_id;
            }

            public String getWithdrawable_amount() {
                return withdrawable_amount;
            }
        }
    }
}
