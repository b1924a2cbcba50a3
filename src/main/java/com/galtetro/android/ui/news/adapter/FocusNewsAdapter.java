/*
 * Lists focus news items in a RecyclerView, one item_strategy_news row per NewsBean. Each bind
 * fills title, source and relative time, shows the image only when there is one, and, for items
 * tied to a product that DataManager has a tick model for, shows the symbol name and signed
 * percent change. Tapping the symbol opens its chart and tapping anywhere else on the row opens
 * the news detail.
 */
package com.galtetro.android.ui.news.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.galtetro.android.http.bean.NewsBean;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.views.RadiuImageView;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.TimeUtils;
import com.galtetro.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import www.com.library.model.DataItemDetail;

public class FocusNewsAdapter extends RecyclerView.Adapter<FocusNewsAdapter.FocusNewsHolder> {
    private Activity mActivity;
    private List<NewsBean> mDataBeans = new ArrayList<>();

    public FocusNewsAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void update(List<NewsBean> dataBeans) {
        mDataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public FocusNewsHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new FocusNewsHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_strategy_news, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(FocusNewsHolder holder, int position) {
        // The top marker is hidden on every row of this list.
        holder.tvTop.setVisibility(View.GONE);
        NewsBean bean = mDataBeans.get(position);
        final NewsBean newsBean = bean;
        holder.tvTitle.setText(newsBean.getTitle());
        holder.tvSource.setText(newsBean.getResource());
        // addtime must be numeric; Long.valueOf throws on any other text.
        holder.tvTime.setText(TimeUtils.getTimeFormatText(Long.valueOf(newsBean.getAddtime())));

        // Visibility is set on both branches so a recycled holder does not keep an image view from
        // an earlier row.
        if (TextUtils.isEmpty(newsBean.getImage())) {
            holder.rivImg.setVisibility(View.GONE);
        } else {
            holder.rivImg.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(newsBean.getImage()).into(holder.rivImg);
        }
        // A non-null productId must be an integer string, since Integer.parseInt throws otherwise.
        if (newsBean.getProductId() != null) {
            int productId = Integer.parseInt(newsBean.getProductId());
            DataItemDetail itemDetail = DataManager.instance().getTickModel(productId);
            if (itemDetail != null) {
                holder.tvSymbolName.setText(itemDetail.getString("SymbolNameGB"));
                // The sign of Rise picks the color: "-0.5" gives -1, "+0.5" gives 1, and text with
                // no leading sign gives 0.
                int rise = 0;
                if (itemDetail.getString("Rise").startsWith("-")) {
                    rise = -1;
                } else if (itemDetail.getString("Rise").startsWith("+")) {
                    rise = 1;
                }
                holder.tvPercent.setText(itemDetail.getString("Percent") + "%");
                ColorThemeUtil.instance().setPriceColor(holder.tvPercent, rise);
                holder.llSymbol.setVisibility(View.VISIBLE);
                holder.llSymbol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tick model is looked up again at click time, so the chart opens with
                        // the CodeId and Zone present then; if the model is gone, a loading-error
                        // toast is shown instead.
                        DataItemDetail itemDetail = DataManager.instance().getTickModel(productId);
                        if (itemDetail != null) {
                            ActivityManager.showChartActivity(mActivity, itemDetail.getInt("CodeId"), itemDetail.getInt("Zone"), 0);
                        } else {
                            ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                        }
                    }
                });
            } else {
                // Hidden whenever no tick model is found, so a recycled holder does not show
                // another product's symbol.
                holder.llSymbol.setVisibility(View.GONE);
            }
        } else {
            holder.llSymbol.setVisibility(View.GONE);
        }

        // newsBean is the final copy captured here so the detail screen opens with this row's
        // bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.showNewsDetailActivity(mActivity, newsBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataBeans == null ? 0 : mDataBeans.size();
    }


    class FocusNewsHolder extends RecyclerView.ViewHolder {
        TextView tvTop, tvTitle, tvSource, tvTime, tvSymbolName, tvPercent;
        RadiuImageView rivImg;
        LinearLayout llSymbol;

        public FocusNewsHolder(View v) {
            super(v);
            tvTop = v.findViewById(R.id.tv_top);
            tvTitle = v.findViewById(R.id.tv_title);
            tvTime = v.findViewById(R.id.tv_time);
            tvSource = v.findViewById(R.id.tv_source);
            tvSymbolName = v.findViewById(R.id.tv_symbol_name);
            tvPercent = v.findViewById(R.id.tv_percent);
            rivImg = v.findViewById(R.id.riv_img);
            llSymbol = v.findViewById(R.id.ll_symbol);
        }
    }
}
