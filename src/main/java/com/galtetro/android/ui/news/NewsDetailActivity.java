/*
 * Shows one news article: its title and time, an optional linked trading symbol with live price,
 * and the article HTML in a freshly built web view. initViewData reads a NewsBean ("data") and a
 * CmsNewsBean ("cms_data") from the intent. A NewsBean's body comes from the intent when tag is
 * "push" and from getNewsDetails otherwise, while a CMS item's body is shown directly. When an
 * item carries a product id, the symbol area is filled from DataManager's cached tick and a quote
 * subscription is sent; "5006" bus events with the same CodeId refresh it later. The title-bar
 * right button cycles a font-size state, saves it in GTConfig and reruns initViewData so text
 * sizes and web text zoom follow.
 */
package com.galtetro.android.ui.news;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.CmsNewsBean;
import com.galtetro.android.http.bean.NewsBean;
import com.galtetro.android.http.bean.NewsDetailsBean;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.TimeUtils;
import com.galtetro.android.utils.ToastUtils;
import com.galtetro.android.utils.UmengUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.view.BtnClickListener;

public class NewsDetailActivity extends BaseActivity {


    /**
     * Assigned by the generated view binder, which needs these fields package-visible; they are
     * null before binding and after unbind.
     */
    LinearLayout llSymbolZone1;
    LinearLayout llSymbolZone2;
    TextView tvTitle;
    TextView tvTime;
    TextView tvSymbol;
    TextView tvPrice;
    ImageView ivArrow;
    ImageView ivArrow2;
    LinearLayout llWebZone;
    TextView tvSymbolName2;
    TextView tvPrice2;
    TextView tvPercent;


    /**
     * Entry source from the "tag" extra: "push" uses the body carried in the intent, and "chart"
     * hides the second symbol zone; a missing extra becomes "" so equals calls never see null.
     */
    String tag = "";

    NewsBean bean;
    CmsNewsBean mCmsNewsBean;
    /**
     * Parsed from the item's product id; used to look up the cached tick and to match "5006"
     * updates by CodeId, and left at 0 when the item has no product id.
     */
    int productId;

    // 新闻详情字体大小
    public int newsFontSizeState = 0;

