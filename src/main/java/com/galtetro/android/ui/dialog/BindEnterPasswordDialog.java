/*
 * Prompts for the password of one chosen account and hands the account and the trimmed password to
 * a BtnConfirmListener. Confirm does not dismiss the dialog. It hides the error line and leaves
 * the dialog open, and code holding the static instance() can call setmErrorViewVisble(true) to
 * show the error line. An empty password shows a toast and stops before the callback.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import www.com.library.dialog.ToastPopWindow;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DeviceUtil;

public class BindEnterPasswordDialog extends BaseDialog {
    private TextView mView;
    private TextView mErrorView;
    private EditText mPassWordView;
    private DataItemDetail mResult;
    /**
     * Replaced on each show call and never cleared here, so instance() returns the most recently
     * shown dialog, even after it is dismissed.
     */
    private static BindEnterPasswordDialog mInstance;
    BtnConfirmListener callback;
    private String mContent;
    private static boolean isPhoneLogin;
    private String mPassWord;

    public static BindEnterPasswordDialog instance() {
        return mInstance;
    }

    public BindEnterPasswordDialog(Context context, String mContent, DataItemDetail mResult, BtnConfirmListener callback) {
        super(context);
        this.mResult = mResult;
        this.callback = callback;
        this.mContent = mContent;
    }

    public static void showBindEnterPasswordDialog(Activity ownerAct, boolean isPhone, String mContent, DataItemDetail mResult, BtnConfirmListener callback) {
        isPhoneLogin = isPhone;
        mInstance = new BindEnterPasswordDialog(ownerAct, mContent, mResult, callback);
        mInstance.setCanceledOnTouchOutside(false);
        mInstance.show();
    }

    @Override
    public void initParam() {
        mCustomViewResId = R.layout.dialog_bind_enter_password_layout;
        // Phone login uses its own cancel label, which inflaterCustomView also sets to a smaller
        // text size.
        if (isPhoneLogin) {
            mBtnPosText = AppMain.getAppString(R.string.btn_confirm);
            mBtnNegText = AppMain.getAppString(R.string.phone_bind_cancel);

        } else {
            mBtnPosText = AppMain.getAppString(R.string.btn_confirm);
            mBtnNegText = AppMain.getAppString(R.string.btn_cancel);

        }

        int paddingHor = (int) (15 * DeviceUtil.instance().getScreenDensity(mOwnerAct));
        setPadding(paddingHor, 0, paddingHor, 0);
    }

    @Override
    public void inflaterCustomView(View v) {
        mView = (TextView) v.findViewById(R.id.dialog_title_text);
        mPassWordView = (EditText) v.findViewById(R.id.password_et);
        mErrorView = (TextView) v.findViewById(R.id.error_msg);
        // The size is set only when the negative button exists.
        if (mBtnNeg != null && isPhoneLogin) mBtnNeg.setTextSize(14);
        if (mContent.length() > 0) {
            mView.setText(mContent);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_btn_neg: {
                dismiss();
            }
            break;
            case R.id.action_btn_pos: {
                // Trimming first means input of spaces only counts as empty and is rejected.
                mPassWord = mPassWordView.getText().toString().trim();
                if (TextUtils.isEmpty(mPassWord)) {
                    ToastPopWindow toastPopWindow = new ToastPopWindow(mOwnerAct, AppMain.getAppString(R.string.login_password_null));
                    toastPopWindow.show();
                    return;
                }
                // A previous error line is hidden before the listener runs, so the listener can
                // show it again for a new failure.
                setmErrorViewVisble(false);
                callback.onBtnClick(mResult, mPassWord);

            }
            break;
            default: {
            }
        }
    }

    public void setmErrorViewVisble(boolean visble) {
        if (visble) {
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the account row the dialog was opened with and the trimmed, non-empty password.
     */
    public interface  BtnConfirmListener {
        void onBtnClick(DataItemDetail result, String password);
    }

}
