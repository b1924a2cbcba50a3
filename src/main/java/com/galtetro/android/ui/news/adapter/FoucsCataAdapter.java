/*
 * Shows a row of news categories where one is selected at a time, and reports the chosen category
 * id to an OnCataSelectListener. The selected position is held in currentSelect and bound as the
 * selected state of each name. Loading new data and tapping a category both reset the selection
 * and call the listener, so the listener drives which news gets loaded.
 */
package com.galtetro.android.ui.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.http.bean.FocusNewsCatList;

import java.util.ArrayList;
import java.util.List;

public class FoucsCataAdapter extends RecyclerView.Adapter<FoucsCataAdapter.FocusCataHolder> {
    private Activity mActivity;
    private List<FocusNewsCatList.NewsCata> mDataBeans = new ArrayList<>();
    /**
     * Position of the selected category in mDataBeans, not a category id; it is reset to 0 on
     * every update.
     */
    private int currentSelect = 0;
    OnCataSelectListener mListener;

    public FoucsCataAdapter(Activity mActivity, OnCataSelectListener listener) {
        this.mActivity = mActivity;
        mListener = listener;
    }

    /**
     * Every non-empty update reports the first category to the listener, which must be non-null.
     * currentSelect is reset to the first category.
     */
    public void update(List<FocusNewsCatList.NewsCata> dataBeans) {
        mDataBeans = dataBeans;
        currentSelect = 0;
        if (mDataBeans != null && mDataBeans.size() > 0) {
            mListener.onSelect(mDataBeans.get(0).getId());
        }
        notifyDataSetChanged();
    }

    @Override
    public FocusCataHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new FocusCataHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_focus_cata, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FocusCataHolder holder, int position) {
        final FocusNewsCatList.NewsCata cata = mDataBeans.get(position);
        holder.tvName.setText(cata.getName());
        // Both branches are needed so a recycled view does not keep the selected state of an
        // earlier row.
        if (position == currentSelect) {
            holder.tvName.setSelected(true);
        } else {
            holder.tvName.setSelected(false);
        }
        // The position is copied into a final local so the click listener keeps the position of
        // the row it was bound for.
        final int newPosition=position;
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a category redraws every row so the old selection clears, then reports
                // its id; tapping the row that is already selected still calls onSelect again.
                currentSelect = newPosition;
                notifyDataSetChanged();
                mListener.onSelect(cata.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataBeans == null ? 0 : mDataBeans.size();
    }

    public interface OnCataSelectListener {
        void onSelect(String cataId);
    }

    class FocusCataHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public FocusCataHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_cata_name);
        }
    }
}
