/*
 * Shows the open positions held in DataManager as a RecyclerView list, one row per position, with
 * an action bar that opens when a row is tapped. refreshData refills and optionally sorts the
 * list, while refreshPrice and refreshOrder send partial updates for rows whose product or order
 * changed; both skip work while mIsRefreshing is set. Row taps go through ListItemView, which
 * reads the bound position from the item view's tag, so updateViews must tag each row before a
 * click can be handled. Closing either opens a close screen or, when the tradeCloseAuto setting
 * for mCurName is on, sends a close order directly and waits for a matching result on the RxBus.
 */
package com.galtetro.android.ui.positions;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.ServerConnnectUtil;
import com.galtetro.android.utils.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.DoubleConverter;
import www.com.library.util.JsonUtil;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.StringFormatter;
import www.com.library.view.TintTextView;

public class PositionAdapter extends RecylerListAdapter {

    /**
     * Id of the single row whose action bar is shown, -1 when none; only one row can be open at a
     * time because a new tap replaces the value.
     */
    private int mExpandOrderId = -1;
    /**
     * Sequence number of the latest one-tap close request; both RxBus result handlers accept only
     * notifications whose iNotification equals it.
     */
    public int mSeq = 0;
    /**
     * Zero when no one-tap close is pending; onCloseOrder refuses another one-tap close while it
     * is non-zero, and closeFinish resets it.
     */
    private int mOrder = 0;  // 记录当前点击的平仓的orderID
    /**
     * The adapter reads rows only from this list, which refreshData refills from DataManager.
     */
    private DataItemResult mList = new DataItemResult();

    public PositionAdapter(Context context, RecyclerView mRecyclerViewV) {
        super(context, mRecyclerViewV);

        // Filled once at construction in DataManager's order; sorting is applied only in
        // refreshData.
        mList.appendItems(DataManager.instance().mPositionInfoList);
        notifyDataChanged();
    }

    /**
     * Holder for one row; ButterKnife.bind fills the fields and wires the four click handlers
     * below to the row's views.
     */
    public class ListItemView extends RecyclerView.ViewHolder {

        public TextView prdnameV;
        public TextView tvOrderDir;
        public TextView tvVolume; //手数
        public TextView prdSubnameV;
        public TextView donePrice;
        public TextView closePrice;
        public TextView timeV;
        public TextView profitV;
        public TextView lossV;
        public TextView winV;
        //持仓编号
        public TextView tvPositionCode;

        public View content;
        public View btnLayout;
        public TintTextView btnClose;

        public ListItemView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Toggles the action bar: tapping the open row closes it, tapping another moves the bar
         * there. Example: rows with Id 11 and 12, 11 open; tapping 12 sets mExpandOrderId to 12,
         * and the full redraw hides 11's bar.
         */
        void onClickContent() {
            UmengUtils.event("Trade_Position_PositionDetail");  //友盟统计 持仓点击的次数

            if (CommonUtils.isFastDoubleClick()) {
                return;
            }

            // The tag holds the adapter position from the last full bind, not a live position;
            // payload binds do not update it.
            final int key = (int) itemView.getTag();
            final DataItemDetail model = getItem(key);
            if (model == null)
                return;
            Logger.i("content_layout按钮点击了");
            isClick = true;
            if (mExpandOrderId == model.getInt("Id"))
                mExpandOrderId = -1;
            else
                mExpandOrderId = model.getInt("Id");
            Logger.i("expandOrderId = " + mExpandOrderId);

            // A full refresh is needed because the previously open row must also redraw to hide
            // its bar.
            notifyDataSetChanged();

            if (mListV != null) {
                // Posting runs the scroll on a later pass of the list's message queue, after the
                // change notification above.
                mListV.post(new Runnable() {
                    @Override
                    public void run() {
                        mListV.smoothScrollToPosition(key);
                    }
                });
            }
        }

