package com.galtetro.android.majia.ui.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.majia.ui.common.adapter.item.PageItem;
import com.galtetro.android.majia.ui.utils.LinkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Article list of the review-mode home feed: picture, title and description per PageItem. A tap
 * opens the article's local page with its title bar.
 */
public class MajiaHomeAdapter extends RecyclerView.Adapter<MajiaHomeAdapter.PageHolder> {
    private final List<PageItem> mItems = new ArrayList<>();

    public void addAllItems(List<? extends PageItem> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.majia_item_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        final PageItem item = mItems.get(position);
        holder.image.setImageResource(item.getImageRes());
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkUtils.linkToWebActivity(v.getContext(), item.getHtmlPath(), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView description;

        PageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_page_image);
            title = itemView.findViewById(R.id.tv_page_title);
            description = itemView.findViewById(R.id.tv_page_description);
        }
    }
}
