/*
 * Looks up one advertisement for a given ad type in the cached ad JSON held by
 * HttpPresenter.mAdsJson and puts it on image views supplied by the caller. The constructor
 * accepts only the listed ad types and picks the block for the current account type (real,
 * simulation or guest). It flattens the ad's id, category and content plus one picture's link,
 * title and url into mItem. Each public handle method returns early unless that parse succeeded
 * and the picture has a url, then loads the url with Glide. Most of them also size the view in dp
 * and bind a click by category: "1" opens the link in the web page activity, "2" goes to share
 * binding.
 */
package com.galtetro.android.ui.trade;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppContances;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.presenter.HttpPresenter;
import com.galtetro.android.ui.views.RedEnvelopesView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.model.DataItemDetail;

/**
 * 广告的展示处理类
 */
public class AdvertiseHandler {

    /**
     * Ad types the handler accepts. For any other type the constructor returns at once, leaving
     * enable false and mItem null, so every public method returns without touching the views.
     */
    private static final List<Integer> supports = new ArrayList<>();

    static {
        supports.add(AppContances.ADS_CREATE_ORDER_FAILURE_TYPE);
        supports.add(AppContances.ADS_CREATE_ORDER_SUCCESS_TYPE);
        supports.add(AppContances.ADS_CLOSE_ORDER_SUCCESS_TYPE);
        supports.add(AppContances.ADS_CLOSE_ORDER_PROFIT_TYPE);
        supports.add(AppContances.ADS_FLOATING_WINDOW_HOME_TYPE);
        supports.add(AppContances.ADS_FLOATING_WINDOW_MINE_TYPE);
        supports.add(AppContances.ADS_FLOATING_WINDOW_TYPE);
        supports.add(AppContances.ADS_BEFORE_CREATE_ORDER_TYPE);
        supports.add(AppContances.ADS_MARKET_ORDER_SUCCESS_TYPE);
    }

    /**
     * Set only by the constructor, from the result of parseJson; each public method tests it
     * before anything else.
     */
    private boolean enable = false;
    /**
     * Flattened ad: id, category and content come from the ad object, while link, title and url
     * come from one entry of its adPics array.
     */
    private DataItemDetail mItem;

