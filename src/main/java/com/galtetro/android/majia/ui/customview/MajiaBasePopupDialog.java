/*
 * Base dialog, centered on screen with a transparent background. The content layout comes from
 * getResourceId, and initView is called at the end of the constructor. Width is set from the
 * screen width.
 */
package com.galtetro.android.majia.ui.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.galtetro.android.R;

public abstract class MajiaBasePopupDialog  extends Dialog {

    private WindowManager.LayoutParams lp;
    public Activity mActivity;
    private WindowManager wm;
    private DisplayMetrics metric;

    /**
     * getResourceId and initView run inside this constructor, before subclass field initializers
     * and constructor bodies run. A subclass field given a value in initView must not have its own
     * initializer, or the initializer would overwrite it. The context must be an Activity, or the
     * cast throws.
     */
    public MajiaBasePopupDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        mActivity = (Activity) context;
        Window window = getWindow();
        if (window != null) {
            lp = window.getAttributes();
            window.setContentView(getResourceId());
            window.setGravity(Gravity.CENTER);
            metric = new DisplayMetrics();
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(metric);
                // Example: a 1080 px wide screen gives (int) 885.6 = 885 px.
                lp.width = (int) (metric.widthPixels * 0.82);//定义宽度
            }
            window.getDecorView()
                    .setBackgroundResource(android.R.color.transparent);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        initView();
    }

    /**
     * Returns 0 when no window was available.
     */
    public int getDialogWidth() {
        if (lp != null) {
            return lp.width;
        }
        return 0;
    }

    protected abstract void initView();

    protected abstract int getResourceId();


}
