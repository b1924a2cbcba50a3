package com.galtetro.android.http.bean;

import java.util.List;

public class DictInfoDirectionResp {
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
            List<ContentBean.ZHCNBean.DirectionBean> direction;

            public List<ContentBean.ZHCNBean.DirectionBean> getDirection() {
                return direction;
            }

            public static class DirectionBean {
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
