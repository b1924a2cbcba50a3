package com.galtetro.android.majia.ui.common.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.majia.ui.common.adapter.item.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 pages of the review-mode banner, one full-size image per BannerItem.
 */
public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.BannerHolder> {
    private final List<BannerItem> mItems = new ArrayList<>();

    public void AddAllBannerItem(List<BannerItem> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // ViewPager2 requires pages that fill it.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(mItems.get(position).getImageRes());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        BannerHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
