/*
 * Dialog asking which kind of account to use for phone login. After the dialog is dismissed, the
 * two buttons call the real or the demo method of the supplied listener.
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
 * 提示登录
 */

public class PhoneLoginDialog extends BaseDialog implements View.OnClickListener {
    private TextView mView;
    private String mContent;
    /**
     * Must be non-null by the time a button is tapped, since onClick calls it without a check.
     */
    private onPhoneLoginListener mOnPhoneLoginListerner;

    public interface onPhoneLoginListener {
        void realPhoneLogin();

        void demoPhoneLogin();
    }

    public PhoneLoginDialog(Context context, String content, onPhoneLoginListener listener) {
        super(context);

        mContent = content;
        this.mOnPhoneLoginListerner = listener;
    }

    public static void showPhoneLoginDialog(FragmentActivity ctx, String content, onPhoneLoginListener listener) {
        mInstance = new PhoneLoginDialog(ctx, content, listener);
        mInstance.show();
    }

    public static void showPhoneLoginDialog(FragmentActivity ctx, String content, boolean isOutSide, onPhoneLoginListener listener) {
        mInstance = new PhoneLoginDialog(ctx, content, listener);
        mInstance.setCanceledOnTouchOutside(isOutSide);
        mInstance.show();
    }

    @Override
    public void initParam() {
        // The positive button carries the demo title and the negative button the real title.
        // onClick maps the ids to match, so swapping the labels here means swapping the cases
        // there too.
        mCustomViewResId = R.layout.phone_login_content;
        mBtnPosText = AppMain.getAppString(R.string.system_title_demo);
        mBtnNegText = AppMain.getAppString(R.string.system_title_real);
        int padding = (int) (DeviceUtil.instance().getScreenDensity(mOwnerAct) * 15);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void inflaterCustomView(View customView) {
        mView = customView.findViewById(R.id.dialog_content_text);
        mBtnPos.setOnClickListener(this);
        mBtnNeg.setOnClickListener(this);

        // Empty content keeps the layout's default text.
        if (mContent.length() > 0)
            mView.setText(mContent);
    }

    @Override
    public void onClick(View v) {
        // Disables the tapped button so repeated taps cannot call the listener twice.
        v.setClickable(false);
        v.setEnabled(false);

        this.dismiss();
        switch (v.getId()) {
            case R.id.action_btn_neg:
                // The negative button id leads to the real-account login.
                mOnPhoneLoginListerner.realPhoneLogin();
                break;

            case R.id.action_btn_pos:
                mOnPhoneLoginListerner.demoPhoneLogin();
                break;
        }


    }
}
