/*
 * Shows a centered confirmation dialog with the dialog_subscribe_success layout and no controls of
 * its own. It is sized to 85% of the display width and closes on an outside touch or through
 * Builder.dimiss. DialogSubscribeTop opens it through Builder after a successful subscription
 * reply.
 */
package com.galtetro.android.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.galtetro.android.R;

/**
 * 订阅成功提示
 */
public class DialogTips extends Dialog{
	private Activity mActivity;
	public DialogTips(Activity activity) {
		super(activity, R.style.NoTitleDialog);
    	mActivity = activity;
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        if(window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setContentView(R.layout.dialog_subscribe_success);
            window.setGravity(Gravity.CENTER);
            lp.width = (int) (display.getWidth() * 0.85);    //设置宽度
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        setCanceledOnTouchOutside(true);
  
	}

    
    @Override
    public void show() {
    	// With a null activity, show returns without displaying anything.
    	if(mActivity == null) {
    		return;
    	}
    	super.show();
    	
    }
    
    /**
     * The Builder creates the dialog at construction, so repeated show or dimiss calls reuse the
     * same dialog.
     */
    public static class Builder {
    	
    	private DialogTips mDialog;
    	
    	public void dimiss() {
    		mDialog.dismiss();
    	}
    	
    	public Builder(Activity activity) {
    		mDialog = new DialogTips(activity);
    	}
    	
    	public void show() {
    		mDialog.show();
    	}
    }
}
