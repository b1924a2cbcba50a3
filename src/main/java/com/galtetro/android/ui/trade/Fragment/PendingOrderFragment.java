/*
 * Builds and submits a pending order from a price field, a lot field, an expiry choice and the
 * stop-loss/take-profit bottom view. setArguments picks the product and direction, initLayoutView
 * wires the listeners and the lot presets, and initViewData fills the defaults from mRangeModel
 * after TradeBusiness.calPendingLossAndWin has been given it. Quote, margin and balance updates
 * come in through notify callbacks and RxBus, and quote updates are posted to HandlerCallback,
 * which redraws the limits, the bottom view and the error state together. hasPostData validates
 * the input and fills jsonData and mDetail under a new sequence number. requstData sends that
 * data, and onOrderSuccessNotify matches the reply by the same number.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigTypesDeal;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.TradePresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.ui.trade.TradeOrderActivity;
import com.galtetro.android.ui.trade.TradeRangeModel;
import com.galtetro.android.ui.trade.TradeTypePopWindow;
import com.galtetro.android.ui.trade.view.LotListAdapter;
import com.galtetro.android.ui.trade.view.OrderBottomView;
import com.galtetro.android.ui.trade.view.TitleRangeView;
import com.galtetro.android.ui.views.NumericEdit;
import com.galtetro.android.utils.ToastUtils;
import com.galtetro.android.utils.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.DoubleConverter;
import www.com.library.util.StringFormatter;
import www.com.library.view.NumberInput;

/**
 * @desc : 挂单
 */
public class PendingOrderFragment extends BaseOrderFragment {

    TitleRangeView mPriceTitleView;// 挂单价格
    TextView tvExpireWeek;
    TextView tvExpireToday;

    TextView mMarginView;//保证金
    TextView mAvailView;//可用资金

    NumericEdit m_lotEditView = null;
    TitleRangeView mLotTitleView; //手数
    RecyclerView mLotListView;

    NumericEdit m_priceEditView = null;

    OrderBottomView mBottomview;

    private String[] mStringArray;
    private String[] mExpireStringArray;
    private TradeTypePopWindow mTypePop;
    private TradeTypePopWindow mExpireTypePop;
    private TradePresenter mPresenter;

    private DataItemResult mLotData;
    private LotListAdapter mLotAdapter;

    /**
     * The last text read from the price field. It starts empty, and every calPendingLossAndWin
     * call here passes it on.
     */
    private String mInputPrice = "";
    /**
     * 2 while the price title shows order_limit_price and 4 for any other title choice. The value
     * is sent as OrderType.
     */
    private int priceType = 2;
    /**
     * 2 while the week option is selected and 1 for today. It is sent as ExpireType, and the
     * initial 2 matches initLayoutView preselecting week.
     */
    private int expireType = 2;


