package com.galtetro.android.ui.views.flipcard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.ui.views.RadiuImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home hot-topics pager, one rounded image per CardItem. A tap runs the card's CMS
 * action with the context the card was added with, which must be an Activity.
 */
public class CardPagerAdapter extends PagerAdapter {
    private final List<CardItem> mItems = new ArrayList<>();
    private final List<Context> mContexts = new ArrayList<>();

    public void addCardItem(Context context, CardItem item) {
        mContexts.add(context);
        mItems.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final CardItem item = mItems.get(position);
        final Context context = mContexts.get(position);
        RadiuImageView imageView = new RadiuImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(container.getContext()).load(item.getImageUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    CmsManager.getInstance().handleAction((Activity) context, item.getAction());
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
