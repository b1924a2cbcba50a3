package com.galtetro.android.ui.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup of a fixed width centred on the screen, placed just below its anchor when the content
 * fits there and just above it otherwise. The host window is dimmed while it shows.
 */
public class FitPopupWindow extends PopupWindow {
    private final Activity mActivity;
    private View mAnchor;

    public FitPopupWindow(Activity activity, int width, int height) {
        super(width, height);
        mActivity = activity;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setHostAlpha(1f);
            }
        });
    }

    public void setView(View contentView, View anchor) {
        setContentView(contentView);
        mAnchor = anchor;
    }

    public void show() {
        View content = getContentView();
        int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        content.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentHeight = content.getMeasuredHeight();
        int[] location = new int[2];
        mAnchor.getLocationOnScreen(location);
        int below = location[1] + mAnchor.getHeight();
        int y = below + contentHeight <= screenHeight ? below : Math.max(0, location[1] - contentHeight);
        showAtLocation(mAnchor, Gravity.TOP | Gravity.START, (screenWidth - getWidth()) / 2, y);
        setHostAlpha(0.7f);
    }

    private void setHostAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }
}
