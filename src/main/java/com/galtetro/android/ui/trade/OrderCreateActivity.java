/*
 * Runs the order-entry screen, which switches between a market-order form and a pending-order form
 * and then shows a success or failure result screen. Launch parameters come from the intent's
 * "params" bundle and fill mUiCode, mTradeDir and mCurLot. initLayoutView wires the tabs, the
 * buy/sell toggles and a left drawer for picking a symbol. Each form fragment reports back through
 * an onOrderStatusListener that posts message 2 or 3 to mHandler. Quote updates reach the activity
 * through the onSymbol*Notify methods, which pass them on to whichever form fragments exist.
 */
package com.galtetro.android.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigTypesDeal;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.chart.adapter.SymbolAdapter;
import com.galtetro.android.ui.chart.adapter.SymbolCataAdapter;
import com.galtetro.android.ui.trade.Fragment.BaseOrderFragment;
import com.galtetro.android.ui.trade.Fragment.MarketOrderFragment;
import com.galtetro.android.ui.trade.Fragment.OrderFailFragment;
import com.galtetro.android.ui.trade.Fragment.OrderSucFragment;
import com.galtetro.android.ui.trade.Fragment.PendingOrderFragment;
import com.galtetro.android.utils.UmengUtils;

import www.com.library.app.FragmentsManagerUtil;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.view.BtnClickListener;

public class OrderCreateActivity extends TradeOrderActivity{
    private MarketOrderFragment mCreateOrderFragment;
    private PendingOrderFragment mPendingOrderFragment;
    /**
     * Lists the symbols of the category picked in cataAdapter; picking one switches the whole
     * screen to that product.
     */
    SymbolAdapter symbolAdapter;
    SymbolCataAdapter cataAdapter;
    RecyclerView rvCata;
    RecyclerView rvSymbol;
    /**
     * Lot text handed to new form fragments through getBundle(). It is null when the launch bundle
     * has no "mCurLot" entry.
     */
    public String mCurLot = "";
    private ConfigTypesDeal mTypesDeal;
    private DataItemResult mCataTitles;
    @Override
    protected void setAcitivityParam(Intent setIntent) {
        if (getIntent() != null) {
            Bundle mParams = getIntent().getBundleExtra("params");
            mFromType = mParams.getInt("fromType", 0);
            mUiCode = mParams.getInt("uiCode",0);
            mTradeDir = mParams.getInt("orderDir");
            mCurLot = mParams.getString("mCurLot");
            Log.i("showOrderActivity","参数是："+"mUiCode"+mUiCode+",mFromType"+ mFromType);
        }
    }

