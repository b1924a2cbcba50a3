/*
 * A bottom-sheet confirmation dialog that fills its layout with the amount, rate, converted
 * result, account and bank passed to the constructor. Pressing the confirm button calls the
 * listener and then dismisses the dialog.
 */
package com.galtetro.android.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galtetro.android.R;

public class WithdrawCheckDialog extends BottomSheetDialog {

    /**
     * Callback run when the user presses the confirm button.
     */
    public interface onConfirmListener {
        void onConfirm();
    }

    /**
     * All values are shown as given except amount, which gets a leading "$"; an amount of "100" is
     * shown as "$100".
     */
    public WithdrawCheckDialog(Context context, String rate, String result, String amount, String account, String bank, onConfirmListener listener) {
        super(context, R.style.BottomSheetDialogStyle);
        Window window = getWindow();

        if (getLayoutInflater() != null) {
            // Reuses the deposit-check layout, so every id looked up below must exist in it, or
            // the cast view is null and setText throws.
            setContentView(R.layout.dialog_deposit_check);
            ((TextView)findViewById(R.id.tv_check_amount)).setText("$"+amount);
            ((TextView)findViewById(R.id.tv_check_rate)).setText(rate);
            ((TextView)findViewById(R.id.tv_check_cny)).setText(result);
            ((TextView)findViewById(R.id.tv_check_name)).setText(account);
            ((TextView)findViewById(R.id.tv_check_method)).setText(bank);
            findViewById(R.id.btn_check_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, while the dialog is still showing; a null
                    // listener makes the click throw.
                    listener.onConfirm();
                    dismiss();
                }
            });
        }
        // Clears the window background so only the layout's own drawing is visible.
        window.setBackgroundDrawableResource(R.color.transparent);
    }

}
