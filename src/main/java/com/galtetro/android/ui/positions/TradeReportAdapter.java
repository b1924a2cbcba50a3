/*
 * Lists closed trade records from a DataItemResult in a RecyclerView, one row per record. Each row
 * holder binds its text views in its constructor; when a row is shown, updateViews with a position
 * loads that record into the shared mItem field and the private updateViews fills the row from it:
 * product name and direction colour, open and close prices at the record's digits, time, volume,
 * swap, commission and a profit of profit plus swap coloured by sign. addData appends a page and
 * replaceData swaps the whole list; both redraw every row.
 */
package com.galtetro.android.ui.positions;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.NumbUtils;

import java.util.List;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.DoubleConverter;
import www.com.library.util.ProductPrecision;
import www.com.library.util.StringFormatter;

public class TradeReportAdapter extends RecylerListAdapter {

    private DataItemDetail mItem; // 公用游标 缓存一份

    private DataItemResult mList = new DataItemResult();
    private ProductPrecision productPrecision;
    public class ListItemView extends RecyclerView.ViewHolder {

        public TextView prdnameV;
        public TextView prdSubnameV;
        public TextView timeV;
        public TextView tvVolume;
        public TextView tvDirection;
        //成交价
        public TextView donePrice;
        //平仓价
        public TextView closePrice;
        //平仓盈亏
        public TextView profitV;
        public TextView tvDealCode;

        public TextView commissionV;
        public TextView swapV;


        public ListItemView(View itemView) {
            super(itemView);
            // Binding in the constructor means every holder's fields are set before the adapter
            // fills them.
            ButterKnife.bind(this,itemView);
        }
    }




    public TradeReportAdapter(Context context, RecyclerView mRecyclerView) {
        super(context, mRecyclerView);
    }

    public void addData(DataItemResult list) {

        // Items are appended as given; duplicates across pages are not filtered.
        this.mList.appendItems(list);

        this.notifyDataSetChanged();
    }


    public void replaceData(DataItemResult list) {

        // Clearing first makes the list hold only the new records.
        this.mList.clear();

        this.mList.appendItems(list);

        this.notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {

        return mList != null ? mList.getDataCount() : 0;

    }

    public DataItemDetail getItem(int pos) {

        // Out-of-range positions give null, and updateViews then leaves that row's views as they
        // were.
        if (pos< 0 || pos>= mList.getDataCount()) {
            return null;
        }


        return mList != null && mList.getItem(pos)!=null ? mList.getItem(pos):null;

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {

        return new ListItemView(view);
    }

    @Override
    public int getLayoutID() {

        return R.layout.list_item_profit;
    }



    @Override
    public void updateViews(RecyclerView.ViewHolder holder, final int position) {

        // mItem must be set right before the private updateViews runs, because that method and
        // setPrdName read this shared field instead of taking the item as an argument.
        this.mItem = getItem(position);
        ListItemView viewHolder = (ListItemView) holder;
        if (mItem != null ) {
            updateViews(viewHolder);
        }
    }

    /**
     * The payload variant does nothing, so partial updates leave rows unchanged.
     */
    @Override
    public void updateViews(RecyclerView.ViewHolder holder, List list) {

    }

    @Override
    public void refreshData() {

    }

    /**
     * @Description: 显示品种名称及方向颜色
     */
    private void setPrdName(final ListItemView view, DataItemDetail item){
        String code = item.getString("displayName");
        DataItemDetail tickModel = DataManager.instance().getTickModel(code);
        String prdName = DataManager.instance().getPrdName(tickModel);

        // An empty product name falls back to showing the code alone with the subtitle hidden; a
        // name longer than four characters, such as five, is shown at 10sp, otherwise 14sp.
        if (prdName.length() > 0) {
            if (prdName.length()> 4){
                view.prdnameV.setTextSize(10f);
            }else {
                view.prdnameV.setTextSize(14f);
            }
            view.prdnameV.setText(prdName);
            view.prdSubnameV.setText(code);
            view.prdSubnameV.setVisibility(View.VISIBLE);
        } else {
            view.prdnameV.setText(code);
            view.prdSubnameV.setText("");
            view.prdSubnameV.setVisibility(View.GONE);
        }

        // In both theme branches a BUY direction gets RiseColor and any other value gets
        // FallColor.
        if (ColorThemeUtil.instance().isGreenRise) {
            if(item.getString("openDirection").equals("BUY")){
                view.tvDirection.setTextColor(ColorThemeUtil.instance().RiseColor);
            }else{
                view.tvDirection.setTextColor(ColorThemeUtil.instance().FallColor);
            }
        }else {
            if(item.getString("openDirection").equals("BUY")){
                view.tvDirection.setTextColor(ColorThemeUtil.instance().RiseColor);
            }else {
                view.tvDirection.setTextColor(ColorThemeUtil.instance().FallColor);
            }
        }
    }
    private void updateViews(final ListItemView view) {

        setPrdName(view, mItem);

        // digits sets how many decimals both prices are shown with.
        int decimal = mItem.getInt("digits");
        view.tvDealCode.setText("#" + mItem.getString("dealId"));

        double donePriceV = DoubleConverter.toDouble(decimal, DoubleConverter.toDoubleData(mItem.getString("openPrice")));
        double closePriceV = DoubleConverter.toDouble(decimal, DoubleConverter.toDoubleData(mItem.getString("tradePrice")));
        // A new ProductPrecision is built per row because each record carries its own digits; the
        // field keeps only the last one.
        productPrecision = new ProductPrecision(decimal);
        view.donePrice.setText(productPrecision.format(donePriceV));
        view.closePrice.setText(productPrecision.format(closePriceV));
        // tradeTime must be a numeric string, otherwise Long.valueOf throws and the row is not
        // filled.
        view.timeV.setText(StringFormatter.instance().milToDateTime(Long.valueOf(mItem.getString("tradeTime")).longValue()));
        String tradeVolume = DoubleConverter.to2Decimal(DoubleConverter.toDouble(2, DoubleConverter.toDoubleData(mItem.getString("tradeVolume"))));
        if(mItem.getString("openDirection").equals("BUY")){
            view.tvDirection.setText(R.string.order_trade_type_buy);
        }else{
            view.tvDirection.setText(R.string.order_trade_type_sale);
        }
        view.tvVolume.setText(tradeVolume+"手");
        double profit = DoubleConverter.toDoubleData(mItem.getString("profit"));
        double swap = DoubleConverter.toDoubleData(mItem.getString("swap"));
        double commission = DoubleConverter.toDoubleData(mItem.getString("totalCommission"));
        // Shown profit includes swap but not commission, e.g. profit 12.50 with swap -0.30 shows
        // 12.20.
        double realityProfit = DoubleConverter.add(profit, swap);
        String swapStr = NumbUtils.displayDouble(swap,2);
        view.swapV.setText(swapStr);
        view.commissionV.setText(NumbUtils.displayDouble(commission,2));
        view.profitV.setText(DoubleConverter.to2Decimal(realityProfit));
        // The colour code passed is 1 for a result above zero, 0 for zero and -1 otherwise, each
        // compared at two decimals, so 12.20 is coloured as a gain.
        if (DoubleConverter.isGT(realityProfit, 0, 2)) {
            ColorThemeUtil.instance().setPriceColor(view.profitV, 1);
        } else if (DoubleConverter.isEqual(realityProfit, 0, 2)) {
            ColorThemeUtil.instance().setPriceColor(view.profitV, 0);
        } else {
            ColorThemeUtil.instance().setPriceColor(view.profitV, -1);
        }
    }

}
