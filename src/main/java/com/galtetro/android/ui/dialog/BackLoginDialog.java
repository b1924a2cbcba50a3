/*
 * Asks the user to log in by showing a given message with login and cancel buttons inside the
 * BaseDialog frame. The static helpers build the dialog, store it in the inherited mInstance and
 * show it. Pressing login sends the user back to the login flow with the tab tag given at
 * creation.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;

import www.com.library.util.DeviceUtil;

public class BackLoginDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Tab tag passed on to ActivityManager.backLogin. The constructor replaces this default with
     * the caller's value.
     */
    private String curTag = ConfigType.TAB_QUOTE_TAG;

    private TextView mView;
    private String mContent = "";

    public static void showBackLoginDialog(Activity owneract, String content, String tag) {
        mInstance = new BackLoginDialog(owneract, content, tag);
        mInstance.show();
    }

    public static void showBackLoginDialog(Activity owneract, String content, boolean cancelable, String tag) {
        mInstance = new BackLoginDialog(owneract, content, tag);
        mInstance.setCanceledOnTouchOutside(cancelable);
        mInstance.show();
    }

    public BackLoginDialog(Context context, String content, String tag) {
        super(context);
        mContent = content;
        curTag = tag;
    }

    @Override
    public void initParam() {
        mCustomViewResId = R.layout.dialog_tourist_login_content;
        mBtnPosText = AppMain.getAppString(R.string.btn_login);
        mBtnNegText = AppMain.getAppString(R.string.btn_cancel);

        // Horizontal padding of 15 dp converted to pixels, for example 45 px at density 3.0.
        int pading = (int) (15 * DeviceUtil.instance().getScreenDensity(mOwnerAct));
        setPadding(pading, 0, pading, 0);
    }

    @Override
    public void inflaterCustomView(View view) {
        mView = view.findViewById(R.id.dialog_content_text);
        mBtnPos.setOnClickListener(this);
        mBtnNeg.setOnClickListener(this);
        // An empty message leaves the layout's own text in place.
        if (mContent.length() > 0) {
            mView.setText(mContent);
        }
    }

    @Override
    public void onClick(View content) {
        // The pressed button is disabled first, so a second tap cannot start the login flow twice.
        content.setClickable(false);
        content.setEnabled(false);

        dismiss();
        switch (content.getId()) {
            case R.id.action_btn_neg:
                //取消
                dismiss();
                break;
            // isPhoneLogin and mCurLoginPhone are cleared before backLogin runs, so anything that
            // reads them afterwards sees the reset values.
            case R.id.action_btn_pos:
                //登录
                GTConfig.instance().isPhoneLogin = false;
                GTConfig.instance().mCurLoginPhone = "";
                ActivityManager.backLogin(mOwnerAct, true, curTag);
                break;
        }
    }
}
