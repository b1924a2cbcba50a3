/*
 * Lists open positions on the quote screen and lets the user expand a row, edit its stop limits,
 * or close the position. updateData replaces the backing DataItemResult, and getView fills
 * recycled rows from each item's fields, showing the extra part only for the row whose Id matches
 * mExpandOrderId. With the per-user tradeCloseAuto setting off, closing opens the manual close
 * screen. With it on, tradeCloseAuto records the Id in mOrder, subscribes to bus events 7000 and
 * 7001, and sends the order. closeFinish clears that state when a matching reply arrives or
 * sending fails. The Activity passed in must be a BaseActivity.
 */
package com.galtetro.android.ui.chart.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.utils.ColorThemeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.DoubleConverter;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.UISpannableStringBuilder;

public class PositionInQuoteAdapter extends BaseAdapter {

    private BaseActivity mContext;
    private ListView mLvTarget;
    private DataItemResult mList = new DataItemResult();
    /**
     * Id of the single expanded row, or -1 when every row is collapsed, so at most one row is open
     * at a time.
     */
    private int mExpandOrderId = -1;
    /**
     * Sequence number of the latest auto-close request; bus replies are matched against it through
     * their iNotification value.
     */
    public int mSeq= 0;
    /**
     * Id of the position with an auto-close in progress, or 0 when none is; a non-zero value
     * blocks another auto-close.
     */
    private int mOrder = 0;

    /**
     * Subscriptions for the current auto-close; closeFinish disposes and nulls them.
     */
    public Disposable successRegister;
    public Disposable failRegister;

    /**
     * One builder reused for both limit labels of every row; each use starts with reset so earlier
     * spans are dropped.
     */
    protected UISpannableStringBuilder m_spannableTitle;

    public PositionInQuoteAdapter(Activity context, ListView listView) {
        mContext = (BaseActivity) context;
        mLvTarget = listView;
        m_spannableTitle = new UISpannableStringBuilder();
    }

    /**
     * Replaces the list reference without copying it and redraws. mExpandOrderId is kept, so a row
     * stays open if an item with its Id is still present.
     */
    public void updateData(DataItemResult result){
        mList = result;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.getDataCount();
    }

