package com.galtetro.android.http.bean;

import java.util.List;

public class DepositExchangeRateResp {
    public List<ContentBean> content;

    public static class ContentBean {
        String deposit_rate;
        String source_currency;
        String target_currency;

        public String getDeposit_rate() {
            return deposit_rate;
        }

        public String getSource_currency() {
            return source_currency;
        }

        public String getTarget_currency() {
            return target_currency;
        }
    }
}
