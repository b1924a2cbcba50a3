/*
 * Feeds a RecyclerView with quote rows for one zone, where zone "255" is the self-selected list
 * and any other zone is read from DataManager's tick list for that zone. The constructor and
 * refreshSortData fill mList from the current DataManager list. refreshData finds one row by
 * CodeId and rebinds it with the item as payload, and the payload overload of onBindViewHolder
 * applies that item through updateViews. An optional footer view adds one trailing row. The nested
 * QuoteItemView holder opens charts and a popup menu for buy, sell, contract property, and adding
 * or removing the item from the self list.
 */
package com.galtetro.android.ui.quote2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.UmengUtils;

import java.util.List;

import gw.com.jni.library.terminal.GTSConst;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.RecyclerClickListener;

public class QuoteSelfListAdapter extends RecyclerView.Adapter {
    private BaseActivity mOwnerAct;
    /**
     * The DataManager list fetched most recently; mList is a separate DataItemResult that
     * appendItems fills from it, so the menu's add and remove act on mList.
     */
    private DataItemResult mTmpList;
    private DataItemResult mList;//展示列表
    private LayoutInflater mInflater;
    private View mFooterView;
    private String mZoneType;

    /**
     * True only while the payload onBindViewHolder runs; during that time refreshSortData and
     * refreshData issue no notify calls to the adapter.
     */
    private boolean onBind = false;
    /**
     * Chooses how the menu's add and remove update rows: the self list inserts or removes rows,
     * while other zones only set the item's IsSelf value.
     */
    private boolean isSelf = true;

    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * Holds the last popup opened by any row so that hiddenPopwindow can close it; each menu click
     * replaces it.
     */
    private QuoteMenuPopWindow menuPopWindow;

    public QuoteSelfListAdapter(String zone, Context context) {
        this.mZoneType = zone;
        // Zone "255" selects the self list, and any other string is passed to getTickList; zone
        // must not be null, since equals is called on it.
        if (zone.equals("255")){
            isSelf =true;
        }else{
            isSelf = false;
        }
        // context must be a BaseActivity or this cast throws; it is later the owner for popups,
        // dialogs and activity launches.
        mOwnerAct = (BaseActivity) context;
        mInflater = LayoutInflater.from(context);
        if (zone.equals("255")) {
            mTmpList = DataManager.instance().getSelfTickList();
        } else {
            mTmpList = DataManager.instance().getTickList(zone);
        }
        mList = new DataItemResult();
        mList.appendItems(mTmpList);
        Logger.e("QuoteSelfListAdapter   size = " + mList.getDataCount());

    }


    public void refreshSortData() {
        if (mZoneType.equals("255")) {
            mTmpList = DataManager.instance().getSelfTickList();
        } else {
            mTmpList = DataManager.instance().getTickList(mZoneType);
        }
        // Clear then append replaces the rows in place, so the adapter keeps the same mList
        // object.
        mList.clear();
        mList.appendItems(mTmpList);
        // During a bind the data is still replaced but no notify is issued.
        if (!onBind) {
            Logger.e("QuoteSelfListAdapter   size = " + mList.getDataCount());
            notifyDataSetChanged();
        }
    }