        /**
         * With one-tap close on, a close already pending (mOrder non-zero) only shows a dialog
         * naming that order; otherwise, given network, tradeCloseAuto sends the order at once.
         * With it off, the close screen opens with the row's model.
         */
        void onCloseOrder() {

            if (CommonUtils.isFastDoubleClick()) {
                return;
            }

            UmengUtils.event("Trade_Position_Close");  //友盟统计 持仓平仓点击的次数

            final int key = (int) itemView.getTag();
            final DataItemDetail model = getItem(key);

            Logger.i("close_btn按钮点击了");
            // checkTradable runs before any use of model because getItem returns null when the tag
            // points outside the current list, and it shows the error dialog in that case.
            if (!checkTradable(model))
                return;

            if (GTConfig.instance().getBooleanValue("tradeCloseAuto" + GTConfig.instance().mCurName, false)) {//开启一键平仓
                if (mOrder != 0 || mOrder == model.getInt("Id")) {
                    PopupConfirmDialog.newInstance(mOwnerAct, "", AppMain.getAppString(R.string.order_trade_close_loading, mOrder)).show();
                } else {
                    if (!NetworkMonitor.hasNetWork())
                        return;
                    tradeCloseAuto(model);
                }
            } else {//没有开启一键平仓
                ActivityManager.showCloseOrderActivity(mOwnerAct, model, 2);
            }
        }

        /**
         * Same guards as closing, then opens the order modify screen with the row's model and the
         * same trailing 2 passed to the close screen.
         */
        void onModityOrder() {

            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            UmengUtils.event("Trade_Position_TakeStop");  //友盟统计 持仓止盈止损个数

            final int key = (int) itemView.getTag();
            final DataItemDetail model = getItem(key);

            Logger.i("modify_btn按钮点击了");
            if (!checkTradable(model))
                return;

            ActivityManager.showOrderModifyActivity(mOwnerAct, model, 2);

        }

        void onChartView() {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            UmengUtils.event("Trade_Position_KChart");  //友盟统计 持仓K线个数

            final int key = (int) itemView.getTag();
            final DataItemDetail model = getItem(key);

            Logger.i("chart_btn按钮点击了");
            // Unlike close and modify, this path skips checkTradable: it needs both trade and
            // quote connections, offers a reconnect prompt when either is down, and checks model
            // only after that.
            if (!NetworkMonitor.hasNetWork())
                return;

            if (!ServerConnnectUtil.instance().isTradeConnect ||
                    !ServerConnnectUtil.instance().isQuoteConnect) {
                ServerConnnectUtil.instance().reConnectServerConfirm(mOwnerAct);
                return;
            }

            if (model == null) {
                Logger.i("持仓数据对象为空！！！");
                showErrorMsg();
                return;
            }

            ActivityManager.showChartActivity(mOwnerAct, model.getInt("CodeId"), model.getInt("Zone"), 2);
        }
    }

    /**
     * Rebuilds the list from DataManager and sorts by sortType: 2 puts the oldest Time first, 1
     * the newest, 4 the lowest Profit, 3 the highest; any other value keeps DataManager's order.
     * Example: Times 300 and 100 with sortType 1 give 300 then 100.
     */
    @Override
    public void refreshData() {
        Logger.i("Position refreshData 持仓列表回包接收到回调");
        mList.clear();
        mList.appendItems(DataManager.instance().mPositionInfoList);

        // 时间排序 (1, 2) 或盈亏排序 (3, 4)
        if (mList.getDataCount() > 1) {
            if ((sortType == 1) || (sortType == 2)) {
                Collections.sort(mList.getDataList(), new Comparator<DataItemDetail>() {
                    @Override
                    public int compare(DataItemDetail o1, DataItemDetail o2) {
                        if (sortType == 2)
                            return o1.getInt("Time") - o2.getInt("Time");
                        else
                            return o2.getInt("Time") - o1.getInt("Time");
                    }
                });
            } else if ((sortType == 3) || (sortType == 4)) {
                Collections.sort(mList.getDataList(), new Comparator<DataItemDetail>() {
                    @Override
                    public int compare(DataItemDetail o1, DataItemDetail o2) {
                        // Profit is parsed from text on every comparison; a value that is not a
                        // number makes parseDouble throw out of the sort.
                        double o1Value = Double.parseDouble(o1.getString("Profit"));
                        double o2Value = Double.parseDouble(o2.getString("Profit"));
                        if (sortType == 4)
                            return Double.compare(o1Value, o2Value);
                        else
                            return Double.compare(o2Value, o1Value);
                    }
                });

            }
        }
        notifyDataChanged();
    }

