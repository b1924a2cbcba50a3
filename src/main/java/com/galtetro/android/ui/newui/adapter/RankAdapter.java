/*
 * Shows a ranked list of products with a bullish/bearish split and a live quote. Binding takes
 * names and the bullish rate from each ranking item. It looks up the current price, change and
 * percent in DataManager's tick model by the item's product id. updatePrice, given a fresh tick,
 * rebinds only the rows whose product id matches, so quotes refresh without replacing the list.
 */
package com.galtetro.android.ui.newui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.http.bean.TradeRankingItem;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.NumbUtils;

import java.util.ArrayList;

import www.com.library.model.DataItemDetail;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankHolder> {

    private Activity mActivity;
    private ArrayList<TradeRankingItem> rankingList = new ArrayList<>();

    /**
     * The list is kept by reference, and there is no other setter; row set changes depend on the
     * caller's list and a notify.
     */
    public RankAdapter(Activity mActivity, ArrayList<TradeRankingItem> rankingList) {
        this.mActivity = mActivity;
        this.rankingList = rankingList;
    }

    @NonNull
    @Override
    public RankHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RankHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_rank, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankHolder holder, int index) {
        TradeRankingItem item = rankingList.get(index);
        // Positions 0 to 2 show medal images and all later positions show a number. Every branch
        // sets both views' visibility because recycled holders may come from the other kind of
        // row.
        if (index == 0) {
            holder.tvRankIndex.setVisibility(View.GONE);
            holder.ivRankIndex.setVisibility(View.VISIBLE);
            holder.ivRankIndex.setImageResource(R.mipmap.ic2_home_tuijian1);
        } else if (index == 1) {
            holder.tvRankIndex.setVisibility(View.GONE);
            holder.ivRankIndex.setVisibility(View.VISIBLE);
            holder.ivRankIndex.setImageResource(R.mipmap.ic2_home_tuijian2);
        } else if (index == 2) {
            holder.tvRankIndex.setVisibility(View.GONE);
            holder.ivRankIndex.setVisibility(View.VISIBLE);
            holder.ivRankIndex.setImageResource(R.mipmap.ic2_home_tuijian3);
        } else {
            holder.ivRankIndex.setVisibility(View.GONE);
            holder.tvRankIndex.setVisibility(View.VISIBLE);
            // Displays a 1-based rank, so position 3 shows "4".
            holder.tvRankIndex.setText(String.valueOf(index + 1));
        }

        holder.tvSymbolName.setText(item.getProductName());
        holder.tvSymbolNameEn.setText(item.getProductCode());
        // The bullish rate is a percentage string, and the bearish side is 100 minus it. For
        // example, "62.5" gives a sell value of 37.5 and a progress of 62, since the int cast
        // truncates. A non-numeric rate throws NumberFormatException.
        double buyRate = Double.parseDouble(item.getBullishRate());
        holder.tvBuyRate.setText(NumbUtils.displayDouble(buyRate, 0) + "%");
        holder.tvSellRate.setText(NumbUtils.displayDouble(100 - buyRate, 0) + "%");
        holder.progress.setProgress((int) buyRate);

        // The product id string must parse as an int; the tick model fetched for it supplies all
        // three quote fields.
        DataItemDetail tickModel = DataManager.instance().getTickModel(Integer.parseInt(item.getProductId()));

        holder.tvPrice.setText(tickModel.getString("CurPrice"));
        // The color index is -1 when Rise starts with "-", 1 when it starts with "+", and 0
        // otherwise, such as for an unsigned "0.00". The same index then colors price, rise and
        // percent.
        int colorIndex = 0;
        if (tickModel.getString("Rise").startsWith("-")) {
            colorIndex = -1;
        } else if (tickModel.getString("Rise").startsWith("+")) {
            colorIndex = 1;
        }
        holder.tvRise.setText(tickModel.getString("Rise"));
        holder.tvPercent.setText(tickModel.getString("Percent") + "%");

        ColorThemeUtil.instance().setPriceColor(holder.tvPrice, colorIndex);
        ColorThemeUtil.instance().setPriceColor(holder.tvRise, colorIndex);
        ColorThemeUtil.instance().setPriceColor(holder.tvPercent, colorIndex);

    }

    @Override
    public int getItemCount() {
        return rankingList == null ? 0 : rankingList.size();
    }

    class RankHolder extends RecyclerView.ViewHolder {
        TextView tvRankIndex;
        ImageView ivRankIndex;
        ProgressBar progress;
        TextView tvSymbolName;
        TextView tvSymbolNameEn;
        TextView tvBuyRate;
        TextView tvSellRate;
        TextView tvPrice;
        TextView tvRise;
        TextView tvPercent;

        public RankHolder(@NonNull View itemView) {
            super(itemView);
            tvRankIndex = itemView.findViewById(R.id.tv_rank_index);
            ivRankIndex = itemView.findViewById(R.id.iv_rank_index);
            progress = itemView.findViewById(R.id.progress_rate);
            tvSymbolName = itemView.findViewById(R.id.tv_symbol_name);
            tvSymbolNameEn = itemView.findViewById(R.id.tv_symbol_name_en);
            tvBuyRate = itemView.findViewById(R.id.tv_buy_rate);
            tvSellRate = itemView.findViewById(R.id.tv_sell_rate);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvRise = itemView.findViewById(R.id.tv_rise);
            tvPercent = itemView.findViewById(R.id.tv_percent);
        }
    }

    /**
     * Scans every row instead of stopping at the first match, so each row sharing the tick's
     * CodeId is notified. The id is reparsed from the string on each pass.
     */
    public void updatePrice(DataItemDetail tickModel) {
        for (int i = 0; i < rankingList.size(); i++) {
            if (tickModel.getInt("CodeId") == Integer.parseInt(rankingList.get(i).getProductId())) {
                notifyItemChanged(i);
            }
        }
    }
}
