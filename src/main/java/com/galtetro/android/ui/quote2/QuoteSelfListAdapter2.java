/*
 * Feeds a RecyclerView with quote rows taken from DataManager, either the self list or the tick
 * list of one zone, plus an optional footer row after the data. Full refreshes clear and refill
 * the adapter's own mList and call notifyDataSetChanged. refreshData(int) instead finds one
 * product by CodeId and sends it as a payload, so only that row is redrawn through updateViews.
 * Each QuoteItemView holder keeps its bound item in itemView's tag, which the click, long-click
 * and popup menu handlers read to open chart, order or property screens and to add or remove self
 * products. The onBind flag is set while the payload bind runs, and refresh calls made during that
 * time skip their notify calls.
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
import www.com.library.util.StringFormatter;
import www.com.library.view.RecyclerClickListener;

public class QuoteSelfListAdapter2 extends RecyclerView.Adapter {
    /**
     * Returned only for the last position, and only when a footer view is set; every other row is
     * TYPE_NORMAL.
     */
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    private LayoutInflater mInflater;

    private BaseActivity mOwnerAct;
    /**
     * The list the rows show; refresh methods clear and refill this same instance instead of
     * replacing the reference.
     */
    private DataItemResult mList;
    /**
     * Source list last fetched from DataManager; its items are appended into mList.
     */
    private DataItemResult mTmpList;

    private String mZoneType;
    private QuoteMenuPopWindow menuPopWindow;
    private boolean isSelf; //是否为自选列表
    /**
     * True only while the payload onBindViewHolder runs; the refresh methods check it so they do
     * not notify the adapter in the middle of a bind.
     */
    private boolean onBind = false;

    //footer View
    private View mFooterView;


    /**
     * Starts with an empty list that refreshData(DataItemResult) fills later; mZoneType stays null
     * with this constructor, and refreshSortData reads it.
     */
    public QuoteSelfListAdapter2(Context context, boolean isSelf) {
        this.isSelf = isSelf;
        // The context must be a BaseActivity or the cast throws ClassCastException; it is used for
        // inflating, popups, toasts and opening screens.
        mOwnerAct = (BaseActivity) context;
        mInflater = LayoutInflater.from(mOwnerAct);
        mList = new DataItemResult();
    }

    public QuoteSelfListAdapter2(String zoneType, Context context) {
        isSelf = true;
        mZoneType = zoneType;

        // isSelf ends up true only for zone type "255", the same value that selects
        // getSelfTickList instead of getTickList(zoneType) below.
        if (zoneType.equals("255")) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        mOwnerAct = (BaseActivity) context;
        mInflater = LayoutInflater.from(mOwnerAct);

        if (zoneType.equals("255")) {
            mTmpList = DataManager.instance().getSelfTickList();
        } else {
            mTmpList = DataManager.instance().getTickList(zoneType);
        }

        mList = new DataItemResult();
        // mList is its own DataItemResult, so the clear calls in the refresh methods act on mList
        // and not on the mTmpList object.
        mList.appendItems(mTmpList);

        Logger.e("QuoteSelfListAdapter2   size = " + mList.getDataCount());

    }

    public void refreshData(DataItemResult tmpList) {
        // An empty tmpList leaves the list empty and, with no footer, zero rows.
        mList.clear();
        mList.appendItems(tmpList);
        if (!onBind) {
            Logger.e("QuoteSelfListAdapter2   size = " + mList.getDataCount());
            notifyDataSetChanged();
        }
    }

    /**
     * 重新加载列表数据并按sortType排序
     */
    public void refreshSortData(int sortType) {
        // The source list is fetched again before sorting, so each sort starts from the items
        // DataManager currently holds for this zone.
        if (mZoneType.equals("255")) {
            mTmpList = DataManager.instance().getSelfTickList();
        } else {
            mTmpList = DataManager.instance().getTickList(mZoneType);
        }
        mList.clear();
        mList.appendItems(mTmpList);

        // The return value is not used; the list passed in is mList itself, which is what the rows
        // show.
        DataManager.instance().getSortTickList(mList, sortType);

        if (!onBind) {
            Logger.e("QuoteSelfListAdapter2   size = " + mList.getDataCount());
            notifyDataSetChanged();
        }
    }

    /**
     * 直接更新某条列表数据，某支产品
     */
    public void refreshData(int CodeId) {
        // While a bind is in progress the update is dropped, not queued.
        if (!onBind) {
            DataItemDetail detail;
            // Linear scan that stops at the first row with a matching CodeId. Passing detail as
            // the payload makes RecyclerView call the three-argument onBindViewHolder, which
            // redraws the row through updateViews only.
            for (int i = 0; i < mList.getDataCount(); i++) {
                detail = mList.getItem(i);
                if (detail != null && detail.getInt("CodeId") == CodeId) {
                    notifyItemChanged(i, detail);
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
        // With a footer the count is one more than the data size; for example 5 items give 6
        // positions, the footer at position 5.
        if (mFooterView != null) {
            return mList != null ? mList.getDataCount() + 1 : 0;
        } else {
            return mList != null ? mList.getDataCount() : 0;
        }
    }

    public int getDataCount() {
        // Counts data rows only, leaving out any footer.
        return mList == null ? 0 : mList.getDataCount();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows are added, removed or sorted.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The footer row has no data views to fill.
        if (TYPE_FOOTER == getItemViewType(position)) {
            return;
        }

        DataItemDetail dataItemDetail = getItem(position);
        QuoteItemView view = (QuoteItemView) viewHolder;
        if (dataItemDetail != null) {
            view.itemView.setTag(dataItemDetail);
            // A buy or sell price equal to the string "0.0" shows the placeholder row, but the
            // name and sub name are still filled in so the product can be recognized.
            if (dataItemDetail.getString("BuyPrice").equals("0.0") ||
                    dataItemDetail.getString("SellPrice").equals("0.0")) {
                setEmptyView(view);
                view.tvProductName.setText(DataManager.instance().getPrdName(dataItemDetail));
                view.tvProductSubName.setText(dataItemDetail.getString("SubSymbolName"));
            } else {
                updateViews(view, dataItemDetail);
            }
        } else {
            setEmptyView(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // The flag covers the whole call, including the full bind when payloads is empty.
        onBind = true;
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else if (TYPE_FOOTER != getItemViewType(position)) {
            // Only the first payload is read. Unlike the full bind, this path skips the zero-price
            // check and always calls updateViews.
            DataItemDetail dataItemDetail = (DataItemDetail) payloads.get(0);
            QuoteItemView view = (QuoteItemView) viewHolder;
            if (dataItemDetail != null) {
                view.itemView.setTag(dataItemDetail);
                updateViews(view, dataItemDetail);
            }
        }
        onBind = false;
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null)
            return TYPE_NORMAL;

        // With a footer it takes the last position; for 5 data items that is position 5.
        if (position == getItemCount() - 1)
            return TYPE_FOOTER;

        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            // The footer holder wraps mFooterView itself, so the QuoteItemView constructor sees
            // the same instance and skips binding.
            return new QuoteItemView(mFooterView);
        }

        // Data rows are inflated against parent for layout params but not attached; RecyclerView
        // attaches them.
        View v = mInflater.inflate(R.layout.list_item_quote_self2, parent, false);
        return new QuoteItemView(v);
    }


    public DataItemDetail getItem(int position) {
        // Positions outside the data, including the footer position, return null, which sends
        // onBindViewHolder to setEmptyView.
        if (position < 0
                || position >= mList.getDataCount()) {
            return null;
        }

        return mList != null ? mList.getItem(position) : null;
    }

    /**
     * Holder for one quote row. ButterKnife.bind fills its view fields through the companion
     * ViewBinder, and itemView's tag holds the DataItemDetail last bound to it.
     */
    public class QuoteItemView extends RecyclerView.ViewHolder {

        public LinearLayout productItemView;

        public TextView tvPercentView;
        public TextView tvRiseView;
        public TextView tvProductTime;
        public TextView tvProductName;
        public TextView tvProductSubName;
        public TextView tvProductState;
        public TextView tvProductType;
        public TextView tvNewPrice;

        public QuoteItemView(View itemView) {
            super(itemView);
            //若是Footer，则不绑定任何事件
            if (itemView == mFooterView) {
                // Footer holders therefore keep null view fields and have no listeners.
                return;
            }

            ButterKnife.bind(this, itemView);

            // A long press opens the same menu as the menu view, with the row passed as the
            // anchor; returning true consumes the press.
            productItemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onMenuClick(v);
                    return true;
                }
            });
        }

        /**
         * 点击到具体的单个产品界面
         */
        void onProductClick() {
            // The event is recorded before the fast-click check, so ignored repeats are still
            // counted.
            UmengUtils.event("Market_Product");
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }

            // The tag is set only when a non-null item is bound, so it is null for a holder that
            // has never shown one.
            DataItemDetail dataItemDetail = (DataItemDetail) itemView.getTag();
            if (dataItemDetail == null) {
                Logger.i("行情数据对象为空！！！");
                showErrorMsg();
                return;
            }
            // Opens the chart for this product by its CodeId and Zone, with 0 as the last
            // argument.
            ActivityManager.showChartActivity(mOwnerAct, dataItemDetail.getInt("CodeId"),
                    dataItemDetail.getInt("Zone"), 0);
        }


        void onMenuClick(View v) {
            Logger.i("显示菜单栏信息！！！");
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }

            // When the audit function is on, the menu is not shown at all.
            if (ConfigUtil.instance().hasopenAuditFunction()) {
                return;
            }

            // Held as final so the menu callback acts on the item that was in the row when the
            // menu opened, even if the holder is rebound to another item before a choice is made.
            final DataItemDetail mTickModel = (DataItemDetail) itemView.getTag();

            // A null view falls back to the row itself as the popup anchor.
            if (v == null) {
                v = itemView;
            }
            // Stored in the adapter field so hiddenPopwindow can close it; each opening replaces
            // the previous reference.
            menuPopWindow = new QuoteMenuPopWindow(mOwnerAct, mTickModel, new RecyclerClickListener() {
                @Override
                public void onClick(int position, DataItemDetail dataItemDetail) {
                    // Menu entries are told apart by the string resource id stored under "title"
                    // in the clicked entry.
                    if (dataItemDetail.getInt("title") == R.string.quote_menu_buy) {
                        onBuyClick(mTickModel);
                    } else if (dataItemDetail.getInt("title") == R.string.quote_menu_sell) {
                        onSellClick(mTickModel);
                    } else if (dataItemDetail.getInt("title") == R.string.quote_menu_property) {
                        ActivityManager.showPropertyActivity(mOwnerAct, mTickModel.getInt("CodeId"),
                                mTickModel.getInt("Zone"), DataManager.instance().getPrdName(mTickModel), mTickModel.getString("SubSymbolName"));
                    } else if (dataItemDetail.getInt("title") == R.string.quote_menu_self_add) {
                        //如果无网络无添加
                        if (!NetworkMonitor.hasNetWork()) {
                            return;
                        }

                        // The success toast appears before the product is added.
                        mOwnerAct.showToastPopWindow(AppMain.getAppString(R.string.quote_menu_self_add_suc));

                        //执行添加操作
                        DataManager.instance().addSelfTick(mTickModel);
                        // The full set of self codes is saved after each add, and likewise after
                        // each removal.
                        AppTerminal.instance().saveCustomer(DataManager.instance().getSelfCodes());
                        // In the self list the product is appended as a new row; in a zone list
                        // the row stays and only its IsSelf value becomes 1.
                        if (isSelf) {
                            mList.addItem(mTickModel);
                        } else {
                            mTickModel.setIntValue("IsSelf", 1);
                        }
                        // Rebinds every row, unlike the single-row payload refresh.
                        notifyDataSetChanged();
                    } else if (dataItemDetail.getInt("title") == R.string.quote_menu_self_cancel) {
                        if (!NetworkMonitor.hasNetWork()) {
                            return;
                        }

                        mOwnerAct.showToastPopWindow(AppMain.getAppString(R.string.quote_menu_self_cancel_suc));
                        //取消添加操作
                        DataManager.instance().removeSelfTick(mTickModel);
                        AppTerminal.instance().saveCustomer(DataManager.instance().getSelfCodes());
                        if (isSelf) {
                            // In the self list the row itself goes away; in a zone list the row
                            // stays and IsSelf becomes 0.
                            mList.removeItem(mTickModel);
                            //自选列表已空时发出通知
                            if (mList.getDataCount() < 1) {
                                // The removed item is sent as the event's payload.
                                RxBus.getInstance().post("REPLY_QUOTE_SELF", mTickModel);
                            }
                        } else {
                            mTickModel.setIntValue("IsSelf", 0);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            // Shows the popup anchored at v.
            menuPopWindow.showPopup(v);
        }

        void onBuyClick(DataItemDetail productModel) {
            Logger.i("ll_buy按钮点击了");
            if (!checkTradable(productModel)) {
                return;
            }

            // Buy passes 1 and sell passes 2 as the third argument; both run checkTradable first,
            // and the screen opens only if it returns true.
            ActivityManager.showOrderActivity(mOwnerAct, productModel, 1, 0);
        }

        void onSellClick(DataItemDetail productModel) {
            Logger.i("ll_sell按钮点击了");
            if (!checkTradable(productModel)) {
                return;
            }

            ActivityManager.showOrderActivity(mOwnerAct, productModel, 2, 0);
        }
    }

    /**
     * Checks run in order: a null item shows the error dialog, account type 0 goes to login, then
     * TradeBusiness.PreOrderCheck decides from Zone and TradeState. Any failure returns false.
     */
    private boolean checkTradable(DataItemDetail tickModel) {
        if (tickModel == null) {
            Logger.i("行情数据对象为空！！！");

            showErrorMsg();

            return false;
        }

        //查看是否有权限
        final int accountType = GTConfig.instance().getAccountType();
        if (accountType == 0) {
            // The account type is set to 1 before the login screen opens with the quote tab tag.
            GTConfig.instance().setAccountType(1);
            ActivityManager.backLogin(mOwnerAct, false, ConfigType.TAB_QUOTE_TAG);
            return false;
        }

        if (!TradeBusiness.PreOrderCheck(mOwnerAct, tickModel.getInt("Zone"),
                tickModel.getInt("TradeState"), true, false)) {
            return false;
        }

        return true;
    }

    private void showErrorMsg() {
        // Error dialog with an empty title and the data-processing error text.
        PopupConfirmDialog.newInstance(mOwnerAct,
                "", AppMain.getAppString(R.string.error_data_process)).show();
    }

    /**
     * Fills every field of a data row; the full bind uses it for rows with non-zero prices and the
     * payload bind uses it every time.
     */
    public void updateViews(QuoteItemView view, DataItemDetail dataItemDetail) {
        //1、更新名称
        view.tvProductName.setText(DataManager.instance().getPrdName(dataItemDetail));
        //2、更新子名称和点差
        view.tvProductSubName.setText(AppMain.getAppString(R.string.quote_title_spread, dataItemDetail.getString("SubSymbolName"),
                dataItemDetail.getString("Diff")));
        //3、根据交易状态和区域显示类型标记
        if (dataItemDetail.getInt("TradeState") == 3 || dataItemDetail.getInt("Zone") == GTSConst.ZONE_TYPE_REF) {
            // The type mark is shown, and selected, when TradeState is 3 or the zone equals
            // GTSConst.ZONE_TYPE_REF.
            view.tvProductType.setSelected(true);
            view.tvProductType.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift.
            view.tvProductType.setVisibility(View.INVISIBLE);
        }

        //4、更新时间
        view.tvProductTime.setText(StringFormatter.instance().secToTime(dataItemDetail.getInt("Time")));
        // flag is -1 when Percent starts with "-", 1 when it starts with "+", and 0 otherwise; for
        // example "-0.25" gives -1 and "0.00" gives 0. It picks the background of both the percent
        // and rise views.
        int flag = 0;
        if (dataItemDetail.getString("Percent").startsWith("-")) {
            flag = -1;
        } else if (dataItemDetail.getString("Percent").startsWith("+")) {
            flag = 1;
        }

        //5、更新涨跌、Percent
        view.tvPercentView.setText(dataItemDetail.getString("Percent") + "%");
        view.tvPercentView.setBackgroundResource(ColorThemeUtil.instance().getPriceBg(flag));
        view.tvRiseView.setText(dataItemDetail.getString("Rise"));
        view.tvRiseView.setBackgroundResource(ColorThemeUtil.instance().getPriceBg(flag));
        //6、更新新的最新价格
        view.tvNewPrice.setText(dataItemDetail.getString("CurPrice"));
        // The price text color follows CurPriceState.
        ColorThemeUtil.instance().setPriceColor(view.tvNewPrice,
                dataItemDetail.getInt("CurPriceState"), 1, false);

        //7、持仓数量
        int positionNum = DataManager.instance().getPositionNum(dataItemDetail.getInt("CodeId"));
        // The count is always written, but the view is visible only when it is above zero.
        view.tvProductState.setText(positionNum + "");
        if (positionNum > 0) {
            view.tvProductState.setVisibility(View.VISIBLE);
        } else {
            view.tvProductState.setVisibility(View.INVISIBLE);
        }
        // The row background follows CurPriceBgState.
        view.productItemView.setBackgroundResource(ColorThemeUtil.instance().getNewPriceBg(dataItemDetail.getInt("CurPriceBgState")));
    }

    /**
     * Placeholder row: every text field shows "---" in color_c, and the position count and type
     * mark are hidden.
     */
    private void setEmptyView(QuoteItemView view) {
        //1、更新名称
        view.tvProductName.setText("---");
        //2、更新子名称
        view.tvProductSubName.setText("---");

        //3、隐藏持仓数量和类型标记
        view.tvProductState.setVisibility(View.INVISIBLE);

        view.tvProductType.setVisibility(View.INVISIBLE);

        //4、更新时间
        view.tvProductTime.setText("---");

        //5、更新涨跌
        view.tvPercentView.setText("---");
        view.tvPercentView.setTextColor(ColorThemeUtil.instance().color_c);
        view.tvRiseView.setText("---");
        view.tvRiseView.setTextColor(ColorThemeUtil.instance().color_c);
        //6、更新新的最新价格
        view.tvNewPrice.setText("---");
        view.tvNewPrice.setTextColor(ColorThemeUtil.instance().color_c);
    }


    public void setMargins(View v, int l, int t, int r, int b) {
        // Margins change only when the layout params support them; otherwise the call does
        // nothing. requestLayout makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View mFooterView) {
        // The field is set before notifying, so getItemCount already includes the footer and
        // getItemCount() - 1 is its position; with 5 items that is 5.
        this.mFooterView = mFooterView;

        notifyItemInserted(getItemCount() - 1);  //插入FooterView
    }


}
