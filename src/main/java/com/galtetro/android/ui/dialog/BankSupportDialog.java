/*
 * Shows the supported banks in a centered dialog the size of the screen. The dialog holds a
 * scrolling list, filled by SupportBankAdapter from the given deposit entries, and a close icon.
 * Everything is built in the constructor, so the list shows depositBeans as they were when passed
 * in.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.http.bean.DepositGatewayResp;
import com.galtetro.android.ui.account.adapter.SupportBankAdapter;

import java.util.ArrayList;

public class BankSupportDialog extends Dialog {

    public BankSupportDialog(Context context, Activity activity, ArrayList<DepositGatewayResp.DepositBean> depositBeans) {
        super(context, R.style.NoTitleDialog);
        Window window = getWindow();

        // context must itself be an Activity. It supplies the display whose size the dialog takes,
        // while the separate activity argument goes to the adapter.
        Activity ac = (Activity) context;
        Display display = ac.getWindowManager().getDefaultDisplay();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The content is set on the window before the views are looked up, because those views
            // come from this layout.
            window.setContentView(R.layout.dialog_bank_support);

            RecyclerView rv_bank = window.findViewById(R.id.rv_support_bank);
            ImageView iv_close = window.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            rv_bank.setLayoutManager(new LinearLayoutManager(context));
            SupportBankAdapter adapter = new SupportBankAdapter(activity);
            adapter.update(depositBeans);
            rv_bank.setAdapter(adapter);


            window.setGravity(Gravity.CENTER);
            // Width and height are the full display size in pixels.
            layoutParams.width = display.getWidth(); //设置宽度
            layoutParams.height = display.getHeight();
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }


}
