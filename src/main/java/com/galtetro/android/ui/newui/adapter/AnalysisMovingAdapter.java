/*
 * Shows moving-average rows in a RecyclerView. update() swaps in a new list and forces a full
 * rebind, and onCreateViewHolder inflates item_moving. onBindViewHolder then fills a name and two
 * action/price pairs from each row's two operate entries. OtherUtils colors each action and its
 * price from the action text.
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

public class AnalysisMovingAdapter extends RecyclerView.Adapter<AnalysisMovingAdapter.MovingHolder> {
    private Activity mActivity;
    private List<AnalysisDetailResp.MovingAverageBean> movingList = new ArrayList<>();

    public AnalysisMovingAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * appear only after another notify. A null list is accepted, and getItemCount then reports
     * zero.
     */
    public void update(List<AnalysisDetailResp.MovingAverageBean> mlist) {
        movingList = mlist;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MovingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MovingHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_moving, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MovingHolder holder, int position) {
        AnalysisDetailResp.MovingAverageBean item = movingList.get(position);
        holder.tvName.setText(item.getName());
        // The operate entry's value is the action text and its name fills the price slot. The
        // price view is colored from the action string, not its own text, so a price always
        // matches its action's color.
        String action1 = item.getOperate1().getValue();
        holder.tvAction1.setText(action1);
        holder.tvPrice1.setText(item.getOperate1().getName());
        OtherUtils.setColorByText(holder.tvAction1, action1);
        OtherUtils.setColorByText(holder.tvPrice1, action1);

        // Same pattern as the first pair, using the second operate entry. A row whose
        // getOperate1() or getOperate2() returns null cannot be bound here.
        String action2 = item.getOperate2().getValue();
        holder.tvAction2.setText(action2);
        holder.tvPrice2.setText(item.getOperate2().getName());
        OtherUtils.setColorByText(holder.tvAction2, action2);
        OtherUtils.setColorByText(holder.tvPrice2, action2);

    }

    @Override
    public int getItemCount() {
        // Guards against the null that update() may store. Without it, binding an empty screen
        // would fail before any row is requested.
        return movingList == null ? 0 : movingList.size();
    }

    class MovingHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice1;
        TextView tvAction1;
        TextView tvPrice2;
        TextView tvAction2;

        public MovingHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice1 = itemView.findViewById(R.id.tv_price1);
            tvAction1 = itemView.findViewById(R.id.tv_action1);
            tvPrice2 = itemView.findViewById(R.id.tv_price2);
            tvAction2 = itemView.findViewById(R.id.tv_action2);
        }
    }
}