    /**
     * Restores the saved font state (key "news_font_szie_mode", default 0) before any data is
     * shown, then sets up the title bar and its buttons.
     */
    @Override
    protected void initLayoutView() {
        // 新闻详情字体大小
        newsFontSizeState  = GTConfig.instance().getIntValue("news_font_szie_mode",0);

        mTitleBar.setAppTitle("详情");
        mTitleBar.setLeftResource(R.string.btn_back);

        mTitleBar.setRightButton(true);
        mTitleBar.setRightResource(R.mipmap.ic2_news_toggle, 0);

        mTitleBar.setBtnClickListener(new BtnClickListener() {
            @Override
            public void onBtnClick(int id) {
                // Only the right button changes the font size; any other id, such as the back
                // button, closes the screen.
                if (id == R.id.title_right_btn) {
                    // Cycles 0 → 1 → 2 → 0; any other stored value also falls back to 0.
                    if(newsFontSizeState==0){
                        newsFontSizeState = 1;
                    }else if(newsFontSizeState==1){
                        newsFontSizeState =2;
                    }else{
                        newsFontSizeState = 0;
                    }
                    // initViewData rereads the intent and rebuilds the web view, so the new sizes
                    // and zoom apply at once; it also refetches the article and resends the quote
                    // subscription where those apply.
                    initViewData();
                    GTConfig.instance().setIntValue("news_font_szie_mode",newsFontSizeState);
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_news_detail;
    }


    /**
     * Builds a new web view on every call, applies text zoom from the font state, loads the
     * cleaned HTML, and only then swaps it in for whatever the web zone held before.
     */
    private void initWebview(String content){
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        // 让JavaScript可用
        settings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//JS交互
        //图片适应手机屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 是否允许缩放
        settings.setSupportZoom(false);
        //是否显示缩放工具
        settings.setBuiltInZoomControls(false);
        //是否在使用WebView多窗口中显示缩放工具
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
     //设置是否开启 DOM 存储 API 权限，默认false，开启后，能够使用 DOM storage API
         settings.setDomStorageEnabled(true);
     //设置支持第三方插件
        settings.setPluginState(WebSettings.PluginState.ON);
     //设置最大缓存
         settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //webview字体大小
        if(newsFontSizeState==1){
            // Text zoom is a percentage: state 1 gives 350, state 2 gives 400, and any other state
            // gives 300.
            settings.setTextZoom(350);
        }else if(newsFontSizeState==2){
            settings.setTextZoom(400);
        }else{
            settings.setTextZoom(300);
        }
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Android 5.0以上默认不支持Mixed Content Mode
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }

        // The HTML is cleaned by getNewContent first; the charset travels in the MIME type, and
        // the encoding argument is null.
        webView.loadData(getNewContent(content), "text/html; charset=UTF-8", null);

        // Old views are cleared after the new one starts loading and before it is added, so the
        // zone holds exactly one web view after each call.
        destroyWebViews();
        llWebZone.addView(webView);
    }

    private void destroyWebViews() {
        // Always takes index 0 because the remaining children shift down after each removal; only
        // web views are destroyed, other children are just removed.
        while (llWebZone.getChildCount() > 0) {
            View child = llWebZone.getChildAt(0);
            llWebZone.removeViewAt(0);
            if (child instanceof WebView) {
                ((WebView) child).destroy();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The field is null if binding never ran or the binder has already cleared it; web views
        // are torn down before the base class's own destroy logic.
        if (llWebZone != null) {
            destroyWebViews();
        }
        super.onDestroy();
    }


    /**
     * Wraps a body fragment in a page whose viewport is locked to device width with user scaling
     * off, and whose images are capped at 100% width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                " initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%;" +
                " width:auto; height:auto!important;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML+ end;
    }

    //图片宽度撑满，去掉span的内联样式
    private String getNewContent(String htmltext) {
        // Jsoup wraps a fragment in a full html/head/body document, so the returned string is a
        // complete page. Every img is forced to width 100% and height auto, and every span loses
        // its inline style.
        Document doc = Jsoup.parse(htmltext);
        Elements img = doc.getElementsByTag("img");
        for (Element e : img) {
            e.attr("width", "100%").attr("height", "auto");
        }

        Elements span = doc.getElementsByTag("span");
        for (Element e : span) {
            e.removeAttr("style");
        }

        return doc.toString();
    }


    /**
     * Runs on first display and again after each font toggle. If both extras are present, the CMS
     * values are applied second and overwrite the title, time, productId and web view.
     */
    @Override
    protected void initViewData() {
        bean = (NewsBean) getIntent().getSerializableExtra("data");
        tag = getIntent().getStringExtra("tag");
        if(tag == null){
            tag = "";
        }
        if (bean != null) {
            tvTitle.setText(bean.getTitle());
            //截取前10个字
            if (bean.getTitle().length() > 10) {
                String title = bean.getTitle().substring(0, 10) + "...";
                mTitleBar.setAppTitle(title);
            } else {
                mTitleBar.setAppTitle(bean.getTitle());
            }

            // Addtime is a numeric string in seconds, multiplied by 1000 for milliseconds, e.g.
            // "1600000000" becomes 1600000000000; a non-numeric value throws
            // NumberFormatException.
            tvTime.setText(TimeUtils.getFormatTime(Long.parseLong(bean.getAddtime()) * 1000));

            if(!TextUtils.isEmpty(bean.getProductId())){
                // A non-numeric product id throws here. The symbol area is filled from whatever
                // tick is cached before subscribing, and an id of 0 or less skips the
                // subscription.
                productId = Integer.parseInt(bean.getProductId());
                updateSymbolInfo();
                if(productId>0){
                    DataItemDetail tickModel = DataManager.instance().getTickModel(productId);
                    DataItemResult result = new DataItemResult();
                    // The single tick is wrapped in a DataItemResult because the subscribe code is
                    // built from a result set.
                    result.addItem(tickModel);
                    AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(result));
                }

            }

            // Push items already carry their body, so no request is made.
            if (tag.equals("push")) {
                initWebview(bean.getContent());
            } else {
                // The web view is built only when the response code is 200 and the data list is
                // non-empty, and only the first entry's content is used; other codes are just
                // logged.
                HttpService.getNewsDetails(bean.getId(), new HttpCallBack<String>() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            NewsDetailsBean detailsBean = JsonUtils.fromJson(response, NewsDetailsBean.class);
                            if (detailsBean.getResult() == 200) {
                                if (detailsBean.getData()!=null&&detailsBean.getData().size()>0) {
                                    initWebview(detailsBean.getData().get(0).getContent());
                                }
                            } else {
                                Logger.e(detailsBean.getMsg());
                            }
                        } catch (JsonErrorException e) {
                            // A malformed response shows a generic loading-error toast instead of
                            // the article.
                            e.printStackTrace();
                            ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                        }
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        // On a network failure the server or library message is shown as-is, and
                        // the body area stays as it was.
                        ToastUtils.showShort(strMsg);
                    }

                });
            }
        }
        //CMS内容获取
        mCmsNewsBean = (CmsNewsBean) getIntent().getSerializableExtra("cms_data");
        // CMS items carry their content, so the web view is built straight from the intent with no
        // request.
        if (mCmsNewsBean != null) {
            tvTitle.setText(mCmsNewsBean.getTitle());
            //截取前10个字
            if (mCmsNewsBean.getTitle().length() > 10) {
                String title = mCmsNewsBean.getTitle().substring(0, 10) + "...";
                mTitleBar.setAppTitle(title);
            } else {
                mTitleBar.setAppTitle(mCmsNewsBean.getTitle());
            }

            tvTime.setText(TimeUtils.getFormatTime(Long.parseLong(mCmsNewsBean.getAddtime()) * 1000));

            if(!TextUtils.isEmpty(mCmsNewsBean.getProductId())){
                productId = Integer.parseInt(mCmsNewsBean.getProductId());
                updateSymbolInfo();
                if(productId>0){
                    DataItemDetail tickModel = DataManager.instance().getTickModel(productId);
                    DataItemResult result = new DataItemResult();
                    result.addItem(tickModel);
                    AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(result));
                }

            }
            initWebview(mCmsNewsBean.getContent());
        }
        // 新闻详情字体大小
        if(newsFontSizeState==1){
            // Sizes in sp per state, as title/time/symbol/price: state 1 uses 21/13/18/18, state 2
            // uses 23/14/19/19, and any other state uses 19/12/17/17. The second symbol zone's
            // texts keep their layout sizes.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvSymbol.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }else if(newsFontSizeState==2){
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvSymbol.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }else{
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvSymbol.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

    }


    /**
     * Reads the cached tick for productId; with no tick nothing is changed except the "chart" rule
     * below. When a tick exists, both symbol zones are shown and filled with the name, price,
     * percent and arrows.
     */
    private void updateSymbolInfo() {
        DataItemDetail tickModel = DataManager.instance().getTickModel(productId);
        if (tickModel != null) {
            llSymbolZone1.setVisibility(View.VISIBLE);
            llSymbolZone2.setVisibility(View.VISIBLE);

            tvSymbol.setText(tickModel.getString("SymbolNameGB"));
            tvSymbolName2.setText(tickModel.getString("SymbolNameGB"));

            int zdf = 0;
            // The sign of "Rise" picks the color direction for the percent: "-0.35" gives -1,
            // "+0.35" gives 1, and an unsigned value gives 0.
            if (tickModel.getString("Rise").startsWith("-")) {
                zdf = -1;
            } else if (tickModel.getString("Rise").startsWith("+")) {
                zdf = 1;
            }
            // The percent is shown with "%" appended, e.g. "1.2" becomes "1.2%".
            tvPercent.setText(tickModel.getString("Percent") + "%");
            ColorThemeUtil.instance().setPriceColor(tvPercent, zdf);

            tvPrice.setText(tickModel.getString("CurPrice"));
            tvPrice2.setText(tickModel.getString("CurPrice"));
            // Both prices are colored from CurPriceState, and both arrows from CurPriceState
            // together with CurPriceArraw.
            ColorThemeUtil.instance().setPriceColor(tvPrice, tickModel.getInt("CurPriceState"), 1, false);
            ColorThemeUtil.instance().setPriceColor(tvPrice2, tickModel.getInt("CurPriceState"), 1, false);
            // 增加涨跌箭头处理
            ColorThemeUtil.instance().setPriceArrowColor(ivArrow,tickModel.getInt("CurPriceState"),tickModel.getInt("CurPriceArraw"));
            ColorThemeUtil.instance().setPriceArrowColor(ivArrow2,tickModel.getInt("CurPriceState"),tickModel.getInt("CurPriceArraw"));

        }

        // Checked after the VISIBLE calls above, so on every refresh the second zone is hidden
        // again when the screen was opened from a chart.
        if (tag.equals("chart")) {
            llSymbolZone2.setVisibility(View.GONE);
        }
    }


    /**
     * Called from the binder's click listener. It logs an event named after the shown symbol text
     * and opens the chart with the cached tick's CodeId and Zone; with no cached tick it shows a
     * loading-error toast.
     */
    void goChart() {
        UmengUtils.event("News_News_Article_" + tvSymbol.getText().toString());
        DataItemDetail tickModel = DataManager.instance().getTickModel(productId);
        if (tickModel != null) {
            ActivityManager.showChartActivity(this, tickModel.getInt("CodeId"), tickModel.getInt("Zone"), 0);
        } else {
            ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
        }
    }


    @Override
    public void registerRxBus() {
        super.registerRxBus();

        bindSubscription(RxBus.getInstance().registertoObservableSticky("5005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                    }
                }));

        // Tick updates arrive on the main thread, and only those whose CodeId equals productId
        // refresh the symbol area.
        bindSubscription(RxBus.getInstance().register("5006", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail tickModel) throws Exception {
                        if (productId == tickModel.getInt("CodeId")) {
                            updateSymbolInfo();
                        }
                    }
                }));
    }

}
