/*
 * Shows a sell and buy price pair with a spread for one quote, and turns a click on either side
 * into an order screen. Every constructor inflates chart_price_btn into this layout and binds the
 * view fields through ButterKnife. setTickData then stores the quote and repaints the prices,
 * arrow icons and side backgrounds. Both click handlers use the stored quote: each logs an
 * analytics event, stops on a fast double click, an open audit function or a failed checkTradable,
 * and otherwise opens the order activity. The Context must be a FragmentActivity, since the clicks
 * and dialogs cast it.
 */
package com.galtetro.android.ui.chart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.ui.dialog.LoginDialog;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.UmengUtils;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.util.CommonUtils;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.PriceTextView;

public class ChartPriceBtn extends RelativeLayout{

    /**
     * Latest quote passed to setTickData. It stays null until a non-null one arrives, and
     * checkTradable reports that case as a data error.
     */
    private DataItemDetail mTickModel;

    // Bound by ChartPriceBtn$$ViewBinder
    RelativeLayout mSaleLayout;
    RelativeLayout mBuyLayout;
    TextView mSaleTitle;
    TextView mBuyTitle;
    PriceTextView mSaleV;
    PriceTextView mBuyV;
    TextView mSpreedPrice;

    public ChartPriceBtn(Context context) {
        super(context);
        initView(context);
    }

    public ChartPriceBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ChartPriceBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true adds the layout as children of this view before ButterKnife
     * fills the fields, so the view fields are null until this has run.
     */
    public void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.chart_price_btn,this,true);
        ButterKnife.bind(this,view);
    }

    /**
     * A null model is ignored, leaving the previous prices and quote in place. Both prices are
     * formatted with the quote's ZoomRule string. Each arrow drawable is placed to the right of
     * its price, and getArrawId recolors that side's layout as it picks the icon.
     */
    public void setTickData(DataItemDetail model){
        if(model == null){
            return;
        }
        this.mTickModel = model;
        mSaleV.updateWithPrice(mTickModel.getString("SellPrice"), mTickModel.getString("ZoomRule"), true);
        mSaleV.setCompoundDrawablesWithIntrinsicBounds(0, 0, getArrawId(mSaleLayout,mTickModel.getInt("SellPriceState"), mTickModel.getInt("SellPriceArraw")), 0);
        mBuyV.updateWithPrice(mTickModel.getString("BuyPrice"), mTickModel.getString("ZoomRule"), true);
        mBuyV.setCompoundDrawablesWithIntrinsicBounds(0, 0, getArrawId(mBuyLayout, mTickModel.getInt("BuyPriceState"), mTickModel.getInt("BuyPriceArraw")), 0);
        mSpreedPrice.setText(mTickModel.getString("Diff"));
    }

    /**
     * Returns the arrow icon and, as a side effect, sets the background of view. State -1 picks
     * the fall icon and state 1 the rise icon; arraw equal to 1 forces the standard icon in either
     * case. Any other state keeps the standard icon with price_unchange_bg. The rise and drop
     * backgrounds swap with isGreenRise: state 1 gives price_rise_bg when it is true and
     * price_drop_bg when it is false.
     */
    private int getArrawId(View view,int state, int arraw) {

        int resourceBg = R.drawable.price_drop_bg;
        int resourceIcon = R.mipmap.a_price_standand;

        switch (state) {
            case -1:
                resourceIcon = arraw == 1 ? R.mipmap.a_price_standand : R.mipmap.market_icon_fall;
                resourceBg = ColorThemeUtil.instance().isGreenRise ? R.drawable.price_drop_bg : R.drawable.price_rise_bg;
                break;
            case 1:
                resourceIcon = arraw == 1 ? R.mipmap.a_price_standand : R.mipmap.market_icon_rise;
                resourceBg = ColorThemeUtil.instance().isGreenRise ? R.drawable.price_rise_bg : R.drawable.price_drop_bg;
                break;
            case 0:
            default:
                resourceBg = R.drawable.price_unchange_bg;
                break;
        }

        view.setBackgroundResource(resourceBg);
        return resourceIcon;
    }

    void clickSaleBtn(){
        UmengUtils.event("KChart_Sell");
        // The analytics event is sent before this check, so it counts every tap, including taps
        // that are then ignored.
        if (CommonUtils.isFastDoubleClick()){return;}
        // 增加审批功能是否开通的判断
        if (ConfigUtil.instance().hasopenAuditFunction()){
            return;
        }
        if (!checkTradable()){
            return;
        }
        // Direction 2 is passed for the sell side here; clickBuyBtn passes 1.
        ActivityManager.showOrderActivity((FragmentActivity) getContext(),mTickModel, 2,1);
    }

    void clickBuyBtn(){
        UmengUtils.event("KChart_Buy");
        if (CommonUtils.isFastDoubleClick()){return;}
        // 增加审批功能是否开通的判断
        if (ConfigUtil.instance().hasopenAuditFunction()){
            return;
        }
        if (!checkTradable()){
            return;
        }
        ActivityManager.showOrderActivity((FragmentActivity) getContext(),mTickModel, 1,1);
    }

    private boolean checkTradable(){
        // Checks run in order and stop at the first failure: network, then the stored quote, then
        // a logged-in account, then the trade business check. That last check gets true as its
        // final argument, where PositionInQuoteAdapter passes false.
        if (!NetworkMonitor.hasNetWork()) return false;

        if (mTickModel == null){
            Logger.i("行情数据对象为空！！！");
            showErrorMsg();
            return false;
        }
        // Account type 0 is handled as not logged in, so the login dialog is shown instead of the
        // order screen.
        if (GTConfig.instance().getAccountType() == 0) {
            LoginDialog.showLoginDialog((FragmentActivity)getContext(), AppMain.getAppString(R.string.error_not_login), ConfigType.TAB_QUOTE_TAG);
            return false;
        }

        if (!TradeBusiness.PreOrderCheck((FragmentActivity)getContext(),mTickModel.getInt("Zone"),mTickModel.getInt("TradeState"),true)){
            return false;
        }

        return true;

    }

    /**
     * Shows a confirm dialog with an empty title and the error_data_process text.
     */
    private void showErrorMsg(){
        PopupConfirmDialog popupConfirmDialog = PopupConfirmDialog.newInstance((FragmentActivity) getContext(),"", AppMain.getAppString(R.string.error_data_process));
        popupConfirmDialog.show();
    }
}