    /**
     * A no-argument Handler runs handleMessage on the looper of the thread that created the
     * fragment. Callbacks that post here therefore have their view updates done there, not on
     * their own thread.
     */
    private final Handler HandlerCallback = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Posted by onSymbolNotify after it has already recomputed mRangeModel, so this
                // case only pushes the new limits into the views and revalidates.
                case 5006:// 行情更新
                    onConfigDynamicViews();
                    mBottomview.updateProduct(mRangeModel);
                    checkError();
                    break;
                case 5002:// 刷新保证金
                    if (m_lotEditView != null) {
                        setMarginView(m_lotEditView.getFloatValue());
                    }
                    break;
                // Posted when the price text changes. It recomputes with the new mInputPrice
                // before the bottom view reads the range model.
                case 6:// 价格变化
                    TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, priceType);
                    mBottomview.updateProduct(mRangeModel);
                    checkError();
                    break;
            }
        }
    };

    /**
     * One listener serves both edits. It compares the changed input widget with each edit's
     * NumericInput to decide whether to recompute prices or the margin.
     */
    private final NumberInput.OnTextChangedListener mTextChangedListener = (editView, s) -> {
        if (editView == m_priceEditView.getNumericInput()) {
            // The price is stored before posting message 6, so the recomputation reads the new
            // text.
            mInputPrice = m_priceEditView.getValueString();
            if (HandlerCallback != null) {
                HandlerCallback.sendEmptyMessage(6);
            }
        } else if (editView == m_lotEditView.getNumericInput()) {
            setMarginView(m_lotEditView.getNumericInput().getFloatValue());
            if (mBottomview != null) {
                // Stop-loss and take-profit figures depend on volume, so the bottom view gets the
                // new lot string.
                mBottomview.setLossWinPriceAndPoint(m_lotEditView.getValueString());
            }
        }
        // Validation runs on every keystroke, so the listener's error message is updated as the
        // user types.
        checkError();
    };

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mUiCode = args.getInt("uiCode");
            // The direction falls back to 1 when the argument is absent.
            mTradeDir = args.getInt("orderDir", 1);
            mTickModel = DataManager.instance().getTickModel(mUiCode);
            // With no tick model the activity is closed, and the method returns before
            // setProductInfo, so mSymbolModel and mCurLot stay unset.
            if (mTickModel == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                Logger.e("mTickModel对象为空，出现异常");
                return;
            }
            setProductInfo();
            // An empty or missing mCurLot argument keeps the saved default lot that setProductInfo
            // just chose.
            if (args.getString("mCurLot") != null && args.getString("mCurLot").length() > 0) {
                mCurLot = args.getString("mCurLot");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_create_apply;
    }

    @Override
    protected void initLayoutView() {
        super.initLayoutView();
        mPriceTitleView.setTitleView(R.string.order_limit_price);
        mLotTitleView.setTitleView(R.string.order_title_lot);
        // Long-press is turned off on both edits, which also takes away long-press paste.
        m_priceEditView.setLongClickable(false);
        m_lotEditView.setLongClickable(false);

        m_priceEditView.setAfterTextChangedListener(mTextChangedListener);
        m_lotEditView.setAfterTextChangedListener(mTextChangedListener);

        // Focus changes on both inputs go to this fragment's onFocusChange, which forwards them to
        // the bottom view and revalidates.
        m_lotEditView.getNumericInput().setOnFocusChangeListener(this);
        m_priceEditView.getNumericInput().setOnFocusChangeListener(this);

        tvExpireToday.setSelected(false);
        tvExpireWeek.setSelected(true);

        // Choosing a price title switches priceType. The range is recomputed first, so the limits
        // and the default price written into the field match the new type.
        mPriceTitleView.setOnClick(data -> {
            if (data.equalsIgnoreCase(getString(R.string.order_limit_price))) {
                priceType = 2;
            } else {
                priceType = 4;
            }
            mPriceTitleView.setTitleView(data);
            TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, priceType);
            onConfigDynamicViews();
            m_priceEditView.setText(mRangeModel.defalutPrice);
            mBottomview.setProductInfo(mRangeModel);
        });
        mBottomview.setPriceType(false);
        mBottomview.setFoldView(false);
        mBottomview.setFocusChange(this);
        // When the bottom view asks for a check, it first gets the current lot so its figures use
        // the entered volume.
        mBottomview.setErrorCheckLisenter(() -> {
            mBottomview.setLossWinPriceAndPoint(m_lotEditView.getValueString());
            checkError();
        });
        mPositionModel = new DataItemDetail();
        // cmd 11 is the command registered with the sequence number in hasPostData and passed to
        // reqOrder in requstData.
        cmd = 11;
        mRangeModel = new TradeRangeModel();
        // The presenter is built from mUiCode, so setArguments must have run before the layout is
        // set up.
        mPresenter = new TradePresenter(mUiCode);

        // The lot presets depend on the account type and on zoneId, which setProductInfo set from
        // the tick model.
        mLotData = new ConfigTypesDeal().getTradeLotList(DataManager.instance().mAccount.getString("Act_type"), zoneId);
        mLotAdapter = new LotListAdapter(getActivity(), mLotData, (pos, data) -> {
            try {
                if (m_lotEditView != null) {
                    m_lotEditView.setText(data.getString(ConfigType.CONFIG_TYPE_TYPE_TAG));
                    // The cursor is moved to the end of the preset text so further typing appends
                    // to it.
                    m_lotEditView.getNumericInput().setSelection(data.getString(ConfigType.CONFIG_TYPE_TYPE_TAG).length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // One column per preset keeps every lot on a single row. The span count must be at least
        // 1, so an empty list still gets one column.
        GridLayoutManager grid = new GridLayoutManager(getActivity(), Math.max(1, mLotData.getDataCount()));
        mLotListView.setLayoutManager(grid);
        mLotListView.setAdapter(mLotAdapter);
    }

    @Override
    protected void initViewData() {
        // mRangeModel is passed to calPendingLossAndWin before its limits and defalutPrice are
        // read, so they follow the current tick, direction and priceType.
        TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, priceType);
        onConfigDynamicViews();
        // The saved lot is shown with 2 decimals.
        m_lotEditView.setText(DoubleConverter.toStringData(mCurLot, 2));
        m_priceEditView.setText(mRangeModel.defalutPrice);
        mBottomview.setProductInfo(mRangeModel);
        // The available balance is shown with a CNH suffix for CNY accounts and a USD suffix
        // otherwise. The 6002 subscription refreshes it later.
        if (DataManager.instance().isCNY()) {
            mAvailView.setText(DataManager.instance().mAccount.getString("Available") + AppMain.getAppString(R.string.CNH));
        } else {
            mAvailView.setText(DataManager.instance().mAccount.getString("Available") + AppMain.getAppString(R.string.USD));
        }
    }

    public void setProductInfo() {
        if (TradeOrderActivity.mInstance != null) {
            // This keeps the activity's product code in step, so onHiddenChanged does not see a
            // mismatch and reload the product.
            TradeOrderActivity.mInstance.mUiCode = mTickModel.getInt("CodeId");
        }
        mSymbol = DataManager.instance().getPrdName(mTickModel);
        mUiCode = mTickModel.getInt("CodeId");
        zoneId = mTickModel.getInt("Zone");
        // The symbol model has to be refreshed before Defaultlot is read from it for the saved-lot
        // lookup.
        updateSymbolModel();
        mCurLot = GTConfig.instance().getProductOrderLot(mUiCode, mSymbolModel.getString("Defaultlot"));
    }

    //注册订阅
    @Override
    public void registerRxBus() {
        //保证金通知
        bindSubscription(RxBus.getInstance().register("13000", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bundle -> {
                    // A margin notification refreshes the margin level and the displayed margin
                    // through onMarginNotify.
                    if (bundle != null) {
                        onMarginNotify(bundle.getInt("iNotification"));
                    }
                }));
        bindSubscription(RxBus.getInstance().registertoObservableSticky("2001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exchangeNotice -> {
                    if (mPresenter != null) {
                        // The margin is recalculated from the lot already entered.
                        setMarginView(m_lotEditView.getFloatValue());
                    }
                }));
        //可用余额变化推送
        bindSubscription(RxBus.getInstance().registertoObservableSticky("6002", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (mAvailView != null) {
                        if (DataManager.instance().isCNY()) {
                            mAvailView.setText(data.getString("Available") + AppMain.getAppString(R.string.CNH));
                        } else {
                            mAvailView.setText(data.getString("Available") + AppMain.getAppString(R.string.USD));
                        }
                    }
                }));
    }

    private void onConfigDynamicViews() {
        // The method returns early before any symbol model exists, for example when setArguments
        // found no tick model.
        if (mSymbolModel == null) {
            return;
        }
        // The lot edit's limits, step and digits come from the symbol's VolumesMin_, VolumesMax_
        // and VolumesStep_, the same values checkError validates against.
        m_lotEditView.setMax(DoubleConverter.toDoubleData(mSymbolModel.getString("VolumesMax_")));
        m_lotEditView.setMin(DoubleConverter.toDoubleData(mSymbolModel.getString("VolumesMin_")));
        m_lotEditView.setMinSteps(DoubleConverter.toDoubleData(mSymbolModel.getString("VolumesStep_")));
        m_lotEditView.setDigits(mSymbolModel.getString("VolumesMax_"));
        mLotTitleView.setRangeView(mSymbolModel.getString("VolumesMin_"), mSymbolModel.getString("VolumesMax_"));
        // The price title shows the range held in mRangeModel for this direction and priceType.
        // The price step is one point converted to price.
        mPriceTitleView.setSingleRangeView(mTickModel.getString("ZoomRule"), mRangeModel, mTradeDir, priceType);
        m_priceEditView.setMinSteps(mRangeModel.pointToPrice);
        m_priceEditView.setMin(Double.MIN_VALUE);
        m_priceEditView.setMax(Double.MAX_VALUE);
        m_priceEditView.setDigits(10, 9 - mRangeModel.mDigit, mRangeModel.mDigit);
        m_priceEditView.setDefalutValue(mRangeModel.defalutPrice);
    }

    public void changeProduct(DataItemDetail item) {
        // A null item is ignored, so the current product stays as it is.
        if (item != null) {
            mTickModel = item;
            updateSymbolModel();
            setProductInfo();
            // After switching product, quotes are subscribed for the new code, and then the
            // defaults and margin are rebuilt.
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
        // The code list is built from the product code and its CodeMiddle. onSymbolMidNotify
        // reacts to updates for that middle code.
        java.util.ArrayList<Integer> nCode = DataManager.instance().getQuoteSubscribeCode(mUiCode, mTickModel.getInt("CodeMiddle"));
        AppTerminal.instance().sendQuoteSubscribe(nCode);
    }

    private void setMarginView(float lots) {
        // The margin text is left unchanged until the view, the symbol model and the presenter all
        // exist.
        if (mMarginView != null && mSymbolModel != null && mPresenter != null) {
            String margin = mPresenter.calLevelMargin(lots, DoubleConverter.toFloatData(mSymbolModel.getString("MarginInitial_")), mTradeDir);
            mMarginView.setText(margin);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, it takes from the activity any lot, product or
        // direction change made while it was hidden.
        if (!hidden) {
            if (TradeOrderActivity.mInstance != null) {
                if (TradeOrderActivity.mInstance.hasChangeLot) {
                    if (TradeOrderActivity.mInstance != null) {
                        if (TradeOrderActivity.mInstance.hasChangeLot) {
                            mCurLot = GTConfig.instance().getProductOrderLot(mUiCode, mSymbolModel.getString("Defaultlot"));
                            if (m_lotEditView != null) {
                                m_lotEditView.setText(DoubleConverter.toStringData(mCurLot, 2));
                            }
                        }
                    }
                }
                // The product is switched only when the activity's code differs from the one shown
                // here.
                if (TradeOrderActivity.mInstance != null && mUiCode != TradeOrderActivity.mInstance.mUiCode) {
                    mUiCode = TradeOrderActivity.mInstance.mUiCode;
                    changeProduct(DataManager.instance().getTickModel(mUiCode));
                }
                if (TradeOrderActivity.mInstance != null && mTradeDir != TradeOrderActivity.mInstance.mTradeDir) {
                    changeTradeDir(TradeOrderActivity.mInstance.mTradeDir);
                }
            }
            // The error state is re-sent on each show, because checkError reports only while the
            // fragment is visible.
            checkError();
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        mBottomview.onFocusChanged(view, b);
        checkError();
    }

    private boolean checkError() {
        // Only the first error found is kept, checked in the order price, lot, bottom view. For
        // example, with a valid price and a bad lot, the lot message is reported. Each field is
        // still coloured by its own result.
        String priceError = "";
        String price = m_priceEditView.getText();
        // An empty string from TradeBusiness means the price lies inside minRangePrice and
        // maxRangePrice.
        String pendingOrderError = TradeBusiness.getApplyPriceErrorMsg(mRangeModel.minRangePrice, mRangeModel.maxRangePrice, price);
        if (!"".equals(pendingOrderError)) {
            priceError = pendingOrderError;
            mPriceTitleView.setErrorColor();
            m_priceEditView.setErrorColor();
        } else {
            mPriceTitleView.setDefalutColor();
            m_priceEditView.setDefalutColor();
        }
        String lot = m_lotEditView.getText();
        String LotErrors = TradeBusiness.getLotErrorMsg(mSymbolModel.getString("VolumesMin_"), mSymbolModel.getString("VolumesMax_"),
                mSymbolModel.getString("VolumesStep_"), lot);
        if (!"".equals(LotErrors)) {
            if ("".equals(priceError)) {
                priceError = LotErrors;
            }
            mLotTitleView.setErrorColor();
            m_lotEditView.setErrorColor();
        } else {
            mLotTitleView.setDefalutColor();
            m_lotEditView.setDefalutColor();
        }
        String orderError = mBottomview.checkError();
        if (!"".equals(orderError)) {
            if ("".equals(priceError)) {
                priceError = orderError;
            }
        }
        // The listener hears about errors only while the fragment is visible, so a hidden tab
        // cannot overwrite the shown tab's message.
        if (isVisible() && mStatusListener != null) {
            mStatusListener.onError(priceError);
        }
        // It returns true when any of the three checks found an error.
        return !"".equals(priceError);
    }

    public void changeTradeDir(int dir) {
        mTradeDir = dir;
        if (TradeOrderActivity.mInstance != null) {
            // The new direction is written back to the activity so onHiddenChanged does not switch
            // it back.
            TradeOrderActivity.mInstance.mTradeDir = dir;
        }
        // A direction change moves the allowed price range, so the range model, the default price
        // and the margin are all recomputed.
        TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, priceType);
        onConfigDynamicViews();
        m_priceEditView.setText(mRangeModel.defalutPrice);
        mBottomview.setProductInfo(mRangeModel);
        setMarginView(m_lotEditView.getFloatValue());
    }

    void onSelectExpireWeek(View view) {
        // A second tap on the option already selected does nothing.
        if (expireType == 1) {
            expireType = 2;
            tvExpireWeek.setSelected(true);
            tvExpireToday.setSelected(false);
        }
    }

    void onSelectExpireToday(View view) {
        if (expireType == 2) {
            expireType = 1;
            tvExpireWeek.setSelected(false);
            tvExpireToday.setSelected(true);
        }
    }

    @Override
    public boolean hasPostData() {
        Logger.e("挂单价范围 ： " + mRangeModel.minRangePrice + "," + mRangeModel.maxRangePrice + "," + m_priceEditView.getText());
        // The checks run in order: field errors, then trading and zone state, then the position
        // count, then a sell quote above the buy quote. Any failure stops the order before a
        // sequence number is used.
        if (checkError()) {
            return false;
        }
        if (!TradeBusiness.PreOrderCheck(getActivity(), mTickModel.getInt("Zone"), mTickModel.getInt("TradeState"), true)) {
            return false;
        }
        if (!TradeBusiness.getPositionNum(getActivity())) {
            return false;
        }
        if (Double.parseDouble(mTickModel.getString("SellPrice")) > Double.parseDouble(mTickModel.getString("BuyPrice"))) {
            ToastUtils.showShort("CUS001 交易失败");
            return false;
        }
        try {
            // curSeq is a static counter, so each attempt gets a new number. The number is
            // registered with cmd so the reply can be matched in onOrderSuccessNotify.
            mSeq = GTSDataListener.curSeq++;
            GTSDataListener.instance().addSeqList(mSeq + "", cmd + "");
            Logger.e("挂单下单的seq == " + mSeq);
            jsonData.put("CodeId", mUiCode);
            jsonData.put("OrderPrice", m_priceEditView.getText());
            jsonData.put("Direction", mTradeDir);
            jsonData.put("ExpireType", expireType);
            jsonData.put("Range", mSymbolModel.getString("Range"));
            // Volume is sent as a 2-decimal string, and mDetail reuses that same string below.
            jsonData.put("Volume", DoubleConverter.toStringData(m_lotEditView.getText(), 2));
            jsonData.put("OrderType", priceType);
            jsonData.put("UseDip", 0);
            jsonData.put("StopLoss", mBottomview.getLossPrice());
            jsonData.put("StopProfit", mBottomview.getWinPrice());
            jsonData.put("Seq", mSeq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A stop value that parses to zero, such as "0" giving 0.0, is shown as empty rather than
        // as a price.
        if (!DoubleConverter.isZero(DoubleConverter.toFloatData(jsonData.optString("StopLoss")))) {
            mDetail.setStringValue("mLoss", jsonData.optString("StopLoss"));
        } else {
            mDetail.setStringValue("mLoss", "");
        }
        if (!DoubleConverter.isZero(DoubleConverter.toFloatData(jsonData.optString("StopProfit")))) {
            mDetail.setStringValue("mWin", jsonData.optString("StopProfit"));
        } else {
            mDetail.setStringValue("mWin", "");
        }
        // mDetail is the payload passed to onSuc once the order succeeds.
        mDetail.setStringValue("mCurrentTag", "pending_order");
        mDetail.setStringValue("mSymbol", mSymbol);
        mDetail.setIntValue("mPrdCode", mUiCode);
        mDetail.setIntValue("mTradeDir", mTradeDir);
        mDetail.setStringValue("mCurLot", jsonData.optString("Volume"));
        mDetail.setStringValue("mPrice", m_priceEditView.getText());
        return true;
    }

    @Override
    public void requstData() {
        UmengUtils.event("Trade_Order_Submit");
        // requstData sends the jsonData built by hasPostData, so hasPostData must return true
        // first. Any nonzero result from reqOrder counts as a failed send.
        if (AppTerminal.instance().reqOrder(cmd, jsonData.toString()) != 0) {
            if (mStatusListener != null) {
                mStatusListener.onFail();
            }
            PopupConfirmDialog.NotifyPrompt(getActivity(), AppMain.getAppString(R.string.error_product_not_user));
        }
    }

    @Override
    public void onSymbolNotify(DataItemDetail data) {
        super.onSymbolNotify(data);
        if (data != null) {
            // An update for this product replaces mTickModel and recomputes the range. The view
            // refresh is then posted to HandlerCallback.
            if (mUiCode == data.getInt("CodeId")) {
                mTickModel = data;
                if (mRangeModel != null) {
                    TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, priceType);
                    HandlerCallback.sendEmptyMessage(5006);
                }
            } else {
                // An update for another product only refreshes the margin.
                if (mPresenter != null) {
                    setMarginView(m_lotEditView.getFloatValue());
                }
            }
        }
    }

    @Override
    public void onSymbolNotify() {
        super.onSymbolNotify();
        // The symbol model is reloaded before the margin message is posted, so the margin uses the
        // new MarginInitial_.
        updateSymbolModel();
        HandlerCallback.sendEmptyMessage(5002);
    }

    public void onSymbolMidNotify(DataItemDetail data) {
        int midCode = data.getInt("CodeId");
        // Only updates for this product's CodeMiddle, which onSendQuote also subscribes, make the
        // bottom view recompute.
        if (midCode == mTickModel.getInt("CodeMiddle")) {
            if (mBottomview != null) {
                mBottomview.setLossWinPriceAndPoint(m_lotEditView.getValueString());
            }
        }
    }

    @Override
    public void onMarginNotify(int iNotification) {
        if (mPresenter != null) {
            mPresenter.setMarginLevel(mUiCode);
            setMarginView(m_lotEditView.getFloatValue());
        }
    }

    @Override
    public void onOrderSuccessNotify(int seq, int orderID, DataItemDetail payload) {
        // Replies for other sequence numbers are ignored. A null payload also produces no success
        // callback.
        if (mSeq == seq) {
            Logger.e("挂单下单成功后  orderId = " + orderID + " mSeq == " + mSeq);
            if (payload != null) {
                mDetail.setIntValue("mOrderID", orderID);
                mDetail.setStringValue("mPrice", payload.getString("OrderPrice"));
                mDetail.setIntValue("mType", payload.getInt("OrderType"));
                mDetail.setStringValue("mTime", StringFormatter.instance().secToDateTime(payload.getInt("Time")));

                // As in hasPostData, a stop value of zero from the server is stored as empty.
                if (!DoubleConverter.isZero(DoubleConverter.toFloatData(payload.getString("StopLoss")))) {
                    mDetail.setStringValue("mLoss", payload.getString("StopLoss"));
                } else {
                    mDetail.setStringValue("mLoss", "");
                }
                if (!DoubleConverter.isZero(DoubleConverter.toFloatData(payload.getString("StopProfit")))) {
                    mDetail.setStringValue("mWin", payload.getString("StopProfit"));
                } else {
                    mDetail.setStringValue("mWin", "");
                }
                if (mStatusListener != null) {
                    Logger.e("onOrderSuccessNotify mStatusListener 挂单下单成功后  orderId = " + orderID);
                    mStatusListener.onSuc(mDetail);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Open pop windows are hidden when the fragment detaches.
        if (mTypePop != null) {
            mTypePop.hidden();
        }
        if (mExpireTypePop != null) {
            mExpireTypePop.hidden();
        }
    }
}
