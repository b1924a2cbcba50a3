/*
 * Lists pushed NewsBean items in a RecyclerView, each with a title, a time and content stripped of
 * HTML tags. The categoryId given at construction picks the row style for every item. Category 812
 * shows an image and a source, and a tap opens the news detail screen. Any other id shows the
 * linked product's name and percent change from DataManager's tick data, and a tap opens that
 * product's chart. update replaces the list and redraws.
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
import com.galtetro.android.http.bean.NewsBean;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.views.RadiuImageView;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.TimeUtils;
import com.galtetro.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import www.com.library.model.DataItemDetail;

public class PushAdapter extends RecyclerView.Adapter<PushAdapter.PushHolder> {

    private List<NewsBean> mDataBeans = new ArrayList<>();
    private Activity mActivity;
    /**
     * Set once in the constructor and compared with 812 in onBindViewHolder to choose the row
     * style.
     */
    private int categoryId;

    public PushAdapter(Activity activity, int categoryId) {
        mActivity = activity;
        this.categoryId = categoryId;
    }

    /**
     * The list is kept by reference. A null list is allowed and shows as zero rows.
     */
    public void update(List<NewsBean> dataBeans) {
        mDataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public PushHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PushHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_push, parent, false));
    }

    @Override
    public void onBindViewHolder(PushHolder holder, int position) {
        final NewsBean dataDataBean = mDataBeans.get(position);
        holder.tvTitle.setText(dataDataBean.getTitle());
        // addtime is multiplied by 1000 before formatting, so it is treated as seconds; for
        // example, 60 becomes 60000.
        holder.tvTime.setText(TimeUtils.getFormatTime(Long.valueOf(dataDataBean.getAddtime()) * 1000));
        // strip HTML tags from the content
        String substr = dataDataBean.getContent().replaceAll("<[.[^<]]*>", "");
        // The class [.[^<]] is a union equal to [^<], so each match runs from a '<' to the last
        // '>' before the next '<'. For example, "<p>Hi</p>" becomes "Hi".
        holder.tvContent.setText(substr);
        // Price direction passed to setPriceColor: -1 when Rise starts with '-', 1 when it starts
        // with '+', otherwise 0. It is reset on every bind.
        int rise = 0;
        if (categoryId != 812) {
            // All three visibilities are set in each branch because a recycled holder may come
            // from a row drawn in the other style.
            holder.llSymbol.setVisibility(View.VISIBLE);
            holder.rivImg.setVisibility(View.GONE);
            holder.tvSource.setVisibility(View.GONE);
            // productId is parsed for each row; a non-numeric value throws NumberFormatException.
            final int productId = Integer.parseInt(dataDataBean.getProductId());
            // When getTickModel returns null, the symbol row is hidden but the click listener is
            // still attached.
            final DataItemDetail tickModel = DataManager.instance().getTickModel(productId);
            if (tickModel != null) {
                holder.tvSymbolName.setText(DataManager.instance().getPrdName(tickModel));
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
                holder.llSymbol.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tick model is looked up again at click time, so a quote that arrives
                    // after binding still opens the chart. If it is still missing, a short toast
                    // is shown instead.
                    DataItemDetail tickModel = DataManager.instance().getTickModel(productId);
                    if (tickModel != null) {
                        ActivityManager.showChartActivity(mActivity, tickModel.getInt("CodeId"), tickModel.getInt("Zone"), 0);
                    }
                    else {
                        ToastUtils.showShort(AppMain.getAppString(R.string.error_data_loading));
                    }
                }
            });
        }
        else {
            holder.llSymbol.setVisibility(View.GONE);
            holder.rivImg.setVisibility(View.VISIBLE);
            holder.tvSource.setVisibility(View.VISIBLE);
            holder.tvSource.setText(dataDataBean.getResource());
            // If the image fails to load, Glide shows the error placeholder in its place.
            Glide.with(mActivity).load(dataDataBean.getImage())
                    .error(R.mipmap.ic2_push_error_img).into(holder.rivImg);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extra "push" argument is passed to the detail screen along with the
                    // item.
                    ActivityManager.showNewsDetailActivity(mActivity, dataDataBean, "push");
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mDataBeans == null ? 0 : mDataBeans.size();
    }

    class PushHolder extends RecyclerView.ViewHolder {

        TextView tvContent;
        TextView tvTitle;
        TextView tvTime;
        TextView tvSource;
        TextView tvSymbolName;
        TextView tvPercent;
        RadiuImageView rivImg;
        LinearLayout llSymbol;

        public PushHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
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
