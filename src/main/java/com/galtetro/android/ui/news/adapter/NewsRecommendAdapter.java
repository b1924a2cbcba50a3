/*
 * Feeds a RecyclerView with one combined list in which CmsNewsBean rows fill the first positions
 * and NewsBean rows follow them. update swaps in both lists and redraws. getItemViewType picks the
 * row type by comparing the position with the CMS count, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills the row, shifting news positions down by the CMS count.
 * Tapping either kind of row opens the news detail screen through ActivityManager.
 */
package com.galtetro.android.ui.news.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.http.bean.CmsNewsBean;
import com.galtetro.android.http.bean.NewsBean;
import com.galtetro.android.ui.views.RadiuImageView;
import com.galtetro.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; they only need
     * to differ from each other.
     */
    private static int TYPE_CMS = 1;
    private static int TYPE_OTHER = 2;

    /**
     * Both lists share one adapter position range: CMS rows take positions 0 to cmsList.size()-1
     * and news rows take the rest.
     */
    private List<CmsNewsBean> cmsList = new ArrayList<>();
    private List<NewsBean> mDataBeans = new ArrayList<>();
    private Activity mActivity;

    public NewsRecommendAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Replaces both lists by reference and redraws everything. A null CMS list becomes an empty
     * list so the position arithmetic in getItemViewType and onBindViewHolder still works. A null
     * news list is kept, and getItemCount counts it as zero.
     */
    public void update(List<NewsBean> dataBeans, List<CmsNewsBean> cmsList) {
        mDataBeans = dataBeans;
        this.cmsList = cmsList == null ? new ArrayList<CmsNewsBean>() : cmsList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_CMS gets the regular news layout.
        if (viewType == TYPE_CMS) {
            return new CmsNewsHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_cms_news, parent, false));
        }
        else {
            return new NewsHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_important_news, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row kind is read from the holder class, which matches the type getItemViewType gave
        // for this position.
        if (holder instanceof CmsNewsHolder) {
            CmsNewsHolder cmsHolder = (CmsNewsHolder) holder;
            final CmsNewsBean cmsNewsBean = cmsList.get(position);
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep the previous row's badges.
            if (cmsNewsBean.getIsHot().equalsIgnoreCase("true")) {
                cmsHolder.tvHot.setVisibility(View.VISIBLE);
            }
            else {
                cmsHolder.tvHot.setVisibility(View.GONE);
            }
            if (cmsNewsBean.getIsFeatured().equalsIgnoreCase("true")) {
                cmsHolder.tvFeature.setVisibility(View.VISIBLE);
            }
            else {
                cmsHolder.tvFeature.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(cmsNewsBean.getImage())) {
                cmsHolder.rivImg.setVisibility(View.GONE);
            }
            else {
                cmsHolder.rivImg.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(cmsNewsBean.getImage())
                        .error(R.mipmap.ic2_push_error_img).into(cmsHolder.rivImg);
            }
            cmsHolder.tvTitle.setText(cmsNewsBean.getTitle());
            cmsHolder.tvSource.setText(cmsNewsBean.getResource());
            // addtime is parsed as a long before formatting; a non-numeric value throws
            // NumberFormatException.
            cmsHolder.tvTime.setText(TimeUtils.getTimeFormatText(Long.valueOf(cmsNewsBean.getAddtime())));
            cmsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManager.showNewsDetailActivity(mActivity, cmsNewsBean);
                }
            });
        }
        else {
            // Worked example: with 3 CMS items, position 5 reads mDataBeans index 2.
            NewsHolder newsHolder = (NewsHolder) holder;
            // CMS items come first, regular news follow them
            final NewsBean dataDataBean = mDataBeans.get(position - cmsList.size());
            // Position 0 is a news row only when the CMS list is empty, so tvFirst can appear only
            // in that case.
            if (position == 0) {
                newsHolder.tvFirst.setVisibility(View.VISIBLE);
            }
            else {
                newsHolder.tvFirst.setVisibility(View.GONE);
            }
            String recommendString = dataDataBean.getTitle();
            newsHolder.tvTitle.setText(recommendString);

            if (TextUtils.isEmpty(dataDataBean.getImage())) {
                newsHolder.rivImg.setVisibility(View.GONE);
            }
            else {
                newsHolder.rivImg.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(dataDataBean.getImage())
                        .error(R.mipmap.ic2_push_error_img).into(newsHolder.rivImg);
            }
            newsHolder.tvSource.setText(dataDataBean.getResource());
            newsHolder.tvTime.setText(
                    TimeUtils.getTimeFormatText(Long.valueOf(dataDataBean.getAddtime())));
            newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManager.showNewsDetailActivity(mActivity, dataDataBean);
                }
            });
        }

    }

    /**
     * Positions below the CMS count are CMS rows. With 2 CMS items, positions 0 and 1 return
     * TYPE_CMS and position 2 returns TYPE_OTHER.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < cmsList.size()) {
            return TYPE_CMS;
        }
        else {
            return TYPE_OTHER;
        }
    }

    @Override
    public int getItemCount() {
        // The total is news rows plus CMS rows, with a null list counted as zero.
        int size1 = mDataBeans == null ? 0 : mDataBeans.size();
        int size2 = cmsList == null ? 0 : cmsList.size();
        return size1 + size2;
    }

    /**
     * Looks up the regular news row's views once, so binding does not search the layout again for
     * each recycled row.
     */
    class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSource;
        TextView tvTime;
        RadiuImageView rivImg;
        TextView tvFirst;

        public NewsHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSource = itemView.findViewById(R.id.tv_source);
            tvTime = itemView.findViewById(R.id.tv_time);
            rivImg = itemView.findViewById(R.id.riv_img);
            tvFirst = itemView.findViewById(R.id.tv_first);
        }
    }

    /**
     * Looks up the CMS row's views once, including the hot and featured badges that
     * onBindViewHolder toggles.
     */
    class CmsNewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvHot;
        TextView tvFeature;
        TextView tvTime;
        TextView tvSource;
        RadiuImageView rivImg;

        public CmsNewsHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvHot = itemView.findViewById(R.id.tv_hot);
            tvFeature = itemView.findViewById(R.id.tv_feature);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSource = itemView.findViewById(R.id.tv_source);
            rivImg = itemView.findViewById(R.id.riv_img);
        }
    }

}
