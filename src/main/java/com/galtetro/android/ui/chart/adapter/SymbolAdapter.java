/*
 * Lists the instruments of one category as a single-selection RecyclerView and reports the chosen
 * instrument's CodeId. update() replaces the backing list with one from the shared DataManager and
 * works out which row to highlight; until it runs, the list is null and the adapter shows no rows.
 * Each bind compares its position with selectIndex, and a click rewrites that index and rebinds
 * every row before calling the listener.
 */
package com.galtetro.android.ui.chart.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.model.DataManager;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;

public class SymbolAdapter extends RecyclerView.Adapter<SymbolAdapter.NewsHolder> {
    private Activity mActivity;
    private DataItemResult mTmpList;
    /**
     * Index of the highlighted row; NO_POSITION matches no row, so nothing appears selected.
     */
    private int selectIndex = RecyclerView.NO_POSITION;
    OnSymbolSelectListener mListener;

    public SymbolAdapter(Activity mActivity, OnSymbolSelectListener listener) {
        this.mActivity = mActivity;
        this.mListener = listener;
    }

    public void update(String type, int code) {
        selectIndex = RecyclerView.NO_POSITION;
        // The category "255" reads the self-selected tick list instead of a list looked up by
        // type.
        if (type.equals("255")) {
            mTmpList = DataManager.instance().getSelfTickList();
        } else {
            mTmpList = DataManager.instance().getTickList(type);
        }
        // The loop has no break, so if two rows share the CodeId the later one wins; if none
        // matches, selectIndex stays NO_POSITION.
        for (int i = 0; i < mTmpList.getDataCount(); i++) {
            if (mTmpList.getItem(i).getInt("CodeId") == (code)) {
                selectIndex = i;
            }
        }
        // A full refresh, since both the rows and the highlight may have changed.
        notifyDataSetChanged();

    }

    class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvSymbol;
        TextView tvSymbolEn;

        public NewsHolder(View itemView) {
            super(itemView);
            tvSymbol = itemView.findViewById(R.id.tv_symbol_name);
            tvSymbolEn = itemView.findViewById(R.id.tv_symbol_name_en);
        }
    }

    @NonNull
    @Override
    public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new NewsHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_symbol, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsHolder holder, final int position) {


        // Both branches are needed because a recycled holder keeps the selected state of the row
        // it showed before.
        if (position == selectIndex) {
            holder.tvSymbol.setSelected(true);
            holder.tvSymbolEn.setSelected(true);

        } else {
            holder.tvSymbol.setSelected(false);
            holder.tvSymbolEn.setSelected(false);
        }

        final DataItemDetail itemDetail = mTmpList.getItem(position);
        holder.tvSymbol.setText(DataManager.instance().getPrdName(itemDetail));
        holder.tvSymbolEn.setText(itemDetail.getString("SubSymbolName"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the position captured at bind time; the full rebind that follows clears
                // the old highlight and draws the new one before the listener runs.
                selectIndex = position;
                view.setSelected(true);
                notifyDataSetChanged();
                mListener.onSelect(itemDetail.getInt("CodeId"));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero rows until update() has set the list.
        return mTmpList == null ? 0 : mTmpList.getDataCount();
    }

    public interface OnSymbolSelectListener {
        void onSelect(int code);
    }
}
