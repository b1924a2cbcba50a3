/*
 * Bottom sheet that asks the user to confirm a deposit. It shows the amount, rate, converted
 * amount, account name and account number passed in, then reports the confirm tap through its
 * one-method listener and closes.
 */
package com.galtetro.android.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galtetro.android.R;

public class DepositCheckDialog extends BottomSheetDialog {

    public DepositCheckDialog(Context context, String usExr, String cnyAmount, String inAmount, String accountName, String accountNo, String type,onConfirmListener listener) {
        super(context, R.style.BottomSheetDialogStyle);
        Window window = getWindow();
        LayoutInflater inflater = getLayoutInflater();
        if (null != inflater) {
            // The layout is set directly on the dialog, so the views below are found with the
            // dialog's own findViewById rather than from an inflated view.
            setContentView(R.layout.dialog_deposit_check);
            TextView t1 = findViewById(R.id.tv_check_amount);
            // Prefixes a dollar sign, so an inAmount of "100" is shown as "$100".
            t1.setText("$"+inAmount);
            TextView t2 = findViewById(R.id.tv_check_rate);
            t2.setText(usExr);
            TextView t3 = findViewById(R.id.tv_check_cny);
            t3.setText(cnyAmount);
            TextView hint = findViewById(R.id.tv_expect_hint);
            // Only the type "crypto" replaces the hint text; any other type keeps the layout's
            // default. type must be non-null.
            if (type.equals("crypto")){
                hint.setText("预计折合金额 (USDT)");
            }
            TextView t4 = findViewById(R.id.tv_check_name);
            t4.setText(accountName);
            TextView t5 = findViewById(R.id.tv_check_method);
            t5.setText(accountNo);
            findViewById(R.id.btn_check_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss, so it is called while the sheet is still
                    // showing.
                    listener.onConfirm();
                    dismiss();
                }
            });
        }
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    public interface onConfirmListener {
        void onConfirm();
    }
}
