/*
 * Full-screen popup with a fixed layout whose close image dismisses the dialog.
 */
package com.galtetro.android.majia.ui.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtetro.android.R;

public class MajiaPopDialog extends Dialog {
    private Activity mContext;

    /**
     * The context must be an Activity, because its window manager gives the display size.
     */
    public MajiaPopDialog(Context context)  {
        super(context);
        this.mContext =(Activity) context;

        Window window = getWindow();
        DisplayMetrics metric = new DisplayMetrics();
        Display display = mContext.getWindowManager().getDefaultDisplay();
        if (window != null) {

            WindowManager.LayoutParams lp = window.getAttributes();
            window.setContentView(R.layout.majia_dialog_pop);
            window.setGravity(Gravity.CENTER);
            // Width and height take the full display size, so the dialog covers the screen.
            lp.width = display.getWidth();
            lp.height = display.getHeight() ;//定义高度
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);


        }
        findViewById(R.id.iv_majia_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


}
