/*
 * Screen for changing an existing pending order, built on TradeOrderActivity. It reads uiCode from
 * the intent's "params" bundle and passes that same bundle to a PendingOrderModifyFragment, which
 * it finds by tag or creates once. The fragment's status callbacks copy a result into mDetailItem
 * and post a handler message. The success and failure screens are then swapped in under their own
 * tags, and the failure screen's button leads back to the edit form. Quote notifications refresh
 * the activity's price only for the matching uiCode, but every one is also passed to the edit
 * fragment.
 */
package com.galtetro.android.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galtetro.android.R;
import com.galtetro.android.ui.trade.Fragment.BaseOrderFragment;
import com.galtetro.android.ui.trade.Fragment.OrderFailFragment;
import com.galtetro.android.ui.trade.Fragment.OrderSucFragment;
import com.galtetro.android.ui.trade.Fragment.PendingOrderModifyFragment;

import www.com.library.app.FragmentsManagerUtil;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.view.BtnClickListener;

public class PendingOrderModifyActivity extends TradeOrderActivity {
    /**
     * Stays null until showOrderFragment runs, so the notify methods below skip forwarding before
     * then.
     */
    private PendingOrderModifyFragment mModifyOrderFragment;

    @Override
    protected void setAcitivityParam(Intent intent) {
        if (getIntent() != null) {
            // Reads getIntent() rather than the intent parameter. The intent must carry a "params"
            // bundle, and uiCode falls back to 0 when the key is absent.
            mUiCode = getIntent().getBundleExtra("params").getInt("uiCode", 0);
        }
    }

    @Override
    public void initViewData() {
        // Same refresh that onSymbolNotify repeats for each matching tick.
        updateWithPrice();
    }

    @Override
    public void initLayoutView() {
        super.initLayoutView();

        mTitleBar.setLeftResource(R.string.order_type_pending);
        mTitleBar.setAppTitle(R.string.order_type_modity_pending);

        // A value of 1 selects the buy panel and gives it the right-hand background. Any other
        // value selects the sell panel with the left-hand one.
        if (mTradeDir == 1) {
            m_buyLayout.setSelected(true);
            m_sellLayout.setSelected(false);

            m_buyLayout.setBackgroundResource(R.drawable.trade_right_price_bg);
        }
        else {
            m_buyLayout.setSelected(false);
            m_sellLayout.setSelected(true);

            m_sellLayout.setBackgroundResource(R.drawable.trade_left_price_bg);
        }

        // keep the side drawer locked closed
        drawLayout.setDrawerLockMode(1);
    }

    /**
     * Fragment arguments reuse this bundle, so the edit fragment reads the same "params" values,
     * uiCode included.
     */
    private Bundle getBundle(){
        return getIntent().getBundleExtra("params");
    }

    @Override
    public void showOrderFragment() {
        Logger.i("showModifyOrderFragment = "+ System.currentTimeMillis());
        // mCurrentTag is both the lookup key and the state that onBegin and onError check to tell
        // whether a result screen is showing.
        mTypeTag = "pending_modify_order";
        mCurrentTag = "pending_modify_order";

        // A fragment found by tag is reused as is, so the arguments and listener below are
        // attached only on first creation.
        mModifyOrderFragment = (PendingOrderModifyFragment) FragmentsManagerUtil.instance()
                .getFragmentbyTag(this, mCurrentTag);
        if (mModifyOrderFragment == null) {
            mModifyOrderFragment = new PendingOrderModifyFragment();
            mModifyOrderFragment.setArguments(getBundle());
            mModifyOrderFragment.setOrderStatusListener(new BaseOrderFragment.onOrderStatusListener() {
                @Override
                public void onSuc(DataItemDetail mDetail) {
                    // The result is copied into the shared mDetailItem before the message is
                    // posted, so the handler reads this detail.
                    mDetailItem.clear().append(mDetail);
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onFail(DataItemDetail mDetail) {
                    mDetailItem.clear().append(mDetail);
                    mHandler.sendEmptyMessage(3);
                }

                @Override
                public void onFail() {
                    hideLoading();
                }

                @Override
                public void onBegin() {
                    // Loading is shown only while the edit form is current, not over a success or
                    // failure screen.
                    if ((mCurrentTag != "suc_order") && (mCurrentTag != "fail_order")) {
                        showLoading();
                    }
                }

                @Override
                public void onError(String mError) {
                    // An empty message or a showing result screen hides the error line. Otherwise
                    // the text is shown.
                    if (("".equals(mError)) || ((mCurrentTag == "fail_order") || (mCurrentTag == "suc_order"))) {
                        m_errorTextView.setVisibility(View.GONE);
                    }
                    else {
                        m_errorTextView.setText(mError);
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
    public void showOrderFailFragment(DataItemDetail detail) {
        mCurrentTag = "fail_order";

        mFailFragment = (OrderFailFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        // The first failure passes its detail as an argument. Later failures reach the existing
        // fragment through setData.
        if (mFailFragment == null) {
            mFailFragment = new OrderFailFragment();
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("mDetail", detail);
            mFailFragment.setArguments(mBundle);
            mFailFragment.setBtnClickListener(new BtnClickListener() {
                @Override
                public void onBtnClick(int ID) {
                    // Goes back to the edit form, which the tag lookup returns without rebuilding.
                    showOrderFragment();
                }

            });
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mFailFragment, mCurrentTag);
        }
        else {
            mFailFragment.setData(detail);
        }

        // Clears any error left from the edit form so it does not sit over the result.
        m_errorTextView.setVisibility(View.GONE);

        showFragment(mFailFragment);
    }

    @Override
    public void showOrderSucFragment(DataItemDetail detail) {
        mCurrentTag = "suc_order";

        mSucFragment = (OrderSucFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
        // As with failure, the first success uses arguments and later ones use setSucData.
        if (mSucFragment == null) {
            mSucFragment = new OrderSucFragment();
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("mDetail", detail);
            mSucFragment.setArguments(mBundle);
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mSucFragment, mCurrentTag);
        }
        else {
            mSucFragment.setSucData(detail);
        }

        m_errorTextView.setVisibility(View.GONE);

        showFragment(mSucFragment);
    }


    @Override
    public void onSymbolNotify(DataItemDetail mTickModel) {
        super.onSymbolNotify(mTickModel);
        // The superclass sees every tick first. Only a tick whose CodeId equals mUiCode replaces
        // the stored tick and redraws prices. For example, with uiCode 5, a tick with CodeId 7 is
        // skipped.
        if ((mTickModel != null) && (mUiCode == mTickModel.getInt("CodeId"))) {
            this.mTickModel = mTickModel;
            updateWithPrice();
        }

        // Forwarded whatever its CodeId, and even when null, so the fragment does its own
        // filtering.
        if (mModifyOrderFragment != null) {
            mModifyOrderFragment.onSymbolNotify(mTickModel);
        }

    }

    @Override
    public void onSymbolUpdateNotify() {
        if (mModifyOrderFragment != null) {
            // The no-argument variant signals a general symbol update with no tick data.
            mModifyOrderFragment.onSymbolNotify();
        }
    }

    @Override
    public void onSymbolMidNotify(DataItemDetail mDetail) {
        super.onSymbolMidNotify(mDetail);
        if (mModifyOrderFragment != null) {
            mModifyOrderFragment.onSymbolMidNotify(mDetail);
        }
    }
}