    /**
     * Updates only rows whose CodeId is in productId, passing the row's item as payload, which the
     * payload overload of updateViews reads as list.get(0). Example: productId [7] with rows of
     * CodeId 7, 9, 7 notifies rows 0 and 2.
     */
    @Override
    public void refreshPrice(ArrayList<Integer> productId) {
        // The base class is told first, so it sees the change even when this method returns early
        // below.
        super.refreshPrice(productId);

        if (mIsRefreshing) {//正在刷新
            return;
        }

        //没有变化的产品则不刷新
        if (productId == null || productId.size() <= 0) {
            return;
        }
        int count = mList.getDataCount();
        for (int index = 0; index < count; index++) {
            // A product listed twice in productId notifies the same row twice.
            for (int i = 0; i < productId.size(); i++) {
                if (mList.getItem(index).getInt("CodeId") == productId.get(i)) {
                    notifyItemChanged(index, mList.getItem(index));
                }
            }
        }
    }

    /**
     * Stops at the first row with the matching Id, so at most one row is notified per call.
     */
    @Override
    public void refreshOrder(int orderId) {
        super.refreshOrder(orderId);

        Logger.e("持仓列表刷新，refreshPrice orderId = " + orderId);

        if (mIsRefreshing) {//正在刷新
            return;
        }

        int count = mList.getDataCount();
        for (int index = 0; index < count; index++) {
            if (mList.getItem(index).getInt("Id") == orderId) {
                notifyItemChanged(index, mList.getItem(index));
                return;
            }
        }
    }
    
    @Override
    public int getItemCount() {
        if (mList != null)
            return mList.getDataCount();
        else
            return 0;
    }

    /**
     * Returns null for an index outside the list or an empty slot, which the click handlers and
     * checkTradable rely on.
     */
    public DataItemDetail getItem(int index) {
        if (index < 0 || index >= mList.getDataCount() || mList == null || mList.getItem(index) == null)
            return null;
        else
            return mList.getItem(index);
    }

    /**
     * Full bind: sets the action bar state, stores position in the tag the click handlers read,
     * then fills the name and all other fields.
     */
    @Override
    public void updateViews(RecyclerView.ViewHolder holder, int position) {

        DataItemDetail model = getItem(position);
        final ListItemView ui = (ListItemView) holder;

        // This branch calls model.getInt before the null test below, so a full bind requires an
        // item at position.
        if (mExpandOrderId == model.getInt("Id")) {
            ui.btnLayout.setVisibility(View.VISIBLE);
            ui.content.setBackgroundResource(R.color.blue_light2);
        } else {
            ui.btnLayout.setVisibility(View.GONE);
            ui.content.setBackgroundResource(R.drawable.border_bottom);
        }

        ui.itemView.setTag(position);
        if (model != null) {
            setPrdName(ui, model);
            updateViews(ui, model);
        }
    }

    /**
     * Partial bind from refreshPrice and refreshOrder: only the first payload is used, and the
     * name, tag and action bar state keep their earlier values.
     */
    @Override
    public void updateViews(RecyclerView.ViewHolder holder, List list) {
        DataItemDetail model = (DataItemDetail) list.get(0);
        final ListItemView ui = (ListItemView) holder;

        if (model != null) {
            updateViews(ui, model);
        }
    }

    /**
     * Names longer than 4 characters get text size 10 and others 14; e.g. a 6-character name gets
     * 10.
     */
    private void setPrdName(ListItemView ui, DataItemDetail model) {
        String name = DataManager.instance().getPrdName(model);
        if (name.length() > 4) {
            ui.prdnameV.setTextSize(10);
        } else {
            ui.prdnameV.setTextSize(14);
        }
        ui.prdnameV.setText(name);

        ui.prdSubnameV.setText(model.getString("SubSymbolName"));
        // 交易类型 买，卖 颜色
        if (ColorThemeUtil.instance().isGreenRise) {
            if (model.getInt("Direction") == 1) {
                ui.tvOrderDir.setTextColor(ColorThemeUtil.instance().RiseColor);
            } else {
                ui.tvOrderDir.setTextColor(ColorThemeUtil.instance().FallColor);
            }
        } else {
            if (model.getInt("Direction") == 1) {
                ui.tvOrderDir.setTextColor(ColorThemeUtil.instance().RiseColor);
            } else {
                ui.tvOrderDir.setTextColor(ColorThemeUtil.instance().FallColor);
            }
        }
    }