    @Override
    public void initLayoutView() {
        super.initLayoutView();
        // fromType 0, 1 and 2 pick the quote, chart or trade label; any other value leaves the
        // left label unset. The title bar is hidden just below, but it is still configured.
        if(mFromType ==0){
            mTitleBar.setLeftResource(AppMain.getAppString(R.string.main_menu_item_quote));
        }else if(mFromType ==1){
            mTitleBar.setLeftResource(AppMain.getAppString(R.string.main_menu_item_chart));
        }else if(mFromType ==2){
            mTitleBar.setLeftResource(AppMain.getAppString(R.string.main_menu_item_trade));
        }
        mTitleBar.setVisibility(View.GONE);
        mTitleBar.setTabLeftResource(R.string.order_create_market);
        mTitleBar.setTabRightResource(R.string.order_create_pending);
        mTitleBar.mSwitchViewVisibility(View.VISIBLE);
        mTitleBar.mTitleViewVisibility(View.GONE);
        // Only the right tab is handled here; a click on any other button id only hides the
        // keyboard.
        mTitleBar.mSwitchView.setBtnClickListener(new BtnClickListener() {
            @Override
            public void onBtnClick(int btnId) {
                hideSoft();
                if (btnId == R.id.main_top_right_tab) {
                    showPendingOrderFragment();
                }
            }
        });
        // Tapping either symbol name opens the symbol picker drawer.
        tvSymbolName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawLayout.openDrawer(Gravity.LEFT);
            }
        });
        tvSymbolNameEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawLayout.openDrawer(Gravity.LEFT);
            }
        });
        tvMarketOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.event("Trade_Order_Market");
                showOrderFragment();
            }
        });
        tvPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.event("Trade_Order_Pending");
                showPendingOrderFragment();
            }
        });
        m_sellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.event("Trade_Order_Sell");
                // 2 = sell
                changeTradeDir(2);
            }
        });
        m_buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.event("Trade_Order_Buy");
                // 1 = buy
                changeTradeDir(1);
            }
        });
        // Sets the starting buy/sell highlight from the launch direction: 1 selects buy, and any
        // other value, 0 included, selects sell.
        if(mTradeDir == 1){
            m_buyLayout.setSelected(true);
            m_sellLayout.setSelected(false);
        }else{
            m_buyLayout.setSelected(false);
            m_sellLayout.setSelected(true);
        }
        // This must run before initSlideViews, because that method reads "Zone" from mTickModel,
        // which updateHeaderViews reloads for mUiCode.
        updateHeaderViews();
        initSlideViews();
        showOrderView();
    }
    /**
     * Builds the two-level symbol picker. The category list comes from ConfigTypesDeal, and
     * choosing a category refills symbolAdapter for that type, with mUiCode passed along as the
     * current code.
     */
    private void initSlideViews(){
        rvCata = findViewById(R.id.rv_cata);
        rvSymbol = findViewById(R.id.rv_symbol);
        mTypesDeal = new ConfigTypesDeal();
        mCataTitles = mTypesDeal.getQuoteTypeList();

        rvCata.setLayoutManager(new LinearLayoutManager(this));
        rvSymbol.setLayoutManager(new LinearLayoutManager(this));
        symbolAdapter = new SymbolAdapter(this, new SymbolAdapter.OnSymbolSelectListener() {
            // Switching product: reload the tick for the new code, push it into both existing
            // forms, refresh prices and header, close the drawer, then sendQuote().
            @Override
            public void onSelect(int code) {
                mUiCode = code;
                mTickModel = DataManager.instance().getTickModel(mUiCode);
                if(mCreateOrderFragment !=null){
                    mCreateOrderFragment.changeProduct(mTickModel);
                }
                if(mPendingOrderFragment !=null){
                    mPendingOrderFragment.changeProduct(mTickModel);
                }
                onSymbolNotify(mTickModel);
                updateHeaderViews();
                drawLayout.closeDrawers();
                sendQuote();
            }
        });
        rvSymbol.setAdapter(symbolAdapter);
        cataAdapter = new SymbolCataAdapter(this, mCataTitles , new SymbolCataAdapter.OnTypeSelectListener() {
            @Override
            public void onSelect(String type) {
                symbolAdapter.update(type,mUiCode);
            }
        });
        rvCata.setAdapter(cataAdapter);
        // Preselects the category that holds the current symbol, using its "Zone" value.
        cataAdapter.updateDefault(mTickModel.getString("Zone"));
    }
    /**
     * The labels use the mTickModel already held; afterwards mTickModel is reloaded from
     * DataManager for mUiCode.
     */
    public void updateHeaderViews(){
        String product = DataManager.instance().getPrdName(mTickModel);
        tvSymbolName.setText(product);
        String symbolNameEn = mTickModel.getString("SubSymbolName");
        tvSymbolNameEn.setText(symbolNameEn);
        mTickModel = DataManager.instance().getTickModel(mUiCode);
    }
    /**
     * A value of 2 selects sell and any other value selects buy. The same value is then passed to
     * both forms so they stay in step with the header toggle.
     */
    private void changeTradeDir(int direck){
        mTradeDir = direck;
        if(mTradeDir == 2){
            m_buyLayout.setSelected(false);
            m_sellLayout.setSelected(true);
        }else{
            m_buyLayout.setSelected(true);
            m_sellLayout.setSelected(false);
        }
        updateWithPrice();
        if(mCreateOrderFragment !=null){
            mCreateOrderFragment.changeTradeDir(direck);
        }
        if(mPendingOrderFragment !=null){
            mPendingOrderFragment.changeTradeDir(direck);
        }
    }
    /**
     * Writes the current code, direction and lot into the intent's params bundle before it is
     * given to a new fragment. A form created after the user changed symbol or side therefore
     * starts from those choices, not from the launch values.
     */
    private Bundle getBundle(){
        Bundle mParams = getIntent().getBundleExtra("params");
        mParams.putInt("uiCode", mUiCode);
        mParams.putInt("orderDir", mTradeDir);
        mParams.putString("mCurLot", mCurLot);

        return mParams;
    }
    @Override
    protected void initViewData() {
    }
    @Override
    public void showOrderFragment() {
        mTypeTag = "create_order";
        mCurrentTag = "create_order";
        tvMarketOrder.setSelected(true);
        tvPending.setSelected(false);
        // The fragment is looked up by tag first. Arguments and the listener are only set when it
        // is created, so a reused fragment keeps its first listener.
        mCreateOrderFragment = (MarketOrderFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if (mCreateOrderFragment == null) {
            mCreateOrderFragment = new MarketOrderFragment();
            mCreateOrderFragment.setArguments(getBundle());
            mCreateOrderFragment.setOrderStatusListener(new BaseOrderFragment.onOrderStatusListener() {
                @Override
                public void onSuc(DataItemDetail item) {
                    Logger.i("showCreateOrderFragment onSuc----------------");
                    GTConfig.instance().saveProductOrderLot(item.getInt("mPrdCode"),item.getString("mCurLot"));
                    GTConfig.instance().saveProductOrderRange(item.getInt("mPrdCode"),item.getString("rangePrice"));
                    hasChangeLot = true;
                    hasChangeRange = true;
                    mDetailItem.clear().append(item);
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onFail(DataItemDetail item) {
                    Logger.i("showCreateOrderFragment onFail----------------");
                    // On failure both change flags are cleared and message 3 is posted with the
                    // failed item.
                    hasChangeLot = false;
                    hasChangeRange = false;
                    mDetailItem.clear().append(item);
                    mHandler.sendEmptyMessage(3);
                }

                @Override
                public void onFail() {
                    hideLoading();
                }

                @Override
                public void onBegin() {
                    // The loading indicator is skipped while a result screen is showing.
                    if(mCurrentTag == "suc_order"
                            || mCurrentTag == "fail_order"){
                    }else{
                        showLoading();
                    }
                }

                @Override
                public void onError(String errMsg) {
                    // An empty message, or a result screen being shown, hides the error line;
                    // otherwise the message is displayed.
                    if("".equals(errMsg) || (mCurrentTag == "fail_order") || (mCurrentTag == "suc_order")){
                        m_errorTextView.setVisibility(View.GONE);
                    }else{
                        m_errorTextView.setText(errMsg);
                        m_errorTextView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onShowView() {
                    mProgressLayout.setVisibility(View.GONE);
                }
            });
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mCreateOrderFragment, mCurrentTag);
        }
        showFragment(mCreateOrderFragment);
    }

    /**
     * Mirrors showOrderFragment for the pending form. Its listener saves only the lot on success
     * and touches only hasChangeLot.
     */
    public void showPendingOrderFragment() {

        mTypeTag = "pending_order";
        mCurrentTag = "pending_order";
        tvMarketOrder.setSelected(false);
        tvPending.setSelected(true);

        mPendingOrderFragment = (PendingOrderFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if (mPendingOrderFragment == null) {
            mPendingOrderFragment = new PendingOrderFragment();
            mPendingOrderFragment.setArguments(getBundle());
            mPendingOrderFragment.setOrderStatusListener(new BaseOrderFragment.onOrderStatusListener() {
                @Override
                public void onSuc(DataItemDetail item) {
                    Logger.i("onSuc----------------");
                    hasChangeLot = true;
                    GTConfig.instance().saveProductOrderLot(item.getInt("mPrdCode"),item.getString("mCurLot"));
                    mDetailItem.clear().append(item);
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onFail(DataItemDetail item) {
                    Logger.i("onFail----------------");
                    hasChangeLot = false;
                    mDetailItem.clear().append(item);
                    mHandler.sendEmptyMessage(3);
                }

                @Override
                public void onFail() {
                    hideLoading();
                }

                @Override
                public void onBegin() {
                    if(mCurrentTag == "suc_order"
                            || mCurrentTag == "fail_order"){
                    }else{
                        showLoading();
                    }
                }

                @Override
                public void onError(String errMsg) {
                    if("".equals(errMsg) || (mCurrentTag == "fail_order") || (mCurrentTag == "suc_order")){
                        m_errorTextView.setVisibility(View.GONE);
                    }else{
                        m_errorTextView.setText(errMsg);
                        m_errorTextView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onShowView() {
                    mProgress.setVisibility(View.GONE);
                }
            });
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mPendingOrderFragment, mCurrentTag);
        }
        showFragment(mPendingOrderFragment);
    }

    @Override
    public void showOrderFailFragment(DataItemDetail item) {
        mCurrentTag = "fail_order";
        mFailFragment = (OrderFailFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if (mFailFragment == null) {
            mFailFragment = new OrderFailFragment();
            Bundle mParams = new Bundle();
            mParams.putParcelable("mDetail", item);
            mFailFragment.setArguments(mParams);
            mFailFragment.setBtnClickListener(new BtnClickListener() {
                @Override
                public void onBtnClick(int btnId) {
                    if(mTypeTag.equals("create_order")){
                        showOrderFragment();
                    }else{
                        showPendingOrderFragment();
                    }
                }
            });
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mFailFragment, mCurrentTag);
        }else{
            mFailFragment.setData(item);
        }
        // The error line and the order views are hidden so the result screen stands alone.
        m_errorTextView.setVisibility(View.GONE);
        showNoOrderView();
        showFragment(mFailFragment);

    }

    @Override
    public void showOrderSucFragment(DataItemDetail item) {

        mCurrentTag = "suc_order";
        mSucFragment = (OrderSucFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if(mSucFragment == null){
            mSucFragment = new OrderSucFragment();
            Bundle mParams = new Bundle();
            mParams.putParcelable("mDetail", item);
            mSucFragment.setArguments(mParams);
            // Only the left custom button leads back to the form recorded in mTypeTag; other
            // buttons are not handled here.
            mSucFragment.setSucClickListener(new BtnClickListener() {
                @Override
                public void onBtnClick(int btnId) {
                    if(btnId == R.id.btn_custom_left){
                        if(mTypeTag.equals("create_order")){
                            showOrderFragment();
                        }else{
                            showPendingOrderFragment();
                        }
                    }
                }
            });
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mSucFragment, mCurrentTag);
        }else{
            mSucFragment.setSucData(item);
        }
        m_errorTextView.setVisibility(View.GONE);
        showNoOrderView();
        showFragment(mSucFragment);

    }
    @Override
    public void onSymbolUpdateNotify() {
        if(mCreateOrderFragment !=null){
            mCreateOrderFragment.onSymbolNotify();
        }
        if(mPendingOrderFragment !=null){
            mPendingOrderFragment.onSymbolNotify();
        }
    }

    @Override
    public void onSymbolNotify(DataItemDetail item) {
        // mTickModel and the header prices change only when the item's "CodeId" matches the
        // selected code. The item is still forwarded to both forms whatever its code.
        if(mUiCode == (item.getInt("CodeId"))){
            mTickModel = item;
            updateWithPrice();
        }
        if(mCreateOrderFragment !=null){
            mCreateOrderFragment.onSymbolNotify(item);
        }
        if(mPendingOrderFragment !=null){
            mPendingOrderFragment.onSymbolNotify(item);
        }
    }
    @Override
    public void onSymbolMidNotify(DataItemDetail item) {
        super.onSymbolMidNotify(item);
        if(mCreateOrderFragment !=null){
            mCreateOrderFragment.onSymbolMidNotify(item);
        }
        if(mPendingOrderFragment !=null){
            mPendingOrderFragment.onSymbolMidNotify(item);
        }
    }

}
