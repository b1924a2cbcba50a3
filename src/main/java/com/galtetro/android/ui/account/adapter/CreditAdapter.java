/*
 * Lists credit records in trade rows showing the time, an amount and a report type name. The
 * amount is the expenditure when income is the string 0.00, and +income otherwise. Its colour
 * follows the user's colour preference from GTConfig. The report type name comes from the type
 * list passed to update together with the records. Tapping a row reports its position through
 * OnItemClickListener.
 */
package com.galtetro.android.ui.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.http.bean.CreditQueryResp.ContentBean.CreditInfoListBean;
import com.galtetro.android.http.bean.DictInfoFoReportTypeResp.ContentBean.ZHCNBean.FoReportTypeBean;

import java.util.List;

public class CreditAdapter extends RecyclerView.Adapter<CreditAdapter.CreditHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener;
    private List<CreditInfoListBean> creditInfo;
    private List<FoReportTypeBean> foType;
    private Activity mActivity;
    /**
     * This scratch value is rebuilt on every bind and holds only the name for the last bound row.
     */
    private String report_type;

    public CreditAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Both lists are stored without calling notifyDataSetChanged, so the rows change only when the
     * caller refreshes the RecyclerView.
     */
    public void update(List<CreditInfoListBean> creditInfoListBeans, List<FoReportTypeBean> foReportTypeBeans) {
        this.creditInfo = creditInfoListBeans;
        this.foType = foReportTypeBeans;
    }

    @NonNull
    @Override
    public CreditHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CreditHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_trade, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CreditHolder creditHolder, int i) {
        creditHolder.tv_deal_date.setText(creditInfo.get(i).getTime());
        // The match is on the exact string 0.00, so an income of 0 or 0.0 is shown as +0 or +0.0.
        // A zero-income row shows the expenditure text as given, with no sign added.
        if(creditInfo.get(i).getIncome().equals("0.00")){
            // With the greenRed setting, spending is red and income is green. Any other setting
            // swaps the two colours.
            if(GTConfig.instance().getPrefColorConfig().equals("greenRed")) {
                creditHolder.tv_deal_id.setText(creditInfo.get(i).getExpenditure());
                creditHolder.tv_deal_id.setTextColor(mActivity.getResources().getColor(R.color.font_red2));
            }else{
                creditHolder.tv_deal_id.setText(creditInfo.get(i).getExpenditure());
                creditHolder.tv_deal_id.setTextColor(mActivity.getResources().getColor(R.color.font_green2));
            }
        }else{
            if(GTConfig.instance().getPrefColorConfig().equals("greenRed")) {
                // Income gets a + prefix, so an income of 12.50 shows as +12.50.
                creditHolder.tv_deal_id.setText("+" + creditInfo.get(i).getIncome());
                creditHolder.tv_deal_id.setTextColor(mActivity.getResources().getColor(R.color.font_green2));
            }else{
                creditHolder.tv_deal_id.setText("+" + creditInfo.get(i).getIncome());
                creditHolder.tv_deal_id.setTextColor(mActivity.getResources().getColor(R.color.font_red2));
            }
        }

        // Maps the row's report type code to its display name; the last match wins. report_type is
        // cleared first, so when no code matches, the name is empty.
        report_type = "";
        // Each bind scans the whole type list, so the lookup cost grows with the number of report
        // types.
        for (int j = 0; j < foType.size(); j++) {
            if(creditInfo.get(i).getReport_type().equals(foType.get(j).getCode())){
                report_type = (foType.get(j).getName());
            }
        }
        creditHolder.tv_product_name.setText(report_type);
        // onClick reads this tag as the position of the tapped row.
        creditHolder.ll_trade_item.setTag(i);
    }

    @Override
    public int getItemCount() {
        return creditInfo.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only ll_trade_item is wired to this listener. When no listener is registered, the tap is
        // dropped.
        int pos = (int) v.getTag();
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                case R.id.ll_trade_item:
                    mOnItemClickListener.onItemClick(v, ViewName.LLTRADE, pos);
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, ViewName viewName, int pos);
    }

    /**
     * Binds the three text views and the row container of item_trade, and routes row taps to the
     * adapter's onClick.
     */
    public class CreditHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name, tv_deal_id, tv_deal_date;
        LinearLayout ll_trade_item;

        public CreditHolder(@NonNull View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_deal_id = itemView.findViewById(R.id.tv_deal_id);
            tv_deal_date = itemView.findViewById(R.id.tv_deal_date);
            ll_trade_item = itemView.findViewById(R.id.ll_trade_item);

            ll_trade_item.setOnClickListener(CreditAdapter.this);
        }
    }

    public enum ViewName {
        LLTRADE
    }
}