    /**
     * Fills everything that can change while a position is open: close button label, volume,
     * prices, profit and stop levels; both bind paths call it.
     */
    private synchronized void updateViews(final ListItemView ui, DataItemDetail model) {
        // The label follows the current one-tap close setting, so toggling that setting changes
        // the label on the next bind.
        boolean tradeCloseAuto = GTConfig.instance().getBooleanValue("tradeCloseAuto" + GTConfig.instance().mCurName, false);
        if (tradeCloseAuto) {
            ui.btnClose.setText(AppMain.getAppString(R.string.btn_trade_auto_close));
        } else {
            ui.btnClose.setText(AppMain.getAppString(R.string.order_btn_title_close));
        }
        mSpanBuilder = new SpannableStringBuilder();

        /* 持仓编号 */
        ui.tvPositionCode.setText("#" + model.getString("Id"));

        //手数
        String tvPositionVolume = model.getString("Volume");
        if (model.getInt("Direction") == 1) {
            //买
            ui.tvOrderDir.setText(R.string.order_trade_type_buy);
        } else {
            //卖
            ui.tvOrderDir.setText(R.string.order_trade_type_sale);
        }
        ui.tvVolume.setText(tvPositionVolume + AppMain.getAppString(R.string.lots));

        ui.donePrice.setText(model.getString("OpenPrice"));
        ui.timeV.setText(StringFormatter.instance().secToDateTime(model.getInt("Time")));

        ui.profitV.setText(model.getString("Profit"));
        ColorThemeUtil.instance().setPriceColor(ui.profitV, model.getInt("ProfitState"));

        setClosePriceColor(ui.closePrice, model);

        // A null, empty or "0" StopLoss shows the not-set text; the view is made visible in both
        // cases, and StopProfit below follows the same rule.
        if (model.getString("StopLoss") == null || model.getString("StopLoss").length() <= 0 || model.getString("StopLoss").equals("0")) {
            ui.lossV.setText(AppMain.getAppString(R.string.order_result_title_not_set));
            ui.lossV.setVisibility(View.VISIBLE);
        } else {
            ui.lossV.setText(model.getString("StopLoss"));
            ui.lossV.setVisibility(View.VISIBLE);
        }

        if (model.getString("StopProfit") == null || model.getString("StopProfit").length() <= 0 || model.getString("StopProfit").equals("0")) {
            ui.winV.setText(AppMain.getAppString(R.string.order_result_title_not_set));
            ui.winV.setVisibility(View.VISIBLE);
        } else {
            ui.winV.setText(model.getString("StopProfit"));
            ui.winV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the price the position would close at: a buy (Direction 1) shows SellPrice colored by
     * SellPriceState, any other direction shows BuyPrice, matching the price tradeCloseAuto sends.
     */
    public void setClosePriceColor(TextView textView, DataItemDetail model) {
        if (model.getInt("Direction") == 1) {//买方
            textView.setText(model.getString("SellPrice"));
            ColorThemeUtil.instance().setNewPriceColor(textView, model.getInt("SellPriceState"), 0, true);
        } else {//卖方
            textView.setText(model.getString("BuyPrice"));
            ColorThemeUtil.instance().setNewPriceColor(textView, model.getInt("BuyPriceState"), 0, true);
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int position) {
        return new ListItemView(view);
    }

    @Override
    public int getLayoutID() {
        // Row layout that must contain every id the binder looks up.
        return R.layout.list_item_position;
    }

    /**
     * Stops without a message when there is no network, shows the error dialog for a null model,
     * and leaves any other refusal to TradeBusiness.PreOrderCheck with the row's Zone and
     * TradeState.
     */
    private boolean checkTradable(DataItemDetail model) {

        if (!NetworkMonitor.hasNetWork())
            return false;

        if (model == null) {
            Logger.i("持仓数据对象为空！！！");
            showErrorMsg();
            return false;
        }

        if (!TradeBusiness.PreOrderCheck(mOwnerAct, model.getInt("Zone"), model.getInt("TradeState"), false))
            return false;

        return true;
    }

    /**
     * Sends a close order for the row's full Volume in the opposite direction, then waits for the
     * result on RxBus topics 7000 and 7001, matched by mSeq.
     */
    private void tradeCloseAuto(DataItemDetail dataitem) {

        int closeDirection;
        JSONObject config = new JSONObject();

        try {
            // Direction 1 is closed with 2 and any other value with 1; e.g. a buy (1) gets a 2
            // order priced at SellPrice.
            if (dataitem.getInt("Direction") == 1)
                closeDirection = 2;
            else
                closeDirection = 1;

            config.put("Id", dataitem.getInt("Id"));
            config.put("CodeId", dataitem.getInt("CodeId"));
            config.put("Direction", closeDirection);
            config.put("ExpireType", 1);

            if (closeDirection == 1)
            /*买入平仓价格，以买入价计算*/
                config.put("OrderPrice", dataitem.getString("BuyPrice"));
            else
            /*卖出平仓价格，以卖出价计算*/
                config.put("OrderPrice", dataitem.getString("SellPrice"));

            // Takes the shared counter and then advances it; e.g. curSeq 5 gives mSeq 5 and leaves
            // curSeq at 6. The seq is registered under 12, the same request type passed to
            // reqOrder.
            mSeq = GTSDataListener.curSeq++;
            GTSDataListener.instance().addSeqList(mSeq + "", "12");
            Logger.e("平仓下单的seq == " + mSeq);

            config.put("Volume", dataitem.getString("Volume"));

            try {
                String priceJson = AppTerminal.instance().getTradeParamModel(dataitem.getInt("CodeId"));
                Logger.e("jsonStr == " + priceJson);
                // Range is added only when the trade parameters are valid JSON; otherwise the key
                // is left out.
                if (JsonUtil.isJsonData(priceJson)) {
                    JSONObject pricerange = new JSONObject(priceJson);
                    config.put("Range", pricerange.optString("Range"));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            config.put("OrderType", 8);
            config.put("Seq", mSeq);

        } catch (JSONException e) {
            // A JSONException stops filling config at the failing put, and the request below still
            // goes out with the keys added so far.
            e.printStackTrace();
        }

        // Set before sending so onCloseOrder blocks another one-tap close until closeFinish clears
        // it.
        mOrder = dataitem.getInt("Id");
        // Both subscriptions deliver on the main thread and ignore results for other seqs;
        // whichever matches first calls closeFinish, which disposes both.
        successRegister = RxBus.getInstance().register("7000", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (mSeq == bundle.getInt("iNotification")) {
                            closeFinish();
                            DataItemDetail dataitem = (DataItemDetail) bundle.getParcelable("model");
                            // Shows Profit plus Interest from the result model; e.g. Profit 12.5
                            // and Interest -0.456 sum to 12.044 before to2Decimal formats it.
                            double money = DoubleConverter.add(Double.valueOf(dataitem.getString("Profit")).doubleValue(),
                                    Double.valueOf(dataitem.getString("Interest")).doubleValue());
                            mOwnerAct.showToastPopWindow(AppMain.getAppString(R.string.order_trade_success,
                                    DoubleConverter.to2Decimal(money)));
                        }
                    }
                });
        failRegister = RxBus.getInstance().register("7001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (mSeq == bundle.getInt("iNotification")) {
                            closeFinish();
                            int errorCode = bundle.getInt("iValue");
                            // The error text is looked up in the error config with the numeric
                            // code turned into a string key.
                            mOwnerAct.showToastPopWindow(ConfigUtil.instance().getErrorConfigObject().optString("" + errorCode));
                        }
                    }
                });

        mOwnerAct.showToastPopWindow(AppMain.getAppString(R.string.order_trade_loading));
        int nRet = AppTerminal.instance().reqOrder(12, config.toString());
        // A non-zero return is treated as failure: the listeners and mOrder are cleared at once,
        // and 97 gets its own prompt.
        if (nRet != 0) {
            closeFinish();
            if (nRet == 97)
                PopupConfirmDialog.NotifyPrompt(mOwnerAct, AppMain.getAppString(R.string.error_product_not_user));
            else
                PopupConfirmDialog.NotifyPrompt(mOwnerAct, AppMain.getAppString(R.string.error_order_closed));
        }
    }

    public Disposable successRegister;
    public Disposable failRegister;

    /**
     * Ends a one-tap close by clearing mOrder and disposing both result listeners; calling it
     * again with nothing pending only resets mOrder.
     */
    public void closeFinish() {
        mOrder = 0;  // 记录当前点击的平仓的orderID
        if (successRegister != null && !successRegister.isDisposed()) {
            successRegister.dispose();
            successRegister = null;
        }
        if (failRegister != null && !failRegister.isDisposed()) {
            failRegister.dispose();
            failRegister = null;
        }
    }

    private void showErrorMsg() {
        PopupConfirmDialog.newInstance(mOwnerAct, "", AppMain.getAppString(R.string.error_data_process)).show();
    }
}
