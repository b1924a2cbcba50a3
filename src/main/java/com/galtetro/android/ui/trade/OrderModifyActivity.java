/*
 * Runs the screen for modifying an existing order, built on the same TradeOrderActivity base as
 * order creation. It hosts a single MarketOrderModifyFragment and shows OrderSucFragment or
 * OrderFailFragment once that fragment reports back through mHandler. The symbol comes from the
 * launch "params" bundle and cannot be changed, because the picker drawer is kept locked closed.
 * Quote notifications go to the base class first and then to the modify form.
 */
package com.galtetro.android.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.trade.Fragment.BaseOrderFragment;
import com.galtetro.android.ui.trade.Fragment.MarketOrderModifyFragment;
import com.galtetro.android.ui.trade.Fragment.OrderFailFragment;
import com.galtetro.android.ui.trade.Fragment.OrderSucFragment;

import www.com.library.app.FragmentsManagerUtil;
import www.com.library.model.DataItemDetail;
import www.com.library.view.BtnClickListener;

public class OrderModifyActivity extends TradeOrderActivity{
    private MarketOrderModifyFragment mModifyOrderFragment;

    @Override
    protected void setAcitivityParam(Intent intent) {
        if (getIntent() != null) {
            Bundle mParams = getIntent().getBundleExtra("params");
            mFromType = mParams.getInt("fromType", 0);
            mUiCode = mParams.getInt("uiCode",0);
        }
    }

    @Override
    protected void initLayoutView() {
        super.initLayoutView();
        // The header shows the name and "SubSymbolName" of the product given at launch; with no
        // "uiCode", code 0 is looked up.
        DataItemDetail tickModel = DataManager.instance().getTickModel(mUiCode);
        String product = DataManager.instance().getPrdName(tickModel);
        tvSymbolName.setText(product);
        String symbolNameEn = tickModel.getString("SubSymbolName");
        tvSymbolNameEn.setText(symbolNameEn);
        // Locks the drawer closed so the symbol picker that the base layout provides can't be
        // opened here.
        drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    @Override
    protected void initViewData() {
    }
    private Bundle getBundle(){
        // Hands the launch bundle on unchanged, since the product and order can't change during a
        // modify.
        return getIntent().getBundleExtra("params");
    }
    @Override
    public void showOrderFragment() {
        mTypeTag = "modify_order";
        mCurrentTag = "modify_order";
        // The fragment is reused if one is already registered under "modify_order"; only a new one
        // gets arguments and a listener.
        mModifyOrderFragment = (MarketOrderModifyFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        if (mModifyOrderFragment == null) {
            mModifyOrderFragment = new MarketOrderModifyFragment();
            mModifyOrderFragment.setArguments(getBundle());
            mModifyOrderFragment.setOrderStatusListener(new BaseOrderFragment.onOrderStatusListener() {
                @Override
                public void onSuc(DataItemDetail item) {
                    mDetailItem.clear().append(item);
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onFail(DataItemDetail item) {
                    mDetailItem.clear().append(item);
                    mHandler.sendEmptyMessage(3);
                }
                @Override
                public void onFail() {
                    hideLoading();
                }

                @Override
                public void onBegin() {
                    // The loading indicator is not shown over a result screen.
                    if(mCurrentTag == "suc_order"
                            || mCurrentTag == "fail_order"){
                    }else{
                        showLoading();
                    }
                }

                @Override
                public void onError(String errMsg) {
                    // An empty message, or a result screen being shown, hides the error line.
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
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mModifyOrderFragment, mCurrentTag);
        }
        showFragment(mModifyOrderFragment);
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
                    // There is only one form here, so every button on the fail screen goes back to
                    // the modify form.
                    showOrderFragment();
                }
            });
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mFailFragment, mCurrentTag);
        }else{
            mFailFragment.setData(item);
        }
        m_errorTextView.setVisibility(View.GONE);
        showFragment(mFailFragment);

    }

    @Override
    public void showOrderSucFragment(DataItemDetail item) {

        mCurrentTag = "suc_order";
        mSucFragment = (OrderSucFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        // No click listener is set on the success fragment here, unlike the create screen.
        if(mSucFragment == null){
            mSucFragment = new OrderSucFragment();
            Bundle mParams = new Bundle();
            mParams.putParcelable("mDetail", item);
            mSucFragment.setArguments(mParams);
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mSucFragment, mCurrentTag);
        }else{
            mSucFragment.setSucData(item);
        }
        m_errorTextView.setVisibility(View.GONE);
        showFragment(mSucFragment);
    }

    @Override
    public void onSymbolNotify(DataItemDetail item) {
        // The base class handles the quote first, then the modify form gets it.
        super.onSymbolNotify(item);
        if(mModifyOrderFragment !=null){
            mModifyOrderFragment.onSymbolNotify(item);
        }
    }
    @Override
    public void onSymbolUpdateNotify() {
        if(mModifyOrderFragment !=null){
            mModifyOrderFragment.onSymbolNotify();
        }
    }

    @Override
    public void onSymbolMidNotify(DataItemDetail item) {
        super.onSymbolMidNotify(item);
        if(mModifyOrderFragment !=null){
            mModifyOrderFragment.onSymbolMidNotify(item);
        }
    }


}
