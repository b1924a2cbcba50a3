/*
 * Builds a single-button confirmation dialog. Its title, message, positive-button label and
 * message gravity are captured by static factories before the view exists. Every factory overload
 * funnels into the six-argument String version, which stores only non-empty texts, registers the
 * dialog in the shared mInstance slot and returns it without showing it; only NotifyPrompt and
 * getKickOut call show. The overridden view hooks then copy the stored texts into
 * dialog_action_content. dismiss clears mInstance before notifying the pre- and post-dismiss
 * listeners.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gwtsz.chart.output.utils.GTTKDataManager;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.terminal.AppTerminal;

import www.com.library.view.BtnClickListener;

public class PopupConfirmDialog extends BaseDialog {

	private int contentGravity = Gravity.CENTER;
	private String mTitleText;
	private String mContentText;
	/**
	 * When false, dismiss still clears mInstance and runs both listeners but skips super.dismiss,
	 * so the window stays on screen.
	 */
	public boolean isClickClose = true;
	public PopupConfirmDialog(Context context) {
		super(context);
		
	}
	
	public static PopupConfirmDialog newInstance(Activity act, int title, int content){
		return newInstance(act, title, content, 0);
	}
	
	/**
	 * A resource id of 0 means no text: it becomes an empty string, which the final factory treats
	 * as absent. For example, newInstance(act, R.string.x, 0) gives a dialog with a title but no
	 * stored content.
	 */
	public static PopupConfirmDialog newInstance(Activity act, int title, int content, int positiveBtnStr){
		String t = "";
		String c = "";
		String b = "";
		if (title != 0) {
			t = AppMain.getAppString(title);
		}
		if (content != 0) {
			c = AppMain.getAppString(content);
		}
		if (positiveBtnStr != 0) {
			b = AppMain.getAppString(positiveBtnStr);
		}
		return newInstance(act, t, c, b);
	}
	
	public static PopupConfirmDialog newInstance(Activity act, String title, String content){
		return newInstance(act, title, content, "");
	}
	
	public static PopupConfirmDialog newInstance(Activity act, String content){
		return newInstance(act, "", content, "");
	}
	
	public static PopupConfirmDialog newInstance(Activity act, String title, String content, String positiveBtnStr){
		return newInstance(act, title, content, positiveBtnStr, 0, null);
	}
	
	public static PopupConfirmDialog newInstance(Activity act, int content, BtnClickListener listener){
		String c = "";
		if (content != 0) {
			c = AppMain.getAppString(content);
		}
		return newInstance(act, c, listener);
	}
	
	public static PopupConfirmDialog newInstance(Activity act, String content, BtnClickListener listener){
		return newInstance(act, "", content, listener);
	}
	
	public static PopupConfirmDialog newInstance(Activity act, String title, String content, BtnClickListener listener){
		return newInstance(act, title, content, "", 0, listener);
	}
	
	/**
	 * Null or empty title and content leave the fields null, and a null title is hidden later. An
	 * empty label keeps the base button text. Gravity is stored only together with non-empty
	 * content, and the shorter overloads pass 0, so their dialogs end up with contentGravity 0
	 * rather than CENTER.
	 */
	public static PopupConfirmDialog newInstance(Activity act, String title, String content, String positiveBtnStr, int gravity, BtnClickListener listener){
		PopupConfirmDialog newBasePopRelDialog = new PopupConfirmDialog(act);
		if (listener != null) {
			newBasePopRelDialog.setBtnClickListener(listener);
		}
		
		if (title != null && !title.equals("")) {
			newBasePopRelDialog.mTitleText = title;
		}
		
		if (positiveBtnStr != null && !"".equals(positiveBtnStr)) {
			newBasePopRelDialog.setPositiveBtnText(positiveBtnStr,true);
		}
		
		if (content != null && !content.equals("")) {
			newBasePopRelDialog.mContentText = content;
			newBasePopRelDialog.contentGravity = gravity;
		}
		// The most recently built dialog is held in mInstance even before show is called.
		mInstance = newBasePopRelDialog;
		return newBasePopRelDialog;
	}
	
	public static void NotifyPrompt(Activity mOwnerAct, String contentValue) {
		PopupConfirmDialog popupConfirmDialog = newInstance(mOwnerAct, "", contentValue);
		// The back-button label is set after the factory, so it replaces any label the factory
		// applied.
		popupConfirmDialog.setPositiveBtnText(AppMain.getAppString(R.string.btn_back),true);
		mInstance = popupConfirmDialog;
		popupConfirmDialog.show();
	}
	
	@Override
	public void initParam() {
		mCustomViewResId = R.layout.dialog_action_content;
		// One positive button and no negative button, so the positive button is the only action in
		// this dialog.
		mHasPosButton = true;
		mHasNegButton = false;
	}

    @Override
    public void inflaterCustomView(View contentView){
        TextView contentTextView = (TextView) contentView.findViewById(R.id.dialog_content_text);
		TextView txtTitle = (TextView) contentView.findViewById(R.id.dialog_title);
		if (txtTitle != null) {
			if (this.mTitleText != null && this.mTitleText.length() > 0) {
				txtTitle.setText(mTitleText);
				txtTitle.setVisibility(View.VISIBLE);
			} else {
				txtTitle.setVisibility(View.GONE);
			}
		}
        if (contentTextView != null) {
            contentTextView.setText(mContentText);
            // 0 is what the non-gravity factories store, so those dialogs keep whatever gravity
            // the layout declares; only an explicit nonzero gravity is applied.
            if (contentGravity != 0) {
                contentTextView.setGravity(contentGravity);
            }
        }
		// The dialog itself handles the positive click.
		mBtnPos.setOnClickListener(this);
		
    }
    
    
	
	@Override
	public void dismiss() {
		// Cleared first, so even when isClickClose keeps the window open, mInstance no longer
		// refers to this dialog.
		mInstance = null;
		if(mPreDismissListener != null){
			mPreDismissListener.onPreDismiss(this);
		}
		if (isClickClose) {
			super.dismiss();
		}
		if(mDimissedListener != null){
			mDimissedListener.onDismissed(this);
		}
	}
	
	public static PopupConfirmDialog getKickOut(final Activity mOwnerAct, String msg) {
		// The accountExit flag is written as soon as the prompt is built, before the user
		// responds.
		GTConfig.instance().setBooleanValue("accountExit",true);
		PopupConfirmDialog popupDialog = newInstance(mOwnerAct, msg, new BtnClickListener() {

            @Override
            public void onBtnClick(int viewId) {
                // Only the positive button resets the session. setCancelable(false) below blocks
                // the back key, so this button is the only way out.
                if (viewId == R.id.action_btn_pos) {
                    GTConfig.instance().mCurLoginPhone = "";
                    GTConfig.instance().isPhoneLogin = false;
                    GTConfig.instance().mHasKickOut = false;
                    GTConfig.instance().mUserPwd = "";
                    // Chart time data, K-line data, indicators and chart caches from the
                    // kicked-out session are dropped before backLogin returns to the home tab.
                    GTTKDataManager.instance().clearTimeData();
                    GTTKDataManager.instance().clearKData();
                    GTTKDataManager.instance().clearIndictor();
                    AppTerminal.instance().clearAllChartCache();
                    ActivityManager.backLogin(mOwnerAct, true, ConfigType.TAB_HOME_TAG);
                }
            }
        });
		popupDialog.setCancelable(false);
		popupDialog.show();
		// Stores the same object the factory already stored, this time after show.
		mInstance = popupDialog;
		return popupDialog;
	}

}
