/*
 * Builds an accept/decline dialog for privacy terms. It keeps its own private static instance,
 * read through instance(), so the error-message setters can reach the dialog from elsewhere.
 * showWxRelatedErrorDialog creates, stores and shows the dialog with outside-touch cancel
 * disabled. initParam sets the layout, the accept/decline labels and the side padding.
 * inflaterCustomView renders the content with a clickable range that opens the privacy clause
 * screen. Any click routed to onClick dismisses first and then reports the view id to
 * BtnConfirmListener.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.utils.ColorThemeUtil;

import www.com.library.util.DeviceUtil;

public class PrivacyPolicyDialog extends BaseDialog {
	
	/**
	 * Written only by showWxRelatedErrorDialog and not reset on dismiss in this class.
	 */
	private static PrivacyPolicyDialog mInstance;
	private TextView mView;
	private TextView mErrorView;
	private String mContent;
	BtnConfirmListener callback;
	
	public static PrivacyPolicyDialog instance() {
		return mInstance;
	}

	public PrivacyPolicyDialog(Context context,String content,BtnConfirmListener callback) {
		super(context);
		this.callback = callback;
		this.mContent = content;
	}


	public static void showWxRelatedErrorDialog(Activity ownerActivity,String content,BtnConfirmListener callback) {
		mInstance = new PrivacyPolicyDialog(ownerActivity,content,callback);
		mInstance.setCanceledOnTouchOutside(false);
		mInstance.show();
		
	}
	
	@Override
	public void initParam() {
		mCustomViewResId = R.layout.privacy_policy_layout;
		mBtnPosText = AppMain.getAppString(R.string.btn_accpet);
		mBtnNegText = AppMain.getAppString(R.string.btn_not_accpet);

		// Converts 15 dp to pixels: at density 2.0 this gives 30 px of left and right padding.
		int padding = (int) (15 * DeviceUtil.instance().getScreenDensity(mOwnerAct));
		setPadding(padding, 0, padding, 0);
	}

	@Override
	public void inflaterCustomView(View view) {
		mView = (TextView)view.findViewById(R.id.dialog_title_text);
		mErrorView = (TextView)view.findViewById(R.id.error_msg);
		mBtnNeg.setColorValue(ColorThemeUtil.instance().color_h,ColorThemeUtil.instance().color_e);
		// With null or empty content the text view keeps whatever the layout defines, and no link
		// is set.
		if (!TextUtils.isEmpty(mContent)) {
			String text = mContent;
			// The link range is clamped to the content length, so shorter content does not throw.
			SpannableString span = new SpannableString(text);
			// fixed character range 44..48 of the content is the clickable privacy link
			span.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View view) {
					ActivityManager.showPrivacyActivity(mOwnerAct,"",AppMain.getAppString(R.string.system_privacy_clause_title));
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					// The link is drawn in color_k without an underline.
					ds.setColor(AppMain.getApp().getResources().getColor(R.color.color_k));
					ds.setUnderlineText(false);
				}
			}, Math.min(44, text.length()), Math.min(48, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			mView.setMovementMethod(LinkMovementMethod.getInstance());
			mView.setText(span);
		}

	}

	/**
	 * mErrorView is bound only in inflaterCustomView, so both error setters must be called after
	 * the view has been built.
	 */
	public void setmErrorViewVisble(boolean isVisble){
		if(isVisble){
			mErrorView.setVisibility(View.VISIBLE);
		}else{
			mErrorView.setVisibility(View.GONE);
		}

	}

	public void setmErrorView(String showMsg){
		mErrorView.setVisibility(View.VISIBLE);
		mErrorView.setText(showMsg);
	}

	public interface BtnConfirmListener {
		void onBtnClick(int pressButton);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the callback runs. callback is used without a check, so
		// the constructor must receive a non-null one.
		dismiss();
		callback.onBtnClick(v.getId());
	}
}
