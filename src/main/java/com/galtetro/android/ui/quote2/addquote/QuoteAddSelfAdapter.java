/*
 * RecyclerView adapter that lists the products of one zone type so each can be added to or removed
 * from the user's self-selected list. It appends DataManager's tick list for the zone into mList,
 * sorts it and binds each row, showing either a full quote or placeholders when either price is
 * "0.0". A partial update passes the changed item as the payload and rebinds only that row. An
 * onBind flag stops refresh calls made during binding from notifying the view. Clicking a row
 * opens the chart; the add icon toggles IsSelf, saves the self list and broadcasts the change on
 * RxBus.
 */
package com.galtetro.android.ui.quote2.addquote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.utils.ColorThemeUtil;

import java.util.List;

import gw.com.jni.library.terminal.GTSConst;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.TintImageView;
import www.com.library.view.TintLinearLayout;

public class QuoteAddSelfAdapter extends RecyclerView.Adapter
{

    private BaseActivity mOwnerAct;
    private LayoutInflater mInflater;
    private String mZoneType;   // 实际ZoneType
    private DataItemResult mList;
    /**
     * Source list returned by DataManager; its items are appended into mList, which is the sorted
     * list actually shown.
     */
    private DataItemResult mTmpList;
    private boolean onBind = false;     // 是否在onBind 方法中，此时不刷新列表

    public QuoteAddSelfAdapter(String zoneType, Context context)
    {
        mZoneType = zoneType;
        mOwnerAct = (BaseActivity) context;
        mInflater = LayoutInflater.from(context);
        // 初始化分类排序数据
        mTmpList = DataManager.instance().getTickList(mZoneType);
        mList = new DataItemResult();
        mList.appendItems(mTmpList);
        // The first sort uses sort type 0.
        DataManager.instance().getSortTickList(mList, 0);
        Logger.e("QuoteSelfAddListAdapter   size = " + mList.getDataCount());
    }

    /** 刷新排序列表 */
    public void refreshSortData(int sortType)
    {
        mTmpList = DataManager.instance().getTickList(mZoneType);
        mList.clear();
        mList.appendItems(mTmpList);
        DataManager.instance().getSortTickList(mList, sortType);
        // During binding the list is still refilled and re-sorted; only the notification is
        // skipped.
        if(!onBind)
        {
            Logger.e("QuoteSelfAddListAdapter   size = " + mList.getDataCount());
            notifyDataSetChanged();
        }
    }

