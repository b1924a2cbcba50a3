/*
 * Dialog that tells the user a permission is missing and offers to open the settings screen. The
 * static helper builds it, stores it in the shared mInstance and shows it. initParam supplies the
 * layout, button labels and padding, and inflaterCustomView fills in the message and sets the
 * title's visibility. onClick dismisses, opens settings for the positive button, and then passes
 * the clicked view id to the optional BtnClickListener.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.utils.JumpPermissionManagement;

import www.com.library.util.DeviceUtil;
import www.com.library.view.BtnClickListener;

/**
 * 无权限-跳转设置
 */

public class JumpPermissionManageDialog extends BaseDialog implements View.OnClickListener {
    private TextView mView;
    private String mContent;
    private boolean isShowTitle;
    private LinearLayout mTitleLayout;
    private BtnClickListener mBtnClickListener;

    public JumpPermissionManageDialog(Context context, String content, boolean isShowTitle, BtnClickListener mBtnClickListener) {
        super(context);

        mContent = content;
        this.isShowTitle = isShowTitle;
        this.mBtnClickListener = mBtnClickListener;
    }

    public static void showJumpPermissionManageDialog(Activity ctx, String content, boolean isShowTitle, BtnClickListener mBtnClickListener) {
        mInstance = new JumpPermissionManageDialog(ctx, content, isShowTitle, mBtnClickListener);
        mInstance.show();
    }

    @Override
    public void initParam() {
        mCustomViewResId = R.layout.dialog_notify_content;
        mBtnPosText = AppMain.getAppString(R.string.btn_to_setting);
        mBtnNegText = AppMain.getAppString(R.string.btn_cancel);
        // Side padding is 15 times the screen density, truncated by the int cast: at density 3.0
        // it is 45 px.
        int padding = (int) (DeviceUtil.instance().getScreenDensity(mOwnerAct) * 15);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void inflaterCustomView(View customView) {
        mView = customView.findViewById(R.id.dialog_content_text);
        mTitleLayout = customView.findViewById(R.id.dialog_content);

        mBtnPos.setOnClickListener(this);
        mBtnNeg.setOnClickListener(this);

        // An empty content string keeps the layout's default text; content must be non-null.
        if (mContent.length() > 0)
            mView.setText(mContent);
        if (isShowTitle) {
            mTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Disabling the tapped button first stops a second tap from running this handler again
        // while the dialog closes.
        v.setClickable(false);
        v.setEnabled(false);

        this.dismiss();

        switch (v.getId()) {
            case R.id.action_btn_neg:
                this.dismiss();
                break;

            case R.id.action_btn_pos:
                JumpPermissionManagement.GoToSetting(mOwnerAct);
                break;
        }

        if (mBtnClickListener != null) {
            // Runs for both buttons after the built-in action, with the id of the button that was
            // tapped.
            mBtnClickListener.onBtnClick(v.getId());
        }
    }
}
