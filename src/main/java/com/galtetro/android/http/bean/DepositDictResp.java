package com.galtetro.android.http.bean;

import java.util.ArrayList;

public class DepositDictResp {
    String code;
    ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        ZHCNBean ZH_CN;

        public ZHCNBean getZH_CN() {
            return ZH_CN;
        }

        public static class ZHCNBean {
            ArrayList<DictBean> cryptocurrency;
            ArrayList<DictBean> fiat_elec_wallet;

            public ArrayList<DictBean> getCryptocurrency() {
                return cryptocurrency;
            }

            public ArrayList<DictBean> getFiat_elec_wallet() {
                return fiat_elec_wallet;
            }
        }
    }

    public static class DictBean {
        public String code;
    }
}
