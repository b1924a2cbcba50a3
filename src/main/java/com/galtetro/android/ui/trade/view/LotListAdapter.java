/*
 * Shows a DataItemResult as a RecyclerView list in which each row shows its item's title string.
 * Row clicks go to a RecyclerClickListener with the position and the item. Each bound row stores
 * its position as a tag on the title view, and the holder's onClick reads that tag back. So a
 * click reports the position from the row's latest bind.
 */
package com.galtetro.android.ui.trade.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.model.ConfigType;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.view.RecyclerClickListener;

public class LotListAdapter extends RecyclerView.Adapter {

    protected RecyclerClickListener callback;
    private LayoutInflater mInflater;
    private DataItemResult mArray;

    public LotListAdapter(Activity act, DataItemResult arrays,
                          RecyclerClickListener callback) {
        mInflater = LayoutInflater.from(act);
        this.callback = callback;
        mArray = arrays;
    }

    public DataItemDetail getItem(int position) {
        // A position outside 0 to count-1 returns null instead of throwing.
        if (position < 0 || position >= mArray.getDataCount()) {
            return null;
        }
        return mArray.getItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.list_item_trade_lot, parent, false);
        return new ItemView(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemView itemView = (ItemView) holder;
        if (itemView.mView != null) {
            DataItemDetail item = getItem(position);
            // getItem returns null when out of range, so this relies on RecyclerView passing a
            // valid position.
            itemView.mView.setText(item.getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
            itemView.mView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null result list gives an empty list rather than an error.
        return mArray != null ? mArray.getDataCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay with an item when rows are inserted or
        // removed.
        return position;
    }

    class ItemView extends RecyclerView.ViewHolder {
        TextView mView;

        public ItemView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onClick() {
            // Taps that come within the utility's fast-click window are dropped.
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            if(callback != null){
                // The tag is the Integer set in onBindViewHolder. Unboxing it assumes the row was
                // bound, because a missing tag would fail here.
                int position = (int) mView.getTag();
                callback.onClick(position, mArray.getItem(position));
            }
        }
    }
}
