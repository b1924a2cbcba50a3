/*
 * Lists trade records in item_trade rows with the name, the deal id prefixed by #, and the trade
 * time. Row taps are reported with their position through OnItemClickListener. update replaces the
 * list and redraws every row.
 */
package com.galtetro.android.ui.account.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.http.bean.TradeQueryResp.ContentBean.TradeInfoListBean;

import java.util.ArrayList;
import java.util.List;

public class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.TradeHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener;
    /**
     * The list starts empty, so getItemCount is 0 until update supplies records.
     */
    private List<TradeInfoListBean> tradeInfo = new ArrayList<>();
    private Activity mActivity;

    public TradeAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void update(List<TradeInfoListBean> tradeInfoListBeans){
        this.tradeInfo = tradeInfoListBeans;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public TradeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TradeHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_trade, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TradeHolder tradeHolder, int i) {
        tradeHolder.tv_product_name.setText(tradeInfo.get(i).getName());
        // A deal id of 1024 shows as #1024.
        tradeHolder.tv_deal_id.setText("#" + tradeInfo.get(i).getDeal_id());
        tradeHolder.tv_deal_date.setText(tradeInfo.get(i).getTrade_time());
        // Stores the bind-time position that onClick passes to the listener.
        tradeHolder.ll_trade_item.setTag(i);
    }

    @Override
    public int getItemCount() {
        return tradeInfo.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener ;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set in onBindViewHolder. Without a registered listener,
        // the tap does nothing.
        int pos = (int) v.getTag();
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                case R.id.ll_trade_item:
                    mOnItemClickListener.onItemClick(v, ViewName.LLTRADE, pos);
                    break;
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v, ViewName viewName, int pos);
    }

    /**
     * Looks up the row's views once per inflated item and routes row taps to the adapter's
     * onClick.
     */
    public class TradeHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name, tv_deal_id, tv_deal_date;
        LinearLayout ll_trade_item;

        public TradeHolder(@NonNull View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_deal_id = itemView.findViewById(R.id.tv_deal_id);
            tv_deal_date = itemView.findViewById(R.id.tv_deal_date);
            ll_trade_item = itemView.findViewById(R.id.ll_trade_item);

            ll_trade_item.setOnClickListener(TradeAdapter.this);
        }
    }
    public enum ViewName{
        LLTRADE
    }
}
