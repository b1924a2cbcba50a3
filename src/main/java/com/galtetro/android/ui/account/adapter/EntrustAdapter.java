/*
 * Lists entrust records in item_trade rows, showing each record's name, request time and order id.
 * Taps on a row are reported with the row's position through OnItemClickListener. update replaces
 * the list and redraws every row.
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
import com.galtetro.android.http.bean.EntrustQueryResp.ContentBean.EntrustInfoListBean;

import java.util.ArrayList;
import java.util.List;

public class EntrustAdapter extends RecyclerView.Adapter<EntrustAdapter.EntrustHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener;
    /**
     * The list starts empty, so no rows show before update.
     */
    private List<EntrustInfoListBean> entrustInfo = new ArrayList<>();
    private Activity mActivity;

    public EntrustAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void update(List<EntrustInfoListBean> entrustInfoListBeans){
        // The caller's list is kept as the same reference, then every row is redrawn.
        this.entrustInfo = entrustInfoListBeans;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public EntrustHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new EntrustHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_trade, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull EntrustHolder entrustHolder, int i) {
        entrustHolder.tv_product_name.setText(entrustInfo.get(i).getName());
        entrustHolder.tv_deal_date.setText(entrustInfo.get(i).getRequest_time());
        // The order id goes into the view that other adapters sharing this layout use for a deal
        // id or an amount.
        entrustHolder.tv_deal_id.setText(entrustInfo.get(i).getOrder_id());
        // The tag carries the bind-time position that onClick hands to the listener.
        entrustHolder.ll_trade_item.setTag(i);
    }

    @Override
    public int getItemCount() {
        return entrustInfo.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener ;
    }

    @Override
    public void onClick(View v) {
        // The position is read from the row's tag. Taps are dropped when no listener is set.
        int pos = (int) v.getTag();
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                case R.id.ll_trade_item:
                    mOnItemClickListener.onItemClick(v,ViewName.LLTRADE,pos);
                    break;
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v, ViewName viewName, int pos);
    }

    /**
     * Finds the row's views once per inflated item and sends every row tap to the adapter's
     * onClick.
     */
    public class EntrustHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name, tv_deal_id, tv_deal_date;
        LinearLayout ll_trade_item;

        public EntrustHolder(@NonNull View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_deal_id = itemView.findViewById(R.id.tv_deal_id);
            tv_deal_date = itemView.findViewById(R.id.tv_deal_date);
            ll_trade_item = itemView.findViewById(R.id.ll_trade_item);

            ll_trade_item.setOnClickListener(EntrustAdapter.this);
        }
    }
    public enum ViewName{
        LLTRADE
    }
}
