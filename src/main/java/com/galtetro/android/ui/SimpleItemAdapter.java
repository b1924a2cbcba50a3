/*
 * Shows each entry of a DataItemResult as a row with its title. Each row view stores its position
 * as a tag. On a click the holder reads that position back and passes it, with the matching item,
 * to the click listener. getItem and getKey guard the range and return "" or null instead of
 * throwing.
 */
package com.galtetro.android.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.model.ConfigType;

import www.com.library.model.DataItemResult;
import www.com.library.view.RecyclerClickListener;

public class SimpleItemAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater = null;
    private DataItemResult mArray;
    private RecyclerClickListener mClickListener = null;

    public SimpleItemAdapter(Activity activity, DataItemResult array, RecyclerClickListener clickListener) {
        mInflater = activity.getLayoutInflater();
        mArray = array;
        mClickListener = clickListener;
    }

    /**
     * Out-of-range positions and a null array give "" instead of throwing.
     */
    public String getItem(int position) {
        if (mArray != null && position >= 0 && position < mArray.getDataCount()) {
            return mArray.getItem(position).getString(ConfigType.CONFIG_TYPE_TITLE_TAG);
        } else {
            return "";
        }
    }

    /**
     * Same range guard as getItem, but returns null when the position is outside the data.
     */
    public String getKey(int position) {
        if (mArray != null && position >= 0 && position < mArray.getDataCount()) {
            return mArray.getItem(position).getString(ConfigType.CONFIG_TYPE_KEY_TAG);
        } else {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View viewGroup = mInflater.inflate(R.layout.list_item_system_arraw, parent, false);
        return new MenuHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuHolder menuHolder = (MenuHolder)holder;
        //获得菜单项
        String titleString = getItem(position);
        if (titleString != null) {
            // The position stored as the tag is the index that onViewClick reads back.
            menuHolder.itemView.setTag(position);
            menuHolder.mTextview.setText(titleString);
        }
    }

    @Override
    public int getItemCount() {
        return mArray != null ? mArray.getDataCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inner class so that clicks can reach the adapter's mArray and mClickListener.
     */
    class MenuHolder extends RecyclerView.ViewHolder {
        TextView mTextview;        //标题

        public MenuHolder(View view) {
            super(view);

            // Fills mTextview and wires the row click through the generated binder.
            ButterKnife.bind(this, view);
        }

        void onViewClick() {
            if (null != mClickListener) {
                // The index comes from the row's tag, which onBindViewHolder sets, and is then
                // used to fetch the item from mArray.
                int index = (int) itemView.getTag();
                mClickListener.onClick(index, mArray.getItem(index));
            }
        }

    }
}
