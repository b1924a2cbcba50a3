/*
 * Shows the user's bank cards in a RecyclerView. Each row has the bank name, a masked card number,
 * a logo, and a marker when the card appears in the withdraw list held by AccountManager. Tapping
 * a row opens a panel whose buttons depend on that withdraw data, and the close icon hides it
 * again. Button taps reach the adapter's own onClick, which maps the view id to a ViewName. It
 * then passes that name, with the row position read from the view's tag, to the registered
 * OnItemClickListener. update swaps in a new list and redraws every row.
 */
package com.galtetro.android.ui.account.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.http.bean.DepositBankResp.ContentBean;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A single adapter instance is the click handler for the action buttons of every holder, so
 * onClick has to tell rows apart by the tag and buttons apart by the view id.
 */
public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener;
    /**
     * The list starts empty, so getItemCount returns 0 before update. update stores the caller's
     * list itself rather than a copy, so later changes to that list show on the next redraw.
     */
    ArrayList<ContentBean> dataList = new ArrayList<>();
    /**
     * These scratch values are overwritten on every bind and hold only the row bound last. Nothing
     * reads them outside onBindViewHolder.
     */
    private String displayBankNumber,bankNumber;
    private Activity mActivity;


    public BankCardAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * notifyDataSetChanged rebinds every visible row. Because binding hides the panel, any panel
     * that was open closes too.
     */
    public void update(ArrayList<ContentBean> contentBeanList) {
        this.dataList = contentBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BankCardHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BankCardHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_bank_card, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BankCardHolder bankCardHolder, int i) {
        // Holders are recycled, so every panel and the withdraw marker are hidden first. Without
        // this, a panel opened on one card would still show on whichever card reuses this holder.
        bankCardHolder.flSet.setVisibility(View.GONE);
        bankCardHolder.llSetWithdraw.setVisibility(View.GONE);
        bankCardHolder.llDepositWithdraw.setVisibility(View.GONE);
        bankCardHolder.tvDelete.setVisibility(View.GONE);
        bankCardHolder.llFailure.setVisibility(View.GONE);
        bankCardHolder.tvHint.setVisibility(View.GONE);
        bankCardHolder.ivWithdraw.setVisibility(View.GONE);

        bankCardHolder.tvBankName.setText(dataList.get(i).bank_name);
        bankNumber = dataList.get(i).bank_account_number;
        // the click listener must use this row's card number, not the last bound one
        final String cardNumber = bankNumber;

        // The marker becomes visible when any withdraw entry has this row's account number.
        // Several matches just set it visible again, and an empty withdraw list leaves it hidden.
        for (int index = 0; index < AccountManager.getInstance().withdrawInfo.size(); index++) {
            if(AccountManager.getInstance().withdrawInfo.get(index).getBank_account_number().equals(bankNumber)){
                bankCardHolder.ivWithdraw.setVisibility(View.VISIBLE);
            }
        }
        // Numbers longer than 8 characters have their middle, everything but the first and last 4
        // characters, replaced with XXXX. For example, 1234567890123456 has the middle 56789012
        // and shows as 1234XXXX3456. String.replace swaps every occurrence of that middle text.
        // Numbers of 8 or fewer characters are shown whole after the bank name.
        if (bankNumber.length() > 8) {
            String replace = bankNumber.substring(4, bankNumber.length() - 4);
            displayBankNumber = bankNumber.replace(replace, "XXXX");
            bankCardHolder.tvCardId.setText(dataList.get(i).bank_name + "卡号:" + displayBankNumber);
        } else {
            bankCardHolder.tvCardId.setText(dataList.get(i).bank_name + "卡号:" + bankNumber);
        }

        // The logo is a mipmap named after the lower-cased bank code, so code ABC looks up
        // mipmap/abc. getIdentifier returns 0 when no such resource exists, and a background
        // resource of 0 leaves the logo with no background.
        String target = "mipmap/" + dataList.get(i).bank_code.toLowerCase(Locale.ROOT);
        int bankIconId = mActivity.getResources().getIdentifier(target, null, mActivity.getPackageName());
        bankCardHolder.ivLogo.setBackgroundResource(bankIconId);

        // This check must run after the lookup so that its fixed icon replaces whatever the code
        // lookup set.
        if (dataList.get(i).bank_code.equals("00000000")) {
            bankCardHolder.ivLogo.setBackgroundResource(R.mipmap.support_bank_first);
        }

        // This handler only makes views visible. Hiding is left to the close icon and to the next
        // bind, so a second tap keeps the panel open.
        bankCardHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a withdraw card, the matching entry's status picks the panel. APPROVAL shows
                // deposit/withdraw, CANCEL shows the failure row, and any other status shows the
                // hint. Entries for other cards are skipped.
                if(bankCardHolder.ivWithdraw.getVisibility() == View.VISIBLE){
                    for (int index = 0; index < AccountManager.getInstance().withdrawInfo.size(); index++) {
                        Log.i("kiro test", "withdraw:"+AccountManager.getInstance().withdrawInfo.get(index).getBank_account_number()+", bankNum:"+cardNumber);
                        if(AccountManager.getInstance().withdrawInfo.get(index).getBank_account_number().equals(cardNumber)){
                            if(AccountManager.getInstance().withdrawInfo.get(index).getBank_file_status().equals("APPROVAL")) {
                                bankCardHolder.flSet.setVisibility(View.VISIBLE);
                                bankCardHolder.llDepositWithdraw.setVisibility(View.VISIBLE);
                                bankCardHolder.tvWithdraw.setVisibility(View.VISIBLE);
                            } else if(AccountManager.getInstance().withdrawInfo.get(index).getBank_file_status().equals("CANCEL")) {
                                bankCardHolder.flSet.setVisibility(View.VISIBLE);
                                bankCardHolder.llFailure.setVisibility(View.VISIBLE);
                            } else {
                                bankCardHolder.flSet.setVisibility(View.VISIBLE);
                                bankCardHolder.tvHint.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // A card that is not in the withdraw list gets deposit and delete, with
                    // withdraw hidden. The set-withdraw row is added only while the withdraw list
                    // is empty.
                    if (AccountManager.getInstance().withdrawInfo.size() < 1) {
                        bankCardHolder.flSet.setVisibility(View.VISIBLE);
                        bankCardHolder.llDepositWithdraw.setVisibility(View.VISIBLE);
                        bankCardHolder.tvWithdraw.setVisibility(View.GONE);
                        bankCardHolder.tvDelete.setVisibility(View.VISIBLE);
                        bankCardHolder.llSetWithdraw.setVisibility(View.VISIBLE);
                    } else {
                        bankCardHolder.flSet.setVisibility(View.VISIBLE);
                        bankCardHolder.llDepositWithdraw.setVisibility(View.VISIBLE);
                        bankCardHolder.tvWithdraw.setVisibility(View.GONE);
                        bankCardHolder.tvDelete.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // This listener replaces the adapter listener that BankCardHolder set on ivClose. A close
        // tap therefore only hides the panel and never reaches the adapter's onClick.
        bankCardHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankCardHolder.flSet.setVisibility(View.GONE);
            }
        });

        // onClick reads these tags as the row position, so every view it handles gets one on each
        // bind.
        bankCardHolder.itemView.setTag(i);
        bankCardHolder.ivClose.setTag(i);
        bankCardHolder.tvDeposit.setTag(i);
        bankCardHolder.tvWithdraw.setTag(i);
        bankCardHolder.tvSetWithdraw.setTag(i);
        bankCardHolder.tvDelete.setTag(i);
        bankCardHolder.tvReload.setTag(i);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener ;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position stored at bind time. Taps are ignored when no listener is
        // registered, and view ids outside the switch send nothing.
        int pos = (int) v.getTag();
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                case R.id.tv_deposit:
                    mOnItemClickListener.onItemClick(v, ViewName.DEPOSIT, pos);
                    break;
                case R.id.tv_withdraw:
                    mOnItemClickListener.onItemClick(v, ViewName.WITHDRAW, pos);
                    break;
                case R.id.tv_set_withdraw:
                    mOnItemClickListener.onItemClick(v, ViewName.SETWITHDRAW, pos);
                    break;
                case R.id.tv_delete:
                    mOnItemClickListener.onItemClick(v, ViewName.DELETE, pos);
                    break;
                case R.id.tv_reload:
                    mOnItemClickListener.onItemClick(v, ViewName.RELOAD, pos);
                    break;
            }
        }
    }

    /**
     * Receives the tapped view, the action it stands for, and the bound row position for looking
     * up the card.
     */
    public interface OnItemClickListener{
        void onItemClick(View v, ViewName viewName, int pos);
    }

    /**
     * Finds each child view once per inflated row, then wires the five action buttons and the
     * close icon to the adapter's onClick.
     */
    public class BankCardHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo,ivClose,ivWithdraw;
        TextView tvBankName,tvCardId,tvWithdraw,tvDeposit,tvSetWithdraw,tvDelete,tvReload,tvHint;
        LinearLayout llDepositWithdraw,llSetWithdraw,llFailure;
        FrameLayout flSet;

        public BankCardHolder(@NonNull View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvBankName = itemView.findViewById(R.id.tv_bank_name);
            tvCardId = itemView.findViewById(R.id.tv_bank_card_id);
            ivWithdraw = itemView.findViewById(R.id.iv_withdraw);
            llDepositWithdraw = itemView.findViewById(R.id.ll_withdraw_deposit);
            llSetWithdraw = itemView.findViewById(R.id.ll_set_withdraw);
            flSet = itemView.findViewById(R.id.fl_set);
            tvHint = itemView.findViewById(R.id.tv_hint);
            tvSetWithdraw = itemView.findViewById(R.id.tv_set_withdraw);
            ivClose = itemView.findViewById(R.id.iv_close);
            tvWithdraw = itemView.findViewById(R.id.tv_withdraw);
            tvDeposit = itemView.findViewById(R.id.tv_deposit);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            llFailure = itemView.findViewById(R.id.ll_failure);
            tvReload = itemView.findViewById(R.id.tv_reload);

            tvSetWithdraw.setOnClickListener(BankCardAdapter.this);
            ivClose.setOnClickListener(BankCardAdapter.this);
            tvWithdraw.setOnClickListener(BankCardAdapter.this);
            tvDeposit.setOnClickListener(BankCardAdapter.this);
            tvDelete.setOnClickListener(BankCardAdapter.this);
            tvReload.setOnClickListener(BankCardAdapter.this);
        }
    }

    public enum ViewName{
        CLOSE,WITHDRAW,DEPOSIT,SETWITHDRAW,DELETE,RELOAD
    }
}
