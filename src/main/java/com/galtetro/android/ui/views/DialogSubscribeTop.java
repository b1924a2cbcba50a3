/*
 * Shows a centered subscription form that collects an account number and an email and rejects
 * either one when it is empty. It then sends both values as query parameters to the URL configured
 * under "sucriURL". If the reply text contains "成功" or "success", it opens a DialogTips
 * confirmation and closes itself; if the request fails, it shows a toast with the server message
 * or a default text. The nested Builder only wraps construction, show and dismiss.
 */
package com.galtetro.android.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.utils.ToastUtils;
import com.galtetro.android.utils.UmengUtils;

public class DialogSubscribeTop extends Dialog{
	
	private Activity mActivity;
	private EditText etAccountNo;
	private EditText etEmail;
	private TextView tvSubscribe;
	private ImageView ivDialogClose;
	
	/**
	 * The layout is set on the window before the views are looked up below. The width is 85% of
	 * the display width, so a 1080 px display gives (int) 918.0 = 918 px.
	 */
	public DialogSubscribeTop(final Activity activity) {
		super(activity, R.style.NoTitleDialog);
    	mActivity = activity;
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        if(window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setContentView(R.layout.dialog_subscribe_top);
            window.setGravity(Gravity.CENTER);
            lp.width = (int) (display.getWidth() * 0.85);    //设置宽度
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        setCanceledOnTouchOutside(true);
        
        etAccountNo = (EditText) findViewById(R.id.et_account_no);
        etEmail = (EditText) findViewById(R.id.et_email);
        tvSubscribe = (TextView) findViewById(R.id.tv_subscribe);
        ivDialogClose = (ImageView) findViewById(R.id.iv_dialog_close);
        
        ivDialogClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        
        tvSubscribe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The event is logged before validation, so every tap is counted, including ones
				// rejected for empty input.
				UmengUtils.event("Home_HotList_Subscribe_Confirm");
				String accountNo = etAccountNo.getText().toString();
				String email = etEmail.getText().toString();
				// TextUtils.isEmpty rejects only zero-length text, so a value made of spaces
				// passes and is sent as typed.
				if (TextUtils.isEmpty(accountNo)) {
					ToastUtils.showShort("请输入需要订阅的账号！");
					return;
				}
				if (TextUtils.isEmpty(email)) {
					ToastUtils.showShort("请输入订阅的邮箱！");
					return;
				}
				Uri uri = Uri.parse(ConfigUtil.instance().getHttpUrl("sucriURL"))
						.buildUpon().appendQueryParameter("account", accountNo)
						.appendQueryParameter("email", email).appendQueryParameter("bookingStatus", "1")//是否订阅
						.appendQueryParameter("isNewInfo", "1")//是否新版本
						.build();
				HttpUtils2.get(uri.toString(), new HttpCallBack<String>() {

					@Override
					public void onSuccess(String result) {
						// Success is judged by a substring match on the raw reply. Any other reply
						// leaves the dialog open and shows nothing.
						if (result.contains("成功") || result.contains("success")) {
							new DialogTips.Builder(activity).show();
							dismiss();
						}
					}

					@Override
					public void onFailure(String errorNo, String strMsg) {
						// A null or empty failure message falls back to the fixed retry text.
						ToastUtils.showShort(TextUtils.isEmpty(strMsg) ? "订阅失败，请稍后重试！" : strMsg);
					}
				});
			}
		});
	}
    
    @Override
    public void show() {
    	// mActivity comes only from the constructor argument, so a null activity makes show do
    	// nothing.
    	if(mActivity == null) {
    		return;
    	}
    	super.show();
    }
    
    /**
     * The Builder creates the dialog in its own constructor, so show and dimiss act on that one
     * instance.
     */
    public static class Builder {
    	
    	private DialogSubscribeTop mDialog;
    	
    	public void dimiss() {
    		mDialog.dismiss();
    	}
    	
    	public Builder(Activity activity) {
    		mDialog = new DialogSubscribeTop(activity);
    	}
    	
    	public void show() {
    		mDialog.show();
    	}
    }
}