    /** 刷数据 */
    public void refreshData(int codeId)
    {
        if(!onBind){
            // Searches linearly by CodeId and notifies only the first match, passing the item as
            // payload so the partial bind path redraws just that row.
            for(int i =0;i<mList.getDataCount();i++){
                DataItemDetail item = mList.getItem(i);
                if(item != null && item.getInt("CodeId") == codeId){
                    notifyItemChanged(i, item);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return mList == null ? 0 : mList.getDataCount();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i)
    {
        DataItemDetail item = getItem(i);
        QuoteItemView holder = (QuoteItemView) viewHolder;
        if (item != null ) {
            holder.itemView.setTag(item);
            // A price of exactly "0.0" on either side counts as no quote: placeholders are shown,
            // but the name and sub-name are still filled in. Any other string, such as "0.00",
            // goes through updateViews.
            if(item.getString("BuyPrice").equals("0.0") || item.getString("SellPrice").equals("0.0")){
                setEmptyView(holder);
                holder.tvProductName.setText(DataManager.instance().getPrdName(item));
                holder.tvProductSubName.setText(item.getString("SubSymbolName"));
            }else {
                updateViews(holder, item);
            }
        }else{
            setEmptyView(holder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads)
    {
        // The flag covers both branches, including the full bind, so refresh calls made while a
        // row is being bound send no notification.
        onBind = true;
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is used, and this path updates the row without the "0.0"
            // price check of the full bind.
            DataItemDetail dataItem = (DataItemDetail) payloads.get(0);
            QuoteItemView viewHolder = (QuoteItemView) holder;
            if (dataItem != null) {
                viewHolder.itemView.setTag(dataItem);
                updateViews(viewHolder, dataItem);
            }
        }
        onBind = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_quote_self_add, viewGroup, false);
        return new QuoteItemView(view);
    }

    public DataItemDetail getItem(int position) {
        // Returns null for a position out of range or an empty slot; callers then show
        // placeholders.
        if (position >= 0 && position < mList.getDataCount() && mList != null && mList.getItem(position) != null) {
            return mList.getItem(position);
        }
        return null;
    }


    public void updateViews(QuoteItemView viewHolder, DataItemDetail item) {
        viewHolder.tvProductName.setText(DataManager.instance().getPrdName(item));
        viewHolder.tvProductSubName.setText(AppMain.getAppString(R.string.quote_title_spread, item.getString("SubSymbolName"), item.getString("Diff")));
        // The type badge is handled only for zone type "15": it is shown and selected when
        // TradeState is 3 or the item's zone is the reference zone, and hidden otherwise. For
        // other zones its visibility stays as the layout or an earlier bind left it.
        if (mZoneType.equals("15")) {
            if (item.getInt("TradeState") == 3 || item.getInt("Zone") == GTSConst.ZONE_TYPE_REF) {
                viewHolder.tvProductType.setSelected(true);
                viewHolder.tvProductType.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvProductType.setVisibility(View.INVISIBLE);
            }
        }
        // Direction comes from the sign of the Percent string: "-1.2" gives -1, "+0.5" gives 1 and
        // "0.00" gives 0. It selects the price color.
        int extendRaiseFall = item.getString("Percent").startsWith("-") ? -1 : item.getString("Percent").startsWith("+") ? 1 : 0;
        viewHolder.tvPercentView.setText(item.getString("Percent") + "%");
        viewHolder.tvPercentView.setTextColor(ColorThemeUtil.instance().getPriceColor(extendRaiseFall));
        viewHolder.tvNewPrice.setText(item.getString("CurPrice"));

        //持仓
        int posiNum = DataManager.instance().getPositionNum(item.getInt("CodeId"));
        viewHolder.tvProductState.setText(posiNum+"");
        if (posiNum <= 0) {
            viewHolder.tvProductState.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.tvProductState.setVisibility(View.VISIBLE);
        }
        //自选状态
        viewHolder.tvProductAdd.setVisibility(View.VISIBLE);
        // IsSelf 1 shows the chosen icon; any other value shows the add icon.
        if (item.getInt("IsSelf") == 1) {
            viewHolder.tvProductAdd.setImageResource(R.mipmap.ic2_quote_editchoose);
        }else{
            viewHolder.tvProductAdd.setImageResource(R.mipmap.ic2_quote_editadd);
        }
    }

    /**
     * Placeholder row: dashes in the text fields with the neutral color, both badges hidden, and
     * the add icon set to GONE so the row can't be toggled.
     */
    private void setEmptyView(QuoteItemView viewHolder) {
        viewHolder.tvProductName.setText("---");
        viewHolder.tvProductSubName.setText("---");
        viewHolder.tvProductState.setVisibility(View.INVISIBLE);
        viewHolder.tvProductType.setVisibility(View.INVISIBLE);
        viewHolder.tvProductAdd.setVisibility(View.GONE);
        viewHolder.tvPercentView.setText("---");
        viewHolder.tvPercentView.setTextColor(ColorThemeUtil.instance().color_c);
        viewHolder.tvNewPrice.setText("---");
        viewHolder.tvNewPrice.setTextColor(ColorThemeUtil.instance().color_c);
    }


    @Override
    public long getItemId(int position) {
        // A row's id is its position.
        return position;
    }


    public class QuoteItemView extends RecyclerView.ViewHolder {

        public TintLinearLayout productItemView;
        public TextView tvPercentView;
        public TintImageView tvProductAdd;
        public TextView tvProductName;
        public TextView tvProductSubName;
        public TextView tvProductState;
        public TextView tvProductType;
        public TextView tvNewPrice;     // 最新价

        public QuoteItemView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        void onProductClick() {
            // A second guard on top of the debounced listener: fast repeat clicks are ignored here
            // as well.
            if (CommonUtils.isFastDoubleClick())
                return;
            // The tag is set when a row is bound with data; if there is none, an error dialog is
            // shown instead of opening the chart.
            DataItemDetail dataItem = (DataItemDetail) itemView.getTag();
            if (dataItem == null) {
                Logger.i("行情数据对象为空！！！");
                showErrorMsg();
                return;
            }
            // Opens the chart for the product's code and zone, with 0 as the last argument.
            ActivityManager.showChartActivity(mOwnerAct,dataItem.getInt("CodeId"),
                    dataItem.getInt("Zone"),0);
        }

        void onProductAddClick() {
            if (CommonUtils.isFastDoubleClick())
                return;
            // Does nothing when offline, so the flag and the saved list never change without a
            // network.
            if (!NetworkMonitor.hasNetWork())
                return;
            DataItemDetail dataItem = (DataItemDetail) itemView.getTag();
            if (dataItem != null) {
                // Toggles the flag: IsSelf 0 adds the product to the self list and sets 1; any
                // other value removes it and sets 0. The item is changed in place, so the new icon
                // appears after notifyDataSetChanged.
                if (dataItem.getInt("IsSelf") == 0) {
                    mOwnerAct.showToastPopWindow(AppMain.getAppString(R.string.quote_menu_self_add_suc));
                    DataManager.instance().addSelfTick(dataItem);
                    dataItem.setIntValue("IsSelf", 1);
                } else {
                    mOwnerAct.showToastPopWindow(AppMain.getAppString(R.string.quote_menu_self_cancel_suc));
                    DataManager.instance().removeSelfTick(dataItem);
                    dataItem.setIntValue("IsSelf", 0);
                }
                // The broadcast reaches the activity, which passes the flag on to the open search
                // pop-up; the full self code list is then saved through the terminal.
                RxBus.getInstance().post("REPLY_QUOTE_SELF", dataItem);
                AppTerminal.instance().saveCustomer(DataManager.instance().getSelfCodes());
                notifyDataSetChanged();
            }
        }
    }

    private void showErrorMsg() {
        PopupConfirmDialog.newInstance(mOwnerAct, "", AppMain.getAppString(R.string.error_data_process)).show();
    }

}
