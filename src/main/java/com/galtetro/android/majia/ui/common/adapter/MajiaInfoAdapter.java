package com.galtetro.android.majia.ui.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.majia.ui.common.base.MajiaBaseActivity;

/**
 * Category grid of the review-mode info page: cell i shows texts[i] with icon iconIds[i] on the
 * background picture bgIds[i]. The three arrays are parallel.
 */
public class MajiaInfoAdapter extends BaseAdapter {
    private final MajiaBaseActivity mActivity;
    private final String[] mTexts;
    private final int[] mIconIds;
    private final int[] mBgIds;

    public MajiaInfoAdapter(MajiaBaseActivity activity, String[] texts, int[] iconIds, int[] bgIds) {
        mActivity = activity;
        mTexts = texts;
        mIconIds = iconIds;
        mBgIds = bgIds;
    }

    @Override
    public int getCount() {
        return mTexts.length;
    }

    @Override
    public String getItem(int position) {
        return mTexts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.majia_item_grid, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_grid_bg)).setImageResource(mBgIds[position]);
        ((ImageView) convertView.findViewById(R.id.iv_grid_icon)).setImageResource(mIconIds[position]);
        ((TextView) convertView.findViewById(R.id.tv_grid_text)).setText(mTexts[position]);
        return convertView;
    }
}
