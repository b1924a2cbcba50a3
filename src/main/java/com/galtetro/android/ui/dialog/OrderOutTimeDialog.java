/*
 * Dialog with a single button that cannot be cancelled and shows the order-overtime message.
 * Confirming closes both the dialog and the owning activity.
 */
package com.galtetro.android.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import www.com.library.util.DeviceUtil;

/**
 * 底单超时提示
 */

public class OrderOutTimeDialog extends BaseDialog implements View.OnClickListener {
    public OrderOutTimeDialog(Context context) {
        super(context);
    }

    public static void showOrderOutTimeDialog(FragmentActivity ctx) {
        mInstance = new OrderOutTimeDialog(ctx);
        mInstance.show();
    }

    @Override
    public void initParam() {
        mCustomViewResId = R.layout.dialog_time_out_content;
        // Turns off the negative button, so inflaterCustomView wires only mBtnPos.
        mHasNegButton = false;
        int padding = (int) (DeviceUtil.instance().getScreenDensity(mOwnerAct) * 15);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void inflaterCustomView(View customView) {
        TextView textContent0 = customView.findViewById(R.id.res_status_content_0);
        textContent0.setText(AppMain.getAppString(R.string.error_order_overtime_content));

        mBtnPos.setOnClickListener(this);
        // Back presses and outside taps cannot close the dialog, so the positive button is the
        // only way out.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        v.setEnabled(false);

        this.dismiss();

        if (v.getId() == R.id.action_btn_pos) {
            // After the dialog is dismissed, the owner activity is finished as well.
            mOwnerAct.finish();
        }
    }
}
