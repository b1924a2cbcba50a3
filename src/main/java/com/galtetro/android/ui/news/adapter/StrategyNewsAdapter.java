/*
 * Shows CmsNewsBean articles in a RecyclerView, each with a title, source, time, image and a
 * linked product. The product's percent change comes from DataManager's tick data. update swaps
 * the list by reference and redraws. Tapping the product area opens that product's chart, and
 * tapping elsewhere on the row opens the article detail.
 */
package com.galtetro.android.ui.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.http.bean.CmsNewsBean;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.views.RadiuImageView;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.TimeUtils;
import com.galtetro.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import www.com.library.model.DataItemDetail;

public class StrategyNewsAdapter extends RecyclerView.Adapter<StrategyNewsAdapter.StrategyHolder> {

    private List<CmsNewsBean> mDataBeans = new ArrayList<>();
    private Activity mActivity;

    public StrategyNewsAdapter(Activity activity) {
        mActivity = activity;
    }

    public void update(List<CmsNewsBean> dataBeans) {
        mDataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public StrategyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StrategyHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_strategy_news, parent, false));
    }

    @Override
    public void onBindViewHolder(StrategyNewsAdapter.StrategyHolder holder, int position) {
        // Only the first row shows tvTop. INVISIBLE keeps the view's space, so every row keeps the
        // same layout height.
        if (position == 0) {
            holder.tvTop.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvTop.setVisibility(View.INVISIBLE);
        }
        final CmsNewsBean dataDataBean = mDataBeans.get(position);
        holder.tvTitle.setText(dataDataBean.getTitle());
        holder.tvSource.setText(dataDataBean.getResource());
        holder.tvTime.setText(TimeUtils.getTimeFormatText(Long.valueOf(dataDataBean.getAddtime())));
        // The symbol name comes from the article itself, so it shows even when no tick model is
        // loaded.
        holder.tvSymbolName.setText(dataDataBean.getProduct_name());
        // No error image is set here, unlike the image loads in the push and recommend adapters.
        Glide.with(mActivity).load(dataDataBean.getImage()).into(holder.rivImg);
        // Price direction for setPriceColor: -1 when Rise starts with '-', 1 when it starts with
        // '+', otherwise 0.
        int rise = 0;
        // A non-numeric product id throws NumberFormatException during binding.
        final int productId = Integer.parseInt(dataDataBean.getProductId());
        final DataItemDetail tickModel = DataManager.instance().getTickModel(productId);
        if (tickModel != null) {
            if (tickModel.getString("Rise").startsWith("-")) {
                rise = -1;
            }
            else if (tickModel.getString("Rise").startsWith("+")) {
                rise = 1;
            }
            holder.tvPercent.setText(tickModel.getString("Percent") + "%");
            ColorThemeUtil.instance().setPriceColor(holder.tvPercent, rise);

        }
        else {
            // The percent is cleared and colored as neutral (rise 0), so a recycled holder drops
            // the previous row's value.
            holder.tvPercent.setText("");
            ColorThemeUtil.instance().setPriceColor(holder.tvPercent, rise);
        }
        // The product area has its own listener, so taps there open the chart, while taps
        // elsewhere on the row reach the itemView listener.
        holder.llSymbol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tick model is looked up again at click time, so a quote loaded after binding
                // is used. If none exists yet, a short toast is shown.
                DataItemDetail tickModel = DataManager.instance().getTickModel(productId);
                if (tickModel != null) {
                    ActivityManager.showChartActivity(mActivity, tickModel.getInt("CodeId"), tickModel.getInt("Zone"), 0);
                }
                else {
                    ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.showNewsDetailActivity(mActivity, dataDataBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataBeans == null ? 0 : mDataBeans.size();
    }

    class StrategyHolder extends RecyclerView.ViewHolder {

        TextView tvTop;
        TextView tvTitle;
        TextView tvTime;
        TextView tvSource;
        TextView tvSymbolName;
        TextView tvPercent;
        RadiuImageView rivImg;
        LinearLayout llSymbol;

        public StrategyHolder(View itemView) {
            super(itemView);
            tvTop = itemView.findViewById(R.id.tv_top);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSource = itemView.findViewById(R.id.tv_source);
            tvSymbolName = itemView.findViewById(R.id.tv_symbol_name);
            tvPercent = itemView.findViewById(R.id.tv_percent);
            rivImg = itemView.findViewById(R.id.riv_img);
            llSymbol = itemView.findViewById(R.id.ll_symbol);
        }
    }
}