    /**
     * twoPic selects the second picture (index 1) instead of the first. Parsing happens only here,
     * so a later change to the ad JSON or to the account type is seen only by a newly built
     * handler.
     */
    public AdvertiseHandler(int adType, boolean twoPic) {
        if (!supports.contains(adType)) {
            return;
        }
        enable = parseJson(HttpPresenter.mAdsJson, adType, twoPic);
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * 广告图标的展示
     */
    public void handleadArrowView(Activity activity, ImageView adArrow) {
        if (!enable) {
            return;
        }

        if (mItem == null) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // This variant only loads the image, with full disk caching; it sets no size and binds no
        // click.
        String url = mItem.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(adArrow);
    }

    /**
     * 红包广告的展示
     */
    public void handleRedEnvelopesView(Activity activity, ImageView adArrow
            , RedEnvelopesView redEnvelopesView, OnImageViewShow onImageViewShow) {
        if (!enable) {
            return;
        }

        if (mItem == null) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The red envelope is hidden and the callback told only after the enable, mItem and
        // activity checks pass; the earlier returns call neither callback.
        String url = mItem.getString("url");
        if (TextUtils.isEmpty(url)) {
            redEnvelopesView.setVisibility(View.GONE);
            onImageViewShow.isGone();
            return;
        }

        // Sets the view to 70 x 100 dp, which is 140 x 200 px on a density of 2.0. The view must
        // already have layout params, because they are changed in place.
        ViewGroup.LayoutParams para = adArrow.getLayoutParams();
        para.height = dip2px(100);
        para.width = dip2px(70);
        adArrow.setLayoutParams(para);

        if (activity == null || activity.isFinishing()) {
            return;
        }
        Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(adArrow);
        // isShow fires as soon as the load is queued, not when Glide finishes, so it reports that
        // a url was present rather than that the image appeared.
        onImageViewShow.isShow();

        // Category "1" binds a link click with the key parameter added, and "2" goes to share
        // binding. Any other value leaves the view without a click listener set here.
        String category = mItem.getString("category");
        if ("1".equals(category)) {
            setLinkListener(activity, mItem, adArrow, true);
        } else if ("2".equals(category)) {
            setShareListener(activity, mItem, adArrow, true);
        }
    }

    /**
     * 活动链接处理数据绑定
     */
    public void handleLink(Activity activity, ImageView linkView, String link) {
        // The link argument is an order number, passed on to setLinkListener2, which appends it as
        // orderNo.
        if (!enable) {
            return;
        }

        if (mItem == null) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        String url = mItem.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The height becomes 130 dp and the width stays as laid out; the view is made visible only
        // once a url exists. The image skips the disk cache and falls back to a_default_adtrade if
        // loading fails.
        ViewGroup.LayoutParams para = linkView.getLayoutParams();
        para.height = dip2px(130);
        linkView.setLayoutParams(para);
        linkView.setVisibility(View.VISIBLE);

        Glide.with(activity).load(url).error(R.mipmap.a_default_adtrade).diskCacheStrategy(DiskCacheStrategy.NONE).into(linkView);
        String category = mItem.getString("category");
        if ("1".equals(category)) {
            setLinkListener2(activity, mItem, linkView, link);
        } else if ("2".equals(category)) {
            setShareListener2(activity, mItem, linkView, link);
        }
    }

    /**
     * 分享 处理数据绑定
     */
    private void setShareListener2(final Activity activity, DataItemDetail item, ImageView imageView, String orderNo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String title = item.getString("title");
        String content = item.getString("content");
        String link = item.getString("link") + "?key=@encrypName@&orderNo=" + orderNo;
        link = ConfigUtil.instance().getDealStrUrl(link);
        String qrImageUrl = item.getString("url");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 链接 处理数据绑定
     */
    private void setLinkListener2(final Activity activity, DataItemDetail detail, ImageView imageView, String orderNo) {
        String link = detail.getString("link");
        // Joins with "&" when the link already has a query, otherwise with "?"; an empty link
        // stays empty. For example, "a?x=1" with order 88 gives "a?x=1&key=@encrypName@&orderNo=88".
        if (!TextUtils.isEmpty(link) && link.contains("?")) {
            link = link + "&key=@encrypName@&orderNo=" + orderNo;
        } else if (!TextUtils.isEmpty(link)) {
            link = link + "?key=@encrypName@&orderNo=" + orderNo;
        }

        // The link passes through getDealStrUrl before the empty check, so the check applies to
        // the processed string. The listener is bound only when that string is not empty.
        link = ConfigUtil.instance().getDealStrUrl(link);
        final String str = link;
        final String title = detail.getString("title");
        if (TextUtils.isEmpty(str)) {
            return;
        }

        // A click opens the web page activity with the url, the title when one is present, and a
        // back button labelled with btn_back.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataItemDetail detail = new DataItemDetail();
                detail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, str);
                if (!TextUtils.isEmpty(title)) {
                    detail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, title);
                }
                detail.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);
                ActivityManager.showWebPageActivity(activity, detail, AppMain.getAppString(R.string.btn_back));
            }
        });
    }

    //绑定下单点击
    public void handle(Activity activity, ImageView adArrow) {
        // Same flow as handleLink, but hasKey is false, so the stored link is used with no key or
        // order number.
        if (!enable) {
            return;
        }

        if (mItem == null) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        String url = mItem.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ViewGroup.LayoutParams para = adArrow.getLayoutParams();
        para.height = dip2px(130);
        adArrow.setLayoutParams(para);
        adArrow.setVisibility(View.VISIBLE);

        Glide.with(activity).load(url).error(R.mipmap.a_default_adtrade).diskCacheStrategy(DiskCacheStrategy.NONE).into(adArrow);

        String category = mItem.getString("category");
        if ("1".equals(category)) {
            setLinkListener(activity, mItem, adArrow, false);
        } else if ("2".equals(category)) {
            setShareListener(activity, mItem, adArrow, false);
        }
    }

    //绑定平仓利润弹框点击事件
    public void handleProfit(Activity activity, ImageView adArrow, DataItemDetail curItem, double profit, String symbolName) {
        // Shows the close-profit image 190 dp high and passes the closed order, the profit and the
        // symbol name on to the profit link builder.
        if (!enable) {
            return;
        }

        if (mItem == null) {
            return;
        }

        String url = mItem.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ViewGroup.LayoutParams para = adArrow.getLayoutParams();
        para.height = dip2px(190);
        adArrow.setLayoutParams(para);
        adArrow.setVisibility(View.VISIBLE);

        Glide.with(activity).load(url).error(R.mipmap.a_default_adtrade).diskCacheStrategy(DiskCacheStrategy.NONE).into(adArrow);

        String category = mItem.getString("category");
        if ("1".equals(category)) {
            setLinkListener(activity, mItem, adArrow, curItem, profit, symbolName, false);
        } else if ("2".equals(category)) {
            setShareListener(activity, mItem, adArrow, false);
        }
    }

    //设置链接点击事件
    private void setLinkListener(final Activity activity, DataItemDetail item, ImageView imageView, final boolean hasKey) {
        // With hasKey, key=@encrypName@ is joined with "&" when the link already has a query and
        // with "?" otherwise, so "p" becomes "p?key=@encrypName@". Without hasKey the stored link
        // is used unchanged. Only the red envelope path passes true.
        String link = "";
        if (hasKey) {
            link = item.getString("link");
            if (!TextUtils.isEmpty(link)) {
                if (link.contains("?")) {
                    link += "&key=@encrypName@";
                } else {
                    link += "?key=@encrypName@";
                }
            }
        } else {
            link = item.getString("link");
        }
        link = ConfigUtil.instance().getDealStrUrl(link);
        final String str = link;
        final String title = item.getString("title");
        if (TextUtils.isEmpty(str)) {
            return;
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataItemDetail detail = new DataItemDetail();
                detail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, str);
                if (!TextUtils.isEmpty(title)) {
                    detail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, title);
                }
                detail.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);
                ActivityManager.showWebPageActivity(activity, detail, AppMain.getAppString(R.string.btn_back));
            }
        });
    }

    //设置平仓利润点击事件
    private void setLinkListener(final Activity activity, DataItemDetail item, ImageView imageView, DataItemDetail curItem, double profit, String symbolName, final boolean hasKey) {
        String link = "";
        if (hasKey) {
            link = item.getString("link");
            if (!TextUtils.isEmpty(link)) {
                if (link.contains("?")) {
                    link += "&key=@encrypName@";
                } else {
                    link += "?key=@encrypName@";
                }
            }
        } else {
            link = item.getString("link");
        }
        // With no curItem the product code is 0 and the prices and lot stay empty strings. Their
        // parameters are then sent with empty values.
        int productCode = curItem != null ? curItem.getInt("mPrdCode") : 0;
        String buyPrice = "";
        String sellPrice = "";
        String lot = "";
        if (curItem != null) {
            buyPrice = curItem.getString("OpenPrice");
            sellPrice = curItem.getString("mPrice");
            lot = curItem.getString("mCurLot");
        }
        String appMoney = ConfigUtil.instance().mConfigObject.optString("appMoney");
        StringBuilder builder = new StringBuilder(link);
        // The six parameters follow the link after "&" or "?". Example: link "p", profit 12.5,
        // symbol "XAU", buy 1.0, sell 1.2 and lot 0.1 give
        // "p?money=12.5&grants=<appMoney>&product=XAU&buy_price=1.0&sell_price=1.2&lot=0.1". A
        // whole-number profit such as 10 is written as "10.0", and no value is URL-encoded.
        if (link.contains("?")) {
            builder.append("&money=" + profit);
            builder.append("&grants=" + appMoney);
            builder.append("&product=" + symbolName);
            builder.append("&buy_price=" + buyPrice);
            builder.append("&sell_price=" + sellPrice);
            builder.append("&lot=" + lot);
        } else {
            builder.append("?money=" + profit);
            builder.append("&grants=" + appMoney);
            builder.append("&product=" + symbolName);
            builder.append("&buy_price=" + buyPrice);
            builder.append("&sell_price=" + sellPrice);
            builder.append("&lot=" + lot);
        }
        // The query is appended even to an empty link, so the string handed to getDealStrUrl here
        // always starts with something.
        link = ConfigUtil.instance().getDealStrUrl(builder.toString());
        final String str = link;
        final String title = item.getString("title");
        if (TextUtils.isEmpty(str)) {
            return;
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataItemDetail detail = new DataItemDetail();
                detail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, str);
                if (!TextUtils.isEmpty(title)) {
                    detail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, title);
                }
                detail.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);
                ActivityManager.showWebPageActivity(activity, detail, AppMain.getAppString(R.string.btn_back));
            }
        });
    }

    //设置分享点击事件
    private void setShareListener(final Activity activity, DataItemDetail item, ImageView imageView, final boolean hasKey) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String link = item.getString("link");
        if (hasKey) {
            link += "?key=@encrypName@";
        }
        String title = item.getString("title");
        String content = item.getString("content");
        link = ConfigUtil.instance().getDealStrUrl(link);
        String qrImageUrl = item.getString("url");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Json 解析
     */
    private boolean parseJson(String jsonStr, int adType, boolean twoPic) {
        // Expected shape: data, then real/simulation/guest, then the ad type as a string key, then
        // an object holding id, category, content and an adPics array of objects with link, title
        // and url. A missing level at any step returns false.
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }

        try {
            JSONObject jobject = new JSONObject(jsonStr);
            JSONObject dataObject = jobject.optJSONObject("data");
            if (dataObject == null) {
                return false;
            }
            JSONObject AccountTypeObject = dataObject.optJSONObject(getKeyByAccountType());
            if (AccountTypeObject == null) {
                return false;
            }

            JSONObject adObject = AccountTypeObject.optJSONObject(String.valueOf(adType));
            if (adObject == null) {
                return false;
            }
            JSONArray adPicsArray = adObject.optJSONArray("adPics");
            if (adPicsArray == null || adObject.length() <= 0) {
                return false;
            }

            // mItem is assigned before the picture is read. If reading then fails, mItem stays set
            // while enable ends false, which is why the handlers test enable first.
            mItem = new DataItemDetail();
            mItem.setStringValue("id", adObject.optString("id"));
            mItem.setStringValue("category", adObject.optString("category"));
            mItem.setStringValue("content", adObject.optString("content"));
            // With twoPic and only one picture, mItem gets no link, title or url, yet true is
            // still returned. The handlers then stop at their empty url check.
            if (twoPic) {
                if (adPicsArray.length() > 1) {
                    JSONObject itemObject = adPicsArray.getJSONObject(1);
                    mItem.setStringValue("link", itemObject.optString("link"));
                    mItem.setStringValue("title", itemObject.optString("title"));
                    mItem.setStringValue("url", itemObject.optString("url"));
                }
            } else {
                // On an empty adPics array, getJSONObject(0) throws JSONException, which the catch
                // turns into false.
                JSONObject itemObject = adPicsArray.getJSONObject(0);
                mItem.setStringValue("link", itemObject.optString("link"));
                mItem.setStringValue("title", itemObject.optString("title"));
                mItem.setStringValue("url", itemObject.optString("url"));
            }

            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * 广告根据账户类型不同分别展示
     */
    private String getKeyByAccountType() {
        // 登录真金账户
        if (GTConfig.instance().getAccountType() == 1) {
            return "real";
            // 登录模拟账户
        } else if (GTConfig.instance().getAccountType() == 2) {
            return "simulation";
            // 未登录时
        } else {
            return "guest";
        }
    }

    /**
     * Converts dp to whole pixels, rounding to nearest. For example, 70 dp at density 2.75 is
     * 192.5; adding 0.5 gives 193.0, which casts to 193. The density comes from the application's
     * resources, not from the activity.
     */
    private int dip2px(float dpValue) {
        final float scale = AppMain.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 图片展示和隐藏的监听，处理红包的隐藏
     */
    public interface OnImageViewShow {

        /**
         * isShow is called after the red envelope image load is started, and isGone when the ad
         * has no image url; only handleRedEnvelopesView calls them.
         */
        void isShow();
        void isGone();
    }
}
