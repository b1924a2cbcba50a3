/*
 * Base class for centered popups whose subclass supplies the layout and the view setup. The
 * constructor sets the layout, sizes the window to 82% of the screen width on a transparent
 * background, and then calls initView.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.galtetro.android.R;

public abstract class BasePopupDialog extends Dialog {

    public Activity mActivity;
    private WindowManager.LayoutParams lp;
    private WindowManager wm;
    private DisplayMetrics metric;

    public BasePopupDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        mActivity = (Activity) context;
        Window window = getWindow();
        if (window != null) {
            lp = window.getAttributes();
            // getResourceId and initView run inside this superclass constructor, before the
            // subclass's own field initializers and constructor body, so they must not rely on
            // those fields.
            window.setContentView(getResourceId());// 设置布局
            window.setGravity(Gravity.CENTER);// 设置位置
            metric = new DisplayMetrics();
            // 默认情况下屏幕大小的比例
            wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(metric);

                // 82% of the screen width, truncated: 1080 px gives 885.
                lp.width = (int) (metric.widthPixels * 0.82);
            }

            window.getDecorView().setBackgroundResource(
                    android.R.color.transparent);

            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        initView();

    }

    /**
     * @return the dialog width
     */
    public int getDialogWidth() {
        // Returns 0 when the window was unavailable and no width was read.
        if (lp != null) {
            return lp.width;
        }
        return 0;
    }

    protected abstract int getResourceId();

    protected abstract void initView();

}
