/*
 * Screen for changing an existing pending limit or stop order. setArguments loads the order, its
 * tick and its symbol by id and uiCode, and the view setup then computes the allowed price range
 * into mRangeModel and prefills the form. Price edits and ticks go through HandlerCallback, which
 * recomputes the range and reruns checkError. hasPostData validates the input and builds jsonData
 * for command 13, and requstData sends it. onOrderSuccessNotify matches the reply by sequence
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

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.ui.trade.TradeRangeModel;
import com.galtetro.android.ui.trade.view.OrderBottomView;
import com.galtetro.android.ui.trade.view.TitleRangeView;
import com.galtetro.android.ui.views.NumericEdit;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.UmengUtils;

import org.json.JSONException;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DoubleConverter;
import www.com.library.util.StringFormatter;
import www.com.library.view.NumberInput;
import www.com.library.view.PriceTextView;

public class PendingOrderModifyFragment extends BaseOrderFragment {

    TitleRangeView mPriceTitleView;
    TextView mTypeView;
    TextView m_lotEditView = null;
    NumericEdit m_priceEditView;
    TextView m_expireDay;
    //合约代码
    TextView tvOrderCode;

    /**
     * These are optional in the binder; updateWithPrice fills and colours them with the live
     * prices.
     */
    View m_sellLayout = null;
    View m_buyLayout = null;

    PriceTextView m_buypriceView = null;
    PriceTextView m_sellpriceView = null;

    ImageView m_sellImage = null;
    ImageView m_buyImage = null;
    TextView tvSpread;

    /**
     * Pending price that the stop-loss/take-profit range is computed from; it starts as the
     * order's OrderPrice and follows the price field on each edit.
     */
    public String mInputPrice = "";
    //订单id
    private int mOrderID = 0;

    // 6: 挂单价格变化后重算止损止盈; 5006: 行情更新后刷新动态视图
    public final Handler HandlerCallback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 6) {
                // Recomputing from the latest mInputPrice keeps the bottom view's stop limits in
                // line with the typed price.
                TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, mPositionModel.getInt("OrderType"));
                mBottomview.updateProduct(mRangeModel);
                checkError();
            } else if (msg.what == 5006) {
                // The tick changed, so the title range and the price field's step, digits and
                // default are rebuilt from the refreshed mRangeModel before the bottom view is
                // updated.
                onConfigDynamicViews();
                mBottomview.updateProduct(mRangeModel);
                checkError();
            }
        }
    };

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            mOrderID = bundle.getInt("id");
            mUiCode = bundle.getInt("uiCode");
            mPositionModel = DataManager.instance().getOrderModel(mOrderID);
            mTickModel = DataManager.instance().getTickModel(mUiCode);
            updateSymbolModel();
            // All three must be found, and a uiCode of 0 counts as missing; otherwise the error is
            // logged and the hosting activity, if attached, is finished.
            if (mPositionModel != null && mUiCode != 0 && mSymbolModel != null) {
                mSymbol = DataManager.instance().getPrdName(mPositionModel);
                mTradeDir = mPositionModel.getInt("Direction");
                mInputPrice = mPositionModel.getString("OrderPrice");
            } else {
                Logger.e("改单mPositionModel对象为空，出现异常" + mUiCode);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Shows BuyPrice in the ask view and SellPrice in the bid view, formatted with the tick's
     * ZoomRule, then colours both sides by their price states. Direction 2 sets the right-hand
     * background on the buy layout and passes false for the sell side; any other direction sets
     * the left background on the sell layout and passes true for the buy side. Nothing happens
     * until a tick is known.
     */
    public void updateWithPrice() {
        if (mTickModel != null) {
            m_buypriceView.updateWithPrice(mTickModel.getString("BuyPrice"), mTickModel.getString("ZoomRule"), true);
            m_sellpriceView.updateWithPrice(mTickModel.getString("SellPrice"), mTickModel.getString("ZoomRule"), true);
            //设置买卖方盈亏颜色
            if (mTradeDir == 2) {
                m_buyLayout.setBackgroundResource(R.drawable.trade_right_price_bg);
                //设置买价涨跌颜色
                ColorThemeUtil.instance().setTradePriceColor(m_buyImage, mTickModel.getInt("BuyPriceState"));
                //设置左侧对方数据的颜色
                ColorThemeUtil.instance().setTradePriceColor(m_sellLayout, m_sellImage, mTickModel.getInt("SellPriceState"), false);

            } else {
                m_sellLayout.setBackgroundResource(R.drawable.trade_left_price_bg);
                //设置买价涨跌颜色
                ColorThemeUtil.instance().setTradePriceColor(m_buyLayout, m_buyImage, mTickModel.getInt("BuyPriceState"), true);
                //设置左侧对方数据的颜色
                ColorThemeUtil.instance().setTradePriceColor(m_sellImage, mTickModel.getInt("SellPriceState"));
            }
            //买卖价差
            tvSpread.setText(mTickModel.getString("Diff"));

        }
    }

    @Override
    protected void initLayoutView() {
        super.initLayoutView();

        // OrderType 2 is labelled as a limit order and any other type as a stop order; ExpireType
        // 1 shows the day expiry and any other value the week expiry.
        if (mPositionModel.getInt("OrderType") == 2) {
            mTypeView.setText(AppMain.getAppString(R.string.order_limit_price));
        } else {
            mTypeView.setText(AppMain.getAppString(R.string.order_stop_price));
        }

        if (mPositionModel.getInt("ExpireType") == 1) {
            m_expireDay.setText(AppMain.getAppString(R.string.order_item_trade_expiry_day));
        } else {
            m_expireDay.setText(AppMain.getAppString(R.string.order_item_trade_expiry_week));
        }

        // Text changes go to mTextChangedListener, and focus changes go to this fragment's
        // onFocusChange, which also revalidates the form.
        m_priceEditView.setLongClickable(false);
        m_priceEditView.setAfterTextChangedListener(mTextChangedListener);
        m_priceEditView.getNumericInput().setOnFocusChangeListener(this);

        mRootView.findViewById(R.id.morder_container_price);

        mBottomview.setPriceType(false);
        mBottomview.setFocusChange(this);
        // When the bottom view asks for a check, its stop prices and points are first recomputed
        // from the shown lot, then the whole form is revalidated.
        mBottomview.setErrorCheckLisenter(new OrderBottomView.onErrorCheckLisenter() {
            @Override
            public void onErrorCheck() {
                mBottomview.setLossWinPriceAndPoint(m_lotEditView.getText().toString());
                checkError();
            }
        });
        // Created before initViewData fills it, once the views are bound. Ticks arriving earlier are
        // only kept: the null check in onSymbolNotify guards the view refresh, done below.
        mRangeModel = new TradeRangeModel();
        // Request command for this change; hasPostData registers it with the sequence number and
        // requstData sends it.
        cmd = 13;

        tvOrderCode.setText("#" + mOrderID);

        updateWithPrice();
    }

    @Override
    protected void initViewData() {
        mPriceTitleView.setTitleView(R.string.order_title_price);

        //init view
        m_lotEditView.setText(mPositionModel.getString("Volume"));

        TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, mPositionModel.getInt("OrderType"));
        mBottomview.setProductInfo(mRangeModel);

        onConfigDynamicViews();

        // The original price is kept as mPrePrice so hasPostData can tell whether anything
        // changed.
        m_priceEditView.setText(mPositionModel.getString("OrderPrice"));
        mDetail.setStringValue("mPrePrice", mPositionModel.getString("OrderPrice"));
        // The stop panel starts folded and opens when either stop is set above zero; only such
        // stops are recorded as mPreLoss or mPreWin.
        mBottomview.setFoldView(false);
        if (mPositionModel.getString("StopLoss") != null && !mPositionModel.getString("StopLoss").isEmpty()
                && DoubleConverter.toFloatData(mPositionModel.getString("StopLoss")) > 0) {
            mDetail.setStringValue("mPreLoss", mPositionModel.getString("StopLoss"));
            mBottomview.setLossValue(mPositionModel.getString("StopLoss"));
            mBottomview.setFoldView(true);
        }
        if (mPositionModel.getString("StopProfit") != null && !mPositionModel.getString("StopProfit").isEmpty()
                && DoubleConverter.toFloatData(mPositionModel.getString("StopProfit")) > 0) {
            mDetail.setStringValue("mPreWin", mPositionModel.getString("StopProfit"));
            mBottomview.setProfitValue(mPositionModel.getString("StopProfit"));
            mBottomview.setFoldView(true);
        }
    }

    /**
     * Applies mRangeModel to the title and the price input: the step is one point in price, the
     * bounds are left open, and the digit arguments follow mDigit, so with mDigit 5 the call
     * becomes setDigits(10, 4, 5).
     */
    public void onConfigDynamicViews() {
        mPriceTitleView.setSingleRangeView(mTickModel.getString("ZoomRule"), mRangeModel, mTradeDir, mPositionModel.getInt("OrderType"));
        m_priceEditView.setMinSteps(mRangeModel.pointToPrice);
        m_priceEditView.setMin(Double.MIN_VALUE);
        m_priceEditView.setMax(Double.MAX_VALUE);
        m_priceEditView.setDigits(10, 9 - mRangeModel.mDigit, mRangeModel.mDigit);
        m_priceEditView.setDefalutValue(mRangeModel.defalutPrice);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mBottomview.onFocusChanged(v, hasFocus);
        checkError();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkError();
        }
    }


    /**
     * Validates the price against minRangePrice and maxRangePrice and colours the title and the
     * field. The bottom view is always checked, but its message is reported only when the price is
     * valid, so at most one message goes out. The listener hears it only while the fragment is
     * visible, and an empty string clears it. Returns true when either check found an error.
     */
    private boolean checkError() {
        String error = "";
        String price = m_priceEditView.getText();

        error = TradeBusiness.getApplyPriceErrorMsg(mRangeModel.minRangePrice, mRangeModel.maxRangePrice, price);

        if (!"".equals(error)) {
            mPriceTitleView.setErrorColor();
            m_priceEditView.setErrorColor();
        } else {
            mPriceTitleView.setDefalutColor();
            m_priceEditView.setDefalutColor();
            error = "";
        }
        String bottomError = mBottomview.checkError();
        if (!"".equals(bottomError) && "".equals(error)) {
            error = bottomError;
        }

        if (isVisible() && mStatusListener != null) {
            mStatusListener.onError(error);
        }
        return !"".equals(error) ? true : false;
    }

    private final NumberInput.OnTextChangedListener mTextChangedListener = new NumberInput.OnTextChangedListener() {
        @Override
        public void onTextChanged(EditText input, Editable s) {
            // Only edits of the price field move mInputPrice and queue a range recomputation;
            // every edit revalidates.
            if (input == m_priceEditView.getNumericInput()) {

                mInputPrice = m_priceEditView.getValueString();
                if (HandlerCallback != null) {
                    HandlerCallback.sendEmptyMessage(6);
                }
            }
            checkError();
        }
    };

    @Override
    public boolean hasPostData() {
        m_priceEditView.getNumericInput().clearFocus();
        mBottomview.clearAllFocus();
        if (checkError()) {
            return false;
        }

        if (!TradeBusiness.PreOrderCheck(getActivity(), mPositionModel.getInt("Zone"), mPositionModel.getInt("TradeState"), true))
            return false;

        try {
            // Takes the next global sequence number and registers it with the command, so that
            // onOrderSuccessNotify can recognise the reply.
            mSeq = GTSDataListener.curSeq++;
            GTSDataListener.instance().addSeqList(mSeq + "", cmd + "");
            Logger.e("改单下单的seq == " + mSeq);

            // Id, code, direction, volume, type and expiry come from the original order; only the
            // price and the two stops come from the inputs.
            jsonData.put("Id", mPositionModel.getInt("Id"));
            jsonData.put("CodeId", mPositionModel.getInt("CodeId"));
            jsonData.put("Direction", mPositionModel.getInt("Direction"));
            jsonData.put("Volume", mPositionModel.getString("Volume"));
            jsonData.put("OrderPrice", m_priceEditView.getText());
            jsonData.put("OrderType", mPositionModel.getInt("OrderType"));
            jsonData.put("StopLoss", mBottomview.getLossPrice());
            jsonData.put("StopProfit", mBottomview.getWinPrice());

            jsonData.put("ExpireType", mPositionModel.getInt("ExpireType"));
            jsonData.put("Range", mSymbolModel.getString("Range"));
            jsonData.put("UseDip", 0);  //默认是0
            jsonData.put("Seq", mSeq);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A stop that parses to zero is recorded as an empty string, so mDetail holds only real
        // stop prices for the comparison below and for the result.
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

        mDetail.setStringValue("mCurrentTag", "pending_modify_order");
        mDetail.setStringValue("mSymbol", mSymbol);
        mDetail.setIntValue("mPositionID", mOrderID);
        mDetail.setIntValue("mPrdCode", mUiCode);
        mDetail.setIntValue("mTradeDir", mTradeDir);
        mDetail.setIntValue("mType", mPositionModel.getInt("OrderType"));
        mDetail.setStringValue("mPrice", jsonData.optString("OrderPrice"));
        if (DoubleConverter.isEqual(DoubleConverter.toFloatData(mDetail.getString("mPrePrice")),
                DoubleConverter.toFloatData(mDetail.getString("mPrice")), mSymbolModel.getInt("Digits_"))
                && DoubleConverter.isEqual(DoubleConverter.toFloatData(mDetail.getString("mPreLoss")),
                DoubleConverter.toFloatData(mDetail.getString("mLoss")), mSymbolModel.getInt("Digits_"))
                && DoubleConverter.isEqual(DoubleConverter.toFloatData(mDetail.getString("mPreWin")),
                DoubleConverter.toFloatData(mDetail.getString("mWin")), mSymbolModel.getInt("Digits_"))) {
            showToastPopWindow(AppMain.getAppString(R.string.order_not_change));
            return false;
        }

        return true;
    }

    @Override
    public void requstData() {
        UmengUtils.event("Trade_Pending_Revise_Confirm");
        //request data
        int result = AppTerminal.instance().reqOrder(cmd, jsonData.toString());
        if (result != 0) {
            if (mStatusListener != null)
                mStatusListener.onFail();
            if (result == 97) {
                PopupConfirmDialog.NotifyPrompt(getActivity(), AppMain.getAppString(R.string.error_product_not_user));
            } else {
                PopupConfirmDialog.NotifyPrompt(getActivity(), AppMain.getAppString(R.string.error_order_closed));
            }
        }
    }

    @Override
    public void onSymbolNotify(DataItemDetail item) {
        // Only ticks for this order's product are taken. The range is recalculated at once, while
        // the views are refreshed through message 5006 and updateWithPrice.
        if (item != null && mUiCode == item.getInt("CodeId")) {
            mTickModel = item;
            if (mRangeModel != null) {
                TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, mPositionModel.getInt("OrderType"));
                HandlerCallback.sendEmptyMessage(5006);
                updateWithPrice();
            }
        }
    }

    @Override
    public void onSymbolNotify() {
        // After the base handling, the symbol model is read again so that later range calculations
        // use the new settings.
        super.onSymbolNotify();
        updateSymbolModel();
    }

    public void onSymbolMidNotify(DataItemDetail item) {
        // A tick whose CodeId equals the current tick's CodeMiddle makes the bottom view recompute
        // its stop prices and points for the shown lot.
        if (item.getInt("CodeId") == mTickModel.getInt("CodeMiddle")) {
            if (mBottomview != null)
                mBottomview.setLossWinPriceAndPoint(m_lotEditView.getText().toString());
        }
    }

    @Override
    public void onOrderSuccessNotify(int seq, int orderID, DataItemDetail item) {
        //判断下单成功 如果seq相同说明的自己的操作。 其他的情况下不响应
        if (mSeq == seq) {
            Logger.e("改单  orderId == " + orderID);
            mOrderID = orderID;
            if (item != null) {
                mDetail.setStringValue("mTime", StringFormatter.instance().secToDateTime(item.getInt("Time")));
                mDetail.setStringValue("mPrice", item.getString("OrderPrice"));
                mDetail.setStringValue("mCurLot", item.getString("Volume"));
                if (!DoubleConverter.isZero(DoubleConverter.toFloatData(item.getString("StopLoss")))) {
                    mDetail.setStringValue("mLoss", item.getString("StopLoss"));
                } else {
                    mDetail.setStringValue("mLoss", "");
                }

                if (!DoubleConverter.isZero(DoubleConverter.toFloatData(item.getString("StopProfit")))) {
                    mDetail.setStringValue("mWin", item.getString("StopProfit"));
                } else {
                    mDetail.setStringValue("mWin", "");
                }
            }
            if (mStatusListener != null) {
                Logger.e("onFragmentOrderUpdate 改单 mStatusListener ");
                mStatusListener.onSuc(mDetail);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies the ids that the view binder looks up.
        return R.layout.fragment_order_modify_apply;
    }
}
