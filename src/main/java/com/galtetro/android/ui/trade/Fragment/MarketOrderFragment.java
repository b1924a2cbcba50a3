/*
 * Screen for placing an instant market order on one product: setArguments loads the tick and
 * symbol models and subscribes to quotes, initLayoutView wires the lot input, the bottom
 * stop-loss/take-profit view and a grid of preset lots, and initViewData fills them. Quote, symbol
 * and margin notifications recompute the loss/win ranges and the margin, and updates that arrive
 * via onSymbolNotify are posted to a Handler as messages 5002 and 5006. Every input change ends in
 * checkError, which reports the first error to mStatusListener. hasPostData must run before
 * requstData, since it validates the input, reserves a sequence number and fills jsonData, which
 * requstData sends unchanged. onOrderSuccessNotify accepts only the reply carrying that sequence
 * number.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppContances;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigTypesDeal;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.TradePresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.AdvertiseHandler;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.ui.trade.TradeDeviationWindow;
import com.galtetro.android.ui.trade.TradeOrderActivity;
import com.galtetro.android.ui.trade.TradeRangeModel;
import com.galtetro.android.ui.trade.view.LotListAdapter;
import com.galtetro.android.ui.trade.view.OrderBottomView;
import com.galtetro.android.ui.trade.view.TitleRangeView;
import com.galtetro.android.ui.views.NumericEdit;
import com.galtetro.android.utils.ToastUtils;
import com.galtetro.android.utils.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONException;

import www.com.library.app.Logger;
import www.com.library.dialog.DialogDismissedListener;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.DoubleConverter;
import www.com.library.util.StringFormatter;
import www.com.library.view.NumberInput;
import www.com.library.view.RecyclerClickListener;

public class MarketOrderFragment extends BaseOrderFragment {

	TitleRangeView mLotTitleView;
	NumericEdit m_lotEditView = null;
	TextView m_deviationView;
	TextView mMarginView;
	TextView mAvailView;
	RecyclerView mLotListView;

	private TradeDeviationWindow mDeviationPop = null;
	private LotListAdapter mLotAdapter;
	private DataItemResult mLotData;

	/**
	 * Holds "0" until initViewData or onHiddenChanged loads the saved range for the product.
	 */
	private String mCurRange = "0";

	private TradePresenter mPresenter;
	/**
	 * A Handler built with no Looper uses the looper of the thread that creates the fragment, so
	 * both refreshes run there rather than on the notifying thread.
	 */
	private Handler HandlerCallback = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 5002：刷新保证金
				case 5002:
					if (m_lotEditView != null)
						setMarginView(m_lotEditView.getFloatValue());
					break;

				// 5006：行情更新后刷新界面
				case 5006:
					mBottomview.updateProduct(mRangeModel);
					onConfigDynamicViews();
					checkError();
					break;
				default:
					break;
			}
		}
	};
	ImageView ivAd;
	private AdvertiseHandler adHandler;

	@Override
	public void setArguments(Bundle arg) {
		super.setArguments(arg);

		// With no tick model for the code, the activity is closed and setup stops, so neither
		// product info nor a quote subscription is set up.
		if (arg != null) {
			mUiCode = arg.getInt("uiCode");
			mTickModel = DataManager.instance().getTickModel(mUiCode);
			mTradeDir = arg.getInt("orderDir", 1);
			if (mTickModel == null) {
				if (getActivity() != null) {
					getActivity().finish();
				}
				Logger.e("mTickModel对象为空，出现异常");
				return;
			}
			setProductInfo();
			onSendQuote();

			// Applied after setProductInfo so a lot passed in the arguments overrides the saved or
			// default lot for the product.
			if (arg.getString("mCurLot") != null && arg.getString("mCurLot").length() > 0)
				mCurLot = arg.getString("mCurLot");
		}
	}

	@Override
	protected void initLayoutView() {
		super.initLayoutView();

		m_lotEditView.setLongClickable(false);
		m_lotEditView.setAfterTextChangedListener(mTextChangedListener);
		m_lotEditView.getNumericInput().setOnFocusChangeListener(this);

		mBottomview.setPriceType(false);
		mBottomview.setFoldView(false);
		mBottomview.setFocusChange(this);
		mBottomview.setErrorCheckLisenter(new OrderBottomView.onErrorCheckLisenter() {
			@Override
			public void onErrorCheck() {
				mBottomview.setLossWinPriceAndPoint(m_lotEditView.getValueString());
				checkError();
			}
		});

		mLotTitleView.setTitleView(R.string.order_title_lot);

		// Command code sent with the request in requstData and registered with the sequence number
		// in hasPostData.
		cmd = 10;

		mRangeModel = new TradeRangeModel();
		mPresenter = new TradePresenter(mUiCode);

		ConfigTypesDeal type = new ConfigTypesDeal();
		mLotData = type.getTradeLotList(DataManager.instance().mAccount.getString("Act_type"), zoneId);

		// A tapped preset writes its value into the lot input and moves the cursor to its end; the
		// text listener then refreshes the margin and the errors.
		mLotAdapter = new LotListAdapter(getActivity(), mLotData, new RecyclerClickListener() {
			@Override
			public void onClick(int position, DataItemDetail model) {
				try {
					if (m_lotEditView != null) {
						m_lotEditView.setText(model.getString(ConfigType.CONFIG_TYPE_TYPE_TAG));
						m_lotEditView.getNumericInput().setSelection(model.getString(ConfigType.CONFIG_TYPE_TYPE_TAG).length());

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// One column per preset keeps all of them on a single row, e.g. 5 presets give 5 columns.
		// An empty list falls back to 1, because GridLayoutManager rejects a span count below 1.
		int col = mLotData.getDataCount() == 0 ? 1 : mLotData.getDataCount();

		GridLayoutManager gm = new GridLayoutManager(getActivity(), col);
		mLotListView.setLayoutManager(gm);
		mLotListView.setAdapter(mLotAdapter);
	}

	@Override
	protected void initViewData() {
		// Uses the range saved for this product, or the symbol's "Range" value when none is saved.
		mCurRange = GTConfig.instance().getProductRange(mUiCode, "" + mSymbolModel.getString("Range"));
		m_deviationView.setText(mCurRange);

		// Fills mRangeModel for the current direction before the bottom view reads it.
		TradeBusiness.calLossAndWin(mTickModel, mSymbolModel, mRangeModel, mTradeDir);

		mBottomview.setProductInfo(mRangeModel);

		// Lot limits are set before the default lot is written, so the first check runs against
		// this product's limits.
		onConfigDynamicViews();
		m_lotEditView.setText(DoubleConverter.toStringData(mCurLot, 2));

		if (DataManager.instance().isCNY())
			mAvailView.setText(DataManager.instance().mAccount.getString("Available") + AppMain.getAppString(R.string.CNH));
		else
			mAvailView.setText(DataManager.instance().mAccount.getString("Available") + AppMain.getAppString(R.string.USD));
		handleAd(AppContances.ADS_BEFORE_CREATE_ORDER_TYPE);
	}

	private void handleAd(int type) {
		if (adHandler == null) {
			adHandler = new AdvertiseHandler(type, false);
		}
		adHandler.handle(getActivity(), ivAd);
	}

	/**
	 * Also called from changeProduct. The product code is copied back to the activity so that
	 * switching product here carries over to the activity before it closes.
	 */
	private void setProductInfo() {
		//品种中缀code产品跳转，当前界面关闭之前，如果更换了品种则更改外部的品种再关闭
		if (TradeOrderActivity.mInstance != null) TradeOrderActivity.mInstance.mUiCode = mTickModel.getInt("CodeId");

		mSymbol = DataManager.instance().getPrdName(mTickModel);
		mUiCode = mTickModel.getInt("CodeId");
		zoneId = mTickModel.getInt("Zone");
		// The symbol model must be refreshed before reading its default lot; the lot saved for
		// this product takes precedence over that default.
		updateSymbolModel();
		mCurLot = GTConfig.instance().getProductOrderLot(mUiCode, mSymbolModel.getString("Defaultlot"));
	}

	@Override
	public void registerRxBus() {
		// Margin notifications go through onMarginNotify, which reloads the margin level before
		// recomputing.
		bindSubscription(RxBus.getInstance().register("13000", Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
			@Override
			public void accept(Bundle b) throws Exception {
				if (b != null) {
					int arg = b.getInt("iNotification");
					onMarginNotify(arg);
				}
			}
		}));


		bindSubscription(RxBus.getInstance().registertoObservableSticky("2001", Bundle.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
			@Override
			public void accept(Bundle b) throws Exception {
				// The presenter check keeps this from running before initLayoutView has created
				// the presenter and views.
				if (mPresenter != null) setMarginView(m_lotEditView.getFloatValue());
			}
		}));

		bindSubscription(RxBus.getInstance().registertoObservableSticky("6002", DataItemDetail.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DataItemDetail>() {
			@Override
			public void accept(DataItemDetail detail) throws Exception {
				if (mAvailView != null)
					if (DataManager.instance().isCNY())
						mAvailView.setText(detail.getString("Available") + AppMain.getAppString(R.string.CNH));
					else
						mAvailView.setText(detail.getString("Available") + AppMain.getAppString(R.string.USD));
			}
		}));

	}

	/**
	 * Re-runs the whole product setup in order: models, quote subscription, view data, then margin
	 * level and margin text.
	 */
	public void changeProduct(DataItemDetail tick) {
		if (tick != null) {
			mTickModel = tick;
			setProductInfo();

			onSendQuote();
			initViewData();

			if (mPresenter != null) {
				mPresenter.setMarginLevel(mUiCode);
				setMarginView(m_lotEditView.getFloatValue());
			}

		}
	}

	@Override
	public void onSendQuote() {
		AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(mUiCode, mTickModel.getInt("CodeMiddle")));
	}

	private void onConfigDynamicViews() {
		// Limits are parsed from the symbol's volume strings; checkError reads the same strings to
		// validate the typed lot.
		m_lotEditView.setMax(DoubleConverter.toDoubleData(mSymbolModel.getString("VolumesMax_")));
		m_lotEditView.setMin(DoubleConverter.toDoubleData(mSymbolModel.getString("VolumesMin_")));
		m_lotEditView.setMinSteps(DoubleConverter.toDoubleData(mSymbolModel.getString("VolumesStep_")));

		m_lotEditView.setDigits(mSymbolModel.getString("VolumesMax_"));
		mLotTitleView.setRangeView(mSymbolModel.getString("VolumesMin_"), mSymbolModel.getString("VolumesMax_"));
	}

	private void showDeviationPop() {
		// A new window is built on each click. On dismiss its value is copied into the deviation
		// view and the reference is dropped.
		mDeviationPop = new TradeDeviationWindow(getActivity(), m_deviationView, mSymbolModel.getInt("Range"), m_deviationView.getText().toString(), null);
		mDeviationPop.setOnDismissedListener(new DialogDismissedListener() {
			@Override
			public void onDismissed() {
				m_deviationView.setText(mDeviationPop.getDeviationValue());
				mDeviationPop = null;
			}
		});
		mDeviationPop.show();
	}

	private void setMarginView(float lot) {
		// Returns silently until the margin view and symbol model exist, since the notifications
		// that call this can arrive before the layout is set up.
		if (mMarginView == null || mSymbolModel == null) return;
		if (mPresenter != null) {
			String s = mPresenter.calLevelMargin(lot, DoubleConverter.toFloatData(mSymbolModel.getString("MarginInitial_")), mTradeDir);
			mMarginView.setText(s);
		}
	}

	/**
	 * When shown again, the fragment syncs with the activity: it reloads lot and range if the
	 * activity flags a lot change, switches product if the codes differ, and applies a changed
	 * direction.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (!hidden) {
			//品种中缀code产品跳转，当前界面显示出来时，更改某些UI
			if ((TradeOrderActivity.mInstance != null) && TradeOrderActivity.mInstance.hasChangeLot) {
				mCurLot = GTConfig.instance().getProductOrderLot(mUiCode, mSymbolModel.getString("Defaultlot"));
				if (m_lotEditView != null) m_lotEditView.setText(DoubleConverter.toStringData(mCurLot, 2));

				mCurRange = GTConfig.instance().getProductRange(mUiCode, "" + mSymbolModel.getString("Range"));
				if (m_deviationView != null) m_deviationView.setText(mCurRange);
			}

			if (TradeOrderActivity.mInstance != null && mUiCode != TradeOrderActivity.mInstance.mUiCode) {
				mUiCode = TradeOrderActivity.mInstance.mUiCode;
				changeProduct(DataManager.instance().getTickModel(mUiCode));
			}

			if (TradeOrderActivity.mInstance != null && mTradeDir != TradeOrderActivity.mInstance.mTradeDir) {
				changeTradeDir(TradeOrderActivity.mInstance.mTradeDir);
			}
			checkError();
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		mBottomview.onFocusChanged(v, hasFocus);
		checkError();
	}

	/**
	 * Returns true when there is any error. A lot error takes precedence: with a lot error X and a
	 * bottom error Y, X is reported. An empty string means valid.
	 */
	private boolean checkError() {
		String sError;
		boolean bLotError = false;

		// sError first holds the typed lot, which getLotErrorMsg turns into a message, or "" when
		// the lot is valid.
		sError = m_lotEditView.getText();
		sError = TradeBusiness.getLotErrorMsg(mSymbolModel.getString("VolumesMin_"), mSymbolModel.getString("VolumesMax_"), mSymbolModel.getString("VolumesStep_"), sError);
		if (!"".equals(sError)) {
			bLotError = true;
			mLotTitleView.setErrorColor();
			m_lotEditView.setErrorColor();
		} else {
			mLotTitleView.setDefalutColor();
			m_lotEditView.setDefalutColor();
		}

		String bottomError = mBottomview.checkError();
		if (!"".equals(bottomError) && !bLotError) {
			sError = bottomError;
		}

		// Errors are reported only while the fragment is visible; the return value is computed
		// either way.
		if (isVisible() && mStatusListener != null) mStatusListener.onError(sError);
		return "".equals(sError) ? false : true;
	}

	/**
	 * Writes the direction back to the activity, then recomputes the ranges, bottom view and
	 * margin for the new side.
	 */
	public void changeTradeDir(int dir) {
		mTradeDir = dir;
		if (null != TradeOrderActivity.mInstance) TradeOrderActivity.mInstance.mTradeDir = dir;
		TradeBusiness.calLossAndWin(mTickModel, mSymbolModel, mRangeModel, mTradeDir);
		mBottomview.setProductInfo(mRangeModel);
		setMarginView(m_lotEditView.getFloatValue());
	}

	void selectDeviation() {
		showDeviationPop();
	}

	@Override
	public boolean hasPostData() {
		// Checks run in order and the first failure stops submission: input errors, product zone
		// and trade state, position count, then a quote whose sell price is above its buy price.
		if (checkError()) return false;
		if (!TradeBusiness.PreOrderCheck(getActivity(), mTickModel.getInt("Zone"), mTickModel.getInt("TradeState"), true))
			return false;

		if (!TradeBusiness.getPositionNum(getActivity())) return false;
		if (Double.parseDouble(mTickModel.getString("SellPrice")) > Double.parseDouble(mTickModel.getString("BuyPrice"))) {
			ToastUtils.showShort("CUS001 交易失败");
			return false;
		}
		try {
			jsonData.put("CodeId", mUiCode);
			jsonData.put("Direction", mTradeDir);
			// Direction 1 sends the current BuyPrice as the order price; any other value sends
			// SellPrice.
			if (mTradeDir == 1) {
				jsonData.put("OrderPrice", mTickModel.getString("BuyPrice"));
			} else {
				jsonData.put("OrderPrice", mTickModel.getString("SellPrice"));
			}

			// Takes the shared counter's value and advances it, then records the number with cmd
			// so the reply can be matched in onOrderSuccessNotify.
			mSeq = GTSDataListener.curSeq++;
			GTSDataListener.instance().addSeqList(mSeq + "", cmd + "");
			Logger.e("市价开仓下单的seq == " + mSeq);

			jsonData.put("ExpireType", 1);
			// The volume is sent formatted to two places from the typed text.
			jsonData.put("Volume", DoubleConverter.toStringData(m_lotEditView.getText(), 2));
			jsonData.put("Range", m_deviationView.getText());
			jsonData.put("OrderType", 1);
			jsonData.put("UseDip", 0);
			jsonData.put("StopLoss", mBottomview.getLossPrice());
			jsonData.put("StopProfit", mBottomview.getWinPrice());
			jsonData.put("Seq", mSeq);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// mDetail carries the summary shown for the order; price and lot are read back from
		// jsonData so they match what is sent.
		mDetail.setStringValue("mCurrentTag", "create_order");
		mDetail.setStringValue("mSymbol", mSymbol);
		mDetail.setIntValue("mPrdCode", mUiCode);
		mDetail.setIntValue("mTradeDir", mTradeDir);
		mDetail.setStringValue("mCurLot", jsonData.optString("Volume"));
		mDetail.setStringValue("mPrice", jsonData.optString("OrderPrice"));
		mDetail.setStringValue("rangePrice", m_deviationView.getText().toString());
		return true;
	}

	@Override
	public void requstData() {
		UmengUtils.event("Trade_Order_Submit");
		// A nonzero return from reqOrder is treated as a failed send: the listener is told and a
		// prompt is shown.
		if (AppTerminal.instance().reqOrder(cmd, jsonData.toString()) != 0) {
			if (mStatusListener != null) mStatusListener.onFail();
			PopupConfirmDialog.NotifyPrompt(getActivity(), AppMain.getAppString(R.string.error_product_not_user));
		}
	}

	@Override
	public void onSymbolNotify(DataItemDetail tick) {
		super.onSymbolNotify(tick);
		if (tick != null) {
			// A tick for this product refreshes the ranges and posts 5006; a tick for any other
			// product only recomputes the margin.
			if (mUiCode == tick.getInt("CodeId")) {
				mTickModel = tick;
				// mRangeModel is null until initLayoutView runs, so early ticks only update the
				// tick model.
				if (mRangeModel != null) {
					TradeBusiness.calLossAndWin(mTickModel, mSymbolModel, mRangeModel, mTradeDir);
					HandlerCallback.sendEmptyMessage(5006);
				}
			} else {
				if (mPresenter != null) {
					setMarginView(m_lotEditView.getFloatValue());
				}
			}
		}
	}

	@Override
	public void onSymbolNotify() {
		super.onSymbolNotify();
		// The symbol settings may have changed, so the model is reloaded before 5002 recomputes
		// the margin.
		updateSymbolModel();
		HandlerCallback.sendEmptyMessage(5002);
	}

	public void onSymbolMidNotify(DataItemDetail tick) {
		// Only a tick for this product's middle code recalculates the stop-loss and take-profit
		// points.
		if (tick.getInt("CodeId") == mTickModel.getInt("CodeMiddle")) {
			if (mBottomview != null) mBottomview.setLossWinPriceAndPoint(m_lotEditView.getValueString());
		}
	}


	@Override
	public void onMarginNotify(int arg) {
		if (mPresenter != null) {
			mPresenter.setMarginLevel(mUiCode);
			setMarginView(m_lotEditView.getFloatValue());
		}
	}

	private final NumberInput.OnTextChangedListener mTextChangedListener = new NumberInput.OnTextChangedListener() {
		@Override
		public void onTextChanged(EditText view, Editable text) {
			// Margin and points follow only the lot input; checkError runs for any text change.
			if (view == m_lotEditView.getNumericInput()) {
				setMarginView(m_lotEditView.getNumericInput().getFloatValue());

				if (mBottomview != null)
					mBottomview.setLossWinPriceAndPoint(m_lotEditView.getValueString());
			}
			checkError();
		}
	};

	@Override
	public void onOrderSuccessNotify(int seq, int orderId, DataItemDetail item) {
		// Replies for other sequence numbers are ignored, so a stale or foreign success does not
		// update this order.
		if (mSeq == seq) {
			Logger.e("下单成功后  orderId = " + orderId + " mSeq == " + mSeq);
			if (item != null) {
				mDetail.setIntValue("mOrderID", orderId);
				mDetail.setStringValue("mPrice", item.getString("OpenPrice"));
				mDetail.setStringValue("mTime", StringFormatter.instance().secToDateTime(item.getInt("Time")));
				// Zero stop-loss or take-profit values are stored as empty strings, and a zero
				// commission is stored as "0.0".
				if (!DoubleConverter.isZero(DoubleConverter.toFloatData(item.getString("StopLoss"))))
					mDetail.setStringValue("mLoss", item.getString("StopLoss"));
				else
					mDetail.setStringValue("mLoss", "");
				if (!DoubleConverter.isZero(DoubleConverter.toFloatData(item.getString("StopProfit"))))
					mDetail.setStringValue("mWin", item.getString("StopProfit"));
				else
					mDetail.setStringValue("mWin", "");

				if (!DoubleConverter.isZero(DoubleConverter.toFloatData(item.getString("Commission"))))
					mDetail.setStringValue("Commission", item.getString("Commission"));
				else
					mDetail.setStringValue("Commission", "0.0");

				if (mStatusListener != null) {
					Logger.e("onOrderSuccessNotify mStatusListener 下单成功后  orderId = " + orderId);
					mStatusListener.onSuc(mDetail);      //市价下单成功直接进行通知
				}
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_order_create_market;
	}


}