    /**
     * Linear search by CodeId, and only the first match is updated. For example, if CodeId 1001
     * sits at index 3, notifyItemChanged(3, item) rebinds only that row through the payload
     * overload, which skips the zero-price check.
     */
    public void refreshData(int codeId) {
        if (!onBind) {
            for (int i = 0; i < mList.getDataCount(); i++) {
                DataItemDetail item = mList.getItem(i);
                if (item != null && item.getInt("CodeId") == codeId) {
                    notifyItemChanged(i, item);
                    break;
                }
            }
        }
    }
    public void hiddenPopwindow() {
        if (menuPopWindow != null) {
            menuPopWindow.hidden();
        }
    }
    @Override
    public int getItemCount() {
        // With a footer the count is the data rows plus one, so 10 quotes give 11 and the footer
        // sits at position 10; a null mList gives 0 even with a footer.
        if (mFooterView != null) {
            return mList != null ? mList.getDataCount() + 1 : 0;
        } else {
            return mList != null ? mList.getDataCount() : 0;
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }

        // The footer can only be the last position.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // The footer view is wrapped in the same holder class; the holder's constructor
            // returns early for it, so no fields get bound.
            return new QuoteItemView(mFooterView);
        }
        // Inflated against the parent but not attached, so RecyclerView adds it itself while the
        // layout params still come from the parent.
        View view = mInflater.inflate(R.layout.list_item_quote_self, parent, false);
        return new QuoteItemView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer positions fall through and bind nothing, which keeps the footer holder's null
        // fields untouched.
        if (getItemViewType(position) == TYPE_NORMAL) {
            DataItemDetail model = getItem(position);
            QuoteItemView itemHolder = (QuoteItemView) viewHolder;
            if (model != null) {
                itemHolder.itemView.setTag(model);
                // A buy or sell price of exactly "0.0" shows dashes for the prices but still fills
                // the name and sub-name; a missing model dashes the name too.
                if(model.getString("BuyPrice").equals("0.0") || model.getString("SellPrice").equals("0.0")){
                    setEmptyView(itemHolder);
                    itemHolder.tvProductName.setText(DataManager.instance().getPrdName(model));
                    itemHolder.tvProductSubName.setText(model.getString("SubSymbolName"));
                }else{
                    updateViews(itemHolder, model);
                }
            } else {
                setEmptyView(itemHolder);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // The flag brackets the whole bind so that refresh calls made during it do not notify.
        onBind = true;
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            if (getItemViewType(position) == TYPE_NORMAL) {
                // Only the first payload is used; refreshData always sends the DataItemDetail
                // itself, so this cast holds for its payloads.
                DataItemDetail model = (DataItemDetail) payloads.get(0);
                QuoteItemView itemHolder = (QuoteItemView) viewHolder;
                if (model != null) {
                    itemHolder.itemView.setTag(model);
                    updateViews(itemHolder, model);
                }
            }
        }
        onBind = false;
    }

    public DataItemDetail getItem(int index) {
        // Indices outside the data range, such as the footer position, give null.
        if (index >= 0 && index < mList.getDataCount()) {
            return mList != null && mList.getItem(index) != null ? mList.getItem(index) : null;
        }
        return null;
    }

