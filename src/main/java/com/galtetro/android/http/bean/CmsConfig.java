package com.galtetro.android.http.bean;

import java.util.HashMap;
import java.util.List;

public class CmsConfig {
    ContactUsBean contact_us;
    FrontPageBean front_page;
    HomeBean home;
    MinePageBean mine_page;
    NewsBean news;
    RegisterBean register;
    Splash splash;
    TradeBean trade;

    public ContactUsBean getContact_us() {
        return contact_us;
    }

    public FrontPageBean getFront_page() {
        return front_page;
    }

    public HomeBean getHome() {
        return home;
    }

    public MinePageBean getMine_page() {
        return mine_page;
    }

    public NewsBean getNews() {
        return news;
    }

    public RegisterBean getRegister() {
        return register;
    }

    public Splash getSplash() {
        return splash;
    }

    public TradeBean getTrade() {
        return trade;
    }

    public static class ContactUsBean {
        String phone;
        String wechatId;
        String mail;

        public String getPhone() {
            return phone;
        }

        public String getWechatId() {
            return wechatId;
        }

        public String getMail() {
            return mail;
        }
    }

    public static class FrontPageBean {
        String fallback_to_h5;
        String h5_url;

        public String getFallback_to_h5() {
            return fallback_to_h5;
        }

        public String getH5_url() {
            return h5_url;
        }
    }

    public static class MinePageBean {
        List<CmsSettingItem> top_menu;
        List<CmsSettingItem> bot_menu;

        public List<CmsSettingItem> getTop_menu() {
            return top_menu;
        }

        public List<CmsSettingItem> getBot_menu() {
            return bot_menu;
        }
    }

    public static class TradeBean {
        List<HomeBean.BannerBean> optional_banner;
        List<HomeBean.BannerBean> buy_banner;
        List<HomeBean.BannerBean> sell_banner;

        public List<HomeBean.BannerBean> getOptional_banner() {
            return optional_banner;
        }

        public List<HomeBean.BannerBean> getBuy_banner() {
            return buy_banner;
        }

        public List<HomeBean.BannerBean> getSell_banner() {
            return sell_banner;
        }
    }

    public static class HomeBean {
        List<HomeBean.BannerBean> banner;
        List<HomeBean.BotBtnBean> bot_btn;
        List<HomeBean.BroadcastBean> broadcast;
        List<HomeBean.HotTopicsBean> hot_topics;
        ImConfigBean im_config;
        List<HomeBean.PopupFloatBean> popup_float;
        List<HomeBean.RecommendedProductsBean> recommended_products;
        List<HomeBean.TopBtnBean> top_btn;

        public List<HomeBean.BannerBean> getBanner() {
            return banner;
        }

        public List<HomeBean.BotBtnBean> getBot_btn() {
            return bot_btn;
        }

        public List<HomeBean.BroadcastBean> getBroadcast() {
            return broadcast;
        }

        public List<HomeBean.HotTopicsBean> getHot_topics() {
            return hot_topics;
        }

        public ImConfigBean getIm_config() {
            return im_config;
        }

        public List<HomeBean.PopupFloatBean> getPopup_float() {
            return popup_float;
        }

        public List<HomeBean.RecommendedProductsBean> getRecommended_products() {
            return recommended_products;
        }

        public List<HomeBean.TopBtnBean> getTop_btn() {
            return top_btn;
        }

        public static class ImConfigBean {
            String CS_url;

            public String getCS_url() {
                return CS_url;
            }
        }

        /** What a home CMS item carries: its actions, dates, picture, visibility and title. */
        public static class Item {
            List<ConfigActionBean> config;
            String endDate;
            String pic;
            String publishDate;
            String show;
            String title;

