/*
 * Hosts the market close-order screen on top of TradeOrderActivity and switches between three
 * fragments tagged close_order, fail_order and suc_order. Launch parameters come from the "params"
 * bundle: fromType picks the back label and uiCode picks the product whose names and live prices
 * are shown. The close fragment reports results through its status listener. Success saves the
 * product's order range, stores the result in mDetailItem and sends message 2 to mHandler; failure
 * stores the result and sends message 3. Quote pushes for uiCode refresh the price, and each push
 * is also forwarded to the close fragment when it exists.
 */
package com.galtetro.android.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.trade.Fragment.BaseOrderFragment;
import com.galtetro.android.ui.trade.Fragment.MarketOrderCloseFragment;
import com.galtetro.android.ui.trade.Fragment.OrderFailFragment;
import com.galtetro.android.ui.trade.Fragment.OrderSucFragment;

import www.com.library.app.FragmentsManagerUtil;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.view.BtnClickListener;

/**
 * 平仓界面
 */
public class OrderCloseActivity extends TradeOrderActivity {
	/**
	 * The close form fragment; it is also the receiver of forwarded quote pushes.
	 */
	private MarketOrderCloseFragment mCloseOrderFragment;

	@Override
	protected void setAcitivityParam(Intent intent) {
		// Reads getIntent() rather than the intent argument.
		if (getIntent() != null) {
			Bundle bundle = getIntent().getBundleExtra("params");
			// A missing fromType defaults to 0, which gives the quote back label.
			mFromType = bundle.getInt("fromType", 0);
			mUiCode = bundle.getInt("uiCode", 0);
		}

	}

	@Override
	protected void initLayoutView() {
		super.initLayoutView();

		// 0 means quote, 1 chart and 2 position; other values set no left label here.
		if (mFromType == 0) {
			mTitleBar.setLeftResource(AppMain.getAppString(R.string.main_menu_item_quote));
		} else if (mFromType == 1) {
			mTitleBar.setLeftResource(AppMain.getAppString(R.string.main_menu_item_chart));
		} else if (mFromType == 2) {
			mTitleBar.setLeftResource(AppMain.getAppString(R.string.order_type_position));
		}
		mTitleBar.setAppTitle(R.string.order_type_close_market);
		// The product is looked up by mUiCode, and its tick item supplies both the localized name
		// and SubSymbolName.
		DataItemDetail tickItem = DataManager.instance().getTickModel(mUiCode);
		String name = DataManager.instance().getPrdName(tickItem);
		tvSymbolName.setText(name);
		String nameEn = tickItem.getString("SubSymbolName");
		tvSymbolNameEn.setText(nameEn);

		// 锁定侧滑抽屉（关闭状态）
		drawLayout.setDrawerLockMode(1);
	}

	/**
	 * The same params bundle is handed to the close fragment as its arguments, so it sees the
	 * launch values too.
	 */
	private Bundle getBundle() {
		return this.getIntent().getBundleExtra("params");
	}

	@Override
	public void showOrderFragment() {
		Logger.i("展示平仓界面");
		// mCurrentTag is what onBegin and onError test to tell whether a result page is showing.
		mCurrentTag = mTypeTag = "close_order";
		// An existing fragment under the tag is reused, so a later call, such as from the fail
		// page's button, only shows it again.
		mCloseOrderFragment = (MarketOrderCloseFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
		if (mCloseOrderFragment == null) {
			mCloseOrderFragment = new MarketOrderCloseFragment();
			mCloseOrderFragment.setArguments(getBundle());
			mCloseOrderFragment.setOrderStatusListener(new BaseOrderFragment.onOrderStatusListener() {

				@Override
				public void onSuc(DataItemDetail tickModel) {
					Logger.i("\u5e73\u4ed3\u6210\u529f\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
					hasChangeRange = true;
					GTConfig.instance().saveProductOrderRange(
							tickModel.getInt("mPrdCode"),tickModel.getString("rangePrice"));
					// mDetailItem is cleared and refilled from the result before the message is
					// sent.
					mDetailItem.clear().append(tickModel);
					mHandler.sendEmptyMessage(2);
				}

				@Override
				public void onFail(DataItemDetail tickModel) {
					Logger.i("\u5e73\u4ed3\u5931\u8d25\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
					hasChangeRange = false;
					mDetailItem.clear().append(tickModel);
					mHandler.sendEmptyMessage(3);
				}

				@Override
                public void onFail() {
                    // The no-argument failure only hides the loading indicator and shows no result
                    // page.
                    hideLoading();
                }
				
				@Override
				public void onBegin() {
					// No loading indicator is shown while a result page is on screen.
					if (mCurrentTag == "suc_order" || mCurrentTag == "fail_order") {
						return;
					}
					showLoading();
				}

				@Override
				public void onError(String errorMsg) {

					// The error text is hidden for an empty message or while a result page is
					// showing.
					if ("".equals(errorMsg) || mCurrentTag == "fail_order" || mCurrentTag == "suc_order") {
						m_errorTextView.setVisibility(View.GONE);
					} else {
						m_errorTextView.setText(errorMsg);
						m_errorTextView.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onShowView() {
					mProgressLayout.setVisibility(View.GONE);
				}
			});
			FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mCloseOrderFragment, mCurrentTag);
		}
		showFragment(mCloseOrderFragment);
	}

	@Override
	public void showOrderFailFragment(DataItemDetail tickModel) {
		Logger.i("展示下单失败界面");
		mCurrentTag = "fail_order";
		// A new fail fragment receives the result through its arguments; an existing one is
		// updated through setData.
		mFailFragment = (OrderFailFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
		if (mFailFragment == null) {
			mFailFragment = new OrderFailFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelable("mDetail", tickModel);
			mFailFragment.setArguments(bundle);
			mFailFragment.setBtnClickListener(new BtnClickListener() {
				@Override
				public void onBtnClick(int index) {
					Logger.i("展示平仓界面3333333333");
					showOrderFragment();
				}
			});
			FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mFailFragment, mCurrentTag);
		} else {
			mFailFragment.setData(tickModel);
		}
		// Hides any error text left from the close form before the result page appears.
		m_errorTextView.setVisibility(View.GONE);
		showFragment(mFailFragment);
	}

	@Override
	public void showOrderSucFragment(DataItemDetail tickModel) {
		mCurrentTag = "suc_order";
		mSucFragment = (OrderSucFragment) FragmentsManagerUtil.instance().getFragmentbyTag(this, mCurrentTag);
		if (mSucFragment == null) {
			mSucFragment = new OrderSucFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelable("mDetail", tickModel);
			mSucFragment.setArguments(bundle);
			FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mSucFragment, mCurrentTag);
		} else {
			// An existing success fragment is refreshed with setSucData instead of new arguments.
			mSucFragment.setSucData(tickModel);
		}
		m_errorTextView.setVisibility(View.GONE);
		showFragment(mSucFragment);

	}

	@Override
	protected void initViewData() {

	}

	@Override
	public void onSymbolNotify(DataItemDetail tickDetailModel) {
		super.onSymbolNotify(tickDetailModel);
		int codeId = tickDetailModel.getInt("CodeId");
		// Only pushes for the product on screen replace mTickModel and refresh the price.
		if (mUiCode == codeId) {
			mTickModel = tickDetailModel;
			updateWithPrice();
		}

		if (mCloseOrderFragment != null) {
			mCloseOrderFragment.onSymbolNotify(tickDetailModel);
		}
	}

    @Override
    public void onSymbolUpdateNotify() {
        if (mCloseOrderFragment != null) {
            mCloseOrderFragment.onSymbolNotify();
        }
    }
}