    public int getDataCount() {
        return mList == null ? 0 : mList.getDataCount();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    //和Item相关的方法
    public class QuoteItemView extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by the generated ViewBinder and stay null in the footer holder.
         */
        public LinearLayout productItemView;
        public TextView tvProductName;
        public TextView tvProductSubName;
        public TextView tvProductState;//持仓状态
        public TextView tvProductType;
        public TextView tvSellPrice;//卖出价
        public TextView tvBuyPrice;//买入价
        public TextView tvRise;//涨跌
        public TextView tvPercent;//涨跌幅


        public QuoteItemView(View itemView) {
            super(itemView);
            // The footer holder skips ButterKnife, so it must never reach updateViews or
            // setEmptyView; the view-type checks in onBindViewHolder keep it out.
            if (itemView == mFooterView) {
                return;
            }
            ButterKnife.bind(this, itemView);
            // A long press opens the same menu as the menu control, anchored at the row, and
            // returns true to consume the event.
            productItemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onMenuClick(v);
                    return true;
                }
            });
        }

        /*点击单个自选股详情*/
        void onProductClick() {
            // Along with the binder's debouncing, this guard drops a second tap that follows
            // quickly, so two chart screens are not opened.
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            // The tag is set in onBindViewHolder, and it is null when the row was bound without a
            // model.
            DataItemDetail tickModel = (DataItemDetail) itemView.getTag();
            if (tickModel == null) {
                Logger.i("行情数据对象为空！！！");
                showErrorMsg();
                return;
            }
            UmengUtils.event("Market_Product");
            ActivityManager.showChartActivity(mOwnerAct, tickModel.getInt("CodeId"), tickModel.getInt("Zone"), 0);
        }

        void onMenuClick(View v) {
            Logger.i("显示菜单栏信息！！！");
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            // While the audit function is on, the menu never opens.
            if (ConfigUtil.instance().hasopenAuditFunction()) {//审单权限
                return;
            }
            View view = v;
            if (view == null) {
                view = itemView;
            }
            // The model is read when the menu opens, so every later menu action acts on the item
            // the row showed at that moment.
            DataItemDetail mTickModel = (DataItemDetail) itemView.getTag();
            menuPopWindow = new QuoteMenuPopWindow(mOwnerAct, mTickModel, new RecyclerClickListener() {
                @Override
                public void onClick(int position, DataItemDetail detail) {
                    // Menu entries are matched by the string resource id stored under "title".
                    if (detail.getInt("title") == R.string.quote_menu_buy) {
                        onBuyClick(mTickModel);

                    } else if (detail.getInt("title") == R.string.quote_menu_sell) {
                        onSellClick(mTickModel);

                    } else if (detail.getInt("title") == R.string.quote_menu_property) {
                        UmengUtils.event("Market_More_Contract");
                        ActivityManager.showPropertyActivity(mOwnerAct, mTickModel.getInt("CodeId"), mTickModel.getInt("Zone"), DataManager.instance().getPrdName(mTickModel),
                                mTickModel.getString("SubSymbolName"));

                    } else if (detail.getInt("title") == R.string.quote_menu_self_add) {
                        // Without a network connection the add is skipped with no message.
                        if (!NetworkMonitor.hasNetWork()) {
                            return;
                        }

                        mOwnerAct.showToastPopWindow(AppMain.getAppString(R.string.quote_menu_self_add_suc));

                        DataManager.instance().addSelfTick(mTickModel);
                        AppTerminal.instance().saveCustomer(DataManager.instance().getSelfCodes());
                        // In the self list the row is appended to mList; in a zone list the row
                        // stays and the item is marked IsSelf 1.
                        if(isSelf){
                            mList.addItem(mTickModel);
                        }else{
                            mTickModel.setIntValue("IsSelf", 1);
                        }

                        notifyDataSetChanged();

                    } else if (detail.getInt("title") == R.string.quote_menu_self_cancel) {
                        if (!NetworkMonitor.hasNetWork()) {
                            return;
                        }


                        mOwnerAct.showToastPopWindow(AppMain.getAppString(R.string.quote_menu_self_cancel_suc));

                        DataManager.instance().removeSelfTick(mTickModel);

                        AppTerminal.instance().saveCustomer(DataManager.instance().getSelfCodes());
                        if(isSelf){
                            mList.removeItem(mTickModel);
                            // When the last self row is removed, REPLY_QUOTE_SELF is posted on
                            // RxBus with the removed item.
                            if(mList.getDataCount() < 1){
                                RxBus.getInstance().post("REPLY_QUOTE_SELF",mTickModel);
                            }
                        }else {
                            mTickModel.setIntValue("IsSelf", 0);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            menuPopWindow.showPopup(view);
        }



        /**
         * 买入
         */
        void onBuyClick(DataItemDetail mTickModel) {
            Logger.i("ll_buy按钮点击了");
            UmengUtils.event("Market_More_Buy");
            if (!checkTradable(mTickModel)) {
                return;
            }
            // The third argument is 1 here for buy and 2 in onSellClick for sell.
            ActivityManager.showOrderActivity(mOwnerAct, mTickModel, 1, 0);
        }

        /**
         * 卖出
         */
        void onSellClick(DataItemDetail mTickModel) {
            Logger.i("ll_sell按钮点击了");
            UmengUtils.event("Market_More_Sell");
            if (!checkTradable(mTickModel)) {
                return;
            }

            ActivityManager.showOrderActivity(mOwnerAct, mTickModel, 2, 0);
        }


    }

    /**
     * Three gates in order: a non-null model; an account type other than 0, where 0 is switched to
     * 1 and the user is sent back to login from the quote tab; and TradeBusiness.PreOrderCheck
     * with the item's zone and trade state.
     */
    private boolean checkTradable(DataItemDetail mTickModel) {
        if (mTickModel == null) {
            Logger.i("行情数据对象为空！！！");
            showErrorMsg();
            return false;
        }
        if (GTConfig.instance().getAccountType() == 0) {
            GTConfig.instance().setAccountType(1);
            ActivityManager.backLogin(mOwnerAct, false, ConfigType.TAB_QUOTE_TAG);
            return false;
        }
        if (!TradeBusiness.PreOrderCheck(mOwnerAct, mTickModel.getInt("Zone"),
                mTickModel.getInt("TradeState"), true, false)) {
            return false;
        }
        return true;
    }

    private void showErrorMsg() {
        PopupConfirmDialog.newInstance(mOwnerAct, "", AppMain.getAppString(R.string.error_data_process)).show();
    }

    public void updateViews(QuoteItemView itemHolder, DataItemDetail model) {
        itemHolder.tvProductName.setText(DataManager.instance().getPrdName(model));
        // The sub-name uses the quote_title_spread format filled with SubSymbolName and Diff.
        itemHolder.tvProductSubName.setText(AppMain.getAppString(R.string.quote_title_spread, model.getString("SubSymbolName"), model.getString("Diff")));
        // The type tag shows when TradeState is 3 or the zone is ZONE_TYPE_REF; INVISIBLE keeps
        // its layout space.
        if (model.getInt("TradeState") == 3 || model.getInt("Zone") == GTSConst.ZONE_TYPE_REF) {
            itemHolder.tvProductType.setSelected(true);
            itemHolder.tvProductType.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tvProductType.setVisibility(View.INVISIBLE);
        }

        // 仅在非推送缩放规则生效时直接显示行情价格
        if (GTConfig.instance().getAccountType() != 0
                && !model.getString("ZoomRule").equals("0#0")
                && !model.getString("ZoomRule").equals("#")
                && !model.getString("ZoomRule").equals("")
                && GTConfig.instance().getBooleanValue("pushMsg", false)) {
        } else {
            itemHolder.tvSellPrice.setText(model.getString("SellPrice"));
        }
        ColorThemeUtil.instance().setPriceColor(itemHolder.tvSellPrice, model.getInt("SellPriceState"), 1, false);
        // The buy price follows the same four-condition rule as the sell price above.
        if (GTConfig.instance().getAccountType() != 0
                && !model.getString("ZoomRule").equals("0#0")
                && !model.getString("ZoomRule").equals("#")
                && !model.getString("ZoomRule").equals("")
                && GTConfig.instance().getBooleanValue("pushMsg", false)) {
        } else {
            itemHolder.tvBuyPrice.setText(model.getString("BuyPrice"));
        }

        ColorThemeUtil.instance().setPriceColor(itemHolder.tvBuyPrice, model.getInt("SellPriceState"), 1, false);

        // 是否有持仓
        int hasPositionNum = DataManager.instance().getPositionNum(model.getInt("CodeId"));// 该品种持仓数量
        // The count is set as text even when zero, and then hidden.
        itemHolder.tvProductState.setText(hasPositionNum + "");
        if (hasPositionNum <= 0) {
            itemHolder.tvProductState.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.tvProductState.setVisibility(View.VISIBLE);
        }


        //涨跌
        int state = 0;
        // The colour state comes from the sign of the Rise string: "-0.25" gives -1, "+0.25" gives
        // 1, and "0.00" gives 0.
        if (model.getString("Rise").startsWith("-")) {
            state = -1;
        } else if (model.getString("Rise").startsWith("+")) {
            state = 1;
        }
        itemHolder.tvRise.setText(model.getString("Rise"));
        itemHolder.tvPercent.setText(model.getString("Percent") + "%");
        ColorThemeUtil.instance().setPriceColor(itemHolder.tvRise, state);
        ColorThemeUtil.instance().setPriceColor(itemHolder.tvPercent, state);

        // The row background is picked by CurPriceBgState.
        itemHolder.productItemView.setBackgroundResource(ColorThemeUtil.instance().getNewPriceBg(model.getInt("CurPriceBgState")));
    }


    /**
     * tvRise, tvPercent and the background are left untouched here, so a recycled row keeps those
     * from its earlier bind.
     */
    private void setEmptyView(QuoteItemView itemHolder) {
        itemHolder.tvProductName.setText("---");
        itemHolder.tvProductSubName.setText("---");
        itemHolder.tvProductState.setVisibility(View.INVISIBLE);
        itemHolder.tvProductType.setVisibility(View.INVISIBLE);
        itemHolder.tvSellPrice.setText("---");
        itemHolder.tvSellPrice.setTextColor(ColorThemeUtil.instance().color_c);
        itemHolder.tvBuyPrice.setText("---");
        itemHolder.tvBuyPrice.setTextColor(ColorThemeUtil.instance().color_c);
    }

    public void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose params are not MarginLayoutParams are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footer) {
        this.mFooterView = footer;
        // getItemCount is read after the footer is set, so the insertion is reported at the
        // footer's position.
        notifyItemInserted(getItemCount() - 1);
    }
}
