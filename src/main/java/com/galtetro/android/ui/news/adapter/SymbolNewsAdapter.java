/*
 * Lists NewsBean items as rows showing a title and a time. update replaces the list by reference
 * and redraws. Tapping a row opens the news detail screen with the "chart" argument.
 */
package com.galtetro.android.ui.news.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.http.bean.NewsBean;
import com.galtetro.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SymbolNewsAdapter extends RecyclerView.Adapter<SymbolNewsAdapter.NewsHolder> {

    private List<NewsBean> mDataBeans = new ArrayList<>();
    private Activity mActivity;

    public SymbolNewsAdapter(Activity activity) {
        mActivity = activity;
    }

    public void update(List<NewsBean> dataBeans) {
        mDataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_symbold_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        final NewsBean dataDataBean = mDataBeans.get(position);
        // The title passes through Html.fromHtml, so markup in it is rendered rather than shown as
        // raw text.
        holder.tvTitle.setText(Html.fromHtml(dataDataBean.getTitle()));
        // addtime is multiplied by 1000 before formatting, so 60 becomes 60000 milliseconds. A
        // non-numeric value throws NumberFormatException.
        holder.tvTime.setText(TimeUtils.getFormatTime(Long.parseLong(dataDataBean.getAddtime()) * 1000));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.showNewsDetailActivity(mActivity, dataDataBean, "chart");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, allowed through update, counts as zero rows.
        return mDataBeans == null ? 0 : mDataBeans.size();
    }


    /**
     * Caches the title and time views of item_symbold_news, so recycled rows skip the layout
     * search.
     */
    class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;

        public NewsHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }


}
