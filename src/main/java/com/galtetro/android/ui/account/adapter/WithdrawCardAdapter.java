/*
 * Shows a list of withdrawal bank cards, one row per position, built from three parallel arrays:
 * card numbers, logo resource ids and bank names. Row count comes from the bank-name array, so the
 * other two arrays must be at least as long. Each row masks the middle of long card numbers and
 * marks one row as selected. update() moves the selection and fresh() swaps the arrays; both
 * redraw the list through notifyDataSetChanged().
 */
package com.galtetro.android.ui.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetro.android.R;

public class WithdrawCardAdapter extends BaseAdapter {

    private String[] bank_card_id;
    private int[] imageId;
    private String[] bank_name;
    private Context context;
    /**
     * Index of the highlighted row. It starts at 4, so the fifth row shows as selected until
     * update() is called; an index outside the list highlights nothing.
     */
    private int sel_position = 4;

    public WithdrawCardAdapter(Context mContext, String[] bank_card_id,
                               int[] imageId, String[] bank_name) {
        super();
        context = mContext;
        this.bank_card_id = bank_card_id;
        this.imageId = imageId;
        this.bank_name = bank_name;
    }

    /**
     * Only the field changes here; getView compares each position against it when rows are
     * redrawn.
     */
    public void update(int sel_position) {
        this.sel_position = sel_position;
        notifyDataSetChanged();
    }

    /**
     * 更新适配器的结果集
     *
     * @param bank_card_id
     * @param imageId
     * @param bank_name
     */
    public void fresh(String[] bank_card_id, int[] imageId, String[] bank_name) {
        // All three arrays are replaced together so that positions stay aligned across them.
        this.bank_card_id = bank_card_id;
        this.imageId = imageId;
        this.bank_name = bank_name;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Sizing the list by bank_name means a shorter bank_card_id or imageId array throws
        // ArrayIndexOutOfBoundsException in getView.
        return bank_name.length;
    }

    /**
     * No item object or stable id is exposed; rows are read straight from the arrays by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when there is no recycled view; both branches then bind the
        // same three values and the selection state.
        if (convertView == null) {
            convertView = new View(context);
            convertView = inflate.inflate(R.layout.item_withdraw_card, null);
            TextView tvBankName = (TextView) convertView.findViewById(R.id.tv_bank_name);
            TextView tvBankCardId = (TextView) convertView.findViewById(R.id.tv_bank_card_id);
            ImageView ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
            LinearLayout llWithdrawBg = (LinearLayout) convertView.findViewById(R.id.ll_withdraw_bg);

            // Numbers longer than 8 characters keep the first and last 4. For "6222020212345678",
            // substring(4, 12) is "02021234", and replacing it gives "6222XXXX5678". Numbers of 8
            // characters or fewer are shown as they are.
            if(bank_card_id[position].length()>8){
                String removedText =  bank_card_id[position].substring(4,bank_card_id[position].length()-4);
                tvBankCardId.setText(bank_card_id[position].replace(removedText, "XXXX"));
            }else {
                tvBankCardId.setText(bank_card_id[position]);
            }

            tvBankName.setText(bank_name[position]);
            ivLogo.setImageResource(imageId[position]);
            // Selection is set explicitly on every bind, so a recycled row never keeps the
            // highlight of the position it showed before.
            llWithdrawBg.setSelected(position == sel_position);
        } else {
            TextView tvBankName = (TextView) convertView.findViewById(R.id.tv_bank_name);
            TextView tvBankCardId = (TextView) convertView.findViewById(R.id.tv_bank_card_id);
            ImageView ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
            LinearLayout llWithdrawBg = (LinearLayout) convertView.findViewById(R.id.ll_withdraw_bg);

            if(bank_card_id[position].length()>8){
                String removedText =  bank_card_id[position].substring(4,bank_card_id[position].length()-4);
                tvBankCardId.setText(bank_card_id[position].replace(removedText, "XXXX"));
            }else {
                tvBankCardId.setText(bank_card_id[position]);
            }

            tvBankName.setText(bank_name[position]);
            ivLogo.setImageResource(imageId[position]);
            // Same test as the new-row branch, written as if/else.
            if (position == sel_position) {
                llWithdrawBg.setSelected(true);
            } else {
                llWithdrawBg.setSelected(false);
            }
        }
        return convertView;
    }
}
