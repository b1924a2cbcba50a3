/*
 * Shows category tabs from a DataItemResult passed in at construction as a single-selection list
 * and reports the chosen tab's type tag to a listener. The selected index starts at 0, so the
 * first tab is highlighted before any click. updateDefault() or a tap moves the selection, redraws
 * every row and then calls onSelect with that tab's type.
 */
package com.galtetro.android.ui.chart.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.model.ConfigType;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;

public class SymbolCataAdapter extends RecyclerView.Adapter<SymbolCataAdapter.NewsHolder> {
    private Activity mActivity;
    private DataItemResult mTabTitles;


    /**
     * Index of the highlighted tab; it starts at the first entry rather than at no selection.
     */
    private int selectIndex = 0;
    OnTypeSelectListener mListener;

    public SymbolCataAdapter(Activity mActivity, DataItemResult tabTitles, OnTypeSelectListener listener) {
        this.mActivity = mActivity;
        this.mTabTitles = tabTitles;
        this.mListener = listener;
    }

    public void updateDefault(String type) {
        // Stops at the first tab whose type tag equals the given type; when none matches, the
        // selection is unchanged and the listener is not called.
        for (int i = 0; i < mTabTitles.getDataCount(); i++) {
            if (type.equals(mTabTitles.getItem(i).getString(ConfigType.CONFIG_TYPE_TYPE_TAG))) {
                selectIndex = i;
                notifyDataSetChanged();
                mListener.onSelect(type);
                break;
            }
        }
    }


    class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvCata;

        public NewsHolder(View itemView) {
            super(itemView);

            tvCata = itemView.findViewById(R.id.tv_cata);

            // the background selector is taken from a different resource type depending on the API level
            if (Build.VERSION.SDK_INT > 28) {
                tvCata.setBackgroundResource(R.color.selector_silde_cata_color);
            } else {
                tvCata.setBackgroundResource(R.drawable.selector_silde_cata_color);
            }
        }
    }

    @NonNull
    @Override
    public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new NewsHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_slide_cata, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsHolder holder, final int position) {


        // Setting both states is needed because a recycled holder keeps the selection of the row
        // it showed before.
        if (position == selectIndex) {
            holder.tvCata.setSelected(true);

        } else {
            holder.tvCata.setSelected(false);
        }

        final DataItemDetail itemDetail = mTabTitles.getItem(position);
        holder.tvCata.setText(itemDetail.getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
        // Only the text view takes clicks, not the whole item view.
        holder.tvCata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the position captured at bind time; notifyDataSetChanged rebinds all rows
                // so the highlight moves before the listener receives the new type.
                selectIndex = position;
                notifyDataSetChanged();
                mListener.onSelect(itemDetail.getString(ConfigType.CONFIG_TYPE_TYPE_TAG));
            }
        });

    }

    @Override
    public int getItemCount() {
        // No rows when the tab list passed to the constructor is null.
        return mTabTitles == null ? 0 : mTabTitles.getDataCount();
    }

    public interface OnTypeSelectListener {
        void onSelect(String type);
    }
}
