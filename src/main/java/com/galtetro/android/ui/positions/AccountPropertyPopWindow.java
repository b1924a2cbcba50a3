/*
 * Full-screen information pop window whose btn_know button hides it again.
 */
package com.galtetro.android.ui.positions;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.galtetro.android.R;

import www.com.library.dialog.BasePopWindow;

/**
 * 帐户属性界面弹框
 */

public class AccountPropertyPopWindow extends BasePopWindow {

    public AccountPropertyPopWindow(Activity activity, View view) {
        initPopWindow(activity, view, R.layout.dialog_account_property, callback);
    }

    @Override
    public void createPopWindow(View view) {
        view.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
            }
        });

    }

    @Override
    public void show() {
        // Skipped while already showing or once the activity is finishing; otherwise it fills the
        // activity's decor view rather than the view given to the constructor.
        if (hasShowing()) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        view = activity.getWindow().getDecorView();
        popWindow.showAtLocation(view, Gravity.FILL, 0, 0);
    }
}