            public List<ConfigActionBean> getConfig() {
                return config;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getPic() {
                return pic;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public String getShow() {
                return show;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class BannerBean extends Item {
        }

        public static class BotBtnBean {
            String app_hide;
            String buttonText;
            String endDate;
            String href;
            String login_type;
            String other_href;
            String pic;
            String publishDate;
            String title;

            public String getApp_hide() {
                return app_hide;
            }

            public String getButtonText() {
                return buttonText;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getHref() {
                return href;
            }

            public String getLogin_type() {
                return login_type;
            }

            public String getOther_href() {
                return other_href;
            }

            public String getPic() {
                return pic;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class BroadcastBean {
            List<ConfigActionBean> config;
            String endDate;
            String publishDate;
            String show;
            String text;
            String title;

            public List<ConfigActionBean> getConfig() {
                return config;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public String getShow() {
                return show;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class HotTopicsBean extends Item {
        }

        public static class PopupFloatBean extends Item {
            String sm_pic;

            public String getSm_pic() {
                return sm_pic;
            }
        }

        public static class RecommendedProductsBean {
            String endDate;
            String productId_1;
            String productId_2;
            String publishDate;

            public String getEndDate() {
                return endDate;
            }

            public String getProductId_1() {
                return productId_1;
            }

            public String getProductId_2() {
                return productId_2;
            }

            public String getPublishDate() {
                return publishDate;
            }
        }

        public static class TopBtnBean {
            String endDate;
            String href_l;
            String href_r;
            String lgText_l;
            String lgText_r;
            String login_type;
            String other_href_l;
            String other_href_r;
            String pic_l;
            String pic_r;
            String publishDate;
            String smText_l;
            String smText_r;

            public String getEndDate() {
                return endDate;
            }

            public String getHref_l() {
                return href_l;
            }

            public String getHref_r() {
                return href_r;
            }

            public String getLgText_l() {
                return lgText_l;
            }

            public String getLgText_r() {
                return lgText_r;
            }

            public String getLogin_type() {
                return login_type;
            }

            public String getOther_href_l() {
                return other_href_l;
            }

            public String getOther_href_r() {
                return other_href_r;
            }

            public String getPic_l() {
                return pic_l;
            }

            public String getPic_r() {
                return pic_r;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public String getSmText_l() {
                return smText_l;
            }

            public String getSmText_r() {
                return smText_r;
            }
        }
    }

    public static class NewsBean {
        List<NewsBean.NewsProductType> featured_product_type;
        HashMap<String, String> featured_product_type_map;

        public List<NewsBean.NewsProductType> getFeatured_product_type() {
            return featured_product_type;
        }

        public HashMap<String, String> getFeatured_product_type_map() {
            return featured_product_type_map;
        }

        public static class NewsProductType {
            String endDate;
            String login_type;
            String product_type;
            String publishDate;

            public String getEndDate() {
                return endDate;
            }

            public String getLogin_type() {
                return login_type;
            }

            public String getProduct_type() {
                return product_type;
            }

            public String getPublishDate() {
                return publishDate;
            }
        }
    }

    public static class RegisterBean {
        List<RegisterBean.BannerBean> banner;
        RegisterBean.SuccessPageBean successPage;

        public List<RegisterBean.BannerBean> getBanner() {
            return banner;
        }

        public RegisterBean.SuccessPageBean getSuccessPage() {
            return successPage;
        }

        public static class BannerBean {
            String endDate;
            String pic;
            String publishDate;
            String show;

            public String getEndDate() {
                return endDate;
            }

            public String getPic() {
                return pic;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public String getShow() {
                return show;
            }
        }

        public static class SuccessPageBean {
            List<RegisterBean.SuccessPageBean.SuccessBannerFirstBean> successBannerFirst;
            List<RegisterBean.SuccessPageBean.SuccessBannerSecondBean> successBannerSecond;

            public List<RegisterBean.SuccessPageBean.SuccessBannerFirstBean> getSuccessBannerFirst() {
                return successBannerFirst;
            }

            public List<RegisterBean.SuccessPageBean.SuccessBannerSecondBean> getSuccessBannerSecond() {
                return successBannerSecond;
            }

            public static class SuccessBannerFirstBean {
                String endDate;
                String href;
                String pic;
                String publishDate;
                String show;

                public String getEndDate() {
                    return endDate;
                }

                public String getHref() {
                    return href;
                }

                public String getPic() {
                    return pic;
                }

                public String getPublishDate() {
                    return publishDate;
                }

                public String getShow() {
                    return show;
                }
            }

            /** The same fields as the first banner. */
            public static class SuccessBannerSecondBean extends SuccessBannerFirstBean {
            }
        }
    }

    public static class Splash {
        List<HomeBean.BannerBean> optional_banner;

        public List<HomeBean.BannerBean> getOptional_banner() {
            return optional_banner;
        }
    }
}
