/*
 * Lists closed trades in a RecyclerView. The adapter copies DataManager's mCloseList, run through
 * getSortOrderList, into its own DataItemResult. refreshData clears and re-copies that list;
 * SubFragment calls it after a sort change and from refreshViewData. Each row is bound by reading
 * keyed fields from a DataItemDetail and writing them into the nine TextViews of a ListItemView,
 * inflated from list_item_profit.
 */
package com.galtetro.android.ui.positions;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.utils.ColorThemeUtil;

import java.util.List;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.StringFormatter;

public class ProfitAdapter extends RecylerListAdapter {

    /**
     * The row being bound; the position-based updateViews sets it and the private overload then
     * reads it.
     */
    private DataItemDetail mItem;
    /**
     * A private copy of the list, so the rows change only when refreshData or the constructor
     * re-copies it.
     */
    private DataItemResult mList = new DataItemResult();

    public ProfitAdapter(Context context, RecyclerView listview) {
        super(context, listview);

        mList.appendItems(DataManager.instance().getSortOrderList(DataManager.instance().mCloseList));

        notifyDataChanged();
    }

    public void refreshData() {
        // Clearing before appending keeps repeated refreshes from stacking duplicate rows.
        mList.clear();
        mList.appendItems(DataManager.instance().getSortOrderList(DataManager.instance().mCloseList));

        notifyDataChanged();
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.getDataCount() : 0;
    }

    public DataItemDetail getItem(int position) {
        // A position out of range gives null instead of an exception; with 5 items, getItem(5) and
        // getItem(-1) both return null.
        if (position < 0 || position >= mList.getDataCount()) return null;

        return mList != null && mList.getItem(position) != null ? mList.getItem(position) : null;
    }

    @Override
    public void updateViews(RecyclerView.ViewHolder holder, int position) {
        mItem = getItem(position);
        ListItemView itemHolder = (ListItemView) holder;
        // When the item is null the holder is left untouched, so it keeps whatever text it showed
        // before.
        if (mItem != null) {
            updateViews(itemHolder);
        }
    }

    /**
     * Updates that carry a payload change nothing in the row.
     */
    @Override
    public void updateViews(RecyclerView.ViewHolder holder, List payloads) {

    }

    /**
     * 根据传入的ItemHolder和当前mItem信息，对视图进行更新
     *
     * @param holder 视图对象
     */
    private void updateViews(ListItemView holder) {
        holder.prdnameV.setText(DataManager.instance().getPrdName(mItem));

        holder.donePrice.setText(AppMain.getAppString(R.string.order_item_open_price, mItem.getString("OpenPrice")));

        holder.closePrice.setText(AppMain.getAppString(R.string.order_item_close_price, mItem.getString("ClosePrice")));

        // CloseTime_ is read as an int of seconds and formatted by secToTime.
        holder.timeV.setText(StringFormatter.instance().secToTime(mItem.getInt("CloseTime_")));
        holder.swapV.setText(AppMain.getAppString(R.string.order_item_title_swap) + mItem.getString("Interest"));

        holder.commissionV.setText(AppMain.getAppString(R.string.order_item_title_commission) + mItem.getString("Commission"));

        // The order id is shown with a leading hash, so an Id of 1234 displays as "#1234".
        holder.orderIdV.setText("#" + String.valueOf(mItem.getInt("Id")));

        m_spannableTitle.reset();
        // A Direction of 1 selects the buy-lot text; any other value, for example 2, selects the
        // sell-lot text. Both insert the Volume string.
        if (mItem.getInt("Direction") == 1) {
            holder.lotV.setText(AppMain.getAppString(R.string.order_trade_buy_lot, mItem.getString("Volume")));
        } else {
            holder.lotV.setText(AppMain.getAppString(R.string.order_trade_sell_lot, mItem.getString("Volume")));
        }

        holder.profitV.setText(mItem.getString("Profit"));
        // The profit text is coloured from the separate ProfitState field, not from the sign of
        // Profit.
        ColorThemeUtil.instance().setPriceColor(holder.profitV, mItem.getInt("ProfitState"));
    }

    /**
     * The constructor binds the holder's fields through ButterKnife, so they are set before
     * updateViews writes to them.
     */
    public class ListItemView extends RecyclerView.ViewHolder {

        @BindView(R.id.trade_prd_name)
        public TextView prdnameV;
        @BindView(R.id.trade_time)
        public TextView timeV;
        @BindView(R.id.trade_type)
        public TextView lotV;
        @BindView(R.id.trade_open_price)
        public TextView donePrice;
        @BindView(R.id.trade_close_price)
        public TextView closePrice;
        @BindView(R.id.trade_profit)
        public TextView profitV;
        @BindView(R.id.trade_Commission)
        public TextView commissionV;
        @BindView(R.id.trade_Swap)
        public TextView swapV;
        @BindView(R.id.trade_order_id)
        public TextView orderIdV;

        public ListItemView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.list_item_profit;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        // Every view type gets the same ListItemView holder.
        return new ListItemView(view);
    }
}
