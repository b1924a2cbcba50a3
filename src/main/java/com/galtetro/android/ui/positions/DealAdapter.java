/*
 * Renders the day's deals as list rows. The adapter copies the list that DataManager's
 * getSortOrderList returns for mDealInfoList, both at construction and on every refreshData. The
 * base adapter then calls updateViews for each position. Each row shows product name, time, id, an
 * open/close label with direction, a reason label chosen from DealType, and volume at price. The
 * shared m_spannableTitle builder is reset before each label because it is reused for both labels
 * and for every row.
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

import java.util.List;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.StringFormatter;

public class DealAdapter extends RecylerListAdapter {



    /**
     * A local copy: rows change only when refreshData clears and refills it.
     */
    private DataItemResult mList = new DataItemResult();

    /**
     * Set by the positional updateViews and read by the private one, so it is meaningful only
     * while a row is being drawn.
     */
    private DataItemDetail mItem;

    public DealAdapter(Context context, RecyclerView listView) {
        super(context, listView);
        mList.appendItems(DataManager.instance().getSortOrderList(DataManager.instance().mDealInfoList));
        notifyDataChanged();
    }

    @Override
    public void refreshData() {
        mList.clear();
        mList.appendItems(DataManager.instance().getSortOrderList(DataManager.instance().mDealInfoList));
        notifyDataChanged();
    }

    @Override
    public int getItemCount() {
        return (mList != null) ? mList.getDataCount() : 0;
    }


    /**
     * Returns null for an out-of-range index or a null entry, and the caller then skips the row.
     */
    public DataItemDetail getItem(int index) {
        if (index < 0 || index >= mList.getDataCount() || mList == null || mList.getItem(index) == null)
            return null;
        return mList.getItem(index);
    }


    @Override
    public void updateViews(RecyclerView.ViewHolder holder,int position){
        mItem = getItem(position);
        ListItemView itemView = (ListItemView) holder;
        // A null item leaves the holder untouched, keeping whatever it last displayed.
        if (mItem != null) {
            updateViews(itemView);
        }
    }


    @Override
    public void updateViews(RecyclerView.ViewHolder holder, List changedMain) {

    }

    private void updateViews(ListItemView holder) {

        holder.prdnameV.setText(DataManager.instance().getPrdName(mItem));

        // The Time field is a seconds value formatted by secToTime.
        holder.timeV.setText(StringFormatter.instance().secToTime(mItem.getInt("Time")));

        holder.orderIdV.setText("#" + mItem.getString("Id"));
        m_spannableTitle.reset();
        // 开仓类成交显示为建仓，其余显示为平仓
        if (mItem.getInt("DealType") == 1 || mItem.getInt("DealType") == 2 || mItem.getInt("DealType") == 4) {
            m_spannableTitle.append(AppMain.getAppString(R.string.order_type_create));
            if (mItem.getInt("Direction") == 1) {
                m_spannableTitle.append(AppMain.getAppString(R.string.order_trade_type_buy));
            } else {
                m_spannableTitle.append(AppMain.getAppString(R.string.order_trade_type_sale));
            }

        } else {
            m_spannableTitle.append(AppMain.getAppString(R.string.order_type_close_market));
            if (mItem.getInt("Direction") == 1) {
                m_spannableTitle.append(AppMain.getAppString(R.string.order_trade_type_buy));
            } else {
                m_spannableTitle.append(AppMain.getAppString(R.string.order_trade_type_sale));
            }
        }
        holder.dirV.setText(m_spannableTitle.getBuilder());

        // Mapping: 1, 8, 128 and any unlisted value give reason1; 2 gives reason2; 32 gives
        // reason6; 4 gives reason3; 16 gives reason5; 64 and 160 give reason4.
        if(mItem.getInt("DealType") == 1 || mItem.getInt("DealType") == 8 || mItem.getInt("DealType") == 128){
            holder.typeV.setText(AppMain.getAppString(R.string.order_trade_reason1));
        }else if(mItem.getInt("DealType") == 2){
            holder.typeV.setText(AppMain.getAppString(R.string.order_trade_reason2));
        }else if(mItem.getInt("DealType") == 32){
            holder.typeV.setText(AppMain.getAppString(R.string.order_trade_reason6));
        }else if(mItem.getInt("DealType") == 4){
            holder.typeV.setText(AppMain.getAppString(R.string.order_trade_reason3));
        }else if(mItem.getInt("DealType") == 16){
            holder.typeV.setText(AppMain.getAppString(R.string.order_trade_reason5));
        }else if(mItem.getInt("DealType") == 64 || mItem.getInt("DealType") == 160){
            holder.typeV.setText(AppMain.getAppString(R.string.order_trade_reason4));
        }else{
            holder.typeV.setText(AppMain.getAppString(R.string.order_trade_reason1));
        }

        // Reset again because the builder still holds the direction label.
        m_spannableTitle.reset();
        // Example: Volume "0.10" and DealPrice "1.2345" give the lot text for 0.10 followed by
        // "@1.2345".
        m_spannableTitle.append(AppMain.getAppString(R.string.order_trade_lot,mItem.getString("Volume")));
        m_spannableTitle.append("@"+mItem.getString("DealPrice"));
        holder.lotV.setText(m_spannableTitle.getBuilder());

    }





    @Override
    public RecyclerView.ViewHolder getViewHolder(View convertView, int t) {
        return new ListItemView(convertView);
    }

    @Override
    public int getLayoutID() {
        return R.layout.list_item_deal;
    }


    /**
     * Row holder whose six views are bound in its constructor.
     */
    public class ListItemView extends RecyclerView.ViewHolder {
        @BindView(R.id.trade_prd_name) public TextView prdnameV;
        @BindView(R.id.trade_dir) public TextView dirV;
        @BindView(R.id.trade_order_id) public TextView orderIdV;
        @BindView(R.id.trade_type) public TextView typeV;
        @BindView(R.id.trade_lot) public TextView lotV;
        @BindView(R.id.trade_time) public TextView timeV;


        public ListItemView(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }


}
