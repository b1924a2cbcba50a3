/*
 * Lists deposit gateways, each row showing a bank logo and name, with no click handling. The logo
 * is looked up by bank code, and one gateway name replaces it with support_bank_first.
 */
package com.galtetro.android.ui.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.http.bean.DepositGatewayResp.DepositBean;

import java.util.ArrayList;
import java.util.Locale;

public class SupportBankAdapter extends RecyclerView.Adapter<SupportBankAdapter.SupportBankHolder> {
    /**
     * The list starts empty, so no rows show before update. update swaps in the caller's list and
     * redraws.
     */
    private ArrayList<DepositBean> allGatewayList = new ArrayList<>();
    private Activity mActivity;

    public SupportBankAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void update(ArrayList<DepositBean> depositBeans){
        this.allGatewayList = depositBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SupportBankHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SupportBankHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_support_bank, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SupportBankHolder supportBankHolder, int i) {
        // Builds a mipmap name from the lower-cased bank code, so code ABC gives mipmap/abc.
        // getIdentifier returns 0 when no such mipmap exists, which leaves the logo without a
        // background.
        String target = "mipmap/" + allGatewayList.get(i).getBank_code().toLowerCase(Locale.ROOT);
        int bankIconId = mActivity.getResources().getIdentifier(target, null, mActivity.getPackageName());
        supportBankHolder.ivLogo.setBackgroundResource(bankIconId);
        supportBankHolder.tvBankName.setText(allGatewayList.get(i).getBank_name());
        // This check runs after the lookup, so its fixed icon overrides whatever the code lookup
        // set.
        if(allGatewayList.get(i).getBank_name().equals("跳转通道收银台")){
            supportBankHolder.ivLogo.setBackgroundResource(R.mipmap.support_bank_first);
        }
    }

    @Override
    public int getItemCount() {
        return allGatewayList.size();
    }

    /**
     * Finds the logo and name views once per inflated row.
     */
    public class SupportBankHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvBankName;
        public SupportBankHolder(@NonNull View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvBankName = itemView.findViewById(R.id.tv_bank_name);
        }
    }
}
