/*
 * Feeds the positions screen's list of pending orders: it copies the sorted order list from
 * DataManager into mList, renders one row per order and answers the row buttons. Price and order
 * notifications redraw only the rows whose CodeId or Id match, passing the item as the change
 * payload, which the list-form updateViews overload uses to redraw only the price fields.
 * mExpandOrderId picks the single row whose button bar is shown. mOrder holds the id of a cancel
 * request awaiting its reply, so another cancel is refused until a reply, a 5-second timeout or a
 * missing network clears it. Row positions travel through each row view's tag, set in updateViews
 * and read back by the click handlers.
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
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.dialog.PopupDoubleBtnDialog;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.ServerConnnectUtil;
import com.galtetro.android.utils.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.StringFormatter;
import www.com.library.view.BtnClickListener;

public class PendingAdapter extends RecylerListAdapter {
    /**
     * -1 means no row is expanded; because a single order id is stored, expanding one row
     * collapses any other.
     */
    private int mExpandOrderId = -1;//记录被点击item的id
    /**
     * 0 means no cancel is in flight; it holds the order id from the moment the cancel request is
     * sent until the reply or the 5-second timer sets it back to 0.
     */
    private int mOrder = 0;//订单id,防止重复撤单
    /**
     * Subscription for the reply to the current cancel request; whichever of the reply handler or
     * the timeout runs first disposes it and sets it to null, and a new confirmed cancel
     * overwrites it.
     */
    public Disposable rxBusRegister;
    /**
     * Local snapshot of DataManager's order list; it only reflects later changes in the manager
     * after refreshData rebuilds it.
     */
    private DataItemResult mList = new DataItemResult();

    public PendingAdapter(Context context, RecyclerView listV) {
        super(context, listV);
        // Filled in the constructor so the list has rows on its first layout without waiting for a
        // refresh event.
        mList.appendItems(DataManager.instance().getSortOrderList(DataManager.instance().mOrderInfoList));
        notifyDataChanged();
    }

    @Override
    public void refreshData() {
        // Cleared before appending; without it every refresh would add all orders a second time.
        mList.clear();
        mList.appendItems(DataManager.instance().getSortOrderList(DataManager.instance().mOrderInfoList));
        notifyDataChanged();
    }

    @Override
    public void refreshPrice(int codeId) {
        super.refreshPrice(codeId);
        // Per-row notifications are skipped while the base adapter reports mIsRefreshing.
        if (!mIsRefreshing) {
            int cnt = mList.getDataCount();
            // The loop does not break: several pending orders can be on the same product, e.g. two
            // orders with CodeId 5 are both redrawn by one tick for code 5.
            for (int i = 0; i < cnt; i++) {
                DataItemDetail item = mList.getItem(i);
                if (item.getInt("CodeId") == codeId) {
                    notifyItemChanged(i, mList.getItem(i));
                }
            }
        }
    }

    @Override
    public void refreshOrder(int orderId) {
        super.refreshOrder(orderId);
        if (!mIsRefreshing) {
            int cnt = mList.getDataCount();
            for (int i = 0; i < cnt; i++) {
                DataItemDetail item = mList.getItem(i);
                // Stops at the first row whose Id matches, so exactly one row is redrawn for an
                // order update.
                if (item.getInt("Id") == orderId) {
                    notifyItemChanged(i, mList.getItem(i));
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.getDataCount();
        } else {
            return 0;
        }
    }

    /**
     * Returns null for any position outside 0 to count-1, e.g. position 3 when only 3 orders
     * remain, so each caller must check the result.
     */
    public DataItemDetail getItem(int position) {
        if (position >= 0 && position < mList.getDataCount() && mList != null &&
                mList.getItem(position) != null) {
            return mList.getItem(position);
        }
        return null;
    }

    /**
     * Product names longer than four characters are drawn at size 10 instead of 14; the direction
     * label takes RiseColor for Direction 1 and FallColor for any other value, with ColorThemeUtil
     * deciding what those colors are.
     */
    private void setPrdName(ListItemView itemView, DataItemDetail item) {
        String prdShortName = DataManager.instance().getPrdName(item);
        if (prdShortName.length() > 4) {
            itemView.prdnameV.setTextSize(10);
        } else {
            itemView.prdnameV.setTextSize(14);
        }
        itemView.prdnameV.setText(prdShortName);
        itemView.prdSubnameV.setText(item.getString("SubSymbolName"));

        if (ColorThemeUtil.instance().isGreenRise) {
            if (item.getInt("Direction") == 1) {
                itemView.tvOrderDir.setTextColor(ColorThemeUtil.instance().RiseColor);
            } else {
                itemView.tvOrderDir.setTextColor(ColorThemeUtil.instance().FallColor);
            }
        } else {
            if (item.getInt("Direction") == 1) {
                itemView.tvOrderDir.setTextColor(ColorThemeUtil.instance().RiseColor);
            } else {
                itemView.tvOrderDir.setTextColor(ColorThemeUtil.instance().FallColor);
            }
        }
    }

    @Override
    public void updateViews(RecyclerView.ViewHolder holder, int position) {
        DataItemDetail item = getItem(position);
        ListItemView itemView = (ListItemView) holder;
        // Expansion is applied on every bind: the selected order shows the button bar on the
        // blue_light2 background, every other row hides it and uses the bottom border, so a
        // recycled row never keeps another order's expanded look.
        if (mExpandOrderId == item.getInt("Id")) {
            itemView.btnLayout.setVisibility(View.VISIBLE);
            itemView.content.setBackgroundResource(R.color.blue_light2);
        } else {
            itemView.btnLayout.setVisibility(View.GONE);
            itemView.content.setBackgroundResource(R.drawable.border_bottom);
        }
        // Stores the adapter position on the row view so the click handlers can fetch the same
        // order again through getItem.
        itemView.itemView.setTag(position);
        if (item != null) {
            //商品名称
            setPrdName(itemView, item);
            //时间
            itemView.timeV.setText(StringFormatter.instance().secToDateTime(item.getInt("Time")));
            mSpanBuilder = new SpannableStringBuilder();
            // 订单号
            itemView.tvPendingCode.setText("#" + item.getString("Id"));
            //手数
            String volume = item.getString("Volume");
            // Direction 1 is labelled buy and any other value sell.
            if (item.getInt("Direction") == 1) {
                //买
                itemView.tvOrderDir.setText(R.string.order_trade_type_buy);
            } else {
                //卖
                itemView.tvOrderDir.setText(R.string.order_trade_type_sale);
            }
            itemView.tvVolume.setText(volume + AppMain.getAppString(R.string.lots));
            //有效期
            if (item.getInt("ExpireType") == 1) {
                itemView.expireView.setText(AppMain.getAppString(R.string.order_item_trade_expiry_day));
            } else {
                itemView.expireView.setText(AppMain.getAppString(R.string.order_item_trade_expiry_week));
            }
            // 止损条
            if (item.getString("StopLoss") != null && item.getString("StopLoss").length() > 0 && !item.getString("StopLoss").equals("0")) {
                itemView.lossV.setText(item.getString("StopLoss"));
                itemView.lossV.setVisibility(View.VISIBLE);
            } else {
                itemView.lossV.setText(AppMain.getAppString(R.string.order_result_title_not_set));
                itemView.lossV.setVisibility(View.VISIBLE);
            }
            // 止赢条
            if (item.getString("StopProfit") != null && item.getString("StopProfit").length() > 0 && !item.getString("StopProfit").equals("0")) {
                itemView.winV.setText(item.getString("StopProfit"));
                itemView.winV.setVisibility(View.VISIBLE);
            } else {
                itemView.winV.setText(AppMain.getAppString(R.string.order_result_title_not_set));
                itemView.winV.setVisibility(View.VISIBLE);
            }

            // donePrice shows the order's own price, while closePrice shows the current quote
            // chosen by direction in setClosePriceColor.
            itemView.donePrice.setText(item.getString("OrderPrice"));
            setClosePriceColor(itemView.closePrice, item);
        }
    }

    /**
     * Payload path: dataList holds the payloads given to notifyItemChanged and only its first
     * element is read; names, tag, expansion and stop values stay as they were last drawn.
     */
    @Override
    public void updateViews(RecyclerView.ViewHolder holder, List dataList) {
        DataItemDetail item = (DataItemDetail) dataList.get(0);
        ListItemView itemView = (ListItemView) holder;
        if (item != null) {
            updateViews(itemView, item);
        }
    }

    /**
     * Redraws only the two price fields, which are the parts that change on a price or order tick.
     */
    private synchronized void updateViews(ListItemView itemView, DataItemDetail item) {
        itemView.donePrice.setText(item.getString("OrderPrice"));
        setClosePriceColor(itemView.closePrice, item);
    }

    /**
     * Direction 2 shows SellPrice colored by SellPriceState; any other value shows BuyPrice
     * colored by BuyPriceState, the state telling ColorThemeUtil which up or down color to apply.
     */
    public void setClosePriceColor(TextView v, DataItemDetail item) {
        if (item.getInt("Direction") == 2) {
            v.setText(item.getString("SellPrice"));
            ColorThemeUtil.instance().setNewPriceColor(v, item.getInt("SellPriceState"), 0, true);
        } else {
            v.setText(item.getString("BuyPrice"));
            ColorThemeUtil.instance().setNewPriceColor(v, item.getInt("BuyPriceState"), 0, true);
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        return new PendingAdapter.ListItemView(view);
    }

    /**
     * One row's views, filled by ButterKnife.bind in the constructor; it also holds the handlers
     * the binder attaches to the row's buttons.
     */
    public class ListItemView extends RecyclerView.ViewHolder {
        public TextView prdnameV;//交易品种
        public TextView prdSubnameV;//交易品种
        public TextView donePrice;//成交价
        public TextView expireView;//有效期
        public TextView timeV;//时间
        public TextView closePrice;//平仓价格
        public TextView lossV;//止损条
        public TextView winV;//止赢条
        public View content;
        public View btnLayout;
        public TextView tvOrderDir;
        public TextView tvVolume;
        public TextView tvPendingCode;

        public ListItemView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onClickContent() {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            UmengUtils.event("Trade_Pending_PendingDetail");
            // The tag set in updateViews maps the tapped row back to its adapter position.
            final int positionKey = (int) itemView.getTag();
            final DataItemDetail item = getItem(positionKey);
            if (item == null)
                return;
            Logger.i("content_layout\u6309\u94ae\u70b9\u51fb\u4e86");
            isClick = true;
            // Tapping the expanded order collapses it, tapping another moves the expansion there;
            // e.g. with orders 12 and 15, tapping 12 gives 12, then 15 gives 15, then 15 again
            // gives -1.
            if (mExpandOrderId == item.getInt("Id")) {
                mExpandOrderId = -1;
            } else {
                mExpandOrderId = item.getInt("Id");
            }
            Logger.i("expandOrderId = " + mExpandOrderId);
            // A full data-set change is used rather than one item change because the previously
            // expanded row must be redrawn collapsed as well.
            notifyDataSetChanged();
            if (mListV != null) {
                // The scroll is posted so it runs after the list has handled the data change
                // above.
                mListV.post(new Runnable() {
                    @Override
                    public void run() {
                        mListV.smoothScrollToPosition(positionKey);
                    }
                });
            }
        }

        void onCancelOrder() {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            UmengUtils.event("Trade_Pending_Cancel");
            int positionKey = (int) itemView.getTag();
            final DataItemDetail item = getItem(positionKey);
            if (item == null)
                return;
            Logger.i("cancel_btn\u6309\u94ae\u70b9\u51fb\u4e86");
            // Refuses while any cancel is in flight, i.e. while mOrder is non-zero, and shows the
            // generic processing error dialog instead.
            if (mOrder != 0 || mOrder == item.getInt("Id")) {
                PopupConfirmDialog.newInstance(mOwnerAct, "", AppMain.getAppString(R.string.error_data_process)).show();
                return;
            }
            // false selects the cancel variant of the pre-trade check in checkTradable.
            if (!checkTradable(item, false)) {
                return;
            }
            //弹窗提示
            String title = AppMain.getAppString(R.string.order_btn_title_cancel);
            String content = AppMain.getAppString(R.string.order_cancel_confirm) + "\n#" + item.getInt("Id");
            PopupDoubleBtnDialog cancelDialog = PopupDoubleBtnDialog.newInstance(mOwnerAct, title,
                    content, new BtnClickListener() {
                        @Override
                        public void onBtnClick(int id) {
                            if (id == R.id.action_btn_pos) {
                                // Without a network no timer, reply subscription or request is
                                // created.
                                if (!NetworkMonitor.hasNetWork()) {
                                    mOrder = 0;
                                    return;
                                }
                                // Fallback: if no reply comes within 5 seconds, cancelling is
                                // unblocked and the reply subscription dropped. The timer is
                                // cancelled when a reply does arrive.
                                final Timer timer = new Timer();//实例化Timer类
                                // The TimerTask runs on the Timer's own background thread, not the
                                // main thread.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        mOrder = 0;
                                        if (rxBusRegister != null && !rxBusRegister.isDisposed()) {
                                            rxBusRegister.dispose();
                                            rxBusRegister = null;
                                        }
                                    }
                                }, 5000);// 5秒
                                UmengUtils.event("Trade_Pending_Cancel_Confirm");
                                // From here until a reset, further cancel taps on any row hit the
                                // in-flight check above.
                                mOrder = item.getInt("Id");
                                // Takes a new request sequence number, records it under type "15"
                                // in GTSDataListener and sends the same number with reqOrderCancel
                                // below.
                                final int localId = GTSDataListener.curSeq++;
                                GTSDataListener.instance().addSeqList(localId + "", "15");
                                // The reply subscription to "4004" is made before reqOrderCancel
                                // is sent, so the reply cannot arrive before anyone listens;
                                // observeOn moves the handler to the main thread for the toast and
                                // quote work.
                                rxBusRegister = RxBus.getInstance().register("4004", Bundle.class)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Bundle>() {
                                            @Override
                                            public void accept(Bundle bundle) throws Exception {
                                                if (bundle != null) {
                                                    int iValue = bundle.getInt("iValue");
                                                    // iValue 0 means success and triggers a fresh quote
                                                    // subscription; any other value is looked up as a
                                                    // key in the error config, e.g. 105 shows the
                                                    // message stored under "105".
                                                    if (iValue == 0) {
                                                        Logger.i("onServerResponse \u64a4\u5355\u6210\u529f\u901a\u77e5   iValue = " + iValue);
                                                        mOrder = 0;//撤单完成后将撤单标志置为0
                                                        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(0));
                                                    } else {
                                                        Logger.i("onServerResponse \u64a4\u5355\u5931\u8d25\u901a\u77e5 " + " iValue = " + iValue);
                                                        mOrder = 0;//撤单失败后将撤单标志置为0
                                                        mOwnerAct.showToastPopWindow(ConfigUtil.instance().getErrorConfigObject().optString(iValue + ""));
                                                    }
                                                    // Whatever the outcome, the fallback timer is
                                                    // stopped and the one-shot subscription dropped, so
                                                    // later "4004" events are not handled for this
                                                    // order.
                                                    timer.cancel();
                                                    if (rxBusRegister != null && !rxBusRegister.isDisposed()) {
                                                        rxBusRegister.dispose();
                                                        rxBusRegister = null;
                                                    }
                                                }
                                            }
                                        });
                                // Sent last, once the busy flag, sequence entry, timer and reply
                                // subscription are all in place.
                                AppTerminal.instance().reqOrderCancel(item.getInt("Id"), localId);
                            } else if (id == R.id.action_btn_neg) {
                                UmengUtils.event("Trade_Pending_Cancel_Cancel");
                            }
                        }
                    });
            cancelDialog.show();
        }

        void onModityOrder() {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            UmengUtils.event("Trade_Pending_Revise");
            int positionKey = (int) itemView.getTag();
            DataItemDetail item = PendingAdapter.this.getItem(positionKey);
            Logger.i("modify_btn\u6309\u94ae\u70b9\u51fb\u4e86");
            // true selects the order-check variant of the pre-trade check; a null item is caught
            // there and shows the error dialog.
            if (!checkTradable(item, true)) {
                return;
            }
            //修改挂单
            ActivityManager.showPendingOrderModifyActivity(mOwnerAct, item);
        }

        void onChartView() {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            int positionKey = (int) itemView.getTag();
            final DataItemDetail item = PendingAdapter.this.getItem(positionKey);
            Logger.i("chart_btn\u6309\u94ae\u70b9\u51fb\u4e86");
            // Without a network the tap does nothing and shows no message.
            if (!NetworkMonitor.hasNetWork()) {
                return;
            }
            // The chart needs both the trade and the quote connection; if either is down the user
            // is asked to reconnect instead.
            if (ServerConnnectUtil.instance().isTradeConnect && ServerConnnectUtil.instance().isQuoteConnect) {
                if (item == null) {
                    Logger.i("\u6302\u5355\u6570\u636e\u5bf9\u8c61\u4e3a\u7a7a\uff01\uff01\uff01");
                    showErrorMsg();
                    return;
                }
                //打开图表
                ActivityManager.showChartActivity(mOwnerAct, item.getInt("CodeId"), item.getInt("Zone"), 2);
            } else {
                ServerConnnectUtil.instance().reConnectServerConfirm(mOwnerAct);
            }
        }


    }

    /**
     * 判断是否可以请求交易
     *
     * @param item
     * @param balance true:预检查订单，false:撤单预检查
     */
    private boolean checkTradable(DataItemDetail item, boolean balance) {
        // Checks run in order network, item, trade rules: a missing network returns false
        // silently, a null item shows the generic error dialog, and otherwise
        // TradeBusiness.PreOrderCheck decides.
        if (!NetworkMonitor.hasNetWork()) {
            return false;
        }
        if (item == null) {
            Logger.i("\u6302\u5355\u6570\u636e\u5bf9\u8c61\u4e3a\u7a7a\uff01\uff01\uff01");
            showErrorMsg();
            return false;
        }

        // Passes the order's Zone and TradeState plus the balance flag unchanged, and returns that
        // check's result.
        if (!TradeBusiness.PreOrderCheck(mOwnerAct, item.getInt("Zone"), item.getInt("TradeState"), balance)) {
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutID() {
        return R.layout.list_item_pending;
    }

    /**
     * Shared by checkTradable and onChartView when the row's order cannot be found.
     */
    private void showErrorMsg() {
        PopupConfirmDialog.newInstance(mOwnerAct, "", AppMain.getAppString(R.string.error_data_process)).show();
    }
}
