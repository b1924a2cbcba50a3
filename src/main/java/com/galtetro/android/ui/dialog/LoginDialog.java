/*
 * Dialog that prompts the user to log in or register. The static helpers create it, store it in
 * mInstance and show it, and one of them also sets whether an outside touch cancels it. Its
 * behaviour depends on whether a title was given. Without a title, the buttons use the login and
 * add-account labels and go to login or registration. With a title, the account type from GTConfig
 * ("R" or "G") picks the positive button's label and destination, the negative button only
 * cancels, and each tap reports a named event.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.utils.UmengUtils;

import www.com.library.util.DeviceUtil;

/**
 * 提示登录
 */

public class LoginDialog extends BaseDialog implements View.OnClickListener {
    private TextView mView;
    private String mContent = "";
    private String mTitle = "";
    /**
     * Tab tag passed on to backLogin. It defaults to the quote tab, but each constructor
     * overwrites it.
     */
    private String curTag = ConfigType.TAB_QUOTE_TAG;


    public LoginDialog(Context context, String content, String tag) {
        super(context);

        this.curTag = tag;
        mContent = content;
    }

    /**
     * A non-empty title switches the dialog into the titled behaviour in inflaterCustomView and
     * onClick.
     */
    public LoginDialog(Context context, String title, String content, String tag) {
        super(context);

        this.curTag = tag;
        mContent = content;
        mTitle = title;
    }

    public static void showLoginDialog(Activity ctx, String content, String tag) {
        mInstance = new LoginDialog(ctx, content, tag);
        mInstance.show();
    }

    /**
     * isOutSide decides whether touching outside the dialog cancels it.
     */
    public static void showLoginDialog(Activity ctx, String content, boolean isOutSide, String tag) {
        mInstance = new LoginDialog(ctx, content, tag);
        mInstance.setCanceledOnTouchOutside(isOutSide);
        mInstance.show();
    }

    public static void showLoginDialog(Activity ctx, String title, String content, String tag) {
        mInstance = new LoginDialog(ctx, title, content, tag);
        mInstance.show();
    }

    @Override
    public void initParam() {
        mCustomViewResId = R.layout.dialog_tourist_login_content;
        mBtnPosText = AppMain.getAppString(R.string.btn_login);
        mBtnNegText = AppMain.getAppString(R.string.btn_add_account);
        // Uses the same side padding of 15 times the density, for example 30 px at density 2.0.
        int padding = (int) (DeviceUtil.instance().getScreenDensity(mOwnerAct) * 15);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void inflaterCustomView(View customView) {
        mView = customView.findViewById(R.id.dialog_content_text);
        mBtnPos.setOnClickListener(this);
        mBtnNeg.setOnClickListener(this);

        if (mContent.length() > 0)
            mView.setText(mContent);

        TextView textView = customView.findViewById(R.id.dialog_title_text);
        if (!TextUtils.isEmpty(mTitle)) {
            textView.setText(mTitle);
            // Account type "R" gives a login button and "G" a register button; any other type
            // keeps the labels set in initParam.
            if (GTConfig.instance().getAccountTypeStr().equals("R")) {
                mBtnPos.setText("立即登录");
                mBtnNeg.setText("取消");
            } else if (GTConfig.instance().getAccountTypeStr().equals("G")) {
                mBtnPos.setText("立即注册");
                mBtnNeg.setText("取消");
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        v.setEnabled(false);

        // The dialog is dismissed before branching, so the navigation calls below run after it is
        // closed.
        this.dismiss();

        switch (v.getId()) {
            case R.id.action_btn_neg:
                // Without a title the negative button is the add-account action and opens
                // registration; with a title it only closes the dialog.
                if (!TextUtils.isEmpty(mTitle)) {
                    UmengUtils.event("Home_Top_MsgPush_POPUPCancel");
                    this.dismiss();
                } else {
                    ActivityManager.goRegister(mOwnerAct);
                }

                break;

            case R.id.action_btn_pos:
                if (!TextUtils.isEmpty(mTitle)) {
                    // With a title and an account type other than "R" or "G", the positive tap
                    // does nothing beyond closing the dialog.
                    if (GTConfig.instance().getAccountTypeStr().equals("R")) {
                        UmengUtils.event("Home_Top_MsgPush_POPUPLogin");
                        ActivityManager.backLogin(mOwnerAct, false, curTag);
                    } else if (GTConfig.instance().getAccountTypeStr().equals("G")) {

                        UmengUtils.event("Home_Top_MsgPush_POPUPRegister");
                        ActivityManager.goRegister(mOwnerAct);
                    }
                } else {
                    // Without a title, the positive button always goes back to login, passing
                    // false and the stored tab tag.
                    ActivityManager.backLogin(mOwnerAct, false, curTag);
                }

                break;
        }
    }
}
