/*
 * Shows technical-indicator rows in a RecyclerView. update() swaps in the list and forces a full
 * rebind, and onCreateViewHolder inflates item_tech. onBindViewHolder fills a name, the
 * indicator's own value and an action taken from the row's single operate entry.
 */
package com.galtetro.android.ui.newui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.http.bean.AnalysisDetailResp;
import com.galtetro.android.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class AnalysisTechAdapter extends RecyclerView.Adapter<AnalysisTechAdapter.MovingHolder> {
    private Activity mActivity;
    private List<AnalysisDetailResp.TechnicalIndicatorsBean> techList = new ArrayList<>();

    public AnalysisTechAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    /**
     * Stores the list by reference with no copy. Null is allowed and yields a count of zero.
     */
    public void update(List<AnalysisDetailResp.TechnicalIndicatorsBean> mlist) {
        techList = mlist;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MovingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MovingHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_tech, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MovingHolder holder, int position) {
        AnalysisDetailResp.TechnicalIndicatorsBean item = techList.get(position);
        holder.tvName.setText(item.getName());
        // The action comes from the operate entry's value, while the price slot shows the row's
        // own value. Only the action view is colored from the action text; the price keeps its
        // layout color.
        String action = item.getOperate().getValue();
        holder.tvPrice.setText(item.getValue());
        holder.tvAction.setText(action);
        OtherUtils.setColorByText(holder.tvAction, action);

    }

    @Override
    public int getItemCount() {
        // Null check pairs with update(), which can store null.
        return techList == null ? 0 : techList.size();
    }

    /**
     * This holder reuses the name MovingHolder but is a separate inner class bound to the three
     * views of item_tech.
     */
    class MovingHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvAction;
        public MovingHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvAction = itemView.findViewById(R.id.tv_action);
        }
    }
}
