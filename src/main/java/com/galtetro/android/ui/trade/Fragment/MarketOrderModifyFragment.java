/*
 * Shows an open market position and lets the user change its stop-loss and take-profit.
 * setArguments resolves the position, tick and symbol models from the "id" and "uiCode" arguments
 * and sets the trade direction. initLayoutView and initViewData then fill the header and seed the
 * bottom view with the current stops. Live tick and position updates recompute the allowed range
 * and post view refreshes to HandlerCallback. hasPostData validates the input and builds jsonData,
 * and requstData sends it. onOrderSuccessNotify matches the reply by sequence number and hands the
 * result to mStatusListener.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.ui.trade.TradeRangeModel;
import com.galtetro.android.ui.trade.view.OrderBottomView;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.json.JSONException;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DoubleConverter;
import www.com.library.util.StringFormatter;

/**
 * 市价单修改止损止盈
 */
public class MarketOrderModifyFragment extends BaseOrderFragment {
    TextView tvPositionCode;
    TextView tvDirection;
    TextView tvVolume;
    TextView m_closeprice;
    TextView m_openprice;

    /**
     * Position id from the "id" argument. It keys the position lookup in DataManager and is shown
     * as "#id" in the header.
     */
    private int mOrderID = 0;

    /**
     * Refreshes the views for the notify callbacks. Message 5006 redraws the close price, pushes
     * the recomputed range into the bottom view and re-validates. Message 2005 redraws the open
     * price from the latest position model.
     */
    private final Handler HandlerCallback = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5006:
                    updateWithPrice();
                    mBottomview.updateProduct(mRangeModel);
                    checkError();
                    break;
                case 2005:
                    m_openprice.setText(mPositionModel.getString("OpenPrice"));
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_modify_market;
    }

    @Override
    public void setArguments(Bundle savedInstanceState) {
        super.setArguments(savedInstanceState);
        if (savedInstanceState != null) {
            // mPositionModel and mTickModel are looked up before updateSymbolModel fills
            // mSymbolModel, which is checked just below.
            mOrderID = savedInstanceState.getInt("id");
            mUiCode = savedInstanceState.getInt("uiCode");
            mPositionModel = DataManager.instance().getPositionModel(mOrderID);
            mTickModel = DataManager.instance().getTickModel(mUiCode);
            updateSymbolModel();
            // A missing position, a zero product code or no symbol model leaves nothing to edit,
            // so the hosting activity is closed. When the fragment has no activity yet, the
            // current activity from AppActivities is closed instead.
            if (mPositionModel == null || mUiCode == 0 || mSymbolModel == null) {
                Logger.e("设置止损止盈 mPositionModel对象为空，出现异常" + mUiCode);
                if (getActivity() != null) {
                    getActivity().finish();
                } else {
                    AppActivities.getSingleton().currentActivity().finish();
                }
            } else {
                mSymbol = DataManager.instance().getPrdName(mPositionModel);
                // Direction 1 maps to mTradeDir 1, and every other value maps to 2. mTradeDir
                // later picks the header text and colour, and which side of the tick is shown as
                // the close price.
                if (mPositionModel.getInt("Direction") == 1) {
                    mTradeDir = 1;
                } else {
                    mTradeDir = 2;
                }
            }
        }
    }
    @Override
    protected void initLayoutView() {
        super.initLayoutView();
        mBottomview.setPriceType(true);
        mBottomview.setHideRangeView(true);
        // Whenever the bottom view asks for an error check, the loss/win prices and points are
        // recomputed for the position's volume before validating.
        mBottomview.setErrorCheckLisenter(new OrderBottomView.onErrorCheckLisenter() {
            @Override
            public void onErrorCheck() {
                mBottomview.setLossWinPriceAndPoint(mPositionModel.getString("Volume"));
                checkError();
            }
        });

        mRangeModel = new TradeRangeModel();
        // cmd 14 is registered with the sequence number in hasPostData and passed to reqOrder in
        // requstData.
        cmd = 14;
        tvPositionCode.setText("#" + mOrderID);
        tvDirection.setText(mTradeDir == 1 ? R.string.order_trade_type_buy : R.string.order_trade_type_sale);
        if (mTradeDir == 1) {
            tvDirection.setTextColor(ColorThemeUtil.instance().getPriceColor(1));
        } else {
            tvDirection.setTextColor(ColorThemeUtil.instance().getPriceColor(-1));
        }
        tvVolume.setText(mPositionModel.getString("Volume") + "手");
    }

    @Override
    protected void initViewData() {
        m_openprice.setText(mPositionModel.getString("OpenPrice"));
        updateWithPrice();
        // Fills mRangeModel with the allowed stop range from the current tick, the open price and
        // the direction, before the bottom view receives that range.
        TradeBusiness.calLossAndWin2(mTickModel, mPositionModel.getString("OpenPrice"), mSymbolModel, mRangeModel, mPositionModel.getInt("Direction"));
        mBottomview.setProductInfo(mRangeModel);

        //如果有止损单
        if (mPositionModel.getString("StopLoss") != null && !mPositionModel.getString("StopLoss").isEmpty() &&
                DoubleConverter.toFloatData(mPositionModel.getString("StopLoss")) > 0) {
            // Existing stops are saved as mPreLoss/mPreWin, which hasPostData compares against the
            // edited values. An empty stop or one of "0" counts as unset and leaves the input
            // blank.
            mDetail.setStringValue("mPreLoss", mPositionModel.getString("StopLoss"));
            mBottomview.setLossValue(mPositionModel.getString("StopLoss"));
        }
        if (mPositionModel.getString("StopProfit") != null && !mPositionModel.getString("StopProfit").isEmpty() &&
                DoubleConverter.toFloatData(mPositionModel.getString("StopProfit")) > 0) {
            mDetail.setStringValue("mPreWin", mPositionModel.getString("StopProfit"));
            mBottomview.setProfitValue(mPositionModel.getString("StopProfit"));
        }
    }

    /**
     * A buy position (mTradeDir 1) is closed at the sell price, so SellPrice is shown, and a sell
     * position shows BuyPrice. The matching price-state value sets the text colour.
     */
    public void updateWithPrice() {
        if (mTradeDir == 1) {
            m_closeprice.setText(mTickModel.getString("SellPrice"));
            ColorThemeUtil.instance().setPriceColor(m_closeprice, mTickModel.getInt("SellPriceState"));
            ColorThemeUtil.instance().setNewPriceColor(m_closeprice, mTickModel.getInt("SellPriceState"), 0, true);
        } else {
            m_closeprice.setText(mTickModel.getString("BuyPrice"));
            ColorThemeUtil.instance().setPriceColor(m_closeprice, mTickModel.getInt("BuyPriceState"));
            ColorThemeUtil.instance().setNewPriceColor(m_closeprice, mTickModel.getInt("BuyPriceState"), 0, true);
        }
    }

    @Override
    public void registerRxBus() {
        // Listens on the "2005" bus channel for a list of updated product codes. If the list holds
        // this position's product code, the position is reloaded by id and the open-price redraw
        // is posted as message 2005. The loop stops at the first match, and a null bundle or list
        // is ignored.
        bindSubscription(
                RxBus.getInstance().register("2005", Bundle.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bundle>() {
                            @Override
                            public void accept(Bundle s) throws Exception {
                                if (s == null || s.getIntegerArrayList("object") == null) {
                                    return;
                                }
                                ArrayList<Integer> codeList = s.getIntegerArrayList("object");
                                for (int i = 0; i < codeList.size(); i++) {
                                    if (mUiCode == codeList.get(i)) {
                                        //更新持仓数据
                                        DataItemDetail modelDetail = DataManager.instance().getPositionModel(mOrderID);
                                        if (modelDetail != null) {
                                            mPositionModel = modelDetail;
                                            HandlerCallback.sendEmptyMessage(2005);
                                        }
                                        break;
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mBottomview.onFocusChanged(v, hasFocus);
        checkError();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        //界面变为可见状态，需要给出错误提示
        if (!hidden) {
            checkError();
        }
    }

    /**
     * 检测所输出的止损止盈点位是否合理
     */
    private boolean checkError() {
        // Returns true when the bottom view reports non-empty error text. The text, empty or not,
        // reaches mStatusListener only while the fragment is visible.
        String strError = mBottomview.checkError();
        if (isVisible()) {
            if (mStatusListener != null) {
                mStatusListener.onError(strError);
            }
        }
        return !"".equals(strError);
    }

    @Override
    public boolean hasPostData() {
        mBottomview.clearAllFocus();

        if (checkError()) {
            return false;
        }
        if (!TradeBusiness.PreOrderCheck(getActivity(), mPositionModel.getInt("Zone"), mPositionModel.getInt("TradeState"), false)) {
            return false;
        }
        try {
            // curSeq is a shared static counter that is read and then incremented, so each request
            // gets its own number. It is registered with cmd, and onOrderSuccessNotify compares
            // replies against mSeq.
            mSeq = GTSDataListener.curSeq++;
            GTSDataListener.instance().addSeqList("" + mSeq, "" + cmd);
            Logger.e("设置止损止盈的seq == " + mSeq);
            // The request carries the position's own id, product, direction, open price and order
            // type, plus the edited stops. ExpireType is fixed at 1.
            jsonData.put("Id", mPositionModel.getInt("Id"));
            jsonData.put("CodeId", mPositionModel.getInt("CodeId"));
            jsonData.put("Direction", mPositionModel.getInt("Direction"));
            jsonData.put("ExpireType", 1);
            jsonData.put("OrderPrice", mPositionModel.getString("OpenPrice"));
            jsonData.put("OrderType", mPositionModel.getInt("OrderType"));
            jsonData.put("StopLoss", mBottomview.getLossPrice());
            jsonData.put("StopProfit", mBottomview.getWinPrice());
            jsonData.put("Seq", mSeq);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A stop that parses to zero is stored as "". For example, a cleared stop-loss of "0"
        // becomes mLoss "" rather than "0".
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

        //此处判断是否修改
        if (!DoubleConverter.isEqual(DoubleConverter.toFloatData(mDetail.getString("mPreLoss")), DoubleConverter.toFloatData(mDetail.getString("mLoss")), mSymbolModel.getInt("Digits_")) ||
                !DoubleConverter.isEqual(DoubleConverter.toFloatData(mDetail.getString("mPreWin")), DoubleConverter.toFloatData(mDetail.getString("mWin")), mSymbolModel.getInt("Digits_"))) {

        } else {
            // Reached only when both stops equal their previous values at the symbol's Digits_
            // precision, for example mPreLoss 1.20 and mLoss 1.20 with 2 digits. Nothing is sent
            // and a not-changed toast appears.
            showToastPopWindow(AppMain.getAppString(R.string.order_not_change));
            return false;
        }

        // These keys describe the request for the result screens. mCurrentTag "modify_order"
        // selects the modify-market title in OrderFailFragment, and mSymbol fills its product
        // name.
        mDetail.setStringValue("mCurrentTag", "modify_order");
        mDetail.setIntValue("mPrdCode", mUiCode);
        mDetail.setIntValue("mPositionID", mOrderID);
        mDetail.setStringValue("mSymbol", mSymbol);

        return true;
    }

    @Override
    public void requstData() {
        UmengUtils.event("Trade_Position_TakeStop");
        // Any non-zero return is handled as a failure: the listener is told, then 0x61 shows the
        // error_product_not_user prompt and any other code shows the order-closed prompt.
        int ret = AppTerminal.instance().reqOrder(cmd, jsonData.toString());
        if (ret != 0) {
            if (mStatusListener != null) {
                mStatusListener.onFail();
            }
            if (ret == 0x61) {
                PopupConfirmDialog.NotifyPrompt(getActivity(), AppMain.getAppString(R.string.error_product_not_user));
            } else {
                PopupConfirmDialog.NotifyPrompt(getActivity(), AppMain.getAppString(R.string.error_order_closed));
            }
        }
    }

    @Override
    public void onSymbolNotify(DataItemDetail modelDetail) {
        // Ticks for other products are ignored. The range is recomputed only once initLayoutView
        // has created mRangeModel, and the view refresh is posted as message 5006.
        if (modelDetail != null && mUiCode == modelDetail.getInt("CodeId")) {
            mTickModel = modelDetail;
            if (mRangeModel != null) {
                TradeBusiness.calLossAndWin2(mTickModel, mPositionModel.getString("OpenPrice"), mSymbolModel, mRangeModel, mPositionModel.getInt("Direction"));
                HandlerCallback.sendEmptyMessage(5006);
            }
        }
    }

    @Override
    public void onSymbolNotify() {
        super.onSymbolNotify();
        updateSymbolModel();
    }

    /**
     * Acts when the updated code equals the tick's CodeMiddle value, recomputing the loss/win
     * prices and points for the position's volume. The bottom view may not exist yet, which is why
     * it is null-checked.
     */
    public void onSymbolMidNotify(DataItemDetail modelDetail) {
        //跟踪中间价的实时更新
        if (modelDetail.getInt("CodeId") == mTickModel.getInt("CodeMiddle")) {
            if (mBottomview != null) {
                mBottomview.setLossWinPriceAndPoint(mPositionModel.getString("Volume"));
            }
        }
    }

    @Override
    public void onOrderSuccessNotify(int queueid, int contractID, DataItemDetail modelDetail) {
        // Only the reply whose sequence number matches the last sent request is handled. The stops
        // confirmed in the reply replace mLoss and mWin, with zero again stored as "". The update
        // time goes into mTime before mDetail is passed to onSuc.
        if (mSeq == queueid) {
            Logger.e("设置止损止盈成功 orderId = " + contractID + " notifyId == " + queueid);
            if (modelDetail != null) {
                mDetail.setStringValue("mTime", StringFormatter.instance().secToDateTime(modelDetail.getInt("Pos_Update_Time")));

                if (!DoubleConverter.isZero(DoubleConverter.toFloatData(modelDetail.getString("StopLoss")))) {
                    mDetail.setStringValue("mLoss", modelDetail.getString("StopLoss"));
                } else {
                    mDetail.setStringValue("mLoss", "");
                }
                if (!DoubleConverter.isZero(DoubleConverter.toFloatData(modelDetail.getString("StopProfit")))) {
                    mDetail.setStringValue("mWin", modelDetail.getString("StopProfit"));
                } else {
                    mDetail.setStringValue("mWin", "");
                }

                if (mStatusListener != null) {
                    Logger.e("onFragmentPositionUpdate 设置止损止盈成功 mStatusListener ");
                    mStatusListener.onSuc(mDetail);
                }
            }
        }
    }

}