    @Override
    public Object getItem(int position) {
        return mList.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per new row view and cached in the tag; recycled views
        // reuse that holder.
        if (convertView == null) {
            convertView = mContext.getLayoutInflater().inflate(R.layout.list_item_position_in_quote, null);
            holder = new ViewHolder();
            holder.mTvOrderDir = convertView.findViewById(R.id.tv_order_dir);
            holder.mTvLots = convertView.findViewById(R.id.tv_lots);
            holder.mTvPrice = convertView.findViewById(R.id.tv_price);
            holder.mTvLimitLoss = convertView.findViewById(R.id.tv_limit_loss);
            holder.mTvLimitWin = convertView.findViewById(R.id.tv_limit_win);
            holder.mTvProfit = convertView.findViewById(R.id.tv_profit);
            holder.mTvLimitLW = convertView.findViewById(R.id.tv_limit_wl);
            holder.mTvClosePosition = convertView.findViewById(R.id.tv_close_position);
            holder.mLlCollapsed = convertView.findViewById(R.id.ll_collapsed);
            holder.mIvSwitch = convertView.findViewById(R.id.iv_expand);
            holder.mRlExpanded = convertView.findViewById(R.id.rl_expanded);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DataItemDetail mItem = mList.getItem(position);
        // mLlCollapsed is shown with the up icon only for the row whose Id equals mExpandOrderId;
        // every other row hides it and uses the down icon.
        if (mExpandOrderId == mItem.getInt("Id")) {
            holder.mLlCollapsed.setVisibility(View.VISIBLE);
            holder.mIvSwitch.setImageResource(R.mipmap.a_small_developup);
        } else {
            holder.mLlCollapsed.setVisibility(View.GONE);
            holder.mIvSwitch.setImageResource(R.mipmap.a_small_developdown);
        }
        // The close button label follows the auto-close setting, stored per current user name and
        // read again for each row.
        if (GTConfig.instance().getBooleanValue("tradeCloseAuto"+GTConfig.instance().mCurName,false)) {
            holder.mTvClosePosition.setText(AppMain.getAppString(R.string.btn_trade_auto_close));
        } else {
            holder.mTvClosePosition.setText(AppMain.getAppString(R.string.order_btn_title_close));
        }

        // Listeners are set again on every bind so they capture this row's item and position, not
        // those of the row the view was recycled from.
        holder.mRlExpanded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open row collapses it, and tapping another row makes it the only
                // open one. The list then scrolls toward the following row; the last row has none,
                // so it does not scroll.
                if (mExpandOrderId == mItem.getInt("Id")) {
                    mExpandOrderId = -1;
                } else {
                    mExpandOrderId = mItem.getInt("Id");
                }

                notifyDataSetChanged();
                if (position < getCount() - 1) {
                    mLvTarget.smoothScrollToPosition(position + 1);
                }
            }
        });

        holder.mTvClosePosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkTradable(mItem)) return;
                // 自动平仓
                if (GTConfig.instance().getBooleanValue("tradeCloseAuto"+GTConfig.instance().mCurName,false)) {
                    // A non-zero mOrder means an earlier auto-close has not finished, so a dialog
                    // naming that order Id is shown instead of sending another.
                    if (mOrder != 0 || mOrder == mItem.getInt("Id")) {
                        PopupConfirmDialog.newInstance(mContext,"", AppMain.getAppString(R.string.order_trade_close_loading,mOrder)).show();
                        return;
                    }
                    if (!NetworkMonitor.hasNetWork()) return;
                    tradeCloseAuto(mItem);
                }
                else{
                    // 手动平仓
                    ActivityManager.showCloseOrderActivity(mContext, mItem, 1);
                }
            }
        });

        holder.mTvLimitLW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkTradable(mItem)) return;
                ActivityManager.showOrderModifyActivity(mContext, mItem, 1);
            }
        });

        // Direction 1 is shown as buy in the buy color, and any other value as sell.
        if (mItem.getInt("Direction") == 1) {
            holder.mTvOrderDir.setText(R.string.quote_title_buy);
            holder.mTvOrderDir.setTextColor(ColorThemeUtil.instance().color_trade_buy);
        } else {
            holder.mTvOrderDir.setText(R.string.quote_title_sell);
            holder.mTvOrderDir.setTextColor(ColorThemeUtil.instance().color_trade_sell);
        }
        holder.mTvLots.setText(AppMain.getAppString(R.string.order_trade_lot, mItem.getString("Volume")));
        holder.mTvPrice.setText(mItem.getString("OpenPrice"));

        // A limit counts as set only when its text is non-null, non-empty and not "0"; otherwise
        // the label shows the title followed by 0. When it is set, the price gets the color_t
        // background if its state flag is non-zero and a transparent one if not. The profit limit
        // below follows the same rule.
        if (mItem.getString("StopLoss") != null && mItem.getString("StopLoss").length() > 0 && !mItem.getString("StopLoss").equals("0")) {
            m_spannableTitle.reset();
            m_spannableTitle.setForegroundColorSpanString(AppMain.getAppString(R.string.order_item_title_loss), ColorThemeUtil.instance().color_c);
            if (mItem.getInt("StopLossState") != 0) {
                m_spannableTitle.setBackgroundColorSpanString(mItem.getString("StopLoss"), ColorThemeUtil.instance().color_t);
            }else {
                m_spannableTitle.setBackgroundColorSpanString(mItem.getString("StopLoss"), ColorThemeUtil.instance().transparent);
            }
            holder.mTvLimitLoss.setText(m_spannableTitle.getBuilder());
            holder.mTvLimitLoss.setVisibility(View.VISIBLE);
        } else {
            holder.mTvLimitLoss.setText(AppMain.getAppString(R.string.order_item_title_loss) +"0");
            holder.mTvLimitLoss.setVisibility(View.VISIBLE);
        }

        if (mItem.getString("StopProfit") != null && mItem.getString("StopProfit").length() > 0 && !mItem.getString("StopProfit").equals("0")) {
            m_spannableTitle.reset();
            m_spannableTitle.setForegroundColorSpanString(AppMain.getAppString(R.string.order_item_title_profit), ColorThemeUtil.instance().color_c);
            if (mItem.getInt("StopProfitState") != 0) {
                m_spannableTitle.setBackgroundColorSpanString(mItem.getString("StopProfit"), ColorThemeUtil.instance().color_t);
            }else {
                m_spannableTitle.setBackgroundColorSpanString(mItem.getString("StopProfit"), ColorThemeUtil.instance().transparent);
            }
            holder.mTvLimitWin.setText(m_spannableTitle.getBuilder());
            holder.mTvLimitWin.setVisibility(View.VISIBLE);
        } else {
            holder.mTvLimitWin.setText(AppMain.getAppString(R.string.order_item_title_profit) + "0");
            holder.mTvLimitWin.setVisibility(View.VISIBLE);
        }

        holder.mTvProfit.setText(mItem.getString("Profit"));
        ColorThemeUtil.instance().setPriceColor(holder.mTvProfit, mItem.getInt("ProfitState"));
        return convertView;
    }

    /**
     * Runs the same network and trade business checks as ChartPriceBtn but passes false as the
     * last argument, and checks neither login nor a missing item.
     */
    private boolean checkTradable(DataItemDetail model){

        if (!NetworkMonitor.hasNetWork()) return false;

        if (!TradeBusiness.PreOrderCheck(mContext,model.getInt("Zone"),model.getInt("TradeState"),false)){
            return false;
        }
        return true;
    }

    class ViewHolder {
        TextView mTvOrderDir;
        TextView mTvLots;
        TextView mTvPrice;
        TextView mTvLimitLoss;
        TextView mTvLimitWin;
        TextView mTvProfit;
        TextView mTvLimitLW;
        TextView mTvClosePosition;
        LinearLayout mLlCollapsed;
        ImageView mIvSwitch;
        RelativeLayout mRlExpanded;
    }

    /**
     * Builds a close order in the opposite direction to the position: Direction 1 becomes 2 and
     * any other value becomes 1. The price comes from BuyPrice when the close direction is 1 and
     * from SellPrice otherwise. For example, a sell position with Direction 2 closes with
     * direction 1 at BuyPrice.
     */
    private void tradeCloseAuto(DataItemDetail mItem) {
        int direct=0;
        if (mItem.getInt("Direction") == 1) {
            direct = 2;
        } else {
            direct = 1;
        }
        JSONObject modifyOrder = new JSONObject();
        try {
            modifyOrder.put("Id", mItem.getInt("Id"));
            modifyOrder.put("CodeId", mItem.getInt("CodeId"));
            modifyOrder.put("Direction", direct);
            modifyOrder.put("ExpireType", 1);
            if (direct == 1) {
                modifyOrder.put("OrderPrice", mItem.getString("BuyPrice"));
            } else {
                modifyOrder.put("OrderPrice", mItem.getString("SellPrice"));
            }
            // Takes the next shared sequence number and registers it with GTSDataListener under
            // "12", the same code later passed to reqOrder, before the request is sent.
            mSeq = GTSDataListener.curSeq++;
            GTSDataListener.instance().addSeqList(mSeq + "", "12");
            Logger.e("平仓下单的seq == " + mSeq);
            modifyOrder.put("Volume", mItem.getString("Volume"));
            modifyOrder.put("Range", mItem.getString("Range"));
            modifyOrder.put("OrderType", 8);
            modifyOrder.put("Seq", mSeq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set before subscribing and sending, so a second tap during the request already sees the
        // close as pending.
        mOrder = mItem.getInt("Id");
        // Replies on "7000" and "7001" are delivered on the main thread and ignored unless
        // iNotification equals mSeq. The first matching reply ends the close through closeFinish.
        successRegister =  RxBus.getInstance().register("7000", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {

                        if (mSeq == bundle.getInt("iNotification")) {
                            closeFinish();
                            DataItemDetail items = bundle.getParcelable("model");
                            // The toast amount is Profit plus Interest formatted to two decimals;
                            // for example, "12.5" and "-0.3" add to 12.2 before formatting.
                            double result = DoubleConverter.add(Double.valueOf(items.getString("Profit")), Double.valueOf(items.getString("Interest")));
                            mContext.showToastPopWindow(AppMain.getAppString(R.string.order_trade_success,DoubleConverter.to2Decimal(result)));
                        }
                    }
                });
        failRegister =  RxBus.getInstance().register("7001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {

                if (mSeq == bundle.getInt("iNotification")) {
                    closeFinish();
                    // The failure text is looked up in the error configuration, using the numeric
                    // iValue code turned into a string as the key.
                    mContext.showToastPopWindow(ConfigUtil.instance().getErrorConfigObject().optString(bundle.getInt("iValue") + ""));
                }
            }
        });
        // 显示进度框
        mContext.showToastPopWindow(AppMain.getAppString(R.string.order_trade_loading));
        // A non-zero result is handled as a failed request, so the pending state and subscriptions
        // are cleared at once. Code 97 shows the error_product_not_user text and any other
        // non-zero code shows error_order_closed.
        int result = AppTerminal.instance().reqOrder(12, modifyOrder.toString());
        if (result != 0) {
            closeFinish();
            if (result == 97) {
                PopupConfirmDialog.NotifyPrompt(mContext,AppMain.getAppString(R.string.error_product_not_user));
            } else {
                PopupConfirmDialog.NotifyPrompt(mContext,AppMain.getAppString(R.string.error_order_closed));
            }
        }
    }

    /**
     * Resets mOrder to 0 and disposes both subscriptions. It can run more than once, because
     * subscriptions that are null or already disposed are skipped.
     */
    public void closeFinish(){
            mOrder =0;
        if(successRegister!=null&& !successRegister.isDisposed()){
            successRegister.dispose();
            successRegister=null;
        }
            if(failRegister!=null&&  !failRegister.isDisposed()){
                failRegister.dispose();
            failRegister=null;
            }
        }

}
