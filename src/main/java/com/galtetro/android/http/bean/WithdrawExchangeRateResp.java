package com.galtetro.android.http.bean;

import java.util.List;

public class WithdrawExchangeRateResp {
    List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        String source_currency;
        String target_currency;
        String withdraw_rate;

        public String getSource_currency() {
            return source_currency;
        }

        public String getTarget_currency() {
            return target_currency;
        }

        public String getWithdraw_rate() {
            return withdraw_rate;
        }
    }
}
