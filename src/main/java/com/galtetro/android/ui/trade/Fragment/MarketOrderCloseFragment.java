/*
 * Shows one open position for closing at market: the lot to close, a price-deviation range, the
 * live close price and profit. It also builds the close request. setArguments resolves the
 * position, tick and symbol models from DataManager, and initViewData reads them to fill the
 * screen. Tick, symbol and position updates arrive through onSymbolNotify and an RxBus
 * subscription, and are passed through HandlerCallback to redraw. hasPostData validates and fills
 * jsonData and mDetail, requstData sends them, and onOrderSuccessNotify matches the reply by
 * sequence number before reporting success to mStatusListener.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.ui.trade.TradeDeviationWindow;
import com.galtetro.android.ui.trade.TradeOrderActivity;
import com.galtetro.android.ui.trade.TradeRangeModel;
import com.galtetro.android.ui.trade.view.TitleRangeView;
import com.galtetro.android.ui.views.NumericEdit;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.ToastUtils;
import com.galtetro.android.utils.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.json.JSONException;

import www.com.library.app.Logger;
import www.com.library.dialog.DialogDismissedListener;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DoubleConverter;
import www.com.library.util.StringFormatter;
import www.com.library.view.NumberInput;

public class MarketOrderCloseFragment extends BaseOrderFragment {
    TitleRangeView mLotTitleView;
    NumericEdit m_lotEditView;
    TextView m_deviationView;
    TextView m_closeprice;
    TextView m_openprice;
    TextView m_profitloss;
    TextView tvPositionCode;
    TextView tvDirection;
    TextView tvVolume;

    private int mOrderID = 0; // 持仓单ID
    /**
     * Kept as text because it is read from config and written straight into the deviation view.
     */
    private String mCurRange = "0"; // 当前偏差值

    // 波动弹窗
    private TradeDeviationWindow mDeviationPop = null;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if(null != args) {
            // A missing key gives 0 from Bundle.getInt, and the check below treats a uiCode of 0
            // as invalid.
            mOrderID = args.getInt("id");
            mUiCode = args.getInt("uiCode");
            mPositionModel = DataManager.instance().getPositionModel(mOrderID);
            mTickModel = DataManager.instance().getTickModel(mUiCode);
            // Called after mUiCode is assigned, because the validity check right below reads
            // mSymbolModel.
            updateSymbolModel();
            // If any model is missing the screen cannot work, so the hosting activity is finished.
            // mSymbol, mTradeDir and mCurRange then keep their defaults.
            if((null == mPositionModel) || (0 == mUiCode) || (null == mSymbolModel)) {
                Logger.e("\u5e73\u4ed3mPositionModel\u5bf9\u8c61\u4e3a\u7a7a\uff0c\u51fa\u73b0\u5f02\u5e38" + mUiCode);
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
            mSymbol = DataManager.instance().getPrdName(mPositionModel);
            // A Direction of 1 stays 1 and any other value becomes 2. The label, its colour and
            // the close price shown all follow from this value.
            if(mPositionModel.getInt("Direction") == 1) {
                mTradeDir = 1;
            }else {
                mTradeDir = 2;
            }
            // Looks up the configured deviation for this product, passing the symbol's Range as
            // text.
            mCurRange = GTConfig.instance().getProductRange(mUiCode, mSymbolModel.getInt("Range") + "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_close_market;
    }

    @Override
    protected void initLayoutView() {
        super.initLayoutView();

        mLotTitleView.setTitleView(R.string.order_title_close_lot);

        m_lotEditView.setLongClickable(false);
        m_lotEditView.setAfterTextChangedListener(mTextChangedListener);
        // Focus changes on the inner input re-run validation through onFocusChange.
        m_lotEditView.getNumericInput().setOnFocusChangeListener(this);

        mRangeModel = new TradeRangeModel();
        // cmd is sent with the order request and registered together with its sequence number in
        // hasPostData.
        cmd = 12;
    }

    @Override
    protected void initViewData() {
        m_openprice.setText(mPositionModel.getString("OpenPrice"));
        updateProfit();
        updateWithPrice();
        m_deviationView.setText(mCurRange);

        //初始手数输入框
        m_lotEditView.setText(mPositionModel.getString("Volume"));

        tvPositionCode.setText("#" + mOrderID);
        // Buy positions pass 1 to getPriceColor and sell positions pass -1.
        tvDirection.setText((mTradeDir == 1) ? R.string.order_trade_type_buy : R.string.order_trade_type_sale);
        if(mTradeDir == 1){
            tvDirection.setTextColor(ColorThemeUtil.instance().getPriceColor(1));
        }else {
            tvDirection.setTextColor(ColorThemeUtil.instance().getPriceColor(-1));
        }
        tvVolume.setText(mPositionModel.getString("Volume")+"\u624b");

        // Lot limits depend on both the position and the symbol. They are set here and again when
        // message 5002 reports a symbol change.
        onConfigDynamicViews();
    }

    /**
     * A buy position is closed by selling, so it shows the tick's SellPrice with its state colour.
     * A sell position shows BuyPrice.
     */
    public void updateWithPrice() {
        if(mTradeDir == 1) {
            m_closeprice.setText(mTickModel.getString("SellPrice"));
            ColorThemeUtil.instance().setNewPriceColor(m_closeprice,
                    mTickModel.getInt("SellPriceState"), 0, true);
        }else {
            m_closeprice.setText(mTickModel.getString("BuyPrice"));
            ColorThemeUtil.instance().setNewPriceColor(m_closeprice,
                    mTickModel.getInt("BuyPriceState"), 0, true);
        }
    }

    /**
     * Redraws open price and profit from mPositionModel, which the RxBus subscription replaces
     * when a fresh position model is found.
     */
    private void updateProfit() {
        m_openprice.setText(mPositionModel.getString("OpenPrice"));
        String profitloss = mPositionModel.getString("Profit");
        m_profitloss.setText(profitloss);
        ColorThemeUtil.instance().setPriceColor(m_profitloss, mPositionModel.getInt("ProfitState"));
    }

    /**
     * 显示偏差候选界面
     */
    private void showDeviationPop() {
        // The popup is anchored to the deviation view and starts from the symbol's Range and the
        // deviation currently shown.
        mDeviationPop = new TradeDeviationWindow(this.getActivity(), m_deviationView,
                mSymbolModel.getInt("Range"), m_deviationView.getText().toString(), null);

        mDeviationPop.setOnDismissedListener(new DialogDismissedListener() {
            @Override
            public void onDismissed() {
                // The chosen value is copied back on dismiss, so the view text is what hasPostData
                // later sends as Range. The reference is dropped, so each tap builds a new window.
                m_deviationView.setText(mDeviationPop.getDeviationValue());
                mDeviationPop = null;
            }
        });
        mDeviationPop.show();
    }

    /**
     * Bound to the Looper of the thread that creates the fragment. Notification callbacks post
     * message ids here, so view updates run on that thread instead of inside the callback.
     */
    public final Handler HandlerCallback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // handle by each ID
            switch (msg.what) {
                case 2005: // update p/l
                    updateProfit();
                    break;
                case 5006: // update ticket
                    updateWithPrice();
                    break;
                case 5002: // update product
                    onConfigDynamicViews();
                    checkError();
                    break;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The range is reloaded only when the order activity reports a changed setting;
            // otherwise the value already shown in the view is kept.
            if(null != TradeOrderActivity.mInstance && TradeOrderActivity.mInstance.hasChangeRange) {
                mCurRange = GTConfig.instance().getProductRange(mUiCode, mSymbolModel.getString("Range") + "");
                if (null != m_deviationView)
                    m_deviationView.setText(mCurRange);
            }
            // Re-validating when shown pushes the current error state to mStatusListener, which
            // checkError skips while the fragment is hidden.
            checkError();
        }
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        checkError();
    }

    // 手数
    private final NumberInput.OnTextChangedListener mTextChangedListener = new NumberInput.OnTextChangedListener() {
        @Override
        public void onTextChanged(EditText view, Editable s) {
            // Only the lot input updates mCurLot, but any text change re-validates.
            if (view == m_lotEditView.getNumericInput()) {
                mCurLot = m_lotEditView.getValueString();
            }
            checkError();
        }
    };

    /**
     * 通知解析错误
     */
    private boolean checkError() {
        String errorMsg = "";
        String lotValue = m_lotEditView.getText();
        // TradeBusiness checks the typed lot against the symbol minimum, the position volume as
        // the upper bound, and the symbol step. An empty message means the lot is valid.
        errorMsg = TradeBusiness.getLotErrorMsg(mSymbolModel.getString("VolumesMin_"), mPositionModel.getString("Volume"),
                mSymbolModel.getString("VolumesStep_"), lotValue);
        if (!"".equals(errorMsg)) {
            mLotTitleView.setErrorColor();
            m_lotEditView.setErrorColor();
        } else {
            mLotTitleView.setDefalutColor();
            m_lotEditView.setDefalutColor();
            errorMsg = "";
        }
        // Errors are reported only while the fragment is visible.
        if (isVisible() && (mStatusListener != null)) {
            mStatusListener.onError(errorMsg);
        }
        // Returns true when there is an error, so callers stop on true.
        return !("".equals(errorMsg));
    }

    /**
     * 动态设置View状态
     */
    private void onConfigDynamicViews() {
        // When the position is no larger than the minimum lot it can only be closed whole. Min and
        // max both equal the volume and stepping is off. For example, volume 0.01 with minimum
        // 0.01 fixes the range at 0.01 to 0.01.
        if (DoubleConverter.toFloatData(mPositionModel.getString("Volume")) <= DoubleConverter.toFloatData(mSymbolModel
                .getString("VolumesMin_"))) {
            m_lotEditView.setMax(DoubleConverter.toDoubleData(mPositionModel.getString("Volume")));
            m_lotEditView.setMin(DoubleConverter.toDoubleData(mPositionModel.getString("Volume")));
            m_lotEditView.setMinSteps(0);
            m_lotEditView.setDigits(mPositionModel.getString("Volume"));
            mLotTitleView.setRangeView(mPositionModel.getString("Volume"),
                    mPositionModel.getString("Volume"));
        } else {
            // Otherwise any lot from the symbol minimum up to the full volume is allowed, in
            // symbol steps. For example, minimum 0.01, step 0.01 and volume 0.50 give 0.01 to
            // 0.50.
            m_lotEditView.setMax(DoubleConverter.toDoubleData(mPositionModel.getString("Volume")));
            m_lotEditView.setMin(DoubleConverter.toDoubleData(mSymbolModel.getString("VolumesMin_")));
            m_lotEditView.setMinSteps(DoubleConverter.toDoubleData(mSymbolModel.getString("VolumesStep_")));
            // The digit limits come from the length of the volume string. For "0.50" (length 4)
            // the arguments are 7, 4 and 2.
            m_lotEditView.setDigits(mPositionModel.getString("Volume").length() + 3,
                    mPositionModel.getString("Volume").length(), 2);
            mLotTitleView.setRangeView(mSymbolModel.getString("VolumesMin_"),
                    mPositionModel.getString("Volume"));
        }
    }

    @Override
    public boolean hasPostData() {
        String vVolume = m_lotEditView.getText();
        if(!"".equals(m_lotEditView.getText())) {
            // Reformats the typed lot with precision 2 before validating, so the value checked is
            // the same one later sent as Volume.
            m_lotEditView.setText(DoubleConverter.toStringData(vVolume, 2));
        }
        if(checkError()) {
            return false;
        }

        // Passes the position's Zone and TradeState to TradeBusiness. A false result stops the
        // submission.
        if(!TradeBusiness.PreOrderCheck(getActivity(), mPositionModel.getInt("Zone"),
                mPositionModel.getInt("TradeState"), false)) {
            return false;
        }
        if(Double.parseDouble(mTickModel.getString("SellPrice")) > Double
                .parseDouble(mTickModel.getString("BuyPrice"))) {
                ToastUtils.showShort("CUS001 \u4ea4\u6613\u5931\u8d25");
            return false;
        }

        // 构建需要发送的数据
        try {
            // jsonData is shared fragment state. Each call overwrites the same keys before
            // requstData serializes it.
            jsonData.put("Id", mPositionModel.getInt("Id"));
            jsonData.put("CodeId", mPositionModel.getInt("CodeId"));
            jsonData.put("Direction", mTradeDir);
            jsonData.put("ExpireType", 1);

            if(mTradeDir == 2) // 使用价格类型，卖出平仓，使用买价成交
            {
                jsonData.put("OrderPrice", mPositionModel.getString("BuyPrice"));
            }else {
                jsonData.put("OrderPrice", mPositionModel.getString("SellPrice"));
            }

            // Takes the next value of the shared static counter and registers it with cmd.
            // onOrderSuccessNotify later compares incoming replies against mSeq.
            mSeq = GTSDataListener.curSeq++;
            GTSDataListener.instance().addSeqList(mSeq+"", cmd+"");
            Logger.e("\u5e73\u4ed3\u4e0b\u5355\u7684seq == " + mSeq);
            // Sends the edited lot rather than the full position volume, so part of a position can
            // be closed.
            jsonData.put("Volume", DoubleConverter.toStringData(m_lotEditView.getText(), 2));
            jsonData.put("Range", m_deviationView.getText());

            jsonData.put("OrderType", 8);   // 平仓成交类型

            jsonData.put("Seq", mSeq);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // mDetail carries display data for the result screen. onOrderSuccessNotify adds the fill
        // details to it later.
        mDetail.setStringValue("mCurrentTag", "close_order");
        mDetail.setIntValue("mPrdCode", mUiCode);
        mDetail.setIntValue("zoneType", zoneId);
        mDetail.setStringValue("mSymbol", mSymbol);
        mDetail.setIntValue("mTradeDir", mTradeDir);
        mDetail.setStringValue("mCurLot", jsonData.optString("Volume"));
        mDetail.setStringValue("rangePrice", m_deviationView.getText().toString());

        return true;
    }

    @Override
    public void requstData() {
        UmengUtils.event("");
        // Any non-zero return is treated as failure, which notifies the listener and shows a
        // prompt. On success nothing happens here, and the outcome comes later through
        // onOrderSuccessNotify.
        int iret = AppTerminal.instance().reqOrder(cmd, jsonData.toString());
        if(0 != iret) {
            if (mStatusListener != null) {
                mStatusListener.onFail();
            }

            if(iret == 0x61) // 该品种用户不能交易
            {
                PopupConfirmDialog.NotifyPrompt(getActivity(),
                        AppMain.getAppString(R.string.error_product_not_user));
            }
            else { // 其余错误
                PopupConfirmDialog.NotifyPrompt(getActivity(),
                        AppMain.getAppString(R.string.error_order_closed));
            }
        }
    }

    @Override
    public void registerRxBus() {
        // Listens on topic 2005 on the main thread. The bundle's "object" list holds product
        // codes, and only a list containing this fragment's mUiCode triggers a reload.
        bindSubscription(RxBus.getInstance()
                .register("2005", Bundle.class). //接受选择产品的id号
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<Bundle>() {
                            @Override
                            public void accept(Bundle bundle) throws Exception {
                                if(bundle != null) {
                                    if(bundle.getIntegerArrayList("object") == null){
                                        return;
                                    }
                                    ArrayList<Integer> idList = bundle.getIntegerArrayList("object");

                                    for(int iLoop = 0; iLoop < idList.size(); iLoop++) {
                                        int uiCode = idList.get(iLoop);
                                        if(mUiCode == uiCode) {
                                            DataItemDetail positionModel = DataManager.instance()
                                                    .getPositionModel(mOrderID);
                                            // If no position is found, the old model stays and the
                                            // screen keeps its last values. The loop stops at the
                                            // first match either way.
                                            if(positionModel != null) {
                                                mPositionModel = positionModel;
                                                HandlerCallback.sendEmptyMessage(2005);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void onSymbolNotify(DataItemDetail symbolModel) {
        // Only ticks for this product's CodeId replace mTickModel, and the redraw is posted rather
        // than done in the callback.
        if(null != symbolModel && mUiCode == symbolModel.getInt("CodeId"))
        {
            mTickModel = symbolModel;
            HandlerCallback.sendEmptyMessage(5006);
        }
    }

    /**
     * 更新产品
     */
    @Override
    public void onSymbolNotify() {
        super.onSymbolNotify();
        // Refreshes mSymbolModel first, so message 5002 reapplies lot limits and re-validates
        // against the new symbol data.
        updateSymbolModel();
        HandlerCallback.sendEmptyMessage(5002);
    }

    /**
     * 接受下单操作反馈
     */
    @Override
    public void onOrderSuccessNotify(int seq, int orignalID, DataItemDetail orderModel) {
        Logger.e("\u5e73\u4ed3\u6210\u529f\u540e  orderId = " + orignalID + " notifyId == " + seq);

        // Replies carrying any other sequence number are ignored.
        if(mSeq == seq) {
            if(orderModel != null) {
                mDetail.setIntValue("mOrderID", orderModel.getInt("Id"));
                mDetail.setStringValue("OpenPrice", orderModel.getString("OpenPrice"));
                mDetail.setStringValue("mPrice", orderModel.getString("ClosePrice"));
                // CloseTime_ is passed to secToDateTime as seconds and stored as display text.
                mDetail.setStringValue("mTime",  StringFormatter.instance().secToDateTime(
                        orderModel.getInt("CloseTime_")));
                mDetail.setStringValue("Profit", orderModel.getString("Profit"));
                mDetail.setStringValue("Interest", orderModel.getString("Interest"));
                mDetail.setStringValue("Commission", orderModel.getString("Commission"));
                mDetail.setIntValue("ProfitState", orderModel.getInt("ProfitState"));
            }

            if(mStatusListener != null) {
                Logger.e("onFragmentDealUpdate mStatusListener \u5e73\u4ed3\u6210\u529f\u540e  orderId = " + orignalID);
                // mDetail is handed over whether or not orderModel was present; without it, only
                // the fields set in hasPostData are filled.
                mStatusListener.onSuc(mDetail);
            }
        }
    }

    void selectDeviation() {
        showDeviationPop();
    }
}
